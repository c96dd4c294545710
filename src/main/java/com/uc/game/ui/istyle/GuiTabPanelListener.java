/*
 * Declares two callbacks: one reporting a selected index and one reporting a close.
 */
package com.uc.game.ui.istyle;

public interface GuiTabPanelListener {

	public void onClickSelectIndex(int index);
	public void onClickClose();
	
}

/*
 * Callbacks from GuiProduceMenu: slot index 0–3 chosen, or close tapped.
 */
package com.uc.game.ui.istyle;

public interface GuiProduceMenuListener {

	public void onClickSelectIndex(int selectIndex);

	public void onClickClose();
}

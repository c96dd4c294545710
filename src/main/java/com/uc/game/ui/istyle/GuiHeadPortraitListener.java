/*
 * Callback interface with one no-argument method for a click action.
 */
package com.uc.game.ui.istyle;

public interface GuiHeadPortraitListener {
	public void onClickAction();
}

/*
 * Callback receiving a panel event id; GuiPanelCancel passes 0xFF000001 for its close box.
 */
package com.uc.game.ui.istyle;

public interface GuiOnClickListener {
	public void onClickGuiEvent(int panelId);
}

/*
 * Callback pair reporting a close action and a selected index.
 */
package com.uc.game.ui.istyle;

public interface GuiRoleInfoBgListener
{

	void onClickClose();

	void onClickSelectIndex(int i);

}

/*
 * Callback that receives the text the user entered when confirming.
 */
package com.uc.game.ui.istyle;

public interface GuiInviteFriendsListener {
	//点击确认，传入输入的文本
	public void onClickConfrim(String inputText);
}

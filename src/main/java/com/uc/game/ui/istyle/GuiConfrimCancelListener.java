/*
 * Callbacks fired when the confirm or cancel button is tapped.
 */
package com.uc.game.ui.istyle;

public interface GuiConfrimCancelListener {
	
	/**
	 * 点击确定
	 */
	public void onClickConfrim();
	/**
	* 点击取消
	*/
	public void onClickCancel();
	

}

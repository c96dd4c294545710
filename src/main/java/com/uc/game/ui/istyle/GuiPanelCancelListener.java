/*
 * Callback interface declaring one close-request method, onClickCancelClose.
 */
package com.uc.game.ui.istyle;

/**
 * 取消按钮事件监听器
 */
public interface GuiPanelCancelListener {
	public void onClickCancelClose();
	
}

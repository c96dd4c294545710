package com.uc.game.tool;

/**
 * 对话框点击结果流程回调(用户点击了某一个流程导致对话框消失)
 *
 */
public interface OnDialogFlowClickListener {
	
	/**
	 * 对话框点击结果(用户点击了某一个流程导致对话框消失)
	 * @param index 被点击的选项
	 */
	public void getDialogIndex(int index);

}

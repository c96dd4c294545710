/*
 * Callbacks GuiTaskPanel fires for taps on its close, fight and see-details buttons.
 */
package com.uc.game.ui.istyle;

public interface GuiTaskPanelListener {

	/** 点击关闭按钮
	 */
	public void onClickClose();
	
	/** 点击出战按钮
	 * 
	 */
	public void onClickMenuAciton();
	
	/** 查看说明
	 * 
	 */
	public void onClickSeeAction();
}

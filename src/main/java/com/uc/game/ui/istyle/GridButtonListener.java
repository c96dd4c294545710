package com.uc.game.ui.istyle;

/**
 * Receives the tap position together with an index on each selection.
 */
public interface GridButtonListener {
	
	/**
	 * @param x 点击的x的位置
	 * @param y 点击的y的值
	 */
	public void onClickSelectIndex(float x,float y,int index);	
}

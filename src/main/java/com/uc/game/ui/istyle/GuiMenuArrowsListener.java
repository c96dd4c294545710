/*
 * Callbacks GuiMenuArrows fires for a tapped row item, column item or toggle button.
 */
package com.uc.game.ui.istyle;

/**
 * 菜单按钮事件监听器
 */
public interface GuiMenuArrowsListener {
	public void onClickHorizontalSelectIndex(int index);// 选择横向的按钮索引
	public void onClickVerticalSelectIndex(int index);// 选择纵向的按钮索引
	public void onClickButtonState();// 选择游戏状态按钮
}

package com.uc.game.ui.istyle;

/**
 * Callback that receives the index of the clicked list entry.
 */
public interface GuiButtonListListener {
	/***
	 * @Description 当点击的时候的选择
	 * @param index
	 *            :选中item的下标
	 */
	public void onClickSelectIndex(int index);
}

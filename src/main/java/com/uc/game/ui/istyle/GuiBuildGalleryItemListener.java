package com.uc.game.ui.istyle;

/**
 * @Description：item选择事件接口
 * 
 * */
public interface GuiBuildGalleryItemListener {

	/***
	 * @Description 当点击的时候的选择
	 * @param index
	 *            :选中item的下标
	 */
	public void onClickSelectIndex(int index);
}

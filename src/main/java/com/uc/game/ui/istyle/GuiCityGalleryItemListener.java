/*
 * Callback whose single method receives the index of a chosen option.
 */
package com.uc.game.ui.istyle;

public interface GuiCityGalleryItemListener {
	/**
	 * 选中选项的时候触发
	 */
	void onClickSelectIndex(int selectedIndex);
}

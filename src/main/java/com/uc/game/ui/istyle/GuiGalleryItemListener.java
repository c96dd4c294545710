/*
 * Callback contract that receives the index of a selected item.
 */
package com.uc.game.ui.istyle;

public interface GuiGalleryItemListener {
	public void onClickSelectIndex(int selectIndex);
}

package com.uc.game.ui.istyle;

/**
 * Receives the index of the tapped gallery column.
 */
public interface GuiMallGalleryItemListener{
	public void onClickSelectIndex(int selectIndex);
}

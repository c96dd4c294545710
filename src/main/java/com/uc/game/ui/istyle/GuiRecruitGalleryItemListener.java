/*
 * Callback through which the recruit card strip reports a tapped card index.
 */
package com.uc.game.ui.istyle;

public interface GuiRecruitGalleryItemListener
{
	void onClickSelectIndex(int i);
}

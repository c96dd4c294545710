package com.uc.game.ui.istyle;

/**
 * Callbacks for a selected index and for a close tap.
 */
public interface GuiMallBackGroundListener{
	public void onClickSelectIndex(int selectIndex);
	public void onClickClose();
}

/*
 * Callbacks from GuiWheelMenu: a tapped item index, or a tap outside every item.
 */
package com.uc.game.ui.istyle;

public interface GuiWheelMenuListener {

	public abstract void onClickSelectIndex(int selectIndex);

	public abstract void onClickClose();

}

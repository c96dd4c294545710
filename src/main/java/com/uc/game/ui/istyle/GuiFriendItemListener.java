/*
 * Callback that receives the index of a tapped slot in GuiFriendItem.
 */
package com.uc.game.ui.istyle;

public interface GuiFriendItemListener {
	public void onClickSelectIndex(int selectIndex);
}

package com.uc.game.ui.istyle;

import com.uc.game.ui.custom.CustomUI;

/**
 * Receives the clicked CustomUI and its index in the list.
 */
public interface GuiCustomUIListListener {
	/**
	 * 
	 * Description :点击自定义UI事件监听
	 * 
	 * @param custom
	 * @param index
	 */
	public void onClickSelectItemCustom(CustomUI custom, int index);
}

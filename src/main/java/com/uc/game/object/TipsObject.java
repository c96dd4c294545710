/*
 * Holds the data for one system tip popup in plain fields with getters and setters. It stores an
 * id, a limit flag (0 or 1), a type, an auto-close time, and the button and info lists received as
 * NetSystem structures. Nothing here validates values or checks the lists for null.
 */
package com.uc.game.object;

import com.uc.game.net.NetSystem;

import java.util.List;

public class TipsObject {
	protected int	tipID;//系统提示框id
	private byte	isLimit;//是否限制(0不限制,1限制)
	private byte	tipsType;//类型(1.引导小弹窗 2.系统提示)
	private int	closeTime;//一段时间后自动消失
	private List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> buttonList;//按钮列表
	private  List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> tipInfoList;//弹框信息列表
	public int getTipID() {
		return tipID;
	}
	public void setTipID(int _tipID) {
		this.tipID = _tipID;
	}
	public byte getIsLimit() {
		return isLimit;
	}
	public void setIsLimit(byte _isLimit) {
		this.isLimit = _isLimit;
	}
	public byte getTipsType() {
		return tipsType;
	}
	public void setTipsType(byte _tipsType) {
		this.tipsType = _tipsType;
	}
	public int getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(int _closeTime) {
		this.closeTime = _closeTime;
	}
	public List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> getButtonList() {
		return buttonList;
	}
	/**
	 * The list reference is stored as passed, so later changes made through the caller's list show
	 * up here too.
	 */
	public void setButtonList(List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> _buttonList) {
		this.buttonList = _buttonList;
	}
	public List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> getTipInfoList() {
		return tipInfoList;
	}
	public void setTipInfoList(
			List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> _tipInfoList) {
		this.tipInfoList = _tipInfoList;
	}	
	
}

/*
 * Shows a popup window built from server tip data, either as a paged system dialog or as a list
 * dialog, over a grey full-screen backdrop. Each static factory builds the window, attaches the
 * matching GUI component, wires its button listener and registers the window with the window
 * manager. A non-paging button press stores the button id, runs the matching game action in
 * sureButtonEvent, then closes the window. The static counter showTransparent is shared by all
 * instances, so only a popup opened while no other one is counted paints the backdrop. Count-down
 * dialogs also remove themselves from update once their timer goes negative.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetBuilding;
import com.uc.game.net.NetSystem;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiListDialog;
import com.uc.game.ui.istyle.GuiSystemDialog;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

/**
 * System Dialog
 */
public class PopSystemDialog extends ParentWindow {

	/**
	 * Button ids are compared with the id the GUI listener reports; buttonPagePrev and
	 * buttonPageNext page a system dialog instead of closing it.
	 */
	public static final int buttonNone = 0;
	
	/** 返回 */
	public static final int buttonBack = 1;
	/** 关闭 */
	public static final int buttonClose = 2;
	/** 任务 */
	public static final int buttonLoginTask = 3;
	/** 定制名城 */
	public static final int buttonLoginCustom = 4;
	/** 充值*/
	public static final int buttonLoginPay = 5;
	/** 帮助 */
	public static final int buttonHelp = 6;
	/** 建设*/
	public static final int buttonSelectBuilding = 7;
	/** 游戏外链 */
	public static final int buttonGameOutLink = 8;
	/** 上一页 */
	public static final int buttonPagePrev = 9;
	/** 下一页*/
	public static final int buttonPageNext = 10;

	/**
	 * Id of the last pressed button, read by sureButtonEvent; it keeps its value after the window
	 * closes.
	 */
	public int dialogButtonType;

	/**
	 * The tipsType given to the factory; update compares it with GuiSystemDialog.STYLE_COUNTDOWN
	 * to decide whether the timer runs.
	 */
	private byte styleDialog;

	/**
	 * The factory used sets only one of listDialog and systemDialog, so setListenerEvent checks
	 * each for null.
	 */
	GuiListDialog listDialog;
	private GuiSystemDialog systemDialog;
	
	/**
	 * Touch-down position, compared on touch-up so that only a tap (under 10 apart) can close the
	 * dialog, not a drag.
	 */
	private float saveDownX;
	private float saveDownY;

	/**
	 * Hit rectangle tested by a tap in onTouchEventUp to close the dialog.
	 */
	private int closeX;
	private int closeY;
	private int closeW;
	private int closeH;

	private boolean showAlpha=false;
	/**
	 * The counter is raised before the test, so the first popup takes it from 0 to 1 and paints
	 * the backdrop, while a second one takes it from 1 to 2 and does not, which keeps backdrops
	 * from stacking.
	 */
	public PopSystemDialog(byte idWindow) {
		super(idWindow);
		setLevelComponent(false);
		showTransparent ++;
		if (showTransparent <= 1) {
			showAlpha=true;
		}else{
			showAlpha=false;
		}
	}

	public static PopSystemDialog showDialogSystemTip(byte tipsType, List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> btnList,
			List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infoList) {
		// System-tip dialogs use window id 33.
		PopSystemDialog pd = new PopSystemDialog((byte) 33);

		pd.systemDialog = new GuiSystemDialog(tipsType, btnList, infoList);
		pd.styleDialog = tipsType;

		pd.addComponentUI(pd.systemDialog);
		pd.setListenerEvent();
		Windows.getInstance().addWindows(pd);
		return pd;
	}

	public static PopSystemDialog showCountDownDialog(byte tipsType, int closeTime,
			List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> btnList, List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infoList) {
		// Count-down dialogs use window id 32.
		PopSystemDialog pd = new PopSystemDialog((byte) 32);

		pd.systemDialog = new GuiSystemDialog(tipsType,closeTime, btnList, infoList);
		pd.styleDialog = tipsType;
		
		// Seconds become milliseconds for the timer, e.g. closeTime 5 gives 5000.
		pd.countDownTime=closeTime*1000;

		pd.addComponentUI(pd.systemDialog);
		pd.setListenerEvent();
		Windows.getInstance().addWindows(pd);
		return pd;
	}

	public static PopSystemDialog showDialog(byte tipsType, List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> btnList,
			List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infoList) {
		PopSystemDialog pd = new PopSystemDialog((byte) 33);

		pd.listDialog = new GuiListDialog(infoList, tipsType);
		pd.styleDialog = tipsType;

		pd.addComponentUI(pd.listDialog);
		pd.setListenerEvent();
		Windows.getInstance().addWindows(pd);
		return pd;
	}

	/**
	 * Must run after the factory has assigned systemDialog or listDialog; otherwise no listener is
	 * attached and buttons do nothing.
	 */
	private void setListenerEvent() {
		if (systemDialog != null) {
			systemDialog.setButtonListener(new ButtonListener() {

				@Override
				public void buttonOnClickAction(int buttonID) {
					// Paging is clamped and keeps the dialog open: with 3 pages, Prev on page 0
					// stays on 0 and Next on page 2 stays on 2.
					if (buttonID == buttonPagePrev) {// 上一页
						int curPage = systemDialog.getCurPage();
						if (curPage > 0) {
							curPage--;
						}
						systemDialog.setCurPage(curPage);
					} else if (buttonID == buttonPageNext) {// 下一页
						int curPage = systemDialog.getCurPage();
						if (curPage < systemDialog.getTotalPage() - 1) {
							curPage++;
						}
						systemDialog.setCurPage(curPage);

					} else {
						// The id is stored first because sureButtonEvent switches on the field;
						// closing comes last so the action runs before the window and its backdrop
						// count go away.
						dialogButtonType = buttonID; // 按下的按钮
						sureButtonEvent();
						closeDialog();
					}
				}
			});
		}

		if (listDialog != null) {
			listDialog.setButtonListener(new ButtonListener() {

				@Override
				public void buttonOnClickAction(int buttonID) {
					dialogButtonType = buttonID;
					sureButtonEvent();
					closeDialog();
				}
			});
		}
	}

	@Override
	public boolean paint(Canvas canvas) {
		// Only the instance that saw the counter at 1 or less paints the grey backdrop over the
		// whole screen.
		if (showAlpha) {
			DrawBase.drawRgbRect(canvas, new Rect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight),
					0xFF939292);
		}
		return true;
	}

	private void sureButtonEvent() {
		// buttonClose and any unlisted id run no action here; the close that follows in the
		// listener still happens.
		switch (dialogButtonType) {
		case buttonClose: {

			break;
		}
		case buttonLoginTask: {

			// 进入任务界面(打开时要任务列表)
			GameView.getGv().openTaskUI();
			break;
		}
		case buttonLoginCustom: {
			// 定制名城界面
			GameView.getGv().openCopyCity();
			break;
		}
		case buttonLoginPay: {
			GameView.getGv().openMallUI();
			break;
		}
		case buttonHelp: {
			PopDialog.showDialog("帮助页面");
			break;
		}
		case buttonSelectBuilding: {//建设
			// Asks the server for the list of buildings that can be built, with argument 0.
			NetBuilding.getInstance().sendReplyPacket_building_inquire_canbuild_buildings((byte) 0);
			break;
		}
		case buttonGameOutLink: {
			PopDialog.showDialog("游戏外连接");
			break;
		}

		default:
			break;
		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		// The touch-down is consumed and its point kept for the tap test in onTouchEventUp.
		saveDownX=mouseX;
		saveDownY=mouseY;
		return true;
	}

	@Override
	public void onTouch(MotionEvent event) {
		super.onTouch(event);
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean ret = super.onTouchEventUp(event, mouseX, mouseY);

		// When focused, the up event is reported as handled even if it was not a tap inside the
		// close rectangle.
		if (getFocus()) {
			if(Common.fDisTwoPoints(saveDownX, saveDownY, mouseX, mouseY) < 10){
				if (Common.IsPointerDown(mouseX, mouseY, closeX, closeY, closeW, closeH)) {
					closeDialog();
				} 
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Lowers the shared backdrop counter and removes this window by its id.
	 */
	private void closeDialog() {
		showTransparent--;
		Windows.getInstance().removeWindows(getWindowID());
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resouncenIndex) {
		return false;
	}

	/**
	 * Shared by every instance; raised in the constructor and lowered in closeDialog.
	 */
	public static byte showTransparent = 0;
	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	/**
	 * Milliseconds left for a count-down dialog; other styles never read it.
	 */
	private long countDownTime = -1;
	
	@Override
	public void update() {
		super.update();
		if (styleDialog == GuiSystemDialog.STYLE_COUNTDOWN) {
			// Common.getCoustDownTime lowers the remaining time each update; once it is negative
			// the window is removed through removeWindowsByOrder.
			if (countDownTime >= 0) {
				countDownTime = Common.getCoustDownTime(countDownTime);
			} else if (countDownTime < 0) {
				Windows.getInstance().removeWindowsByOrder(getWindowID());
			}
		}
	}

	@Override
	public void showWindow() {
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void close() {
		closeDialog();
	}

	@Override
	public void onClick() {
		
	}
}

/*
 * Shows a black screen with a progress dialog at login, waits out a countdown, and then starts SDK
 * initialisation on the UI thread exactly once. When sendRequestData runs, it requests building
 * data and flags the registered window to close. update then waits a further countdown before
 * removing the window and opening the main city. The static helpers and update share state through
 * the instance that show registers with Windows.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetBuilding;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.GuiProgressDialog;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

public class WelcomeWindow extends ParentWindow {

	/**
	 * Countdown value advanced by Common.getCoustDownTime; cancle resets it to 2000, so closing
	 * waits a full countdown again.
	 */
	private long waitAmonment = 2000;
	private boolean isSend = false;
	private boolean isClose = false;
	private GuiProgressDialog progressDialog = new GuiProgressDialog();

	public WelcomeWindow(byte idWindow) {
		super(idWindow);
		setLevelComponent(false);
		 VariableUtil.STR_INGAME_FIRST_STATE = true;
	}

	public void setMessage(String s) {
		progressDialog.setMessage(s);
	}

	/**
	 * Registers the window with Windows so sendRequestData can find it by ID; without this call,
	 * that lookup returns no window and cancle is never reached.
	 */
	public void show() {
		progressDialog.show();
		this.addComponentUI(progressDialog);
		Windows.getInstance().addWindows(this);
	}

	public void cancle() {
		waitAmonment = 2000;
		isClose = true;
	}

	// 登录成功：请求主城数据，关闭等待窗口
	public static void sendRequestData() {
		NetBuilding.getInstance().sendReplyPacket_building_inquire_all_buildings((byte) 0);
		NetBuilding.getInstance().sendReplyPacket_building_main_building_info((byte) 0, (byte) 0);
		WelcomeWindow w = (WelcomeWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_WELCOME_UI);
		if (w != null) {
			w.cancle();
		}
	}
	// 校验用户：UC 登录
	public static void verifyUserInfo() {
		final GameActivity activity = GameActivity.getInstance();
		// runOnUiThread runs the SDK call on the Android main thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.initUCSdk();
			}
		});
	}
	@Override
	public void update() {
		super.update();
		// 倒计时结束后校验一次用户信息，需要时移除窗口
		if (waitAmonment >= 0) {
			waitAmonment = Common.getCoustDownTime(waitAmonment);
		} else {
			if (!isSend) {
				isSend = true;
				verifyUserInfo();
			}
			if (isClose) {
				isClose = false;
				Windows.getInstance().removeWindows(12);
				GameView.getGv().openMajorCity();
			}
		}
	}

	@Override
	public boolean paint(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		return true;
	}

	@Override
	public void onTouch(MotionEvent event) {
		
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public void close() {
		
	}

	@Override
	public int getResourceCount() {
		
		return 0;
	}

	@Override
	public boolean loadResource(int sign) {
		
		return true;
	}

	@Override
	public boolean onTouchEventDown(MotionEvent e, float getX, float getY) {
		
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent e, float getX, float getY) {
		
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent e, float getX, float getY) {
		
		return true;
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent e, float getX,
			float getY) {
		
		return true;
	}
	@Override
	public void hideWindow() {
		
	}
	@Override
	public void showWindow() {
		
	}
}

/*
 * Shows a full-screen loading window that greys the screen while focused, holds a
 * GuiProgressDialog and consumes every touch. show adds the dialog and registers the window.
 * cancel only sets a flag; the next update removes window id 31 and drops the dialog.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.constant.VariableUtil;
import com.uc.game.ui.istyle.GuiProgressDialog;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

/**
 * 进度条显示 
 */
public class ProgressDialogWindow extends ParentWindow {

	private GuiProgressDialog progressDialog;

	/**
	 * Closing is deferred: cancel sets this and update performs the removal.
	 */
	private boolean isClose = false;

	public ProgressDialogWindow(byte idWindow) {
		super(idWindow);
		// The setFocus override runs before progressDialog exists, so its null check skips the
		// dialog at this point.
		this.setFocus(true);
		this.progressDialog = new GuiProgressDialog(
				GuiProgressDialog.STYLE_LOADING_SIZE);
		this.setLevelComponent(false);
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resouncenIndex) {
		return true;
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public boolean paint(Canvas canvas) {
		// Without focus nothing is painted and false is returned.
		if (!this.getFocus())
			return false;

		DrawBase.drawRgbRect(canvas, new Rect(0, 0,
				VariableUtil.screenWidth, VariableUtil.screenHeight),
				0xFF939292);
		return true;
	}

	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);

		if (progressDialog != null)
			progressDialog.setFocus(focus);
	}

	/**
	 * Needs progressDialog, which update sets to null after a cancel.
	 */
	public void setMessage(String msg) {
		progressDialog.setMessage(msg);
	}

	/**
	 * 显示
	 */
	public void show() {
		progressDialog.show();
		this.addComponentUI(progressDialog);
		Windows.getInstance().addWindows(this);
	}
	/**
	 * 取消
	 */
	public void cancel() {
		this.isClose = true;
	}

	@Override
	public void update() {
		super.update();

		// The flag is cleared before removal so it is handled once; the id removed is the fixed
		// 31, whatever idWindow was passed in.
		if (this.isClose) {
			this.isClose = false;
			Windows.getInstance().removeWindows(31);
			progressDialog = null;
		}
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		// Every touch is consumed so input does not reach what lies beneath while loading.
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public void close() {
		this.cancel();
	}

	@Override
	public void showWindow() {
		
	}

	@Override
	public void hideWindow() {
		
	}

}

/*
 * Base for a UI element drawn on an Android Canvas. It holds an integer position, visibility,
 * focus, a full-screen flag and a byte state. Its draw, update and touch hooks are empty, and each
 * touch hook returns false, so a subclass overrides only the ones it needs and must supply close.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public abstract class CustomUI implements BaseInterface {
	/**
	 * 是否在焦点上
	 */
	private boolean isFocus;
	// 是否移动至全屏
	private boolean isFullScreen;
	protected Paint paint;
	protected boolean visible = true;
	// 横坐标X
	protected int px = 0;
	// 纵坐标Y
	protected int py = 0;
	/**
	 * Starts at -1. setState casts to byte, so a value outside -128..127 wraps around.
	 */
	private byte state = -1;

	public void draw(Canvas canvas) {

	}

	public void updata() {
	}

	public void onTouch() {
	}

	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		return false;
	}

	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		return false;
	}

	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		return false;
	}

	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		return false;
	}

	public boolean isFocus() {
		return isFocus;
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public void setFocus(boolean focus) {
		this.isFocus = focus;
	}
	public boolean getFocus() {
		return this.isFocus;
	}
	public void setFullScreen(boolean fullScreen) {
		this.isFullScreen = fullScreen;
	}

	/**
	 * Showing or hiding an element also sets its focus to the same value, so a hidden element
	 * loses focus.
	 */
	public void setVisible(boolean bool) {
		this.visible = bool;
		setFocus(bool);
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * The cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
	 */
	public void setLocationXY(float x, float y) {
		this.px = (int) x;
		this.py = (int) y;
	}

	public int getLocationX() {
		return px;
	}

	public int getLocationY() {
		return py;
	}
	public void setState(int newState) {
		state = (byte) newState;
	}

	public byte getState() {
		return state;
	}

	public abstract void close();
}

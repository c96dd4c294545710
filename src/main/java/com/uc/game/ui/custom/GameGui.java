/*
 * A game UI window whose paint draws one filled blue rectangle, since Paint's default style is
 * fill. Its corner is at getPositionX(0) on both axes and the far corner is at (100,100). Every
 * touch handler returns false, so events are not consumed, and the other overrides do nothing.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.game.ui.system.ParentWindow;

/**
 * 游戏ui
 */
public class GameGui extends ParentWindow {

	public GameGui(byte idWindow) {
		super(idWindow);
	}

	@Override
	public void ready() {
		
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resCount) {
		return false;
	}

	@Override
	public void onClick() {
		
	}
	
	@Override
	public void update() {
		super.update();
	}

	@Override
	public boolean paint(Canvas canvas) {
		// A new Paint is made on each paint call; the stroke width does not affect a filled shape.
		Paint p = new Paint();
		p.setColor(0xFF0000FF);
		p.setStrokeWidth(3);
		canvas.drawRect(new Rect(getPositionX(0), 
				getPositionX(0),
				100, 100), p);
		return false;
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		return false;
	}

	@Override
	public void onTouch(MotionEvent lastSpecialMotionEvent) {
		
	}

	@Override
	public boolean onTouchEventMove(MotionEvent motionEvent, float mouseX, float mouseY) {
		return false;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent motionEvent, float mouseX, float mouseY) {
		return false;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		return false;
	}

	@Override
	public void showWindow() {
		
	}

	@Override
	public void hideWindow() {
		
	}

	@Override
	public void close() {
		
	}
}

/*
 * A help window whose overrides are all empty. paint draws nothing, and every touch handler
 * returns false, so input passes on.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.game.ui.system.ParentWindow;

/**
 * 关于游戏的一些信息帮助
 */
public class HelpWindow extends ParentWindow
{

	public HelpWindow(byte idWindow)
	{
		super(idWindow);

	}

	@Override
	public void update()
	{
	}

	@Override
	public boolean paint(Canvas canvas)
	{
		return false;
	}

	@Override
	public void onTouch(MotionEvent mEvent)
	{
	}

	@Override
	public void onClick()
	{
		
	}
	
	@Override
	public int getResourceCount()
	{
		return 0;
	}
	
	@Override
	public boolean loadResource(int resCount)
	{
		// Returns false, unlike windows that report loading as done with true.
		return false;
	}
	/**
	 * 触控事件
	 */
	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		return false;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		return false;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		return false;
	}

	@Override
	public void ready()
	{
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		return false;
	}

	@Override
	public void close() {

	}

	@Override
	public void showWindow() {
		
	}

	@Override
	public void hideWindow() {
		
	}

 
}

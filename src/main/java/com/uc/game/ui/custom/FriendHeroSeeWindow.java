/*
 * A full-screen window that holds one friend's hero: initHero wraps the hero in a
 * GuiSingleHeroSeeInfo, and paint fills the screen with gray. Every touch handler returns true, so
 * the window consumes all input.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.istyle.GuiSingleHeroSeeInfo;
import com.uc.game.ui.system.ParentWindow;

public class FriendHeroSeeWindow extends ParentWindow {
	private GuiSingleHeroSeeInfo singleHero;
	public FriendHeroSeeWindow(byte idWindow) {
		super(idWindow);
	}
	
	public void initHero(Hero hero){
		singleHero = new GuiSingleHeroSeeInfo(hero);
	}
	
	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resCount) {
		return true;
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public boolean paint(Canvas canvas) {
		// The opaque gray fill is redrawn every frame over the whole screen.
		DrawBase.drawRgbRect(canvas,new Rect(0,0,VariableUtil.screenWidth,VariableUtil.screenHeight),0xff939292);
		return true;
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}
	
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		return true;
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

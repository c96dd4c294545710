/*
 * Shows a volume dialog with a horizontal slider. The constructor reads the current and maximum
 * volume from Sound and turns their ratio into a knob offset on a 400-pixel track. Dragging inside
 * the track moves the knob and sets a new volume at once. Lifting a finger inside the close box
 * removes the window. All rectangles are stored relative to the centre point (px, py), so each
 * touch handler subtracts px and py before hit-testing. The background sprite is created in
 * showWindow and its memory is released in hideWindow.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Sound;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

public class SettingWindow extends ParentWindow{

	private QSprite spriteBack;
	private RectF rectClose = null;
	private RectF rectPoint = null;
	private RectF rectPointBack = null;
	
	/**
	 * Centre of the dialog: horizontally centred and 130 pixels below the screen middle; every
	 * RectF below is an offset from this point.
	 */
	private int px = 0;
	private int py = 0;
	
	private int curVoice = 0;
	private int maxVoice = 0;
	/**
	 * Knob offset in pixels from the track's left edge, from 0 up to the 400-pixel track width.
	 */
	private int curVoiceX = 0;
	Paint paint = new Paint();
	
	private int saveDownX;
	private int saveDownY;
	
	public SettingWindow(byte id) {
		super(id);
		
		
		px = VariableUtil.screenWidth >> 1;
		py = (VariableUtil.screenHeight >> 1)+130;
		
		int width =400;
		int height = 50;
		
		curVoice = 	Sound.getInstence().getCurVolume(0);	
		maxVoice = Sound.getInstence().getCurVolume(1);
		
		if(maxVoice > 0){
			// Scaling by 1000 keeps integer precision before multiplying by the width; for example
			// 7 of 15 gives 7000/15 = 466, then 466*400/1000 = 186 pixels.
			curVoiceX = ((curVoice * 1000) / maxVoice)* width/1000;
			
		}
		
		if(rectClose ==  null){
			rectClose = new RectF();
			// Close box spans x 185..250 and y -215..-150 around the centre, the upper-right
			// corner of the dialog.
			rectClose.left = 185;
			rectClose.top = -215;
			rectClose.right = rectClose.left + 65;
			rectClose.bottom = rectClose.top + 65;
			
		}
		
		if(rectPoint == null){
			rectPoint = new RectF();
			// The knob starts at the track's left end (-200) and is 30 wide and 70 tall, 10 pixels
			// taller than the track on each side.
			rectPoint.left = -(width>>1);
			rectPoint.top = -120f;
			rectPoint.right = rectPoint.left + 30;
			rectPoint.bottom = rectPoint.top + height + 20;
			
		}
		
		if(rectPointBack == null){
			rectPointBack = new RectF();
			// Track hit area runs x -200..200 and y -110..-60, matching where paint draws the
			// track bar.
			rectPointBack.left = rectPoint.left;
			rectPointBack.top = rectPoint.top + 10;
			rectPointBack.right = rectPointBack.left +400 ;
			rectPointBack.bottom = rectPointBack.top + height;		
		}
	
		
		setCurrentFrameShowWindow(true);
	
		setFocus(true);
	}

	@Override
	public boolean paint(Canvas canvas) {
		if(spriteBack != null){
			spriteBack.drawAnimation(canvas, px,py);
		}
		
		int width =400;
		int height = 50;
		DrawBase.drawText(canvas, "音量设置", px,py-250,50,Color.BLACK,17);
		
		if(rectPoint != null){
			DrawBase.drawRect(canvas, rectPoint.left+px,rectPoint.top+ py+10, width, height);
			DrawBase.drawRect(canvas, rectPoint.left+px+curVoiceX,rectPoint.top+ py, rectPoint.width(), rectPoint.height());
		}
		
		
		return false;
	}

	@Override
	public boolean onTouchEventDown(MotionEvent e, float x, float y) {
		
		// The knob rectangle is shifted by curVoiceX so the hit test follows the knob's drawn
		// position.
		if(rectPoint.contains(x -curVoiceX- px, y- py)){
			saveDownX = (int)x;
			saveDownY = (int)y;
		
		}
		
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent e, float x, float y) {
		int sY = (int)(saveDownX - x);
		
		// Any point inside the track, not just the knob, jumps the knob there; touches outside it
		// leave volume unchanged.
		if(rectPointBack.contains(x - px, y- py)){
			curVoiceX = (int)(x-(rectPointBack.left + px));
			// Maps the offset to a percentage and then to the volume range; for example, offset
			// 200 with maximum 15 gives 200*100/400 = 50, then 50*15/100 = 7.
			Sound.getInstence().changeVolume(
					(curVoiceX*100/400)*maxVoice/100
					);
		}
		
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent e, float x, float y) {
		
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent e, float x, float y) {
		
		if(rectClose.contains(x - px, y- py)){
			close();
		}
		
		saveDownX = -1;
		saveDownY = -1;
		
		return true;
	}

	@Override
	public int getResourceCount() {
		
		return 0;
	}

	@Override
	public boolean loadResource(int index) {
		
		return false;
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public void ready() {
		
	}

	@Override
	public void close() {
		Windows.getInstance().removeWindows(windowID);
	}

	@Override
	public void hideWindow() {
		// Releases the sprite's memory and requests a garbage collection without dropping the
		// reference.
		if(spriteBack != null)spriteBack.releaseMemory();
		System.gc();
		
	}

	@Override
	public void showWindow() {
		if(spriteBack == null){
			spriteBack = ResourcesPool.CreatQsprite(5, "dialog1", AnimationConfig.UI_DIALOG_STRING_ARRAY, "ui_menu");			
			spriteBack.setAnimation(0);
		}
	}

}

/*
 * Draws the mall background sprite at a given point and turns a tap on a 50x50 close area into a
 * listener callback. setLocationXY places the close box at a fixed offset from that point. Drawing
 * and tap handling happen only while the widget has focus. close releases the sprite and drops the
 * icon bitmaps.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.ui.custom.CustomUI;

/**
 * 商城背景的显示和互动操作管理
 *
 */
public class GuiMallBackGround extends CustomUI {
	GuiMallBackGroundListener selectListener;
	private float locationX,locationY;
	private Paint paint;
	
	private float saveDownX;
	private float saveDownY;
	
	public final float buttonW=80;
	public final float buttonH =80;
	private float produceButtonWH=127;
	/**
	 * Close hit box; its position is recomputed in setLocationXY, its size is fixed.
	 */
	private float closeMenuX,closeMenuY,closeMenuW=50,closeMenuH=50;
	private QSprite bgSprite;
	private Bitmap iconResource[];
	/**
	 * Loads the background sprite, positions it, takes focus and loads two icon bitmaps by
	 * resource name.
	 */
	public GuiMallBackGround(float x,float y ) {
		super();
		if (bgSprite == null) {
			bgSprite = ResourcesPool.CreatQsprite(5,"ui_mall_bg",AnimationConfig.GUIMALLBACKGROUND_BGSPRITE_STRING_ARRAY,"ui_menu");
			bgSprite.setAnimation(0);
		}
    	setLocationXY(x, y);
		
		setFocus(true);
		iconResource =  new Bitmap[2];
		iconResource[0]=ResourcesPool.CreatBitmap(5,"44","ui_menu");
		iconResource[1]=ResourcesPool.CreatBitmap(5,"68","ui_menu");
	}
	public void addOnClickSelectIndexListener(GuiMallBackGroundListener _selectListener){
		selectListener = _selectListener;
	}
// 设置显示的坐标位置
	@Override
    public void setLocationXY(float _locationX,float _locationY) {
    	locationX = _locationX;
		locationY = _locationY;
		// With location (400, 240) the close box spans x 633..683 and y 35..85.
		closeMenuX = locationX+233;
		closeMenuY = locationY -205;
    }
	@Override
	public void close() {
		if (bgSprite != null) {
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		// Each icon slot is cleared before the array itself is dropped.
		for(int i=0;i<iconResource.length;i++){
			if(iconResource[i]!=null && !iconResource[i].isRecycled()){
			}
			iconResource[i]=null;
		}
		iconResource=null;
		 System.gc();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Nothing is drawn while unfocused.
		if (getFocus()) {
			if (bgSprite != null) {
				bgSprite.drawAnimation(canvas, locationX, locationY, paint);
			}
			drawButtonItems(canvas);
		}
	}
	private  void drawButtonItems(Canvas canvas){
		
	}
	@Override
	public void updata() {
		super.updata();
		if (!getFocus()) return;
	}

	@Override
	public boolean isFocus() {
		return super.isFocus();
	}

	@Override
	public boolean isFullScreen() {
		return super.isFullScreen();
	}

	@Override
	public void onTouch() {
		super.onTouch();
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventDown(event, x, y);
		// The down point is recorded only while focused, so a tap started unfocused is measured
		// against an older point.
		if (!getFocus())return bProcessed;
		saveDownX = x;
		saveDownY = y;
		return bProcessed;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventMove(event, x, y);
		float dist =x-saveDownX;
		if (dist >= 10) {
		}
		return bProcessed;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventPointerDown(event, x, y);
		if (!getFocus())
			return bProcessed;
		return bProcessed;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventUp(event, x, y);
		if (!getFocus()) return bProcessed;
		
		float dist =x-saveDownX;
		
		boolean tmpTouchUp = false;
		boolean tmpClick = false;
		// Tap tolerance is horizontal only: |dx| <= 10 px, with vertical travel ignored here.
		if ((dist <= 10) && (dist >= (-10))) {
			tmpTouchUp = onClickSelectedMenuIndex(x,y);
			tmpClick = onClickSelectedClose(x,y);
			
		} 
		// Reports processed if either tap handler returned true; both shown handlers return false,
		// so the base result passes through.
		if (tmpTouchUp || tmpClick) {
			bProcessed = true;
		}
		return bProcessed;
	}

	/**
	 * Always returns false.
	 */
	public boolean onClickSelectedMenuIndex(float x,float y) {
		boolean tmpTouchUp = false;
		return tmpTouchUp;
	}
	/**
	 * Both the down and up points must lie strictly inside the close box. selectListener must be
	 * registered first, since it is called directly.
	 */
	public boolean onClickSelectedClose(float x,float y){
		boolean tmpTouchUp = false;
		if (saveDownX >closeMenuX  && saveDownX<closeMenuX+closeMenuW && saveDownY> closeMenuY &&saveDownY<closeMenuY+closeMenuH &&
				 x<closeMenuX+closeMenuW && x> closeMenuX && y>closeMenuY &&y<closeMenuY+closeMenuH )  {
			selectListener.onClickClose();
		}
		return tmpTouchUp;
	}
	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}
	@Override
	public void setFullScreen(boolean fullscreen) {
		super.setFullScreen(fullscreen);
	}

}

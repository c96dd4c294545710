/*
 * Draws a vertical list of mail rows inside a clipped viewport and turns a tap into a selected row
 * index. setLocationXY must run first, because it sets the menu bounds, the 60-pixel row height
 * and the eye rect from a RectF. setItemsMenuArray then uses those row sizes to size the
 * scrollable area. draw clips to eyeRect and paints each row shifted by menuMove, which the fly
 * effect animates down to zero. A touch-up within 10 pixels horizontally of its touch-down counts
 * as a tap, and onClickSelectMenuIndex maps it to a row and notifies the listener.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

public  class GuiEmailItem extends CustomUIForMove {

	private Paint paint=null;
	private Rect rectFont;
	
	private RectF roundRect=null;
	private float menuX=0,menuY=0,menuW=0,menuH=0;
	private RectF locationRect=null;
	/**
	 * menuMove is the vertical offset added to every row's y, both when drawing and when
	 * hit-testing; moveStep scales how fast the fly effect moves.
	 */
	private  float menuMove = 0,menuTempMove = 0, moveStep = 3; 

	
	public ItemsMenu itemList[]=null;

	private int colum,row;
	private float menuItemWidth ,menuItemHeight;

	public static final int EFFECT_NONE = 0;
	public static final int EFFECT_FLY = 1;
	public static final int EFFECT_DROP  = 2;
	private int effectMode = EFFECT_NONE;
	private byte currentEvent = 0,
	currentUp=0,	currentMove=0,
	  currentDown=0;

	private boolean doneEffect;

	private int effectTime;
	private float saveDownX,saveDownY;

	GuiFriendItemListener selectListener;

	private int selectItemIndex;

	/**
	 * Minimum length of itemList; shorter arrays passed to setItemsMenuArray are padded with null
	 * slots up to this size.
	 */
	private int defaultItemLenth=0;

	public GuiEmailItem() {
		super();
		itemList=new ItemsMenu[defaultItemLenth];
		this.setFocus(true);
		if(rectFont==null){
			rectFont = new Rect();
		}
		roundRect=new RectF();
	}

	public int getDefaultItemLenth() {
		return defaultItemLenth;
	}
	public void setDefaultItemLenth(int defaultItemLenth) {
		this.defaultItemLenth = defaultItemLenth;
	}
	/**
	 * Only EFFECT_FLY starts an animation, with the offset set to locationRect.right, so
	 * setLocationXY must already have supplied locationRect.
	 */
	public void setEffectMode(int effectMode) {
		this.effectMode = effectMode;
		switch(effectMode){
		case EFFECT_FLY:
			doneEffect = false;
			effectTime = 0;
			menuMove = locationRect.right;
			

			break;
		}

	}

	/**
	 * Each call steps the fly effect: with moveStep 3, frames subtract 1.5, 6, 13.5 and so on from
	 * the offset, until it drops below zero, where it is clamped to 0 and marked done.
	 */
	public void updataEffectMode(){
		switch(effectMode){
		case EFFECT_FLY:
			if(!doneEffect){
				effectTime ++;
				menuMove -= this.moveStep * effectTime*effectTime / 2;
				if(menuMove < 0){
					menuMove = 0;
					effectTime = 0;
					doneEffect = true;
				}
			}
			break;
		}
		if(doneEffect){

		}
	}
	public void addOnClickSelectIndexListener(GuiFriendItemListener _selectListener) {
		this.selectListener = _selectListener;
	}

	/**
	 * Example: with defaultItemLenth 5 and a 3-element array, a new 5-slot array gets the 3 items
	 * and 2 trailing nulls; otherwise the given array is kept as is. Null entries skip
	 * initResItems.
	 */
	public void setItemsMenuArray(ItemsMenu[] _itemList) {
		if (_itemList == null) {
			itemList = new ItemsMenu[defaultItemLenth];
		} else {
			if (_itemList.length < defaultItemLenth) {
				itemList = new ItemsMenu[defaultItemLenth];

				for (int i = 0; i < _itemList.length; i++) {
					itemList[i] = _itemList[i];
					if (itemList[i] != null) {
						itemList[i].initResItems();
					}
				}
			} else {
				this.itemList = _itemList;
				for (int i = 0; i < itemList.length; i++) {
					if (itemList[i] != null) {
						itemList[i].initResItems();
					}
				}
			}
		}
		this.setDirXY(1);
		// The scroll area is length times the row width and height, so row sizes must already be
		// set by setLocationXY or this is zero.
		this.setMyRect(0, 0, (int)(itemList.length * menuItemWidth), (int)(itemList.length * menuItemHeight), true);
	}

	/**
	 * The list starts 10 below the rect's top and is 20 shorter, so top 100 and bottom 500 give
	 * menuY 110 and menuH 380; rows span the full width.
	 */
	public void setLocationXY(RectF _locationRect) {
		this.locationRect = _locationRect;
		this.menuX = locationRect.left;
		this.menuY = locationRect.top+10;
		this.menuW = locationRect.right - locationRect.left;
		this.menuH = locationRect.bottom - locationRect.top - 20;

		menuItemWidth = menuW;
		menuItemHeight= 60;

		super.setLocationXY(locationRect.left, locationRect.top + 10);
		this.setEffectMode(EFFECT_NONE);
		super.setLocationXY(menuX, menuY);
		super.setmMode(1);
		super.setEyeRect((int) (menuX), (int) (menuY), (int) menuW, (int) menuH);
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
		// 绘制列表的内容
		if (this.getFocus()) {
			// The save/restore pair keeps the REPLACE clip from affecting drawing after this list.
			canvas.save();
			canvas.clipRect(eyeRect.left, eyeRect.top, eyeRect.right, eyeRect.bottom, Region.Op.REPLACE);
			if (itemList == null ||itemList.length == 0) {
				DrawBase.drawText(canvas,"当前没有邮件查看",220,200, 30, Color.RED,5);
			}
			else{
				for(int i=0;i<itemList.length;i++){
					this.drawGalleryItem(canvas, i );
				}
			}
			
			canvas.restore();
		}
	}

	/**
	 * Row index sits at menuY + menuMove + 60 * index; its rounded background is inset 15
	 * horizontally and 3 vertically, filled (lighter when selected) and then outlined in dark
	 * gray.
	 */
	private void drawGalleryItem(Canvas canvas, int index){
		float x = menuX;
		float y = menuY + menuMove + menuItemHeight * index ;
		if(paint == null){
			paint = new Paint();
			paint.setAntiAlias(true);
		}
		
		if(roundRect!=null){
			if(this.selectItemIndex==index){
				paint.setColor(Color.rgb(255, 255, 224));
				
			}else{
				paint.setColor(Color.rgb(255,228, 181));
			}
		  paint.setStyle(Paint.Style.FILL);
		  paint.setStrokeWidth(3f);
		  roundRect.set(15+x, 3+y, x+menuItemWidth-15, y+menuItemHeight-3);
		 
		  canvas.drawRoundRect(roundRect, 10,10, paint);
		  paint.setStyle(Paint.Style.STROKE);
		  paint.setColor(Color.DKGRAY);
		  canvas.drawRoundRect(roundRect, 12,12, paint);
		}
		
		if(itemList[index]!=null){
			if(itemList[index].imgTitleIcon!=null){

				float ix = x + 20;
				float iy = y +2;
				
				canvas.drawBitmap(itemList[index].imgTitleIcon, ix, iy, paint);
			}
			if(itemList[index].titleName!=null){
				paint.setColor(Color.rgb(139,26,26));		
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(3f);
				paint.setTextSize(15);
				paint.getTextBounds(itemList[index].titleName, 0, itemList[index].titleName.length(), rectFont);
				// Title and sender text use fixed offsets from the row's corner, with baselines at
				// y+50 and y+22, so they stay inside the 60-pixel row.
				float ix = x + 100;
				float iy = y +50;
				canvas.drawText("标题：" + itemList[index].titleName,ix,iy, paint);
			}
			if(itemList[index].info!=null){
				paint.setColor(Color.rgb(139,26,26));		
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(3f);
				paint.setTextSize(15);
				paint.getTextBounds(itemList[index].info, 0, itemList[index].info.length(), rectFont);
				float ix = x + 100;
				float iy = y +22;
				canvas.drawText("来自：" + itemList[index].info,ix,iy, paint);
			}

			if(itemList[index].describe!=null){
				paint.setColor(Color.rgb(139,26,26));		
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(30f);
				paint.setTextSize(15);
				paint.getTextBounds("时间：" + itemList[index].describe, 0, itemList[index].describe.length(), rectFont);
				paint.setStyle(Paint.Style.FILL);
				// The time text is placed leftward from the row's right edge by its measured width
				// plus 50.
				float ix = x+menuItemWidth-rectFont.width()-50;
				float iy = y +30;
				String du[]=DrawBase.wenZi(itemList[index].describe, (int)menuItemWidth-20, 15);
			
				
				for(int i=0;i<du.length;i++){
					DrawBase.drawText(canvas,du[i], ix, iy, 15, Color.rgb(139,26,26),5);	
				}
			}
		
		}
	}

	public void updata() {
		super.updata();
		if(this.getFocus()){
			// While focused, the menu origin follows the base class position px, py, so drawing
			// and hit tests move with it.
			menuX = px;
			menuY = py;
		}
	}

	public boolean isFocus() {
		return super.isFocus();
	}
	public boolean isFullScreen() {
		return super.isFullScreen();
	}
	public void onTouch() {
		super.onTouch();
	}

	public boolean onTouchEventDown(MotionEvent event, float x, float y) {

		boolean b = super.onTouchEventDown(event, x, y);
		// The down point is kept for the tap check on release and for the bounds test in
		// onClickSelectMenuIndex.
		this.saveDownX = x;
		this.saveDownY=y;
		
		menuTempMove = menuMove;
		currentEvent = currentDown;
		return b;
	}
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {

		boolean b = super.onTouchEventMove(event, x, y);

		if(y-saveDownY>=10){

		}
		currentEvent = currentMove;
		return false;
	}
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventPointerDown(event, x, y);
		currentEvent = currentDown;
		return b;
	}
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventUp(event, x, y);
		if(this.getFocus()){
			float ax= x-saveDownX;
			// Only horizontal drift is checked here: a release within 10 pixels left or right of
			// the down point counts as a click.
			if(ax>=-10&&ax<=10){
				this.onClickSelectMenuIndex(x, y);
			}	
			currentEvent = currentUp;
		}
		return b;
	}
	public void onClickSelectMenuIndex(float x, float y) {
		// Bounds are tested with the down point, but the row comes from the release y: menuY 110,
		// menuMove 0 and y 250 give (250-110)/60, truncated to 2.
		if(saveDownX > menuX && saveDownX < menuX + menuW && saveDownY > menuY && saveDownY < menuY + menuH){
			if(itemList == null)return;
			float ty = menuY + menuMove ;
			int index = (int) ((y - ty) / menuItemHeight );
			if(x > menuX    && index>= 0 && index < itemList.length){
				if (selectListener != null) {
					selectListener.onClickSelectIndex(index);
				}
			}
			// The index is stored even when out of range, in which case no row matches it and none
			// is highlighted.
			selectItemIndex=index;
		}
	}

	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}
	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}
	
	
	// 删除，释放资源
	@Override
	public void close() {
		// Dropping these references lets them be collected; System.gc only requests a collection.
		paint=null;
		rectFont=null;
		roundRect=null;
		locationRect=null;
		itemList=null;
		selectListener=null;
		System.gc();
	}

}

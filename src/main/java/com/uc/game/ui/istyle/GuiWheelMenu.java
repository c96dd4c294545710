/*
 * Draws a ring of up to eight menu items over a background sprite and reports which item a short
 * tap selected. setItemsMenuArray stores the items, chooses the background frame from their count,
 * and fixes which row of wheelLocationArray gives their offsets. draw places each item's icon and
 * title inside a 90x90 cell at those offsets. A tap whose horizontal movement stays within 10
 * pixels is hit-tested against the cells. The registered listener then gets onClickSelectIndex, or
 * onClickClose when no cell holds both the down point and the up point.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.ItemsMenu;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.CustomUI;

/**
 * 转圆形界面框
 * 
 */
public class GuiWheelMenu extends CustomUI {
	private Rect fontRect;
	private Paint paint;
	private int buttonWheelCount;
	public ItemsMenu[] itemList = null;
	/**
	 * Row n holds the top-left cell offsets, relative to locationX/locationY, for a menu of n
	 * items. Row 0 is empty and rows exist for 1 to 8 items, so more than eight items would index
	 * past the table.
	 */
	private Point[][] wheelLocationArray ={
					new Point[0],
					{new Point( -189,-44)},
					{new Point( -160,-44),new Point( 67,-44)},
					{new Point( -44,-156),new Point( 52,21),new Point(-143,21)},
					{new Point(-128,-120),new Point(37,-121),new Point(38,37),new Point(-128,38)},
					{new Point(-45,-156),new Point(60,-80),new Point(24,49),new Point(-117,49),new Point(-154,-80)}, 
					{new Point(-45,-156),new Point(53,-100),new Point(53,21),new Point( -45,75),new Point(-143,24),new Point(-152,-90)}, 
					{new Point(-45,-156),new Point(45,-113),new Point(65,-12),new Point( 6,62),new Point( -101,62),new Point(-157,-12),new Point(-135,-113)}, 
					{new Point(-45,-156),new Point(35,-122),new Point(68,-44),new Point( 38,41),new Point(-45,75),new Point(-126,41),new Point(-161,-44),new Point(-125,-122)}, 
			};
	private QSprite bgWheelSprite;
	private float locationX;
	private float locationY;
	/**
	 * setLocationXY adds these offsets, so setOffXY must be called before setLocationXY for them
	 * to take effect; the constructor positions the menu before any offset can be set.
	 */
	private float offx;
	private float offy;
	private float saveDownX;
	private float saveDownY;

	public GuiWheelMenu(ItemsMenu[] _itemMenu,float _locationX,float _locationY) {
		super();
		if (bgWheelSprite == null) {
			bgWheelSprite = ResourcesPool.CreatQsprite(5, "ui_wheel_bg",
					AnimationConfig.GUIWHEELMENU_BGSPRITE_STRING_ARRAY,
					"ui_menu");
			bgWheelSprite.setAnimation(0);
		}
		this.setLocationXY(_locationX, _locationY);
		this.setItemsMenuArray(_itemMenu);
		if (paint==null){
			paint = new Paint();
		}
		if (fontRect==null){
			fontRect = new Rect();
		}
	}

	@Override
	public void setLocationXY(float _locationX, float _locationY) {
		this.locationX = offx + _locationX;
		this.locationY = offy + _locationY;
	}
	public void setOffXY(float _offx,float _offy){
		offx =_offx;
		offy =_offy;
	}
	@Override
	public void close() {
		itemList = null;
		if (bgWheelSprite != null) {
			bgWheelSprite.releaseMemory();
		}
		fontRect = null;
		System.gc();
	}
	public void setItemsMenuArray(ItemsMenu[] _itemMenu){
		if (_itemMenu==null){
			return ;
		}
		itemList = _itemMenu;
		// The count also selects the row of wheelLocationArray used by draw and by the hit test.
		buttonWheelCount = _itemMenu.length;
		for (int i=0;i<_itemMenu.length;i++){
			// Every entry must be non-null here, even though drawButtonItem tolerates null
			// entries.
			_itemMenu[i].initResItems();
		}
		if (bgWheelSprite!=null){
			// Uses frame n - 2 for two or more items and frame 0 otherwise: 5 items show frame 3.
			if (buttonWheelCount>=2){
				bgWheelSprite.setFrame(buttonWheelCount-2);
			}else{
				bgWheelSprite.setFrame(0);
			}
			bgWheelSprite.update();
		}
	}
	GuiWheelMenuListener selectListener;
	public void addOnClickSelectIndexListener(GuiWheelMenuListener _selectListener){
		// Only one listener is kept. onClickSelectButtonIndex calls it without a null check, so it
		// must be set before the first tap.
		selectListener = _selectListener;
	}
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (isVisible()) {
			if (bgWheelSprite != null) {
				bgWheelSprite.drawAnimation(canvas, locationX, locationY,paint);
			}
			if (itemList!=null){
				for (int i=0;i<buttonWheelCount;i++){
					drawButtonItem(canvas, i);
				}
			}
		}
	}

	private void drawButtonItem(Canvas canvas, int i) {
		ItemsMenu item = itemList[i];
		if (item == null) {
			return;
		}
		if (paint==null){
			paint = new Paint();
		}
		Point p = wheelLocationArray[buttonWheelCount][i];
		// Centres the icon in the 90-pixel cell, 15 pixels below the cell top: a 60-pixel icon at
		// offset (-189, -44) lands at locationX - 174, locationY - 29.
		float x1 = locationX + p.x + (wheelButtonW-(item.imgTitleIcon != null ? item.imgTitleIcon.getWidth() : 0))/2;
		float y1 = locationY + p.y + 15;
		if (item != null && item.imgTitleIcon != null) {
			canvas.drawBitmap(item.imgTitleIcon, x1, y1, paint);
		}
		paint.setColor(0xffffffff);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);
		paint.setTextSize(15);
		// Measures the title with the 15-pixel text size set above, then centres it in the cell
		// with its baseline 70 pixels below the cell top; titleName must be non-null.
		paint.getTextBounds(item.titleName, 0, item.titleName.length(), fontRect);
		x1 = locationX + p.x + (wheelButtonW - fontRect.width())/2;
		y1 = locationY + p.y + 70;
		canvas.drawText(item.titleName, x1, y1, paint);
	}

	@Override
	public void updata() {
		super.updata();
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
	public boolean onTouchEventDown(MotionEvent event, float f, float g) {
		boolean back = super.onTouchEventDown(event, f, g);
		saveDownX = f;
		saveDownY = g;
		return back;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float f, float g) {
		return super.onTouchEventMove(event, f, g);
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float f, float g) {
		return super.onTouchEventPointerDown(event, f, g);
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float f, float g) {
		boolean back = super.onTouchEventUp(event, f, g);
		// Only horizontal movement is checked, so a vertical drag still counts as a tap.
		float xs = f-saveDownX;
		if (xs>=-10 && xs<=10){
			onClickSelectButtonIndex(f,g);
		}
		return back;
	}

	public void onClickSelectButtonIndex(float _x, float _y) {
		int selectIndex = -1;
		for (int i = 0; i < buttonWheelCount; i++) {
			Point p = wheelLocationArray[buttonWheelCount][i];
			float xs = locationX + p.x ; 
			float ys = locationY + p.y ;
			// The down point and the up point must both lie strictly inside the same cell; if
			// cells overlap, the higher index wins.
			if ( saveDownX > xs && saveDownX < xs+wheelButtonW
					&& saveDownY > ys && saveDownY < ys+wheelButtonH
					&& _x > xs && _x < xs+wheelButtonW
					&& _y > ys && _y < ys+wheelButtonH
					){
				selectIndex = i;
			}
		}
		DebugLog.DEBUG.println("selectIndex", "selectIndex = "+selectIndex);
		if (selectIndex>=0){
			selectListener.onClickSelectIndex(selectIndex);
		}else{
			selectListener.onClickClose();
		}
	}

	@Override
	public void setFocus(boolean _bfocus) {
		super.setFocus(_bfocus);
	}

	@Override
	public void setFullScreen(boolean _bfullScreen) {
		super.setFullScreen(_bfullScreen);
	}

	/**
	 * Cell size used both for centring the icon and title and as the hit box.
	 */
	private final  float wheelButtonW = 90f;
	private final  float wheelButtonH = 90f;

}

/*
 * Shows ItemsMenu entries in a vertically scrolling grid of 80 by 110 cells, filled row by row,
 * and reports taps on unlocked entries to a GuiMallGalleryItemListener. The constructor loads
 * three background bitmaps into static fields, so all instances share them until close releases
 * them. setLocationXY fixes the visible window and setItemsMenuArray sets the column count and
 * derives the row count. updata follows the inherited position and advances the fly-in effect on
 * each frame. Locked entries show a lock overlay instead of their description and cannot be
 * selected, and the selection highlight appears only when blnShowSelectEffect is set.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

public class GuiGridPicUI extends CustomUIForMove {
	private final float menuItemWidth = 80;
	private final float menuItemHeight = 110;
	private float menuX = 0 , menuY = 0 , menuW = 0 , menuH = 0;
	private RectF locationRect = null;
	private float menuMove = 0;
	private float menuTempMove = 0;
	private float moveStep = 3;
	private Paint paint;
	Rect rectFont = new Rect();
	private int rows;
	private int colum;
	private int selectItemIndex;
	private boolean blnShowSelectEffect;
	/**
	 * Set during drawing to whether the highlighted entry is locked, so it reflects the selection
	 * only after a draw.
	 */
	private boolean blnSelectLockState;
	GuiMallGalleryItemListener selectListener;
	/**
	 * Static, so every grid shares one copy; each bitmap is loaded only while its field is still
	 * null, for example after close.
	 */
	private static Bitmap bgMenuItem;
	private static Bitmap bgSelectMenuItem;
	private static Bitmap bgLockMenuItem;
	public static final int EFFECT_NONE = 0;
	public static final int EFFECT_FLY = 1;
	public static final int EFFECT_DROP = 2;
	public ItemsMenu[] itemList = null;
	private int effectMode = EFFECT_NONE;
	private boolean doneEffect;
	private int effectTime;
	
	private float saveDownX, saveDownY;

	public GuiGridPicUI(RectF _locationRect) {
		if (bgMenuItem == null) {
			bgMenuItem = ResourcesPool.CreatBitmap(
					5, "94",
					"ui_menu");
		}
		if (bgSelectMenuItem == null){
			bgSelectMenuItem = ResourcesPool.CreatBitmap(
					5, "27",
					"ui_menu");
		}
		if(bgLockMenuItem == null){
			bgLockMenuItem = ResourcesPool.CreatBitmap(
					5, "151",
					"ui_menu");
		}
		setLocationXY(_locationRect);
		setFocus(true);
		DrawBase.initBitmapNumber();
	}
	
	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setColum(int colum) {
		this.colum = colum;
	}

	public void setEffectMode(int _effectMode) {
		effectMode = _effectMode;
		switch (effectMode) {
		case EFFECT_NONE:
			
			break;

		case EFFECT_FLY:
			doneEffect = false;
			effectTime = 0;
			// The slide starts at locationRect.right and is added to each cell's Y, so the grid
			// rises into place.
			menuMove = locationRect.right;
			break;

		case EFFECT_DROP:
			
			break;
		default:
			break;
		}
	}
	
	public void updataEffectMode() {
		switch (effectMode) {
		case EFFECT_NONE:
			
			break;

		case EFFECT_FLY:
			if(!doneEffect){
				effectTime++;
				// The offset drops by moveStep times t squared over 2 on each frame: with moveStep
				// 3 the first three frames move 1.5, 6 and 13.5 px, then the offset is clamped at
				// 0.
				menuMove -= moveStep * effectTime*effectTime/2;
				if(menuMove < 0){
					menuMove = 0;
					effectTime = 0;
					doneEffect = true;
				}
			}else{
				effectTime = 0;
			}
			break;

		case EFFECT_DROP:
			
			break;
		default:
			break;
		}
	}
	
	public void addOnClickSelectIndexListener(GuiMallGalleryItemListener _selectListener){
		selectListener = _selectListener;
	}

	public void setLocationXY(RectF _locationRect) {
		locationRect = _locationRect;
		// locationRect is the caller's RectF, so this shifts that object 10 px down in place;
		// calling again with the same rect shifts it again.
		locationRect.set(_locationRect.left, _locationRect.top+10, _locationRect.right, _locationRect.bottom+10);
		menuX = locationRect.left;
		menuY = locationRect.top;
		menuW = locationRect.right - locationRect.left;
		menuH = locationRect.bottom - locationRect.top;
		
		setLocationXY(menuX, menuY);
		setmMode(1);
		setDirXY(1);
		// The visible window equals the shifted location rectangle.
		setEyeRect((int)menuX, (int)menuY, (int)menuW, (int)menuH);
	}
	
	public void setItemsMenuArray(ItemsMenu[] _itemList, int colum) {
		// A null array leaves the current items in place. colum must be positive and every entry
		// non-null, since each entry loads its resources.
		if (_itemList != null) {
			itemList = _itemList;
			this.colum = colum;
			// Rows round up: 7 items in 3 columns give 2 + 1 = 3 rows and a 240 by 330 content
			// area.
			rows = itemList.length / colum + (itemList.length % colum == 0 ? 0 : 1 );
			if (itemList != null) {
				for (int i = 0; i < itemList.length; i++) {
					itemList[i].initResItems();
				}
			}
			setMyRect(0, 0, colum * 80, rows * 110, true);
		}
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!getFocus()) {
			return;
		}
		canvas.save();
		if (paint == null) {
			paint = new Paint();
		}
		canvas.clipRect(locationRect);
		if(itemList != null){
			// Every cell of the rows by colum grid gets a background, even past the last item;
			// with 7 items in 3 columns, cell (2,1) is index 7 and shows only the background.
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < colum; j++) {
					drawIItem(canvas , i, j);
				}
			}
		}
		canvas.restore();
	}

	private void drawIItem(Canvas canvas , int rowsCurrent , int columCurrent) {
		int index = colum * rowsCurrent + columCurrent;
		float menuItemX = menuX + columCurrent * menuItemWidth ;
		// Row-major placement, with the scroll offset applied to Y and a fixed 10 px top margin.
		float menuItemY = menuY + menuMove + rowsCurrent * menuItemHeight + 10;
		if (bgMenuItem != null) {
			canvas.drawBitmap(bgMenuItem,menuItemX, menuItemY, paint);
		}
		if(itemList != null){
			if(itemList.length > index){
				ItemsMenu item = itemList[index];
				if(item != null){
					if(paint == null){
						paint = new Paint();
						paint.reset();
						paint.setAntiAlias(true);
						paint.setColor(0xff8b4513);
						paint.setStyle(Paint.Style.FILL);
						paint.setStrokeWidth(2);
						paint.setTextSize(18);
					}
					if(item.imgTitleIcon != null){
						float titleWX = menuItemX+(bgMenuItem.getWidth()-item.imgTitleIcon.getWidth())/2;
						float titleWY = menuItemY+5;
						canvas.drawBitmap(item.imgTitleIcon, titleWX, titleWY, paint);
					}
					// Unlocked entries show their description; locked ones get the lock background
					// and a lock icon centred 10 px above the cell's bottom edge.
					if(item.bitmapLock == null){
								if(item.describe != null){
									paint.getTextBounds(item.describe, 0, item.describe.length(), rectFont);
									float describeWX = menuItemX +(bgMenuItem.getWidth() - rectFont.width())/2;
									float describeWY = menuItemY +76;
									DrawBase.drawText(canvas, item.describe, describeWX, describeWY, 13,0xff444444,5);
								}
							}else{
								float lockIconWX = menuItemX +(bgMenuItem.getWidth() - item.bitmapLock.getWidth())/2;
								float lockIconWY = menuItemY +bgMenuItem.getHeight() - item.bitmapLock.getHeight() - 10;
								if(bgLockMenuItem != null)
									canvas.drawBitmap(bgLockMenuItem, menuItemX, menuItemY, paint);
								if(item != null)
									if(item.bitmapLock!=null)
										canvas.drawBitmap(item.bitmapLock, lockIconWX, lockIconWY, paint);
							}
					
							// The highlight is drawn 3 px left of and 5 px above the cell at
							// selectItemIndex.
							if(isBlnShowSelectEffect()){
								if(selectItemIndex == index){
									if(bgSelectMenuItem != null)
										canvas.drawBitmap(bgSelectMenuItem, menuItemX-3, menuItemY-5, paint);
									if(item.bitmapLock != null ){
										setBlnSelectLockState(true);
									}else{
										setBlnSelectLockState(false);
									}
								}
					}
				}	
			}
		}
	}

	public void updata() {
		super.updata();
		if (!getFocus()) {
			return;
		}
		menuX = px; menuY = py;
		// The fly-in advances here on every frame while the grid has focus.
		updataEffectMode();
	}

	public boolean getFocus() {
		return super.getFocus();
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

	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		boolean bool = super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX = mouseX;
		saveDownY = mouseY;
		menuTempMove = menuMove;
		return bool;
	};
	
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventMove(event, mouseX, mouseY);
		if(!getFocus()){
			return false;
		}
		return false;
	};
	
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,float mouseY) {
		boolean bool = super.onTouchEventPointerDown(event, mouseX, mouseY);
		return bool;
	};
	
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		if(!getFocus()){
			return bool;
		}
		// A release within 10 px sideways of the press is treated as a tap.
		float dist = mouseX -saveDownX;
		if(dist >= -10 && dist <= 10){
			onClickSelectMenuIndex(mouseX, mouseY);	
		}
		return bool;
	}
	
	public void onClickSelectMenuIndex(float mouseX, float mouseY) {
		// Uses the press point, not the release point, to check that the tap started inside the
		// visible window.
		if(eyeRect.contains(saveDownX, saveDownY)){
			float y = menuY + menuMove;
			float x = menuX;
			int _row = (int)((mouseY - y)/menuItemHeight);
			int _colum = (int)((mouseX - x)/menuItemWidth);
			// With no scroll, a tap 170 px right of and 230 px below the origin gives column 2,
			// row 2, so with 3 columns the index is 3 times 2 plus 2, which is 8.
			int selectIndex = colum*_row+_colum;
			if(itemList != null && _row >= 0 && selectIndex >= 0 && selectIndex < itemList.length){
				ItemsMenu item = itemList[selectIndex];
				if(item != null ){
					// Locked entries are ignored; only unlocked ones notify the listener and
					// become selectItemIndex.
					if(item.bitmapLock == null){
						selectListener.onClickSelectIndex(selectIndex);
						selectItemIndex = selectIndex;
					}
				}
			}
		}
	}

	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}
	
	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}

	/**
	 * Recycles the normal and selected backgrounds and clears the static bitmap fields that were
	 * not already recycled, so the next grid reloads them; the item list and location rectangle
	 * are also dropped.
	 */
	public void close() {
		if(bgMenuItem != null){
			if(!bgMenuItem.isRecycled()){
				bgMenuItem.recycle();
				bgMenuItem = null;
			}	
		}
		if(bgSelectMenuItem != null){
			if(!bgSelectMenuItem.isRecycled()){
				bgSelectMenuItem.recycle();
				bgSelectMenuItem = null;
			}	
		}
		if(bgLockMenuItem != null){
			if(!bgLockMenuItem.isRecycled()){
				bgLockMenuItem = null;
			}	
		}
		itemList = null;
		locationRect = null;
		System.gc();
	}

	public boolean isBlnShowSelectEffect() {
		return blnShowSelectEffect;
	}

	public void setBlnShowSelectEffect(boolean blnShowSelectEffect) {
		this.blnShowSelectEffect = blnShowSelectEffect;
	}

	public boolean isBlnSelectLockState() {
		return blnSelectLockState;
	}

	public void setBlnSelectLockState(boolean blnSelectLockState) {
		this.blnSelectLockState = blnSelectLockState;
	}
}

/*
 * Shows a horizontally scrolling, two-row strip of friend entries on a shared tile background and
 * reports which entry was tapped. Items are laid out column by column: even indices go in the top
 * row and odd indices in the bottom row, so the content width is the column count times the tile
 * width. setItemsMenuArray loads the entries and resizes the scroll area. draw paints each slot
 * shifted by menuMove, and the touch handlers turn a short tap into an index passed to the
 * registered GuiFriendItemListener. setLocationXY must be called before EFFECT_FLY is enabled, and
 * the caller drives the fly-in by calling updataEffectMode.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

public class GuiFriendItem extends CustomUIForMove {
	private int colum , row;
	private float menuX = 0 , menuY = 0 , menuW = 0 , menuH = 0;
	private RectF locationRect = null;
	private float menuMove = 0;
	private float menuTempMove = 0;
	private float moveStep = 5;
	private Paint paint;
	private Rect rectFont;
	private int selectItemIndex;
	GuiFriendItemListener selectListener;
	public static final int EFFECT_NONE = 0;
	public static final int EFFECT_FLY = 1;
	public static final int EFFECT_DROP = 2;
	public ItemsMenu[] itemList = null;
	private int effectMode = EFFECT_NONE;
	private boolean doneEffect;
	private int effectTime;
	/**
	 * Touch phase markers; currentEvent holds the last phase so onTouchEventUp can tell a tap from
	 * a drag.
	 */
	private byte currentEvent = -1;
	private byte currentUp = 2;
	private byte currentMove = 1;
	private byte currentDown = 0;
	private float saveDownX, saveDownY;

	private int defaultItemLenth = 0;
	/**
	 * Count of entries last passed to setItemsMenuArray, or -1 after a null array; taps at or
	 * beyond this index are ignored.
	 */
	private int dataLenth = -1;
	private String tipInfo;
	/**
	 * Tile bitmap for every slot; its size sets the cell size in the constructor, with a fixed
	 * fallback size when it fails to load.
	 */
	private Bitmap menuItemBg = ResourcesPool.CreatBitmap(5, "43", "ui_menu");
	private final float menuItemWidth;
	private final float menuItemHeight;
	public static final  byte itmeType_attackPlayer = 1;
	private byte itemType;


	public byte getItemType() {
		return itemType;
	}

	public void setItemType(byte itemType) {
		this.itemType = itemType;
	}

	public int getDefaultItemLenth() {
		return defaultItemLenth;
	}

	/**
	 * Replaces the items with an empty array of this size and sizes the area for
	 * defaultItemLenth/2 columns, rounded down, so 7 gives 3 columns of two rows.
	 */
	public void setDefaultItemLenth(int defaultItemLenth) {
		this.defaultItemLenth = defaultItemLenth;
		itemList = null;
		itemList = new ItemsMenu[defaultItemLenth];
		int dataLen = defaultItemLenth/2;
		if (itemList != null) {
			setMyRect(0, 0, (int)(dataLen * menuItemWidth) , (int)(2 * menuItemHeight), true);
		}
	}

	public float getMenuItemWidth() {
		return menuItemWidth;
	}

	public float getMenuItemHeight() {
		return menuItemHeight;
	}

	public GuiFriendItem() {
		if (menuItemBg != null) {
			menuItemWidth = menuItemBg.getWidth();
			menuItemHeight = menuItemBg.getHeight();
		} else {
			menuItemWidth = 128;
			menuItemHeight = 127;
		}

		// defaultItemLenth is still 0 here, so the list starts empty and draw shows tipInfo if it
		// is set.
		itemList = new ItemsMenu[defaultItemLenth];
		setFocus(true);
		if (paint == null) {
			paint = new Paint();
		}
		if (rectFont == null) {
			rectFont = new Rect();
		}
		int dataLen = defaultItemLenth/2;
		if (itemList != null) {
			setMyRect(0, 0, (int)(dataLen * menuItemWidth) , (int)(2 * menuItemHeight), true);
		}
	}
	
	public String getTipInfo() {
		return tipInfo;
	}

	public void setTipInfo(String tipInfo) {
		this.tipInfo = tipInfo;
	}

	public void setEffectMode(int _effectMode) {
		effectMode = _effectMode;
		switch (effectMode) {
		case EFFECT_NONE:
			
			break;

		case EFFECT_FLY:
			doneEffect = false;
			effectTime = 0;
			// The strip starts shifted right by locationRect.right, so setLocationXY must have
			// been called first.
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
				// The offset shrinks by moveStep times t squared over 2 on each call, so the slide
				// speeds up: with moveStep 5 the strip moves 2.5, 10 and 22.5 px on the first
				// three calls, then is clamped at 0 and the effect ends.
				menuMove -= moveStep * effectTime*effectTime/2;
				if(menuMove < 0){
					menuMove = 0;
					effectTime = 0;
					doneEffect = true;
				}
			}
			break;

		case EFFECT_DROP:
			
			break;
		default:
			break;
		}
		if(doneEffect){
			
		}
	}
	
	public void addOnClickSelectIndexListener(GuiFriendItemListener _selectListener){
		selectListener = _selectListener;
	}
	
	/**
	 * A null array clears the items and blocks every tap. An array shorter than defaultItemLenth
	 * is copied into a new array; otherwise the caller's array is kept as is. Each non-null entry
	 * loads its friend resources.
	 */
	public void setItemsMenuArray(ItemsMenu[] _itemList) {
		if(_itemList == null){
			itemList = null;
			dataLenth = -1;
		}else {
			if (itemList == null) {
				itemList = new ItemsMenu[defaultItemLenth];
			}
			int dataLength = _itemList.length;
			dataLenth = dataLength;
				if (dataLength < defaultItemLenth) {
					itemList = new ItemsMenu[dataLength];
					for (int i = 0; i < dataLength; i++) {
						itemList[i] = _itemList[i];
						if (itemList[i] != null) {
							itemList[i].initResItemsFriends();
						}
					}
				} else {
					itemList = _itemList;
					for (int i = 0; i < dataLength; i++) {
						if (itemList[i] != null) {
							itemList[i].initResItemsFriends();
						}
					}
				}
				int dataLen;
			if(dataLength == -1){
				dataLen = defaultItemLenth/2;
			}else{
				// The column count is the entry count halved and rounded up, so 5 entries need 3
				// columns and the scroll area is 3 tiles wide and 2 tiles high.
				if(dataLength%2 >0){
					dataLen = dataLength/2 + 1;
				}else{
					dataLen = dataLength/2;
				}
			}			
			if(dataLenth == -1){
				setMyRect(0, 0, (int)(dataLen * menuItemWidth) , (int)(menuItemHeight*2), true);
			}else{
				setMyRect(0, 0, (int)(dataLen * menuItemWidth) , (int)(menuItemHeight*2), true);
			}
		}
	}

	public void setLocationXY(RectF _locationRect) {
		locationRect = _locationRect;
		menuX = locationRect.left;
		menuY = locationRect.top;
		menuW = locationRect.right - locationRect.left;
		menuH = locationRect.bottom - locationRect.top;
		
		setLocationXY(menuX, menuY);
		setmMode(1);
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!getFocus()) {
			return;
		}
		canvas.save();
		// eyeRect is the inherited visible window; slots scrolled outside it are cut off.
		canvas.clipRect(eyeRect);
		if(itemList != null){
			for (int i = 0; i < itemList.length; i++) {
				drawGalleryItem(canvas, i);
			}
		}
		canvas.restore();

		// The tip text appears only when there is nothing to list.
		if(tipInfo != null && (itemList == null || (itemList != null && itemList.length <= 0))){
			DrawBase.drawText(canvas, tipInfo, menuX + 20 , menuY + menuItemHeight/2 , 30 , 0xff000000 , 5);
		}
		
	}

	private void drawGalleryItem(Canvas canvas , int index) {
		if (paint == null) {
			paint = new Paint();
		}
		
		// Column-major placement: index 5 gives column 2, row 1, so x = menuX + menuMove + 2 tiles
		// and y = menuY + 1 tile.
		float x = menuX + menuMove + menuItemWidth * (index / 2);
		float y = menuY + menuItemHeight * (index % 2) ;
		int menuWW = 60;
		if (menuItemBg != null) {
			canvas.drawBitmap(menuItemBg, x, y, paint);
			menuWW = menuItemBg.getWidth();
		}
		ItemsMenu item = itemList[index];
		if(item != null){
			if(item.bitmapLock!=null){
				canvas.drawBitmap(item.bitmapLock, x+2, y+3, paint);
			}
			if (item.imgTitleIcon != null) {
				// Centres the icon in the tile; menuWW falls back to 60 when there is no tile
				// bitmap. The width difference uses integer division, so 128 minus 75 gives an
				// offset of 26.
				float iconX = x + (menuWW - item.imgTitleIcon.getWidth()) / 2;
				float iconY = y + 17;
				// When isOnline is 1, a zero-saturation colour matrix draws the icon in grey.
				if (item.isOnline == 1) {
					ColorMatrix cm = new ColorMatrix();
					cm.setSaturation(0);
					ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
					paint.setColorFilter(cf);
				}
				canvas.drawBitmap(item.imgTitleIcon, iconX , iconY , paint);
				// Clears the grey filter so it does not tint the text drawn next.
				paint.reset();
			}
			if (item.describe != null) {
				paint.setColor(0xff8b1a1a);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(30);
				paint.setTextSize(10);
				// rectFont is reused to measure each string so the text can be centred in the
				// tile.
				paint.getTextBounds(item.describe, 0, item.describe.length(), rectFont);
				float menuWX = x +(menuWW - rectFont.width())/2;
				float menuWY = y +95;
				canvas.drawText(item.describe , menuWX, menuWY, paint);
			}
			if (item.titleName != null) {
				paint.setColor(0xff8b1a1a);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(3);
				paint.setTextSize(15);
				paint.getTextBounds(item.titleName, 0, item.titleName.length(), rectFont);
				float titleNameWX = x +(menuWW - rectFont.width())/2;
				float titleNameWY = y +110;
				canvas.drawText(item.titleName , titleNameWX, titleNameWY, paint);
			}
		}
		
	}

	public void updata() {
		super.updata();
		if (!getFocus()) {
			return;
		}
		// Keeps the drawing origin in step with the inherited px/py position on each frame.
		menuX = px; menuY = py;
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
		currentEvent = currentDown;
		return bool;
	}

	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		boolean bool = super.onTouchEventMove(event, mouseX, mouseY);
		if (1 == getItemType()) {

		}

		return bool;
	}

	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,float mouseY) {
		boolean bool = super.onTouchEventPointerDown(event, mouseX, mouseY);
		currentEvent = currentDown;
		return bool;
	}

	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		if(!getFocus()){
			return bool;
		}
		// A release counts as a tap only if the last phase was not a move and the finger moved at
		// most 10 px sideways from the press.
		if(currentEvent!=currentMove){
			float dist = mouseX -saveDownX;
			if(dist >= -10 && dist <= 10){
				onClickSelectMenuIndex(mouseX, mouseY);	
			}
			currentEvent = currentUp;
		}
		return bool;
	}
	
	public void onClickSelectMenuIndex(float mouseX, float mouseY) {
		if(!eyeRect.contains(mouseX, mouseY))
			return;
		if(itemList!=null){
			float x = menuX + menuMove;
			float y = menuY;
			// Reverses the drawing layout: with 128 by 127 tiles, a touch 300 px right of and 130
			// px below the origin gives column 2, row 1, index 5.
			int selectIndexX = (int) ((mouseX - x) / menuItemWidth);
			int selectIndexY = (int) ((mouseY - y) / menuItemHeight);

			int selectIndex = (selectIndexX)*2+selectIndexY;

			if(mouseX > x && selectIndex >= 0 && selectIndex < itemList.length ){
				// Empty trailing slots beyond the loaded entries neither fire the listener nor
				// change the selection.
				if(dataLenth > selectIndex){
				if (selectListener != null) {
					selectListener.onClickSelectIndex(selectIndex);
				}
				selectItemIndex = selectIndex;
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
	 * Recycles the tile bitmap and drops every reference; System.gc then requests collection of
	 * what was released.
	 */
	public void close() {
		paint = null;
		rectFont = null;
		locationRect = null;
		if(menuItemBg != null){
			if(!menuItemBg.isRecycled())
				menuItemBg.recycle();
			menuItemBg = null;
		}
		itemList = null;
		selectListener = null;
		System.gc();
	}
}

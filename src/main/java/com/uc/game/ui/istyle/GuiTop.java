/*
 * Draws a clipped, vertically stacked list of rows inside a rounded frame and reports taps on rows
 * to a GuiFriendItemListener. Each row shows an icon, a numbered name, a signature and a score.
 * setLocationXY(RectF) fixes the visible window, the 522 x 60 row size and the move mode. It must
 * come before setItemsMenuArray, which sizes the movable rect from those row dimensions. draw and
 * onClickSelectMenuIndex both lay rows out from menuX/menuY plus menuMove, and a horizontal drift
 * of at most 10 px between down and up counts as a tap.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

public class GuiTop extends CustomUIForMove {

	private Paint paint = null;

	private RectF roundRect = null;

	// 可滚动的菜单
	private float menuX = 0;

	private float menuY = 0;

	private float menuW = 0;

	private float menuH = 0;

	private float menuItemWidth;

	private float menuItemHeight;

	private RectF locationRect = null;

	private float menuMove = 0;

	private float moveStep = 3;

	private Rect rectFont;// 区域

	public GuiTop() {
		// defaultItemLenth is still 0 here, so the list starts as an empty array and draw shows
		// the red notice text until items are set.
		itemList = new ItemsMenu[defaultItemLenth];
		setFocus(true);
		if (rectFont == null) {
			rectFont = new Rect();
		}
		roundRect = new RectF();
	}

	GuiFriendItemListener selectListener;

	public void addOnClickSelectIndexListener(GuiFriendItemListener listener) {
		selectListener = listener;
	}

	/**
	 * A null array becomes an empty list of defaultItemLenth entries; otherwise each non-null item
	 * has initResItems called before it is drawn.
	 */
	public void setItemsMenuArray(ItemsMenu[] m) {
		if (m == null) {
			itemList = new ItemsMenu[defaultItemLenth];
		} else if (m.length < defaultItemLenth) {
			itemList = new ItemsMenu[defaultItemLenth];
			for (int i = 0; i < m.length; i++) {
				itemList[i] = m[i];
				if (itemList[i] != null) {
					itemList[i].initResItems();
				}
			}
		} else {
			itemList = m;
			for (int i = 0; i < itemList.length; i++) {
				if (itemList[i] != null) {
					itemList[i].initResItems();
				}
			}
		}
		// 初始化移动方向
		setDirXY(1);
		// The movable rect is the list's full size, built from the row size set in
		// setLocationXY(RectF); before that call both sizes are 0. For example, 5 items give 2610
		// x 300.
		setMyRect(0, 0, (int) (itemList.length * menuItemWidth),
				(int) (itemList.length * menuItemHeight), true);
	}

	/**
	 * For r = (100, 100, 622, 500) the list window becomes x 100, y 110, width 522 and height 380,
	 * leaving 10 px at the top and bottom.
	 */
	public void setLocationXY(RectF r) {
		locationRect = r;
		menuX = locationRect.left;
		menuY = locationRect.top + 10;
		menuW = locationRect.right - locationRect.left;
		menuH = (locationRect.bottom - locationRect.top) - 20;
		menuItemWidth = 522;
		menuItemHeight = 60;
		setLocationXY(locationRect.left, locationRect.top + 10);
		setLocationXY(menuX, menuY);
		setmMode(1);// 设置移动模式
		setEyeRect((int) menuX, (int) menuY, (int) menuW, (int) menuH);
	}

	@Override
	public void draw(Canvas g) {
		super.draw(g);
		if (getFocus()) {// isFocus
			// Clipping with REPLACE limits both the frame and the rows to eyeRect, and restore
			// removes the clip afterwards.
			g.save();
			g.clipRect(eyeRect.left, eyeRect.top, eyeRect.right, eyeRect.bottom,
					Region.Op.REPLACE);
			// paint is created on the first focused draw, and drawGalleryItem relies on it being
			// set by this point.
			if (paint == null) {
				paint = new Paint();
				paint.setAntiAlias(true);
			}
			if (roundRect != null) {
				paint.setColor(0xffffe4b5);
				paint.setStyle(Style.FILL);
				paint.setStrokeWidth(3);
				// The frame rectangle is rebuilt from eyeRect each frame; drawGalleryItem then
				// reuses the same object for every row.
				roundRect = new RectF(eyeRect);
				g.drawRoundRect(roundRect, 10, 10, paint);
				paint.setStyle(Style.STROKE);
				paint.setColor(Color.DKGRAY);
				g.drawRoundRect(roundRect, 12, 12, paint);
			}
			if (itemList == null || itemList.length == 0) {
				DrawBase.drawText(g, "未获取到排行榜！", 220, 200, 30, 0xffff0000, 5);
			} else {
				for (int i = 0; i < itemList.length; i++) {
					drawGalleryItem(g, i);
				}
			}
			g.restore();
		}
	}

	private int selectItemIndex;

	// 画里面的对象

	private void drawGalleryItem(Canvas g, int index) {
		// A row's top is menuY + menuMove + index × 60, so row 2 with menuY 110 and no offset
		// starts at 230; its rounded box is inset 15 px at the sides and 3 px at the top and
		// bottom.
		float dx = menuX;
		float dy = menuY + menuMove + (index * menuItemHeight);
		if (roundRect != null) {
			// The last tapped row is filled in a lighter colour.
			if (selectItemIndex == index) {
				paint.setColor(0xffffffe0);
			} else {
				paint.setColor(0xffffe4b5);
			}
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(3);
			roundRect.set(dx + 15, dy + 3, dx + menuItemWidth - 15, dy
					+ menuItemHeight - 3);
			g.drawRoundRect(roundRect, 10, 10, paint);
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.DKGRAY);
			g.drawRoundRect(roundRect, 12, 12, paint);
		}
		ItemsMenu itemMenu = itemList[index];
		if (itemMenu != null) {
			if (itemMenu.imgTitleIcon != null) {
				float na1 = dx + 20;
				float oa1 = dy + 2;
				g.drawBitmap(itemMenu.imgTitleIcon, na1, oa1, paint);
			}
			if (itemMenu.titleName != null && !itemMenu.titleName.equals("")) {
				paint.setColor(0xff8b1a1a);
				paint.setStyle(Style.FILL);
				paint.setStrokeWidth(3);
				paint.setTextSize(15);
				paint.getTextBounds(itemMenu.titleName, 0,
						itemMenu.titleName.length(), rectFont);
				float na2 = dx + 100 + 30;
				float oa2 = dy + 50;
				g.drawText("签名：" + itemMenu.titleName, na2, oa2, paint);
			}
			if (itemMenu.info != null) {
				paint.setColor(0xff8b1a1a);
				paint.setStyle(Style.FILL);
				paint.setStrokeWidth(3);
				paint.setTextSize(15);
				paint.getTextBounds(itemMenu.info, 0, itemMenu.info.length(),
						rectFont);
				float na1 = dx + 100;
				float oa1 = dy + 30;
				g.drawText((index + 1) + ".  名字：" + itemMenu.info, na1, oa1,
						paint);
			}
			if (itemMenu.describe != null) {
				paint.setColor(0xff8b1a1a);
				paint.setStyle(Style.FILL);
				paint.setStrokeWidth(30);
				paint.setTextSize(15);
				paint.getTextBounds("分数：" + itemMenu.describe, 0,
						itemMenu.describe.length(), rectFont);
				paint.setStyle(Style.FILL);
				// The score's x is the row's right edge minus the width from getTextBounds minus
				// 100.
				DrawBase.drawText(g, "分数：" + itemMenu.describe, dx
						+ menuItemWidth - rectFont.width() - 50-50, dy + 30, 15,
						0xff8b1a1a, 5);
			}
		}

	}

	private byte currentEvent = 0;

	private byte currentUp = 0;

	private byte currentMove = 0;

	private byte currentDown = 0;

	@Override
	public void updata() {
		super.updata();
		if (getFocus()) {
			// While focused, menuX and menuY are overwritten from the inherited px and py on each
			// update, and draw and the tap test read them.
			menuX = px;
			menuY = py;
		}// 手势控制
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

	private float saveDownX;
	private float saveDownY;
	private int defaultItemLenth = 0;// 默认选项数量
	public ItemsMenu[] itemList = null;

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean bln = super.onTouchEventDown(event, x, y);
		saveDownX = x;
		saveDownY = y;
		currentEvent = currentDown;
		return bln;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		super.onTouchEventMove(event, x, y);
		if ((y - saveDownY) >= 10) {
		} else {
		}
		currentEvent = currentMove;
		// Always reports the move as unhandled, whatever the base class returned.
		return false;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean bln = super.onTouchEventPointerDown(event, x, y);
		currentEvent = currentDown;
		return bln;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean bln = super.onTouchEventUp(event, x, y);
		// Taps are ignored while unfocused, and only horizontal drift is checked for the 10 px tap
		// test.
		if (getFocus()) {
			float tempX = x - saveDownX;
			if (tempX >= -10 && tempX <= 10) {
				onClickSelectMenuIndex(x, y);
			}
			currentEvent = currentUp;
		}
		return bln;
	}

	public void onClickSelectMenuIndex(float x, float y) {
		// The down point must lie inside the list window, but the row index comes from the up y.
		// With menuY 110 and menuMove 0, y 250 gives (250 − 110) / 60 = 2.33, which is row 2. The
		// cast truncates toward zero, so a point just above the first row also gives 0.
		if (saveDownX > menuX && saveDownX < menuX + menuW
				&& saveDownY > menuY && saveDownY < menuY + menuH) {
			int index = -1;
			if (itemList != null) {
				float tempY = menuY + menuMove;
				index = (int) ((y - tempY) / menuItemHeight);
				if (x > menuX && index >= 0 && index < itemList.length) {
					if (selectListener != null) {
						selectListener.onClickSelectIndex(index);
					}
				}
				// The highlight index is stored even when it is out of range or no listener is
				// set; an out-of-range value highlights no row.
				selectItemIndex = index;
			}
		}
	}

	@Override
	public void setFocus(boolean isFocus) {
		super.setFocus(isFocus);
	}

	@Override
	public void setFullScreen(boolean isFullScreen) {
		super.setFullScreen(isFullScreen);
	}

	@Override
	public void close() {
		paint = null;
		rectFont = null;

		roundRect = null;
		locationRect = null;
		itemList = null;

		selectListener = null;
		System.gc();
	}

}

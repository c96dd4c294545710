/*
 * Shows a vertical list of ItemsMenu entries in a clipped window, in one of three styles: image
 * background, rounded rectangle, or hero picker with a frame, title and close bitmap. It reports
 * taps to an OnClickCustomListener as an item index or as cloeButton. A constructor fixes the
 * style and, through setLocationXY, the row pitch, the clip window and the touch rectangle. draw
 * paints each item offset from buttonMenuX/Y, which updata copies from the inherited px/py, so
 * items can move while the window stays put. A tap is a touch-up within 10 pixels of its
 * touch-down, and the item is chosen from the touch-up's y.
 */
package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.uc.animation.QSprite;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;

public class GuiButtonList extends CustomUIForMove {

	private RectF showRect = null;
	private Paint paint;
	private Bitmap close;

	private final float menuItemWidth = 177;
	/**
	 * Evaluates to 47. menuPadding is still 0 when field initializers run, and later assignments
	 * to menuPadding don't change this value.
	 */
	private final float menuItemHeight = 47 + this.menuPadding;
	private float saveDownX;
	private float saveDownY;

	/**
	 * Clip window in screen coordinates. It is set only in setLocationXY, so it stays fixed when
	 * updata moves buttonMenuX/Y.
	 */
	private float showMenuX = 0;
	private float showMenuY = 0;
	private float showMenuW = 0;
	private float showMenuH = 0;
	private int textSize = 28;
	private float buttonMenuX;
	private float buttonMenuY;
	private float buttonMenuW;
	private float buttonMenuH;
	private int selectItemIndex;
	public ItemsMenu[] itemList = null;
	OnClickCustomListener selectListener;
	private Bitmap menuSelectBuffer = null;
	private Canvas menuSelectCavnas = null;
	private Bitmap menuUnSelectBuffer = null;
	private Canvas menuUnSelectCavnas = null;
	private float menuMove = 0;
	private float menuTempMove = 0;
	/**
	 * Gap below each item. It is added to the row pitch in setLocationXY and subtracted from the
	 * sysStyle rectangle and text centring.
	 */
	private int offY;
	private float menuPadding;
	private float locationX;
	private float locationY;
	private int Sstyle;
	private QSprite chooseBack;
	private QSprite bgButtionItemSprite;
	/**
	 * Style codes 0, 1 and 2, compared against Sstyle when drawing.
	 */
	public static int imgStyle = 0;
	public static int sysStyle = imgStyle + 1;
	public static int heroList = sysStyle + 1;
	private float menuChooseHeroWidht;
	private float menuChooseHeroHeight;
	public static int cloeButton = -1;// 关闭或者取消按钮

	/**
	 * Lays out only sysStyle and heroList. Any other style never calls setLocationXY, so showRect
	 * stays null unless setShowRect is called.
	 */
	public GuiButtonList(ItemsMenu[] itemsMenuArray, float _x, float _y,
			float _w, float _h, float showMenuWight, float showMenuHight,
			int style) {

		Sstyle = style;
		setFocus(true);
		setItemsMenuArray(itemsMenuArray);
		if (style == sysStyle) {
			offY = 10;
			menuPadding = 0;
			setLocationXY(_x, _y, _w, _h, showMenuWight, showMenuHight, style);
		} else if (style == heroList) {
			if (chooseBack == null) {
				chooseBack = ResourcesPool.CreatQsprite(0, "fightui_back",
						new String[] { "136" }, "ui_menu");
				chooseBack.setAnimation(0);
			}
			if (bgButtionItemSprite == null) {
				bgButtionItemSprite = ResourcesPool.CreatQsprite(0,
						"fightui_choose", new String[] { "137", "138" },
						"ui_menu");
				bgButtionItemSprite.setAnimation(0);
			}
			if (close == null) {
				close = ResourcesPool.CreatBitmap("25", "ui_menu");
			}
			menuChooseHeroWidht = 288;
			menuChooseHeroHeight = 93;

			// Frame 0 (selected) and frame 1 (unselected) of the item background are rendered once
			// into offscreen bitmaps, so drawButtonItem only blits them. The bitmaps are square,
			// with the width as both sides.
			this.menuSelectBuffer = Bitmap.createBitmap(
					(int) menuChooseHeroWidht, (int) menuChooseHeroWidht,
					Bitmap.Config.ARGB_8888);
			this.menuSelectCavnas = new Canvas(
					this.menuSelectBuffer);
			bgButtionItemSprite.setFrame(0);
			bgButtionItemSprite.drawAnimation(menuSelectCavnas, 0, 0, paint);
			this.menuUnSelectBuffer = Bitmap.createBitmap(
					(int) menuChooseHeroWidht, (int) menuChooseHeroWidht,
					Bitmap.Config.ARGB_8888);
			this.menuUnSelectCavnas = new Canvas(
					this.menuUnSelectBuffer);
			bgButtionItemSprite.setFrame(1);
			bgButtionItemSprite.drawAnimation(menuUnSelectCavnas, 0, 0, paint);
			setLocationXY(_x, _y, menuChooseHeroWidht, menuChooseHeroHeight,
					showMenuWight, showMenuHight, style);
         }

	}

	/**
	 * Builds an imgStyle list only: items are 177 wide with a 47-pixel pitch in a window 177 wide
	 * and showMenuHight tall. Any other style gets no layout.
	 */
	public GuiButtonList(ItemsMenu[] itemsMenuArray, float _x, float _y,
			float showMenuHight, int style) {
		Sstyle = style;
		setFocus(true);
		setItemsMenuArray(itemsMenuArray);
		if (style == imgStyle) {
			menuPadding = 6;
			if (bgButtionItemSprite == null) {
				bgButtionItemSprite = ResourcesPool.CreatQsprite(0,
						"ui_long_button_bg", new String[] { "33", "32" }, "ui");
				bgButtionItemSprite.setAnimation(0);
			}
			this.menuSelectBuffer = Bitmap.createBitmap(
					(int) menuItemWidth, (int) menuItemHeight,
					Bitmap.Config.ARGB_8888);
			this.menuSelectCavnas = new Canvas(
					this.menuSelectBuffer);
			bgButtionItemSprite.setFrame(0);
			bgButtionItemSprite.drawAnimation(menuSelectCavnas, 0, 0, paint);
			this.menuUnSelectBuffer = Bitmap.createBitmap(
					(int) menuItemWidth, (int) menuItemHeight,
					Bitmap.Config.ARGB_8888);
			this.menuUnSelectCavnas = new Canvas(
					this.menuUnSelectBuffer);
			bgButtionItemSprite.setFrame(1);
			bgButtionItemSprite.drawAnimation(menuUnSelectCavnas, 0, 0, paint);
			setLocationXY(_x, _y, menuItemWidth, menuItemHeight, menuItemWidth,
					showMenuHight, style);
        }	
		}

	/**
	 * Coordinates are relative to locationX/Y. The touch handlers subtract the location before
	 * testing.
	 */
	public void setShowRect(int x, int y, int w, int h) {
		this.showRect = new RectF(x, y, x + w, y + h);
	}

	public void setShowRect(RectF rect) {
		if (rect != null) {
			this.showRect = rect;
		}
	}

	public void setOnClickListener(OnClickCustomListener _selectListener) {
		selectListener = _selectListener;
	}

	/**
	 * Both branches store the same values, since buttonMenuX/Y equal locationX/Y here. The pitch
	 * buttonMenuH is offY plus the item height: sysStyle with _h 60 gives 70, and heroList gives 0
	 * + 93.
	 */
	public void setLocationXY(float _x, float _y, float _w, float _h,
			float showMenuWht, float showMenuHht, int style) {
		if (style == heroList) {
			locationX = _x;
			locationY = _y;
			buttonMenuX = locationX;
			buttonMenuY = locationY;
			buttonMenuW = _w;
			buttonMenuH = offY + _h;
			this.setShowRect(0, 0, (int) showMenuWht, (int) showMenuHht);
			showMenuX = locationX;
			showMenuY = locationY;
			showMenuW = showMenuWht;
			showMenuH = showMenuHht;
			this.setLocationXY(buttonMenuX, buttonMenuY);
			this.setEyeRect((int) buttonMenuX, (int) buttonMenuY,
					(int) showMenuW, (int) showMenuH);
			this.setmMode(1);
			this.setDirXY(1);
		} else {
			locationX = _x;
			locationY = _y;
			buttonMenuX = locationX;
			buttonMenuY = locationY;
			buttonMenuW = _w;
			buttonMenuH = offY + _h;
			this.setShowRect(0, 0, (int) showMenuWht, (int) showMenuHht);
			showMenuX = locationX;
			showMenuY = locationY;
			showMenuW = showMenuWht;
			showMenuH = showMenuHht;
			this.setLocationXY(locationX, locationY);
			this.setEyeRect((int) locationX, (int) locationY, (int) showMenuW,
					(int) showMenuH);
			this.setmMode(1);
			this.setDirXY(1);
		}
	}

	/**
	 * Every entry has its resources initialised, so no entry may be null. The inherited content
	 * rectangle is always 177 wide and len*47 tall (five items give 235), whatever the style.
	 */
	public void setItemsMenuArray(ItemsMenu[] menuArray) {
		itemList = menuArray;
		if (menuArray != null) {
			for (int i = 0; i < menuArray.length; i++) {
				menuArray[i].initResItems();
			}
		}
		int len = menuArray != null ? menuArray.length : 0;
		setMyRect(0, 0, (int) menuItemWidth, len * (int) menuItemHeight, true);
	}

	@Override
	public void draw(Canvas canvas) {
		if (Sstyle == heroList) {
			if (chooseBack != null) {
				chooseBack
						.drawAnimation(canvas, locationX - 8, locationY - 56);
            }
		}

		canvas.save();
		// paint is created on the first draw. drawButtonItem depends on this, because it is called
		// only from here.
		if (paint == null) {
			paint = new Paint();
		}

		canvas.clipRect(showMenuX, showMenuY, showMenuX + showMenuW, showMenuY
				+ showMenuH);

		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				drawButtonItem(canvas, i);
		}
		}

		canvas.restore();
		// Title and close bitmap are drawn after restore, so they sit outside the clip window. The
		// close rectangle matches the one onTouchEventUp tests.
		if (Sstyle == heroList) {
			DrawBaseNew.drawText(canvas, "选择出战英雄", locationX + 10,
					locationY - 45, 30, 0xff492825, 5);
			if (close == null) {
				close = ResourcesPool.CreatBitmap("25", "ui_menu");
			}
			if (close != null) {
				canvas.drawBitmap(close, locationX + showMenuW
						- close.getWidth(), locationY - close.getHeight() - 2,
						paint);
			}
		}

	}

	private void drawButtonItem(Canvas canvas, int index) {
		ItemsMenu item = itemList[index];
		if (item == null) {
			return;
		}
		float x = buttonMenuX;
		// Row top. For imgStyle, with pitch 47 and padding 6, index 2 lands at buttonMenuY + 94 +
		// 3. menuMove is never reassigned, so any movement comes from buttonMenuY.
		float y = buttonMenuY + menuMove + buttonMenuH * index + menuPadding
				/ 2;
		if (Sstyle == imgStyle) {
			if (bgButtionItemSprite != null) {
				if (index == selectItemIndex) {
					canvas.drawBitmap(menuSelectBuffer, x, y, paint);
				} else {
					canvas.drawBitmap(menuUnSelectBuffer, x, y, paint);
			}
			}
		} else if (Sstyle == sysStyle) {
			// The rectangle is buttonMenuH - offY tall, which leaves an offY gap before the next
			// row.
			RectF oval3 = new RectF(x, y, x + buttonMenuW, y + buttonMenuH
					- offY); // 设置个新的长方形
			// 绘制圆角矩形
			DrawBaseNew.drawRoundRect(canvas, oval3, 10, 10,
					new int[] { 0xfffafae2 }, 100, true);
		} else if (Sstyle == heroList) {
			if (bgButtionItemSprite != null) {
				if (index == selectItemIndex) {
					canvas.drawBitmap(menuSelectBuffer, x, y, paint);
				} else {
					canvas.drawBitmap(menuUnSelectBuffer, x, y, paint);
			}
			}
		}

		if (item.imgTitleIcon != null) {
			float imgTitleIconX = x + 5;
			float imgTitleIconY = y;
			// Centres the icon vertically in the row pitch.
			canvas.drawBitmap(item.imgTitleIcon, imgTitleIconX,
					imgTitleIconY + buttonMenuH / 2 - item.imgTitleIcon.getHeight()/2,
					paint);
		}
		if (item.titleName != null) {
			if (Sstyle == imgStyle) {

				float titleNameX = x + 5;
				float titleNameY = y + 25;
				paint.setColor(0xff8b4500);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(3);
				paint.setTextSize(20);
				canvas.drawText(item.titleName, titleNameX, titleNameY, paint);
			} else if (Sstyle == sysStyle) {
				float titleNameX = x + 5;
				// The baseline sits textSize/2 below the box centre. Pitch 70 and offY 10 give y +
				// 30 - 14 + 28 = y + 44.
				float titleNameY = y + (buttonMenuH - offY) / 2 - textSize / 2
						+ textSize;
				paint.setColor(0xff4f242b);
				paint.setTextSize(textSize);
				canvas.drawText(item.titleName, titleNameX, titleNameY, paint);
			} else if (Sstyle == heroList) {
				// Hero rows draw name and level only when the entry has an icon, since the name is
				// placed 28 pixels right of the icon.
				if (item.imgTitleIcon != null) {
					float titleNameX = x + 5;
					float titleNameY = y + 25;
					paint.setColor(0xff000000);
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeWidth(3);
					paint.setTextSize(20);
					canvas.drawText(item.titleName, titleNameX
							+ item.imgTitleIcon.getWidth() + 28, titleNameY,
							paint);

					int level = item.level;
					// Levels above 100 are shown minus 100, so 105 appears as 5.
					if (level > 100) {
						level = level - 100;
					}
					DrawBaseNew.drawText(canvas, level + "", titleNameX
							+ buttonMenuW - 50, titleNameY - 25
							+ buttonMenuH / 2 - 10, 20, 0xff492825,
							18);

				}
			}

		}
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
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		if (!getFocus()) {

			return false;
		}
		super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX = mouseX;
		saveDownY = mouseY;

		// The down point is made relative to the location before testing. showRect must already be
		// set, which only setLocationXY or setShowRect does. The gesture is claimed only when it
		// starts inside the window.
		if (showRect.contains(saveDownX - locationX, saveDownY - locationY)) {
			menuTempMove = menuMove;
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		if (getFocus()) {
			super.onTouchEventMove(event, mouseX, mouseY);
		}

		// Always returns false, so moves are never reported as consumed.
		return false;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		if (!getFocus()) {

			return false;
		}
		super.onTouchEventUp(event, mouseX, mouseY);
         boolean onTouch = false;
         // close is only created in heroList (in the constructor or in draw), so other styles go
         // straight to tap detection.
         if (close != null) {
                 if (IsPointerDown(mouseX, mouseY, locationX + showMenuW
						- close.getWidth(), locationY - close.getHeight() - 2,
						close.getWidth(), close.getHeight())) {
                     if (selectListener != null) {
                         selectListener.onClickCustom(cloeButton);
                         onTouch = true;
		}
				}
		}
         if (!onTouch) {
		// Tap threshold. Down (100,200) and up (106,208) are exactly sqrt(36+64) = 10 apart, so
		// that pair is not a tap.
		if (fDisTwoPoints(mouseX, mouseY, saveDownX, saveDownY) < 10) {
			return onClickSelectedVerticalMenuIndex(mouseX, mouseY);
		}
         }
		return onTouch;
	}

	/**
	 * Edges count as inside.
	 */
	public static boolean IsPointerDown(float CurPressedX,
			float CurPressedY, float x, float y, float w, float h) {
		if (CurPressedX >= x && CurPressedX <= x + w && CurPressedY >= y
				&& CurPressedY <= y + h) {
			return true;
		}
		return false;
	}
	/**
	 * 计算两点距离
	 */
	public static float fDisTwoPoints(float x1, float y1, float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;

		return FloatMath.sqrt(x * x + y * y);
	}

	public boolean onClickSelectedVerticalMenuIndex(float mouseX, float mouseY) {
		// The window test uses the saved touch-down point, while the row comes from the touch-up
		// y.
		if (showRect.contains(saveDownX - locationX, saveDownY - locationY)) {
			if (itemList == null) {

				return false;
			}
			float y = buttonMenuY + menuMove;
			// Example: buttonMenuY 100, pitch 47 and mouseY 200 give 100/47, truncated to 2. The
			// int cast truncates toward zero, so a y just above the first row also gives 0. The
			// mouseY > y check rejects that case.
			int selectIndex = (int) ((mouseY - y) / buttonMenuH);
			if (mouseY > y && selectIndex >= 0 && selectIndex < itemList.length) {
				// The selection is updated even without a listener, but true is returned only when
				// a listener is notified.
				selectItemIndex = selectIndex;
				if (selectListener != null) {
					selectListener.onClickCustom(selectIndex);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}

	@Override
	public void updata() {
		super.updata();
		// Takes whatever px/py hold after super.updata(), so drawn rows and row hit-testing follow
		// them. The clip window and showRect keep their original place.
		buttonMenuX = px;
		buttonMenuY = py;
	}

}

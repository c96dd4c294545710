/*
 * Draws a vertical list of menu buttons onto a Canvas in one of three styles: image rows,
 * rounded-rectangle text rows, or a hero-choice panel with a backdrop, title and close bitmap.
 * Constructors and setItemData pre-render the selected and unselected row backgrounds into two
 * off-screen bitmaps, so drawing each row only copies one of them. setLocationXY fixes the origin,
 * row pitch and visible area, and draw clips the rows to that area. A touch-down inside the area
 * records the point; a release near it is a tap, which is mapped to a close-button hit (index -1)
 * or a row index and passed to the listener. updata copies the superclass position into the row
 * origin, and close releases every bitmap and sprite.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.ItemsMenu;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

public class GuiButtonListOld extends CustomUIForMove {

	public ItemsMenu[] itemList;
	private Bitmap menuSelectBuffer;// 选中时按钮背景
	private Canvas menuSelectCavnas;
	private Bitmap menuUnSelectBuffer;// 未选中时按钮背景
	private Canvas menuUnSelectCavnas;
	/**
	 * Style codes chained by +1, so imgStyle is 0, sysStyle 1 and heroList 2; Sstyle is compared
	 * against them when drawing.
	 */
	public static int imgStyle = 0;// 图片样式
	public static int sysStyle = imgStyle + 1;// 文字样式
	public static int heroList = sysStyle + 1;// 作战单位选择

	private int Sstyle;// 按钮样式

	/**
	 * Index sent to the listener when the close bitmap is tapped; row indexes start at 0, so it
	 * cannot clash with one.
	 */
	public static int cloeButton = -1;

	private QSprite bgButtionItemSprite;// 按钮背景qsqrite
	private QSprite chooseBack;// 出战单位选择底图
	private Bitmap close;
	/**
	 * Added to every row's y both when drawing and when hit-testing, so drawn rows and tap targets
	 * stay aligned.
	 */
	private float menuMove = 0;
	private float menuTempMove = 0;

	private final float menuItemWidth = 177;// 单个menu item宽度
	private final float menuItemHeight = 47;// 单个menu item高度
	private float menuChooseHeroWidht;// 作战单位选择menu宽度
	private float menuChooseHeroHeight; // 作战单位选择menu高度

	private float locationX;// 默认像素偏移
	private float locationY;

	private float buttonMenuX;// 菜单偏移量
	private float buttonMenuY;
	private float buttonMenuW;
	private float buttonMenuH;
	private float menuPadding;

	private float saveDownX;// 暂存
	private float saveDownY;

	private float showMenuW;
	private float showMenuH;

	private Paint paint;

	private int textSize = 28;// item 字体大小
	/**
	 * Extra gap added to each row pitch; sysStyle sets 10, and the other styles leave it at 0.
	 */
	private int offY;// 末尾偏移量

	/**
	 * Rectangle anchored at 0,0; touch points are shifted by locationX/locationY before the
	 * contains test.
	 */
	private RectF showRect = null;// 显示区域
	private int selectItemIndex;
	private int oldSelectItemIndex;
	GuiButtonListListener selectListener;

	/**
	 * Sstyle keeps its default 0, so this list uses the image style; no items are set here.
	 */
	public GuiButtonListOld(float _locationX, float _locationY, float showMenuHight) {
		menuPadding = 6;
		if (bgButtionItemSprite == null) {
			bgButtionItemSprite = ResourcesPool.CreatQsprite(5, "ui_long_button_bg",
					AnimationConfig.GUIBUTTONLIST_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgButtionItemSprite.setAnimation(0);
		}
		// Frame 0 becomes the selected background and frame 1 the unselected one, so later draws
		// blit a bitmap instead of animating the sprite.
		menuSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
		menuSelectCavnas = new Canvas(menuSelectBuffer);
		bgButtionItemSprite.setFrame(0);
		bgButtionItemSprite.drawAnimation(menuSelectCavnas, 0, 0, paint);

		menuUnSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
		menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
		bgButtionItemSprite.setFrame(1);
		bgButtionItemSprite.drawAnimation(menuUnSelectCavnas, 0, 0, paint);

		setLocationXY(_locationX, _locationY, menuItemWidth, menuItemHeight, menuItemWidth, showMenuHight, imgStyle);
	}

	/**
	 * Only sysStyle and heroList set geometry here; for any other style value no buffers or
	 * location are set by this constructor.
	 */
	public GuiButtonListOld(ItemsMenu[] itemList, float _locationX, float _locationY, float _locationW,
			float _locationH, float showMenuWidth, float showMenuHeight, int style) {
		Sstyle = style;
		this.setFocus(true);
		setItemsMenuArray(itemList);
		if (style == sysStyle) {// 文字样式
			offY = 10;
			menuPadding = 0;
			setLocationXY(_locationX, _locationY, _locationW, _locationH, showMenuWidth, showMenuHeight, style);
		} else if (style == heroList) {
			if (chooseBack == null) {
				chooseBack = ResourcesPool.CreatQsprite(5, "fightui_back",
						AnimationConfig.FIGHTUI_CHOOSEHero_BACK_ARRAY, "ui_menu");
				chooseBack.setAnimation(0);
			}
			if (bgButtionItemSprite == null) {
				bgButtionItemSprite = ResourcesPool.CreatQsprite(5,
						"fightui_choose", AnimationConfig.FIGHTUI_CHOOSEHero_CHOOSE_ARRAY,
						"ui_menu");
				bgButtionItemSprite.setAnimation(0);
			}
			if (close == null) {
				close = ResourcesPool.CreatBitmap("25", "ui_menu");
			}
			menuChooseHeroWidht = 288;
			menuChooseHeroHeight = 93;
			if (paint == null) {
				paint = new Paint();
			}
			paint.reset();
			menuSelectBuffer = Bitmap.createBitmap((int) menuChooseHeroWidht, (int) menuChooseHeroWidht,
					Bitmap.Config.ARGB_8888);
			menuSelectCavnas = new Canvas(menuSelectBuffer);
			bgButtionItemSprite.setFrame(0);
			bgButtionItemSprite.drawAnimation(menuSelectCavnas, 0, 0, paint);

			menuUnSelectBuffer = Bitmap.createBitmap((int) menuChooseHeroWidht, (int) menuChooseHeroWidht,
					Bitmap.Config.ARGB_8888);
			menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
			bgButtionItemSprite.setFrame(1);
			bgButtionItemSprite.drawAnimation(menuUnSelectCavnas, 0, 0, paint);

			// Hero rows always use the fixed 288x93 size; _locationW and _locationH are used only
			// by the text style.
			setLocationXY(_locationX, _locationY, menuChooseHeroWidht, menuChooseHeroHeight, showMenuWidth, showMenuHeight,
					style);
		}
	}

	/**
	 * Only imgStyle is handled; rows use the fixed 177x47 item size and the visible area is one
	 * item wide.
	 */
	public GuiButtonListOld(ItemsMenu[] itemList, float _locationX, float _locationY, float showMenuHight, int style) {
		Sstyle = style;
		this.setFocus(true);
		setItemsMenuArray(itemList);
		if (style == imgStyle) {
			menuPadding = 6;
			if (bgButtionItemSprite == null) {
				bgButtionItemSprite = ResourcesPool.CreatQsprite(5,
						"ui_long_button_bg", AnimationConfig.GUIBUTTONLIST_BGSPRITE_STRING_ARRAY,
						"ui_menu");
				bgButtionItemSprite.setAnimation(0);
			}
			menuSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuSelectCavnas = new Canvas(menuSelectBuffer);
			bgButtionItemSprite.setFrame(0);
			bgButtionItemSprite.drawAnimation(menuSelectCavnas, 0, 0, paint);

			menuUnSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
			bgButtionItemSprite.setFrame(1);
			bgButtionItemSprite.drawAnimation(menuUnSelectCavnas, 0, 0, paint);

			setLocationXY(_locationX, _locationY, menuItemWidth, menuItemHeight, menuItemWidth, showMenuHight, style);
		}
	}

	public void setShowRect(int x, int y, int w, int h) {
		showRect = Common.initRectF(x, y, w, h);
	}

	/**
	 * A null rect leaves the previous show area in place.
	 */
	public void setShowRect(RectF rect) {
		if (rect != null) {
			showRect = rect;
		}
	}

	public int getOldSelectIndex() {
		return oldSelectItemIndex;
	}

	/**
	 * Does not touch oldSelectItemIndex, which only a tap updates.
	 */
	public void setSelectItemIndex(int index) {
		selectItemIndex = index;
	}

	/**
	 * Reuses the stored location and visible height, so geometry must already be set; it rebuilds
	 * the image-style buffers and layout but leaves Sstyle unchanged.
	 */
	public void setItemData(ItemsMenu[] itemList) {
		setItemsMenuArray(itemList);
		menuPadding = 6;
		if (bgButtionItemSprite == null) {
			bgButtionItemSprite = ResourcesPool.CreatQsprite(5, "ui_long_button_bg",
					AnimationConfig.GUIBUTTONLIST_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgButtionItemSprite.setAnimation(0);
		}
		menuSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
		menuSelectCavnas = new Canvas(menuSelectBuffer);
		bgButtionItemSprite.setFrame(0);
		bgButtionItemSprite.drawAnimation(menuSelectCavnas, 0, 0, paint);

		menuUnSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
		menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
		bgButtionItemSprite.setFrame(1);
		bgButtionItemSprite.drawAnimation(menuUnSelectCavnas, 0, 0, paint);

		setLocationXY(locationX, locationY, menuItemWidth, menuItemHeight, menuItemWidth, showMenuH, imgStyle);
	}

	public void addOnClickSelectIndexListener(GuiButtonListListener _selectListener) {
		selectListener = _selectListener;
	}

	/**
	 * Stores the list origin and row pitch, sets the clip area, and passes the origin and visible
	 * rectangle to the superclass with mode 1 and direction 1.
	 */
	public void setLocationXY(float _locationX, float _locationY, float _buttonW, float _buttonH, float showMenuWidht, float showMenuHight, int _style) {

		if (_style == heroList) {// 出战单位ui
			locationX = _locationX;
			locationY = _locationY;
			buttonMenuX = locationX;
			buttonMenuY = locationY;
			buttonMenuW = _buttonW;
			// Row pitch; for example, sysStyle with a 40-pixel button gives 10 + 40 = 50 pixels
			// per row.
			buttonMenuH = offY + _buttonH;

			// Anchored at the origin because touch tests subtract locationX/locationY first.
			setShowRect(0, 0, (int) showMenuWidht, (int) showMenuHight);
			showMenuX = locationX;
			showMenuY = locationY;
			showMenuW = showMenuWidht;
			showMenuH = showMenuHight;
			this.setLocationXY(buttonMenuX, buttonMenuY);

			this.setEyeRect((int) buttonMenuX, (int) buttonMenuY, (int) showMenuW, (int) showMenuH);
			this.setmMode(1);
			this.setDirXY(1);
		} else {
			locationX = _locationX;
			locationY = _locationY;
			buttonMenuX = locationX;
			buttonMenuY = locationY;
			buttonMenuW = _buttonW;
			buttonMenuH = offY + _buttonH;

			setShowRect(0, 0, (int) showMenuWidht, (int) showMenuHight);
			showMenuX = locationX;
			showMenuY = locationY;
			showMenuW = showMenuWidht;
			showMenuH = showMenuHight;
			this.setLocationXY(locationX, locationY);

			this.setEyeRect((int) locationX, (int) locationY, (int) showMenuW, (int) showMenuH);
			this.setmMode(1);
			this.setDirXY(1);
		}
	}

	private float showMenuX = 0;
	private float showMenuY = 0;

	/**
	 * 设置itemMenu数据
	 */
	public void setItemsMenuArray(ItemsMenu[] _itemList) {
		// Every entry must be non-null here, since initResItems is called on each one; a null
		// array keeps the previous rect.
		itemList = _itemList;
		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				itemList[i].initResItems();
			}
			int len = itemList.length;
			// The content height always uses the 47-pixel item height whatever the style, so 4
			// items give 188.
			this.setMyRect(0, 0, (int) 177, len * (int) menuItemHeight, true);

		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawn first so the list and its extras appear on top of whatever the superclass paints.
		super.draw(canvas);

		// 绘制出战单位底图
		if (Sstyle == heroList) {
			if (chooseBack != null) {
				// The backdrop starts 8 pixels left of and 56 above the list, leaving room for the
				// title and close button.
				chooseBack.drawAnimation(canvas, locationX - 8, locationY - 56);
			}
		}
		// 裁剪显示区域
		canvas.save();

		if (paint == null) {
			paint = new Paint();
		}
		// save/restore limit this clip to the rows, so the title and close button, which sit above
		// the list, are drawn unclipped.
		canvas.clipRect(showMenuX, showMenuY, showMenuX + showMenuW, showMenuY + showMenuH);

		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				drawButtonItem(canvas, i);
			}
		}
		canvas.restore();

		if (Sstyle == heroList) {
			// 上方文字
			DrawBase.drawText(canvas, "选择出战英雄", 10 + locationX, locationY - 45, 30, 0xFF492825, 5);
			if (close == null) {
				close = ResourcesPool.CreatBitmap("25", "ui_menu");
			}
			// 关闭按钮
			if (close != null) {
				canvas.drawBitmap(close, locationX + showMenuW - close.getWidth(), locationY - close.getHeight() - 2, paint);
			}

		}

	}

	/**
	 * 绘制itemMenu
	 */
	private void drawButtonItem(Canvas canvas, int index) {
		// Null entries are skipped and leave an empty slot.
		ItemsMenu item = itemList[index];
		if (item != null) {
			float x = buttonMenuX;
			// Row top, worked example: buttonMenuY 100, menuMove 0, pitch 47, padding 6 and index
			// 2 give 100 + 94 + 3 = 197.
			float y = buttonMenuY + menuMove + buttonMenuH * index + menuPadding / 2;

			// 绘制背景
			if (Sstyle == imgStyle) {// 图片按钮样式
				if (bgButtionItemSprite != null) {
					if (index == selectItemIndex) {
						canvas.drawBitmap(menuSelectBuffer, x, y, paint);
					} else {
						canvas.drawBitmap(menuUnSelectBuffer, x, y, paint);
					}
				}
			} else if (Sstyle == sysStyle) {// 纯文字按钮样式
				RectF rect = new RectF(x, y, x + buttonMenuW, y + (buttonMenuH - offY));
				DrawBase.drawRoundRect(canvas, rect, 10, 10, new int[] { 0xFFFAFAE2 }, 100, true);
			} else if (Sstyle == heroList) {
				if (bgButtionItemSprite != null) {

					if (index == selectItemIndex) {
						canvas.drawBitmap(menuSelectBuffer, x, y, paint);
					} else {
						canvas.drawBitmap(menuUnSelectBuffer, x, y, paint);
					}
				}
			}

			// 绘制图标
			if (item.imgTitleIcon != null) {
				// Centres the icon on the full row pitch, 5 pixels in from the left edge.
				canvas.drawBitmap(item.imgTitleIcon, x + 5, y + buttonMenuH / 2 - item.imgTitleIcon.getHeight() / 2, paint);
			}

			// 绘制标题
			if (item.titleName != null) {
				if (Sstyle == imgStyle) {
					paint.reset();
					paint.setColor(0xff8B4500);
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeWidth(3);
					paint.setTextSize(20f);
					canvas.drawText(item.titleName, x + 5, y + 25, paint);
				} else if (Sstyle == sysStyle) {
					float offX = 5;
					float tx = x + offX;
					// Baseline that roughly centres 28-pixel text: with a 40-pixel button, y + 20
					// - 14 + 28 = y + 34.
					float ty = y + (buttonMenuH - offY) / 2 - textSize / 2 + textSize;
					paint.reset();
					paint.setColor(0xFF4F242B);
					paint.setTextSize(textSize);
					canvas.drawText(item.titleName, tx, ty, paint);
				} else if (Sstyle == heroList) {
					// Hero rows draw the title and level only when the item has an icon, because
					// the title is placed to the right of it.
					if (item.imgTitleIcon != null) {
						float offX = 5;
						// This local 25 shadows the offY field in the level position below.
						float offY = 25;
						float tx = x + offX;
						float ty = y + offY;
						paint.reset();
						paint.setColor(0xff000000);
						paint.setStyle(Paint.Style.FILL);
						paint.setStrokeWidth(3);
						paint.setTextSize(20f);
						canvas.drawText(item.titleName, tx + item.imgTitleIcon.getWidth() + 28, ty, paint);

						DrawBase.drawText(canvas, item.level + "", tx + buttonMenuW - 50, ty + buttonMenuH / 2 - offY - 10, 20, 0xFF492825,
								18);
					}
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
	public void onTouch() {
		super.onTouch();
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		// Unfocused lists ignore the touch and report it unhandled.
		if (getFocus() == false) {
			return false;
		}
		super.onTouchEventDown(event, mouseX, mouseY);

		saveDownX = mouseX;
		saveDownY = mouseY;

		// Claims the gesture only when it starts inside the visible area; the stored point is used
		// later to tell a tap from a drag.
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
		// Always reports the move unhandled, even after forwarding it to the superclass.
		return false;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		// Consumes secondary pointer-down events without forwarding them.
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		if (getFocus() == false) {
			return false;
		} else {
			super.onTouchEventUp(event, mouseX, mouseY);
		}

		boolean handled = false;
		// Tests the same rectangle that draw uses for the close bitmap; the hit counts as handled
		// only if a listener exists.
		if (close != null)
			if (Common.IsPointerDown(mouseX, mouseY, locationX + showMenuW - close.getWidth(), locationY - close.getHeight() - 2,
					close.getWidth(), close.getHeight())) {
				if (selectListener != null) {
					selectListener.onClickSelectIndex(cloeButton);
					handled = true;
				}
			}
		// A release within 10 pixels of the down point is a tap: down (50,200) and up (56,208) are
		// exactly 10 apart, so no row is chosen.
		if (handled == false && Common.fDisTwoPoints(mouseX, mouseY, saveDownX, saveDownY) < 10) {
			handled = onClickSelectedVerticalMenuIndex(mouseX, mouseY);
		}

		return handled;
	}

	/**
	 * 选中menu
	 */
	public boolean onClickSelectedVerticalMenuIndex(float mouseX, float mouseY) {
		boolean handled = false;
		// Tests the down point, not the release point, so a tap must start inside the visible
		// area.
		if (showRect.contains(saveDownX - locationX, saveDownY - locationY)) {
			if (itemList != null) {
				float y = buttonMenuY + menuMove;
				// Worked example: y 100, pitch 47, mouseY 190 gives 90 / 47 = 1.91, truncated to
				// row 1.
				int selectIndex = (int) ((mouseY - y) / (buttonMenuH));
				// The mouseY > y check is needed because the int cast truncates toward zero, which
				// would map points less than one pitch above the top to row 0.
				if (mouseY > y && selectIndex >= 0 && selectIndex < itemList.length) {
					// The selection changes even with no listener, but is reported as handled only
					// when one is notified.
					oldSelectItemIndex = selectItemIndex;
					selectItemIndex = selectIndex;
					if (selectListener != null) {
						selectListener.onClickSelectIndex(selectIndex);
						handled = true;
					}
				}
			}
		}
		return handled;
	}

	@Override
	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}

	@Override
	public void close() {

		// Each resource is null-checked, then nulled, so a second call finds nothing left to
		// release.
		if (close != null) {
			if (!close.isRecycled()) {
				close.recycle();
			}
			close = null;
		}

		if (menuSelectBuffer != null) {
			if (!menuSelectBuffer.isRecycled()) {
				menuSelectBuffer.recycle();
			}
			menuSelectBuffer = null;
		}
		if (menuUnSelectBuffer != null) {
			if (!menuUnSelectBuffer.isRecycled()) {
				menuUnSelectBuffer.recycle();
			}
			menuUnSelectBuffer = null;
		}
		itemList = null;
		if (bgButtionItemSprite != null) {
			bgButtionItemSprite.releaseMemory();
			bgButtionItemSprite = null;
		}
		if (chooseBack != null) {
			chooseBack.releaseMemory();
			chooseBack = null;
		}
		menuSelectCavnas = null;
		menuUnSelectCavnas = null;
		paint = null;
		System.gc();
	}

	@Override
	public void updata() {
		super.updata();

		// The superclass position becomes the row origin, so rows follow whatever px and py it
		// computes.
		buttonMenuX = px;
		buttonMenuY = py;
	}

}

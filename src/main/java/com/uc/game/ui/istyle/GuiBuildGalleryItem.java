/*
 * Draws a horizontal strip of building cards, each menuItemWidth wide, clipped to a location
 * rectangle, on top of the scrolling base CustomUIForMove. The constructor pre-renders the
 * selected and unselected card backgrounds into two offscreen bitmaps. setItemsMenuArray loads
 * each item's resources and sizes the scrollable content to the item count times the card width.
 * Each frame, updata copies the base position into menuX/menuY and advances the fly-in effect,
 * whose menuMove offset shifts every card in draw and in hit testing. A touch that lifts within 10
 * px horizontally of where it went down becomes a card selection, which is reported to the
 * listener.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

/**
 * @Description： 建筑画廊
 * @说明：使用方式，创建画廊后调用 setItemsMenuArray方法来传入ItemsMenu数组，数组不能为空
 * */
public class GuiBuildGalleryItem extends CustomUIForMove {
	/**
	 * Set through addOnClickSelectIndexListener; it must be set before a tap lands on a card,
	 * because onClickSelectMenuIndex calls it directly.
	 */
	GuiBuildGalleryItemListener selectListener;// 选择事件对接口

	/**
	 * Only EFFECT_FLY has behaviour in setEffectMode and updataEffectMode; any other mode leaves
	 * menuMove unchanged.
	 */
	public final static int EFFECT_NONE = 0;
	public final static int EFFECT_FLY = 1;
	public final static int EFFECT_DROP = 2;

	/**
	 * Both buffers are rendered once in the constructor and reused for every card on every frame.
	 */
	private Bitmap menuSelectBuffer = null;
	private Canvas menuSelectCavnas = null;
	private Bitmap menuUnSelectBuffer = null;
	private Canvas menuUnSelectCavnas = null;

	/**
	 * Card size in pixels; the content width, card layout and tap-to-index mapping all depend on
	 * it.
	 */
	private final float menuItemWidth = 146;
	private final float menuItemHeight = 312;

	private float menuX = 0;
	private float menuY = 0;
	private float menuW = 0;
	private float menuH = 0;

	private float saveDownX;
	private float saveDownY;

	private QSprite bgMenuItemSprite;// UI图素材

	private int selectItemIndex;// 当前选中的元素下标
	private int selectOldIndex;// 上一次选中的元素下标
	private RectF locationRect = null;
	private Paint paint;
	private Rect fontRect = new Rect();

	/**
	 * Added to every card's x in drawGalleryItem and to the strip origin in
	 * onClickSelectMenuIndex, so drawing and hit testing stay aligned.
	 */
	private float menuMove = 0;// 左右移动的距离
	private float menuTempMove = 0;// 临时移动的距离

	/**
	 * Acceleration factor of the fly-in: each tick removes moveStep*t*t/2 from menuMove.
	 */
	private float moveStep = 3f;// 步长

	/**
	 * Static, so every gallery instance shares one lock bitmap, loaded by whichever instance finds
	 * it null.
	 */
	private static Bitmap bgLockItem;// 等级锁
	public ItemsMenu[] itemList = null;

	private int effectTime;
	private boolean doneEffect;// 是否完成特效
	private int effectMode = 0;// 特效模式

	public void setSelectIndex(int index) {  
		this.selectItemIndex =index; 
	}
	
	public int getOldIndex() {
		return this.selectOldIndex;
	}

	/**
	 * Fly mode starts with the strip offset by locationRect.right, so locationRect must already be
	 * set; the constructor sets it.
	 */
	public void setEffectMode(int _effectMode) {
		this.effectMode = _effectMode;
		switch (this.effectMode) {
		case EFFECT_FLY:
			doneEffect = false;
			effectTime = 0;
			menuMove = this.locationRect.right;
			break;
		default:
			break;
		}
	}

	public void updataEffectMode() {
		switch (this.effectMode) {
		case EFFECT_FLY:
			if (doneEffect) {
				effectTime = 0;
			} else {
				effectTime++;
				// With moveStep 3, ticks t=1,2,3 remove 1.5, 6 and 13.5, so the strip speeds up as
				// it slides left until the clamp below stops it at 0.
				menuMove -= moveStep * effectTime * effectTime / 2;
				if (menuMove < 0) {
					menuMove = 0;
					effectTime = 0;
					doneEffect = true;
				}
			}
			break;
		default:
			break;
		}
	}

	public GuiBuildGalleryItem(RectF _locationRect) {
		super();

		this.setFocus(true);

		if (bgMenuItemSprite == null) {
			bgMenuItemSprite = ResourcesPool.CreatQsprite(
					5, "ui_item_bg",
					AnimationConfig.GUIGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY,
					"ui_menu");
			bgMenuItemSprite.setAnimation(0);
		}

		setLocationXY(_locationRect);

		try {
			menuSelectBuffer = Bitmap.createBitmap((int) menuItemWidth,
					(int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuSelectCavnas = new Canvas(menuSelectBuffer);
			// Frame 1 is the selected background and frame 0 the unselected one, each drawn at the
			// buffer's horizontal centre and bottom edge.
			bgMenuItemSprite.setFrame(1);
			bgMenuItemSprite.drawAnimation(menuSelectCavnas, menuItemWidth / 2f,
					menuItemHeight, paint);

			menuUnSelectBuffer = Bitmap.createBitmap((int) menuItemWidth,
					(int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
			bgMenuItemSprite.setFrame(0);
			bgMenuItemSprite.drawAnimation(menuUnSelectCavnas, menuItemWidth / 2f,
					menuItemHeight, paint);

		} catch (Exception e) {
			// On failure a buffer can stay null, and drawGalleryItem then skips that background.
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		if (bgLockItem == null) {
			bgLockItem = ResourcesPool.CreatBitmap("153",
					"ui_menu");
		}
	}

	/**
	 * @Description：创建一个select事件的对接口
	 * @param _selectListener
	 *            :对接口
	 * */
	public void addOnClickSelectIndexListener(
			GuiBuildGalleryItemListener _selectListener) {
		this.selectListener = _selectListener;
	}

	/**
	 * @Description：设置每个Item的资源
	 * @param _itemList
	 *            :每个item的资源数组
	 * **/
	public void setItemsMenuArray(ItemsMenu[] _itemList) {
		this.itemList = _itemList;

		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				itemList[i].initResItems();
			}
		}

		// A null array passes the loop guard above but is dereferenced here, so callers must pass
		// a non-null array. For example, 5 items give a content rect 730 by 312.
		int len = itemList.length;

		setMyRect(0, 0, len * (int) menuItemWidth, (int) menuItemHeight, true);
	}

	/***
	 * @Description 设置功能UI的位置,由Rect传入，由左上角到右下角不为负
	 */
	public void setLocationXY(RectF _locationRect) {

		this.locationRect = _locationRect;

		menuX = this.locationRect.left;
		menuY = this.locationRect.top;
		// For example, the rect (100,50,500,362) gives x 100, y 50, w 400, h 312; the eye rect is
		// the visible window into the wider content.
		menuW = this.locationRect.right - this.locationRect.left;
		menuH = this.locationRect.bottom - this.locationRect.top;

		setLocationXY(menuX, menuY);
		setEyeRect((int) menuX, (int) menuY, (int) menuW, (int) menuH);

		this.setmMode(1);
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);

		canvas.save();

		if (paint == null) {
			paint = new Paint();
		}

		// The clip hides cards scrolled outside the rectangle, and save/restore keeps it from
		// affecting later drawing.
		canvas.clipRect(this.locationRect);

		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				drawGalleryItem(canvas, i);
			}
		}

		canvas.restore();
	}

	private void drawGalleryItem(Canvas canvas, int index) {
		ItemsMenu item = itemList[index];
		if (item == null) {
			return;
		}

		if (paint == null) {
			paint = new Paint();
		}
		// For example, index 2 with menuX 100 and menuMove 0 places the card at x 392.
		float x = menuX + menuMove + (menuItemWidth) * index;
		float y = menuY;

		if (index == selectItemIndex) {
			if (menuSelectBuffer != null) {
				// 绘制 选中的item背景
				canvas.drawBitmap(menuSelectBuffer, x, y, paint);
			}
		} else {
			if (menuUnSelectBuffer != null) {
				// 绘制 没选中的item背景
				canvas.drawBitmap(menuUnSelectBuffer, x, y, paint);
			}
		}

		if (item.imgTitleIcon != null) {
			// 绘制 头像
			float _x = x + (menuItemWidth - item.imgTitleIcon.getWidth()) / 2;
			float _y = y + 5;
			canvas.drawBitmap(item.imgTitleIcon, _x, _y, paint);
		}

		if (item.titleName != null) {
			// 绘制 标题
			paint.setColor(0xFF8B4500);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(30);
			paint.setTextSize(20);

			paint.getTextBounds(item.titleName, 0, item.titleName.length(),
					fontRect);
			// The text bounds measured with the current paint settings centre the title inside the
			// card width.
			float _x = x + (menuItemWidth - fontRect.width()) / 2;
			float _y = y + 100;
			canvas.drawText(item.titleName, _x, _y, paint);
		}

		if (item.describe != null && !item.describe.equals("")) {
			// 绘制 描述
			DrawBase.drawTextWordMoveF(canvas, item.describe, x + 12, y + 110,
					126, 130, -1, 15, 5);
		}

		// Level -1 marks an item at its maximum count, which shows the lock and a max-count
		// message instead of the resource list.
		if (-1 == item.level && bgLockItem != null) {
			// 绘制 等级限制
			float _x = x + (menuItemWidth - bgLockItem.getWidth()) / 2;
			float _y = y + 180;
			canvas.drawBitmap(bgLockItem, _x, _y, paint);
			DrawBase.drawTextWordMove(canvas, "已达到最大数量",
					(int) _x - 5, (int) _y + 90, (int) 136, (int) 46, 0xFFFF0000,
					15, 5);
		} else {
			// Since -1 is handled above, this branch unlocks items with levels below -1, items
			// whose level the city level has reached, and every item when no lock bitmap is
			// loaded.
			if (-1 >= item.level || GameView.cityLvl >= item.level
					|| bgLockItem == null) {
				// 绘制 item资源列表
				float itemIconX = x + 20;
				float itemIconY = y + 245;

				// The loop runs over itemIcon.length but indexes imgItemIcon and itemValue, so
				// those arrays must be at least as long.
				for (int i = 0; i < item.itemIcon.length; i++) {
					float _tempItemIconY = itemIconY + i * 25;
					if (item.imgItemIcon[i] != null) {
						canvas.drawBitmap(item.imgItemIcon[i], itemIconX,
								_tempItemIconY, paint);
					}
					if (item.itemValue != null)
						DrawBase.drawBitmapNumber(canvas, item.itemValue[i],
								itemIconX + 35, _tempItemIconY - 5, paint);
				}

				if (GameView.getGv().BLN_DRAW_GUIDE) {
					// 检测是否为引导对象
					int select = Integer.valueOf(GameView.getGv().guideBtn
							.split("_")[3].split(",")[1]);
					if (select == index) {
						GameView.getGv().guideX = (int) (x + (menuItemWidth / 2))
								- 5;
						GameView.getGv().guideY = (int) y;
					}
				}
			} else {
				// 绘制 等级限制
				float _x = x + (menuItemWidth - bgLockItem.getWidth()) / 2;
				float _y = y + 180;
				canvas.drawBitmap(bgLockItem, _x, _y, paint);
				DrawBase.drawTextWordMove(canvas, "需要等级" + item.level + "级",
						(int) _x + 5, (int) _y + 90, (int) 136, (int) 46,
						0xFFFF0000, 15, 5);
			}
		}

	}

	public void updata() {
		super.updata();

		// The base class owns the position, so this copy makes drawing and hit testing follow it.
		menuX = px;
		menuY = py;

		updataEffectMode();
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

		boolean bln = super.onTouchEventDown(event, mouseX, mouseY);

		saveDownX = mouseX;
		saveDownY = mouseY;
		// Records where the touch started; onTouchEventUp measures horizontal drift from
		// saveDownX.
		menuTempMove = menuMove;
		return bln;
	}

	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {

		super.onTouchEventMove(event, mouseX, mouseY);

		return false;
	}

	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {

		boolean bln = super.onTouchEventPointerDown(event, mouseX, mouseY);

		return bln;
	}

	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {

		// 如果没有移动，切当前旧坐标在控件内，则认为选中了该选项
		boolean bln = super.onTouchEventUp(event, mouseX, mouseY);

		float dist = mouseX - saveDownX;
		// Only horizontal drift is checked. For example, down at 200 and up at 208 gives 8, which
		// counts as a tap; up at 215 is treated as a drag.
		if (dist < -10 || dist > 10) {
			// 点击位移在阀值外，则不认为有效的点击事件
			return bln;
		} else {

			onClickSelectMenuIndex(mouseX, mouseY);
		}

		return bln;
	}

	public void onClickSelectMenuIndex(float mouseX, float mouseY) {
		if (this.eyeRect.contains(mouseX, mouseY)) {
			if (this.itemList == null) {
				return;
			}

			float x = menuX + menuMove;
			// For example, menuX 100, menuMove 0 and mouseX 400 give 300/146 = 2.05, truncated to
			// card 2.
			int selectIndex = (int) ((mouseX - x) / menuItemWidth);

			// 若参数小于元素数局部当作无事发生
			if (mouseX > x && selectIndex >= 0
					&& selectIndex < this.itemList.length) {
				// The previous index is kept for getOldIndex.
				selectOldIndex = selectItemIndex;
				selectItemIndex = selectIndex;
				selectListener.onClickSelectIndex(selectIndex);
			}
		}
	}

	public void setFullScreen(boolean isFullScreen) {
		super.setFullScreen(isFullScreen);
	}

	public void close() {

		if (bgMenuItemSprite != null) {
			bgMenuItemSprite.releaseMemory();
			bgMenuItemSprite = null;
		}

		if (menuSelectBuffer != null) {
			if (!menuSelectBuffer.isRecycled()) {
				menuSelectBuffer = null;
			}
		}
		if (menuUnSelectBuffer != null) {
			if (!menuUnSelectBuffer.isRecycled()) {
				menuUnSelectBuffer = null;
			}
		}

		if (bgLockItem != null) {
			if (!bgLockItem.isRecycled()) {
				// Because bgLockItem is static, clearing it makes the next gallery instance reload
				// the lock bitmap.
				bgLockItem = null;
			}
		}

		menuSelectCavnas = null;
		menuUnSelectCavnas = null;
		itemList = null;

		System.gc();
	}
}

/*
 * Draws a corner menu made of a toggle button, a horizontal row of item buttons and a vertical
 * column of item buttons, and slides the row left and the column down out of view when the menu is
 * hidden. setLocationXY fixes the anchor, and setItemsMenuArray derives every button rectangle
 * from it, so the anchor must be set first, as the constructor does. Each updata call steps the
 * slide offsets, refreshes the new-mail and new-task flags and picks sprite frames, and draw then
 * paints everything at the shifted positions. A press records its point and highlights the item
 * under it. A release within 10 px of the press reports the item, or toggles the menu, through the
 * registered GuiMenuArrowsListener.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUI;

/**
 * 选择窗体按钮
 */
public class GuiMenuArrows extends CustomUI {
	/**
	 * Type codes passed to checkMenuFocus and drawButtonItems to pick the column (0) or the row
	 * (1).
	 */
	public static final byte STATIC_VERTICAL = 0;// 竖向图像类型
	public static final byte STATIC_HORIZONTAL = 1;// 横向图像类型

	/**
	 * Sprite frame numbers: 0 for an unselected item or hidden menu, 1 for a selected item or
	 * shown menu.
	 */
	private static final byte FRAME_STATE_UNSELECT = 0;// 帧-不被选中状态
	private static final byte FRAME_STATE_SELECT = 1;// 帧-选中状态

	public ItemsMenu[] horizontalItemList = null;// 横向按钮集
	public ItemsMenu[] verticalItemList = null;// 纵向按钮集
	/**
	 * Each item button is an 80 by 80 cell; row and column lengths and item indices are all
	 * derived from these sizes.
	 */
	public final float buttonW = 80;// 按钮宽
	public final float buttonH = 80;// 按钮高
	private float locationX;// 绘图坐标
	private float locationY;// 绘图坐标
	private float horizontalMenuX;// 横向绘图坐标
	private float horizontalMenuY;// 横向绘图坐标
	private float verticalMenuX;// 纵向绘图坐标
	private float verticalMenuY;// 纵向绘图坐标
	private float horizontalMenuW;// 横向宽
	private float horizontalMenuH;// 横向高
	private float verticalMenuW;// 纵向宽
	private float verticalMenuH;// 纵向高
	private float saveDownX;// 保存按下X坐标
	private float saveDownY;// 保存按下Y坐标
	private int currentSelectItemIndexH;// 当前选择横向集索引
	private int currentSelectItemIndexV;// 当前选择纵向集索引
	private boolean currentIsShow;// 当前菜单面板是否显示
	private boolean isMove;// 菜单面板是否正在移动

	/**
	 * Pixels the row and column slide per updata call, so a full slide takes several frames; see
	 * updateMenuState.
	 */
	private float speedMove = 100;// 菜单面板移动速度
	private float horizontalMoveX;// 横向移动距离
	private float verticalMoveY;// 纵向移动距离
	/**
	 * Slide limits used while hidden: horizontalMoveX runs from this negative value up to 0, and
	 * verticalMoveY from 0 up to verticalMoveMaxY.
	 */
	private float horizontalMoveMaxX;// 横向移动最大值
	private float verticalMoveMaxY;// 纵向移动最大值

	private float buttonMenuStateX;// 菜单游戏状态按钮坐标
	private float buttonMenuStateY;// 菜单游戏状态按钮坐标
	private float buttonMenuStateW = 78;// 菜单游戏状态按钮宽
	private float buttonMenuStateH = 78;// 菜单游戏状态按钮高

	private boolean flagFocus;// 是否获得焦点

	/**
	 * One flag per item; a set flag makes drawButtonItems draw the notification sprite in place of
	 * the item icon. Both arrays are sized in setItemsMenuArray.
	 */
	private boolean[] horizontalBoolean = null;// 是否有新邮件
	private boolean[] verticalBoolean = null;// 是否有新任务

	private QSprite eamilNewSprite = null;// 菜单提示-新邮件
	private QSprite taskNewSprite = null;// 菜单提示-新任务
	private QSprite bgArrowsSprite;// 导航菜单按钮
	private Bitmap imgButtonBg;
	private Paint paint;// 画笔

	GuiMenuArrowsListener selectListener;

	public GuiMenuArrows() {
		if (bgArrowsSprite == null) {
			bgArrowsSprite = ResourcesPool.CreatQsprite(0, "ui_arrow_menu_button", AnimationConfig.GUIMENUARROWS_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgArrowsSprite.setAnimation(0);
			bgArrowsSprite.setFrame(0x01);
		}

		if (taskNewSprite == null) {
			taskNewSprite = ResourcesPool.CreatQsprite(0, "menu_new_task", AnimationConfig.GUIMENUARROWS_NEWTASK_PNG_STRING, "ui_menu");
			taskNewSprite.setAnimation(0);
		}

		if (eamilNewSprite == null) {
			eamilNewSprite = ResourcesPool.CreatQsprite(0, "menu_new_mail", AnimationConfig.GUIMENUARROWS_NEWEAMAIL_PNG_STRING, "ui_menu");
			eamilNewSprite.setAnimation(0);
		}

		if (imgButtonBg == null) {
			imgButtonBg = ResourcesPool.CreatBitmap("34", "ui_menu");
		}

		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}

		currentIsShow = true;
		// The anchor is near the bottom-left corner: x = 80 - 5 = 75, and y is four pixels above
		// the screen bottom.
		float locationX = buttonW - 5;// 菜单框初始显示左边的位置
		float locationY = VariableUtil.screenHeight - 4;// 菜单框初始显示顶部的位置
		setLocationXY(locationX, locationY);
		// setFocus(true) also calls setShowState(true), so the menu starts shown with the selected
		// toggle frame.
		setFocus(true);
	}

	/**
	 * 增加点击选择索引接口
	 * 
	 * @param _selectListener
	 *            索引选择接口
	 */
	public void addOnClickSelectIndexListener(GuiMenuArrowsListener _selectListener) {
		this.selectListener = _selectListener;
	}

	/**
	 * 事件集
	 * 
	 * @param _horizontalItemList横向集
	 * @param _verticalItemList纵向集
	 */
	public void setItemsMenuArray(ItemsMenu[] _horizontalItemList, ItemsMenu[] _verticalItemList) {
		this.horizontalItemList = _horizontalItemList;
		this.verticalItemList = _verticalItemList;

		// Each item loads its resources here, and the flag arrays are recreated at the new
		// lengths, which clears any earlier flags.
		if (horizontalItemList != null) {
			for (int i = 0; i < horizontalItemList.length; i++) {
				horizontalItemList[i].initResItems();
			}
			horizontalBoolean = new boolean[horizontalItemList.length];
		}

		if (verticalItemList != null) {
			for (int i = 0; i < verticalItemList.length; i++) {
				verticalItemList[i].initResItems();
			}
			verticalBoolean = new boolean[verticalItemList.length];
		}

		// Worked example with anchor (75, H-4), 4 row items and 3 column items: the row is 320 by
		// 80 at (75, H-82), the column is 80 by 240 at (-3, H-322), and the toggle button is 78 by
		// 78 at (-3, H-82).
		horizontalMenuW = horizontalItemList.length * buttonW;
		horizontalMenuH = buttonH;
		verticalMenuW = buttonW;
		verticalMenuH = verticalItemList.length * buttonH;

		this.horizontalMenuX = locationX;
		this.horizontalMenuY = locationY - buttonMenuStateH;

		this.verticalMenuX = locationX - buttonMenuStateW;
		this.verticalMenuY = locationY - buttonMenuStateH - verticalMenuH;

		buttonMenuStateX = locationX - buttonMenuStateW;
		buttonMenuStateY = locationY - buttonMenuStateH;

		// Hidden limits: the row moves left until its right edge reaches x = 0 (-(75 + 320) = -395
		// in the example), and the column moves down until its top reaches the screen height (H -
		// (H-322) = 322).
		horizontalMoveMaxX = -(horizontalMenuX + horizontalMenuW);
		verticalMoveMaxY = VariableUtil.screenHeight - verticalMenuY;
	}

	/**
	 * 设置当前菜单选项是否有新消息
	 * 
	 * @param menuType
	 *            类型
	 * @param index
	 *            下标
	 * @param focus
	 *            是否
	 */
	private void checkMenuFocus(byte menuType, int index, boolean focus) {
		switch (menuType) {
		case STATIC_VERTICAL:
			if (verticalBoolean != null) {
				// Indices at or beyond the array length are ignored, so a menu with fewer items
				// than the fixed index used by updata does not throw.
				if (index < verticalBoolean.length)
					verticalBoolean[index] = focus;
			}
			break;
		case STATIC_HORIZONTAL:
			if (horizontalBoolean != null) {
				if (index < horizontalBoolean.length)
					horizontalBoolean[index] = focus;
			}
			break;
		}
	}

	/** 设置场景位置与大小 */
	public void setLocationXY(float _locationX, float _lLocationY) {
		this.locationX = _locationX;
		this.locationY = _lLocationY;
	}

	/** 关闭 */
	public void close() {
		// Releases the sprites and the bitmap and drops the item lists; afterwards draw and
		// updateActivateMenu skip the null lists.
		if (bgArrowsSprite != null) {
			bgArrowsSprite.releaseMemory();
			bgArrowsSprite = null;
		}

		if (eamilNewSprite != null) {
			eamilNewSprite.releaseMemory();
			eamilNewSprite = null;
		}

		if (taskNewSprite != null) {
			taskNewSprite.releaseMemory();
			taskNewSprite = null;
		}

		if (imgButtonBg != null) {
			if (!imgButtonBg.isRecycled())
				imgButtonBg.recycle();
			imgButtonBg = null;
		}

		horizontalItemList = null;
		verticalItemList = null;
		horizontalBoolean = null;
		verticalBoolean = null;

		System.gc();
	}

	/**
	 * Item buttons are drawn first and the toggle sprite last, so the toggle paints over any
	 * button sliding beneath it.
	 */
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// 绘制横向按钮
		if (horizontalItemList != null) {
			for (int i = 0; i < horizontalItemList.length; i++) {
				drawHorizontalButtonItem(canvas, i);
			}
		}

		// 绘制纵向按钮
		if (verticalItemList != null) {
			for (int i = 0; i < verticalItemList.length; i++) {
				drawVerticalButtonItem(canvas, i);
			}
		}
		if (bgArrowsSprite != null) {
			bgArrowsSprite.drawAnimation(canvas, locationX, locationY, paint);
		}
	}

	/** 绘制横向按钮项 */
	public void drawHorizontalButtonItem(Canvas canvas, int index) {
		ItemsMenu item = horizontalItemList[index];
		// Row position follows the slide offset; for example, index 2 with horizontalMoveX = -95
		// lands at 75 - 95 + 160 = 140.
		float x = horizontalMenuX + horizontalMoveX + buttonW * index;
		float y = horizontalMenuY;
		// Horizontal icons are drawn 3 px lower than vertical ones through offsetY.
		drawButtonItems(canvas, GuiMenuArrows.STATIC_HORIZONTAL, index, item, x, y, 0, 3);
	}

	/** 绘制纵向按钮项 */
	public void drawVerticalButtonItem(Canvas canvas, int index) {
		ItemsMenu item = verticalItemList[index];
		float x = verticalMenuX;
		float y = verticalMenuY + verticalMoveY + buttonH * index;
		drawButtonItems(canvas, GuiMenuArrows.STATIC_VERTICAL, index, item, x, y, 0, 0);
	}

	/**
	 * Paints the cell background at the unshifted corner. It then centres, 40 px in from the
	 * shifted corner, either the notification sprite (if that index is flagged) or the item's own
	 * sprite.
	 */
	private void drawButtonItems(Canvas canvas, byte type, int index, ItemsMenu item, float x, float y, float offsetX, float offsetY) {
		if (imgButtonBg != null)
			canvas.drawBitmap(imgButtonBg, x, y, paint);

		x = x + offsetX;
		y = y + offsetY;
		if (type == STATIC_VERTICAL) {
			if (verticalBoolean[index]) {
				// 绘制-新任务
				taskNewSprite.drawAnimation(canvas, x + buttonW / 2, y + buttonH / 2, paint);
			} else {
				if (item.sprite != null)
					item.sprite.drawAnimation(canvas, x + buttonW / 2, y + buttonH / 2, paint);
			}
		} else if (type == STATIC_HORIZONTAL) {
			if (horizontalBoolean[index]) {
				// 绘制-新邮件
				eamilNewSprite.drawAnimation(canvas, x + buttonW / 2, y + buttonH / 2, paint);
			} else {
				if (item.sprite != null)
					item.sprite.drawAnimation(canvas, x + buttonW / 2, y + buttonH / 2, paint);
			}
		}
	}

	/**
	 * 设置窗口显示状态
	 * 
	 * @param isShow是否显示
	 */
	public void setShowState(boolean isShow) {
		// Only the toggle frame and the show flag change here; the row and column reach their new
		// place over later updata calls through updateMenuState.
		if (isShow)
			bgArrowsSprite.setFrame(FRAME_STATE_SELECT);
		else
			bgArrowsSprite.setFrame(FRAME_STATE_UNSELECT);
		bgArrowsSprite.update();
		currentIsShow = isShow;
	}

	/**
	 * Per-frame step: advance the slide. Then flag vertical index 2 whenever Param's task
	 * dictionary is non-null, and horizontal index 0 whenever the unread mail count is above zero.
	 * Finally refresh the frames.
	 */
	public void updata() {
		super.updata();
		updateMenuState();
		// 检测是否有新任务:有任务则设置状态值
		if (Param.getInstance().vTaskDictionary != null)
			checkMenuFocus(STATIC_VERTICAL, 2, true);
		else
			checkMenuFocus(STATIC_VERTICAL, 2, false);
		// 检测是否有新邮件:有新邮件
		if (VariableUtil.intUnreadEmail > 0)
			checkMenuFocus(STATIC_HORIZONTAL, 0, true);
		else
			checkMenuFocus(STATIC_HORIZONTAL, 0, false);

		// Runs after the flags are set, so this frame's sprite frames match the current
		// notification state.
		updateActivateMenu();
	}

	/** 更新按钮帧状态值 */
	private void updateActivateMenu() {
		// 纵向
		if (verticalItemList != null) {
			for (int i = 0; i < verticalItemList.length; i++) {
				if (verticalItemList[i].sprite != null) {
					// A flagged item shows the notification sprite, which is animated only at the
					// fixed indices 2 (task) and 0 (mail); an unflagged item uses its frame to
					// show selection.
					if (verticalBoolean[i]) {
						if (i == 2) {
							if (taskNewSprite != null)
								taskNewSprite.update();
						}
					} else {
						// The selection indices are set on press and reset to -1 on release, so
						// the highlight lasts only while a finger is down.
						if (currentSelectItemIndexV == i)
							verticalItemList[i].sprite.setFrame(FRAME_STATE_SELECT);
						else
							verticalItemList[i].sprite.setFrame(FRAME_STATE_UNSELECT);
					}
				}
			}
		}
		// 横向
		if (horizontalItemList != null) {
			for (int i = 0; i < horizontalItemList.length; i++) {
				if (horizontalItemList[i].sprite != null) {
					if (horizontalBoolean[i]) {
						if (i == 0) {
							if (eamilNewSprite != null)
								eamilNewSprite.update();
						}
					} else {
						if (currentSelectItemIndexH == i)
							horizontalItemList[i].sprite.setFrame(FRAME_STATE_SELECT);
						else
							horizontalItemList[i].sprite.setFrame(FRAME_STATE_UNSELECT);
					}
				}
			}
		}
	}

	/** 更新移动状态 */
	private void updateMenuState() {
		// Each axis moves speedMove toward its target and clamps there; for example, when showing
		// from -395 the row goes to -295, -195, -95, then 0. Both axes write isMove, and the
		// vertical axis writes it last, so the vertical result is the one kept.
		if (currentIsShow) {
			if (horizontalMoveX + speedMove > 0) {
				horizontalMoveX = 0;
				isMove = false;
			} else {
				horizontalMoveX += speedMove;
				isMove = true;
			}

			if (verticalMoveY - speedMove < 0) {
				verticalMoveY = 0;
				isMove = false;
			} else {
				verticalMoveY -= speedMove;
				isMove = true;
			}
		} else {
			if (horizontalMoveX - speedMove < horizontalMoveMaxX) {
				horizontalMoveX = horizontalMoveMaxX;
				isMove = false;
			} else {
				horizontalMoveX -= speedMove;
				isMove = true;
			}

			if (verticalMoveY + speedMove > verticalMoveMaxY) {
				verticalMoveY = verticalMoveMaxY;
				isMove = false;
			} else {
				verticalMoveY += speedMove;
				isMove = true;
			}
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
		// The result starts as the base class's answer and becomes true if the press lands on
		// either item group while the menu is shown.
		flagFocus = super.onTouchEventDown(event, x, y);
		// 保存按下X坐标
		this.saveDownX = x;
		// 保存按下Y坐标
		this.saveDownY = y;
		boolean isHorizontalValid = false;
		boolean isVerticalValid = false;
		float rateX = x - saveDownX;
		// 如果是拖动的话
		if (rateX < -10 || rateX > 10) {
		} else {
			// Item hit tests run only while the menu is shown, so a hidden menu highlights no
			// items.
			if (currentIsShow) {
				isVerticalValid = onDownSelectedVerticalMenuIndex(x, y);
				isHorizontalValid = onDownSelectedHorizontalMenuIndex(x, y);
			}
		}
		if (isVerticalValid || isHorizontalValid)
			flagFocus = true;
		return flagFocus;
	}

	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		super.onTouchEventMove(event, x, y);

		float rateX = x - saveDownX;
		if (rateX >= 10) {
		}
		return flagFocus;
	}

	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		super.onTouchEventPointerDown(event, x, y);
		return flagFocus;
	}

	/**
	 * A release counts as a tap only if it is within 10 px horizontally of the press; vertical
	 * travel is not checked.
	 */
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean isValid = super.onTouchEventUp(event, x, y);
		boolean isHorizontalValid = false;
		boolean isVerticalValid = false;
		boolean isStateValid = false;
		float rateX = x - saveDownX;
		if (rateX < -10 || rateX > 10) {
		} else {
			if (currentIsShow) {
				isVerticalValid = onClickSelectedVerticalMenuIndex(x, y);
				isHorizontalValid = onClickSelectedHorizontalMenuIndex(x, y);
			}
			// The toggle test runs even when the menu is hidden, which is how a hidden menu is
			// reopened.
			isStateValid = onClickSelectedMenuState(x, y);
		}
		if (isVerticalValid || isHorizontalValid || isStateValid)
			isValid = true;
		// Clears the press highlight after every release, whether or not it was a tap.
		currentSelectItemIndexH = -1;
		currentSelectItemIndexV = -1;
		return isValid;
	}

	/**
	 * 检测是否在纵向按钮组上按下
	 * 
	 * @param tx
	 *            x坐标
	 * @param ty
	 *            y坐标
	 * @return 是否在按钮上
	 */
	public boolean onDownSelectedVerticalMenuIndex(float tx, float ty) {
		boolean isValid = false;
		// Bounds test the press point against the column shifted by verticalMoveY, so the hit box
		// moves with the column.
		if ((saveDownX > verticalMenuX && saveDownX < verticalMenuX + verticalMenuW) && (saveDownY > verticalMenuY + verticalMoveY && saveDownY < verticalMenuY + verticalMoveY + verticalMenuH)) {
			isValid = true;
			if (verticalItemList != null) {
				float beginY = verticalMenuY + verticalMoveY;
				// The index is ty's offset truncated per 80 px cell; for example, a column top of
				// 400 and ty of 530 give 130 / 80 = 1.
				int _index = (int) ((ty - beginY) / buttonH);
				if (ty > beginY && _index >= 0 && _index < verticalItemList.length) {
					currentSelectItemIndexV = _index;
				}
			}
		}
		return isValid;
	}

	/**
	 * 检测是否在横向按钮组上按下
	 * 
	 * @param tx
	 *            x坐标
	 * @param ty
	 *            y坐标
	 * @return 是否在按钮上
	 */
	public boolean onDownSelectedHorizontalMenuIndex(float tx, float ty) {
		boolean isValid = false;
		if ((saveDownX > horizontalMenuX + horizontalMoveX && saveDownX < horizontalMenuX + horizontalMoveX + horizontalMenuW) && (saveDownY > horizontalMenuY && saveDownY < horizontalMenuY + horizontalMenuH)) {
			isValid = true;
			if (horizontalItemList != null) {
				float beginX = horizontalMenuX + horizontalMoveX;
				int _index = (int) ((tx - beginX) / buttonW);
				if (tx > beginX && _index >= 0 && _index < horizontalItemList.length) {
					currentSelectItemIndexH = _index;
				}
			}
		}
		return isValid;
	}

	/**
	 * 检测是否在纵向按钮组上按下
	 * 
	 * @param tx
	 *            x坐标
	 * @param ty
	 *            y坐标
	 * @return 是否在按钮上
	 */
	public boolean onClickSelectedVerticalMenuIndex(float tx, float ty) {
		boolean isValid = false;
		// The region check uses the press point but the index uses the release point ty, so a tap
		// picks the cell under the finger at release.
		if ((saveDownX > verticalMenuX && saveDownX < verticalMenuX + verticalMenuW) && (saveDownY > verticalMenuY + verticalMoveY && saveDownY < verticalMenuY + verticalMoveY + verticalMenuH)) {
			isValid = true;
			if (verticalItemList != null) {
				float beginY = verticalMenuY + verticalMoveY;
				int _index = (int) ((ty - beginY) / buttonH);
				if (ty > beginY && _index >= 0 && _index < verticalItemList.length) {
					// No listener call happens while a slide is in progress. selectListener must
					// be registered through addOnClickSelectIndexListener before any tap reaches
					// this point.
					if (!isMove)
						selectListener.onClickVerticalSelectIndex(_index);
				}
			}
		}
		return isValid;
	}

	/**
	 * 检测横向按钮上
	 * 
	 * @param tx
	 *            x坐标
	 * @param ty
	 *            y坐标
	 * @return 是否在按钮上
	 */
	public boolean onClickSelectedHorizontalMenuIndex(float tx, float ty) {
		boolean isValid = false;
		if ((saveDownX > horizontalMenuX + horizontalMoveX && saveDownX < horizontalMenuX + horizontalMoveX + horizontalMenuW) && (saveDownY > horizontalMenuY && saveDownY < horizontalMenuY + horizontalMenuH)) {
			isValid = true;
			if (horizontalItemList != null) {
				float beginX = horizontalMenuX + horizontalMoveX;
				int _index = (int) ((tx - beginX) / buttonW);
				if (tx > beginX && _index >= 0 && _index < horizontalItemList.length) {
					if (!isMove)
						selectListener.onClickHorizontalSelectIndex(_index);
				}
			}
		}
		return isValid;
	}

	// 点击菜单游戏状态按钮
	public boolean onClickSelectedMenuState(float tx, float ty) {
		// The toggle box is 78 by 78 at (buttonMenuStateX, buttonMenuStateY), set by
		// setItemsMenuArray. The toggle fires only once horizontalItemList exists and no slide is
		// running.
		boolean isValid = false;
		if (saveDownX > buttonMenuStateX && saveDownX < buttonMenuStateX + buttonMenuStateW && saveDownY > buttonMenuStateY && saveDownY < buttonMenuStateY + buttonMenuStateH) {
			isValid = true;
			if (horizontalItemList != null) {
				if (saveDownX > buttonMenuStateX && saveDownX < buttonMenuStateX + buttonMenuStateW && saveDownY > buttonMenuStateY && saveDownY < buttonMenuStateY + buttonMenuStateH) {
					if (!isMove) {
						selectListener.onClickButtonState();
						// Flipping currentIsShow reverses the slide direction in updateMenuState
						// on the next updata.
						currentIsShow = !currentIsShow;
						setShowState(currentIsShow);
					}
				}
			}
		}
		return isValid;
	}

	public void setFocus(boolean isFocus) {
		super.setFocus(isFocus);
		// Focus and show state move together, so gaining focus shows the menu and losing it hides
		// it.
		setShowState(isFocus);
	}

	public void setFullScreen(boolean isFullScreen) {
		super.setFullScreen(isFullScreen);
	}
}

/*
 * Shows a horizontal strip of two recruit cards, built from rows 1 and 2 of a list of string rows,
 * each drawn over a pre-rendered selected or unselected background bitmap. The constructor stores
 * the data, sets the clip area and builds the card buffers, then turns the rows into ItemsMenu
 * entries; setBldData repeats only that last step. Each update tick advances the optional fly-in
 * offset menuMove, and draw paints every card shifted by it inside locationRect. A release within
 * 10 pixels horizontally of its press is mapped to a card index, which becomes selectItemIndex and
 * is passed to the registered listener.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

import java.util.List;

public class GuiRecruitGalleryItem extends CustomUI
{
	// 保存点击的x,y坐标
	private float						saveDownX, saveDownY;

	// 选择了第几项
	private int							selectItemIndex;
	/**
	 * Selection before the last tap; onClickSelectMenuIndex copies selectItemIndex here before
	 * overwriting it.
	 */
	private int							selectOldIndex;

	private QSprite						bgMenuItemSprite;
	/**
	 * Card backgrounds rendered once in initRes, sprite frame 1 for the selected card and frame 0
	 * for the others, so draw only blits a bitmap; a buffer stays null if allocation fails and
	 * draw then skips it.
	 */
	private Bitmap						menuSelectBuffer		= null;
	private Canvas						menuSelectCavnas		= null;
	private Bitmap						menuUnSelectBuffer		= null;
	private Canvas						menuUnSelectCavnas		= null;
	Rect								fontRect				= new Rect();
	private final float					menuItemWidth			= 146;// 每一个单元的宽高
	private final float					menuItemHeight			= 312;
	private float						menuX					= 0, menuY = 0;
	private float						menuW					= 0, menuH = 0;
	/**
	 * Clip and hit area of the strip; it is the very object the caller passed in, moved 10 pixels
	 * down by setLocationXY.
	 */
	private RectF						locationRect			= null;
	/**
	 * Horizontal offset added to every card's x; 0 places the first card at menuX.
	 */
	private float						menuMove				= 0, menuTempMove = 0;
	/**
	 * Acceleration of the fly-in: each update subtracts moveStep * t * t / 2 from menuMove.
	 */
	private float						moveStep				= 3;
	// 特效
	public ItemsMenu[]					itemList				= null;																		// 具体的内容
	private int							effectMode				= 0;																			// 动画模式
	/**
	 * True once the fly-in has reached menuMove 0; effectTime counts updates since it began.
	 */
	private boolean						doneEffect;
	private int							effectTime;

	public final static int				EFFECT_NONE				= 0;
	public final static int				EFFECT_FLY				= 1;																			// 带状飞入
	public final static int				EFFECT_DROP				= 2;																			// 帷幕落下

	GuiRecruitGalleryItemListener		selectListener;
	private static final int			B_ID					= 0;
	private static final int			B_LVL					= 3;																			// 花费的等级
	private Paint						paint;
	/**
	 * Rows of string columns indexed by the D_ constants below; only rows 1 and 2 are read, row 0
	 * is skipped.
	 */
	List<String[]>						l_data					= null;

	private static final int			D_Name					= 0;																			// 名称
	private static final int			D_LVL					= 1;																			// 点击以后自动跳转到的建筑等级
	private static final int			D_ICON					= 2;																			// 标题的图片ICON
	private static final int			D_DES					= 3;																			// 描述

	private static final int			D_PPL					= 4;
	private static final int			D_WOOD					= 5;
	private static final int			D_SLIVER				= 6;																			// 花费
	private static final int			D_CASH					= 7;
	private static final int			D_COIN					= 8;

	private static final int			D_HP					= 9;
	private static final int			D_ATK					= 10;
	private static final int			D_DEF					= 11;
	private static final int			D_ATKAREA				= 12;																			// 生命,攻击,防御,攻击范围

	private static final int			D_TIME					= 13;
	private static final int			D_NUM					= 14;																			// 时间 ,死亡的个数

	public GuiRecruitGalleryItem(RectF _locationRect, List<String[]> data)
	{
		// setItemsMenuArray reads l_data, so it is assigned before that call.
		l_data = data;
		initRes(_locationRect);

		setItemsMenuArray();
	}

	// 选择某一项
	public void setSelectIndex(int index)
	{
		selectItemIndex = index;
	}

	public int getOldIndex()
	{
		return selectOldIndex;
	}

	public void setEffectMode(int effectMode)
	{
		this.effectMode = effectMode;
		// Only EFFECT_FLY sets up state: the strip starts offset by locationRect.right so the
		// cards enter from the right, which needs locationRect already set (the constructor does
		// this). Other values are only stored.
		switch (effectMode)
		{
			case EFFECT_FLY:
			{
				doneEffect = false;
				effectTime = 0;
				menuMove = locationRect.right;
				break;
			}
		}
	}

	public void updataEffectMode()
	{
		switch (effectMode)
		{
			case EFFECT_FLY:
			{
				if (doneEffect)
					effectTime = 0;
				else
				{
					effectTime++;
					// The step grows with the square of elapsed updates: with moveStep 3 the
					// offset drops by 1.5, 6, 13.5, 24 on the first four updates, so a start of
					// 800 becomes 798.5, 792.5, 779, 755.
					menuMove -= moveStep * effectTime * effectTime / 2;
					// Overshoot below zero is clamped so the cards land exactly at menuX, and the
					// effect is marked done.
					if (menuMove < 0)
					{
						menuMove = 0;
						effectTime = 0;
						doneEffect = true;
					}
				}
				break;
			}
		}
	}

	private void initRes(RectF _locationRect)
	{
		if (bgMenuItemSprite == null)
		{
			bgMenuItemSprite = ResourcesPool.CreatQsprite(5, "ui_recruit_item_bg",
					AnimationConfig.GUIRECRUITGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY, "ui_menu");
			bgMenuItemSprite.setAnimation(0);
		}

		// Sets menuX, menuY, menuW and menuH before any drawing or hit testing uses them.
		setLocationXY(_locationRect);

		try
		{
			menuSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuSelectCavnas = new Canvas(menuSelectBuffer);
			bgMenuItemSprite.setFrame(1);
			// Drawn at (0, 10) inside the 146 x 312 buffer; anything past the bitmap's edges is
			// cut off.
			bgMenuItemSprite.drawAnimation(menuSelectCavnas, 0, 10, paint);

			menuUnSelectBuffer = Bitmap.createBitmap((int) menuItemWidth, (int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
			bgMenuItemSprite.setFrame(0);
			bgMenuItemSprite.drawAnimation(menuUnSelectCavnas, 0, 10, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}

		// bgLockItem is static and shared by all instances; it is loaded only while null, and
		// close() clears it so a later instance reloads it.
		if (bgLockItem == null)
		{
			bgLockItem = ResourcesPool.CreatBitmap(5, "153", "ui_menu");
		}
	}

	// 当点击选择某一项的时候回调
	public void addOnClickSelectIndexListener(GuiRecruitGalleryItemListener _selectListener)
	{
		selectListener = _selectListener;
	}

	public void setBldData(List<String[]> bldData)
	{
		l_data = bldData;
		// Rebuilds itemList from the new rows; the card buffers and location are left as they are.
		setItemsMenuArray();
	}

	// 设置矩阵数据
	public void setItemsMenuArray()
	{
		if (l_data != null)
		{
			// Exactly two cards, from rows 1 and 2; the list needs at least three rows or get
			// throws IndexOutOfBoundsException, and non-numeric D_NUM, D_WOOD, D_SLIVER or D_PPL
			// columns make parseInt throw NumberFormatException.
			itemList = new ItemsMenu[2];
			for (int i = 0; i < itemList.length; i++)
			{
				String[] data1 = l_data.get(1 + i);
				if (data1 != null)
				{
					itemList[i] = new ItemsMenu();
					itemList[i].titleIcon = data1[D_ICON];
					itemList[i].titleName = data1[D_Name];
					itemList[i].describe = data1[D_DES];
					// D_NUM equal to 0 gives level 0, drawn as a locked card with a message; any
					// other value gives level -100, drawn with stat lines and costs. Both branches
					// pair the same three icon ids by position with the D_WOOD, D_SLIVER and D_PPL
					// values.
					if (Integer.parseInt(data1[D_NUM]) == 0)
					{
						itemList[i].level = 0;
						itemList[i].itemIcon = new int[] { 9003, 9002, 9004 };
						itemList[i].itemValue = new int[] { Integer.parseInt(data1[D_WOOD]),
								Integer.parseInt(data1[D_SLIVER]), Integer.parseInt(data1[D_PPL]) };
					}
					else
					// 该兵种已经被解锁
					{
						itemList[i].level = -100;
						itemList[i].itemIcon = new int[] { 9003, 9002, 9004 };
						itemList[i].itemValue = new int[] { Integer.parseInt(data1[D_WOOD]),
								Integer.parseInt(data1[D_SLIVER]), Integer.parseInt(data1[D_PPL]) };
					}
				}
			}
			if (itemList != null)
			{
				for (int i = 0; i < itemList.length; i++)
				{
					itemList[i].initResItems();
				}
			}
		}
	}

	public void setLocationXY(RectF _locationRect)
	{
		locationRect = _locationRect;

		// Moves the rect itself 10 pixels down, keeping its height; the caller sees the shift too,
		// and a second call with the same rect moves it 20 pixels in total.
		locationRect.set(_locationRect.left, _locationRect.top + 10, _locationRect.right, _locationRect.bottom + 10);
		menuX = locationRect.left;
		menuY = locationRect.top;
		// menuW and menuH bound the area in which a press can select a card.
		menuW = locationRect.right - locationRect.left;
		menuH = locationRect.bottom - locationRect.top;
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		canvas.save();
		if (paint == null)
			paint = new Paint();

		try
		{
			// Clipping hides card parts still off to the right during the fly-in or beyond the
			// strip.
			canvas.clipRect(locationRect);

			if (itemList != null)
			{
				for (int i = 0; i < itemList.length; i++)
				{
					drawRecruitItem(canvas, i);

				}
			}

			canvas.restore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static Bitmap	bgLockItem;

	// 绘制每一项
	private void drawRecruitItem(Canvas canvas, int index)
	{
		if (itemList != null)
		{
			ItemsMenu item = itemList[index];
			if (item == null)
				return;

			// 绘制菜单BG
			float menuNWidth, menuNHeight;
			if (paint == null)
			{
				paint = new Paint();
				paint.setAntiAlias(true);// 设置抗锯齿
			}
			// Card x is menuX plus the shared offset plus 146 per index: with menuX 100 and
			// menuMove 0, card 1 starts at 246.
			menuNWidth = menuX + menuMove + menuItemWidth * index;
			menuNHeight = menuY;
			if (index == selectItemIndex)
			{
				if (menuSelectBuffer != null)
					canvas.drawBitmap(menuSelectBuffer, menuNWidth, menuNHeight, paint);
			}
			else
			{
				if (menuUnSelectBuffer != null)
					canvas.drawBitmap(menuUnSelectBuffer, menuNWidth, menuNHeight, paint);
			}
			// 绘制属性 ICON（以单元中心为基准）
			menuNWidth += menuItemWidth / 2;

			float imgTitleIconX = menuNWidth - 40, imgTitleIconY = menuNHeight;
			if (item.imgTitleIcon != null)
				canvas.drawBitmap(item.imgTitleIcon, imgTitleIconX, imgTitleIconY, paint);
			// 绘制名字
			float titleNameX = menuNWidth - 45, titleNameY = menuNHeight + 85;
			paint.setColor(0xff8B4500);
			paint.setStyle(Paint.Style.FILL);// 设置画笔模式
			paint.setStrokeWidth(30);// 设置画笔粗细
			paint.setTextSize(20);
			if (item.titleName != null)
				canvas.drawText(item.titleName, titleNameX, titleNameY, paint);
			// 绘制描述
			float describeX = menuNWidth - 40, describeY = menuNHeight + 110;
			// reset drops the title's colour and size so the description and stats start from a
			// fresh paint; anti-aliasing therefore has to be set again.
			paint.reset();
			paint.setAntiAlias(true);// 设置抗锯齿
			paint.setColor(Color.DKGRAY);// 设置画笔颜色
			paint.setStyle(Paint.Style.FILL);// 设置画笔模式
			paint.setStrokeWidth(5);// 设置画笔粗细
			paint.setTextSize(15);
			String[] data;
			if (l_data != null)
			{
				// Card 0 reads row 1 and card 1 row 2, the same rows setItemsMenuArray used, for
				// the raw stat strings.
				if (index == 0)
					data = l_data.get(1);
				else
					data = l_data.get(2);
				if (item.describe != null)
					DrawBase.drawTextWordMoveF(canvas, item.describe, describeX - 25, describeY - 15, 110, 32, 0xff472825, 12, 5);

				{
					// 若能升级

					if (item.level == -100)
					{
						float ti1, ti2;
						ti1 = 20;
						ti2 = 20;
						int color = Color.DKGRAY;
						int c1 = 0xff59b73b;
						int c2 = 0xffbf2644;
						String hpString, hpAttck, hpDef, hpAttckLenth;
						hpString = "生命值:";
						hpAttck = "攻击力:";
						hpDef = "防御力:";
						hpAttckLenth = "攻击范围:";

						paint.setColor(color);
						// Rows go at describeY + 20 * k for k = 2..5; each value starts right
						// after its label, offset by the label's pixel width measured with
						// getTextBounds.
						canvas.drawText(hpString, describeX - ti1, describeY + ti2 * 2, paint);
						paint.setColor(c1);
						paint.getTextBounds(hpString, 0, hpString.length(), fontRect);
						canvas.drawText(data[D_HP], describeX - ti1 + fontRect.width(), describeY + ti2 * 2, paint);

						paint.setColor(color);
						canvas.drawText(hpAttck, describeX - ti1, describeY + ti2 * 3, paint);
						paint.setColor(c2);
						paint.getTextBounds(hpAttck, 0, hpAttck.length(), fontRect);
						canvas.drawText(data[D_ATK], describeX - ti1 + fontRect.width(), describeY + ti2 * 3, paint);

						paint.setColor(color);
						canvas.drawText(hpDef, describeX - ti1, describeY + ti2 * 4, paint);
						paint.setColor(c1);
						paint.getTextBounds(hpDef, 0, hpDef.length(), fontRect);
						canvas.drawText(data[D_DEF], describeX - ti1 + fontRect.width(), describeY + ti2 * 4, paint);

						paint.setColor(color);
						canvas.drawText(hpAttckLenth, describeX - ti1, describeY + ti2 * 5, paint);
						paint.setColor(c2);
						paint.getTextBounds(hpAttckLenth, 0, hpAttckLenth.length(), fontRect);
						canvas.drawText(data[D_ATKAREA], describeX - ti1 + fontRect.width(), describeY + ti2 * 5, paint);

						paint.setColor(color);
						float _tempItemIconY = 0;
						float itemIconX = menuNWidth - 63, itemIconY = menuNHeight + 220;
						// Cost rows are 23 pixels apart from card top + 220, each number 35 pixels
						// right of its icon; an icon with no loaded image is skipped together with
						// its value.
						for (int i = 0; i < item.itemIcon.length; i++)
						{
							if (item.imgItemIcon[i] != null)
							{
								_tempItemIconY = itemIconY + i * 23;
								canvas.drawBitmap(item.imgItemIcon[i], itemIconX, _tempItemIconY, paint);
								DrawBase.drawBitmapNumber(canvas, item.itemValue[i], itemIconX + 35, _tempItemIconY - 5, paint);
							}
						}
					}
					else
					// 若不能升级
					{
						if (bgLockItem != null)
						{
							// menuNWidth - 73 is the card's left edge, so x = left + (146 - width)
							// / 2 - 10: centred in the card, then 10 pixels left.
							float itemLockX = (menuItemWidth - bgLockItem.getWidth()) / 2 + menuNWidth - 73 - 10;
							float itemLockY = menuNHeight + 140;
							canvas.drawBitmap(bgLockItem, itemLockX, itemLockY, paint);

							float needLX = (int) (menuNWidth - 73 + 10), needLY = itemLockY + bgLockItem.getHeight() - 5;
							DrawBase.drawTextWordMove(canvas, "暂时不能招募，先努力升级吧！", (int) needLX, (int) needLY, 136, 46, Color.RED, 15, 5);
						}
					}
					// 这是为ui教学做的对应
					if (GameView.getGv().BLN_DRAW_GUIDE)
					{
						// During the guide, the fourth '_'-separated field of guideBtn names a
						// card index, and that card's position is handed to GameView for the guide
						// marker; a shorter or non-numeric guideBtn throws, which draw's catch
						// swallows, ending that frame's drawing.
						int select = Integer.valueOf(GameView.getGv().guideBtn.split("_")[3]);
						if (select == index)
						{
							GameView.getGv().guideX = (int) menuNWidth - 15;
							GameView.getGv().guideY = (int) menuNHeight;
						}
					}

				}

			}
		}
	}

	@Override
	public void updata()
	{
		super.updata();
		// Advances the fly-in once per update tick.
		updataEffectMode();
	}

	@Override
	public boolean isFocus()
	{
		return super.isFocus();
	}

	@Override
	public boolean isFullScreen()
	{
		return super.isFullScreen();
	}

	@Override
	public void onTouch()
	{
		super.onTouch();
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY)
	{
		boolean bool = super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX = mouseX;
		saveDownY = mouseY;
		// Remembers where the press started, used by the tap test on release.
		menuTempMove = menuMove;
		return bool;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY)
	{
		super.onTouchEventMove(event, mouseX, mouseY);
		// Dragging does not move the strip, and the move is never reported as handled.
		return false;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY)
	{
		boolean bool = super.onTouchEventPointerDown(event, mouseX, mouseY);

		return bool;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY)
	{
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		float dist = mouseX - saveDownX;
		// Only horizontal travel is checked: a release within 10 pixels either way of the press x
		// counts as a tap, whatever the vertical travel.
		if (dist >= -10 && dist <= 10)
			onClickSelectMenuIndex(mouseX, mouseY);

		return bool;
	}

	public void onClickSelectMenuIndex(float mouseX, float mouseY)
	{
		// The press point, not the release point, must lie inside the strip, and itemList must
		// exist.
		if (saveDownX > menuX && saveDownX < menuX + menuW && saveDownY > menuY && saveDownY < menuY + menuH && itemList != null)
		{
			float x = menuX + menuMove;
			// Offset from the first card's x divided by the card width: with x 100, a tap at 300
			// gives 200 / 146 = 1.37, truncated to 1.
			int selectIndex = (int) ((mouseX - x) / menuItemWidth);
			// The mouseX > x test is needed because the int cast truncates toward zero, so taps up
			// to one card width left of the strip would otherwise map to card 0.
			if (mouseX > x && selectIndex >= 0 && selectIndex < itemList.length)
			{
				// The previous selection is kept for getOldIndex before the listener hears the new
				// one.
				this.selectOldIndex = this.selectItemIndex;
				this.selectItemIndex = selectIndex;
				selectListener.onClickSelectIndex(selectIndex);
			}
		}
	}

	@Override
	public void setFocus(boolean focus)
	{
		super.setFocus(focus);
	}

	@Override
	public void setFullScreen(boolean fullScreen)
	{
		super.setFullScreen(fullScreen);
	}

	@Override
	public void close()
	{
		bgMenuItemSprite = null;

		// Static, so clearing it affects every instance until one reloads it in initRes.
		bgLockItem = null;
		menuSelectBuffer = null;
		menuUnSelectBuffer = null;
		paint = null;
		fontRect = null;
		itemList = null;

		System.gc();
	}
}

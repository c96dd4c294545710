/*
 * Shows a horizontally scrolling gallery of fight-report cards laid out two per column: card i
 * sits in column i/2 and row i%2, measured from the menu origin plus the scroll offset menuMove.
 * setLocationXY sets the visible clip rectangle. setItemsMenuArrayNew supplies the cards, a
 * parallel list of report rows and the report type. setEffectMode can start a fly-in from the
 * right edge, which updata advances each frame. Each card gets an EffectButton whose click sends a
 * request built from the card's typeMenu, and when GameView's blnDrawFightReportSee flag is set,
 * updata opens a Rewardindow that receives every touch while it is held.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;
import com.uc.game.ui.custom.Rewardindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

public class GuiFightReportItem extends CustomUIForMove {
	public static final byte itmeType_attackPlayer = 1;  //我们攻击别人
	public static final byte itmeType_BeAttack = 2;  //别人攻击我们
	// effect mode
	public static final int EFFECT_NONE = 0;
	/**
	 * EFFECT_FLY slides the cards in from locationRect.right to offset 0; EFFECT_DROP and
	 * EFFECT_NONE do nothing in the shown switches.
	 */
	public static final int EFFECT_FLY = 1;
	public static final int EFFECT_DROP = 2;

	private float menuX = 0;
	private float menuY = 0;
	private float menuW = 0;
	private float menuH = 0;

	private RectF locationRect = null;

	/**
	 * Horizontal scroll offset added to every card's x, both when drawing and when hit-testing.
	 */
	private float menuMove = 0;
	private float menuTempMove = 0;

	/**
	 * Acceleration of the fly effect: each update subtracts moveStep*t*t/2, where t counts updates
	 * since the effect started.
	 */
	private float moveStep = 3;
	public ItemsMenu[] itemList = null;

	private EffectButton[] effectButton = null;

	private int effectMode = EFFECT_NONE;

	private float saveDownX;
	private float saveDownY;

	/**
	 * Last touch phase, compared against the three codes below; down and pointer-down store
	 * currentDown, up stores currentUp.
	 */
	private byte currentEvent = -1;

	private byte currentUp = 2;
	private byte currentMove = 1;
	private byte currentDown = 0;

	private int effectTime;
	private boolean doneEffect; //本次动画是否已经结束

	/**
	 * Threshold for setItemsMenuArray: shorter inputs are copied into an exactly sized array,
	 * while longer or equal ones are used as given.
	 */
	private int defaultItemLenth = 12;
	/**
	 * Loaded once per instance; when it is null, the constructor falls back to a 220 by 127 card
	 * size and no background is drawn.
	 */
	private Bitmap menuItemBg = ResourcesPool.CreatBitmap((byte) 5, "140",
			"ui_menu");
	private final float menuItemWidth;
	private final float menuItemHeight;
	
	private byte itemType;
	
	/**
	 * Report rows kept index-parallel to itemList; drawGalleryItem reads fields 1, 6 and 7 of each
	 * row.
	 */
	private List<String[]> fightList;
	/**
	 * Detail window opened by updata; while it is non-null, it takes the touch events.
	 */
	Rewardindow reward;
	
	public GuiFightReportItem() {
		if (menuItemBg != null) {
			menuItemWidth = menuItemBg.getWidth();
			menuItemHeight = menuItemBg.getHeight();
		} else {
			menuItemWidth = 220;
			menuItemHeight = 127;
		}
		itemList = new ItemsMenu[defaultItemLenth];
		// Starts unfocused, so draw, updata and most touch handlers do nothing until focus is
		// given.
		setFocus(false);
	}
	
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
	 * Replaces itemList with an empty array of the new length, so any cards already set are
	 * dropped.
	 */
	public void setDefaultItemLenth(int defaultItemLenth) {
		this.defaultItemLenth = defaultItemLenth;
		this.itemList = null;
		itemList = new ItemsMenu[defaultItemLenth];
	}

	public float getMenuItemWidth() {
		return menuItemWidth;
	}

	public float getMenuItemHeight() {
		return menuItemHeight;
	}

	/**
	 * For EFFECT_FLY, locationRect must already be set through setLocationXY, because the start
	 * offset is its right edge; calling it again restarts the effect.
	 */
	public void setEffectMode(int effectMode) {
		this.effectMode = effectMode;
		switch (effectMode) {
		case GuiFightReportItem.EFFECT_FLY:
			this.doneEffect = false;
			effectTime = 0;
			menuMove = locationRect.right;
			break;
		case GuiFightReportItem.EFFECT_DROP:
			break;
		case GuiFightReportItem.EFFECT_NONE:
			break;
		default:
			break;
		}
	}

	/**
	 * With moveStep 3, the offset drops by 1.5, 6, 13.5 and so on per update; starting at 300, the
	 * total is 210 after seven updates and 306 after eight, so the eighth update passes zero, is
	 * clamped to 0 and ends the effect.
	 */
	public void updataEffectMode() {
		switch (effectMode) {
		case GuiFightReportItem.EFFECT_FLY:
			if (!doneEffect) {
				effectTime++;
				menuMove -= ((moveStep * effectTime * effectTime) / 2);

				if (menuMove < 0) {
					menuMove = 0;
					effectTime = 0;
					doneEffect = true;
				}
			}
			break;
		case GuiFightReportItem.EFFECT_DROP:
			break;
		case GuiFightReportItem.EFFECT_NONE:
			break;
		default:
			break;
		}
	}
	
	/**
	 * fightReportList must be index-aligned with _itemList, since row i is drawn on card i and
	 * cards past the list's size get no report text.
	 */
	public void setItemsMenuArrayNew(ItemsMenu[] _itemList,List<String[]> fightReportList, byte type)
	{
		this.fightList = fightReportList;
		this.itemType = type;
		setItemsMenuArray(_itemList);
	}

	/**
	 * A null array clears the gallery. In both other branches, effectButton gets the input's
	 * length, so buttons and cards share indices. The column count is half the card count rounded
	 * up: 5 cards give 3 columns, so with 220 by 127 cards the bounds become 660 by 254.
	 */
	public void setItemsMenuArray(ItemsMenu[] _itemList) {
		if (_itemList == null) {
			this.itemList = null;
		} else {
			if (itemList == null) {
				itemList = new ItemsMenu[defaultItemLenth];
			}
			final int dataLength = _itemList.length;
			effectButton = new EffectButton[dataLength];
			if (dataLength < defaultItemLenth) {
				itemList = new ItemsMenu[dataLength];
				for (int i = 0; i < dataLength; i++) {
					itemList[i] = _itemList[i];
					initItemData(i);
				}
			} else {
				// The caller's array is kept rather than copied, so later changes to it show in
				// the gallery.
				itemList = _itemList;
				for (int i = 0; i < dataLength; i++) {
					initItemData(i);
				}
			}
			int dataLen = 0;
			if (dataLength == -1) {
				dataLen = defaultItemLenth / 2;
			} else {
				if (dataLength % 2 > 0) {
					dataLen = (dataLength / 2 + 1);
				} else {
					dataLen = (dataLength / 2);
				}
			}
			if (dataLength == -1) {
				setMyRect(0, 0, (int) (dataLen * menuItemWidth),
						(int) (menuItemHeight * 2), true);
			} else {
				setMyRect(0, 0, (int) (dataLen * menuItemWidth),
						(int) (menuItemHeight * 2), true);
			}
		}
	}

	/**
	 * Null entries are skipped and keep a null button; reportID is read here, so a later change to
	 * typeMenu does not change what the button sends.
	 */
	private void initItemData(final int i) {
		if (itemList[i] == null) {
			return;
		}
		itemList[i].initResItemsFriends();
		effectButton[i] = new EffectButton();
		final int reportID = itemList[i].typeMenu;
		effectButton[i].addOnClickListener(new ButtonListener() {
			@Override
			public void buttonOnClickAction(int buttonID) {
				//根据每个item 的typeMenu Id 取得战报的全部信息
				GameView.getGv().SND("f W_" + reportID + "_R");
			}
		});
	}

	/**
	 * Width and height are derived from the rectangle, and the inherited position is set to its
	 * top-left corner; updata later copies px and py back into menuX and menuY.
	 */
	public void setLocationXY(RectF _locationRect) {
		this.locationRect = _locationRect;

		this.menuX = locationRect.left;
		this.menuY = locationRect.top;

		this.menuW = locationRect.right - locationRect.left;
		this.menuH = locationRect.bottom - locationRect.top;

		setLocationXY(menuX, menuY);

		setmMode(1);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!getFocus()) {
			return;
		}

		canvas.save();
		// Clipping to locationRect hides cards scrolled outside the visible area; restore removes
		// the clip before the placeholder text is drawn.
		canvas.clipRect(locationRect);
		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				if (itemList[i] == null) {
					continue;
				}
				drawGalleryItem(canvas, i);
			}
		}
		canvas.restore();
		
		if (itemList == null || (itemList != null && itemList.length <= 0)) {
			String str = "无战报";
			DrawBase.drawText(canvas, str, (20 + menuX), menuItemHeight / 2
					+ menuY, 30, -16777216,
					5);
		}
	}

	private void drawGalleryItem(Canvas canvas, int index) {
		float itemInfoX = 0;
		float itemInfoY = 0;

		float currentItemX = 0;
		float currentItemY = 0;

		// 画背景
		float itemRectX = menuX + menuMove + (menuItemWidth * (index / 2));
		// For example, card 5 lands in column 2 at menuX + menuMove + 2 widths, and in row 1 one
		// card height below menuY.
		float itemRectY = menuY + (menuItemHeight * ((index % 2)));

		if (menuItemBg != null) {
			canvas.drawBitmap(menuItemBg, itemRectX, itemRectY, new Paint());
		}

		// 在背景上画其它
		ItemsMenu currentItem = itemList[index];
		if (currentItem == null) {
			return;
		}

		// icon
		currentItemX = itemRectX + 12;
		currentItemY = itemRectY + 12;

		// itemInfoX marks where the button and text column starts: right of the icon plus a 10
		// pixel gap, or at the 12 pixel inset when there is no icon.
		itemInfoX = currentItemX;
		itemInfoY = currentItemY;

		if (currentItem.imgTitleIcon != null) {
			canvas.drawBitmap(currentItem.imgTitleIcon, currentItemX,
					currentItemY, new Paint());
			itemInfoX += (currentItem.imgTitleIcon.getWidth() + 10);
		}

		// icon describe
		if (currentItem.describe != null) {
			DrawBase.setTextSize(10);
			// With an icon, the description is centred horizontally under it.
			if (currentItem.imgTitleIcon != null) {
				// 如果有icon 就在底部画
				currentItemY += currentItem.imgTitleIcon.getHeight();
				currentItemX += (currentItem.imgTitleIcon.getWidth() - DrawBase
						.stringWidth(currentItem.describe)) / 2;
			}
			DrawBase.drawText(canvas, currentItem.describe, currentItemX,
					currentItemY, 10,
					-7661030, 1);
		}

		// item title name
		if (currentItem.titleName != null) {
			// The title runs along the card's bottom, 15 pixels plus one text height above the
			// bottom edge, with 12 pixels left free on each side.
			DrawBase.setTextSize(15);
			currentItemX = itemRectX + 12;
			currentItemY = itemRectY + menuItemHeight - DrawBase.getHeight()
					- 15;
			DrawBase.drawWordRightToLeft(canvas, currentItem.titleName,
					currentItemX, currentItemY, menuItemWidth - 24,
					-7661030, 15,
					true);

		}

		//显示战报描述信息
		if(fightList != null && index < fightList.size())
		{
			String strResultText = "";//显示战斗的结果信息
			String strButtonText = "查看状态";//显示的时候状态信息，或者详情
			// Integer.valueOf throws NumberFormatException on a non-numeric field, and a row
			// shorter than eight fields fails on indexing.
			String[] arrInfos = fightList.get(index);
			int state = Integer.valueOf(arrInfos[6]);
			// States 0 to 2 keep the status button and show marching text; 3 and 4 switch to the
			// details button and pick defence or attack wording by whether type is 0; any other
			// state leaves the result text empty.
			int type = Integer.valueOf(arrInfos[1]);
			//需要显示的信息
			if(state == 0 || state == 1)
			{
				strResultText = "行军中";
			}
			else if(state == 2)
			{
				strResultText = "行军中";
			}
			else if(state == 4)
			{
				if(type == 0)
				{
					strResultText = "防守成功";
				}
				else
				{
					strResultText = "进攻失败";
				}
				strButtonText = "查看详情";
			}
			else if(state == 3)
			{
				if(type == 0)
				{
					strResultText = "防守失败";
				}
				else
				{
					strResultText = "进攻胜利";
				}
				strButtonText = "查看详情";
			}
			//按钮
			if(effectButton[index] != null)
			{
				// Centres within the space right of itemInfoX, less a 10 pixel margin: with a 60
				// pixel icon the left part is 12+60+10 = 82, so a 220 card leaves 128 pixels and a
				// 100 pixel button starts 14 pixels in.
				currentItemX = itemInfoX + ((menuItemWidth - (itemInfoX - itemRectX) - 10 - effectButton[index].getButtonWidth()) / 2);
				currentItemY = itemInfoY;
				effectButton[index].setLocalXY(currentItemX, currentItemY);
				effectButton[index].setBtnText(strButtonText);
				canvas.save();
				effectButton[index].draw(canvas);
				canvas.restore();

				//重新设置Y值
				itemInfoY += (effectButton[index].getButtonHeigh() + 10);
			}
			//文字
			DrawBase.setTextSize(15);
			currentItemX = itemInfoX + ((menuItemWidth - (itemInfoX - itemRectX) - 10 - DrawBase.stringWidth(strResultText)) / 2);
			currentItemY = itemInfoY - 10;
			DrawBase.drawText(canvas, strResultText, currentItemX, currentItemY, 15, -16777216, 1);
			//时间
			String strMonth = arrInfos[7];
			// Splits after the first "日": the part up to and including it goes on one line and the
			// rest below; without it, the whole string goes on the first line and the second is
			// empty.
			int index1 = strMonth.indexOf("日");
			String strTempTime = "";
			if(index1 >= 0)
			{
				strTempTime = strMonth.substring(index1 + 1);
				strMonth = strMonth.substring(0, index1 + 1);
			}
			currentItemX = itemInfoX + ((menuItemWidth - (itemInfoX - itemRectX) - 10 - DrawBase.stringWidth(strMonth)) / 2);
			currentItemY = itemInfoY + 10;//将字体画在按钮下方
			DrawBase.drawText(canvas, strMonth, currentItemX, currentItemY, 15, -16777216, 1);
			currentItemX = itemInfoX + ((menuItemWidth - (itemInfoX - itemRectX) - 10 - DrawBase.stringWidth(strTempTime)) / 2);
			currentItemY += DrawBase.getHeight(); //将时间画在月份下方
			DrawBase.drawText(canvas, strTempTime, currentItemX, currentItemY, 15, -16777216, 1);
		}
		
	}
	

	@Override
	public void updata() {
		super.updata();
		if (!getFocus()) {
			return;
		}
		// menuX and menuY follow the inherited px and py as they stand after super.updata.
		menuX = px;
		menuY = py;
		updataEffectMode();
		
		if (effectButton != null) {
			for (int i = 0; i < effectButton.length; i++) {
				if (effectButton[i] != null) {
					effectButton[i].updata();
				}
			}
		}
		
		// Dropping a window that Windows no longer holds returns touches to the gallery.
		if (reward != null && !Windows.getInstance().isContains(VariableUtil.WINID_REWARD_UI)) { // 已用关闭区关掉
			reward = null;
		}
		//显示战斗信息
		if(GameView.getGv().blnDrawFightReportSee)
		{
			// The flag is cleared even when a window is already open, so that request is not
			// replayed later.
			GameView.getGv().blnDrawFightReportSee = false;
			if(reward == null)
			{
				try
				{
					reward = new Rewardindow((byte) 35);
					// If fightSeeNew returns false or anything throws, reward is cleared so the
					// gallery keeps receiving touches.
					if (reward.fightSeeNew(GameView.getGv().tempFightReport)) {
						Windows.getInstance().addWindows(reward);
					} else {
						reward = null;
					}
				} catch(Exception e)
				{
					e.printStackTrace();
					reward = null;
				}
			}
		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		if (!getFocus()) {
			return false;
		}
		
		if (reward != null) {
			// 子界面的事件屏蔽主界面的事件响应
			return reward.onTouchEventDown(event, x, y);
		}
		
		boolean isClickOK = false;
		
		isClickOK = super.onTouchEventDown(event, x, y);

		saveDownX = x;
		saveDownY = y;
		menuTempMove = menuMove;
		currentEvent = currentDown;
		
		// Every button sees the down event; isClickOK ends as the last non-null button's result,
		// replacing super's result whenever any button exists.
		if (effectButton != null) {
			for (int i = 0; i < effectButton.length; i++) {
				if (effectButton[i] != null) {
					isClickOK = effectButton[i].onTouchEventDown(event, x, y);
				}
			}
		}

		return isClickOK;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		// Unlike the down and up handlers, this one routes to the open window before checking
		// focus.
		if (reward != null) {
			// 子界面的事件屏蔽主界面的事件响应
			return reward.onTouchEventMove(event, x, y);
		}
		
		boolean isClickOK = false;
		isClickOK = super.onTouchEventMove(event, x, y);
		if (!getFocus()) {
			return isClickOK;
		}

		return isClickOK;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		
		boolean isClickOK = false;
		isClickOK = super.onTouchEventPointerDown(event, x, y);

		currentEvent = currentDown;

		return isClickOK;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		if (!getFocus()) {
			return false;
		}
		
		if (reward != null) {
			// 子界面的事件屏蔽主界面的事件响应
			boolean b1 = reward.onTouchEventUp(event, x, y);
			// The window is released only when it reports that it handled the up event.
			if (b1) reward = null;
			return b1;
		}
		
		if (currentEvent == currentMove) {
			return false;
		}

		boolean isClickOK = false;

		isClickOK = super.onTouchEventUp(event, x, y);

		// Only horizontal distance decides a tap: a down at 100 and an up at 108 count, an up at
		// 115 does not, and vertical movement is ignored.
		if ((x - saveDownX) >= -10 && (x - saveDownX) <= 10) {
			isClickOK = onClickSelectMenuIndex(event, x, y);
		}

		currentEvent = currentUp;
		return isClickOK;
	}

	@Override
	public void close() {
		locationRect = null;

		// References are dropped, not recycled, and only for bitmaps not already recycled.
		if (menuItemBg != null && !menuItemBg.isRecycled()) {
			menuItemBg = null;
		}

		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				if (itemList[i] == null) {
					continue;
				}
				if (itemList[i].imgTitleIcon != null
						&& !itemList[i].imgTitleIcon.isRecycled()) {
					itemList[i].imgTitleIcon = null;
				}
			}
		}
		itemList = null;
		
		if (effectButton != null) {
			for (int i = 0; i < effectButton.length; i++) {
				if (effectButton[i] != null) {
					effectButton[i].close();
				}
			}
		}
		effectButton = null;
		
		if(reward != null)
		{
			reward = null;
		}
		
		System.gc();
	}

	public boolean onClickSelectMenuIndex(MotionEvent event, float x, float y) {
		// eyeRect is the inherited bounds; touches outside it are ignored.
		if (!eyeRect.contains(x, y)) {
			return false;
		}

		if (itemList == null) {
			return false;
		}

		float tempMenuX = menuX + menuMove;
		float tempMenuY = menuY;

		// Uses the same layout as drawGalleryItem: with origin 0, no scroll and 220 by 127 cards,
		// a touch at (300, 150) gives column 1, row 1, index 3.
		int tempIndexX = (int) ((x - tempMenuX) / menuItemWidth);
		int tempIndexY = (int) ((y - tempMenuY) / menuItemHeight);
		int tempIndexCountIndex = tempIndexX * 2 + tempIndexY;

		// The int cast truncates toward zero, so a point just left of the origin would give column
		// 0; the x <= tempMenuX test rejects it.
		if (x <= tempMenuX || tempIndexCountIndex < 0
				|| tempIndexCountIndex >= itemList.length) {
			return false;
		}

		boolean isClickOK = false;
		// The cell index only rejects touches outside the filled grid; the up event then goes to
		// every button, and the last non-null button's result is returned.
		if (effectButton != null) {
			for (int i = 0; i < effectButton.length; i++) {
				if (effectButton[i] != null) {
					isClickOK = effectButton[i]
							.onTouchEventUp(event, x, y);
				}
			}
		}
		return isClickOK;
	}
}

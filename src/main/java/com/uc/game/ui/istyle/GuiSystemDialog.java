/*
 * Shows a centred modal tips dialog built from server-sent button and tip-info lists, one tip
 * entry per page, each page with an optional NPC sprite and content sprite. The constructors store
 * the lists, initRes builds the sprites and buttons, and show lays out the background and close
 * rectangles and takes focus. Each frame, updata advances the sprites, runs the countdown in
 * countdown style and refreshes which paging buttons are focused. draw then paints the background,
 * title, page counter, text, NPC and a right-aligned row of buttons. A tap is a down/up pair less
 * than 10 px apart, and close releases every sprite and clears the lists.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetSystem;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

import java.util.List;

public class GuiSystemDialog extends CustomUI {

	/**
	 * Values for tipsType, compared against styleCustom in drawing, updating and paging;
	 * STYLE_LIST is not tested anywhere in this class.
	 */
	public static byte STYLE_BUTTON = 0;
	public static byte STYLE_COUNTDOWN = 1;
	public static byte STYLE_PAGE = 2;
	public static byte STYLE_LIST = 3;

	private QSprite bgSprite;
	private QSprite[] npcSprite;
	private EffectButtonTips[] buttonArray;
	private RectF bgRectF;
	private RectF closeRectF;
	private int bgWidth;
	private int bgHeight;

	private byte styleCustom;
	List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> buttonList;
	List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> tipInfoList;
	/**
	 * Remaining countdown in milliseconds; -1 means no countdown was given, and updata only
	 * advances it while it is zero or more.
	 */
	private long countDownTime = -1;
	private int curPage;
	private int titleSize = 25;
	private int contentSize = 18;
	private int intPageTotal;
	private QSprite[] contentSprite;
	private float saveDownX;
	private float saveDownY;

	ButtonListener btnListener;

	public GuiSystemDialog(byte tipsType, int closeTime,
			List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> btnList,
			List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infoList) {
		// closeTime is in seconds, so 30 becomes 30000 ms; the product is computed in int before
		// being stored in the long.
		countDownTime = closeTime * 1000;
		styleCustom = tipsType;
		buttonList = btnList;
		tipInfoList = infoList;
		initRes();
		show();
	}

	/**
	 * Leaves countDownTime at -1, so updata never counts down, and a countdown-style dialog shows
	 * the formatted value of -1 / 1000, which is 0.
	 */
	public GuiSystemDialog(byte tipsType,
			List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> btnList,
			List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infoList) {
		styleCustom = tipsType;
		buttonList = btnList;
		tipInfoList = infoList;
		initRes();
		show();
	}

	public void show() {
		setLayoutParams();
		setFocus(true);
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getTotalPage() {
		return intPageTotal;
	}

	/**
	 * Builds one button per buttonList entry and one page per tipInfoList entry. NPC and content
	 * sprites are created only when their anu id is above 0, otherwise the slot stays null and
	 * drawTips uses the full-width text layout. The background size is fixed at 590 by 310.
	 */
	private void initRes() {
		if (bgSprite == null) {
			bgSprite = ResourcesPool.CreatQsprite(5,
					"tips", AnimationConfig.UI_SYSTEM_TIPS_PNG_ARRAY,
					"ui_menu");
			bgSprite.setAnimation(0);
		}
		bgWidth = 590;
		bgHeight = 310;
		if (buttonList != null && !buttonList.isEmpty()) {
			int size = buttonList.size();
			buttonArray = new EffectButtonTips[size];
			for (int i = 0; i < size; i++) {
				buttonArray[i] = new EffectButtonTips(buttonList.get(i).buttonType);
				buttonArray[i].setBtnText(buttonList.get(i).buttonName);
			}
		}
		if (tipInfoList != null && !tipInfoList.isEmpty()) {
			intPageTotal = tipInfoList.size();
			npcSprite = new QSprite[intPageTotal];
			contentSprite = new QSprite[intPageTotal];
			for (int i = 0; i < intPageTotal; i++) {
				if (tipInfoList.get(i).npcanuID > 0) {
					npcSprite[i] = ResourcesPool.CreatQsprite(
							5,
							tipInfoList.get(i).npcanuID + "",
							getPngID(tipInfoList.get(i).npcpngID), "tips");
					npcSprite[i].setAnimation(0);
				}
				if (tipInfoList.get(i).tipanuID > 0) {
					contentSprite[i] = ResourcesPool.CreatQsprite(
							5,
							tipInfoList.get(i).tipanuID + "",
							getPngID(tipInfoList.get(i).tippngID), "tips");
					contentSprite[i].setAnimation(0);
				}
			}
		} else {
			intPageTotal = 0;
		}
		// With exactly one page, every button is set unfocused before setPageButtonIsVisable runs.
		if (intPageTotal == 1 && buttonArray != null) {
			for (int i = 0; i < buttonArray.length; i++) {
				buttonArray[i].setFocus(false);
			}
		}
		curPage = 0;
		setPageButtonIsVisable();
	}

	// A comma-separated id string names several png files
	private String[] getPngID(String pngId) {
		if (pngId.indexOf(',') < 0) {
			return new String[] { pngId };
		} else {
			return Common.parseStringBySeparator(pngId, ',');
		}
	}

	/**
	 * Centres the background by halving the spare space; a 800x480 screen gives rx 105 and ay 85.
	 * If the current page has an NPC, the box is moved to 35 px from the right edge and 5 px
	 * lower, and the 50x50 close area is rebuilt at its new top-right corner. Only the page
	 * current at the call is considered; setCurPage does not redo this layout.
	 */
	private void setLayoutParams() {
		float rx = (VariableUtil.screenWidth - bgWidth) >> 1;
		float ay = (VariableUtil.screenHeight - bgHeight) >> 1;

			bgRectF = new RectF(rx, ay, rx + bgWidth, ay + bgHeight);
			closeRectF = new RectF(bgRectF.right - 50, bgRectF.top, bgRectF.right, bgRectF.top + 50);

			if(npcSprite != null && npcSprite[curPage] != null)
			{
				bgRectF.right = VariableUtil.screenWidth - 35;
				bgRectF.left = bgRectF.right - bgWidth;
				bgRectF.top = ay + 5;
				bgRectF.bottom =  ay + 5 + bgHeight;
				
				closeRectF = new RectF(bgRectF.right - 50, bgRectF.top, bgRectF.right, bgRectF.top + 50);
			}
	}

	/**
	 * The listener is attached to every button and also kept for taps on the close corner.
	 */
	public void setButtonListener(ButtonListener bl) {
		this.btnListener = bl;
		if (buttonArray != null) {
			for (int i = buttonArray.length - 1; i >= 0; i--) {
				buttonArray[i].addOnClickListener(bl);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (getFocus()) {
			drawTips(canvas);
		}
	}

	private void drawTips(Canvas canvas) {
		if (bgSprite != null) {
			bgSprite.drawAnimation(canvas, bgRectF.left,bgRectF.top, paint);
		}
		if (tipInfoList != null && !tipInfoList.isEmpty()) {
			DrawBase.drawText(canvas, tipInfoList.get(curPage).tipTitle, bgRectF.left + 50,
					bgRectF.top + 5, titleSize, 0xFF000000, 5);
			// The counter appears only for paged dialogs with more than one page; index 1 of 3
			// reads "2/3".
			if (styleCustom == STYLE_PAGE && intPageTotal > 1) {
				String pageStr = (curPage + 1) + "/" + intPageTotal;
				float px = bgRectF.left + 60;
				float py = bgRectF.top + 5;
				DrawBase.drawText(canvas, pageStr, px, py + DrawBase.getHeight(),
						contentSize, 0xFF000000, 5);
			}
		}
		// With a content sprite, text starts 353 px in and is 590-318-35-30 = 207 px wide. Without
		// one it starts 35 px in and is 590-70 = 520 px wide, and both layouts are 310-120 = 190
		// px tall.
		if (contentSprite != null && contentSprite[curPage] != null) {
			contentSprite[curPage].drawAnimation(canvas, bgRectF.left + 30, bgRectF.top + 60);
			if (tipInfoList != null && !tipInfoList.isEmpty()) {
				String strContent;
				if (styleCustom == STYLE_COUNTDOWN) {
					// Milliseconds truncated to whole seconds, so 65400 ms shows as 65 seconds.
					int curTime = (int)(countDownTime / 1000);
					String strCoutDown = Common.timeIntFormatString(curTime);
					strContent = tipInfoList.get(curPage).tipContent + "\n" + strCoutDown;
				} else {
					strContent = tipInfoList.get(curPage).tipContent;
				}
				DrawBase.drawTextWordMove(canvas, strContent,
						(int) (bgRectF.left + 318 + 35), (int) (bgRectF.top + 65),
						bgWidth - 318 - 35-30,bgHeight -120,0xFF000000, contentSize,5);
			}
		} else {
			if (tipInfoList != null && !tipInfoList.isEmpty()) {
				String strContent;
				if (styleCustom == STYLE_COUNTDOWN) {
					int curTime = (int)(countDownTime / 1000);
					String strCoutDown = Common.timeIntFormatString(curTime);
					strContent = tipInfoList.get(curPage).tipContent + "\n" + strCoutDown;
				} else {
					strContent = tipInfoList.get(curPage).tipContent;
				}
				DrawBase.drawTextWordMove(canvas, strContent,
						(int) (bgRectF.left + 35), (int) (bgRectF.top + 65),
						bgWidth - 70,bgHeight -120,0xFF000000, contentSize,5);
			}
		}
		
		// With no tip info at all, a countdown dialog still draws the timer on its own.
		if (tipInfoList == null || tipInfoList.isEmpty()) {
				
			if(styleCustom == STYLE_COUNTDOWN)
			{
				int curTime = (int)(countDownTime / 1000);
				String strCoutDown = Common.timeIntFormatString(curTime);
				String strContent = "\n" + strCoutDown;
				DrawBase.drawTextWordMove(canvas, strContent,
						(int) (bgRectF.left + 35), (int) (bgRectF.top + 65),
						bgWidth - 70,bgHeight -120,0xFF000000, contentSize,5);
			}
		}
	

		if (npcSprite != null && npcSprite[curPage] != null) {
			npcSprite[curPage].drawAnimation(canvas, 0,
					VariableUtil.screenHeight);
		}
		if (buttonArray != null) {
			// Buttons are placed right to left: the last one sits 30 px from the right and 10 px
			// above the bottom, and each earlier one moves left by its own width plus 20 px. The
			// starting point uses the first button's size.
			float buttonX = bgRectF.right - buttonArray[0].getButtonWidth() - 30;
			float buttonY = bgRectF.bottom - buttonArray[0].getButtonHeigh() - 10;
			for (int i = buttonArray.length - 1; i >= 0; i--) {
			
				buttonArray[i].setLocalXY(buttonX, buttonY);
				buttonArray[i].draw(canvas);
				buttonX -= buttonArray[i].getButtonWidth() + 20;
			}
		}
	}

	@Override
	public void updata() {
		super.updata();
		if (bgSprite != null) {
			bgSprite.update();
		}
		if (buttonArray != null) {
			for (int i = buttonArray.length - 1; i >= 0; i--) {
				buttonArray[i].updata();
			}
		}
		if (npcSprite != null && npcSprite[curPage] != null) {
			npcSprite[curPage].update();
		}
		if (contentSprite != null && contentSprite[curPage] != null) {
			contentSprite[curPage].update();
		}
		// Counting stops once the value drops below zero.
		if (styleCustom == STYLE_COUNTDOWN && countDownTime >= 0) {
			countDownTime = Common.getCoustDownTime(countDownTime);
		}
		setPageButtonIsVisable();
	}

	// In page style the first button steps back and the last steps forward
	private void setPageButtonIsVisable() {
		// On the last page the last button is unfocused, and on the first page the first button
		// is; with 3 pages on page 0, the first is off and the last is on. If there is only one
		// button, both rules hit it and the curPage check, applied second, wins.
		if (styleCustom == STYLE_PAGE && intPageTotal > 1) {
			if (curPage + 1 == intPageTotal) {
				if (buttonArray != null) {
					int length = buttonArray.length;
					if (buttonArray[length - 1] != null) {
						buttonArray[length - 1].setFocus(false);
					}
				}
			} else {
				if (buttonArray != null) {
					int length = buttonArray.length;
					if (buttonArray[length - 1] != null) {
						buttonArray[length - 1].setFocus(true);
					}
				}
			}
			if (curPage == 0) {
				if (buttonArray != null && buttonArray.length > 0
						&& buttonArray[0] != null) {
					buttonArray[0].setFocus(false);
				}
			} else {
				if (buttonArray != null && buttonArray.length > 0
						&& buttonArray[0] != null) {
					buttonArray[0].setFocus(true);
				}
			}
		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		// The returned flag is overwritten by each button in turn, so only the last button's
		// result is returned.
		boolean bool = super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX = mouseX;
		saveDownY = mouseY;
		if (buttonArray != null) {
			for (int i = 0; i < buttonArray.length; i++) {
				bool = buttonArray[i].onTouchEventDown(event, mouseX, mouseY);
			}
		}
		return bool;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		// Only a focused dialog whose up point is under 10 px from the saved down point counts as
		// a tap; a tap in the close corner reports id 0 to the listener.
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		if (getFocus()
				&& Common.fDisTwoPoints(saveDownX, saveDownY, mouseX, mouseY) < 10) {
			if (closeRectF.contains(mouseX, mouseY) && btnListener != null) {
				btnListener.buttonOnClickAction(0);
			}
			if (buttonArray != null) {
				// buttonArray is re-checked each pass because close() sets it to null.
				for (int i = 0; buttonArray != null && i < buttonArray.length; i++) { // 按钮可能关掉对话框
					bool = buttonArray[i].onTouchEventUp(event, mouseX, mouseY);
				}
			}
		}
		return bool;
	}

	@Override
	public void close() {
		// Releases each sprite's memory, closes every button and drops the lists and listener;
		// drawing after this would find bgRectF null.
		bgRectF = null;
		closeRectF = null;
		if (npcSprite != null) {
			for (int i = 0; i < npcSprite.length; i++) {
				if (npcSprite[i] != null) {
					npcSprite[i].releaseMemory();
					npcSprite[i] = null;
				}
			}
		}
		npcSprite = null;
		if (bgSprite != null) {
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		if (contentSprite != null) {
			for (int i = 0; i < contentSprite.length; i++) {
				if (contentSprite[i] != null) {
					contentSprite[i].releaseMemory();
					contentSprite[i] = null;
				}
			}
		}
		contentSprite = null;
		if (buttonArray != null) {
			for (int i = 0; i < buttonArray.length; i++) {
				if (buttonArray[i] != null) {
					buttonArray[i].close();
				}
			}
		}
		buttonArray = null;
		buttonList = null;
		tipInfoList = null;
		btnListener = null;
		System.gc();
	}
}

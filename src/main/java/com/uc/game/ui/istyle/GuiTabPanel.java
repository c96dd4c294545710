/*
 * Draws a tabbed panel frame placed 800 px wide, centred horizontally and 400 px above the screen
 * bottom. The frame is made of a row of tab sprites with optional icons and a label on the
 * selected tab, a background sprite whose frame follows the tab count, a title and an optional
 * inner panel background. setLocationXY derives the close area, tab row and panel rectangle from
 * fixed offsets. A touch whose up point drifts at most 10 px horizontally from its down point is
 * tested against the tabs and the close area. Both of those paths call the GuiTabPanelListener
 * without a null check, so one must be registered first.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.CustomUI;

public class GuiTabPanel extends CustomUI {

	GuiTabPanelListener selectListener;

	/**
	 * The close area is 84x84 px, and setLocationXY shifts its offsets back by 10 px on each axis.
	 */
	private final float closeOffX = 746f;
	private final float closeOffY = 17f;
	private final float closeW = 84f;
	private final float closeH = 84f;
	private float closeX, closeY;

	private final float menuTabOffX = 20;
	private final float menuTabOffY = 00;
	/**
	 * Each tab cell is 106 px wide and 60 px tall; the tab row width is this width times
	 * tabSubCount.
	 */
	private float tabSingleItemW = 106;
	private float tabSingleItemH = 60f;
	private float tabX, tabY;

	/**
	 * Offsets and size of the content panel relative to the panel location.
	 */
	private final float panelOffX = 10;
	private final float panelOffY = 70f;
	private final float panelOffW = 780f;
	private final float panelOffH = 310f;
	private RectF panelRect;

	/**
	 * Created lazily the first time a tab label is drawn; until then, sprite and bitmap draws
	 * receive null.
	 */
	private Paint paint;
	private Rect rectFont = null;
	private String titleName = null;

	private QSprite bgTabGuiSprite;
	private QSprite bgTabPanelSprite;
	private QSprite bgSprite;
	private String[] tabStringArray;
	private Bitmap[] tabBitmapArray;
	private int tabSubCount;

	private int selectItemIndex;
	/**
	 * Selection held before the latest setTabSelectIndex call.
	 */
	private int oldSelectIndex;

	private float locationX, locationY;
	private float saveDownX, saveDownY;

	public GuiTabPanel() {
		super();
		// On a 1280x720 screen this places the panel at 240, 320.
		locationX = (VariableUtil.screenWidth - 800) / 2;
		locationY = VariableUtil.screenHeight - 400;
		if (bgTabGuiSprite == null) {
			bgTabGuiSprite = ResourcesPool.CreatQsprite(5,
					"ui_tab",
					AnimationConfig.GUITABPANEL_BGSPRITE_STRING_ARRAY,
					"ui_menu");
			bgTabGuiSprite.setAnimation(0);
		}
		// Must run after the location is known so the close, tab and panel geometry exist before
		// any draw.
		setLocationXY(locationX, locationY);
		bgSprite = ResourcesPool.CreatQsprite(5,
				"ui_tabpanel_bg",
				AnimationConfig.GUITABPANEL_BGSPRITE_PANEL_STRING_ARRAY,
				"ui_menu");
		bgSprite.setAnimation(0);
	}

	public int getTabSubCount() {
		return tabSubCount;
	}

	public RectF getPanelPoint() {
		return panelRect;
	}

	public void setPanelRectF(float x, float y, float w, float h) {
		panelRect = new RectF(x, y, x + w, y + h);
	}

	public void setTabSubCount(int _tabSubCount) {
		this.tabSubCount = _tabSubCount;
		if (bgSprite != null) {
			// The background frame index is the tab count minus one, clamped at 0; 3 tabs use
			// frame 2, and 0 tabs use frame 0.
			int frame = tabSubCount - 1;
			if (frame < 0) {
				frame = 0;
			}
			bgSprite.setFrame(frame);
			bgSprite.update();
		}
	}

	public void setTabPanelBackGround(boolean isShow) {
		if (isShow) {
			if (bgTabPanelSprite == null) {
				bgTabPanelSprite = ResourcesPool.CreatQsprite(
						5, "ui_tab_panel_bg",
						AnimationConfig.TAB_PANEL_BGSPRITE_ITEM_STRING_ARRAY,
						"ui_menu");
				bgTabPanelSprite.setAnimation(0);
			}
		} else {
			// Hiding only drops the reference; the next call with true creates a new sprite.
			bgTabPanelSprite = null;
		}
	}

	public int getSelectItemIndex() {
		return selectItemIndex;
	}

	public int getOldSelectIndex() {
		return oldSelectIndex;
	}

	public void setSelectItemIndex(int index) {
		this.selectItemIndex = index;
	}

	public float getTabW() {
		return tabSingleItemW * tabSubCount;
	}

	public float getTabH() {
		return tabSingleItemH;
	}

	public void setTitleName(String name) {
		titleName = name;
	}

	public void setTabBitmapArray(Bitmap[] tabBitmapArray) {
		// Bitmap and string arrays both set the tab count, so whichever is assigned last decides
		// it.
		this.tabBitmapArray = tabBitmapArray;
		if (tabBitmapArray != null) {
			int count = tabBitmapArray.length;
			setTabSubCount(count);
		}
	}

	public void setTabStringArray(String[] tabStringArray) {
		this.tabStringArray = tabStringArray;
		if (tabStringArray != null) {
			int count = tabStringArray.length;
			setTabSubCount(count);
		}
	}

	@Override
	public void setLocationXY(float _locationX, float _locationY) {
		this.locationX = _locationX;
		this.locationY = _locationY;
		// With location 240, 320 the close area starts at 976, 327.
		closeX = locationX + closeOffX - 10;
		closeY = locationY + closeOffY - 10;
		tabX = locationX + menuTabOffX;
		tabY = locationY + menuTabOffY;
		// With location 240, 320 the panel spans 250, 390 to 1030, 700.
		setPanelRectF(locationX + panelOffX, locationY + panelOffY, panelOffW,
				panelOffH);
	}

	@Override
	public void close() {
		// Recycles each tab bitmap not already recycled, then releases the three sprites; the
		// string array is simply dropped.
		if (tabBitmapArray != null) {
			for (int i = 0; i < tabBitmapArray.length; i++) {
				if (tabBitmapArray[i] != null && !tabBitmapArray[i].isRecycled()) {
					tabBitmapArray[i].recycle();
					tabBitmapArray[i] = null;
				}
			}
			tabBitmapArray = null;
		}
		tabStringArray = null;
		if (bgTabGuiSprite != null) {
			bgTabGuiSprite.releaseMemory();
			bgTabGuiSprite = null;
		}
		if (bgSprite != null) {
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		if (bgTabPanelSprite != null) {
			bgTabPanelSprite.releaseMemory();
			bgTabPanelSprite = null;
		}
		System.gc();
	}

	public void addOnClickSelectIndexListener(
			GuiTabPanelListener _selectListener) {
		this.selectListener = _selectListener;

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Tabs are drawn first so the background frame is painted over them.
		for (int i = 0; i < tabSubCount; i++) {
			drawTabItem(canvas, i);
		}
		if (bgSprite != null) {
			bgSprite.drawAnimation(canvas, locationX, locationY, paint);
		}
		float titleNameX;
		float titleNameY;
		// With tabs, the title sits 60 px right of the tab row; with none, it starts 50 px left of
		// the panel centre, and it is always 10 px above the panel.
		if (tabSubCount > 0) {
			titleNameX = locationX + getTabW() + 60;
			titleNameY = panelRect.top - 10;
		} else {
			titleNameX = panelRect.centerX() - 50;
			titleNameY = panelRect.top - 10;
		}
		if (titleName != null) {
			canvas.drawText(titleName, titleNameX, titleNameY, FontStyle
					.getInstance().getThemeTextFont());
		}
		if (bgTabPanelSprite != null) {
			bgTabPanelSprite.drawAnimation(canvas, panelRect.left, panelRect.top,
					paint);
		}
	}

	public void drawTabItem(Canvas canvas, int index) {
		// Tab x advances by 106 px per index. The tab sprite uses frame 1 when selected and frame
		// 0 otherwise, and is drawn one tab height lower. The index must be within the bitmap and
		// string arrays when they are set.
		float itemTabX = tabX + index * tabSingleItemW;
		float itemTabY = tabY;
		if (bgTabGuiSprite != null) {
			if (index == selectItemIndex) {
				bgTabGuiSprite.setFrame(1);
			} else {
				bgTabGuiSprite.setFrame(0);
			}
			bgTabGuiSprite.drawAnimation(canvas, itemTabX, itemTabY
					+ getTabH(), paint);
		}
		if (tabBitmapArray != null && tabBitmapArray[index] != null) {
			float offX = 24;
			float offY;
			// The selected tab's icon sits higher
			if (index == selectItemIndex) {
				offY = 00;
			} else {
				offY = 15;
			}
			canvas.drawBitmap(tabBitmapArray[index], itemTabX + offX, itemTabY
					+ offY, paint);
		}
		if (tabStringArray != null && tabStringArray[index] != null) {
			if (paint == null) {
				rectFont = new Rect();
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);
				paint.setTextSize(15);
				paint.setStrokeWidth(4);
				paint.setStyle(Paint.Style.FILL);
			}
			paint.getTextBounds(tabStringArray[index], 0,
					tabStringArray[index].length(), rectFont);
			// Centres the label in the cell by its measured width; a 40 px label is offset by 33
			// px. Only the selected tab shows its label.
			float offX = (tabSingleItemW - rectFont.width()) / 2;
			float tabStringX = itemTabX + offX;
			float tabStringY = itemTabY + tabSingleItemH - 6;
			if (index == selectItemIndex) {
				canvas.drawText(tabStringArray[index], tabStringX, tabStringY,
						paint);
			}
		}

	}

	@Override
	public void updata() {
		super.updata();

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
	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		boolean bool = super.onTouchEventDown(event, mouseX, mouseY);

		saveDownX = mouseX;
		saveDownY = mouseY;

		return bool;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		boolean bool = super.onTouchEventMove(event, mouseX, mouseY);
		return bool;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		boolean bool = super.onTouchEventPointerDown(event, mouseX, mouseY);
		return bool;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		// Only horizontal drift is checked; vertical movement does not cancel a tap.
		float dis = mouseX - saveDownX;
		if (dis <= 10 && dis >= -10) {
			onClickSelectMenuIndex(mouseX, mouseY);
			onClickSelectClose(mouseX, mouseY);
		}
		return bool;
	}

	public void onClickSelectClose(float mouseX, float mouseY) {
		// The hit test uses the saved down point, with strict bounds, so touches exactly on an
		// edge do not count.
		if (saveDownX > closeX && saveDownX < closeX + closeW
				&& saveDownY > closeY && saveDownY < closeY + closeH) {
				selectListener.onClickClose();
				DebugLog.DEBUG.println("GuiTabPanel", "on click close button");
		}
	}

	public void onClickSelectMenuIndex(float mouseX, float mouseY) {
		// The bounds check uses the down point, but the tab index comes from the up x; with an up
		// x of tabX + 250 the index is 2. The below-3 test only gates the log line.
		if (saveDownX > tabX && saveDownX < tabX + getTabW()
				&& saveDownY > tabY && saveDownY < tabY + getTabH()) {
			if (bgTabGuiSprite != null) {
				int selectIndex = (int) ((mouseX - tabX) / tabSingleItemW);
				if (mouseX > tabX && selectIndex >= 0 && selectIndex < 3) {
					DebugLog.DEBUG.println("onClickSelectMenuIndex", "" + selectIndex);
				}
				setTabSelectIndex(selectIndex);
			}
		}
	}

	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}

	@Override
	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}

	public void setTabSelectIndex(int selectIndex) {
		// Records the previous selection and notifies the listener even when the index is
		// unchanged.
		oldSelectIndex = this.selectItemIndex;
		selectItemIndex = selectIndex;
		selectListener.onClickSelectIndex(selectIndex);
	}

}

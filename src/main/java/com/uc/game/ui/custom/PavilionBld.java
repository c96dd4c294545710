/*
 * Shows a full-screen building window: a tab panel with a title, and a gallery of items built from
 * a list of underscore-separated strings. Touch events go to the gallery and then the tab panel.
 * The tab index chosen in the panel decides whether the gallery is visible. Tapping an already
 * selected, unlocked item shows a cost confirmation, and confirming sends a request through
 * GameView. Closing resets GameView's UI state and removes the window.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiBuildGalleryItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.PavilionItem;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

public class PavilionBld extends ParentWindow {
	String title = "天机阁";

	GuiTabPanel guiTabPanel = null;

	PavilionItem guiGalleryItem = null;

	public int curTabIndex = 0;
	
	private List<String> itemInfos;
	private int curItemIndex = 0;

	/**
	 * The title is completed before initRes, because initRes passes it to the tab panel. If the
	 * first entry has at least 13 fields, field 12 is appended, so an entry ending in _5 gives the
	 * title 天机阁5级.
	 */
	public PavilionBld(byte idWindow, List<String> info) {
		super(idWindow);
		bFullScreen = true;
		
		if(info != null && info.size()>0) {
			String str = info.get(0);
			String[] datas = str.split("_");
			if(datas.length >= 13) {
				title += datas[12] + "级";
			}
		}
		
		initRes();
		setContent(info);
	}

	private void updateAll() {
		guiTabPanel.updata();
		guiGalleryItem.updata();

	}

	private void drawAll(Canvas canvas) {
		guiTabPanel.draw(canvas);
		guiGalleryItem.draw(canvas);

	}

	private static final int TOUCH_TYPE_DOWN = 0;
	private static final int TOUCH_TYPE_MOVE = 1;
	private static final int TOUCH_TYPE_UP = 2;

	/**
	 * The gallery always gets the event before the tab panel, for all three touch types.
	 */
	private void touchLogic(int type, MotionEvent event, float getX, float getY) {
		switch (type) {
		case TOUCH_TYPE_DOWN:

			guiGalleryItem.onTouchEventDown(event, getX, getY);
			guiTabPanel.onTouchEventDown(event, getX, getY);
			break;
		case TOUCH_TYPE_MOVE:

			guiGalleryItem.onTouchEventMove(event, getX, getY);
			guiTabPanel.onTouchEventMove(event, getX, getY);
			break;
		case TOUCH_TYPE_UP:

			guiGalleryItem.onTouchEventUp(event, getX, getY);
			guiTabPanel.onTouchEventUp(event, getX, getY);
			break;
		}

	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	private void initRes() {
		if (guiTabPanel == null) {
			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTitleName(title);
		}
		// The gallery takes the panel's content rectangle, and its visible area is set to that
		// rectangle's size at the gallery's own position.
		if (guiGalleryItem == null && guiTabPanel != null) {
			RectF rectPoint = guiTabPanel.getPanelPoint();
			guiGalleryItem = new PavilionItem(guiTabPanel.getPanelPoint());

			guiGalleryItem.setEyeRect(guiGalleryItem.px, guiGalleryItem.py,
					(int) rectPoint.width(), (int) rectPoint.height());

			guiGalleryItem.setmMode(1);
		}

		setListener();

	}

	@Override
	public boolean loadResource(int resID) {
		return true;
	}

	/**
	 * Keeps the list for the selection listener, which reads item fields from it by index.
	 */
	public void setContent(List<String> itemInfo) {
		this.itemInfos = itemInfo;
		if (guiGalleryItem != null) {
			guiGalleryItem.setItemsMenuArray(itemInfo);
		}
	}

	public void setListener() {
		if (guiTabPanel != null) {
			guiTabPanel
					.addOnClickSelectIndexListener(new GuiTabPanelListener() {

						@Override
						public void onClickSelectIndex(int selectIndex) {

							curTabIndex = selectIndex;

							if (selectIndex == curTabIndex) {

							} else {

							}

						}

						@Override
						public void onClickClose() {
							close();
						}
					});
		}
		if (guiGalleryItem != null) {
			guiGalleryItem
					.addOnClickSelectIndexListener(new GuiBuildGalleryItemListener() {

						@Override
						public void onClickSelectIndex(int selectIndex) {
							// The first tap on an item only selects it. A second tap on the
							// selected item acts on it. Because curItemIndex starts at 0, the
							// first tap on item 0 acts at once.
							if (curItemIndex != selectIndex) {
								curItemIndex = selectIndex;
							} else {
								if(itemInfos.size()>selectIndex) {
									boolean bLock = false;
									String info = itemInfos.get(selectIndex);
									String[] datas = info.split("_");
									// A positive field 11 marks the item as locked, and then no
									// dialog is shown.
									if(Integer.valueOf(datas[11]).intValue()>0) {
										bLock = true;
									}
									if(!bLock) {
										// Fields 7 and 8 are shown as the wood and silver cost.
										PopDialog.showDialog("确定要消耗木材" + datas[7] +", 白银" + datas[8] + "吗？", "提示").addOnClickListener(new ButtonListener(){
											@Override
											public void buttonOnClickAction(int buttonID) {
												// The request string is "b ", the current building
												// id, "_R_" and the item index, for example "b
												// 3_R_2". The callback does not inspect buttonID.
												GameView.getGv().SND("b "+GameView.cur_bld_Id+"_R_"+selectIndex);
											}
										});
									}
								}
							}
						}
					});
		}
	}

	@Override
	public void onClick() {

	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		touchLogic(TOUCH_TYPE_DOWN, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		touchLogic(TOUCH_TYPE_MOVE, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		touchLogic(TOUCH_TYPE_UP, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean paint(Canvas canvas) {
		
		return false;
	}

	@Override
	public boolean draw(Canvas canvas) {
		drawAll(canvas);
		return true;
	}

	@Override
	public void update() {
		super.update();
		updateAll();
		// Tab 0 shows the gallery and tab 1 hides it. Other indexes leave its visibility as it is.
		switch (curTabIndex) {
		case 0:
			if (guiGalleryItem != null) {
				guiGalleryItem.setVisible(true);
			}
			break;
		case 1:
			if (guiGalleryItem != null) {
				guiGalleryItem.setVisible(false);
			}
			break;
		}
	}

	@Override
	public void close() {
		// Resets the UI state and clears GameView's reference to this window before removing it
		// from the window list.
		GameView.getGv().setUIState(0);
		hideWindow();
		GameView.getGv().pavilion = null;
		Windows.getInstance().removeWindows(getWindowID());
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void showWindow() {

	}

}

/*
 * Runs the production menu for one building as a full-screen window. The building data arrives as
 * a string array: index 0 is the building id, and indexes 3 to 10 hold a quantity and a time for
 * each of four production options. The window forwards update, draw and touch events to its
 * GuiProduceMenu and to any confirmation PopDialog. Picking an option opens a confirmation;
 * pressing button -2 there sends a production command through GameView.SND and closes the menu,
 * resetting the UI state to 0. While the new-player guide is active, only option 0 can be chosen
 * and close is ignored.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Building;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiProduceMenu;
import com.uc.game.ui.istyle.GuiProduceMenuListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

public class ProduceUIWindow
	extends ParentWindow {
	GuiProduceMenu guiProduce = null;
	///	显示信息的弹出框
	PopDialog popDialog = null;

	/**
	 * Menu position: screen centre horizontally and 100 below centre vertically.
	 */
	float locationX = VariableUtil.screenWidth >> 1;
	float locationY = (VariableUtil.screenHeight >> 1) + 100;

	Building targetBuild = null;
	/**
	 * Building data array; actionSelectItems reads entries 3 to 10 and the command uses entry 0.
	 */
	String[] l_bldData = null;
	
	private String curBldId = "";
	/**
	 * Kept so the confirmation listener, which runs later, sends the option that was picked.
	 */
	private int selectTaskIndex;
	public ProduceUIWindow(String[] _targetBuild, byte idWindow) {
		super(idWindow);
		l_bldData = _targetBuild;
		if (l_bldData != null) {
			curBldId = l_bldData[0];
		}
		// The field initializer has already run, so the menu is created here and added as a
		// component.
		if (guiProduce == null) {
			guiProduce = new GuiProduceMenu(_targetBuild, locationX, locationY);
			this.addComponentUI(guiProduce);
		}
		GameView.getGv().bFullScreen = true;
		this.setListener();
	}

	private void updateAll() {
		guiProduce.updata();
		if (popDialog != null) {
			popDialog.update();
		}
	}

	private void drawAll(Canvas canvas) {
		guiProduce.draw(canvas);		
	}

	// type: 0 = down, 1 = move, 2 = up
	private void touchLogic(int type, MotionEvent event, float getX, float getY) {
		// The menu gets each event before the confirmation popup does; any type other than 0, 1 or
		// 2 is ignored.
		switch (type) {
		case 0:
			guiProduce.onTouchEventDown(event, getX, getY);
			if (popDialog != null) {
				popDialog.onTouchEventDown(event, getX, getY);
			}
			break;
		case 1:
			guiProduce.onTouchEventMove(event, getX, getY);
			if (popDialog != null) {
				popDialog.onTouchEventMove(event, getX, getY);
			}
			break;
		case 2:
			guiProduce.onTouchEventUp(event, getX, getY);
			if (popDialog != null) {
				popDialog.onTouchEventUp(event, getX, getY);
			}
			break;
		}
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resouncenIndex) {
		return false;
	}

	public void setbldData(String[] bldData) {
		l_bldData = bldData;
		if (l_bldData != null) {
			curBldId = l_bldData[0];
		}
		if (customList != null) { // 窗口自己画、自己转发触摸：换下的菜单不留在组件里
			customList.remove(guiProduce);
		}
		// The new menu is drawn and touched only through drawAll and touchLogic, and needs its own
		// listener because the old one was attached to the replaced menu.
		guiProduce = new GuiProduceMenu(l_bldData, locationX, locationY);
		this.setListener();
	}
	
	public void setListener() {
		if (guiProduce != null) {
			// During the guide (BLN_DRAW_GUIDE) close is ignored and only option 0 is accepted.
			guiProduce.addOnClickSelectIndexListener(new GuiProduceMenuListener() {

				@Override
				public void onClickClose() {
					if (GameView.getGv().BLN_DRAW_GUIDE) {
						return;
					}
					closeProduceMenu();
				}

				@Override
				public void onClickSelectIndex(int selectIndex) {
					if (GameView.getGv().BLN_DRAW_GUIDE) {//新手引导
						if (selectIndex == 0) {
							actionSelectItems(selectIndex);
						}
					} else {
						actionSelectItems(selectIndex);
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
	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		this.touchLogic(0, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventMove(event, mouseX, mouseY);
		this.touchLogic(1, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventPointerDown(event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventUp(event, mouseX, mouseY);
		this.touchLogic(2, event, mouseX, mouseY);
		return true;
	}

	/**
	 * Resets the game UI state to 0, drops the confirmation popup and removes this window by its
	 * id.
	 */
	public void closeProduceMenu() {
		GameView.getGv().setUIState(0);
		popDialog = null;
		this.hideWindow();
		Windows.getInstance().removeWindows(getWindowID());
	}

	public void actionSelectItems(int selectIndex) {
		selectTaskIndex = selectIndex;
		int time = 0;
		int num = 0;
		// Option k from 0 to 3 reads its quantity at 3+2k and its time at 4+2k, e.g. k=2 reads
		// entries 7 and 8; any other index leaves both at 0 and returns. A non-numeric entry makes
		// parseInt throw NumberFormatException.
		switch (selectTaskIndex) {
		case 0:
			num = Integer.parseInt(l_bldData[3]);
			time = Integer.parseInt(l_bldData[4]);
			break;
		case 1:
			num = Integer.parseInt(l_bldData[5]);
			time = Integer.parseInt(l_bldData[6]);
			break;
		case 2:
			num = Integer.parseInt(l_bldData[7]);
			time = Integer.parseInt(l_bldData[8]);
			break;
		case 3:
			num = Integer.parseInt(l_bldData[9]);
			time = Integer.parseInt(l_bldData[10]);
			break;
		}
		if (num == 0 && time == 0) { // 0_0：这一档没开放
			return;
		}
		// Integer division truncates the time, so 150 shows as 2 minutes.
		popDialog = PopDialog.showDialog("生产数量" + num + "需要" + (time / 60) + "分钟", "提示");
		popDialog.addOnClickListener(new ButtonListener() {

			@Override
			public void buttonOnClickAction(int buttonID) {
				// Only button -2 sends the command; other ids leave the popup to handle itself.
				if (buttonID == -2) {
					if (GameView.getGv().BLN_DRAW_GUIDE) {
						// guideBtn must split on "_" into at least two parts; the guide message
						// goes in the same send after a newline, and the guide flag is cleared.
						String[] sa1 = GameView.getGv().guideBtn.split("_");
						String sendGuide = "m NG_" + sa1[0] + "_" + sa1[1];
						
						GameView.getGv().SND("b " + curBldId + "_A_" + selectTaskIndex + "\n"+sendGuide);
						GameView.getGv().BLN_DRAW_GUIDE = false;
					} else {
						GameView.getGv().SND("b " + curBldId + "_A_" + selectTaskIndex);
					}
					closeProduceMenu();
				}

			}
		});

	}

	@Override
	public void update() {
		updateAll();
	}

	@Override
	public boolean draw(Canvas canvas) {
		drawAll(canvas);
		// Drawing is done here through drawAll, while paint draws nothing.
		return false;
	}

	@Override
	public boolean paint(Canvas canvas) {
		return false;
	}

	@Override
	public void close() {
		closeProduceMenu();
	}

	@Override
	public void showWindow() {
		
	}

	@Override
	public void hideWindow() {
		
	}

}

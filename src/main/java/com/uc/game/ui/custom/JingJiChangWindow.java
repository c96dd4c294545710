/*
 * Shows an arena screen made of a titled tab panel, a gallery of arena players, a personal info
 * panel, a refresh button and a confirm dialog that is created lazily. The window updates and
 * draws these components itself in update and draw, and routes touches through touchLogic in a
 * fixed order. Player records arrive as string arrays through setArenaPly, with each field read at
 * the D_* indices. setContent turns them into gallery rows for tab 0. Tapping a player fills and
 * shows the dialog for that player. The refresh button sets the net-loading flag and sends a
 * request, and close resets GameView's UI state.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.game.object.ItemsMenu;
import com.uc.game.tool.Vec2;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.CustomButton;
import com.uc.game.ui.istyle.GuiBuildGalleryItemListener;
import com.uc.game.ui.istyle.GuiJingJiChangGalleryItem;
import com.uc.game.ui.istyle.GuiPersonalInfo;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.GuiTwoDialogMenu;
import com.uc.game.ui.system.ParentWindow;

import java.util.List;

public class JingJiChangWindow extends ParentWindow {
	
	GuiTabPanel guiTabPanel = null;//公共面板
	GuiJingJiChangGalleryItem guiGalleryItem = null;//竞技场玩家列表界面 
	public GuiPersonalInfo personalInfo = null;
	CustomButton refreshButton;// 刷新
	
	/**
	 * Set by the tab listener. In update, 0 shows the gallery and 1 hides it.
	 */
	public int curTabIndex = 0;
	
	GuiTwoDialogMenu guiTwoDialogMenu = null;//判定框界面
	
	private String[] l_mydata = null;	// 我的数据
	/**
	 * One array per player, read at the D_* indices. setContent reads up to index 3, and a tap
	 * reads up to index 8, so a tapped record needs at least nine entries.
	 */
	private List<String[]> l_arenaPly = null;
	
	// 玩家数据各字段下标
	private static final int D_UID		= 0;
	/**
	 * Field positions inside each player's string array.
	 */
	private static final int D_NAME		= 1;
	private static final int D_ICON		= 2;
	private static final int D_LVL		= 3;
	private static final int D_SCORE	= 4;
	private static final int D_WIN		= 5;
	private static final int D_LOST		= 6;
	private static final int D_ESP		= 7;
	private static final int D_ISATKED = 8;
	   
	public JingJiChangWindow(byte idWindow) {
		super(idWindow);
		this.bFullScreen = true;
		
		initRes();
	}

	@Override
	public boolean paint(Canvas canvas) {
		// Returns false; drawing happens in draw through drawAll.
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
		switch (curTabIndex) {
		case 0:
			if(null != guiGalleryItem){
				guiGalleryItem.setVisible(true);
			}
			break;
		case 1:
			if(null != guiGalleryItem){
				guiGalleryItem.setVisible(false);
			}
			break;
		default:
			break;
		}
	}
	private void updateAll(){
		guiTabPanel.updata();
		guiGalleryItem.updata();
		personalInfo.updata();
		// The dialog is updated only while visible. drawAll draws it last, so it appears above the
		// other components.
		if(null != guiTwoDialogMenu && guiTwoDialogMenu.isVisible()){
			guiTwoDialogMenu.updata();
		}
		if(null != refreshButton){
			refreshButton.updata();
		}
		
	}
	private void drawAll(Canvas canvas) {
		guiTabPanel.draw(canvas);
		guiGalleryItem.draw(canvas);
		personalInfo.draw(canvas);
		if(null != refreshButton){
			refreshButton.draw(canvas);
		}
		
		if(null != guiTwoDialogMenu && guiTwoDialogMenu.isVisible()){
			guiTwoDialogMenu.draw(canvas);
		}
		
	}
	// logic: 0 按下, 1 移动, 2 抬起
	private void touchLogic(int logic, MotionEvent event, float mouseX, float mouseY) {
		// Becomes true when the dialog consumes a move or up event, which stops that event from
		// reaching the other components.
		boolean result = false;
		
		switch (logic) {
		
		case 0:
			// A press reaches every component, dialog first, with no consumption check.
			if(guiTwoDialogMenu!=null)
				guiTwoDialogMenu.onTouchEventDown(event, mouseX, mouseY);
			if(refreshButton!=null){
				refreshButton.onTouchEventDown(event, mouseX, mouseY);
			}
			guiGalleryItem.onTouchEventDown(event, mouseX, mouseY);
			personalInfo.onTouchEventDown(event, mouseX, mouseY);
			guiTabPanel.onTouchEventDown(event, mouseX, mouseY);
			break;
		// On a move, a visible dialog may swallow the event.
		case 1:
			if(guiTwoDialogMenu!=null)
				if(guiTwoDialogMenu.isVisible()){
					result = guiTwoDialogMenu.onTouchEventMove(event, mouseX, mouseY);
				}
			if (!result) {
				if(refreshButton!=null){
					refreshButton.onTouchEventMove(event, mouseX, mouseY);
				}	
				guiGalleryItem.onTouchEventMove(event, mouseX, mouseY);
				personalInfo.onTouchEventMove(event, mouseX, mouseY);
				guiTabPanel.onTouchEventMove(event, mouseX, mouseY);
			}
			break;
		case 2:
			if(guiTwoDialogMenu!=null){
				if(guiTwoDialogMenu.isVisible()){
					result = guiTwoDialogMenu.onTouchEventUp(event, mouseX, mouseY);
				}
				// The close flag is checked even when the dialog is hidden and is cleared once
				// read. The up event that closed the dialog is swallowed, so it does not also land
				// on the gallery underneath.
				if (guiTwoDialogMenu.getCloseStatus()) {
					guiTwoDialogMenu.setCloseStatus(false);
					result=true;
				}
			}
			if (!result) {
				if(refreshButton!=null){
					refreshButton.onTouchEventUp(event, mouseX, mouseY);
				}	
				guiGalleryItem.onTouchEventUp(event, mouseX, mouseY);
				personalInfo.onTouchEventUp(event, mouseX, mouseY);
				guiTabPanel.onTouchEventUp(event, mouseX, mouseY);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public int getResourceCount() {
		return 0;
	}
	
	private void initRes() {
		
		if(guiTabPanel == null){
			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTitleName("竞技场");
			addComponentUI(guiTabPanel);
		}
		if(guiGalleryItem == null && null != guiTabPanel){
			RectF rectPoint = guiTabPanel.getPanelPoint();
			guiGalleryItem = new GuiJingJiChangGalleryItem(guiTabPanel.getPanelPoint());
			// The gallery's view rectangle starts at its own position and takes the panel's width
			// and height, truncated to int.
			guiGalleryItem.setEyeRect(guiGalleryItem.px, guiGalleryItem.py, (int)rectPoint.width(), (int)rectPoint.height());
			guiGalleryItem.setmMode(1);
			addComponentUI(guiGalleryItem);
		}
		
		personalInfo = new GuiPersonalInfo();
		personalInfo.setPersonalInfo();
		addComponentUI(personalInfo);
		
		
		//刷新按钮
		refreshButton = new CustomButton();
		Bitmap bitmapBg = ResourcesPool.CreatBitmap(0, "34", "ui_menu");
		Bitmap refbitmap = ResourcesPool.CreatBitmap(0, "btn_refresh", "ui_menu");
		refreshButton.setIcon(refbitmap);
		refreshButton.setButtonBack(bitmapBg);
		// The refresh button sits 20 px right of the panel's left edge, at y = 3.
		refreshButton.setLocation(new Vec2(guiTabPanel.getPanelPoint().left+20, 3));
		refreshButton.setFocus(true);
		addComponentUI(refreshButton);
		
		setListener();
		
		// At construction l_arenaPly is still null, so this call adds no rows; rows appear once
		// setArenaPly supplies data.
		setContent(curTabIndex);
	}
	
	@Override
	public boolean loadResource(int resourceId) {
		return true;
	}
	
	/**
	 * 设置我的竞技场数据
	 */
	public void setMyData(String[] data) {
		l_mydata = data;
	}
	
	/**
	 * 设置玩家竞技场列表
	 */
	public void setArenaPly(List<String[]> arenaPly) {
		l_arenaPly = arenaPly;
		// Rebuilds rows for whichever tab is current, which does nothing unless it is tab 0.
		setContent(curTabIndex);
	}
	
	/**
	 * 更新玩家竞技场列表显示
	 * 
	 * @param tabIndex
	 */
	public void setContent(int tabIndex) {
		// A null or empty list leaves the gallery's existing rows unchanged.
		if(tabIndex == 0 && null != l_arenaPly && !l_arenaPly.isEmpty()) {
			int size = l_arenaPly.size();
			ItemsMenu[] itemList = new ItemsMenu[size];
			
			for(int i = 0; i< size; i++) {
				String sdata[] = l_arenaPly.get(i);
				itemList[i] = new ItemsMenu();
				itemList[i].titleIcon = sdata[D_ICON];
				itemList[i].titleName = sdata[D_NAME];
				// A level field of "12" gives the description "12 级".
				itemList[i].describe = sdata[D_LVL] + " 级";
			}
			if(null != guiGalleryItem) {
				guiGalleryItem.setItemsMenuArray(itemList,l_arenaPly);
			}
			
			
		}
	}
	/*
	 * 设置事件接口
	 */
	public void setListener(){
		if(guiTabPanel != null){
			this.guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
				
				@Override
				public void onClickClose() {
					close();
				}

				@Override
				public void onClickSelectIndex(int selectIndex) {
					curTabIndex = selectIndex;
					if ( selectIndex != curTabIndex ) {
					}
				}
			});
		}
		if(this.guiGalleryItem != null){
			//内容界面监听
			this.guiGalleryItem.addOnClickSelectIndexListener(new GuiBuildGalleryItemListener() {
				@Override
				public void onClickSelectIndex(int selectIndex) {
					// Indices at or beyond the list size are ignored, so a stale tap after a
					// shorter refresh opens nothing.
					if(null != l_arenaPly && selectIndex < l_arenaPly.size()) {
						String data[] = l_arenaPly.get(selectIndex);
						if(null == guiTwoDialogMenu) {
							guiTwoDialogMenu = new GuiTwoDialogMenu();
						}
						if(!guiTwoDialogMenu.isVisible()) {
							guiTwoDialogMenu.setVisible(true);
						}
						
						guiTwoDialogMenu.setBldData(new String[]{data[D_UID],data[D_SCORE]});
						// Name, level and icon are joined with underscores into one field. For
						// example, name "n", level "12" and icon "3" give "n_12_3".
						guiTwoDialogMenu.setArenaData(new String[]{data[D_UID],data[D_SCORE],data[D_NAME]+"_"+data[D_LVL]+"_"+data[D_ICON],data[D_ISATKED]});
						guiTwoDialogMenu.setState(2);
						
					}
				}
			});
		}
		if (null != refreshButton) {
			refreshButton.addOnClickListener(new ButtonListener() {
				
				@Override
				public void buttonOnClickAction(int buttonID) {
					// Sets the shared net-loading flag before sending the refresh request through
					// GameView. The new list is expected to return through setArenaPly.
					GameView.isNetloading = true;
					GameView.getGv().SND("r L");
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
	public boolean onTouchEventDown(MotionEvent event, float mouseX,float mouseY) {
		// All three touch handlers return true, so this window consumes every touch whatever its
		// components do.
		touchLogic(0,event, mouseX, mouseY);
		return true;
	}
	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,float mouseY) {
		touchLogic(1,event, mouseX, mouseY);
		return true;
	}
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX,float mouseY) {
		touchLogic(2,event, mouseX, mouseY);
		return true;
	}
	
	@Override
	public void showWindow() {
	}

	@Override
	public void close() {
		// Resets GameView's UI state to 0 and clears its combatUI reference before running
		// hideWindow. Unlike the invite window, this does not remove the window from Windows.
		GameView.getGv().setUIState(0);
		GameView.combatUI = null;
		
		this.hideWindow();
	}

	@Override
	public void hideWindow() {
	}
}

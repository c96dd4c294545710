/*
 * Builds a full-screen window for inviting friends: a titled tab panel with a friend list placed
 * inside the panel's area. Friend rows are built from the friends list held by the shared Param
 * singleton's social record, keeping only type-1 entries whose id differs from the current social
 * role, and are handed to the list component. Showing the window rebuilds the rows, hiding it
 * drops their bitmap references, and closing removes it from the Windows registry. A row tap calls
 * the invite helper and then closes the window.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.constant.Param;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.SocialObj;
import com.uc.game.ui.istyle.GuiFriendItem;
import com.uc.game.ui.istyle.GuiFriendItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;

public class InviteFriendWindow extends ParentWindow {
	
	GuiTabPanel guiTabPanel = null;//公共面板
	GuiFriendItem guiFriendItem = null;//好友列表界面
	ItemsMenu[] friendItemList;//好友列表数据
	float locationX;
	float locationY;
	
	public InviteFriendWindow(byte idWindow) {
		super(idWindow);
		
		if(guiTabPanel == null){
			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTitleName("邀请好友");
			guiTabPanel.setTabPanelBackGround(true);
			addComponentUI(guiTabPanel);
		}
		if(guiFriendItem == null){
			// The list is inset 10 px from the panel's left, right and bottom edges and 50 px from
			// its top, leaving room for the title; a panel of (0,0,400,300) gives (10,50,390,290).
			RectF rect = new RectF(guiTabPanel.getPanelPoint().left+10, guiTabPanel.getPanelPoint().top+50, guiTabPanel.getPanelPoint().right-10, guiTabPanel.getPanelPoint().bottom-10);
			guiFriendItem = new GuiFriendItem();
			guiFriendItem.setLocationXY(rect);
			addComponentUI(guiFriendItem);
		}
		
		// Must run after guiFriendItem is created, because it writes the rows into that component.
		setGoodFriendListData();
		setListener();
		
		this.bFullScreen = true;
	}

	//初始化好友列表
		public void setGoodFriendListData(){
			ArrayList<SocialObj> arraySocialObj = Param.getInstance().socialSelf.getFriendsList();
			if(arraySocialObj == null){
				this.friendItemList = null;
			}else{
			// The array is sized from the friend count for the current role id. The loop stops
			// once j reaches num, so no more than num rows are written. If fewer entries match,
			// the trailing slots stay null, which hideWindow skips.
			int num = Param.getInstance().socialSelf.getGoodFriednNum(Param.getInstance().curSocialRole.getId());//好友数量
			this.friendItemList = new ItemsMenu[num];
			int j = 0;//已填入列表的好友数
			for(int i=0;i<arraySocialObj.size() && j<=num-1;i++){
				SocialObj socialObj = arraySocialObj.get(i);
				int type = socialObj.getType();
				// Type 1 marks a friend; the current role's own entry is left out even if it has
				// that type.
				if(type==1 && socialObj.getId() != Param.getInstance().curSocialRole.getId()){//1表示好友
					String typeStr = "158";
					
					this.friendItemList[j] = new ItemsMenu();
					// typeMenu carries the friend's id rather than a menu type.
					friendItemList[j].typeMenu = socialObj.getId();
					friendItemList[j].bitmapLock = ResourcesPool.CreatBitmap(5, typeStr, "ui_menu");
					friendItemList[j].titleIcon = socialObj.getPngID()+"";//好友头像
					friendItemList[j].describe = String.valueOf(socialObj.getLevel())+"级";
					friendItemList[j].titleName = socialObj.getName();//好友名称
					j++;
				}
			}
			}
		  // Also runs when the friends list is null, so the component then receives a null array.
		  this.guiFriendItem.setItemsMenuArray(friendItemList);
		  this.guiFriendItem.setFocus(true);//设置焦点
		  
	  }

	public void setListener(){
		this.guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			
			@Override
			public void onClickSelectIndex(int selectIndex) {
				
			}
			
			@Override
			public void onClickClose() {
				close();
			}
		});
		
		// Row taps are accepted only while the index is below the size of the full friends list.
		this.guiFriendItem.addOnClickSelectIndexListener(new GuiFriendItemListener() {
			
			@Override
			public void onClickSelectIndex(int selectIndex) {
				// 邀请好友战斗
				if((Param.getInstance().socialSelf!=null) &&(Param.getInstance().socialSelf.getFriendsList()!=null) && (Param.getInstance().socialSelf.getFriendsList().size()>selectIndex)){
					
					getInviteFriendToFight(selectIndex);
					close();
					
				}
			}
		});
	}
	
	/*
	 * 邀请好友战斗
	 */
	private void getInviteFriendToFight(int selectIndex) {
	}
	
	
	
	@Override
	public void close() {
		 Windows.getInstance().removeWindows(this.windowID);
	}
	
	@Override
	public void hideWindow() {
		if(this.friendItemList != null){
			for(int i=0; i<friendItemList.length; i++){
				if(friendItemList[i] == null){
					continue;
				}
				// References are only set to null here; recycle is not called, and bitmaps that
				// are already recycled are left in place.
				if(friendItemList[i].imgTitleIcon != null && !friendItemList[i].imgTitleIcon.isRecycled()){
					friendItemList[i].imgTitleIcon = null;
				}
				if(friendItemList[i].bitmapLock !=null && !friendItemList[i].bitmapLock.isRecycled()){
					friendItemList[i].bitmapLock= null;
				}
			}
		}
	}
	
	@Override
	public void showWindow() {
		// Rebuilds the rows from current social data each time the window is shown.
		setGoodFriendListData();
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resourceId) {
		return false;
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public void onTouch(MotionEvent event) {
		super.onTouch(event);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		// Each touch handler here returns true without acting, so this window consumes every touch
		// it receives.
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean paint(Canvas canvas) {
		return true;
	}
	
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}
	
	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

}

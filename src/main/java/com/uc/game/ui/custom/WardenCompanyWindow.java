/*
 * Builds a full-screen panel with a titled tab panel, a refresh button and a list of players to
 * attack, filled from string rows handed in through setWardenData and setEnemyData. Each row is an
 * array read by the D_ column indices, and the setters turn rows into ItemsMenu entries that are
 * pushed into the GuiFriendItem lists. Update, draw and touch calls from the window system fan out
 * to the child components in a fixed order, and the enemy list is skipped while it is null.
 * Tapping a list entry opens a confirm dialog that sends an attack command on confirm, the refresh
 * button sends a list request, and closing resets the UI state and removes the window.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.SocialObj;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GuiFriendItem;
import com.uc.game.ui.istyle.GuiFriendItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

public class WardenCompanyWindow extends ParentWindow{
	private GuiTabPanel guiTabPanel = null;
	EffectButton refresButton = null;
	
	//进攻玩家菜单列
	private GuiFriendItem attackGuiFriendItem;
	ItemsMenu []attackPlayerItemMenu;
	/**
	 * Row capacity given to the attack list at setup and used to size the attack column;
	 * setAttackPlayerData later overwrites it with the received row count.
	 */
	private int attackPlayerNum = 4;
	/**
	 * Column indices into each String[] row of the warden and enemy data: user id, name, icon id,
	 * level and the time value shown as 需要…到达.
	 */
	private static final int D_UID  = 0;
	private static final int D_NAME = 1;
	private static final int D_ICON = 2;
	private static final int D_LVL = 3;
	private static final int D_TIME = 4;
	//仇人列表
	private GuiFriendItem enemyGuiFriendItem;
	/**
	 * Right edge of the attack list and left anchor of the enemy heading, computed once in
	 * initResource.
	 */
	private float attackRightX;
	ItemsMenu []enemyItemMenu;
	
	/**
	 * Rows for the attack list; null until setWardenData runs, so the list shows its empty tip
	 * until then.
	 */
	private List<String[]> l_wardendata = null;
	
	private List<String[]> l_enemydata = null;
	
	/**
	 * initResource runs inside the constructor, while both row lists are still null, so the attack
	 * list starts out showing its empty tip.
	 */
	public WardenCompanyWindow(byte idWindow) {
		super(idWindow);
		initResource();
		setCurrentFrameShowWindow(true);
        setFocus(true);
        bFullScreen = true;
	}
	/**
	 * Stores the rows and rebuilds the attack list immediately; the list component is reused, so
	 * calling this again replaces its entries.
	 */
	public void setWardenData(List<String[]> l) {
		l_wardendata = l;
		setAttackPlayerData();
	}
	public void setEnemyData(List<String[]> l) {
		l_enemydata = l;
		setEnemyData();
	}
	private void updateAll(){
		guiTabPanel.updata();
		refresButton.updata();
		attackGuiFriendItem.updata();
		if (enemyGuiFriendItem != null) {
			enemyGuiFriendItem.updata();
		}
	}
	private void drawAll(Canvas canvas){
		guiTabPanel.draw(canvas);
		refresButton.draw(canvas);
		attackGuiFriendItem.draw(canvas);
		if (enemyGuiFriendItem != null) {
			enemyGuiFriendItem.draw(canvas);
		}
	}
	
	/**
	 * type selects the phase: 0 down, 1 move, 2 up; any other value is ignored. Every component
	 * receives the event, because no return value is checked.
	 */
	private void touchLogic(int type,MotionEvent e, float getX, float getY) {
		switch (type) {
		case 0:
			guiTabPanel.onTouchEventDown(e,getX,getY);
			refresButton.onTouchEventDown(e, getX, getY);
			attackGuiFriendItem.onTouchEventDown(e, getX, getY);
			if (enemyGuiFriendItem != null) {
				enemyGuiFriendItem.onTouchEventDown(e, getX, getY);
			}
			break;
		case 1:
			guiTabPanel.onTouchEventMove(e,getX,getY);
			refresButton.onTouchEventMove(e, getX, getY);
			attackGuiFriendItem.onTouchEventMove(e, getX, getY);
			if (enemyGuiFriendItem != null) {
				enemyGuiFriendItem.onTouchEventMove(e, getX, getY);
			}
			break;
		case 2:
			guiTabPanel.onTouchEventUp(e,getX,getY);
			refresButton.onTouchEventUp(e, getX, getY);
			attackGuiFriendItem.onTouchEventUp(e, getX, getY);
			if (enemyGuiFriendItem != null) {
				enemyGuiFriendItem.onTouchEventUp(e, getX, getY);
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

	public boolean initResource() {
		guiTabPanel = new GuiTabPanel();
		guiTabPanel.setTitleName("典狱司");
		guiTabPanel.setTabPanelBackGround(true);
		addComponentUI(guiTabPanel);
		
		refresButton = new EffectButton();
		// Places the button above the panel's top edge, half a button width in from its left edge,
		// with a 6 pixel gap.
		refresButton.setLocalXY(guiTabPanel.getPanelPoint().left+refresButton.getButtonWidth()/2.0F, guiTabPanel.getPanelPoint().top-refresButton.getButtonHeigh()-6);
		refresButton.setBtnText("换一批");
		addComponentUI(refresButton);
		//设置攻打列表
		attackGuiFriendItem = new GuiFriendItem();
		attackGuiFriendItem.setDefaultItemLenth(attackPlayerNum);
		// With attackPlayerNum still 4 here, the width is two items; e.g. panel left 100 and item
		// width 200 give 100+10+200*(4/2)+30 = 540.
		attackRightX = guiTabPanel.getPanelPoint().left+10+attackGuiFriendItem.getMenuItemWidth()*(attackPlayerNum/2)+30;
		
		int ox = (int)guiTabPanel.getPanelPoint().left+10;
		int oy = (int)guiTabPanel.getPanelPoint().top+50;
		RectF rectf = new RectF(guiTabPanel.getPanelPoint().left+10,guiTabPanel.getPanelPoint().top+50,
				attackRightX,guiTabPanel.getPanelPoint().bottom-10);
		
		
		attackGuiFriendItem.setLocationXY(rectf);
		attackGuiFriendItem.setEyeRect(ox, oy, 738, 315);
		attackGuiFriendItem.setItemType((byte) 1);
		
		// Data and listeners are set only after the components exist, since each step skips null
		// components.
		setAttackPlayerData();
		setEnemyData();
		setListener();
		
		return true;
	}
	
	/**
	 * On null or empty rows, only the tip text is set and any array passed earlier is not
	 * replaced. Otherwise attackPlayerNum becomes the row count, so every row is converted. A
	 * non-numeric time column makes Integer.parseInt throw NumberFormatException, and a row with
	 * fewer than five columns throws ArrayIndexOutOfBoundsException.
	 */
	public void setAttackPlayerData() {
		if (l_wardendata == null || l_wardendata.isEmpty()) {
			if(attackGuiFriendItem != null){
				attackGuiFriendItem.setTipInfo("没有攻打玩家");
			}
			return;
	    }
		int attackPlayerSize = l_wardendata.size();
		attackPlayerNum = attackPlayerSize;
		attackPlayerSize = attackPlayerSize>attackPlayerNum?attackPlayerNum:attackPlayerSize;
			attackPlayerItemMenu = new ItemsMenu[attackPlayerSize];
			String[] ptemp = null;
			for (int i = 0; i < attackPlayerSize; i++) {
				 ptemp = l_wardendata.get(i);

				attackPlayerItemMenu[i] = new ItemsMenu();
				// E.g. a row with time "90" and level "5" gives info 需要 + timeIntFormatString(90)
				// + 到达 and describe 5级.
				attackPlayerItemMenu[i].info = "需要"+Common.timeIntFormatString(Integer.parseInt( ptemp[D_TIME] ))+"到达";
				attackPlayerItemMenu[i].titleIcon= ptemp[D_ICON];
				attackPlayerItemMenu[i].describe = ptemp[D_LVL]+"级";
				attackPlayerItemMenu[i].titleName = ptemp[D_NAME];
			}
			if (attackGuiFriendItem != null) {
				attackGuiFriendItem.setItemsMenuArray(attackPlayerItemMenu);
			}
		if (l_wardendata == null || l_wardendata.isEmpty()) {
			if(attackGuiFriendItem != null){
				attackGuiFriendItem.setTipInfo("没有攻打玩家");
			}
			return;
	    }
	}
	/**
	 * Same conversion as setAttackPlayerData, but reads SocialObj entries from
	 * Param.attackPlayerList and caps the count at attackPlayerNum; e.g. 7 entries with
	 * attackPlayerNum 4 show only the first 4.
	 */
	public void setAttackPlayerData1() {
		List<SocialObj> arraySocialObj = Param.getInstance().attackPlayerList;

		if (arraySocialObj != null ) {
			SocialObj socialObj;
			int attackPlayerSize = arraySocialObj.size();
			attackPlayerSize = attackPlayerSize>attackPlayerNum?attackPlayerNum:attackPlayerSize;
				attackPlayerItemMenu = new ItemsMenu[attackPlayerSize];
				for (int i = 0; i < attackPlayerSize; i++) {
					socialObj = arraySocialObj.get(i);

					attackPlayerItemMenu[i] = new ItemsMenu();
					attackPlayerItemMenu[i].info = "需要"+Common.timeIntFormatString(socialObj.getAttackNeedTime())+"到达";
					attackPlayerItemMenu[i].titleIcon= socialObj.getPngID()+"";
					attackPlayerItemMenu[i].describe = socialObj.getLevel()+"级";
					attackPlayerItemMenu[i].titleName = socialObj.getName();
				}
				if (attackGuiFriendItem != null) {
					attackGuiFriendItem.setItemsMenuArray(attackPlayerItemMenu);
				}
			if (arraySocialObj == null || arraySocialObj.isEmpty()) {
				if(attackGuiFriendItem != null){
					attackGuiFriendItem.setTipInfo("没有攻打玩家");
				}
				return;
		    }
		}else{
			if(attackGuiFriendItem != null){
				attackGuiFriendItem.setTipInfo("没有攻打玩家");
			}
		}
	}

	/**
	 * Unlike the attack list, entries are pushed even when the rows are empty, and the empty or
	 * null case also turns scrolling off with setCanMove(false).
	 */
	public void setEnemyData() {
		if (l_enemydata != null ) {
			String[] socialObj;
			int enemySize = l_enemydata.size();
			enemyItemMenu = new ItemsMenu[enemySize];
			for (int i = 0; i < enemySize; i++) {
				socialObj = l_enemydata.get(i);

				enemyItemMenu[i] = new ItemsMenu();
				enemyItemMenu[i].info =  "需要"+Common.timeIntFormatString(Integer.parseInt( socialObj[D_TIME] ))+"到达";
				enemyItemMenu[i].titleIcon=  socialObj[D_ICON];
				enemyItemMenu[i].describe =  socialObj[D_LVL]+"级";
				enemyItemMenu[i].titleName =  socialObj[D_NAME];
			}
			if (enemyGuiFriendItem != null) {
				enemyGuiFriendItem.setItemsMenuArray(enemyItemMenu);
				if (l_enemydata == null || l_enemydata.isEmpty()) {
					enemyGuiFriendItem.setTipInfo("无敌人");
					enemyGuiFriendItem.setCanMove(false);
		        }else{
		        	enemyGuiFriendItem.setCanMove(true);
		        }
			}
		}else{
			if(enemyGuiFriendItem != null){
				enemyGuiFriendItem.setTipInfo("无敌人");
				enemyGuiFriendItem.setCanMove(false);
			}
		}
	}
	/**
	 * Variant that reads enemies as SocialObj from Param.socialSelf.getEnemyList() instead of
	 * string rows, with no cap on the count.
	 */
	public void setEnemyData1() {
		//敌人
		List<SocialObj> arraySocialObj = Param.getInstance().socialSelf.getEnemyList();
		
		if (arraySocialObj != null) {
			SocialObj socialObj;
			int enemySize = arraySocialObj.size();
				enemyItemMenu = new ItemsMenu[enemySize];
				for (int i = 0; i < enemySize; i++) {
					socialObj = arraySocialObj.get(i);

					enemyItemMenu[i] = new ItemsMenu();
					enemyItemMenu[i].info = "需要"+Common.timeIntFormatString(socialObj.getAttackNeedTime())+"到达";
					enemyItemMenu[i].titleIcon= socialObj.getPngID()+"";
					enemyItemMenu[i].describe = socialObj.getLevel()+"级";
					enemyItemMenu[i].titleName = socialObj.getName();
				}
				if (enemyGuiFriendItem != null) {
					enemyGuiFriendItem.setItemsMenuArray(enemyItemMenu);
					if (arraySocialObj == null || arraySocialObj.isEmpty()) {
						enemyGuiFriendItem.setTipInfo("无敌人");
						enemyGuiFriendItem.setCanMove(false);
				    }else{
				    	enemyGuiFriendItem.setCanMove(true);
				    }
				}
		}else{
			if(enemyGuiFriendItem != null){
				enemyGuiFriendItem.setTipInfo("无敌人");
				enemyGuiFriendItem.setCanMove(false);
			}
		}
	}

	/**
	 * Each registration is skipped for a null component, so this must run after the components are
	 * created.
	 */
	private void setListener() {
		if (guiTabPanel != null) {
			guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
				@Override
				public void onClickSelectIndex(int selectIndex) {
				}

				@Override
				public void onClickClose() {
					WardenCompanyWindow.this.close();
				}
			});
		}
		if (refresButton != null) {
			refresButton.addOnClickListener(new ButtonListener() {

				@Override
				public void buttonOnClickAction(int buttonID) {
					// Raises the global loading flag, then sends a request string built from
					// GameView.cur_bld_Id.
					GameView.isNetloading = true;
					GameView.getGv().SND("b "+GameView.cur_bld_Id+"_L");
				}
			});	
		}
		
		if(attackGuiFriendItem != null)
		{
			attackGuiFriendItem.addOnClickSelectIndexListener(new GuiFriendItemListener() {
				@Override
				public void onClickSelectIndex(int selectIndex) {
					
						// attackPlayerEvent resolves selectIndex against l_wardendata, the rows
						// shown in this list.
						attackPlayerEvent(Param.getInstance().attackPlayerList,selectIndex);
					
				}
			});
		}
		if(enemyGuiFriendItem != null)
		{
			enemyGuiFriendItem.addOnClickSelectIndexListener(new GuiFriendItemListener() {
 
				@Override
				public void onClickSelectIndex(int selectIndex) {
					attackPlayerEvent(Param.getInstance().socialSelf.getEnemyList(),selectIndex);
				}
			});
		}
	}
	

	/**
	 * Returns quietly on missing data or an index past the end, then shows a confirm dialog. The
	 * callback captures the id and a head string name_level_icon (e.g. name A, level 5, icon 3
	 * gives A_5_3). It passes that string to setFightType, raises the loading flag and sends the
	 * attack command with the player id appended.
	 */
	private void attackPlayerEvent(final List<SocialObj> arraySocialObj,int index) {
		if (l_wardendata == null || l_wardendata.isEmpty()) {
			return;
	    }
		 if (index >= l_wardendata.size()) {
				return;
		}
		 final String[] ptemp = l_wardendata.get(index);
		 if(ptemp!=null){
			 final String playerID = ptemp[D_UID];
			 final String head = "" + ptemp[D_NAME] + "_" +ptemp[D_LVL]+"_"+ptemp[D_ICON];
					PopDialog.showDialog("确定攻打" + ptemp[D_NAME] + "吗？").addOnClickListener(new ButtonListener() {
						
						@Override
						public void buttonOnClickAction(int buttonID) {
							GameView.getGv().setFightType((byte) 0, 0,head);
							GameView.isNetloading = true;
							GameView.getGv().SND("b "+GameView.cur_bld_Id+"_B_"+playerID);
						}
					});
		 }
	}
	/**
	 * Variant that stores the chosen SocialObj in Param.curSocialRole; its confirm button only
	 * closes this window.
	 */
	private void attackPlayerEvent1(final List<SocialObj> arraySocialObj,int index) {
		if (arraySocialObj == null) {
			return;
	    }
		if (index >= arraySocialObj.size()) {
			return;
		}
		Param.getInstance().curSocialRole = arraySocialObj.get(index);

		if (Param.getInstance().curSocialRole != null) {
			Param.getInstance().curSocialRole.getId();

				PopDialog.showDialog("确定攻打" + Param.getInstance().curSocialRole.getName() + "吗？").addOnClickListener(new ButtonListener() {
					
					@Override
					public void buttonOnClickAction(int buttonID) {
						WardenCompanyWindow.this.close();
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
	public boolean onTouchEventDown(MotionEvent e, float getX, float getY) {
		touchLogic(0,e,getX,getY);
		return true;
	}
	@Override
	public boolean onTouchEventMove(MotionEvent e, float getX, float getY) {
		touchLogic(1,e,getX,getY);
		return true;
	}
	@Override
	public boolean onTouchEventUp(MotionEvent e, float getX, float getY) {
		touchLogic(2,e,getX,getY);
		return true;
	}

	@Override
	public boolean paint(Canvas canvas) {
		return false;
	}
	/**
	 * Headings are drawn after the components, so they appear on top; the enemy heading starts 20
	 * pixels right of attackRightX.
	 */
	@Override
	public boolean draw(Canvas canvas) {
		drawAll(canvas);
		if(guiTabPanel != null)
			DrawBase.drawText(canvas, "选择进攻玩家",guiTabPanel.getPanelPoint().left+15,guiTabPanel.getPanelPoint().top+5,20, Color.BLACK, 1);
		if(enemyGuiFriendItem != null)
			DrawBase.drawText(canvas, "你的仇人",attackRightX+20,guiTabPanel.getPanelPoint().top+5,20, Color.BLACK, 1);
		
		return true;
	}
	@Override
	public void update() {
		super.update();
		updateAll();
	}
	/**
	 * Resets the game view's UI state and drops the item icon references before the window manager
	 * removes this window by its ID.
	 */
	@Override
	public void close() {
		
		GameView.getGv().setUIState(0);
		hideWindow();
		Windows.getInstance().removeWindows(getWindowID());
	}

	/**
	 * Only clears references to title icons that are not yet recycled; the bitmaps are not
	 * recycled here and the menu arrays are kept.
	 */
	@Override
	public void hideWindow() {
		
		int i;
		if (attackPlayerItemMenu != null) {
			for (i = 0; i < attackPlayerItemMenu.length; i++) {
				if (attackPlayerItemMenu[i] != null && attackPlayerItemMenu[i].imgTitleIcon != null
						&& !attackPlayerItemMenu[i].imgTitleIcon.isRecycled()) {
					attackPlayerItemMenu[i].imgTitleIcon = null;
				}
			}
		}
		if (enemyItemMenu != null) {
			for (i = 0; i < enemyItemMenu.length; i++) {
				if (enemyItemMenu[i] != null && enemyItemMenu[i].imgTitleIcon != null
						&& !enemyItemMenu[i].imgTitleIcon.isRecycled()) {
					enemyItemMenu[i].imgTitleIcon = null;
				}
			}
		}
	}

	/**
	 * Rebuilds both lists from the last stored rows, which replaces the ItemsMenu arrays whose
	 * icons hideWindow cleared.
	 */
	@Override
	public void showWindow() {
		setAttackPlayerData();
		setEnemyData();
	}

	@Override
	public boolean loadResource(int sign) {
		return false;
	}
	

}

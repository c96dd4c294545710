/*
 * Runs the friends window: a two-tab panel whose first tab shows either the friend list or the
 * pending-request list, along with an invite-by-name box, and whose second tab shows a player list
 * with a refresh button. Callers pass rows in as String[] through setfriend, setRfriend and
 * setsfriend. Each set*ListData method turns those rows into ItemsMenu entries for the one shared
 * GuiFriendItem list, and records in friendSeeType and typeRequest which list is now showing. The
 * frame loop calls update() and draw(); update() rebuilds the list when the tab changes, and
 * touches are routed by touchLogic to the controls of the current tab. Outgoing actions are text
 * commands sent through GameView.getGv().SND.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.SocialDataManager;
import com.uc.game.object.SocialObj;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GuiFriendItem;
import com.uc.game.ui.istyle.GuiFriendItemListener;
import com.uc.game.ui.istyle.GuiInviteFriends;
import com.uc.game.ui.istyle.GuiInviteFriendsListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.List;

public class FriendUI extends ParentWindow implements ButtonListener{
	/**
	 * Display entries rebuilt from l_friend, l_rfriend and l_sfriend; each one is replaced whole,
	 * as a new array, on every set*ListData call.
	 */
	ItemsMenu[] friendItemList;
	ItemsMenu[] requestItemList;
	ItemsMenu[] socialItemList;
	float locationX, locationY;
	/**
	 * Self reference, so the anonymous listeners in setListener can call close() and inviteConfirm
	 * on this window.
	 */
	FriendUI friendUI = null;
	Paint paint = null;

	Rect fontRectF = new Rect();
	GuiTabPanel guiTabPanel = null;
	GuiFriendItem guiFriendItem = null;
	GuiInviteFriends inviteFriends = null;

	private int currentTabIndex;
	private int oldTabIndex;
	
	/**
	 * Column positions inside each row String[]. Friend and social rows are read up to D_ISONLINE,
	 * so they need at least seven entries; request rows are read up to D_NAME.
	 */
	private static final int D_TYPE = 0;
	private static final int D_ICONID = 1;
	private static final int D_LVL = 2;
	private static final int D_USERID = 3;
	private static final int D_NAME = 4;
	private static final int D_ISS = 5;
	private static final int D_ISONLINE = 6;

	/**
	 * Set by each list builder and by the tab switch: 11 is the friend list, 12 the request list,
	 * 13 the invite box, 21 the social list and 31 tab 2. refreshListData rebuilds only for 11, 12
	 * and 21.
	 */
	private int typeRequest;//请求类型
	/**
	 * Chooses which of the three row lists a click index from guiFriendItem is looked up in, so it
	 * must change whenever the list handed to guiFriendItem changes.
	 */
	private int friendSeeType = 0;
	private final int SEE_TYPE_FRIEND = 0;
	private final int SEE_TYPE_REQUEST = 1;
	private final int SEE_TYPE_SOCIAL = 2;

	private String friendName = "好友";
	private String requestName = "请求";
	private String reciveName = "邀请";

	/**
	 * 好友列表
	 */
	List<String[]> l_friend = null;
	List<String[]> l_rfriend = null;
	List<String[]> l_sfriend = null;

	/**
	 * Lets update() apply the guide's tab choice only once per opening; close() sets it back to
	 * true.
	 */
	private boolean isChangeTabIndex;

	public FriendUI(List<String[]> friend,byte idWindow) {
		super(idWindow);
		friendUI = this;
		friendName = "好友";
		requestName = "请求";
		reciveName = "邀请";
		isChangeTabIndex = true;
		// Order matters here: the tab panel is built first because the list, the invite box and
		// every button are positioned from its getPanelPoint().
		if (guiTabPanel == null) {
			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTitleName(friendName);
			Bitmap[] tabIcon = CreateBuildMenuTabRes(new String[] { "189", "190"});
			guiTabPanel.setTabBitmapArray(tabIcon);
			guiTabPanel.setTabStringArray(new String[] { "好友列表", "玩家列表"});
			guiTabPanel.setTabPanelBackGround(true);
		}

		if (guiFriendItem == null) {
			RectF rectPoint = guiTabPanel.getPanelPoint();
			// Insets the list 10 px on the left, right and bottom and 50 px from the top. For
			// example, a panel of (0,0,800,480) gives (10,50,790,470). The eye rect below still
			// uses the full panel width and height.
			RectF rect = new RectF(guiTabPanel.getPanelPoint().left + 10, guiTabPanel.getPanelPoint().top + 50,guiTabPanel.getPanelPoint().right - 10, guiTabPanel.getPanelPoint().bottom - 10);
			guiFriendItem = new GuiFriendItem();
			guiFriendItem.setLocationXY(rect);
			guiFriendItem.setmMode(1);
			guiFriendItem.setEyeRect(guiFriendItem.px, guiFriendItem.py, (int)rectPoint.width(), (int)rectPoint.height());
		}

		if (inviteFriends == null) {
			inviteFriends = new GuiInviteFriends(guiTabPanel.getPanelPoint().left + 200,guiTabPanel.getPanelPoint().top + 84);
			inviteFriends.setTextContext("请输入对方昵称");
			inviteFriends.setFocus(false);
		}

		// The friend and request buttons get their labels later from setButtonDataCount. Only
		// reciveListButton is registered through addComponentUI; the others are updated, drawn and
		// fed touches by hand in updateAll, drawAll and touchLogic.
		friendListButton = new EffectButton();
		friendListButton.setLocalXY(guiTabPanel.getPanelPoint().left + 150,guiTabPanel.getPanelPoint().top + 7);
		friendListButton.addOnClickListener(this);

		requestListButton = new EffectButton();
		requestListButton.setLocalXY(guiTabPanel.getPanelPoint().left+ (guiTabPanel.getPanelPoint().width()) / 2 - 45,
				guiTabPanel.getPanelPoint().top + 7);
		requestListButton.addOnClickListener(this);

		reciveListButton = new EffectButton();
		reciveListButton.setLocalXY(guiTabPanel.getPanelPoint().right - 240,guiTabPanel.getPanelPoint().top + 7);
		reciveListButton.setBtnText(reciveName);
		reciveListButton.addOnClickListener(this);
		addComponentUI(reciveListButton);

		// The three buttons and inviteFriends must exist before this call, because
		// setGoodFriendListData sets their visibility.
		l_friend = friend;
		setGoodFriendListData();

		// Created after the list data and before setListener, which attaches a click listener to
		// it.
		effectButton = new EffectButton();
		effectButton.setLocalXY(guiTabPanel.getPanelPoint().left + 60,guiTabPanel.getPanelPoint().top + 5);
		effectButton.setBtnText("刷新");
		effectButton.setFocus(false);
		setListener();
		super.bFullScreen = true;
	}

	/**
	 * On tab 0 only the invite box and the three list buttons are updated; on any other tab only
	 * the refresh button is. The tab panel, the list and a visible popup are updated on every tab.
	 */
	private void updateAll() {
		if (currentTabIndex == 0) {
			inviteFriends.updata();
			friendListButton.updata();
			requestListButton.updata();
			reciveListButton.updata();
		} else {
			effectButton.updata();
		}
		guiTabPanel.updata();
		guiFriendItem.updata();

		if (popDialog != null && popDialog.isVisible()) {
			popDialog.update();
		}
	}

	/**
	 * Drawing order sets the layering: panel, then list, then the tab's controls, with the popup
	 * drawn last so it sits on top.
	 */
	private void drawAll(Canvas canvas) {
		
		guiTabPanel.draw(canvas);
		guiFriendItem.draw(canvas);

		if (currentTabIndex == 0) {
			if (inviteFriends != null) {
				inviteFriends.draw(canvas);
			}
			friendListButton.draw(canvas);
			requestListButton.draw(canvas);
			reciveListButton.draw(canvas);
		} else {
			effectButton.draw(canvas);
		}

		if (popDialog != null && popDialog.isVisible()) {
			popDialog.draw(canvas);
		}
	}

	// type: 0 按下, 1 移动, 2 抬起
	private void touchLogic(int type, MotionEvent event, float getX, float getY) {
		// Every phase uses the same routing as updateAll. The tab's own controls get the event
		// first, then the list and tab panel, and a visible popup gets it last.
		switch (type) {
		case 0:
			if (currentTabIndex == 0) {
				if (inviteFriends != null) {
					inviteFriends.onTouchEventDown(event, getX, getY);
				}
				friendListButton.onTouchEventDown(event, getX, getY);
				requestListButton.onTouchEventDown(event, getX, getY);
				reciveListButton.onTouchEventDown(event, getX, getY);
			} else {
				effectButton.onTouchEventDown(event, getX, getY);
			}			
			guiFriendItem.onTouchEventDown(event, getX, getY);
			guiTabPanel.onTouchEventDown(event, getX, getY);

			if (popDialog != null && popDialog.isVisible()) {
				popDialog.onTouchEventDown(event, getX, getY);
			}
			break;

		case 1:
			if (currentTabIndex == 0) {
				if (inviteFriends != null) {
					inviteFriends.onTouchEventMove(event, getX, getY);
				}
				friendListButton.onTouchEventMove(event, getX, getY);
				requestListButton.onTouchEventMove(event, getX, getY);
				reciveListButton.onTouchEventMove(event, getX, getY);
			} else {
				effectButton.onTouchEventMove(event, getX, getY);
			}
			guiFriendItem.onTouchEventMove(event, getX, getY);
			guiTabPanel.onTouchEventMove(event, getX, getY);

			if (popDialog != null && popDialog.isVisible()) {
				popDialog.onTouchEventMove(event, getX, getY);
			}
			break;

		case 2:
			if (currentTabIndex == 0) {
				if (inviteFriends != null) {
					inviteFriends.onTouchEventUp(event, getX, getY);
				}
				friendListButton.onTouchEventUp(event, getX, getY);
				requestListButton.onTouchEventUp(event, getX, getY);
				reciveListButton.onTouchEventUp(event, getX, getY);
			} else {
				effectButton.onTouchEventUp(event, getX, getY);
			}
			guiFriendItem.onTouchEventUp(event, getX, getY);
			guiTabPanel.onTouchEventUp(event, getX, getY);

			if (popDialog != null && popDialog.isVisible()) {
				popDialog.onTouchEventUp(event, getX, getY);
			}

			break;
		}
	}

	/**
	 * Replaces the friend rows and rebuilds the display at once, which also switches the shared
	 * list to friend mode. setsfriend and setRfriend do the same for their own lists.
	 */
	public void setfriend(List<String[]> friend) {
		this.l_friend = friend;
		setGoodFriendListData();
	}

	public void setsfriend(List<String[]> friend) {
		this.l_sfriend = friend;
		setSocialListData();
	}

	public void setRfriend(List<String[]> rfriend) {
		this.l_rfriend = rfriend;
		setRequestFriendListData();
	}

	/**
	 * Labels are built as name plus count, for example "好友(3)" for three friend rows; a null list
	 * counts as 0. The social list has no count button.
	 */
	private void setButtonDataCount() {
		if (friendListButton != null) {
			int cont = 0;
			if (l_friend != null) {
				cont = l_friend.size();
			}
			friendListButton.setBtnText(friendName + "(" + cont + ")");
		}
		
		if (requestListButton != null) {
			int cont = 0;
			if (l_rfriend != null) {
				cont = l_rfriend.size();
			}
			requestListButton.setBtnText(requestName + "(" + cont + ")");
		}
	}

	// 设置好友列表
	public void setGoodFriendListData() {
		if (l_friend == null) {
			friendItemList = null;
		} else {
			friendItemList = new ItemsMenu[l_friend.size()];
			for (int i = 0; i < l_friend.size(); i++) {
				String[] data = l_friend.get(i);
				friendItemList[i] = new ItemsMenu();
				String typeStr = "";
				// The icon key is chosen by type: 0 or 3 gives "156"; 1 gives "157" when the D_ISS
				// column is exactly "1", otherwise "158". Any other type leaves the key as the
				// empty string.
				int type = Integer.parseInt(data[D_TYPE]);
				if (type == 0 || type == 3) {
					typeStr = "156";
				} else if (type == 1) {
					if (data[D_ISS].equals("1")) {
						typeStr = "157";
					} else {
						typeStr = "158";
					}
				}
				friendItemList[i].bitmapLock = ResourcesPool.CreatBitmap(typeStr, "ui_menu");
				friendItemList[i].titleIcon = data[D_ICONID];
				// The level must parse as an int, or parseInt throws. A level of "12" shows as
				// "12级", while 0 or less shows nothing.
				if (Integer.parseInt(data[D_LVL]) > 0) {
					friendItemList[i].describe = "" + data[D_LVL] + "级";
				} else {
					friendItemList[i].describe = "";
				}
				friendItemList[i].titleName = data[D_NAME];
				friendItemList[i].isOnline = Integer.parseInt(data[D_ISONLINE]);;
			}
		}
		// The tip text is set only when there are no rows; a non-empty list does not touch it
		// here.
		if (l_friend == null || l_friend.isEmpty()) {
			guiFriendItem.setTipInfo("无好友");
		}
		guiFriendItem.setItemsMenuArray(friendItemList);
		guiFriendItem.setFocus(true);
		friendListButton.setVisible(true);
		requestListButton.setVisible(true);
		reciveListButton.setVisible(true);
		inviteFriends.setVisible(false);
		friendSeeType = SEE_TYPE_FRIEND;
		setButtonDataCount();
		typeRequest = 11;
	}

	// 请求好友列表
	public void setRequestFriendListData() {
		Param.getInstance().socialSelf.getRequestList();
		if (l_rfriend == null) {
			requestItemList = null;
		} else {
			requestItemList = new ItemsMenu[l_rfriend.size()];
			for (int i = 0; i < l_rfriend.size(); i++) {
				String [] data = l_rfriend.get(i);
				// Unlike the friend list, request rows use "156" for type 0 or 3 and "158" for
				// type 1. Any other type leaves bitmapLock unset, and no online flag is read.
				int type = Integer.parseInt(data[D_TYPE]);
				requestItemList[i] = new ItemsMenu();
				String typeStr;
				if (type == 0 || type == 3) {
					typeStr = "156";
					requestItemList[i].bitmapLock = ResourcesPool.CreatBitmap(typeStr, "ui_menu");
				} else if (type == 1) {
					typeStr = "158";
					requestItemList[i].bitmapLock = ResourcesPool.CreatBitmap(typeStr, "ui_menu");
				}
				requestItemList[i].titleIcon = data[D_ICONID];
				if (Integer.parseInt(data[D_LVL]) > 0) {
					requestItemList[i].describe = "" + data[D_LVL] + "级";
				} else {
					requestItemList[i].describe = "";
				}
				requestItemList[i].titleName = data[D_NAME];
			}
		}
		if (l_rfriend == null || l_rfriend.isEmpty()) {
			guiFriendItem.setTipInfo("无请求");
		}
		guiFriendItem.setItemsMenuArray(requestItemList);
		guiFriendItem.setFocus(true);
		friendListButton.setVisible(true);
		requestListButton.setVisible(true);
		reciveListButton.setVisible(true);
		inviteFriends.setVisible(false);
		friendSeeType = SEE_TYPE_REQUEST;
		setButtonDataCount();
		typeRequest = 12;
	}

	/**
	 * Orders the objects by getIsOnLine() from high to low. Each object is inserted before the
	 * first one already placed that has a strictly lower value, so equal values keep their input
	 * order. For example, values [0,1,1,0] become [1,1,0,0], with the two 1s in their original
	 * order. A null or empty input is returned as the same reference.
	 */
	private ArrayList<SocialObj> sortSocial(ArrayList<SocialObj> arraySocialObj) {
		if(arraySocialObj == null || arraySocialObj.isEmpty()) {
			return arraySocialObj;
		}

		// 采用插入排序
		int l2 = arraySocialObj.size();
		ArrayList<SocialObj> socialList = new ArrayList<SocialObj>(l2);
		for(int k = 0; k < l2; k++) {
			SocialObj social = arraySocialObj.get(k);
			int isOnline = social.getIsOnLine();
			int ii = -1;
			if(!socialList.isEmpty()) {
				for(int i = 0; i < socialList.size();i++) {
					SocialObj social2 = socialList.get(i);
					int isOnline2 = social2.getIsOnLine();
					if(isOnline > isOnline2) {
						socialList.add(i, social);
						ii = i;
						break;
					}
				}
			}
			if(ii == -1) {
				socialList.add(social);
			}
		}

		return socialList;
	}

	// 设置社交列表
	public void setSocialListData() {
		if (l_sfriend == null) {
			socialItemList = null;
		} else {
			socialItemList = new ItemsMenu[l_sfriend.size()];
			for (int i = 0; i < l_sfriend.size(); i++) {
				String[] socialObj = l_sfriend.get(i);
				socialItemList[i] = new ItemsMenu();
				String typeStr;
				// Only types 0 and 3 get an icon here; rows of any other type keep whatever
				// default bitmapLock ItemsMenu has.
				int type = Integer.parseInt(socialObj[D_TYPE]);
				if (type == 0 || type == 3) {
					typeStr = "156";
					socialItemList[i].bitmapLock = ResourcesPool
							.CreatBitmap(typeStr, "ui_menu");
				}
				socialItemList[i].titleIcon = socialObj[D_ICONID];
				if (Integer.parseInt(socialObj[D_LVL]) > 0) {
					socialItemList[i].describe = "" + socialObj[D_LVL] + "级";
				} else {
					socialItemList[i].describe = "";
				}
				socialItemList[i].titleName = socialObj[D_NAME];
				socialItemList[i].isOnline = Integer.parseInt(socialObj[D_ISONLINE]);;
			}
		}
		if (l_sfriend == null || l_sfriend.isEmpty()) {
			guiFriendItem.setTipInfo("没有可以查找的友友");
		}

		guiFriendItem.setItemsMenuArray(socialItemList);
		guiFriendItem.setFocus(true);
		// The social tab hides the three friend-tab buttons, and unlike the other builders it
		// leaves the button counts unchanged.
		friendListButton.setVisible(false);
		requestListButton.setVisible(false);
		reciveListButton.setVisible(false);
		inviteFriends.setVisible(false);
		friendSeeType = SEE_TYPE_SOCIAL;
		typeRequest=21;
	}

	// 设置当前选项
	public void setTabIndex(int index) {
		// Setting currentTabIndex here makes the next update() see a changed index and rebuild the
		// matching list.
		if (guiTabPanel != null) {
			guiTabPanel.setSelectItemIndex(index);
			currentTabIndex = index;
		}
	}

	private EffectButton friendListButton;
	private EffectButton requestListButton;
	private EffectButton reciveListButton;
	EffectButton effectButton;

	public void setListener() {
		
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {

			@Override
			public void onClickSelectIndex(int selectIndex) {
				// While the guide is drawing, a tab click is undone by restoring the panel's
				// previous selection. Otherwise a real tab change sends a command ("f A" for tab
				// 1, "f F" for tab 0) before currentTabIndex is updated, and update() then
				// rebuilds the list.
				if(!GameView.getGv().BLN_DRAW_GUIDE) {
					if (selectIndex!=currentTabIndex) {
						if (selectIndex==1) {
							GameView.getGv().SND("f A");
						} else if (selectIndex == 0) {
							GameView.getGv().SND("f F");
						}
					}
					
					currentTabIndex = selectIndex;
				} else {
					guiTabPanel.setSelectItemIndex(guiTabPanel.getOldSelectIndex());
				}
			}

			@Override
			public void onClickClose() {
				if(!GameView.getGv().BLN_DRAW_GUIDE) {
					friendUI.close();
				}
			}
		});

		inviteFriends.addOnClickSelectIndexListener(new GuiInviteFriendsListener() {
					@Override
					public void onClickConfrim(String textConfirm) {
						friendUI.inviteConfirm(textConfirm);
					}
				});

		guiFriendItem .addOnClickSelectIndexListener(new GuiFriendItemListener() {

					@Override
					public void onClickSelectIndex(int selectIndex) {
						String[] socialObj = null;
						switch (friendSeeType) {
						case SEE_TYPE_FRIEND:
							// The index is checked against the list picked by friendSeeType. An
							// out-of-range index shows a popup instead of selecting a row.
							if(selectIndex > -1 && selectIndex < l_friend.size()) {
								socialObj = l_friend.get(selectIndex);
							} else {
								popDialog = PopDialog.showDialog("当前没有此选项");
							}
							break;

						case SEE_TYPE_REQUEST:
							if(selectIndex > -1 && selectIndex < l_rfriend.size()) {
								socialObj = l_rfriend.get(selectIndex);
							} else {
								popDialog = PopDialog.showDialog("当前没有此选项");
							}
							break;

						case SEE_TYPE_SOCIAL:
							if(selectIndex > -1 && selectIndex < l_sfriend.size()) {
								socialObj = l_sfriend.get(selectIndex);
							} else {
								popDialog = PopDialog.showDialog("当前没有此选项");
							}
							break;
						default:
							break;
						
						}
						// A selected row is registered with SocialDataManager, the guide flag is
						// cleared, and the row is passed to setEmailData.
						if (socialObj != null) {
							SocialDataManager.addInteractiveSocial(socialObj);
							
							GameView.getGv().BLN_DRAW_GUIDE = false;
							SocialDataManager.setEmailData(socialObj);
						}
					}
				});

		effectButton.addOnClickListener(new ButtonListener() {
			@Override
			public void buttonOnClickAction(int buttonID) {
				if(!GameView.getGv().BLN_DRAW_GUIDE) {
					GameView.getGv().SND("f A");
				}
			}
		});
	}

	/**
	 * Checks run in order: empty text, then the player's own name, then exact, case-sensitive
	 * matches in the request list and then the friend list. Only a name that passes all of them
	 * raises the loading flag and is sent as "f A_" plus the name, for example "f A_Tom".
	 */
	private void inviteConfirm(String tvStr) {
		if (tvStr.equals("")) {
			popDialog = PopDialog.showDialog("请输入");
		} else {
			if (tvStr.equals(VariableUtil.userName)) {
				popDialog = PopDialog.showDialog("不能加自己为好友");
			} else {
				boolean isFind = false;
				int num = Param.getInstance().socialSelf.getRequestNum();
				for (int i = 0; i < num; i++) {
					SocialObj oldRequestSocial = (SocialObj) Param.getInstance().socialSelf.getRequestList().get(i);
					if (oldRequestSocial.getName().equals(tvStr)) {
						popDialog = PopDialog.showDialog("请求列表中找");
						isFind = true;
						break;
					}
				}
				if (!isFind) {
					int fnum = Param.getInstance().socialSelf.getFriendsNum();
					for (int i = 0; i < fnum; i++) {
						SocialObj oldFriendSocial = (SocialObj) Param.getInstance().socialSelf.getFriendsList().get(i);
						if (oldFriendSocial.getName().equals(tvStr)) {
							popDialog = PopDialog.showDialog("好友列表中找");
							isFind = true;
							break;
						}
					}
				}

				if (!isFind) {
					GameView.isNetloading = true;
					GameView.getGv().SND("f A_" + tvStr);
				}
			}
		}
	}

	@Override
	public boolean draw(Canvas canvas) {
		drawAll(canvas);
		return true;
	}

	@Override
	public boolean paint(Canvas canvas) {
		// Both branches are empty, so this always returns true without drawing; all drawing
		// happens in draw().
		switch (currentTabIndex) {
		case 0:
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void update() {
		super.update();
		updateAll();

		// oldTabIndex and currentTabIndex both start at 0, so no rebuild happens on the first
		// frame; the constructor has already built the friend list. Tab 2 turns off the list and
		// buttons, sets typeRequest to 31, and builds no list.
		if(oldTabIndex != currentTabIndex) {
			switch(currentTabIndex) {
			case 0:
				setGoodFriendListData();
				effectButton.setFocus(false);
				break;
			case 1:
				setSocialListData();
				effectButton.setFocus(true);
				break;
			case 2:
				guiFriendItem.setFocus(false);
				friendListButton.setVisible(false);
				requestListButton.setVisible(false);
				reciveListButton.setVisible(false);
				effectButton.setFocus(false);
				typeRequest=31;
				break;
			}
			oldTabIndex = currentTabIndex;
		}

		// During the guide, the fourth "_"-separated field of guideBtn is split on commas, and its
		// first value must parse as an int. If that value is 1, the window sends "f A" and
		// switches to tab 1. This happens once per opening, because isChangeTabIndex is then
		// cleared.
		if(GameView.getGv().BLN_DRAW_GUIDE&&isChangeTabIndex) {
			isChangeTabIndex = false;
			
			String[] sa2 = GameView.getGv().guideBtn.split("_")[3].split(",");
			int select = Integer.valueOf(sa2[0]);
			if (select == 1) {
				GameView.getGv().SND("f A");
				currentTabIndex = select;
				guiTabPanel.setSelectItemIndex(select);
			}
			
		}
	}

	/**
	 * Rebuilds only the list that matches both the current tab and typeRequest. For example, on
	 * tab 0 after the invite button is pressed (typeRequest 13), nothing is rebuilt.
	 */
	public void refreshListData() {
		switch (currentTabIndex) {
		case 0:
			if (typeRequest == 11) {
				setGoodFriendListData();
			} else if (typeRequest == 12) {
				setRequestFriendListData();
			}
			break;
		case 1:
			if (typeRequest == 21) {
				setSocialListData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Loads one bitmap per id from the "prop" group, keeping the same order, so tab i gets the
	 * image for bitmapListID[i]. A null id array returns null.
	 */
	private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID) {
		Bitmap[] bitmapList = null;
		if (bitmapListID != null) {
			bitmapList = new Bitmap[bitmapListID.length];
			for (int i = 0; i < bitmapListID.length; i++) {
				bitmapList[i] = ResourcesPool.CreatBitmap(bitmapListID[i],
						"prop");
			}
		}
		return bitmapList;
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resourceIndex) {
		return false;
	}

	@Override
	public void onTouch(MotionEvent event) {
		super.onTouch(event);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event,float mouseX,float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		touchLogic(0, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event,float mouseX,float mouseY) {
		// Move events are ignored completely while the guide is drawing; down and up events still
		// go through.
		if(!GameView.getGv().BLN_DRAW_GUIDE) {
			super.onTouchEventMove(event, mouseX, mouseY);
			touchLogic(1, event, mouseX, mouseY);
		}		
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event,float mouseX,float mouseY) {
		super.onTouchEventPointerDown(event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event,float mouseX,float mouseY) {
		super.onTouchEventUp(event, mouseX, mouseY);
		touchLogic(2, event, mouseX, mouseY);
		return true;
	}

	@Override
	public void onClick() {
	}

	@Override
	public void ready() {
		this.setCurrentFrameShowWindow(true);
	}

	@Override
	public void buttonOnClickAction(int buttonID) {
		// The friend and request buttons raise the loading flag, send their command and rebuild at
		// once from the rows already held. Those rows change only through setfriend and
		// setRfriend. The invite button instead moves focus from the list to the invite box and
		// sets typeRequest to 13.
		if (buttonID == friendListButton.getButtonID()) {
			GameView.isNetloading = true;
			GameView.getGv().SND("f F");
			setGoodFriendListData();
		} else if (buttonID == requestListButton.getButtonID()) {
			GameView.isNetloading = true;
			GameView.getGv().SND("f R");
			setRequestFriendListData();
		} else if (buttonID == reciveListButton.getButtonID()) {
			guiFriendItem.setFocus(false);
			inviteFriends.setFocus(true);
			inviteFriends.setVisible(true);
			typeRequest = 13;
		}
	}

	@Override
	public void close() {
		// Resets the UI state, the tab and the popup, and re-arms the guide tab switch. It then
		// clears the static GameView.friendUI reference and removes this window from Windows by
		// its windowID.
		GameView.getGv().setUIState(0);
		currentTabIndex = 0;
		popDialog = null;
		
		hideWindow();
		isChangeTabIndex = true;
		GameView.friendUI = null;
		Windows.getInstance().removeWindows(windowID);
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void showWindow() {
		// Restores the base labels that setButtonDataCount combines with the row counts.
		friendName = "好友";
		requestName = "请求";
		reciveName = "邀请";
	}
}

/*
 * Shows a full-screen mail window with four tabs: system mail, player mail, attack reports and
 * defense reports. The two mail tabs share one list widget and a delete button, and the two report
 * tabs share a report widget. Data passed to setSysMail, setPlyMail, setAllMail and
 * setFightReportNew is rebuilt into ItemsMenu arrays for those widgets. Tapping an already
 * selected mail row sends a command through GameView's SND, and setMailData then wraps the body in
 * an EmailObj for the static single-mail view. While that view is set, drawing, updating and touch
 * go only to it, and update reloads the list whenever the tab changes.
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
import com.uc.game.net.NetEmail;
import com.uc.game.object.EmailObj;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GuiEmailItem;
import com.uc.game.ui.istyle.GuiFightReportItem;
import com.uc.game.ui.istyle.GuiFriendItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.List;

public class EmailUI extends ParentWindow implements ButtonListener {
	/**
	 * Column indexes into each mail row String[] from l_sysMail and l_plyMail. Every row needs at
	 * least seven entries, because index 6 holds the read flag.
	 */
	private static final int D_ID = 0;
	private static final int D_iconID = 1;
	private static final int D_FROMSID = 2;
	private static final int D_FROMNAME = 3;
	private static final int D_TITLE = 4;
	private static final int D_DATA = 5;
	private static final int D_READ = 6;

	/**
	 * Items for the report tabs, rebuilt by setFightReportNew and left null when the report list
	 * is null or empty.
	 */
	ItemsMenu[] reportItemMenu;
	Paint paint = null;
	Rect fontRectF = new Rect();
	float locationX, locationY;
	GuiTabPanel guiTabPanel = null;
	GuiEmailItem guiMailItem = null;

	ItemsMenu[] systemMailItemList;
	ItemsMenu[] friendMailItemList;

	/**
	 * Static, so it is shared by every EmailUI. While non-null, a single mail is open and it takes
	 * all drawing, update and touch; close sets it back to null.
	 */
	public static EmailSingleUI singleSysUI = null;

	/**
	 * Selected row in whichever mail list is showing. Both mail tabs share it, and changing tabs
	 * does not reset it.
	 */
	private int currentSelectMailIndex = 0;
	/**
	 * update compares this with oldTabIndex to find tab changes. Both start at 0, so the first
	 * update reloads nothing, because the constructor has already filled the system list.
	 */
	public int currentTabIndex;
	public int oldTabIndex;

	private GuiFightReportItem reportGuiItem;
	private EffectButton deleteListButton;

	public EmailUI(byte identifyID) {
		super(identifyID);
		// Field initializers have already set guiTabPanel to null, so this block always runs.
		if (guiTabPanel == null) {

			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTitleName("邮件");
			Bitmap[] tabIcon = CreateBuildMenuTabRes(new String[] { "193",
					"192", "185", "186" });
			guiTabPanel.setTabBitmapArray(tabIcon);
			guiTabPanel.setTabStringArray(new String[] { "系统邮件", "玩家邮件", "进攻战报",
					"防守战报" });
			guiTabPanel.setTabPanelBackGround(true);
		}

		if (guiMailItem == null) {
			guiMailItem = new GuiEmailItem();

			// The mail list covers the tab panel's whole content rectangle.
			RectF rect = guiTabPanel.getPanelPoint();
			guiMailItem.setLocationXY(guiTabPanel.getPanelPoint());
			guiMailItem.setEyeRect(rect);
			guiMailItem.setmMode(1);
		}

		// 战报列表
		reportGuiItem = new GuiFightReportItem();

		RectF rectPoint = guiTabPanel.getPanelPoint();
		// Insets the report list by 10 at the sides and bottom and by 30 at the top. For example,
		// a panel of (0,0,800,480) gives (10,30,790,470). Its visible rectangle then uses the
		// panel's full width and height from the item's own position.
		RectF reportRectF= new RectF(guiTabPanel.getPanelPoint().left+10,
				guiTabPanel.getPanelPoint().top+30,
				guiTabPanel.getPanelPoint().right-10,
				guiTabPanel.getPanelPoint().bottom-10);
		reportGuiItem.setLocationXY(reportRectF);
		reportGuiItem.setmMode(1);
		reportGuiItem.setEyeRect(reportGuiItem.px, reportGuiItem.py, (int)rectPoint.width(), (int)rectPoint.height());

		deleteListButton = new EffectButton();
		// Puts the delete button in the bottom-right corner of the panel.
		deleteListButton.setLocalXY(guiTabPanel.getPanelPoint().right
				- deleteListButton.getButtonWidth(),
				guiTabPanel.getPanelPoint().bottom
						- deleteListButton.getButtonHeigh());
		deleteListButton.setBtnText("删除");
		deleteListButton.addOnClickListener(this);

		// l_sysMail is still null here, so this hands the widget a null array and the list starts
		// empty until setSysMail is called.
		setSystemMailListData();

		setListener();
		bFullScreen = true;
	}

	private void drawAll(Canvas canvas) {
		if (singleSysUI != null) {
			singleSysUI.draw(canvas);
		} else {
			guiTabPanel.draw(canvas);

			// Tabs 0 and 1 draw the same guiMailItem, showing whichever array was last passed to
			// it.
			switch (currentTabIndex) {
			case 0:
			case 1:
				guiMailItem.draw(canvas);
				deleteListButton.draw(canvas);
				break;
			case 2:
			case 3:
				reportGuiItem.draw(canvas);
				break;
			}
		}
	}

	private void updateAll() {

		if (singleSysUI != null) {
			singleSysUI.update();
		} else {
			switch (currentTabIndex) {
			case 0:
			case 1:
				guiMailItem.updata();
				deleteListButton.updata();
				break;
			case 2:
			case 3:
				reportGuiItem.updata();
				break;
			}
		}
	}

	/**
	 * 分发触摸事件: type 0 按下, 1 移动, 2 抬起
	 * 
	 * @param type
	 * @param e
	 * @param getX
	 * @param getY
	 */
	private void touchLogic(int type, MotionEvent e, float getX, float getY) {
		switch (type) {
		case 0:
			if (singleSysUI != null) {
				singleSysUI.onTouchEventDown(e, getX, getY);
			} else {
				switch (currentTabIndex) {
				case 0:
				case 1:
					guiMailItem.onTouchEventDown(e, getX, getY);
					deleteListButton.onTouchEventDown(e, getX, getY);
					break;
				case 2:
				case 3:
					reportGuiItem.onTouchEventDown(e, getX, getY);
					break;
				}
				// The tab panel gets each event after the tab content has handled it.
				guiTabPanel.onTouchEventDown(e, getX, getY);
			}

			break;
		case 1:

			if (singleSysUI != null) {
				singleSysUI.onTouchEventMove(e, getX, getY);
			} else {
				switch (currentTabIndex) {
				case 0:
				case 1:
					guiMailItem.onTouchEventMove(e, getX, getY);
					deleteListButton.onTouchEventMove(e, getX, getY);
					break;
				case 2:
				case 3:
					reportGuiItem.onTouchEventMove(e, getX, getY);
					break;
				}
				guiTabPanel.onTouchEventMove(e, getX, getY);
			}
			break;
		case 2:
			if (singleSysUI != null) {
				singleSysUI.onTouchEventUp(e, getX, getY);
			} else {
				switch (currentTabIndex) {
				case 0:
				case 1:
					guiMailItem.onTouchEventUp(e, getX, getY);
					deleteListButton.onTouchEventUp(e, getX, getY);
					break;
				case 2:
				case 3:
					reportGuiItem.onTouchEventUp(e, getX, getY);
					break;
				}
				guiTabPanel.onTouchEventUp(e, getX, getY);
			}
			break;
		}

	}

	/**
	 * 设置战报列表
	 * 
	 * @param fightReportList
	 * @param mode
	 */
	public void setFightReportNew(List<String[]> fightReportList, byte mode) {
		// Each row supplies column 0 as an int type, 2 as the title, 3 as the icon and 4 as a
		// level shown with "级". For example, a row whose column 4 is "5" gets the describe text
		// "5级". If parsing fails or a row is too short, the exception is printed and the widget
		// keeps its previous list.
		this.reportItemMenu = null;
		try {
			if (fightReportList != null && !fightReportList.isEmpty()) {
				int length = fightReportList.size();
				reportItemMenu = new ItemsMenu[length];
				for (int i = 0; i < length; i++) {
					String[] data = fightReportList.get(i);
					reportItemMenu[i] = new ItemsMenu();
					reportItemMenu[i].typeMenu = Integer.valueOf(data[0]);
					reportItemMenu[i].titleIcon = data[3];
					reportItemMenu[i].titleName = data[2];
					reportItemMenu[i].describe = data[4] + "级";
				}
			} else {
				reportItemMenu = null;
			}
			// 重新设置战报列表
			reportGuiItem.setItemsMenuArrayNew(reportItemMenu, fightReportList,
					mode);
			reportGuiItem.setFocus(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	List<String[]> l_sysMail = null;
	List<String[]> l_plyMail = null;
	String l_data = "";

	/**
	 * 打开当前选中邮件的详情
	 * 
	 * @param data
	 */
	public void setMailData(String data) {
		// Only tabs 0 and 1 with a loaded list open a view. The EmailObj takes its header fields
		// from the row at currentSelectMailIndex and its body from data, with type 1 for system
		// mail and 2 for player mail. Setting singleSysUI switches the whole window over to the
		// single-mail view.
		l_data = data;
		if (currentTabIndex == 0 && l_sysMail != null) {
			singleSysUI = new EmailSingleUI((byte) 27);

			EmailObj emailObjSys = new EmailObj();
			emailObjSys.setEmailSID(l_sysMail.get(currentSelectMailIndex)[D_FROMSID]);
			emailObjSys.setFromName(l_sysMail.get(currentSelectMailIndex)[D_FROMNAME]);
			emailObjSys.setEmailContent(data);
			emailObjSys.setSendTime(l_sysMail.get(currentSelectMailIndex)[D_DATA]);
			emailObjSys.setEmailStatus(Integer.parseInt(l_sysMail.get(currentSelectMailIndex)[D_READ]));
			emailObjSys.setEmailTitle(l_sysMail.get(currentSelectMailIndex)[D_TITLE]);
			emailObjSys.setEmailIndex(l_sysMail.get(currentSelectMailIndex)[D_ID]);
			emailObjSys.setEmailType(1);
			singleSysUI.setEmailData(emailObjSys);

		} else if (currentTabIndex == 1 && l_plyMail != null) {
			singleSysUI = new EmailSingleUI((byte) 27);
			String[] sdata = l_plyMail.get(currentSelectMailIndex);

			EmailObj emailObjSys = new EmailObj();
			emailObjSys.setEmailSID(sdata[D_FROMSID]);
			emailObjSys.setFromName(sdata[D_FROMNAME]);
			emailObjSys.setEmailContent(data);
			emailObjSys.setSendTime(sdata[D_DATA]);
			emailObjSys.setEmailStatus(Integer.parseInt(sdata[D_READ]));
			emailObjSys.setEmailTitle(sdata[D_TITLE]);
			emailObjSys.setEmailIndex(sdata[D_ID]);
			emailObjSys.setEmailType(2);
			singleSysUI.setEmailData(emailObjSys);
		}
	}

	/**
	 * 玩家邮件
	 * 
	 * @param data
	 */
	public void setPlyMail(List<String[]> data) {
		l_plyMail = data;
		setPlayerMailListData();
	}

	/**
	 * type 0 loads system mail; any other value loads player mail.
	 */
	public void setAllMail(List<String[]> data, int type) {
		if (type == 0) {
			setSysMail(data);
		} else {
			setPlyMail(data);
		}
	}

	/**
	 * 系统邮件
	 * 
	 * @param data
	 */
	public void setSysMail(List<String[]> data) {
		l_sysMail = data;
		setSystemMailListData();
	}

	/**
	 * Mail ids in list order, matching the item arrays index for index, so the delete button can
	 * look up the selected mail's id.
	 */
	private ArrayList<Integer> systemListId = null;
	private ArrayList<Integer> friendListId = null;

	/**
	 * 设置系统邮件
	 */
	public void setSystemMailListData() {
		// Rebuilds the system list and always pushes it into the shared guiMailItem, which
		// replaces whatever that widget showed, even on the player tab. A read flag of "0" gets
		// icon "178"; anything else gets "177".
		if (l_sysMail != null && !l_sysMail.isEmpty()) {
			systemListId = new ArrayList<Integer>();
			systemMailItemList = new ItemsMenu[l_sysMail.size()];
			for (int i = 0; i < l_sysMail.size(); i++) {
				String[] sdata = l_sysMail.get(i);

				// A non-numeric id throws NumberFormatException, which nothing here catches.
				Integer id = Integer.parseInt(sdata[D_ID]);
				systemListId.add(id);
				systemMailItemList[i] = new ItemsMenu();
				systemMailItemList[i].info = sdata[D_FROMNAME];
				systemMailItemList[i].describe = sdata[D_DATA];
				systemMailItemList[i].titleName = sdata[D_TITLE];
				// 是否已读
				systemMailItemList[i].titleIcon = (sdata[D_READ].equals("0")) ? "178"
						: "177";
			}
		} else {
			systemMailItemList = null;
			systemListId = null;
		}
		// 重新设置
		guiMailItem.setItemsMenuArray(systemMailItemList);
		guiMailItem.setFocus(true);
	}

	/**
	 * 玩家好友邮件
	 */
	public void setPlayerMailListData() {
		if (l_plyMail != null && !l_plyMail.isEmpty()) {
			friendListId = new ArrayList<Integer>();
			friendMailItemList = new ItemsMenu[l_plyMail.size()];
			for (int i = 0; i < l_plyMail.size(); i++) {
				String[] sdata = l_plyMail.get(i);

				Integer id = Integer.parseInt(sdata[D_ID]);
				friendListId.add(id);
				friendMailItemList[i] = new ItemsMenu();
				friendMailItemList[i].info = sdata[D_FROMNAME];
				friendMailItemList[i].describe = sdata[D_DATA];
				friendMailItemList[i].titleName = sdata[D_TITLE];
				// 是否已读
				friendMailItemList[i].titleIcon = (sdata[D_READ].equals("0")) ? "178"
						: "177";
			}
		} else {
			friendMailItemList = null;
			friendListId = null;
		}
		// 重新设置
		guiMailItem.setItemsMenuArray(friendMailItemList);
		guiMailItem.setFocus(true);
	}

	public void setListener() {
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			@Override
			public void onClickSelectIndex(int selectIndex) {
				// The list for the new tab is loaded on the next update, not here.
				currentTabIndex = selectIndex;
				if (currentTabIndex == 2 || currentTabIndex == 3) {
					GameView.getGv().SND("f W");
				} else if (currentTabIndex == 1) {
					GameView.getGv().SND("f M");
				} else if (currentTabIndex == 0) {
					GameView.getGv().SND("f Z");
				}
			}

			@Override
			public void onClickClose() {
				close();
			}

		});
		guiMailItem.addOnClickSelectIndexListener(new GuiFriendItemListener() {

			@Override
			public void onClickSelectIndex(int selectIndex) {
				// The first tap on a row only selects it. A second tap on the same row sends the
				// request built from that row's id; for example, id 42 on the system tab gives "f
				// Z_42_R". Rows tapped on tabs 2 and 3 send nothing.
				if (currentSelectMailIndex == selectIndex) {
					switch (currentTabIndex) {
					case 0:
						String[] data = l_sysMail.get(selectIndex);
						GameView.getGv().SND(
								"f Z_" + data[D_ID] + "_R");
						break;
					case 1:
						String[] data2 = l_plyMail.get(selectIndex);
						GameView.getGv().SND(
								"f M_" + data2[D_ID] + "_R");
						break;

					}
				}
				currentSelectMailIndex = selectIndex;
			}
		});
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
		// The order is base update, then the visible widgets, then the reload for a tab change.
		super.update();
		updateAll();
		// Runs once per tab change. It removes focus from the widget for the other kind of tab,
		// and the delete button keeps focus only on the mail tabs.
		if (oldTabIndex != currentTabIndex) {
			switch (currentTabIndex) {
			case 0:
				reportGuiItem.setFocus(false);
				setSystemMailListData();
				deleteListButton.setFocus(true);
				break;
			case 1:
				reportGuiItem.setFocus(false);
				setPlayerMailListData();
				deleteListButton.setFocus(true);
				break;
			case 2:
				guiMailItem.setFocus(false);
				setFightReportNew(GameView.getGv().attackReport, (byte) 1);
				deleteListButton.setFocus(false);

				break;
			case 3:
				guiMailItem.setFocus(false);
				setFightReportNew(GameView.getGv().defReport, (byte) 2);
				deleteListButton.setFocus(false);
				break;
			}
			// Recording the tab here stops the reload from repeating every frame.
			oldTabIndex = currentTabIndex;
		}
	}

	/**
	 * 创建标签栏的图片资源
	 * 
	 * @param bitmapListID
	 * @return
	 */
	private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID) {
		// Loads one bitmap per id from ResourcesPool category 5 under "prop", in the order given.
		// A null id array returns null.
		Bitmap[] bitmapList = null;
		if (bitmapListID != null) {
			bitmapList = new Bitmap[bitmapListID.length];
			for (int i = 0; i < bitmapListID.length; i++) {
				String name = bitmapListID[i];
				bitmapList[i] = ResourcesPool.CreatBitmap(5, name, "prop");
			}

			return bitmapList;
		}

		return bitmapList;
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int paramInt) {
		return false;
	}

	@Override
	public void onTouch(MotionEvent e) {
		super.onTouch(e);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent e, float getX, float getY) {
		super.onTouchEventDown(e, getX, getY);
		touchLogic(0, e, getX, getY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent e, float getX, float getY) {
		super.onTouchEventMove(e, getX, getY);
		touchLogic(1, e, getX, getY);
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent e, float getX, float getY) {
		// Extra pointers are not passed on to the tab content.
		super.onTouchEventPointerDown(e, getX, getY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent e, float getX, float getY) {
		super.onTouchEventUp(e, getX, getY);
		touchLogic(2, e, getX, getY);
		return true;
	}

	@Override
	public void onClick() {

	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	@Override
	public void buttonOnClickAction(int buttonID) {
		// Sends a delete for the selected mail's id, then removes it from the shared Param map and
		// the local rows and rebuilds the list. The guard skips this when no list is loaded or the
		// index is past the end. For example, deleting row 2 of 3 leaves two rows while the index
		// stays 2, so further presses do nothing until another row is selected.
		if (buttonID == deleteListButton.getButtonID()) {// 删除
			switch (currentTabIndex) {
			case 0:
				if (systemListId != null
						&& currentSelectMailIndex < systemListId.size()) {
					int mailID = systemListId.get(currentSelectMailIndex);
					NetEmail.getInstance()
							.sendReplyPacket_email_delete_some_email(mailID,
									(byte) 0);
					if (Param.getInstance().emailSystemMap != null) {
						Param.getInstance().emailSystemMap.remove(Integer.valueOf(mailID));
					}
					l_sysMail.remove(currentSelectMailIndex);
					setSystemMailListData();
					PopDialog.showDialog("删除成功");
				}
				break;
			case 1:
				if (friendListId != null
						&& currentSelectMailIndex < friendListId.size()) {
					int mailID = friendListId.get(currentSelectMailIndex);
					NetEmail.getInstance()
							.sendReplyPacket_email_delete_some_email(mailID,
									(byte) 0);
					if (Param.getInstance().emailPlayerMap != null) {
						Param.getInstance().emailPlayerMap.remove(Integer.valueOf(mailID));
					}
					l_plyMail.remove(currentSelectMailIndex);
					setPlayerMailListData();
					PopDialog.showDialog("删除成功");
				}
				break;
			}
		}

	}

	@Override
	public void hideWindow() {

	}

	@Override
	public void showWindow() {

	}

	@Override
	public void close() {
		// Resets the UI state, then clears the static single-mail view so the next EmailUI opens
		// on the lists, and finally removes this window by its windowID.
		GameView.getGv().setUIState(0);
		singleSysUI = null;
		hideWindow();
		Windows.getInstance().removeWindows(windowID);
	}
}

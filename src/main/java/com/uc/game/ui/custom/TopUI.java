/*
 * Shows a ranking window: a tab panel on the outside, a ranking list drawn by guiTop inside it,
 * and a button list on the right side. The constructor builds the three widgets and wires their
 * listeners. Rows given to setContentData are turned into ItemsMenu entries for guiTop. Picking a
 * tab or a button sends a request through GameView.getGv().SND that combines currentTabIndex with
 * the chosen button index. Drawing, updating and every touch phase are passed to all three widgets
 * in the same fixed order.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.game.object.ItemsMenu;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiButtonListListener;
import com.uc.game.ui.istyle.GuiButtonListOld;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.GuiTop;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.List;

public class TopUI extends ParentWindow implements ButtonListener{
	Paint paint=null;
	GuiTabPanel guiTabPanel=null;// This is a tab control panel. 
	GuiTop guiTop=null;
	GuiButtonListOld guiButtonList=null;//This is a button list.
	private ArrayList<Integer> systemListId=null;
	public int currentTabIndex;
	public int oldTabIndex;
	/**
	 * Menu entries built from the latest non-empty content rows, one per row; set to null when the
	 * rows are null or empty.
	 */
	ItemsMenu systemTopList[];
	private static final int D_SID=0;
	private static final int D_NAME=1;
	private static final int D_SCORE=2;
	private static final int D_iconID=3;
	private static final int D_SIGN=4;
	private List<String[]> l_contentData=null;
	float locationX,locationY;
	public TopUI( byte idWindow) {
		super(idWindow);
		if(null==guiTabPanel){
			guiTabPanel=new GuiTabPanel();
			guiTabPanel.setTitleName("排行榜");
			guiTabPanel.setTabPanelBackGround(true);
		}
		if(null==guiTop){
			guiTop=new GuiTop();
			// The list's rectangle is taken from the tab panel's bounds, so guiTabPanel must exist
			// before this line runs.
			RectF rect=Common.initRectF((int) guiTabPanel.getPanelPoint().left, (int) guiTabPanel.getPanelPoint().top+10, 522, (int)guiTabPanel.getPanelPoint().height()-30 );
			guiTop.setLocationXY(rect);
			guiTop.setEyeRect(rect);
			guiTop.setmMode(1);
		}
		float btnListX=592.0F;
		float btnListY=172.0F;
		float buttonListH=270.0F;
		guiButtonList=new GuiButtonListOld(btnListX, btnListY, buttonListH);
		guiButtonList.setShowRect(0, 0, 188, 268);
		guiButtonList.setFocus(true);
		// A null title array leaves the button list with no items until setTitleData is called
		// again.
		setTitleData(null);//Set the button title.
		l_contentData= new ArrayList<String[]>();
		// Must run after guiTop is created, because setContentData always hands its result to
		// guiTop; the list starts empty, so guiTop gets null.
		setContentData(l_contentData);
		setListener();
	}
	private void drawAll(Canvas c){
		// Widgets are drawn in this order, so the button list is painted over the other two where
		// they overlap.
		guiTabPanel.draw(c);
		guiTop.draw(c);
		guiButtonList.draw(c);
	}
	private void updateAll(){
		guiTabPanel.updata();
		guiTop.updata();
		guiButtonList.updata();;
	}
	/**
	 * Each event goes to all three widgets in turn; a widget that handles a touch does not stop
	 * the others from getting it. The type is 0 for down, 1 for move and 2 for up, and any other
	 * value does nothing.
	 */
	private void touchLogic(final int type,final MotionEvent event, final float x,final float y){
		switch(type){
		case 0://Down
			guiTabPanel.onTouchEventDown(event, x, y);
			guiTop.onTouchEventDown(event, x, y);
			guiButtonList.onTouchEventDown(event, x, y);
			break;
		case 1://Move
			guiTabPanel.onTouchEventMove(event, x, y);
			guiTop.onTouchEventMove(event, x, y);
			guiButtonList.onTouchEventMove(event, x, y);
			break;
		case 2://UP
			guiTabPanel.onTouchEventUp(event, x, y);
			guiTop.onTouchEventUp(event, x, y);
			guiButtonList.onTouchEventUp(event, x, y);
			break;
		}
	}
	public void setContentData(List<String[]> data) {
		l_contentData=data;
		/*排行榜返回数据说明:
		 * String[];0:排名 1:名字 2：含义 3：图标id 4：标志 。*/
		if (l_contentData != null && !l_contentData.isEmpty()) {
			// systemListId is rebuilt only here, so an empty or null list leaves the previous ids
			// in place.
			systemListId = new ArrayList<Integer>();
			systemTopList = new ItemsMenu[l_contentData.size()];
			for (int i = 0; i < l_contentData.size(); i++) {
				String[] sdata = l_contentData.get(i);
				// A non-numeric icon field makes parseInt throw, and a row with fewer than five
				// fields throws on indexing, so no partial list reaches guiTop.
				Integer id = Integer.parseInt((sdata[D_iconID]));
				systemListId.add(id);
				systemTopList[i] = new ItemsMenu();
				systemTopList[i].info = (String) sdata[D_NAME];
				systemTopList[i].describe = sdata[D_SCORE];
				systemTopList[i].titleName = sdata[D_SIGN];
				systemTopList[i].titleIcon = sdata[D_iconID];
			}
		}else{
			systemTopList = null;
		}
		guiTop.setItemsMenuArray(systemTopList);
	}
	/**
	 * This is set tab
	 * @param data,null is have default parameters.
	 */
	public void setTab(String data) {
		if (data != null) {
			// Parts are split on "_": part 0 is comma-separated bitmap ids and part 1 is
			// comma-separated tab labels, and any third part is read but ignored. For example
			// "10,11_A,B" loads bitmaps 10 and 11 and labels the tabs A and B.
			String[] tabParts = data.split("_");
			if (tabParts != null) {
				// Four or more parts fall back to the same three default tabs used for null input.
				if (tabParts.length <= 3) {
					for (int i = 0; i < tabParts.length; i++) {
						String[] tabItems = tabParts[i].split(",");
						if (i == 0) {
							Bitmap[] bitmap = CreateBuildMenuTabRes(tabItems);
							guiTabPanel.setTabBitmapArray(bitmap);
						} else if (i == 1) {
							guiTabPanel.setTabStringArray(tabItems);
						}
					}
				}else{
					guiTabPanel.setTabBitmapArray(CreateBuildMenuTabRes(new String[]{"194","195","196"}));
					guiTabPanel.setTabStringArray(new String[]{"日排行","周排行","月排行"});
				}
			}
		}else{
			guiTabPanel.setTabBitmapArray(CreateBuildMenuTabRes(new String[]{"194","195","196"}));
			guiTabPanel.setTabStringArray(new String[]{"日排行","周排行","月排行"});
		}
	}
	/**
	 * This is SetTitleData
	 * @param data
	 */
	public void setTitleData(String[] data) {
		if (guiButtonList != null) {
			ItemsMenu[] itemList = null;
			String[] nameList = null;
			if (data != null) {
				nameList = data;
			}
			if (nameList != null) {
				itemList = new ItemsMenu[nameList.length];
				for (int i = 0; i < itemList.length; i++) {
					itemList[i] = new ItemsMenu();
					itemList[i].titleName = nameList[i];
					// Title buttons carry no icon; "-1" is put in the icon field.
					itemList[i].titleIcon = "-1";
				}
			}
			guiButtonList.setItemData(itemList);
		}
	}
	public void setListener() {
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			public void onClickSelectIndex(int selectIndex) {
				currentTabIndex = selectIndex;
				// Changing tabs stores the index and requests that tab with button index 0.
				GameView.getGv().SND("c P" + selectIndex + "_" + "0");
			}
			public void onClickClose() {
				close();
			}
		});
		if (guiButtonList != null) {
			guiButtonList.addOnClickSelectIndexListener(new GuiButtonListListener() {
				public void onClickSelectIndex(int selectIndex) {
					// While BLN_DRAW_GUIDE is set, a button press sends nothing and the selection
					// is moved back to the previous index.
					if (!GameView.getGv().BLN_DRAW_GUIDE) {
						actionSelectTopItems(selectIndex);
					}else{
						guiButtonList.setSelectItemIndex(guiButtonList.getOldSelectIndex());
					}
				}
			});
		}
	}
	public void actionSelectTopItems(int selectIndex) {
		// Uses the tab index stored by the tab listener, so a press before any tab change uses 0.
		GameView.getGv().SND("c P" + currentTabIndex + "_" + selectIndex);
	}
	public boolean paint(Canvas canvas) {
		return false;
	}
	public boolean draw(Canvas c) {
		drawAll(c);
		return true;
	}
	public void buttonOnClickAction(int buttonID) {
	}
	public void update() {
		super.update();
		updateAll();
	}
	private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID){
		Bitmap[] bitmapList = null;
		if (bitmapListID != null) {
			bitmapList = new Bitmap[bitmapListID.length];
			String name = "";
			for (int i = 0; i < bitmapListID.length; i++) {
				name = bitmapListID[i];
				// Each id string is loaded through ResourcesPool with type 5 and the "prop" group;
				// the result array keeps the input's order and length.
				bitmapList[i] = ResourcesPool.CreatBitmap(5, name, "prop");
			}
		} else {
			return bitmapList;
		}
		return bitmapList;
	}
	public int getResourceCount() {
		return 0;
	}
	public boolean loadResource(int resourceId) {
		return false;
	}
	public void onTouch(MotionEvent event) {
		super.onTouch(event);
	}
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		super.onTouchEventDown(event, x, y);
		touchLogic(0, event, x, y);// Down
		return true;
	}
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		super.onTouchEventMove(event, x, y);
		touchLogic(1, event, x, y);// Move
		return true;
	}
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		super.onTouchEventPointerDown(event, x, y);
		return true;
	}
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		super.onTouchEventUp(event, x, y);
		touchLogic(2, event, x, y);// UP
		return true;
	}
	public void onClick() {
	}
	public void ready() {
		setCurrentFrameShowWindow(true);
	}
	public void close() {
		// Resets the game UI state to 0 before the window is taken out of the Windows registry by
		// its own windowID.
		GameView.getGv().setUIState(0);
		hideWindow();
		Windows.getInstance().removeWindows(windowID);
	}
	/* (non-Javadoc)
	 * @see com.uc.game.ui.system.ParentWindow#hideWindow()
	 */
	public void hideWindow() {
	}
	/* (non-Javadoc)
	 * @see com.uc.game.ui.system.ParentWindow#showWindow()
	 */
	public void showWindow() {
	}
}

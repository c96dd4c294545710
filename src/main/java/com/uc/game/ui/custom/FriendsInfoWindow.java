/*
 * A tabbed social window with three tabs. Tab 1 shows a UITileInfo strip of six icons with labels;
 * tab 2 lists friends from Param's shared friend map, which is requested from the server when it
 * is still null. A tab listener stores the selected index in heroTabIndex, update uses it to show
 * or hide the strip, and paint uses it to decide whether to draw the friend rows. The constructor
 * builds everything, shows the window and takes touch focus; touches go to the base class.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetSocial;
import com.uc.game.object.SocialObj;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.UITileInfo;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FriendsInfoWindow extends ParentWindow {
	
	private Paint paint = new Paint();
	private int saveDownX,saveDownY;
	GuiTabPanel guiTabPanel = null;
	UITileInfo uiTileInfo=null;
	RectF rectPoint = null;
	/**
	 * It starts at 0, which shows neither the strip nor the list.
	 */
	public int heroTabIndex = 0;//当前选中的tab：1显示uiTileInfo，2显示好友列表
	public FriendsInfoWindow(byte idWindow) {
		super(idWindow);
		
		guiTabPanel = new GuiTabPanel();
		// The three ids give one tab image each, loaded from "ui_menu".
		Bitmap[] tabBitmaps = CreateBuildMenuTabRes(new String[]{"20", "19", "18"});
		guiTabPanel.setTabBitmapArray(tabBitmaps);
		addComponentUI(guiTabPanel);	
		
		// The strip and the friend rows are both placed at the panel's top-left corner.
		int x = (int) guiTabPanel.getPanelPoint().left;
		int y = (int) guiTabPanel.getPanelPoint().top;
		uiTileInfo = new UITileInfo(x,y);
		uiTileInfo.setVisible(false);
		// The strip covers the left half of the screen and the full screen height.
		uiTileInfo.setMyRect(x, y, VariableUtil.screenWidth >> 1, VariableUtil.screenHeight);
		List<Bitmap> listIcon = new ArrayList<Bitmap>();
		List<RectF> listRect = new ArrayList<RectF>();
		List<String> listText = new ArrayList<String>();
		
		int w = 100;
		int h = 100;
		// Tiles are 100x100 and spaced every 110 px, leaving a 10 px gap; tile 5 spans x+550 to
		// x+650.
		for(int i = 0;i<6;i++){
			Bitmap iconBitmap = ResourcesPool.CreatBitmap(5, i+"", "prop");
			listIcon.add(iconBitmap);
			RectF rect = new RectF(i*110+x,y,i*110+x+w,y+h);
			listRect.add(rect);
			String text = new StringBuilder("测试数据：：").append(i).toString();
			listText.add(text);
		}
		
		
		uiTileInfo.setMyIcon(listIcon);
		uiTileInfo.setText(listText);
		uiTileInfo.setRect(listRect);
		addComponentUI(uiTileInfo);
		rectPoint = guiTabPanel.getPanelPoint();
		// Must follow the rectPoint assignment, because paint uses rectPoint once the friend data
		// arrives.
		initFriendsData();
		
		
		
		// 显示该窗口
		setCurrentFrameShowWindow(true);
		// 设置可获得触控焦点
		setFocus(true);
		setListener();
	}
	/**
	 * 好友列表尚未获取时向服务器请求
	 */
	private void initFriendsData(){
		// Sends only when the map is null, so an empty but loaded map is not requested again.
		if(Param.getInstance().friendsAllMap==null){
			NetSocial.getInstance().sendReplyPacket_social_friends_list(0, (byte)0);
		}
		
	}

	/**
	 * 监听tab切换事件，立即切换显示范围
	 */
	public void setListener(){
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			
			@Override
			public void onClickSelectIndex(int selectIndex) {
				// The index is only stored here; update and paint apply it on the next frame.
				heroTabIndex  = selectIndex;
			}

			@Override
			public void onClickClose() {
				
			}
		});
	}
	
	/**
	 * 创建位图资源
	 * @return
	 */
	private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID)
	{
		Bitmap[] bitmapList=null;
		// A null id array returns null.
		if( null != bitmapListID )
		{
			bitmapList = new Bitmap[bitmapListID.length];
			for( int i=0; i<bitmapListID.length; i++ )
			{
				String name = bitmapListID[i];
				bitmapList[i] = ResourcesPool.CreatBitmap(5, name, "ui_menu");
			}
		}
		return bitmapList;
	}
	
	
	
	@Override
	public void ready() {
		
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resCount) {
		return false;
	}
	
	@Override
	public void update() {
		// The strip is hidden first and shown again only for tab 1, so any other index hides it.
		uiTileInfo.setVisible(false);
		switch(heroTabIndex){
		case 0:
			break;
		case 1:
			uiTileInfo.setVisible(true);
			break;
		}
	}
	
	@Override
	public boolean paint(Canvas canvas) {
		String name=null;
		int lv=0;
		int pngID=0;
		int score=0;
		switch(heroTabIndex){
		case 0:
			break;	
			
		case 1:
			
			break;
		case 2:
			// Each friend gets a 120 px band below rectPoint: the index at +0, the name at +30
			// (x+20), the level at +60 (x+100) and the request count at +90 (x+150). Friend 2
			// starts at top+240.
			if(Param.getInstance().friendsAllMap!=null&&Param.getInstance().friendsAllMap.size()>0){
				Iterator<Map.Entry<Integer, SocialObj>> iter = Param.getInstance().friendsAllMap.entrySet().iterator();
				int i = 0;
				canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight);
				while(iter.hasNext()){
					Map.Entry<Integer, SocialObj> entry = iter.next();
					SocialObj socialObj = entry.getValue();
					 name = socialObj.getName();
					 lv = socialObj.getLevel();
					 pngID = socialObj.getPngID();
					 score = socialObj.getRequestNum();
					canvas.drawText(new StringBuilder("").append(i).toString(),rectPoint.left ,rectPoint.top+i*120, paint);
					canvas.drawText(name,rectPoint.left+20,rectPoint.top+i*120+30, paint);
					canvas.drawText(new StringBuilder("").append(lv).toString(),rectPoint.left+100 ,rectPoint.top+i*120+60, paint);
					canvas.drawText(new StringBuilder("").append(score).toString(),rectPoint.left+150 ,rectPoint.top+i*120+90, paint);
					i++;
				}
			}
			
			break;
		}
			
		return false;
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX=(int) mouseX;
		saveDownY=(int) mouseY;
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) 
	{
		super.onTouchEventMove(event, mouseX, mouseY);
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

		return true;
	}

	

	@Override
	public void showWindow() {
		
	}

	@Override
	public void hideWindow() {
		
	}

	@Override
	public void close() {
		// The window is removed from the Windows registry by its id.
		Windows.getInstance().removeWindows(windowID);
	}

	
}

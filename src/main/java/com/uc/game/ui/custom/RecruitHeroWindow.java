/*
 * Lets the player pick one hero from the shared showHeroList and send a recruit request for it.
 * The constructor builds a tab panel, a one-row icon list with one column per hero (filled by
 * initData), and a confirm button. Each update copies the icon list's selection into gridIndex,
 * and paint then draws that hero's position and recruit costs. The confirm button runs
 * gotoRecruitHero, which refuses a hero whose type matches an owned hero and otherwise closes the
 * window and sends the recruit packet. paint draws bgPanelSprite, which is created in showWindow.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetHero;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.UIIconList;
import com.uc.game.ui.istyle.UITileHBG;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RecruitHeroWindow extends ParentWindow implements
		ButtonListener {

	private QSprite bgPanelSprite;
	private GuiTabPanel guiTabPanel = null;
	UIIconList uiIconList = null ;
	/**
	 * Starts at -1 (nothing selected), so paint draws no details until update copies a
	 * non-negative icon index here.
	 */
	private int gridIndex = -1 ;
	UITileHBG uiTileHBG = null;
	RectF rectPoint = new RectF();
	private Paint paint = null;
	private RectF rectEye = null;

	// idWindow 窗口ID
	public RecruitHeroWindow(byte idWindow) {
		super(idWindow);
		guiTabPanel = new GuiTabPanel();
		guiTabPanel.setTitleName("招募英雄");
		guiTabPanel.setTabPanelBackGround(true);
		addComponentUI(guiTabPanel);
		// Replaces the empty rect with the panel's area; every later position is an offset from
		// this rect.
		rectPoint = guiTabPanel.getPanelPoint();	
		// Column count for the icon list; stays 0 when the hero list is null or empty.
		int len =  0 ;
		if(Param.getInstance().showHeroList != null 
				&& !Param.getInstance().showHeroList.isEmpty()){
			len = Param.getInstance().showHeroList.size() ;
		}
		// ----------------------------------------设置显示的范围
		if (rectEye == null) {
			rectEye = new RectF();
			rectEye.left = rectPoint.left + 15;
			rectEye.top = rectPoint.top + 10;
			rectEye.right = rectEye.left + 400;
			rectEye.bottom = rectEye.top + 312;
		}

		uiIconList = new UIIconList((int)rectPoint.left + 10,
				(int)rectPoint.top + 10, 2,1);
		uiIconList.setBKIcon(null);
		uiIconList.setFocus(true);
		uiIconList.setOffXY(134, 305);
		uiIconList.setIconXY(128,300);
		// One column per hero in a single row, e.g. three heroes give three columns.
		uiIconList.setColRow(len,1);
		uiIconList.setEyeRect(rectEye);
		uiIconList.setmMode(2);
		uiIconList.setIconIndex(0);
		this.addComponentUI(uiIconList);
		// Must run after uiIconList and rectEye exist, since it adds cells to the list and clips
		// them with rectEye.
		initData();

		EffectButton guibtn = new EffectButton();
		guibtn.setLocalXY(guiTabPanel.getPanelPoint().right
				- guibtn.getButtonWidth() - 15,
				guiTabPanel.getPanelPoint().bottom
				- guibtn.getButtonHeigh()- 8);
		guibtn.setBtnText("确定");
		guibtn.addOnClickListener(this);
		addComponentUI(guibtn);
		if (paint == null) {
			paint = new Paint();
		}
		this.setCurrentFrameShowWindow(true);
		this.setFocus(true);
		setListener();
		bFullScreen = true ;
	}

	@Override
	public boolean paint(Canvas canvas){
		canvas.save();
		// 满屏剪切 ，防止图形突破了剪切区域
		canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE);
		// 显示英雄头像及信息
		if (Param.getInstance().showHeroList != null
				&& !Param.getInstance().showHeroList.isEmpty()) {
			int w = 100;
			// Keys are read as 0..size-1, and only the entry equal to gridIndex is drawn.
			for (int i = 0; i < Param.getInstance().showHeroList.size(); i++) {
				if (gridIndex == i
						&& Param.getInstance().showHeroList
								.containsKey(new Integer(i))) {
					Hero tempHero = Param.getInstance().showHeroList.get(new Integer(i));
					List<String> infoList = new ArrayList<String>();
					int sumLen = Param.getInstance().showHeroList.size();
					// One-based position, e.g. index 0 of three heroes shows "英雄:1/3"; sumLen is
					// at least 1 here.
					int gridPos = i + 1 ;
					if(sumLen > -1){
						// 显示当前英雄序号
						infoList.add("英雄:"+gridPos+"/"+sumLen) ;
					}

					// 招募所需资源
					NetHero.UST_RECRUITLIST_HERO_RECRUITNEEDDICT aBuildingNeeDict = ResourceQueueManager.getInstance().getHeroNeedResByTimes();
					if (aBuildingNeeDict != null) {
						// Cost column sits 182 pixels right of the visible area.
						float icx = uiIconList.getEyeRect().right + 82 + w;
						float icy = rectPoint.top + 65;
						// 显示带图标的数据
						int rowh = 53;
						int gRows = 1 ;
						int rws = (int) aBuildingNeeDict.recruitNeedWood ;
						int rst = (int) aBuildingNeeDict.recruitNeedSliver ;
						//军团人口
						int rpt = (int) tempHero.rolePro.getRecruitNeedPopulace() ;
						// Three rows 53 pixels apart: wood at icy, silver at icy+53, population at
						// icy+106, since the post-increment yields 1 then 2.
						DrawBase.drawBitmapNumber(canvas, rws, icx, icy, paint);
						DrawBase.drawBitmapNumber(canvas, rst, icx, icy
								+ rowh* gRows++, paint);
						DrawBase.drawBitmapNumber(canvas, rpt, icx, icy
								+ rowh* gRows++, paint);
						// 招募所需时间
						int rsy = (int) aBuildingNeeDict.recruitTimes ;
						float iicy = rectPoint.bottom - 106 ;
						DrawBase.drawBitmapNumber(canvas, rsy, icx + 20, iicy, paint);
						String sy  = "分钟";
						// Digit count of the minutes moves the unit text 20 pixels per digit, e.g.
						// 45 gives 2 and draws it at icx+50.
						int gRow = new StringBuilder(rsy + "").length() ;
						DrawBase.drawText(canvas, sy, icx +10 +  (gRow * 20), iicy, 20, Color.BLACK, 5) ;
						// Drawn 46 pixels left of the number column.
						bgPanelSprite.drawAnimation(canvas, icx - 46, icy, paint);
					}
					// 英雄序号
					for (int k = 0; k < infoList.size(); k++) {
						String titleName = infoList.get(k);
						DrawBase.drawText(canvas, titleName, rectPoint.left
								+ ((int) rectPoint.width() >> 1) + 50 + w,
								rectPoint.top + 30+ k * 30, 20, Color.BLACK, 5);
					}
				}
			}
		}
		canvas.restore();
		return false ;
	}

	public void update() {
		super.update();
		// 同步当前选中的英雄
		int index = uiIconList.getIconIndex();
		// An index of -1, as set by gotoRecruitHero, keeps the previous selection.
		if(index > -1){
			gridIndex = index ; 
		}
	}

	/**
	 * Builds one cell per hero key 0..size-1, each with an image strip and a stats column; icons
	 * and cells are added in the same order so cell k matches icon k.
	 */
	private void initData() {// 显示列表中英雄头像及属性
		if (Param.getInstance().showHeroList == null
				|| Param.getInstance().showHeroList.isEmpty()) {
			// With no heroes only the dialog appears; the list keeps zero cells.
			PopDialog.showDialog("请检查网络连接 是否正常 ！！！") ;
			return ;
		}
		for (int i = 0; i < Param.getInstance().showHeroList.size(); i++) {
			if (Param.getInstance().showHeroList.containsKey(new Integer(i))) {
				Hero mhero = Param.getInstance().showHeroList.get(new Integer(i));
				Bitmap face = null;
				QSprite qface = null;
					//英雄头像
					int iconID = mhero.rolePro.getIonID() ;
					// A negative icon ID leaves face null, and null is still passed to addIcon to
					// keep icons aligned with cells.
					if(iconID > -1){
						face = ResourcesPool.CreatBitmap(5,
						 iconID + "","prop");
					}
					qface = ResourcesPool
							.CreatQsprite(
									5,
									"ui_recruit_item_bg",
									AnimationConfig.GUIRECRUITGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY,
									"ui_menu");
					UITileHBG groupGrid = new UITileHBG(qface) ;
					groupGrid.setEyeRect(rectEye);
					// 获取图片
					int ix = 0;
					int iy = 0;
					Bitmap  bulidIcon = ResourcesPool.CreatBitmap(5,
											15 + "","ui_menu");
					
					RectF btnRect = new RectF();					
					// Image cell: 29 by 149 pixels at x 10, placed 60 below the loaded image's
					// height.
					btnRect.left = ix + 10;
					btnRect.top = bulidIcon.getHeight() + 60;
					btnRect.right = btnRect.left
							+ 29;
					btnRect.bottom = btnRect.top
							+ 149;
					groupGrid.addCell(btnRect, bulidIcon, null);

					// 增加一个数据填充窗
					List<String> itemList = new ArrayList<String>();

					// Empty strings act as spacer rows, so name, HP, attack and defense land at
					// positions 0, 3, 6 and 9.
					itemList.add(mhero.rolePro.getNickname());
					itemList.add("");
					itemList.add("");
					itemList.add(mhero.rolePro.getCurrentHP()
							+ "");
					itemList.add("");
					itemList.add("");
					itemList.add(mhero.rolePro.getAtk() + "");
					itemList.add("");
					itemList.add("");
					itemList.add(mhero.rolePro.getDef() + "");
					btnRect = new RectF();
					// Stats cell: 138 by 312 pixels, 35 right of the image cell.
					btnRect.left = ix + 10 + 35;
					btnRect.top = bulidIcon.getHeight() + 15 + iy ;
					btnRect.right = btnRect.left
							+ 138;
					btnRect.bottom = btnRect.top
							+ 312;
					groupGrid.addCell(btnRect, null, itemList);
					uiIconList.addCell(groupGrid);
					uiIconList.addIcon(face) ;
			}
		}
	}

	public void setListener() {
		// 菜单面板关闭监听
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			public void onClickSelectIndex(int selectIndex) {
			}

			public void onClickClose() {
				closeBuildUIMenu();
			}
		});

		uiIconList.addOnClickSelectIndexListener();
	
	}

	public void closeBuildUIMenu() {
		// Resets the UI state to 0, releases the panel sprite, then removes this window from the
		// window registry.
		GameView.getGv().setUIState(0);
		// 释放资源
		hideWindow();
		Windows.getInstance().removeWindows(getWindowID());
	}

	// 英雄招录成功 更新图标状态（等待）
	private void getHeroSuccsed() {
		if (Param.getInstance().buildingList != null) {
			Param.getInstance().buildingList.rolePro
					.setState(3);
			Param.getInstance().buildingList.rolePro
					.setRecruitNeedTime(Param.getInstance().hero.rolePro
							.getRecruitNeedTime());
			if(Param.getInstance().buildingList.rolePro
					.getRecruitNeedTime() >= 0){
				Param.getInstance().buildingList.setCountdownTime(Param.getInstance().buildingList.rolePro
						.getRecruitNeedTime()) ;
			}
		}
	}

	public void ready() {

	}

	public int getResourceCount() {
		return 0;
	}

	public boolean loadResource(int resourceId) {
		return false;
	}

	@Override
	public void onClick() {

	}

	@Override
	public boolean onTouchEventDown(MotionEvent ev, float x, float y) {
		// Returning true marks every touch as handled by this window.
		super.onTouchEventDown(ev, x, y);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		super.onTouchEventUp(event, x, y);
		return true;
	}

	private void gotoRecruitHero() {
		//英雄招录 执行网络协议动作
		if (Param.getInstance().showHeroList == null
				|| Param.getInstance().showHeroList.isEmpty()) {
			return ;
		}
			// Clearing the icon index makes update keep gridIndex, which is read just below.
			uiIconList.setIconIndex(-1) ;
			Integer m = new Integer(gridIndex) ;
			// If gridIndex is not a key, Param.hero keeps its earlier value, and that hero is what
			// gets checked and sent.
			if (Param.getInstance().showHeroList.containsKey(m)) {
				Param.getInstance().hero = Param.getInstance().showHeroList
						.get(m);
			}
			// 判断是否存在已有同类型英雄 存在则不在招录英雄
			boolean bIsHaveHeroOfSameType = false ;
			if(Param.getInstance().hsRoleHero != null
					&& !Param.getInstance().hsRoleHero.isEmpty()){
				if (Param.getInstance().hsRoleHero != null
					&& !Param.getInstance().hsRoleHero.isEmpty()) {
					Map<Integer , Hero> tmpHsRoleHero = Param.getInstance().hsRoleHero ;
					Set<Entry<Integer, Hero>> ent = tmpHsRoleHero.entrySet();
					Iterator<Entry<Integer, Hero>> itt = ent.iterator() ;
					// Compares against each owned hero; the first matching type shows the dialog
					// and stops the loop.
					while(itt.hasNext()){
						Entry<Integer, Hero> itData = itt.next() ;
						Hero tmpHero = itData.getValue() ;
						//英雄属性
						int tmpTypes = tmpHero.rolePro.getType() ;
						int curTypes = Param.getInstance().hero.rolePro.getType() ;
						if(curTypes == tmpTypes){
							PopDialog.showDialog("同种类型英雄只能招募一个") ;
							bIsHaveHeroOfSameType = true ;
							break ;
						}
					}
				}
			}
			if(!bIsHaveHeroOfSameType){
				// The window closes before sending, and setNetLoad locks drawing until the network
				// reply arrives.
				closeBuildUIMenu();
				// 网络响应绘图需要锁定
				Windows.getInstance().setNetLoad(true);
				byte bNumber = 0 ;
				//英雄属性 
				byte bTpyes = (byte) Param.getInstance().hero.rolePro.getType();
				NetHero.getInstance().sendReplyPacket_hero_recruit(bTpyes,bNumber);
			}
		
	}

	public void close() {
		closeBuildUIMenu();
	}

	@Override
	public void hideWindow() {
		if (bgPanelSprite != null) {
			bgPanelSprite.releaseMemory();
		}
		// 清空内存数据
		System.gc();
	}

	@Override
	public void showWindow() {
		// Created only once; later calls reuse the sprite set to animation 2.
		if (bgPanelSprite == null) {
			bgPanelSprite = ResourcesPool
					.CreatQsprite(
							5,
							"ui_recruithero_panel_bg",
							AnimationConfig.RECRUITHERO_BGSPRITE_STRING_ARRAY,
							"ui_menu");
			bgPanelSprite.setAnimation(2);
		}
	}
	
	@Override
	public void buttonOnClickAction(int buttonID) {
		// Every button ID starts recruiting; the confirm button is the only one registered with
		// this listener.
		gotoRecruitHero();//招募英雄
	}
}

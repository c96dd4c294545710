/*
 * Runs a full-screen recruit window in which the player picks one of two troop types offered by a
 * building, queues up to six of them, and sends a recruit command through GameView.SND. The list
 * passed in holds the building row at index 0 and the two troop rows at indexes 1 and 2, all
 * strings parsed on use. Touches go to the gallery and tab panel, while this class tests its own
 * six slot squares and the submit square. update recomputes cost totals that draw prints. While
 * GameView's guide flag is set, fields of its underscore-separated guideBtn string decide which
 * taps count and when guide messages go out.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiRecruitGalleryItem;
import com.uc.game.ui.istyle.GuiRecruitGalleryItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

public class RecruitUIWindow extends ParentWindow{

	GuiTabPanel guiTabPanel = null;
	GuiRecruitGalleryItem guiRecruitGalleryItem = null;
	private float btnSubmitW = 120, btnSubmitH = 80;
	/**
	 * Touch-down position, kept so that a tap counts only when both the down and the up point fall
	 * inside the same button.
	 */
	private float saveDownX, saveDownY;
	private float locationX, locationY, btnSubmitX, btnSubmitY;
	/**
	 * Offsets of the six troop slots, relative to locationX/locationY, each an 80-pixel square
	 * (buttonWH); null between hideWindow and showWindow.
	 */
	Point[] buttonPoint = null;
	final float buttonWH = 80f;
	/**
	 * Troop icons: entry 0 holds the icon for troop row 1 and entry 1 the icon for row 2, so
	 * currentIndex picks one of them.
	 */
	Bitmap[] buttonBgMenu = null;
	/**
	 * intRecruitCount is the number of queued troops, from 0 up to the number of slots (6).
	 * currentIndex is 0 or 1 and selects troop row currentIndex+1.
	 */
	int intRecruitCount = 0, currentIndex = 0;
	/**
	 * Costs for the queued troops, worked out in update and read by draw.
	 */
	private int needWoodTatol, needSliverTatol, needCashTatol, needCoinTatol, needTimeTatol;
	private Bitmap buildIcon=null;
	Paint paint = null;
	/*建造数据信息*/
	List<String[]> l_bldData = null;
	/**
	 * Column indexes into row 0 of l_bldData, the building row.
	 */
	private final int D0_BLDID = 0,D0_BLDICON = 1, D0_BLDNAME = 2,D0_BLDLVL = 3,D0_BLDDES = 4;
	/*兵种数据信息*/
	private final int D_NAME = 0,D_LVL = 1,D_ICON = 2,D_DES = 3,D_PPL = 4,D_BW=5,D_BS=6,D_BCASH=7,D_BCION=8,D_HP=9,D_ATK=10,D_DEF=11,D_ATKAREA=12,D_TIME=13,D_NUM=14;
	private QSprite bgSprite;
	private QSprite bgSubmitButtonSprite;
	
	/**
	 * 招兵UI  _targetBuild 选中建筑信息
	 */
	public RecruitUIWindow(List<String[]> _targetBuild,byte idWindow) {
		super(idWindow);
		l_bldData = _targetBuild;
		// This must run before the icon loads below, because showWindow creates buttonBgMenu;
		// without it, writing buttonBgMenu[0] would throw. The gallery is still null at this
		// point, so only the data and resources are set up.
		setBldData(_targetBuild);

		if(l_bldData != null){
			buildIcon = ResourcesPool.CreatBitmap(5, l_bldData.get(0)[D0_BLDICON],"prop");
		}
		/*招兵背景图片*/
		if( bgSprite== null){
			bgSprite = ResourcesPool.CreatQsprite(5,"ui_recruit_bg",AnimationConfig.RECRUITUIWINDOW_BG_STRING_ARRAY,"ui_menu");
			// The background sprite was already made by showWindow, so this block is skipped in
			// practice.
			bgSprite.setAnimation(0);
		}
		/*tab背景*/
		if (guiTabPanel == null) {
			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTabPanelBackGround(true);
			addComponentUI(guiTabPanel);
		}
		/*招兵btn背景图片*/
		if (bgSubmitButtonSprite == null){
			bgSubmitButtonSprite = ResourcesPool.CreatQsprite(5,"ui_short_button_bg",AnimationConfig.GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgSubmitButtonSprite.setAnimation(0);
		}
		/*计算 内置跳转页 范围*/
		RectF rect = new RectF();
		// Gallery area: a 300-pixel-wide strip starting 10 pixels right of the panel's left edge
		// and 10 pixels above its top.
		rect.left = guiTabPanel.getPanelPoint().left + 10;
		rect.top = guiTabPanel.getPanelPoint().top - 10;
		rect.right = rect.left + 300;
		rect.bottom = guiTabPanel.getPanelPoint().bottom - 10;

		if(guiRecruitGalleryItem==null)
			guiRecruitGalleryItem = new GuiRecruitGalleryItem(rect, l_bldData);

		/*兵种图片*/
		if(l_bldData!=null){
			buttonBgMenu[0] = ResourcesPool.CreatBitmap(5, l_bldData.get(1)[D_ICON],"prop");
			buttonBgMenu[1] = ResourcesPool.CreatBitmap(5, l_bldData.get(2)[D_ICON],"prop");
		}

		/*UI 坐标*/
		locationX = guiTabPanel.getPanelPoint().left;
		locationY = guiTabPanel.getPanelPoint().top;

		// The submit button sits at a fixed offset from the panel's top-left corner; draw and the
		// hit test both use this point.
		btnSubmitX = locationX+648;
		btnSubmitY = locationY+225;

		/*设置UI层级*/
		setLevelComponent(true);

		/*设置ui 事件*/
		setListener();

		/*全屏ui*/
		bFullScreen = true;
	}

	/**
	 * UI绘制 接口
	 */
	private void drawAll(Canvas canvas) {
		guiTabPanel.draw(canvas);
		guiRecruitGalleryItem.draw(canvas);
	}

	/**
	 * 触摸 逻辑
	 * 0 down
	 * 1 move
	 * 2 up
	 */
	private void touchLogic(int type,MotionEvent event,float mouseX,float mouseY) {
		// Each event is passed to the gallery first and then to the tab panel; type 0 is down, 1
		// is move and 2 is up.
		switch (type) {
		case 0:
			guiRecruitGalleryItem.onTouchEventDown(event, mouseX, mouseY);
			guiTabPanel.onTouchEventDown(event, mouseX, mouseY);
			break;
		case 1:
			guiRecruitGalleryItem.onTouchEventMove(event, mouseX, mouseY);
			guiTabPanel.onTouchEventMove(event, mouseX, mouseY);
			break;
		case 2:
			guiRecruitGalleryItem.onTouchEventUp(event, mouseX, mouseY);
			guiTabPanel.onTouchEventUp(event, mouseX, mouseY);
			break;

		}
	}

	public void setBldData(List<String[]> bldData){
		l_bldData = bldData;
		if(guiRecruitGalleryItem!=null){
			guiRecruitGalleryItem.setBldData(l_bldData);
		}
		showWindow();
	}
	public void setListener() {
		guiRecruitGalleryItem.addOnClickSelectIndexListener(new GuiRecruitGalleryItemListener() {

			@Override
			public void onClickSelectIndex(int selectIndex) {
				DebugLog.INFO.println("OnClickSelectIndexListener", "" + selectIndex);
				// In guide mode, only the gallery index named by field 3 of guideBtn is accepted;
				// any other pick resets the gallery to its previous index.
				if(GameView.getGv().BLN_DRAW_GUIDE){
					String[] sa1 = GameView.getGv().guideBtn.split("_");
					int select = Integer.valueOf(sa1[3]);
					if(select ==selectIndex){
						selectMenuButtonAction(selectIndex);
					}else{
						guiRecruitGalleryItem.setSelectIndex(guiRecruitGalleryItem.getOldIndex());
					}
				}else{
					selectMenuButtonAction(selectIndex);
				}
			}
		});

		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			@Override
			public void onClickSelectIndex(int selectIndex) {
				DebugLog.INFO.println("OnClickSelectIndexListener", "" + selectIndex);
			}

			@Override
			public void onClickClose() {
				// The close button does nothing while the guide is running.
				if(!GameView.getGv().BLN_DRAW_GUIDE){
					closeRecruitUIMenu();
				}
			}
		});

	}
	private void eventBuildingMove() {
		Param.getInstance().canMove = true;
	}

	@Override
	public boolean paint(Canvas canvas) {
		return false;
	}
	
	/**
	 * 绘制接口
	 */
	@Override
	public boolean draw(Canvas canvas) {
		drawAll(canvas);

		// The background is drawn after the panel and gallery, so it sits on top of them, 5 pixels
		// below the panel's top.
		if (bgSprite != null)
			bgSprite.drawAnimation(canvas, guiTabPanel.getPanelPoint().left, guiTabPanel.getPanelPoint().top + 5,paint);

		if(GameView.getGv().BLN_DRAW_GUIDE){
			String[] sa1 = GameView.getGv().guideBtn.split("_");
			int select = Integer.valueOf(sa1[3]);
			// A guide step whose field 3 is -1 points the guide marker at the submit button: 50
			// pixels right of it and 35 pixels above it.
			if(select == -1){
				GameView.getGv().guideX = (int) btnSubmitX+50;
				GameView.getGv().guideY = (int) btnSubmitY-35;
			}
		}
		if (bgSubmitButtonSprite != null) {
			bgSubmitButtonSprite.setFrame(0);
			bgSubmitButtonSprite.drawAnimation(canvas, btnSubmitX, btnSubmitY, null);
		}

		// One icon of the selected troop type is drawn in each of the first intRecruitCount slots.
		// After hideWindow every entry is null, so this block never touches the cleared
		// buttonPoint.
		if(buttonBgMenu!=null){
			if(buttonBgMenu[currentIndex]!=null){
				for (int i = 0; i < intRecruitCount; i++) {
					if(buttonBgMenu[currentIndex]!=null){
						canvas.drawBitmap(buttonBgMenu[currentIndex], locationX + buttonPoint[i].x, locationY + buttonPoint[i].y,paint);
					}
				}
			}
		}
		if(l_bldData !=null){
			String[] data0 = l_bldData.get(0);
			if(data0!=null){
				// The Paint is created on the first frame that shows data; the background sprite
				// and slot icons above get a null paint until then.
				if (paint==null) paint = new Paint();

				paint.setAntiAlias(true);
				paint.setColor(0xff472825);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(10f);
				paint.setTextSize(30f);
				canvas.drawText("建筑等级"+data0[D0_BLDLVL]+"级", locationX+260, locationY-10, paint);

				if (buildIcon!=null)
					canvas.drawBitmap(buildIcon, locationX + 370,
							locationY + 26,paint);

				paint.setTextSize(18f);
				paint.setColor(0xff444444);
				canvas.drawText(data0[D0_BLDNAME]==null?"建筑没名字":data0[D0_BLDNAME], locationX + 400 + 60, locationY + 35, paint);
				paint.setTextSize(15f);
				DrawBase.drawTextWordMoveF(canvas, data0[D0_BLDDES]==null?"":data0[D0_BLDDES], (locationX + 400+70), locationY +40, 190, 80,0xff472825,12,5);


				paint.setColor(0xff444444);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(5f);
				paint.setTextSize(15f);
				canvas.drawText(needSliverTatol+"", locationX + 710, locationY + 132, paint);
				canvas.drawText(needWoodTatol+"", locationX + 710, locationY + 130+34, paint);
				// Seconds are shown as zero-padded minutes and seconds: 75 becomes "01" and "15",
				// giving "01:15". Minutes are not wrapped at 60, so 6000 seconds shows as
				// "100:00".
				String timeM = (needTimeTatol/60)+"";
				String timeS = (needTimeTatol%60)+"";

				if(timeM.length()<=1){
					timeM = "0"+timeM;
				}
				if(timeS.length()<=1){
					timeS = "0"+timeS;
				}
				canvas.drawText("消耗"+timeM+":"+timeS, locationX + 660, locationY + 122+80, paint);

				paint.setColor(0xff000000);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(10f);
				paint.setTextSize(30f);
				canvas.drawText("确  定", locationX + 660, locationY + 122+135, paint);

			}
			}
		return true;
	}
	
	/**逻辑更新接口*/
	@Override
	public void update() {
		super.update();
	
		/*计算 费用总花销*/
		if(l_bldData!=null){
			String[] data;
			// Row 1 holds the first troop type and row 2 the second. The length check covers
			// columns up to D_TIME (13).
			if(currentIndex==0){
				data = l_bldData.get(D0_BLDID+1);
			}else{
				data = l_bldData.get(D0_BLDID+2);
			}
			if(data!=null&&data.length>=14){
				// Each total is the per-troop cost times the queued count. For example, a wood
				// cost of "20" with 3 queued gives 60. A non-numeric cell throws
				// NumberFormatException.
				needWoodTatol = Integer.parseInt(data[D_BW])*intRecruitCount;
				needSliverTatol = Integer.parseInt(data[D_BS])*intRecruitCount;
				needCashTatol = Integer.parseInt(data[D_BCASH])*intRecruitCount;
				needCoinTatol = Integer.parseInt(data[D_BCION])*intRecruitCount;
				needTimeTatol = Integer.parseInt(data[D_TIME])*intRecruitCount;
			}
		}
	}

	/**
	 * Loads one bitmap per name in the same order and returns null when given a null array.
	 */
	private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID) {
		Bitmap[] bitmapList = null;
		if (bitmapListID != null) {
			bitmapList = new Bitmap[bitmapListID.length];
			for (int i = 0; i < bitmapListID.length; i++) {
				String name = bitmapListID[i];
				bitmapList[i] = ResourcesPool.CreatBitmap(5,name, "prop");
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
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		// Saved for the up handler and for the button hit tests.
		saveDownX = mouseX;
		saveDownY = mouseY;
		touchLogic(0, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventMove(event, mouseX, mouseY);
		touchLogic(1, event, mouseX, mouseY);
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
		// 判断点击了哪个按钮
		float dist = mouseX - saveDownX;
		if(dist >= -10 && dist <= 10){
		checkOnClickSelectButton(mouseX, mouseY);
		checkOnClickSubmitButton(mouseX, mouseY);
		
		}
		// Children get the up event whether or not a button was hit.
		touchLogic(2, event, mouseX, mouseY);
		return true;
	}

	public void checkOnClickSelectButton(float mouseX, float mouseY) {
		if (buttonPoint != null) {
			for (int i = 0; i < buttonPoint.length; i++) {
				if (saveDownX > locationX + buttonPoint[i].x
						&& saveDownX < locationX + buttonPoint[i].x + buttonWH
						&& saveDownY > locationY + buttonPoint[i].y
						&& saveDownY < locationY + buttonPoint[i].y + buttonWH
						&& mouseX > locationX + buttonPoint[i].x
						&& mouseX < locationX + buttonPoint[i].x + buttonWH
						&& mouseY > locationY + buttonPoint[i].y
						&& mouseY < locationY + buttonPoint[i].y + buttonWH) {
					// In guide mode, slot taps are ignored on the step aimed at the submit button
					// (field 3 equal to -1).
					if(GameView.getGv().BLN_DRAW_GUIDE){
						int select = Integer.valueOf(GameView.getGv().guideBtn.split("_")[3]);
						if(select != -1){
							onClickSelectButtonIndex(i);
						}
					}else{
						onClickSelectButtonIndex(i);
					}
				}
			}
		}
	}

	public void checkOnClickSubmitButton(float mouseX, float mouseY) {
		// The hit area is an 80 by 80 square (buttonWH) anchored at btnSubmitX/btnSubmitY. In
		// guide mode, a tap counts only on the step aimed at submit.
		if (saveDownX > btnSubmitX
				&& saveDownX < btnSubmitX + buttonWH
				&& saveDownY > btnSubmitY
				&& saveDownY < btnSubmitY + buttonWH
				&& mouseX > btnSubmitX
				&& mouseX < btnSubmitX + buttonWH
				&& mouseY > btnSubmitY
				&& mouseY < btnSubmitY + buttonWH) {
			/*虚拟按钮*/
			if(GameView.getGv().BLN_DRAW_GUIDE){
				int select = Integer.valueOf(GameView.getGv().guideBtn.split("_")[3]);
				if(select == -1){
					onClickSubmitButton();
				}
			}else{
				onClickSubmitButton();
			}
		}
	}

	public void onClickSelectButtonIndex(int index) {
		// Tapping any filled slot removes one troop from the end of the queue, not the tapped one.
		// With 3 queued, tapping slot index 1 leaves 2, while slot index 4 does nothing.
		if (intRecruitCount >= index + 1) {
			intRecruitCount--;
		}
	}

	public void onClickSubmitButton() {
		if(intRecruitCount==0)
			return;
		// Rows 1 and 2 are the troop rows, matching currentIndex 0 and 1.
		String[] data = l_bldData.get(currentIndex+D0_BLDID+1);
		// Refused when the new troops would push population past the cap. For example, 3 troops at
		// 2 each plus a current 10 gives 16, which is over a cap of 15.
		if((intRecruitCount*Integer.parseInt(data[D_PPL])+GameView.curppl)>GameView.ppl){
			PopDialog.showDialog("启禀主公，目前人口上限无法招募这么多的兵种");
			return;
		}
		if(Integer.parseInt(data[D_NUM])<=0){
			PopDialog.showDialog("启禀主公，建筑级别不够，无法招募该兵种");
			return;
		}
		// The command carries the building id from row 0, the troop index and the count. On the
		// guide's submit step it also clears the guide flag and adds a line built from guideBtn
		// fields 0 and 1. During any other guide step nothing is sent.
		if(GameView.getGv().BLN_DRAW_GUIDE){
			String[] sa1 = GameView.getGv().guideBtn.split("_");
			int select = Integer.valueOf(sa1[3]);
			if(select == -1){
				GameView.getGv().BLN_DRAW_GUIDE = false;
				GameView.getGv().SND("b "+l_bldData.get(D0_BLDID)[0]+"_G_"+currentIndex+"_"+intRecruitCount+"\n"+"m NG_"+sa1[0]+"_"+sa1[1]);
			}
		}else{
			GameView.getGv().SND("b "+l_bldData.get(D0_BLDID)[0]+"_G_"+currentIndex+"_"+intRecruitCount);
		}
	}
	
        public void confrimSubmitRecruit(String infoTip) {
		PopDialog.showDialog( infoTip, "提示").addOnClickListener(new
			ButtonListener() {

				@Override
				public void buttonOnClickAction(int buttonID) {
					// Button id -2 confirms: it sends the same recruit command as
					// onClickSubmitButton, skipping the population and level checks, and then
					// closes the window.
					if (buttonID == -2) {
						if(GameView.getGv().BLN_DRAW_GUIDE){
							String[] sa1 = GameView.getGv().guideBtn.split("_");
							int select = Integer.valueOf(sa1[3]);
							if(select == -1){
								GameView.getGv().BLN_DRAW_GUIDE = false;
								GameView.getGv().SND("b "+l_bldData.get(D0_BLDID)[0]+"_G_"+currentIndex+"_"+intRecruitCount+"\n"+"m NG_"+sa1[0]+"_"+sa1[1]);
							}
						}else{
							GameView.getGv().SND("b "+l_bldData.get(D0_BLDID)[0]+"_G_"+currentIndex+"_"+intRecruitCount);
						}
						closeRecruitUIMenu();
					}
				}
		});
	}
	
	public void confrimGoMall(String infoTip) {
		PopDialog.showDialog( infoTip, "提示").addOnClickListener(new
			ButtonListener() {

				@Override
				public void buttonOnClickAction(int buttonID) {
					if (buttonID == -2) {
						// Opens the mall window with id 14 and removes this window.
						MallUIWindow mallUI = new MallUIWindow((byte)14);
						Windows.getInstance().addWindows(mallUI);
						closeRecruitUIMenu();
					}
				}
		});
	}
	@Override
	public void onClick() {
		
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}
	private void selectMenuButtonAction(int selectIndex){
			/*内置跳转页  自定义  逻辑事件*/
		if(selectIndex==currentIndex){
			if(intRecruitCount==buttonPoint.length){
				return;
			}
			String[] data = l_bldData.get(currentIndex+D0_BLDID+1);
			int num = Integer.parseInt(data[D_NUM]);
			if((intRecruitCount+1)>num){
				if(Integer.parseInt(data[D_NUM])<=0){
					PopDialog.showDialog("启禀主公，建筑级别不够，无法招募该兵种");
				}else{
					PopDialog.showDialog("当前建筑能招募"+num+"个数量兵种");
				}
			}else{
				intRecruitCount++;
			}
			// Field 7 of guideBtn is the queue size the guide waits for. When the count matches
			// it, the next guide message is sent; this check runs even if the add above was
			// refused.
			if(GameView.getGv().BLN_DRAW_GUIDE){
				String[] sa1 = GameView.getGv().guideBtn.split("_");
				int select = Integer.valueOf(sa1[7]);
				if(select == intRecruitCount){
					GameView.getGv().SND("m NG_"+sa1[0]+"_"+sa1[1]);
				}
			}
		}else{
			currentIndex = selectIndex;
			intRecruitCount = 0;
		}
	}
	
		/** 关闭本UI界面 */
	public void closeRecruitUIMenu() {
       // The order matters: resources are released first, then the window is taken off the window
       // list by its id.
       GameView.getGv().setUIState(0);
           hideWindow();
           Windows.getInstance().removeWindows(getWindowID());
	}
	
	@Override
	public void close() {
		// Closing through this path submits the current queue and keeps the same checks and guide
		// handling.
		onClickSubmitButton();
	}

	@Override
	public void hideWindow() {		
		if(bgSprite!=null){
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		if(bgSubmitButtonSprite!=null){
			bgSubmitButtonSprite.releaseMemory();
			bgSubmitButtonSprite = null;
		}
		// buildIcon is kept, while the slot layout and the icons are cleared so that draw skips
		// them until showWindow runs again.
		buttonPoint = null;
		if(buttonBgMenu!=null){
			for(int i=0;i<buttonBgMenu.length;i++){
				buttonBgMenu[i] = null;
			}
		}
	}

	/**
	 * 显示本UI界面
	 */
	@Override
	public void showWindow() {
		if(l_bldData!=null){
			buildIcon = ResourcesPool.CreatBitmap(5, l_bldData.get(0)[D0_BLDICON],"prop");
			}
		/*招兵背景图片*/
		if( bgSprite== null){
			bgSprite = ResourcesPool.CreatQsprite(5,"ui_recruit_bg",AnimationConfig.RECRUITUIWINDOW_BG_STRING_ARRAY,"ui_menu");
			bgSprite.setAnimation(0);
		}
		
         if (bgSubmitButtonSprite == null){
             bgSubmitButtonSprite = ResourcesPool.CreatQsprite(5,"ui_short_button_bg",AnimationConfig.GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING_ARRAY, "ui_menu");
             bgSubmitButtonSprite.setAnimation(0);
                    }
		// Two rows of three slots, 85 pixels apart across, with the rows at y offsets 130 and 217.
		buttonPoint = new Point[]{
				new Point(402, 130),new Point(487, 130),new Point(572, 130),
				new Point(402, 217),new Point(487, 217),new Point(572, 217)
		};
		// Five entries are made, but only entries 0 and 1 are filled, one for each troop row.
		buttonBgMenu = new Bitmap[5];
		if(l_bldData!=null){
			buttonBgMenu[0] = ResourcesPool.CreatBitmap(5, l_bldData.get(1)[D_ICON],"prop");
			buttonBgMenu[1] = ResourcesPool.CreatBitmap(5, l_bldData.get(2)[D_ICON],"prop");
		}

	}

}

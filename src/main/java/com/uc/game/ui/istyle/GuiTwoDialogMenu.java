/*
 * Shows a centred two-button dialog whose icons and click actions depend on menuState, set by
 * setState or setStateWoodSliver. In mode 1 each button parses wsInfo and opens a PopDialog asking
 * to confirm a dispatch; confirming sends a building command. In mode 2 the left button sends an
 * attack command built from l_arenadata, and the right button sends a command built from
 * l_blddata. Touch down records the point, and touch up forwards the event to the buttons only for
 * short taps. Every button click ends in closeTwoDialogWds, which hides the dialog and clears
 * GameView's reference to it.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.tool.Vec2;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.system.Windows;

/**
 * GuiTwoDialogMenu 木材白银派遣类型框
 * 
 */
public class GuiTwoDialogMenu extends CustomUI{
	GuiTwoDialogMenu guiTwoDialogMenu = null;
	private QSprite bgSprite;
	private float locationX;
	private float locationY;
	private CustomButton woodButton;
	private CustomButton silverButton;
	/**
	 * Fixed background size in pixels; the constructor centres the dialog from it, and
	 * setTwoButtonPic lays out both buttons and the close box inside it.
	 */
	public final float bgWidth = 334f;
	public final float bgHeight = 143f;
	/**
	 * Index of the second slot in the two-element icon array built by setTwoButtonPic; D_NAME
	 * supplies index 0.
	 */
	private static final int D_NUM = 1;
	// 动画数据偏移
	private static final int D_ICON = 0;
	private static final int D_NAME = 0;
	private static final int D_SCORE = 0;
	private static final int D_LVL = 0;
	/**
	 * Index into l_blddata of the user id that the right button sends in mode 2.
	 */
	private static final int D_UID = 0;
	private float saveDownX;
	private float saveDownY;
	private boolean isClose = false;
	/**
	 * Both click listeners switch on this value; any value other than woodSilverState or
	 * attackFriendState makes a click only close the dialog.
	 */
	private byte menuState;// 如果等于1在木材派遣类型，如果等于2表示派遣类型
	private final byte woodSilverState = 1;
	private final byte attackFriendState = 2;
	// 点击木材或者白银的时候向服务器传送的数据
	String[] l_arenadata={"demouser","0","nickName","level"};
	
	/**
	 * Null until setBldData is called; while it is null, the right button in mode 2 sends nothing.
	 */
	String[] l_blddata = null;
	/**
	 * GuiTwoDialogMenu 木材白银派遣类型框， 设置当前内容的坐标
	 * 
	 */
	public GuiTwoDialogMenu() {
		super();
		if (bgSprite == null) {
			bgSprite = ResourcesPool.CreatQsprite(5, "ui_two_dialog_bg",
					AnimationConfig.GUITWODIALOGMENU_BGSPRITE_STRING_ARRAY,
					"ui_menu");
			bgSprite.setAnimation(0);
		}
		// 当前精灵动画的私有区域中的坐标
		locationX = (VariableUtil.screenWidth - bgWidth) / 2;
		// With locationX this centres the bgWidth x bgHeight box: on an 800-pixel-high screen,
		// locationY = (800 - 143) / 2 = 328.5.
		locationY = (VariableUtil.screenHeight - bgHeight) / 2;
		this.setFocus(true);
		this.setVisible(true);
		guiTwoDialogMenu = this;
	}

	/**
	 * 设置GuiTwoDialogMenu 木材白银派遣类型框 值
	 * state 1木材白银派遣类型框 state 2派遣类型框
	 *  
	 */
	@Override
	public void setState(int state) {
		// Values other than 1 and 2 leave the buttons as they are but are still stored in
		// menuState.
		switch (state) {
		case 1:
			setTwoButtonPic("144", "169", false);
			break;
		case 2:
			setTwoButtonPic("friendAttack", "friendManager", true);
			break;
		}
		menuState = (byte) state;
	}

	String wsInfo;

	/**
	 * Expects two parts split by an underscore, each split by commas, with the second field shown
	 * in the prompt: for "a,10_b,20" the wood prompt shows 10 and the silver prompt shows 20.
	 */
	public void setStateWoodSliver(String s) {
		setTwoButtonPic("144", "169", false);
		menuState = woodSilverState;
		wsInfo = s;
	}

	Bitmap closeBitmap;
	RectF closeRectF;
	boolean blnClose;

	/**
	 * GuiTwoDialogMenu 木材白银派遣类型框，设置两个按钮的图片
	 * 
	 */
	private void setTwoButtonPic(String pic1, String pic2, boolean b) {
		// Controls both drawing the close box and hit-testing it.
		blnClose = b;
		Bitmap[] bmp = new Bitmap[2];
		bmp[D_NAME] = ResourcesPool.CreatBitmap(5, pic1, "ui_menu");
		bmp[D_NUM] = ResourcesPool.CreatBitmap(5, pic2, "ui_menu");
		if(b){
			closeBitmap = ResourcesPool.CreatBitmap(5, "25", "ui_menu");
			// The close box is the 50x50 square at the dialog's top-right corner.
			closeRectF = new RectF(locationX+bgWidth-50,locationY,locationX+bgWidth,locationY+50);
		}
		// 按钮背景图
		Bitmap back = ResourcesPool.CreatBitmap(5, "8", "ui_menu");
		// 设置两个按钮位置为2/3处
		woodButton = new CustomButton();
		woodButton.setIcon(bmp[D_NAME]);
		woodButton.setButtonBack(back);
		// Splits the width left over after two button backgrounds into thirds and places the left
		// button one third in: with a 100-pixel back, (334 - 200) / 3 ≈ 44.7. The value y centres
		// the button vertically.
		float x = locationX + (bgWidth-back.getWidth()*2)/3;
		float y = locationY + (bgHeight-back.getHeight())/2;
		woodButton.setLocation(new Vec2(
				x,y ));

		silverButton = new CustomButton();
		silverButton.setIcon(bmp[D_NUM]);
		silverButton.setButtonBack(back);
		// The gap between the buttons is half a third: with the same 100-pixel back, x2 = x + 100
		// + 22.3.
		float x2 = x + back.getWidth() + (bgWidth-back.getWidth()*2)/3/2;  //左边的按钮的起始X坐标+左边的按钮宽度+间距/2
		silverButton.setLocation(new Vec2(x2,y));
		// The buttons are new objects on each call, so each setState call rebuilds both buttons
		// and their handlers.
		setListenerEvent();
	}
	/**
	 * 把arena的数据传给dialog
	 */
	public void setArenaData(String[] s){
		// Element 0 is sent as the target id, element 3 must equal "0" to allow an attack, and
		// element 2 is passed to setFightType.
		l_arenadata = s;
	}
	/**
	 * 把建筑的数据传给dialog
	 */
	public void setBldData(String[] s){
		l_blddata = s;
	}
	private void setListenerEvent() {
		woodButton.addOnClickListener(new ButtonListener(){
			@Override
			public void buttonOnClickAction(int buttonID) {
				switch (menuState) {
				case woodSilverState:
					// wsInfo is only set by setStateWoodSliver; setState(1) switches the mode
					// without setting it.
					String s[] = wsInfo.split("_");
					String ss[] = s[0].split(",");
					PopDialog.showDialog("派遣你的奴隶生产木材"
							+ ss[1] + "吗?", "提示")
							.addOnClickListener(new ButtonListener() {
								@Override
								public void buttonOnClickAction(int buttonID) {
									// The confirmed dispatch sends the current building id with
									// suffix _P_0 for wood; the silver button sends _P_1.
									GameView.getGv().SND(
											"b " + GameView.cur_bld_Id
													+ "_P_0");
									GameView.setTwoDialog(null);
								}
							});
					break;
				case attackFriendState:
					if (l_arenadata != null) {
						String userID = l_arenadata[0];// 用户的UID
						// The attack goes ahead only when element 3 is "0"; otherwise a notice is
						// shown instead.
						if (l_arenadata[3].equals("0")) {
							// Message template 21 with its %0 placeholder replaced by the target
							// user id.
							String url = new String(GameView.ui_msg_data[21]);
							GameView.getGv().SND(url.replace("%0", userID));// 发送攻击命令
							// After sending, switches the UI and game state and sets fight type 1,
							// passing element 2.
							GameView.getGv().setUIState(0);
							GameView.getGv().setState(1, true);
							GameView.getGv().setFightType((byte)1, 1, l_arenadata[2]);
						} else {
							PopDialog.showDialog("该玩家已是您的手下败将，就放过他吧 ！");
						}
					}
					break;
				}
				// Runs in every mode, so the dialog closes as soon as the confirmation appears,
				// before the user answers it.
				closeTwoDialogWds();
			}
		});

		silverButton.addOnClickListener(new ButtonListener(){
			@Override
			public void buttonOnClickAction(int buttonID) {
				switch (menuState) {
				case woodSilverState:
					String s[] = wsInfo.split("_");
					String ss[] = s[1].split(",");
					PopDialog.showDialog("派遣你的奴隶生产白银"
							+ ss[1] + "吗?", "提示")
							.addOnClickListener(new ButtonListener() {
								@Override
								public void buttonOnClickAction(int buttonID) {
									GameView.getGv().SND(
											"b " + GameView.cur_bld_Id
													+ "_P_1");
									GameView.setTwoDialog(null);
								}
							});
					break;
				case attackFriendState:			//2.查看对方空住
					if (l_blddata != null) {
						String usrID = l_blddata[D_UID];// 用户的UID
						// Message template 20 with %0 replaced by the user id.
						String url = new String(GameView.ui_msg_data[20]);
						GameView.getGv().SND(url.replace("%0", usrID));// 把这段命令发送给服务器端	
					}
					break;
				}
				closeTwoDialogWds();
			}
		});
	}

	/* 设置木材白银派遣类型框是否关闭 */
	public void setCloseStatus(boolean close) {
		isClose = close;
	}

	/**
	 * 判断木材派遣类型框是否关闭
	 */
	public boolean getCloseStatus() {
		return isClose;
	}
	
	/**
	 * 关闭木材白银派遣类型框
	 */
	private void closeTwoDialogWds() {
		this.setVisible(false);
		this.setCloseStatus(true);
		// Removes window id 29 and clears GameView's field; bitmaps and sprites are released
		// separately by close().
		Windows.getInstance().removeWindows(29);
		GameView.getGv().guiTowDialogMenu=null;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (bgSprite != null) {
			bgSprite.drawAnimation(canvas, locationX, locationY, paint);
		}
		if(blnClose && closeBitmap!=null && closeRectF!=null){
			DrawBase.drawBitmap(canvas, closeBitmap, (int)(locationX+bgWidth-50), (int)locationY+5,20);
		}
		if (woodButton != null) {
			woodButton.draw(canvas);
		}
		if (silverButton != null) {
			silverButton.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float f, float g) {
		boolean e = super.onTouchEventDown(event, f, g);
		// Kept for the tap-distance test in onTouchEventUp.
		saveDownX = f;
		saveDownY = g;
		if (woodButton != null) {
			woodButton.onTouchEventDown(event, f, g);
		}
		if (silverButton != null) {
			silverButton.onTouchEventDown(event, f, g);
		}
		return e;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float f, float g) {
		boolean e = super.onTouchEventUp(event, f, g);
		if (this.getFocus()) {
			// 点击位移不超过10像素
			if (Common.fDisTwoPoints(saveDownX, saveDownY, f, g) < 10.0f) {
				if (woodButton != null) {
					e = woodButton.onTouchEventUp(event, f, g);
				}
				// Both buttons receive the up event, and the silver button's result overwrites the
				// wood button's in e.
				if (silverButton != null) {
					e = silverButton.onTouchEventUp(event, f, g);
				}
				// The close box is tested only when it is enabled and the tap falls inside its
				// 50x50 square.
				if(blnClose && closeRectF!=null && closeRectF.contains(f, g)){
					closeTwoDialogWds();
				}
			}
		}
		return e;
	}

	@Override
	public void close() {
		// After this, draw skips the background because bgSprite is null.
		if (bgSprite!=null){
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		if (woodButton!=null){
			woodButton.close();
		}
		if (silverButton!=null){
			silverButton.close();
		}
		// The isRecycled check keeps the bitmap from being recycled twice.
		if(closeBitmap!=null && !closeBitmap.isRecycled()){
			closeBitmap.recycle();
			closeBitmap = null;
		}
		System.gc();
	}
	

}

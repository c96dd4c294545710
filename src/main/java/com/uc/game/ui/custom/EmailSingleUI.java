/*
 * Shows one mail full-screen, either to read a received mail or to compose a message to a social
 * contact. The constructor lays out a tab panel, three buttons and two rounded boxes. Then
 * setEmailData or setLeaveMessage picks the mode and which buttons get focus. Each frame, update
 * polls the shared TextFeildEditActivity.textContent into the mail body while composing, and draw
 * renders the header and body. Button clicks either send a delete or compose command through
 * GameView.getGv().SND, or register the sender as an interactive contact, and close() clears the
 * shared singleSysUI references before the window is removed.
 */
package com.uc.game.ui.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.game.object.EmailObj;
import com.uc.game.object.SocialDataManager;
import com.uc.game.object.SocialObj;
import com.uc.game.start.TextFeildEditActivity;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

/**
 * @Package com.uc.game.ui.custom
 * @Description:单封邮件界面（查看邮件或留言）
 */
public class EmailSingleUI extends ParentWindow implements ButtonListener {
	/**
	 * 留言模式
	 */
	public static final int MODE_LEAVEMESSAGE = 1; // 留言
	
	/**
	 * 查看邮件模式
	 */
	public static final int MODE_SEE_EMAIL = 2; // 查看
	
	/**
	 * 当前模式
	 */
	private int currentMode = 0;
	
	Paint paint = null;
	
	/**
	 * Reused by getTextBounds on every draw to measure the time label for right alignment.
	 */
	Rect fontRectF = new Rect();

	// 底板
	GuiTabPanel guiTabPanel = null;

	/**
	 * Down position kept so onTouchEventUp can tell a tap from a drag and check that the press
	 * began inside the edit box.
	 */
	private float saveDownX;

	private float saveDownY;

	// 删除按钮
	private EffectButton deleteListButton;

	// 交互按钮
	private EffectButton menuButton;
	
	/**
	 * Placed at exactly the same spot as deleteListButton; the two modes give focus to only one of
	 * them.
	 */
	private EffectButton sendButton;
	
	private Bitmap headIconBg = null;
	
	/**
	 * Sender or recipient portrait; it is loaded by setEmailData or setLeaveMessage, not by
	 * showWindow.
	 */
	private Bitmap headIcon = null;
	
	
	/**
	 * Header box behind the portrait, title and sender; it runs from panel top +10 to +86, so it
	 * is 76 px tall.
	 */
	private RectF roundRect = null;
	
	/**
	 * Body box from panel top +90 to +250 (160 px tall); it also serves as the tap target that
	 * opens the text editor.
	 */
	private RectF roundEditRect = null;
	
	

	// 坐标
	float locationX, locationY;
	EmailObj emailObj = null;
	
	public EmailSingleUI(byte idWindow) {
		super(idWindow);
		if (guiTabPanel == null) {
			guiTabPanel = new GuiTabPanel();
			guiTabPanel.setTabPanelBackGround(true);
			addComponentUI(guiTabPanel);
		}
		// Every other position in this window is an offset from the panel's top-left corner.
		locationX = guiTabPanel.getPanelPoint().left;
		locationY = guiTabPanel.getPanelPoint().top;
		deleteListButton = new EffectButton();
		// Right-aligned 15 px from the panel edge and bottom-aligned 8 px above the panel bottom.
		deleteListButton.setLocalXY(guiTabPanel.getPanelPoint().right
				- deleteListButton.getButtonWidth() - 15, guiTabPanel
				.getPanelPoint().bottom
				- deleteListButton.getButtonHeigh() - 8);
		deleteListButton.setBtnText("删除");
		deleteListButton.addOnClickListener(this);
		addComponentUI(deleteListButton);

		menuButton = new EffectButton();
		menuButton.setLocalXY(guiTabPanel.getPanelPoint().left + 5,
				guiTabPanel.getPanelPoint().bottom
						- menuButton.getButtonHeigh() - 8);
		menuButton.setBtnText("交互");
		menuButton.addOnClickListener(this);
		addComponentUI(menuButton);
		
		sendButton = new EffectButton();
		sendButton.setLocalXY(guiTabPanel.getPanelPoint().right
				- deleteListButton.getButtonWidth() - 15, guiTabPanel
				.getPanelPoint().bottom
				- deleteListButton.getButtonHeigh() - 8);
		sendButton.setBtnText("发送");
		sendButton.addOnClickListener(this);
		addComponentUI(sendButton);
		
		if (headIconBg == null) {
			headIconBg = ResourcesPool.CreatBitmap(5,
					"34", "ui_menu");
		}
		
		roundRect = new RectF();
		roundEditRect = new RectF();
		
		roundRect.set(locationX + 10, locationY + 10,  guiTabPanel.getPanelPoint().right - 10,locationY + 86);
		roundEditRect.set(locationX + 10, locationY + 90,  guiTabPanel.getPanelPoint().right - 10,locationY + 250);
		// Registered here so the panel's close control routes through close(), which clears the
		// shared UI state.
		setListener();
		bFullScreen = true;
	}
	
	
	
	
	/**
	 * 更新所有数据
	 */
	private void updateAll() {
		guiTabPanel.updata();
		deleteListButton.updata();// 删除事件
		menuButton.updata();// 交互事件
		sendButton.updata();
	}

	/**
	 * 绘制所有内容
	 * 
	 * @param canvas
	 */
	private void drawAll(Canvas canvas) {
		guiTabPanel.draw(canvas);
		deleteListButton.draw(canvas);
		menuButton.draw(canvas);
		sendButton.draw(canvas);
	}

	/**
	 * 按键事件逻辑
	 * 
	 * @param type
	 * @param event
	 * @param getX
	 * @param getY
	 */
	private void touchLogic(int type, MotionEvent event, float getX, float getY) {
		// Phases are 0 for down, 1 for move and 2 for up, matching the three touch overrides that
		// call this. Each child receives every event.
		switch (type) {
		case 0:
			deleteListButton.onTouchEventDown(event, getX, getY);
			menuButton.onTouchEventDown(event, getX, getY);
			sendButton.onTouchEventDown(event, getX, getY);
			guiTabPanel.onTouchEventDown(event, getX, getY);
			break;
		case 1:
			deleteListButton.onTouchEventMove(event, getX, getY);
			menuButton.onTouchEventMove(event, getX, getY);
			sendButton.onTouchEventMove(event, getX, getY);
			guiTabPanel.onTouchEventMove(event, getX, getY);
			break;
		case 2:
			deleteListButton.onTouchEventUp(event, getX, getY);
			menuButton.onTouchEventUp(event, getX, getY);
			sendButton.onTouchEventUp(event, getX, getY);
			guiTabPanel.onTouchEventUp(event, getX, getY);
			break;
		}
	}

	/**
	 * 设置邮件数据
	 */
	public void setEmailData(EmailObj emailObj) {
		this.emailObj = emailObj;
		
		if (this.emailObj != null) {
			// The icon id is turned into a resource name by string concatenation and loaded from
			// the heroheadicon set.
			headIcon = ResourcesPool.CreatBitmap(5, this.emailObj.getFromIcon()+"", "heroheadicon");
		}
		// Reading mode enables delete and interact but not send; mails of type 1 also lose the
		// interact button.
		currentMode = MODE_SEE_EMAIL;
		menuButton.setFocus(true);
		deleteListButton.setFocus(true);
		sendButton.setFocus(false);
		
		if (emailObj.getEmailType() == 1) {
			menuButton.setFocus(false);
		}
	}
	
	// 留言
	public void setLeaveMessage(SocialObj social, String emailTitle) {
		
		// Builds a blank outgoing mail whose SID is the contact's user id; the send branch later
		// reuses it as the recipient id.
		EmailObj emailObjTemp = new EmailObj();
		
		emailObjTemp.setEmailSID(social.getUserID());
		emailObjTemp.setFromName(social.getName());
		emailObjTemp.setEmailContent("");
		emailObjTemp.setEmailTitle(emailTitle);
		emailObjTemp.setFromIcon(social.getPngID());
		
		emailObj = emailObjTemp;
		
		if (emailObj != null) {
			headIcon = ResourcesPool.CreatBitmap(5, emailObj.getFromIcon()+"", "heroheadicon");
		}
		currentMode = MODE_LEAVEMESSAGE;
		menuButton.setFocus(false);
		deleteListButton.setFocus(false);
		sendButton.setFocus(true);
	}
	
	/**
	 * 添加事件监听
	 */
	public void setListener() {
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			// 选中列表
			public void onClickSelectIndex(int selectIndex) {

			}
			
			public void onClickClose() {
				close();
			}

		});
	}
	
	
	@Override
	public boolean paint(Canvas g) {
		
		return false;
	}

	@Override
	public boolean draw(Canvas g) {
		drawAll(g);
		
		// Created lazily on the first draw and then shared by every shape, bitmap and text call
		// below.
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}
		
		if (roundRect != null) {
			paint.setColor(-6987);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1.f);
			g.drawRoundRect(roundRect, 10, 10, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(-12303292);
			g.drawRoundRect(roundRect, 12, 12, paint);
			
			paint.setColor(-6987);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1.f);
			g.drawRoundRect(roundEditRect, 10, 10, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(-12303292);
			g.drawRoundRect(roundEditRect, 12, 12, paint);
		}
		
		if (headIconBg != null) {
			g.drawBitmap(headIconBg, locationX + 15, locationY + 10,paint);
			
		}
		
		if (headIcon != null) {
			g.drawBitmap(headIcon,  locationX + 17, locationY + 13,paint);
		}
		
		// Title and sender share x = left + 100. The sender sits on y + 37 and the title on y +
		// 65. The label word depends on the mode.
		paint.setColor(-7661030);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);
		paint.setTextSize(15);
		g.drawText("标题：" + (emailObj == null ? "" : emailObj.getEmailTitle()),
				locationX + 100,
				locationY + 65, paint);
		
		if (currentMode == MODE_LEAVEMESSAGE) {
			g.drawText("发送：" + (emailObj == null ? "" : emailObj.getFromName()),
					locationX + 100,
					locationY + 37, paint);
		} else if (currentMode == MODE_SEE_EMAIL){
			g.drawText("来自：" + (emailObj == null ? "" : emailObj.getFromName()),
					locationX + 100,
					locationY + 37, paint);
		}
		
		
		
		// Measures the same string that is drawn below, so the time ends 50 px before the panel's
		// right edge.
		paint.getTextBounds("时间：" + (emailObj == null ? "" : emailObj.getSendTime()), 0, ("时间：" + (emailObj == null ? "" : emailObj.getSendTime())).length(), fontRectF);
		paint.setStyle(Paint.Style.FILL);
		
		if (currentMode != MODE_LEAVEMESSAGE && currentMode == MODE_SEE_EMAIL) {
			g.drawText("时间：" + (emailObj == null ? "" : emailObj.getSendTime()),
					guiTabPanel.getPanelPoint().right - fontRectF.width() - 50,
					locationY + 65, paint);
		}
		
		// Wraps the body text inside the edit box with a 10 px inset and 40 px less width.
		DrawBase.drawTextWordMoveF(g, (emailObj == null ? "" : emailObj.getEmailContent()), roundEditRect.left + 10, roundEditRect.top + 5, roundEditRect.width()-40, 
				roundEditRect.height() - 10, -1.2303292E07F, 25f, 5);
		return true;
	}
	
	public void update() {
		super.update();
		updateAll();
		// While composing, the editor activity's text is copied into the mail every frame, so the
		// body shows it once that activity returns.
		if (currentMode == MODE_LEAVEMESSAGE && TextFeildEditActivity.textContent != null && emailObj != null) {
			emailObj.setEmailContent(TextFeildEditActivity.textContent);
		}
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
	public void onTouch(MotionEvent event) {
		super.onTouch(event);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);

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
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventPointerDown(event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		// The base result is kept and is only forced to true when this window has focus.
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		touchLogic(2, event, mouseX, mouseY);

		if (this.getFocus()) {
			// Only horizontal drift is checked: a release within 10 px of the press x counts as a
			// tap. For example, down at 200 and up at 208 gives 8, which is a tap.
			float dist = mouseX - saveDownX;
			if ((dist >= -10 && dist <= 10)) {
				if (currentMode == MODE_LEAVEMESSAGE) {
					onClickConfrimCancel(mouseX, mouseY);
				}
			}
			bool = true;
		}

		return bool;
	}
	
	@Override
	public void onClick() {
		
	}

	@Override
	public void ready() {

		this.setCurrentFrameShowWindow(true);
	}
	
	public void buttonOnClickAction(int buttonID) {
		if (buttonID == deleteListButton.getButtonID()) {
			// The confirm dialog's callback deletes and closes only for button id -2; any other
			// button just dismisses it.
			PopDialog.showDialog("确定删除吗?", "提示").addOnClickListener(
					new ButtonListener() {

						public void buttonOnClickAction(int buttonID) {
							if (buttonID == -2) {
								deleteCurrentMail();
								close();
							}

						}
					});
		} else if (buttonID == menuButton.getButtonID()) {
			// 添加交互
			int iconid = emailObj.getFromIcon();
			int lvl  = 1;
			String sid = emailObj.getEmailSID();
			String name = emailObj.getFromName();
			
			// Contact record fields in order: a leading "0", the icon id, a fixed level of 1, the
			// sender id and the sender name.
			String[] data = {"0", iconid+"", lvl+"", sid, name};
			
			SocialDataManager.addInteractiveSocial(data);
			
		} else if (buttonID == sendButton.getButtonID()) {
			if (emailObj != null) {
				if (emailObj.getEmailContent() != null && !emailObj.getEmailContent().equals("")) {
					String userID = emailObj.getEmailSID();
					// Newlines are flattened because the command is sent as one line.
					String msg = emailObj.getEmailContent().replace("\n", " "); // 一行一条命令
					String url = new String(GameView.ui_msg_data[22]);
					// Fills the template's %0 with the recipient id and %1 with the message, sends
					// it, then clears the shared editor text so the next compose starts empty.
					GameView.getGv().SND(url.replace("%0", userID).replace("%1", msg));
					GameView.singleSysUI = null;
					TextFeildEditActivity.textContent = null;
					close();
				} else {
					PopDialog.showDialog("注意：邮件内容不能为空");
				}
			} else {
				PopDialog.showDialog("邮件不合法");
			}
		}
	}
	
	/**
	 * @Title:deleteCurrentMail
	 * @Description:删除当前的邮件
	 */
	public void deleteCurrentMail() {
		// The command prefix depends on the mail type. For example, index 3 gives "f Z_3_D" for
		// type 1 and "f M_3_D" otherwise.
		if (emailObj.getEmailType() == 1) {
			GameView.getGv().SND("f Z_" + emailObj.getEmailIndex() + "_D");
		} else {
			GameView.getGv().SND("f M_" + emailObj.getEmailIndex() + "_D");
		}
	}

	
	
	public boolean onClickConfrimCancel(float mouseX, float mouseY) {
		boolean bool = false;
		// Both the press point and the release point must lie inside the body box, so a drag that
		// starts or ends outside does not open the editor.
		if (Common.IsPointerDown(saveDownX, saveDownY, roundEditRect.left,
				roundEditRect.top, roundEditRect.width(), roundEditRect.height())
				&& Common.IsPointerDown(mouseX, mouseY, roundEditRect.left,
						roundEditRect.top, roundEditRect.width(), roundEditRect.height())) {
			Intent recruitHero = new Intent(
					GameActivity.getInstance(), TextFeildEditActivity.class);
			GameActivity.getInstance().startActivity(recruitHero);
			bool = true;
			
		}
		return bool;
	}
	
	
	public void close() {
		// Clearing the editor text here stops a later compose window from picking up stale text in
		// update.
		TextFeildEditActivity.textContent = null;
		if (GameView.singleSysUI != null) {
			GameView.singleSysUI = null;
		}
		if (EmailUI.singleSysUI != null) {
			EmailUI.singleSysUI = null;
		}
		
		if (GameView.singleSysUI != null) {
			GameView.setSingleSysUI(null);
		}
		// The window is marked closed before it is removed from the window manager.
		setClose(true);
		Windows.getInstance().removeWindows(windowID);
	}

	
	
	/**
	 * Recycles both bitmaps and nulls them so draw skips them; drawing a recycled bitmap would
	 * fail.
	 */
	public void hideWindow() {
		if (headIconBg != null) {
			if (!headIconBg.isRecycled()) {
				headIconBg.recycle();
			}
			headIconBg = null;
		}
		
		if (headIcon != null) {
			if (!headIcon.isRecycled()) {
				headIcon.recycle();
			}
			headIcon = null;
		}
	}
	
	/**
	 * Restores only the background frame; headIcon stays null until setEmailData or
	 * setLeaveMessage runs again.
	 */
	public void showWindow() {
		if (headIconBg == null) {
			headIconBg = ResourcesPool.CreatBitmap(5,
					"34", "ui_menu");
		}
	}
}

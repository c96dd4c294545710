/*
 * Builds a full-screen game panel whose layout depends on the constructor. The one-argument
 * constructor builds a profile view with the role's name, head icon and signature, plus an icon
 * picker. The constructor given type 1 builds two tappable text fields, each with a send button.
 * Touch-up positions are matched against stored rectangles to open a text-edit or registration
 * activity, show the picker, or close the window. Each frame, update() polls the picker's confirm
 * key and the shared head-icon value, and draw() reads typed text back from a static field of the
 * edit activity.
 */
package com.uc.game.ui.custom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.start.RegistUI;
import com.uc.game.start.TextFeildEditActivity;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GridIconList;
import com.uc.game.ui.istyle.UINullBG;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

public class RoleInfoWindow extends ParentWindow implements ButtonListener
{

	/**
	 * Static, so shared by every instance; the one-argument constructor sets it to 1 on both mail
	 * branches, and the touch, update and changeToRegistUI paths test it for 0 or 1.
	 */
	public static int registType = 1;
	/**
	 * Panel origin: px is the horizontal screen centre and py sits 330 pixels above the bottom;
	 * close, icon, signature and name hit tests subtract it from touch coordinates.
	 */
	private int px, py;
	private QSprite bgRoleInfo ;
	private Rect rectClose;
	private Rect rectIcon;
	private RectF rectChangeSign;
	/**
	 * -1 means no icon; only ids 0 to roleIconLeng (0 to 8 inclusive) load a bitmap, so other ids
	 * leave roleIcon unchanged and draw skips a null one.
	 */
	private int roleIconId = -1;
	private android.graphics.Bitmap roleIcon = null;

	private int saveDownX, saveDownY;
	/**
	 * Picker size; the picker holds bitmaps named 1 to 8, so a selected index i maps to icon id i
	 * + 1.
	 */
	private int roleIconLeng = 8;
	private UINullBG uiNullBG;
	private GridIconList uiIconList;
	private EffectButton button;
	private RectF rectIconList;
	private Rect rectChangePassword;
	/**
	 * Layout selector: 1 draws the message/code panel and routes clicks to the two send buttons;
	 * any other value uses the profile layout.
	 */
	private int type = 0;
	private QSprite bgTabPanelSprite;
	private RectF rectPayFor;
	private RectF rectPayFor_F;
	private EffectButton button_F;
	private int msgType = 0; //0 给gm留言    1 发送兑换码
	/**
	 * Last text for each field, copied from the edit activity during draw according to msgType and
	 * sent when the matching button is clicked.
	 */
	private String msg_g = "";
	private String msg_f = "";
	/**
	 * Drawn only in the type 1 layout, one line every textSize + 3 = 28 pixels below the screen
	 * centre.
	 */
	String data[] = {
			"客服邮箱：support@game.example",
			"官方Q群：000000000",
			"客服电话：00000000000",
			"官网：www.game.example" };
	private String textSign = "";

	private String textPassWord = "";
	/**
	 * Profile-layout constructor; the saved head icon overrides GameView.cityIconID and
	 * VariableUtil.headIcon, so roleIconId starts equal to headIcon and update() does not reload
	 * at once.
	 */
	public RoleInfoWindow(byte idWindow)
	{
		super(idWindow);
		this.type = 0;
		if (paint == null)
		{
			paint = new Paint();
		}
		SharedPreferences sp_ = GameActivity.getInstance()
				.getSharedPreferences("base65", 0);
		String mail = sp_.getString(VariableUtil.backEmail,
				VariableUtil.mailAddr);
		if (mail.equals(""))
		{
			RoleInfoWindow.registType = 1;
		} else
		{
			// A non-empty saved mail replaces the shared mail address; an empty one leaves it as
			// it was.
			VariableUtil.mailAddr = mail;
			RoleInfoWindow.registType = 1;
		}
		
		this.setLevelComponent(false);
		px = VariableUtil.screenWidth >> 1;
		py = VariableUtil.screenHeight - 330;
		bgRoleInfo = ResourcesPool.CreatQsprite(5, "ui_role_info_bg",
				AnimationConfig.GUIROLEINFO_BGSPRITE_STRING_ARRAY, "ui_menu");
		bgRoleInfo.setAnimation(0);

		int id = sp_.getInt(VariableUtil.backHeadIcon, GameView.cityIconID);
		GameView.cityIconID = id;
		VariableUtil.headIcon = GameView.cityIconID;
		roleIconId = GameView.cityIconID;
		if (roleIconId > -1 && roleIconId < roleIconLeng + 1)
		{
			roleIcon = ResourcesPool
					.CreatBitmap(5, "" + roleIconId, "heroheadicon");
		}

		// Must run before the block below, which reads rectChangePassword to place the account
		// button.
		initRect();
		// The account-management button exists only for this INT_SP_ID value, placed at
		// rectChangePassword shifted by the panel origin.
		if (VariableUtil.INT_SP_ID == 1)
		{
			if (button == null && rectChangePassword != null)
			{
				button = new EffectButton();
				button.setLocalXY(rectChangePassword.left + px,
						rectChangePassword.top + py);
				button.setBtnText("帐号管理");
				button.addOnClickListener(this);
				addComponentUI(button);
			}
		}
		// Hidden backdrop behind the icon picker; showHeadIcon and hideHeadIcon toggle both
		// together, and update() polls its key index.
		uiNullBG = new UINullBG(VariableUtil.screenWidth >> 1,
				(VariableUtil.screenHeight >> 1) + 90);
		uiNullBG.setVisible(false);
		addComponentUI(uiNullBG);

		rectIconList = new RectF();

		// A 400x80 viewport centred on px; with a screen width of 800, px is 400 and it spans 200
		// to 600, starting 20 below py.
		rectIconList.left = px - 200;
		rectIconList.top = py + 20;
		rectIconList.right = rectIconList.left + 400;
		rectIconList.bottom = rectIconList.top + 80;

		uiIconList = new GridIconList((int) rectIconList.left,
				(int) rectIconList.top + 15,
				(int) rectIconList.width(), (int) rectIconList
						.height());
		uiIconList.setResetIconIndex(false);
		android.graphics.Bitmap icon = ResourcesPool.CreatBitmap(3, "64",
				"ui_menu");
		uiIconList.setIconRect(icon);
		uiIconList.setVisible(false);
		uiIconList.setOffXY(70, 70);
		uiIconList.setEyeRect(rectIconList);
		// One row of roleIconLeng columns; the loop adds bitmaps 1..8, so index 0 holds icon 1.
		uiIconList.setColRow(roleIconLeng, 1);
		for (int i = 0; i < roleIconLeng; i++)
		{
			android.graphics.Bitmap icon1 = ResourcesPool.CreatBitmap(5, ""
					+ (i + 1), "heroheadicon");
			uiIconList.addIcon(icon1);
		}

		addComponentUI(uiIconList);
		
		setCurrentFrameShowWindow(true);
		setFocus(true);
		setListener();
		bFullScreen = true;
	}
	
	/**
	 * Message/code layout constructor; it does not call initRect or create the picker or backdrop,
	 * so those fields stay null and the null checks in update, touch and draw paths skip them.
	 */
	public RoleInfoWindow(byte idWindow, int type)
	{
		super(idWindow);
		this.type = type ;
		if (paint == null)
		{
			paint = new Paint();
		}
		
		px = VariableUtil.screenWidth >> 1;
		py = VariableUtil.screenHeight - 330;
		rectClose = new Rect(336, -70, 336 + 64, -70 + 64);
		
		bgRoleInfo = ResourcesPool.CreatQsprite(5, "ui_tabpanel_bg",
				AnimationConfig.GUITABPANEL_BGSPRITE_PANEL_STRING_ARRAY, "ui_menu");
		bgRoleInfo.setAnimation(0);
		
		if (bgTabPanelSprite == null)
		{
			bgTabPanelSprite = ResourcesPool.CreatQsprite(5, "ui_tab_panel_bg",
					AnimationConfig.TAB_PANEL_BGSPRITE_ITEM_STRING_ARRAY, "ui_menu");
			bgTabPanelSprite.setAnimation(0);
		}
		
		
		
		if (rectChangePassword == null)
		{
			rectChangePassword = new Rect(245, 173, 245 + 200, 173 + 50);
		}
		
		// Unlike the profile rectangles, both fields are in base-screen coordinates with no px/py
		// offset, so onTouchEventUp tests them against raw x and y; the second field's top is 60
		// pixels below the first's.
		rectPayFor = Common.initRectF((GameView.SCREEN_WIDTH_BASE>>1) - 200, (GameView.SCREEN_HEIGHT_BASE>>1) - 80,
				250, 50);
		
		rectPayFor_F = Common.initRectF((GameView.SCREEN_WIDTH_BASE>>1) - 200, (GameView.SCREEN_HEIGHT_BASE>>1) - 20,
				250, 50);
		
		if (button == null && rectPayFor != null)
		{
			button = new EffectButton();
			// Each send button sits 100 pixels right of its field's right edge and 5 below its
			// top.
			button.setLocalXY(rectPayFor.right + 100, rectPayFor.top + 5);
			button.setBtnText("发送");
			button.addOnClickListener(this);
			addComponentUI(button);
		}
		
		if (button_F == null && rectPayFor_F != null)
		{
			button_F = new EffectButton();
			button_F.setLocalXY(rectPayFor_F.right + 100, rectPayFor_F.top + 5);
			button_F.setBtnText("兑奖");
			button_F.addOnClickListener(this);
			addComponentUI(button_F);
		}
		
		setListener();
	}
	
	private void setListener()
	{
	}
	
	private void initRect()
	{
		/**
		 * 关闭面板的按钮
		 */
		rectClose = new Rect(336, -70, 336 + 64, -70 + 64);

		// Relative to the panel origin; the signature strip is screenWidth - 20 wide, starting 365
		// left of px.
		rectIcon = new Rect(-333, 22, -333 + 64, 22 + 64);
		rectChangeSign = new RectF(-365, 216, -365 + VariableUtil.screenWidth
				- 20, 216 + 50);
		if (rectChangePassword == null)
		{
			rectChangePassword = new Rect(245, 173, 245 + 200, 173 + 50);
		}
	}
	
	@Override
	public void update()
	{
		super.update();
		updateAll();

		if (uiNullBG != null && uiNullBG.getKeyIndex() >= 0)
		{
			int id = uiIconList.getIconIndex();
			if (id > -1 && registType == 1)
			{
				if (uiNullBG.getKeyIndex() == 1)
				{
					// Index 2 selected gives icon id 3, matching bitmap "3"; the id is then sent
					// to GameView as "f I_" plus the id.
					GameView.cityIconID = id + 1;
					VariableUtil.headIcon = GameView.cityIconID;
					GameView.getGv().SND(
							"f I_" + GameView.cityIconID);
				}
			}
			uiNullBG.setKeyIndex(-1);
			hideHeadIcon();
		}

		if (roleIconId != VariableUtil.headIcon)
		{
			roleIconId = VariableUtil.headIcon;
			if (roleIconId > -1 && roleIconId < roleIconLeng + 1)
			{
				roleIcon = ResourcesPool.CreatBitmap(5,
						"" + roleIconId, "heroheadicon");
			}
		}

	}
	
	@Override
	public boolean paint(Canvas canvas)
	{
	
		return false;
	}
	
	/**
	 * Field initializers run after super(idWindow) and before the constructor body, so this null
	 * is set first and each constructor's null check then creates the Paint.
	 */
	private Paint paint = null;
	
	@Override
	public boolean draw(Canvas canvas)
	{
		int textSize = 25;
		// Type 1 origin centres an 800-wide panel horizontally, 400 pixels above the base bottom.
		float x_ = (GameView.SCREEN_WIDTH_BASE - 800) / 2;
		float y_ = GameView.SCREEN_HEIGHT_BASE - 400;
		if (type == 1)
		{
			if (bgRoleInfo != null)
			{
				bgRoleInfo.drawAnimation(canvas, x_, y_, paint);
			}
			
			if (bgTabPanelSprite != null)
			{
				float offx = 10;
				float offy = 70;
				bgTabPanelSprite.drawAnimation(canvas, x_ + offx, y_ + offy, paint);
			}
			
			paint.setColor(0xffffffff);
			// Loaded once and shared by both layouts as the field background.
			if (bitmapRect == null)
			{
				bitmapRect = ResourcesPool.CreatBitmap(0xffffffff, "63",  "ui_menu");
			}
			// Text from the edit activity goes into the field chosen by msgType, which is set when
			// the activity was launched; empty text keeps the previous value, and non-empty text
			// is recopied every frame.
			if (TextFeildEditActivity.textContent != null && !TextFeildEditActivity.textContent.equals(""))
			{
				if (msgType == 0)
				{
					msg_g = TextFeildEditActivity.textContent;
				}else
				{
					msg_f = TextFeildEditActivity.textContent;
				}
			}
			int color = 0xff000000;
			DrawBase.drawBitmap(canvas, bitmapRect, (int)rectPayFor.left, (int)(rectPayFor.top), 20);
			// REPLACE resets the clip to the full screen so the label draws unclipped; the next
			// clip limits the typed text to the field so long input is cut at its edge, and the
			// reset after it keeps later drawing unclipped.
			canvas.clipRect(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, android.graphics.Region.Op.REPLACE);
			DrawBase.drawText(canvas, "给GM留言：", rectPayFor.left, (rectPayFor.top), textSize, color, 9);
			
			canvas.clipRect(rectPayFor, android.graphics.Region.Op.REPLACE);
			DrawBase.drawText(canvas, msg_g, 15 + rectPayFor.left, 5 + (rectPayFor.top), textSize, color, 5);
			
			canvas.clipRect(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, android.graphics.Region.Op.REPLACE);
			
			DrawBase.drawBitmap(canvas, bitmapRect, (int)rectPayFor_F.left, (int)(rectPayFor_F.top), 20);
			canvas.clipRect(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, android.graphics.Region.Op.REPLACE);
			DrawBase.drawText(canvas, "输入兑换码：", rectPayFor_F.left, (rectPayFor_F.top), textSize, color, 9);
			canvas.clipRect(rectPayFor_F, android.graphics.Region.Op.REPLACE);
			DrawBase.drawText(canvas, msg_f, 15 + rectPayFor_F.left, 5 + (rectPayFor_F.top), textSize, color, 5);
			canvas.clipRect(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT, android.graphics.Region.Op.REPLACE);
			
			
			if (button != null)
			{
				button.draw(canvas);
			}
			
			if (button_F != null)
			{
				button_F.draw(canvas);
			}

			for (int i = 0; i < data.length; i++)
			{
				String s = data[i];
				DrawBase.drawText(canvas, s, (GameView.SCREEN_WIDTH_BASE>>1) - 150, (GameView.SCREEN_HEIGHT_BASE>>1) + 80 + i * (textSize + 3), textSize, color, 36);
			}
			// The message layout ends here and returns false, while the profile layout below
			// returns true.
			return false;
		}
		
		if (bgRoleInfo != null)
		{
			bgRoleInfo.drawAnimation(canvas, px, py, paint);
		}

		int color = 0xff000000;
		if (rectName == null)
		{
			// Created lazily and relative to the panel origin, like the other profile rectangles.
			rectName = Common.initRectF(50, 5, 200, 35);
		}
			if (registType == 1)
			{
				
				if (bitmapRect == null)
				{
					bitmapRect = ResourcesPool.CreatBitmap(0xffffffff, "63",  "ui_menu");
				}
				DrawBase.drawBitmap(canvas, bitmapRect, px+(int)rectName.left, py+(int)rectName.top, 20);
				DrawBase.drawText(canvas, "修改姓名：", px + rectName.left, py + rectName.top, textSize, color, 9);
				DrawBase.drawText(canvas, GameView.cityName, 15 + px + rectName.left, py + rectName.top, textSize, color, 5);
			} else if (registType == 1)
			{
				DrawBase.drawText(canvas, "姓名：",
						px + rectName.left, py + rectName.top, textSize, color, 9);
				DrawBase.drawText(canvas, GameView.cityName, px + rectName.left, py + rectName.top, textSize, color, 5);
			}
		
		color = 0xff8b4500;

		if (roleIcon != null && rectIcon != null)
		{
			canvas.drawBitmap(roleIcon, px + rectIcon.left, py + rectIcon.top, paint);
		}
		// Centred under the icon: with rectIcon left -333 and width 64, x is px - 301 and y is py
		// + 86 + 10.
		DrawBase.drawText(canvas, "更换头像",
				px + rectIcon.left + (rectIcon.width() >> 1), py
						+ rectIcon.bottom + 10, textSize, color,
				17);

		// Placed above the signature strip: py + 216 - 10 - 25 = py + 181.
		DrawBase.drawText(canvas, "修改签名(最多20字)",
				px + rectChangeSign.left, py + rectChangeSign.top - 10
						- textSize, textSize, color, 36);

		if (!GameView.citySign.equals(""))
		{
			DrawBase.drawText(canvas, GameView.citySign, px
					+ rectChangeSign.left, (py + rectChangeSign.top) + 40,
					textSize, color, 36);
		}

		int textSize1 = 50;
		DrawBase.drawText(canvas, "角色信息",
				px, py - 82, textSize1, color, 17);

		// Drawn after the text so the button and picker overlay it.
		drawAll(canvas);

		if (!uiIconList.isVisible())
		{
			uiIconList.setVisible(false);
		}

		return true;
	}
	// 输入姓名的区域
	RectF rectName = null;
	RectF rectEmail = null;
	Bitmap bitmapRect = null;
	public int count = 0;
	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y)
	{
		super.onTouchEventDown(event, x, y);
		touchLogic(0, event, x, y);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y)
	{
		super.onTouchEventMove(event, x, y);
		touchLogic(1, event, x, y);
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y)
	{
		super.onTouchEventPointerDown(event, x, y);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y)
	{
		super.onTouchEventUp(event, x, y);
		int tx = (int) x - px;
		int ty = (int) y - py;
		touchLogic(2, event, x, y);


		if (rectPayFor != null && rectPayFor.contains(x, y))
		{
			Intent intent = new Intent(GameActivity.getInstance(),
					TextFeildEditActivity.class);
			
			GameActivity.getInstance().startActivity(intent);
			// msgType records which field the returned text belongs to; draw() copies it there
			// later.
			msgType = 0;
		}else if (rectPayFor_F != null && rectPayFor_F.contains(x, y))
		{
			Intent intent = new Intent(GameActivity.getInstance(),
					TextFeildEditActivity.class);
			
			GameActivity.getInstance().startActivity(intent);
			msgType = 1;
		}else if (rectClose != null && rectClose.contains(tx, ty))
		{
			close();
		} else if (rectIcon != null && rectIcon.contains(tx, ty))
		{
			changeToRegistUI(3);
		} else if (rectChangeSign != null && rectChangeSign.contains(tx, ty))
		{
			if (registType == 0)
			{
				PopDialog.showDialog("请先补全注册信息！！");
			} else if (registType == 1)
			{
				changeToRegistUI(1);
			}
		} else if (registType == 1 && rectName != null && rectName.contains(tx, ty))
		{
			// The name area is tested only when registType is 1; code 4 is passed to RegistUI.
			changeToRegistUI(4);
		}

		return true;
	}

	@Override
	public void ready()
	{
	}

	@Override
	public int getResourceCount()
	{
		return 0;
	}

	@Override
	public boolean loadResource(int id)
	{
		return false;
	}

	@Override
	public void close()
	{
		GameView.getGv().setUIState(0);
		GameView.roleInfoWindow = null;
		Windows.getInstance().removeWindows(this.windowID);
	}

	/**
	 * The picker is drawn only while its backdrop is visible, so the backdrop's visibility
	 * controls both.
	 */
	private void drawAll(Canvas canvas)
	{
		if (button != null) button.draw(canvas);
		if (uiNullBG.isVisible())
		{
			uiNullBG.draw(canvas);
			uiIconList.draw(canvas);
		}
	}

	private void updateAll()
	{
		if (uiIconList != null) uiIconList.updata();
		if (button != null) button.updata();
		if (button_F != null) button_F.updata();
		if (uiNullBG != null)
		{
			uiNullBG.updata();
		}
	}

	// type: 0 按下, 1 移动, 2 抬起
	private void touchLogic(int type, MotionEvent event, float x, float y)
	{
		switch (type)
		{
			case 0:
			{
				if (uiNullBG != null)
					uiNullBG.onTouchEventDown(event, x, y);
				if (uiIconList != null)
					uiIconList.onTouchEventDown(event, x, y);
				if (button != null)
					button.onTouchEventDown(event, x, y);
				if (button_F != null)
					button_F.onTouchEventDown(event, x, y);
				break;
			}
			case 1:
			{
				if (uiNullBG != null)
					uiNullBG.onTouchEventMove(event, x, y);
				if (uiIconList != null)
					uiIconList.onTouchEventMove(event, x, y);
				if (button != null)
					button.onTouchEventMove(event, x, y);
				if (button_F != null)
					button_F.onTouchEventMove(event, x, y);
				break;
			}
			case 2:
			{
				if (uiNullBG != null)
					uiNullBG.onTouchEventUp(event, x, y);
				if (uiIconList != null)
					uiIconList.onTouchEventUp(event, x, y);
				if (button != null)
					button.onTouchEventUp(event, x, y);
				if (button_F != null)
					button_F.onTouchEventUp(event, x, y);
				break;
			}
		}
	}

	@Override
	public void onClick()
	{

	}

	private void showHeadIcon()
	{
		uiIconList.setVisible(true);
		uiNullBG.setVisible(true);
	}

	private void hideHeadIcon()
	{
		uiIconList.setVisible(false);
		uiNullBG.setVisible(false);
	}

	/**
	 * Code 3 opens the in-window picker, or a dialog when registType is 0; any other code is
	 * handed to RegistUI.setChangeType before the registration activity starts (1 for signature, 4
	 * for name).
	 */
	private void changeToRegistUI(int type)
	{
		if (type == 3)
		{
			if (registType == 0)
			{
				PopDialog.showDialog("请先补全注册信息！！");
			} else if (registType == 1)
			{
				showHeadIcon();
			}
		} else
		{
			Intent intent = new Intent();
			RegistUI.setChangeType(type);
			intent.setClass(GameActivity.getInstance(), RegistUI.class);
			GameActivity.getInstance().startActivity(intent);
		}
	}

	@Override
	public void buttonOnClickAction(int ID)
	{
		if (type == 1)
		{
			if (ID == button.getButtonID())
			{
				if (!msg_g.equals(""))
				{
					GameView.getGv().SND("gm M_" + msg_g);
				}
				
			}else if (ID == button_F.getButtonID())
			{
				if (!msg_f.equals(""))
				{
					GameView.getGv().SND("f H_" + msg_f);
				}
			}
			return;
		}
		if (ID == button.getButtonID())
		{
			if (!uiNullBG.isVisible())
			{
				GameActivity.getInstance().roleManager();
			}
		}
	}

	@Override
	public void hideWindow()
	{
	}

	@Override
	public void showWindow()
	{
	}
}

package com.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.constant.VariableUtil;
import com.uc.game.net.MessageDos;
import com.uc.game.net.NetLogin;
import com.uc.game.ui.custom.CityInfoUIWindow;
import com.uc.game.ui.custom.CommonBackWindow;
import com.uc.game.ui.custom.DrawBase;
import com.uc.game.ui.custom.EmailSingleUI;
import com.uc.game.ui.custom.FriendUI;
import com.uc.game.ui.custom.JingJiChangWindow;
import com.uc.game.ui.custom.MainMenuWindow;
import com.uc.game.ui.custom.PavilionBld;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.RoleInfoWindow;
import com.uc.game.ui.custom.TipInformation;
import com.uc.game.ui.istyle.GuiTwoDialogMenu;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;
import java.util.Timer;

/**
 * 游戏主视图：驱动窗口栈、弹窗、触摸按键和文本通讯
 */
public class GameView extends View {

	private static GameView gameView = null;

	public static GameView getGv() {
		return gameView;
	}

	/** 屏幕实际大小 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/** 设计大小 */
	public static int SCREEN_WIDTH_BASE = 800, SCREEN_HEIGHT_BASE = 480;

	public static long ticks = 0;
	public static boolean soundStatus = false;
	public Timer GT;

	// 图片
	public Bitmap tig1;

	// 状态
	public static int ui_state = 0;
	public static boolean fistToGame = true;
	public MainMenuWindow land;
	public int welcomeState = -1;
	public int loginInputType = -1;
	public boolean bFullScreen;
	public boolean repaint_ui;
	private static PopDialog popDialog = null;
	public static EmailSingleUI singleSysUI;
	public TipsDialog tipsDialog;

	// 窗口
	public static CityInfoUIWindow majCityUI;
	public static FriendUI friendUI;
	public static RoleInfoWindow roleInfoWindow;
	public PavilionBld pavilion;
	public CommonBackWindow taskDayUI;
	public static JingJiChangWindow combatUI;
	public GuiTwoDialogMenu guiTowDialogMenu;

	// 地图当前在屏幕上的区域
	public Rect dstRect = new Rect();

	// 战斗：场景(0 主城 1 战斗)和交战双方
	public int state = 0;
	public byte fightType;
	public int fightMode;
	public String fightEnemy;

	// 新手引导
	public boolean BLN_DRAW_GUIDE = false;
	public String guideBtn = "";
	public int guideX, guideY;

	// 战报
	public List<String[]> attackReport, defReport;
	public String tempFightReport;
	public boolean blnDrawFightReportSee = false;
	public List<String> Save_formation;

	// 城市数据
	public static String cityName = "", citySign = "";
	public static int cityLvl, cityIconID = 1, coin, cash, silver, wood, ppl, curppl;
	public static int friendsType;
	public static int cur_bld_Id;

	// 文本通讯
	public String uid, upw;
	public String MBF;
	public int cb, CS;
	public static String SysN = "";
	public static boolean isNetloading = false;
	public static String[] ui_msg_data = new String[23];
	CO co;

	public GameView(Context c) {
		super(c);
		gameView = this;
		setFocusable(true);
		SCREEN_WIDTH = GameActivity.getInstance().SCREEN_WIDTH;
		SCREEN_HEIGHT = GameActivity.getInstance().SCREEN_HEIGHT;
		VariableUtil.SCREEN_WIDTH_SCOLE_RATIO = (float) SCREEN_WIDTH / SCREEN_WIDTH_BASE;
		VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO = (float) SCREEN_HEIGHT / SCREEN_HEIGHT_BASE;
		land = new MainMenuWindow(VariableUtil.WINID_MAIN_MENU, MainMenuWindow.btLogoMenuState);
		Windows.getInstance().addWindows(land);
		GT = new Timer();
		GT.schedule(new GameTimer(this), 0, 50);
	}

	/** 每帧逻辑 */
	public void ticking() {
		synchronized (this) {
			ticks++;
			if (land == null) { // logo、引导页结束后换到下一个页面
				Windows.getInstance().removeWindows(VariableUtil.WINID_MAIN_MENU);
				land = new MainMenuWindow(VariableUtil.WINID_MAIN_MENU,
						welcomeState == 0 && fistToGame ? MainMenuWindow.btFlushState : MainMenuWindow.btMainMenuState);
				Windows.getInstance().addWindows(land);
			}
			if (co == null && GameActivity.getInstance().isLogin) {
				connect();
			}
			if (CS == 3) { // 连接中断
				CS = 0;
				PopDialog.showDialog(SysN);
			}
			for (ParentWindow w : Windows.getInstance().getWindowList().toArray(new ParentWindow[0])) {
				w.update();
			}
			if (popDialog != null) {
				popDialog.update();
			}
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (this) {
			canvas.drawColor(Color.BLACK);
			for (ParentWindow w : Windows.getInstance().getWindowList().toArray(new ParentWindow[0])) {
				w.draw(canvas);
			}
			if (popDialog != null) {
				canvas.save();
				canvas.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
				popDialog.draw(canvas);
				canvas.restore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		synchronized (this) {
			ParentWindow w = popDialog;
			if (w == null) {
				int n = Windows.getInstance().getCount();
				w = n > 0 ? Windows.getInstance().getWindowByIndex(n - 1) : null;
			}
			if (w == null) {
				return true;
			}
			float x = e.getX(), y = e.getY();
			VariableUtil.currentMouseX = x;
			VariableUtil.currentMouseY = y;
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				w.onSysTouchEventDown(e, x, y);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				w.onSysTouchEventPointerDown(e, x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				w.onSysTouchEventMove(e, x, y);
				break;
			case MotionEvent.ACTION_UP:
				w.onSysTouchEventUp(e, x, y);
				break;
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, msg);
		}
		synchronized (this) {
			if (popDialog != null) { // 返回键关闭弹窗或最上层窗口
				popDialog.close();
				popDialog = null;
				return true;
			}
			int n = Windows.getInstance().getCount();
			ParentWindow w = n > 0 ? Windows.getInstance().getWindowByIndex(n - 1) : null;
			if (w != null && w != land && w.getWindowID() != VariableUtil.WINID_WELCOME_UI) {
				w.close();
				if (Windows.getInstance().getWindowList().contains(w)) {
					Windows.getInstance().removeWindows(w.getWindowID());
				}
			}
		}
		return true;
	}

	/** 读取 assets/<dir>/<name>.png 到 tig1 */
	public boolean get_img(String name, String dir) {
		return get_img(name, dir, true);
	}

	public boolean get_img(String name, String dir, boolean isAddDeleteStack) {
		tig1 = ResourcesPool.CreatBitmap(dir + "/" + name + ".png");
		return tig1 != null;
	}

	public static void drawBitmap(Canvas c, Bitmap b, int x, int y, int anchor) {
		DrawBase.drawBitmap(c, b, x, y, anchor);
	}

	public static void showLog(String tag, String msg) {
		showLog(Log.INFO, tag, msg);
	}

	public static void showLog(int level, String tag, String msg) {
		if (VariableUtil.BLN_SHOW_LOG) {
			Log.println(level, tag, "" + msg);
		}
	}

	public void addHintInfo(String text) {
		TipInformation.showTip(text);
	}

	public void setUIState(int state) {
		ui_state = state;
	}

	public static void setPopDialog(PopDialog dialog) {
		popDialog = dialog;
	}

	public static void setSingleSysUI(EmailSingleUI ui) {
		singleSysUI = ui;
	}

	public static void setTwoDialog(GuiTwoDialogMenu menu) {
		gameView.guiTowDialogMenu = menu;
	}

	public void setState(int state, boolean b) {
		this.state = state;
	}

	/** 记录战斗类型(0 攻城 1 副本/竞技场)、模式(1 竞技场)和对手 name_lvl_icon */
	public void setFightType(byte type, int mode, String enemy) {
		fightType = type;
		fightMode = mode;
		fightEnemy = enemy;
	}

	/********************************** 通讯 **********************************/
	/** 登录成功后连接文本和二进制两个通道 */
	private void connect() {
		GameActivity.getInstance().save_id();
		co = new CO(this, "l " + uid + "\n");
		MessageDos.startNet();
		NetLogin.getInstance().sendReplyPacket_login_login("", uid, upw == null ? "" : upw, "1.0.4",
				"" + VariableUtil.INT_SP_ID, (byte) 0, (byte) 0);
	}

	/** 发送一行或多行命令 */
	public synchronized void SND(String cmd) {
		MBF = (MBF == null ? "" : MBF) + cmd + "\n";
		cb = 1;
	}

	public void ConF(String msg) {
		synchronized (this) {
			SysN = msg;
			PopDialog.showDialog(msg);
		}
	}

	/** 收到服务器的一行：KEY 数据 */
	public void b2s(String line) {
		synchronized (this) {
			cb = 0;
			isNetloading = false;
			int sp = line.indexOf(' ');
			String key = sp < 0 ? line : line.substring(0, sp);
			String p = sp < 0 ? "" : line.substring(sp + 1);
			if (key.equals("ST")) { // 城市数据
				String[] d = p.split("_", -1);
				cityName = d[0];
				citySign = d[1];
				cityLvl = Integer.parseInt(d[2]);
				cityIconID = Integer.parseInt(d[3]);
				VariableUtil.headIcon = cityIconID;
				coin = Integer.parseInt(d[4]);
				cash = Integer.parseInt(d[5]);
				silver = Integer.parseInt(d[6]);
				wood = Integer.parseInt(d[7]);
				ppl = Integer.parseInt(d[8]);
				curppl = Integer.parseInt(d[9]);
			} else if (key.equals("UM")) { // 命令模板
				int i = p.indexOf(' ');
				ui_msg_data[Integer.parseInt(p.substring(0, i))] = p.substring(i + 1);
			} else if (key.equals("ER")) {
				PopDialog.showDialog(p);
			} else if (key.equals("HI")) {
				addHintInfo(p);
			} else if (!key.equals("OK")) {
				showLog("b2s", "unknown " + line);
			}
		}
	}
}

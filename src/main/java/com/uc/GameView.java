package com.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.constant.ResourceQueueManager;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.net.MessageDos;
import com.uc.constant.IConst;
import com.uc.game.net.NetBuilding;
import com.uc.game.net.NetHero;
import com.uc.game.net.NetLogin;
import com.uc.game.net.NetSocial;
import com.uc.game.net.NetTask;
import com.uc.game.object.CityInformation;
import com.uc.game.object.SocialObj;
import com.uc.game.object.SoldiersData;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.custom.BuildPlacement;
import com.uc.game.ui.custom.BuildUIWindow;
import com.uc.game.ui.custom.CityInfoUIWindow;
import com.uc.game.ui.custom.CommonBackWindow;
import com.uc.game.ui.custom.CopyCityWindow;
import com.uc.game.ui.custom.FightMapWindow;
import com.uc.game.ui.custom.ComplayTaskWindow;
import com.uc.game.ui.custom.DrawBase;
import com.uc.game.ui.custom.EmailSingleUI;
import com.uc.game.ui.custom.EmailUI;
import com.uc.game.ui.custom.FriendUI;
import com.uc.game.ui.custom.HeroInfoWindows;
import com.uc.game.ui.custom.JingJiChangWindow;
import com.uc.game.ui.custom.MainMenuWindow;
import com.uc.game.ui.custom.MajorCityWindow;
import com.uc.game.ui.custom.TaskUIWindow;
import com.uc.game.ui.custom.MallUIWindow;
import com.uc.game.ui.custom.PavilionBld;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.ProduceUIWindow;
import com.uc.game.ui.custom.RecruitHeroWindow;
import com.uc.game.ui.custom.RecruitUIWindow;
import com.uc.game.ui.custom.WardenCompanyWindow;
import com.uc.game.ui.custom.RoleInfoWindow;
import com.uc.game.ui.custom.SettingWindow;
import com.uc.game.ui.custom.TipInformation;
import com.uc.game.ui.custom.TopUI;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiTwoDialogMenu;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
	public static BuildUIWindow buildUI;
	public static FriendUI friendUI;
	public static RoleInfoWindow roleInfoWindow;
	public PavilionBld pavilion;
	public CommonBackWindow taskDayUI;
	public static JingJiChangWindow combatUI;
	public static HeroInfoWindows heroInfoWindows;
	public MallUIWindow mallUI;
	public GuiTwoDialogMenu guiTowDialogMenu;

	// 地图当前在屏幕上的区域
	public Rect dstRect = new Rect();
	// 地图范围：到地图原点的距离(左、上为负方向)，与 ScaleModelMatrix 的边界一致
	public int map_left = 1120, map_right = 1120, map_top = 400, map_bottom = 800;
	// 主城(窗口 0)
	public MajorCityWindow majorCity;
	// 建造：放建筑的状态(setBLDstate)、选中的新建筑(类型,宽,索引,名字)、地图扩张的次数
	public byte bldState;
	public String[] bldNew;
	public int mapExtend;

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
			if (tipsDialog != null) {
				tipsDialog.updata();
			}
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (this) {
			canvas.drawColor(Color.BLACK);
			guideX = guideY = 0; // 引导的控件画出来时写入位置
			for (ParentWindow w : Windows.getInstance().getWindowList().toArray(new ParentWindow[0])) {
				w.draw(canvas);
			}
			canvas.save();
			canvas.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
			if (BLN_DRAW_GUIDE && (guideX != 0 || guideY != 0)) {
				drawGuide(canvas);
			}
			if (tipsDialog != null) {
				tipsDialog.drawTips(canvas);
			}
			if (guiTowDialogMenu != null) {
				guiTowDialogMenu.draw(canvas);
			}
			canvas.restore();
			if (popDialog != null) {
				canvas.save();
				canvas.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
				popDialog.draw(canvas);
				canvas.restore();
			}
		}
	}

	/** 引导的箭头：尖端在 guideX,guideY，上下跳动 */
	private void drawGuide(Canvas canvas) {
		float y = guideY - (ticks / 2 % 4) * 3;
		Path arrow = new Path();
		arrow.moveTo(guideX, y);
		arrow.lineTo(guideX - 18, y - 22);
		arrow.lineTo(guideX - 7, y - 22);
		arrow.lineTo(guideX - 7, y - 44);
		arrow.lineTo(guideX + 7, y - 44);
		arrow.lineTo(guideX + 7, y - 22);
		arrow.lineTo(guideX + 18, y - 22);
		arrow.close();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffffd700);
		canvas.drawPath(arrow, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(0xffb22222);
		canvas.drawPath(arrow, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		synchronized (this) {
			if (popDialog == null && guiTowDialogMenu != null) { // 奴隶派遣框在上面：触摸都给它
				float x = e.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, y = e.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO;
				if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
					guiTowDialogMenu.onTouchEventDown(e, x, y);
				} else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
					guiTowDialogMenu.onTouchEventUp(e, x, y);
				}
				return true;
			}
			if (popDialog == null && tipsDialog != null) { // 提示对话框在上面：触摸都给它
				float x = e.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, y = e.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO;
				switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					tipsDialog.onTouchEventDown(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					tipsDialog.onTouchEventMove(e, x, y);
					break;
				case MotionEvent.ACTION_UP:
					tipsDialog.onTouchEventUp(x, y);
					break;
				}
				return true;
			}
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
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) && co != null) {
			synchronized (this) { // 登录后：搜索键 排行榜；菜单键 设置，角色信息打开时换成 GM 留言和兑奖
				if (popDialog == null) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH) {
						openTopUI();
					} else if (Windows.getInstance().getWindowList().contains(roleInfoWindow)) {
						openRoleInfo(1);
					} else {
						openSetting();
					}
				}
			}
			return true;
		}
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
			if (w != null && w.getWindowID() == VariableUtil.WINID_MAJORCITY) { // 主城：问过再退出游戏
				PopDialog.showDialog("确定退出游戏吗？", new String[] { "确定", "取消" }).addOnClickListener(new ButtonListener() {
					public void buttonOnClickAction(int buttonID) {
						if (buttonID == 0) {
							GameActivity.getInstance().game_exit();
						}
					}
				});
			} else if (w != null && w != land && w.getWindowID() != VariableUtil.WINID_WELCOME_UI) {
				w.close();
				if (Windows.getInstance().getWindowList().contains(w)) {
					Windows.getInstance().removeWindows(w.getWindowID());
				}
			}
		}
		return true;
	}

	/** 读取 <dir>/<name>.png 到 tig1：先找 RC 下载到应用文件目录的，再找 assets */
	public boolean get_img(String name, String dir) {
		return get_img(name, dir, true);
	}

	public boolean get_img(String name, String dir, boolean isAddDeleteStack) {
		String path = dir + "/" + name + ".png";
		File f = new File(getContext().getFilesDir(), path);
		tig1 = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : ResourcesPool.CreatBitmap(path);
		return tig1 != null;
	}

	/** RC 下载中 */
	public static boolean iim;

	/** RC 收到的文件：存进应用文件目录的同名路径 */
	public void rec_res(String fileName, byte[] data, int size) {
		try {
			File f = new File(getContext().getFilesDir(), fileName);
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			out.write(data, 0, size);
			out.close();
		} catch (IOException e) {
			rec_err(fileName, e.toString());
		}
	}

	/** RC 下载失败 */
	public void rec_err(String fileName, String err) {
		showLog("RC", fileName + " " + err);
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

	/** 场景：1 离开主城进战斗地图(窗口 2，等开始的回答交来双方)，主城之上的窗口都关掉；0 回主城(同 exitFight) */
	public void setState(int state, boolean b) {
		synchronized (this) {
			if (state == 0) {
				exitFight();
				return;
			}
			this.state = state;
			if (state == 1 && !Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP)) {
				for (ParentWindow w : Windows.getInstance().getWindowList().toArray(new ParentWindow[0])) {
					if (w != majorCity) {
						w.close();
					}
					Windows.getInstance().getWindowList().remove(w);
				}
				Windows.getInstance().addWindows(new FightMapWindow(VariableUtil.WINID_FIGHT_MAP));
			}
		}
	}

	/** 战斗结果关闭：离开战斗地图，回主城 */
	public void exitFight() {
		synchronized (this) {
			state = 0;
			fightEnemy = null;
			Windows.getInstance().removeWindows(VariableUtil.WINID_FIGHTRESULTREWARD_UI);
			Windows.getInstance().removeWindows(VariableUtil.WINID_FIGHT_MAP);
			if (majorCity != null) {
				openMajorCity();
			}
		}
	}

	/** 关闭功能窗口：3 副本 */
	public void closeUI(int ui) {
		if (ui == 3) {
			Windows.getInstance().removeWindows(VariableUtil.WINID_COPYCITY);
		}
	}

	/** 副本：窗口自己发 i O_0_L */
	public void openCopyCity() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_COPYCITY)) {
				Windows.getInstance().addWindows(new CopyCityWindow(VariableUtil.WINID_COPYCITY));
			}
		}
	}

	/** 记录战斗类型(0 攻城 1 副本/竞技场)、模式(1 竞技场)和对手 name_lvl_icon */
	public void setFightType(byte type, int mode, String enemy) {
		fightType = type;
		fightMode = mode;
		fightEnemy = enemy;
	}

	/** 头像：角色信息 */
	public void openRoleInfo() {
		openRoleInfo(0);
	}

	/** 角色信息：0 头像、签名、名字、帐号；1 GM 留言和兑奖 */
	public void openRoleInfo(int type) {
		synchronized (this) {
			if (roleInfoWindow != null) {
				roleInfoWindow.close();
			}
			roleInfoWindow = type == 0 ? new RoleInfoWindow(VariableUtil.WINID_ROLEINFO_CHANGE_UI)
					: new RoleInfoWindow(VariableUtil.WINID_ROLEINFO_CHANGE_UI, type);
			Windows.getInstance().addWindows(roleInfoWindow);
		}
	}

	/** 排行榜：先要日排行的第一个榜 */
	public void openTopUI() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_TOP_UI)) {
				Windows.getInstance().addWindows(new TopUI(VariableUtil.WINID_TOP_UI));
				SND("c P0_0");
			}
		}
	}

	/** 邮件：先要系统邮件 */
	public void openEmailUI() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_EMAIL_UI)) {
				Windows.getInstance().addWindows(new EmailUI(VariableUtil.WINID_EMAIL_UI));
				SND("f Z");
			}
		}
	}

	/** 好友：先要好友列表 */
	public void openFriendUI() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_FRIEND)) {
				friendUI = new FriendUI(null, VariableUtil.WINID_FRIEND);
				Windows.getInstance().addWindows(friendUI);
				SND("f F");
			}
		}
	}

	/** 设置：音量 */
	public void openSetting() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_SETTING_UI)) {
				SettingWindow w = new SettingWindow(VariableUtil.WINID_SETTING_UI);
				w.showWindow();
				Windows.getInstance().addWindows(w);
			}
		}
	}

	/** 纳贤馆(侠客信息)：窗口自己发 h HE0 */
	public void openHeroInfo() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_HERO_INFO)) {
				heroInfoWindows = new HeroInfoWindows(VariableUtil.WINID_HERO_INFO);
				Windows.getInstance().addWindows(heroInfoWindows);
			}
		}
	}

	/** 建造菜单：页签图标_名字，先要第一页的建筑列表 */
	public void openBuildUI() {
		synchronized (this) {
			if (buildUI == null || !Windows.getInstance().getWindowList().contains(buildUI)) {
				buildUI = new BuildUIWindow(null, "301,302_资源,军事", VariableUtil.WINID_BUILDING_UI);
				Windows.getInstance().addWindows(buildUI);
				SND("c BL_0");
			}
		}
	}

	/** 主城上放建筑：0 结束，1 新建筑 bldNew 跟着手指，2 移动按下的建筑(BuildPlacement) */
	public void setBLDstate(byte state) {
		bldState = state;
		BuildPlacement.start(this, state);
	}

	/** 地图扩张 n 次：下边界每次加 64 */
	public void extendMap(int n) {
		mapExtend = n;
		map_bottom = 800 + 64 * n;
		if (majorCity != null) {
			majorCity.sm.setVisibleRegion(n);
		}
	}

	/** 商城：窗口自己发 s LE0 */
	public void openMallUI() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_MALL_UI)) {
				mallUI = new MallUIWindow(VariableUtil.WINID_MALL_UI);
				Windows.getInstance().addWindows(mallUI);
			}
		}
	}

	/** 在 x,y 画当前英雄(最上层的侠客或商城窗口里的)的身体部件；dir 朝向；没有的精灵不画 */
	public void drawHero(Canvas c, int dir, int x, int y) {
		Hero h = null;
		for (ParentWindow w : Windows.getInstance().getWindowList()) {
			if (w instanceof HeroInfoWindows) {
				h = ((HeroInfoWindows) w).getHero();
			} else if (w instanceof MallUIWindow) {
				h = ((MallUIWindow) w).getHero();
			}
		}
		if (h != null) {
			if (h.faceDirection != dir) {
				h.setAction((byte) dir, Hero.ROLE_STAND_STATE);
			}
			h.update();
			h.drawModel(c, x, y);
		}
	}

	/** 英雄行的 6 id(加点 NetHero addproperty 的回答按它找英雄)、7 身体部件(部件 0..7 依次 png,anu)、9 已加点数(攻,防,血) */
	private void setHeroParts(Hero h, String[] d) {
		h.rolePro.setUseID(Integer.parseInt(d[6]));
		ResourceQueueManager.getInstance().addHero(h);
		h.cleanRolePartRes();
		String[] s = d[7].split(",");
		for (int i = 0; i + 1 < s.length; i += 2) {
			h.addHeroRes(i / 2, Integer.parseInt(s[i]), Integer.parseInt(s[i + 1]));
		}
		s = d.length > 9 ? d[9].split(",") : new String[0];
		for (int i = 0; i < s.length; i++) {
			h.setHeroPropertyTimes(i, Integer.parseInt(s[i]));
		}
	}

	/** 登录结束：打开主城(窗口 0) */
	public void openMajorCity() {
		synchronized (this) {
			if (majorCity == null) {
				majorCity = new MajorCityWindow(VariableUtil.WINID_MAJORCITY);
			}
			if (!Windows.getInstance().getWindowList().contains(majorCity)) {
				Windows.getInstance().getWindowList().add(0, majorCity);
			}
		}
	}

	/** 地图的平移：地图坐标加上它就是缩放前的屏幕坐标 */
	public float[] getMapXY() {
		return majorCity == null ? new float[2] : new float[] { majorCity.sm.getTransX(), majorCity.sm.getTransY() };
	}

	/** 每日任务：先要每日任务列表 */
	public void openDayTask() {
		synchronized (this) {
			if (taskDayUI == null) {
				taskDayUI = new CommonBackWindow(VariableUtil.WINID_DAY_TASK_UI, CommonBackWindow.everyTask);
				Windows.getInstance().addWindows(taskDayUI);
				SND("m D");
			}
		}
	}

	/** 竞技场：先要对手列表 */
	public void openArena() {
		synchronized (this) {
			if (combatUI == null) {
				combatUI = new JingJiChangWindow(VariableUtil.WINID_JINGJICHANG_TAB);
				Windows.getInstance().addWindows(combatUI);
				isNetloading = true;
				SND("r L");
			}
		}
	}

	/** 有自己窗口的建筑(空闲时；牢房有奴隶时)：操作圆盘里有"进入" */
	public static boolean hasBuildingWindow(Building b) {
		int state = b.rolePro.getState();
		switch (b.rolePro.getType()) {
		case IConst.BUILDING_TYPE_ADMIN_DONE:
		case IConst.BUILDING_TYPE_SELIVER:
		case IConst.BUILDING_TYPE_WOOD:
		case IConst.BUILDING_TYPE_BARRACKS:
		case IConst.BUILDING_TYPE_HERO:
		case IConst.BUILDING_TYPE_TREASURE:
		case IConst.BUILDING_TYPE_LIBRARY:
		case IConst.BUILDING_TYPE_GAIN:
		case IConst.BUILDING_TYPE_CRYSTALS:
			return state == 0;
		case IConst.BUILDING_TYPE_CAGE_HAVESLAVE:
			return state == 9;
		}
		return false;
	}

	/** 操作圆盘的"进入"：按建筑类型要它窗口的数据，回答打开窗口 */
	public void openBuildingWindow(Building b) {
		synchronized (this) {
			cur_bld_Id = b.rolePro.getUseID();
			switch (b.rolePro.getType()) {
			case IConst.BUILDING_TYPE_ADMIN_DONE: // 主城：军队和奴隶(窗口 7)
				NetBuilding.getInstance().sendReplyPacket_building_mainbuilding_page((byte) 0, (byte) 0);
				SoldiersData.getInstance().updateNetAllForceSoldiers();
				SND("b " + cur_bld_Id + "_L");
				break;
			case IConst.BUILDING_TYPE_HERO: // 战将：侠客信息
				openHeroInfo();
				break;
			case IConst.BUILDING_TYPE_CRYSTALS: // 抽奖：回答打开转盘(窗口 4)
				NetBuilding.getInstance().sendReplyPacket_building_raffle((byte) 0, (byte) 0);
				break;
			case IConst.BUILDING_TYPE_TREASURE: // 寻访馆：招募的费用和英雄列表，列表的回答打开招募英雄窗口
				Param.getInstance().buildingList = b;
				NetHero.getInstance().sendReplyPacket_hero_recruitneeddict((byte) 0);
				NetHero.getInstance().sendReplyPacket_hero_recruitlist((byte) 0);
				break;
			default: // 生产、招兵、天机阁、典狱司、奴隶派遣
				SND("b " + cur_bld_Id + "_L");
			}
		}
	}

	/** 招募英雄：NetHero 英雄列表(Param.showHeroList)的回答打开它 */
	public void openRecruitHero() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_RECRUIT_HERO_UI)) {
				RecruitHeroWindow w = new RecruitHeroWindow(VariableUtil.WINID_RECRUIT_HERO_UI);
				w.showWindow(); // 背景只在 showWindow 里加载
				Windows.getInstance().addWindows(w);
			}
		}
	}

	/** 军队和奴隶(窗口 7)：主城的两个二进制回答和 CH/CS/CC 都填这一个窗口 */
	public static CityInfoUIWindow cityInfoUI() {
		synchronized (gameView) {
			if (majCityUI == null || !Windows.getInstance().getWindowList().contains(majCityUI)) {
				majCityUI = new CityInfoUIWindow(VariableUtil.WINID_MAJOR_CITY_INFO);
				Windows.getInstance().addWindows(majCityUI);
			}
			return majCityUI;
		}
	}

	/** 任务：先要可接的任务列表(NetTask 的回答放进 Param.vTaskDictionary) */
	public void openTaskUI() {
		synchronized (this) {
			if (!Windows.getInstance().isContains(VariableUtil.WINID_TASK_UI)) {
				Windows.getInstance().addWindows(new TaskUIWindow(this, Param.getInstance().vTaskDictionary, VariableUtil.WINID_TASK_UI));
				NetTask.getInstance().sendReplyPacket_task_can_accept_tasks_list((byte) 0);
			}
		}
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

	/** rows：行以 ';' 分开，字段以 '_' 分开 */
	private static List<String[]> rows(String p) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String r : p.split(";")) {
			if (r.length() > 0) {
				rows.add(r.split("_", -1));
			}
		}
		return rows;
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
				if (Param.getInstance().majorCityInformation != null) { // 主城跟着二进制的城市数据：两边一致
					CityInformation ci = Param.getInstance().majorCityInformation;
					ci.setLevel(cityLvl);
					ci.setCoin(coin);
					ci.setCash(cash);
					ci.setSilver(silver);
					ci.setWood(wood);
					ci.setMaxPeople(ppl);
					ci.setPeople(curppl);
				}
			} else if (key.equals("UM")) { // 命令模板
				int i = p.indexOf(' ');
				ui_msg_data[Integer.parseInt(p.substring(0, i))] = p.substring(i + 1);
			} else if (key.equals("ER")) {
				PopDialog.showDialog(p);
			} else if (key.equals("HI")) {
				addHintInfo(p);
			} else if (key.equals("SP")) { // 充值方式(payMall 的回答)
				GameActivity.getInstance().startPay(p.split("_", -1));
			} else if (key.equals("CPB")) { // 排行榜：页签 图标,图标_名字,名字
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_TOP_UI);
				if (w instanceof TopUI) {
					((TopUI) w).setTab(p);
				}
			} else if (key.equals("CPT")) { // 排行榜：右侧按钮名
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_TOP_UI);
				if (w instanceof TopUI) {
					((TopUI) w).setTitleData(p.split("_"));
				}
			} else if (key.equals("CP")) { // 排行榜：名次_名字_数值_头像_签名;...
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_TOP_UI);
				if (w instanceof TopUI) {
					((TopUI) w).setContentData(rows(p));
				}
			} else if (key.equals("HH") || key.equals("SH")) { // 英雄：名字_军衔_等级_攻_防_血_id_部件_功业点_已加点
				ParentWindow w = Windows.getInstance().getWindowByID(
						key.equals("HH") ? VariableUtil.WINID_HERO_INFO : VariableUtil.WINID_MALL_UI);
				String[] d = p.split("_", -1);
				Hero h = null;
				if (w instanceof HeroInfoWindows) {
					((HeroInfoWindows) w).setHeroData(d);
					h = ((HeroInfoWindows) w).getHero();
				} else if (w instanceof MallUIWindow) {
					((MallUIWindow) w).setHeroData(d);
					h = ((MallUIWindow) w).getHero();
				}
				if (h != null && d.length > 7) {
					setHeroParts(h, d);
				}
			} else if (key.matches("[HS]L[0-3]")) { // 图标列表：0 装备 1 装备栏(商城：商品 自己的) 2、3 技能
				ParentWindow w = Windows.getInstance().getWindowByID(
						key.charAt(0) == 'H' ? VariableUtil.WINID_HERO_INFO : VariableUtil.WINID_MALL_UI);
				List<String> l = p.length() == 0 ? new ArrayList<String>() : Arrays.asList(p.split("_"));
				if (w instanceof HeroInfoWindows) {
					((HeroInfoWindows) w).setData(key.charAt(2) - '0', l);
				} else if (w instanceof MallUIWindow) {
					((MallUIWindow) w).setData(key.charAt(2) - '0', l);
				}
			} else if (key.equals("HD") || key.equals("SD")) { // 物品详情：描述_需等级_攻_防_血_移速_暴击_天珠(可以少几项)
				ParentWindow w = Windows.getInstance().getWindowByID(
						key.equals("HD") ? VariableUtil.WINID_HERO_INFO : VariableUtil.WINID_MALL_UI);
				if (w instanceof HeroInfoWindows) {
					((HeroInfoWindows) w).setED(p.split("_", -1));
				} else if (w instanceof MallUIWindow) {
					((MallUIWindow) w).setED(p.split("_", -1));
				}
			} else if (key.equals("SK")) { // 天珠贩卖：天珠数_..;优惠_..;价格_..
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_MALL_UI);
				if (w instanceof MallUIWindow) {
					List<String[]> rows = new ArrayList<String[]>();
					for (String r : p.split(";")) {
						rows.add(r.split("_", -1));
					}
					((MallUIWindow) w).setData(rows);
				}
			} else if (key.equals("FZ") || key.equals("FM")) { // 系统邮件 / 玩家邮件
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_EMAIL_UI);
				if (w instanceof EmailUI) {
					((EmailUI) w).setAllMail(rows(p), key.equals("FZ") ? 0 : 1);
				}
			} else if (key.equals("FC")) { // 邮件正文
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_EMAIL_UI);
				if (w instanceof EmailUI) {
					((EmailUI) w).setMailData(p);
				}
			} else if (key.equals("FW")) { // 战报：类型 0 防守，其余进攻
				attackReport = new ArrayList<String[]>();
				defReport = new ArrayList<String[]>();
				for (String[] r : rows(p)) {
					(r[1].equals("0") ? defReport : attackReport).add(r);
				}
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_EMAIL_UI);
				if (w instanceof EmailUI && ((EmailUI) w).currentTabIndex == 2) {
					((EmailUI) w).setFightReportNew(attackReport, (byte) 1);
				} else if (w instanceof EmailUI && ((EmailUI) w).currentTabIndex == 3) {
					((EmailUI) w).setFightReportNew(defReport, (byte) 2);
				}
			} else if (key.equals("FR")) { // 战报详情
				tempFightReport = p;
				blnDrawFightReportSee = true;
			} else if (key.equals("FF") || key.equals("FQ") || key.equals("FA")) { // 好友 / 请求 / 玩家列表
				if (friendUI != null) {
					if (key.equals("FF")) {
						friendUI.setfriend(rows(p));
					} else if (key.equals("FQ")) {
						friendUI.setRfriend(rows(p));
					} else {
						friendUI.setsfriend(rows(p));
					}
				}
			} else if (key.equals("TP")) { // 提示对话框：头_风格_倒计时_任务号_BL_按钮_IL_提示
				tipsDialog = new TipsDialog(p);
			} else if (key.equals("TK")) { // 完成任务的奖励：名字,木材,白银,陨铁,天珠,功勋
				Windows.getInstance().addWindows(new ComplayTaskWindow(VariableUtil.WINID_COMMON_UI, p));
			} else if (key.equals("DT")) { // 每日任务：编号_名字_描述_木材_白银_陨铁_天珠_功勋;...
				if (taskDayUI != null) {
					taskDayUI.setDayTask(rows(p));
				}
			} else if (key.equals("GD")) { // 新手引导的这一步：任务_步_?_参数，空为结束
				guideBtn = p;
				BLN_DRAW_GUIDE = p.length() > 0;
			} else if (key.equals("IO") || key.equals("IP")) { // 副本列表 / 当前副本的页
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_COPYCITY);
				if (w instanceof CopyCityWindow) {
					if (key.equals("IO")) {
						((CopyCityWindow) w).setEctype(rows(p));
					} else {
						((CopyCityWindow) w).setEctypedt(rows(p));
					}
				}
			} else if (key.equals("RL") || key.equals("RM")) { // 竞技场对手 / 自己的竞技场数据
				if (combatUI != null) {
					if (key.equals("RL")) {
						combatUI.setArenaPly(rows(p));
					} else {
						combatUI.setMyData(p.split("_", -1));
					}
				}
			} else if (key.equals("CB0") || key.equals("CB1")) { // 建造菜单：名字_类型_描述_图标_木材_白银_陨铁_天珠_宽_高_等级_索引;...
				if (buildUI != null) {
					if (key.equals("CB0")) {
						buildUI.setBldR(rows(p));
					} else {
						buildUI.setBldC(rows(p));
					}
				}
			} else if (key.equals("CU")) { // 地图扩张的次数
				extendMap(Integer.parseInt(p.trim()));
			} else if (key.equals("BP")) { // 生产：建筑id_图标_图标_数量_秒 x4(0_0 未开放)
				ProduceUIWindow w = new ProduceUIWindow(null, VariableUtil.WINID_PRODUCE_UI);
				w.setbldData(p.split("_", -1));
				Windows.getInstance().removeWindows(VariableUtil.WINID_PRODUCE_UI);
				Windows.getInstance().addWindows(w);
			} else if (key.equals("BG")) { // 招兵：建筑一行;两个兵种各一行
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_RECRUIT_UI);
				if (!(w instanceof RecruitUIWindow)) {
					w = new RecruitUIWindow(null, VariableUtil.WINID_RECRUIT_UI);
					Windows.getInstance().addWindows(w);
				}
				((RecruitUIWindow) w).setBldData(rows(p));
			} else if (key.equals("BM")) { // 招兵资源不足：去商城吗
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_RECRUIT_UI);
				if (w instanceof RecruitUIWindow) {
					((RecruitUIWindow) w).confrimGoMall(p);
				}
			} else if (key.equals("BR")) { // 天机阁：每项一个 '_' 串，项之间 ';'
				List<String> l = p.length() == 0 ? new ArrayList<String>() : Arrays.asList(p.split(";"));
				if (pavilion == null || !Windows.getInstance().getWindowList().contains(pavilion)) {
					pavilion = new PavilionBld(VariableUtil.WINID_BUILDING_INFO, l);
					Windows.getInstance().addWindows(pavilion);
				} else {
					pavilion.setContent(l);
				}
			} else if (key.equals("BW") || key.equals("BE")) { // 典狱司：可进攻的玩家 / 仇人 uid_名字_头像_等级_行军秒
				ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_WARDEN_COMPANY);
				if (!(w instanceof WardenCompanyWindow)) {
					w = new WardenCompanyWindow(VariableUtil.WINID_WARDEN_COMPANY);
					Windows.getInstance().addWindows(w);
				}
				if (key.equals("BW")) {
					((WardenCompanyWindow) w).setWardenData(rows(p));
				} else {
					((WardenCompanyWindow) w).setEnemyData(rows(p));
				}
			} else if (key.equals("BS")) { // 奴隶派遣：图标,木材_图标,白银
				GuiTwoDialogMenu m = new GuiTwoDialogMenu();
				m.setStateWoodSliver(p);
				guiTowDialogMenu = m;
			} else if (key.equals("CH")) { // 军队：英雄 名字_图标_数量_等级_描述_血_攻_防_射程(少于 3 列为未招募)
				cityInfoUI().setInitHeroData(rows(p));
			} else if (key.equals("CS")) { // 军队：兵种，列同上
				cityInfoUI().setInitSoldierData(rows(p));
			} else if (key.equals("CC")) { // 奴隶：图标_名字_图标_数量...
				cityInfoUI().setInitCityData(rows(p));
			} else if (key.equals("FV")) { // 看好友的城：uid_名字_等级_头像；建筑由二进制的 lookup_friend 填进 Param，城是窗口 1
				String[] f = p.split("_");
				SocialObj s = new SocialObj(Integer.parseInt(f[0]), f[1], friendsType, 0);
				s.setLevel(Integer.parseInt(f[2]));
				s.setPngID(Integer.parseInt(f[3]));
				Param.getInstance().curSocialRole = s;
				Param.getInstance().friendsBuildingMap = null;
				Param.getInstance().friendsRoleDrawList = null;
				NetSocial.getInstance().sendReplyPacket_social_lookup_friend(s.getId(), (byte) 0);
				if (friendUI != null) {
					friendUI.close();
				}
				Windows.getInstance().removeWindows(VariableUtil.WINID_FRINEND_MAJORCITY);
				Windows.getInstance().addWindows(new MajorCityWindow(VariableUtil.WINID_FRINEND_MAJORCITY));
			} else if (!key.equals("OK")) {
				showLog("b2s", "unknown " + line);
			}
		}
	}
}

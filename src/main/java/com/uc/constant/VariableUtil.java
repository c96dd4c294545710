/*
 * Static constants and mutable global state shared across the game: window ids, resource key
 * strings, object-pool indexes, screen scaling, touch and camera positions, cached bitmaps and
 * login or profile values. No methods or constructors are declared, so other code reads and writes
 * the fields directly, and any field without an initializer starts at its type's default (null, 0
 * or false).
 */
package com.uc.constant;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Every member is static and no field is volatile or guarded by a lock, so the order in which
 * threads see writes to the mutable fields depends entirely on the callers.
 */
public class VariableUtil {

	/**
	 * Static final primitives like this are compile-time constants that get inlined into the
	 * classes that read them, so a changed value only takes effect once those classes are
	 * recompiled.
	 */
	public static final boolean BLN_DRAW_FRAME = true;
	public static final boolean BLN_DRAW_GRID_RULER = true;

	public static int GAME_ADMIN_UPDATE_NUM = 0;
	public static byte GAME_ADMIN_UPDATE_TYPE = 0;

	public static int RESCUE_PLAYER_ID = 0;
	
	/**
	 * Stays null until some caller assigns a grid, so readers must check for null before indexing.
	 */
	public static int MAP_DATA[][] = null;

	/**
	 * Always a bare line feed, unlike LS, which follows the platform property.
	 */
	public static final String NEWLINE = "\n";

	/**
	 * Resource type codes, kept distinct so a single byte can select the loader.
	 */
	public static final byte RES_PNG = 1;
	public static final byte RES_ANU = 2;

	public static int COMBAT_PLAYER_ID = 0;
	/**
	 * Not final, so these frame counts (15 and 20 by default) can be changed at run time by any
	 * caller.
	 */
	public static int STATIC_LIMIT_FRAME = 15;
	public static int STATIC_FIGHT_FRAME = 20;

	// 副本战斗临时数据
	public static int DUNGEON_CURATTACK_DUNGEON_ID = 0;
	public static int DUNGEON_CURATTACK_CUSTOM_ID = 0;
	public static boolean DUNGEON_CURATTACK_CUSTOM_WIN = false;

	// 帮助
	public static final byte HELP_STATE_NO_HELP = 0;
	public static final byte HELP_STATE_HELP = 1;

	public static final int PAINT_SIZE_TITLE = 70;
	public static final int PAINT_SIZE_CONTENT = 50;

	/**
	 * Literal keys for resource groups; changing a value changes which key every user of the
	 * constant looks up.
	 */
	public static final String STRING_SPRING_PROP = "prop";
	public static final String STRING_SPRING_SOLDIER = "soldier";
	public static final String STRING_SPRING_BEF = "battlefield";
	public static final String STRING_SPRING_SMALLICON = "smallicon";
	public static final String STRING_SPRING_SKILL = "skill";
	public static final String STRING_SPRITE_TIPS = "tips";
	public static final String STRING_SPRITE_ROLE_LEG = "leg";
	public static final String STRING_SPRITE_ROLE_CHEST = "chest";
	public static final String STRING_SPRITE_ROLE_HEAD = "head";
	public static final String STRING_SPRITE_ROLE_HAIR = "hair";
	public static final String STRING_SPRITE_ROLE_COAT = "coat";
	public static final String STRING_SPRITE_ROLE_DOWNHAND = "downhand";
	public static final String STRING_SPRITE_ROLE_WEAPON = "weapon";
	public static final String STRING_SPRITE_ROLE_UPHAND = "uphand";
	public static final String STRING_SPRITE_MAP = "mapdata";
	public static final String STRING_SPRITE_BUILI = "building";
	public static final String STRING_SPRITE_BUBBLE = "bubble";
	public static final String STRING_SPRITE_HERO = "hero";
	public static final String STRING_SPRITE_QUEST = "quest";
	public static final String STRING_SPRITE_MENU_UI = "ui_menu";
	public static final String STRING_SPRITE_HEROICON = "heroheadicon";
	public static final String STRING_RES_MUSIC = "music";

	// 主角方向
	public static final byte dIRECTION_LEFT = 0;
	public static final byte dIRECTION_RIGHT = 1;
	/**
	 * Equals the number of direction values, so dIRECTION_LEFT (0) and dIRECTION_RIGHT (1) can
	 * index an array of this length.
	 */
	public static final byte dIRECTION_COUNT = 2;
	public static final byte ZOERO = 0;

	// 玩家名称
	public static String userName;

	public static float currentCameraX = 0;
	public static float currentCameraY = 0;

	// 按键
	public static int IKEY_CODE = 0;

	public static boolean STR_INGAME_FIRST_STATE;

	public static byte friendCityState = 0;// 当前友好度

	/**
	 * An int kept apart from the byte WINID range, 101 cannot collide with any window id.
	 */
	public static final int STATE_DIALOG_SELECTTIME = 101;

	public static final byte WINID_FRINEND_MAJORCITY = 1;

	public static final byte WINID_MAJORCITY = 0;

	// 战斗建筑物
	public static final byte WINID_FIGHT_MAP = 2;

	// 建筑UI
	public static final byte WINID_BUILDING_UI = 3;

	public static final byte WINID_UI_BIG_WHEEL = 4;

	/**
	 * Declared out of numeric order between 4 and 5; across all the WINID constants each value
	 * from 0 to 39 appears once, so a new window id needs a value outside that range to stay
	 * distinct.
	 */
	public static final byte WINID_BUILDING_WHEEL_UI = 13;

	public static final byte WINID_HERO_INFO = 5;

	public static final byte WINID_BUILDING_INFO = 6;

	public static final byte WINID_MAJOR_CITY_INFO = 7;

	public static final byte WINID_MAIN_MENU = 8;

	public static final byte WINID_DIALOG_WDS = 9;

	public static final byte WINID_PRODUCE_UI = 10;

	// 主城征收
	public static final byte WINID_RECRUIT_UI = 11;

	public static final byte WINID_WELCOME_UI = 12;

	public static final byte WINID_MALL_UI = 14;

	// 任务UI
	public static final byte WINID_TASK_UI = 15;

	public static final byte WINID_ROLEINFO_CHANGE_UI = 16;

	public static final byte WINID_ASSIST_FIGHT = 17;

	public static final byte WINID_COMMON_UI = 18;

	public static final byte WINID_COPYCITY = 19;

	public static final byte WINID_WARDEN_COMPANY = 20;

	public static final byte WINID_JINGJICHANG_TAB = 21;

	public static final byte WINID_FRIEND = 22;

	public static final byte WINID_DIALOG_TILE = 23;

	public static final byte WINID_DIALOG_COMMON = 24;

	public static final byte WINID_DLALOG_ARRAY = 25;

	public static final byte WINID_TIP_UI = 26;

	// 单封邮件UI
	public static final byte WINID_MAIL_SINGLE = 27;

	// 征收到从将领结果列表画面
	public static final byte WINID_RECRUIT_HERO_UI = 28;

	// 多选一对话框
	public static final byte WINID_TWODIALOG_UI = 29;
	// 游戏设置
	public static final byte WINID_SETTING_UI = 30;
	// 进度框
	public static final byte WINID_PROGRESSDIALOG_UI = 31;
	// 读条框
	public static final byte WINID_COUNTDOWNDIALOG_UI = 32;
	// 系统信息提示框-- 还是两个按纽
	public static final byte WINID_SYSTEMDIALOG_UI = 33;
	// 邀请好友
	public static final byte WINID_INVITEGOODFRIEND_UI = 34;
	// 一个按钮的对话框，可以做为倒倒记时器，奖庥提示框来使用的
	public static final byte WINID_REWARD_UI = 35;

	// 副本战斗奖庥显示
	public static final byte WINID_FIGHTRESULTREWARD_UI = 36;

	// 排行榜
	public static final byte WINID_TOP_UI = 37;

	// 邮件
	public static final byte WINID_EMAIL_UI = 38;

	// 每日任务
	public static final byte WINID_DAY_TASK_UI = 39;

	public static boolean blnDisShowMajorHead = false;

	// 从将领页面过来的将领ID
	public static int RECRUIT_HERO_NUM = 0;

	// 英雄状态是否更该
	public static byte BYTHEROSTATECHANGE = 0;

	// 是否刷新了竞技场系统
	public static int STATE_REFRESH_ATTACK_PLAYER = 0;

	// 是进入到联网页面还是设置页面
	// 注意初始为0，0的时候代表的是进入到联网页面使用iReturnMenuState进行按钮控制
	// 1的时候进入到联网页面显示头像设置的滚动条
	public static int STATE_LANDUI_ANOTHER_USER = 0;

	/**
	 * Starts at 1 rather than the int default of 0.
	 */
	public static int INT_SP_ID = 1;

	public static boolean BLN_SHOW_LOG = false;

	// 游戏更新状态
	// 地图
	public static boolean BLN_GAME_MAP_UPDATE = false;
	// 由于比较耗内存，默认值为加载状态,因为地图初始化的时候会初始化它
	public static boolean BLN_GAME_BUILDING_UPDATE = true;
	// 主卡上的各种头顶显示的图片数据
	public static boolean BLN_GAME_FLOAT_UPDATE = true;
	// 各个界面的图片数据
	public static boolean BLN_GAME_UI_UPDATE = false;

	/**
	 * Uses the JVM line.separator property and falls back to "\n" only when that property is
	 * absent.
	 */
	public static final String LS = System.getProperty("line.separator", "\n");

	/**
	 * Falls back to a backslash only when file.separator is not set.
	 */
	public static final String FS = System.getProperty("file.separator", "\\");

	/**
	 * Starts at -1, which matches neither 0 nor any of the CLIENT_UPDATE codes 1 to 3, so it reads
	 * as no update state yet.
	 */
	public static byte btCurUpdateState = -1;

	public static final char RTF_COMMA = ',';

	/**
	 * A constant false, so any code guarded by it is fixed off at compile time.
	 */
	public static final boolean BLN_SHOW_MEMEMORY = false;

	// 设置缓存大小
	public static int DEFAULT_MAX_CACHE_SIZE = 65;

	// 对象池数目
	public static final int POOL_COUNT = 6;

	// 游戏开始前的对象池
	// 通用对象池
	public static final int POOL_GLOBAL = 0;
	// 加载对象池
	public static final int POOL_LOADING = 1;
	// 战败对象池
	public static final int POOL_FRIGHT = 2;

	// 游戏开始后的对象池
	// 战斗内临时对象池
	public static final int POOL_INGAME_TEMP = 3;
	// 战斗技能
	public static final int POOL_SKILL = 4;
	// 战斗主菜单
	public static final int POOL_GAMEMENU = 5;

	// 全局触屏位置
	public static float currentMouseX = 0.0f;
	public static float currentMouseY = 0.0f;
	/**
	 * Separate from currentMouseX and currentMouseY, these keep where the touch began, so the
	 * distance moved since the press can be taken as current minus down point.
	 */
	public static float currentDownPointX = 0.0f;
	public static float currentDownPointY = 0.0f;

	// 总的运行次数
	public static long iRunCount = 0;

	// 按钮值用作控制UI显示
	public static int buttonCurrentMaxID = 0;

	public static final byte MATRIX_TYPE_HERO = 0;
	public static final byte MATRIX_TYPE_SOLDIER = 1; 

	/**
	 * MATRIX_A and MATRIX_B reuse the values 0 and 1 of the MATRIX_TYPE constants, so a raw byte
	 * alone does not say which set it belongs to.
	 */
	public static final byte MATRIX_A = 0;
	public static final byte MATRIX_B = 1;

	// 墙壁所占的格子
	public static int MAP_DEFANUT_TILE = 17;

	/**
	 * 更新状态 是否有可更新版本
	 */
	public static final byte CLIENT_UPDATE_STATE = 1;
	/**
	 * 更新状态 是否强制更新
	 */
	public static final byte CLIENT_FORCE_UPDATE_STATE = 2;
	/**
	 * 更新状态 检查错误
	 */
	public static final byte CLIENT_UPDATE_ERROR = 3;

	// 更新客户端URL
	public static String CLIENT_UPDATE_URL = null;

	public static String mailAddr = "";
	public static String signName = "";
	/**
	 * Profile defaults: empty mail and sign strings and head icon 1 until a login or settings
	 * screen overwrites them.
	 */
	public static int headIcon = 1;

	// 基准分辨率
	public static float SCREEN_WIDTH_BASE;
	/**
	 * The base sizes have no initializer and stay 0.0f until assigned; a float division by them
	 * before then yields infinity or NaN rather than an exception.
	 */
	public static float SCREEN_HEIGHT_BASE;

	/**
	 * 1.0f means no scaling until a caller stores a computed ratio.
	 */
	public static float SCREEN_WIDTH_SCOLE_RATIO = 1.0f;
	public static float SCREEN_HEIGHT_SCOLE_RATIO = 1.0f;

	// 设备id
	public static String strDeviceId = "deviceId";
	// 设备id
	public static String deviceId;

	// 背景音乐音量
	public static String backVolume = deviceId + "backSoundVolume";
	// 用户名
	public static String backUserName = deviceId + "backUserName";
	// 密码
	public static String backPassword = deviceId + "backPassword";
	// 签名
	public static String backSign = deviceId + "backSign";
	// 邮箱地址
	public static String backEmail = deviceId + "backEmail";
	// 头像ID
	public static String backHeadIcon = deviceId + "backHeadIcon";
	// 地图类型
	public static String backMapType = deviceId + "backMapType";
	// 地图关卡
	public static String backMapLevel = deviceId + "backMapLevel";
	// 出战卡组
	public static String backFightHeroList = deviceId + "backFightHero";

	// 屏幕的宽和高，平台获取的原始值
	public static int screenWidth = 800;
	/**
	 * Defaults of 800 by 480 hold until the real screen size from the platform is stored.
	 */
	public static int screenHeight = 480;

	// 用于屏幕的bitmap
	public static Bitmap floatBuf = null;
	/**
	 * Each buffer is null until created, and the static reference keeps a bitmap reachable until
	 * the field is set back to null.
	 */
	public static Bitmap mapBuf = null;
	public static Bitmap buildingBuf = null;
	public static Bitmap uiBuf = null;

	/**
	 * The order here (hair, head, chest, uphand, downhand, leg, coat, weapon) differs from
	 * declaration order; the array reference is final but its elements can still be replaced.
	 */
	public static final String[] STRING_SPRITE_ROLE_LIST = {
			VariableUtil.STRING_SPRITE_ROLE_HAIR,
			VariableUtil.STRING_SPRITE_ROLE_HEAD,
			VariableUtil.STRING_SPRITE_ROLE_CHEST,
			VariableUtil.STRING_SPRITE_ROLE_UPHAND,
			VariableUtil.STRING_SPRITE_ROLE_DOWNHAND,
			VariableUtil.STRING_SPRITE_ROLE_LEG,
			VariableUtil.STRING_SPRITE_ROLE_COAT,
			VariableUtil.STRING_SPRITE_ROLE_WEAPON };

	// 当有战斗反击的时候切换页面
	public static int STATE_MODIFY_HEAD = 0;

	// 未读邮件的个数
	public static int intUnreadEmail = 0;

	// 主角在角色界面的上马下马
	public static final byte ROLE_PARTS_ANIMATION_LOOP_NONE = 0;
	public static final byte ROLE_PARTS_ANIMATION_LOOP_ONCE = 1;
	/**
	 * -1 marks an endless loop, set apart from the counted cases 0 (none) and 1 (once).
	 */
	public static final byte ROLE_PARTS_ANIMATION_LOOP_FOREVER = -1;

	// 使用的将领列表修改
	public static List<Integer> heroListFight = null;
	
}

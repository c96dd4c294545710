/*
 * Game-client constants, reachable without qualification from any class that implements this
 * interface. They cover client and channel codes, alignment bit flags and the anchor bytes built
 * from them, and main-city menu labels and sprite names. They also cover building types and
 * states, attack and social codes, mall and floating-menu entries, and mail types. Menu constants
 * come in parallel sets, where an *_INDEX value picks the same position in a label array and its
 * sprite arrays. Building types sit on multiples of ten, and most of their states are numbered
 * just after the base.
 */
package com.uc.constant;

/**
 * 说明：
 * 宏定义
 */
public interface IConst {

	/**
	 * sms code<br>
	 */
	public static final String SP = "00";

	/* 渠道CODE */
	public static final int CHANNEl_VERSION = 10001;

	public static final String InS = "DT104";

	public static final String CLIENT_VERSION = "1.0.4";

	/* 主节点0 或者非主节点1 */
	public static final byte MAJORCITY_MAIN = 0;
	public static final byte MAJORCITY_FRIENDS = 1;

	/**
	 * 左对齐
	 */
	public static final int ALIGN_LEFT = 1 << 2;
	/**
	 * 顶端对齐
	 */
	public static final int ALIGN_TOP = 1 << 0;
	/**
	 * 右对齐
	 */
	public static final int ALIGN_RIGHT = 1 << 3;
	/**
	 * 底端对齐
	 */
	public static final int ALIGN_BOTTOM = 1 << 5;
	/**
	 * 横向居中
	 */
	public static final int ALIGN_HCENTER = 1 << 4;
	/**
	 * 纵向居中
	 */
	public static final int ALIGN_VCENTER = 1 << 1;

	// ////////////////////////////////////////////////////////////////
	public static final byte HT = 0x11;
	/**
	 * HB = 0x30 = ALIGN_HCENTER 0x10 | ALIGN_BOTTOM 0x20. As with HT = 0x11 (0x10 | ALIGN_TOP
	 * 0x01), each of these bytes ORs one horizontal flag with one vertical flag: the first letter
	 * is H-center, Left or Right, and the second is Top, Bottom or V-center.
	 */
	public static final byte HB = 0x30;
	/**
	 * 0x12 = ALIGN_HCENTER 0x10 | ALIGN_VCENTER 0x02, centred both ways.
	 */
	public static final byte HV = 0x12;
	/**
	 * 0x05 = ALIGN_LEFT 0x04 | ALIGN_TOP 0x01.
	 */
	public static final byte LT = 0x05;
	/**
	 * 0x24 = ALIGN_LEFT 0x04 | ALIGN_BOTTOM 0x20.
	 */
	public static final byte LB = 0x24;
	/**
	 * 0x06 = ALIGN_LEFT 0x04 | ALIGN_VCENTER 0x02.
	 */
	public static final byte LV = 0x06;
	/**
	 * 0x09 = ALIGN_RIGHT 0x08 | ALIGN_TOP 0x01, so a test such as (x & ALIGN_RIGHT) != 0 is true
	 * for RT, RB (0x28) and RV (0x0a) alike.
	 */
	public static final byte RT = 0x09;
	/**
	 * 0x28 = ALIGN_RIGHT 0x08 | ALIGN_BOTTOM 0x20.
	 */
	public static final byte RB = 0x28;
	/**
	 * 0x0a = ALIGN_RIGHT 0x08 | ALIGN_VCENTER 0x02; the largest of these values, 0x30, still fits
	 * in a byte.
	 */
	public static final byte RV = 0x0a;

	// ///////////////////////////////////////////////////
	// 主城界面菜单
	/* 主城界面菜单水平方向状态图片 */
	public String[] MAJOR_MENU_ITEM_NAME_ARRAY_H = { "邮件", "好友 ", "建造", "任务",
			"商城" };
	
	/**
	 * As an interface field this is implicitly public static final, so only the array reference is
	 * fixed and any class can still overwrite its elements. Its positions 0 to 4 match the
	 * horizontal *_INDEX constants below, as does the name array above.
	 */
	public String[] MAJOR_MENU_ITEM_SPRITE_ARRAY_H_AUN = {"menu_mail", "menu_friend", "menu_create", "menu_day_task", "menu_mall" };
	/**
	 * Holds the same sprite names as the array above, each in a one-element row, so [i][0] here
	 * equals MAJOR_MENU_ITEM_SPRITE_ARRAY_H_AUN[i] for i from 0 to 4.
	 */
	public String[][] MAJOR_MENU_ITEM_SPRITE_ARRAY_H_PNG = {{"menu_mail"}, {"menu_friend"}, {"menu_create"} ,{"menu_day_task"} ,{"menu_mall"}  };
	
	/**
	 * Each index, label and sprite triple describes one horizontal menu entry. The index is the
	 * label's position in MAJOR_MENU_ITEM_NAME_ARRAY_H and the sprite's position in the horizontal
	 * sprite arrays; here 0 gives "邮件" and "menu_mail".
	 */
	public static final int MAJOR_MENU_STATE_STR_EMAIL_INDEX = 0;
	public static final String MAJOR_MENU_STATE_STR_EMAIL = "邮件";
	public static final String MAJOR_MENU_STATE_STR_EMAIL_SPRITE = "menu_mail";

	public static final int MAJOR_MENU_STATE_STR_FRIEND_INDEX = 1;
	/**
	 * Keeps the trailing space of entry 1 in MAJOR_MENU_ITEM_NAME_ARRAY_H, so equals() against
	 * that entry holds; trimming only one of the two breaks the match.
	 */
	public static final String MAJOR_MENU_STATE_STR_FRIEND = "好友 ";
	public static final String MAJOR_MENU_STATE_STR_FRIEND_SPRITE = "menu_friend";

	public static final int MAJOR_MENU_STATE_STR_CREATE_BUILD_INDEX = 2;
	public static final String MAJOR_MENU_STATE_STR_CREATE_BUILD = "建造";
	public static final String MAJOR_MENU_STATE_STR_CREATE_BUILD_SPRITE = "menu_create";

	/**
	 * Index 2 matches the vertical arrays, where "任务" and "menu_task" sit at position 2. Position
	 * 2 of the horizontal arrays holds the build entry.
	 */
	public static final int MAJOR_MENU_STATE_STR_TASK_INDEX = 2;
	public static final String MAJOR_MENU_STATE_STR_TASK = "任务";
	public static final String MAJOR_MENU_STATE_STR_TASK_SPRITE = "menu_task";

	/**
	 * This is the task entry of the horizontal arrays: position 3 holds "任务" and "menu_day_task"
	 * there.
	 */
	public static final int MAJOR_MENU_STATE_STR_ONE_TASK_INDEX = 3;
	public static final String MAJOR_MENU_STATE_STR_ONE_TASK = "任务";
	public static final String MAJOR_MENU_STATE_STR_ONE_TASK_SPRITE = "menu_day_task";

	public static final int MAJOR_MENU_STATE_STR_MALL_INDEX = 4;
	public static final String MAJOR_MENU_STATE_STR_MALL = "商城";
	public static final String MAJOR_MENU_STATE_STR_MALL_SPRITE = "menu_mall";

	/* 主城界面菜单垂直方向状态图片 */
	public String[] MAJOR_MENU_ITEM_NAME_ARRAY_V = { "竞技场", "副本", "任务" };
	
	/**
	 * Positions here line up with COMBAT_INDEX 0, ECTYPE_INDEX 1 and TASK_INDEX 2; the name array
	 * above has the same order.
	 */
	public String[] MAJOR_MENU_ITEM_SPRITE_ARRAY_V_ANU = { "menu_combat", "menu_ectype", "menu_task" };
	public String[][] MAJOR_MENU_ITEM_SPRITE_ARRAY_V_PNG = { {"menu_combat"}, {"menu_ectype"}, {"menu_task"}};
	
	/**
	 * Index 0 of the vertical arrays gives "竞技场" and "menu_combat".
	 */
	public static final int MAJOR_MENU_STATE_STR_COMBAT_INDEX = 0;
	public static final String MAJOR_MENU_STATE_STR_COMBAT = "竞技场";
	public static final String MAJOR_MENU_STATE_STR_COMBAT_SPRITE = "menu_combat";

	public static final int MAJOR_MENU_STATE_STR_ECTYPE_INDEX = 1;
	public static final String MAJOR_MENU_STATE_STR_ECTYPE = "副本";
	public static final String MAJOR_MENU_STATE_STR_ECTYPE_SPRITE = "menu_ectype";

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * 聊天框样式
	 */
	public static final int GAME_INFO_TIPS = 0;
	/**
	 * 地图数据
	 */
	public static final int GAME_INFO_MAPDATA = 1;

	/**
	 * 爵位头顶
	 */
	public static final int GAME_INFO_TIPS_NEW = 10;

	/**
	 * 对话框
	 */
	public static final int GAME_INFO_DIALOG = 3;

	/**
	 * friendNone, friendExternalDefend, friendAttackByMyself and friendAttackByOther take the
	 * distinct byte codes 0 to 3. The value 0 is also what an unset byte field holds by default,
	 * so such a field reads as friendNone until it is set.
	 */
	public static final byte friendNone = 0;

	public static final byte friendExternalDefend = 1;

	public static final byte friendAttackByMyself = 2;

	public static final byte friendAttackByOther = 3;

	/** 进攻方向：被攻击 / 攻击 **/
	public static final byte ATTACK_BEATTACK = 0;
	public static final byte ATTACK_ATTACK = 1;

	/** 进攻玩家状态 **/
	public static final byte ATTACK_PLAYER_WAIT_HELP = 0;
	/**
	 * Player states run 0 to 4 in declaration order, ending with the two outcomes WIN 3 and LOST
	 * 4.
	 */
	public static final byte ATTACK_PLAYER_WAIT_ATTACK = 1;
	public static final byte ATTACK_PLAYER_GO = 2;
	public static final byte ATTACK_PLAYER_WIN = 3;
	public static final byte ATTACK_PLAYER_LOST = 4;

	/**
	 * Building states are small codes from 0 to 12, plus 100 for a finished upgrade.
	 */
	public static final int BUILDING_TYPE_STATE_FREE = 0;// 空闲
	public static final int BUILDING_TYPE_STATE_UPGRADE = 1;// 在升级
	public static final int BUILDING_TYPE_STATE_PRODUCTION = 2;// 在生产
	public static final int BUILDING_TYPE_STATE_RECRUIT = 3;// 在招募
	public static final int BUILDING_TYPE_STATE_SEARCHWAIT = 4;// 等待搜寻
	public static final int BUILDING_TYPE_STATE_SPEEDUP = 5;// 加速
	/**
	 * Declared out of numeric order, 7 here and 6 on the next line, so code must compare against
	 * the named constant rather than assume sequence.
	 */
	public static final int BUILDING_TYPE_STATE_STEALED = 7;// 被美女偷
	public static final int BUILDING_TYPE_STATE_HARVESTED_STEALED = 6;// 收获、被偷之后的状态
	public static final int BUILDING_TYPE_STATE_HARVESTED = 8;// 收获的时候，需要生产下一波状态
	public static final int BUILDING_TYPE_STATE_HAVE_SLAVE = 9;// 有奴隶没有行动
	public static final int BUILDING_TYPE_STATE_SLAVE_WORKING = 10;// 奴隶工作中
	
	
	public static final int BUILDING_TYPE_STATE_ATTACK_CITY = 11;// 攻城
	public static final int BUILDING_TYPE_STATE_DAMAGED = 12;// 建筑破坏状态
	/**
	 * Stands apart from the 0 to 12 range and has the same value as BUILDING_TYPE_LIBRARY (100),
	 * so a value is only meaningful with the field it came from.
	 */
	public static final int BUILDING_TYPE_STATE_UPGRADE_DONE = 100;// 升级完成
	/**
	 * 服务器建筑类型
	 */
	/**
	 * 战将
	 */
	public static final int BUILDING_TYPE_HERO = 10;// 战将
	/**
	 * States of a type are numbered right after its base: hero 10 has 11 to 13, and the same
	 * pattern appears at 20, 30, 40 and onward.
	 */
	public static final int BUILDING_TYPE_HERO_DONE = 11;
	public static final int BUILDING_TYPE_HERO_UPDATE = 12;
	public static final int BUILDING_TYPE_HERO_ZHAOMU = 13;
	/**
	 * 战将寻访
	 */
	public static final int BUILDING_TYPE_TREASURE = 20;
	public static final int BUILDING_TYPE_TREASURE_DONE = 21;
	public static final int BUILDING_TYPE_TREASURE_UPDATE = 22;
	/**
	 * 金铁杂货
	 */
	public static final int BUILDING_TYPE_GOLDORE = 30;
	public static final int BUILDING_TYPE_GOLDORE_DONE = 31;
	public static final int BUILDING_TYPE_GOLDORE_PRODUCTIONWAIT = 32;
	public static final int BUILDING_TYPE_GOLDORE_UPDATE = 33;
	/**
	 * 水晶晶石炼化
	 */
	public static final int BUILDING_TYPE_CRYSTALS = 40;// 优惠晶石矿
	public static final int BUILDING_TYPE_CRYSTALS_DONE = 41;
	public static final int BUILDING_TYPE_CRYSTALS_PRODUCTIONWAIT = 42;
	public static final int BUILDING_TYPE_CRYSTALS_UPDATE = 43;
	/**
	 * 市民
	 */
	public static final int BUILDING_TYPE_CITYPEOPLE = 50;// 市民
	public static final int BUILDING_TYPE_CITYPEOPLE_DONE = 51;
	public static final int BUILDING_TYPE_CITYPEOPLE_UPDATE = 52;
	/**
	 * 科技兵工厂
	 */
	public static final int BUILDING_TYPE_CAGE = 60;
	/**
	 * The cage states 61 to 64 have no _DONE or _UPDATE entries, unlike most other types.
	 */
	public static final int BUILDING_TYPE_CAGE_NULL = 61;// 科技兵工厂 什么也当不了时
	public static final int BUILDING_TYPE_CAGE_HAVESLAVE = 62;// 有囚犯时的状态
	public static final int BUILDING_TYPE_CAGE_ATTACK = 63;
	public static final int BUILDING_TYPE_CAGE_SEND = 64;
	/**
	 * 城门
	 */
	public static final int BUILDING_TYPE_GATEWAY = 70;
	public static final int BUILDING_TYPE_GATEWAY_DONE = 71;
	
	/**
	 * 兵工厂
	 */
	public static final int BUILDING_TYPE_BARRACKS = 80;//兵工厂
	/**
	 * The barracks lifecycle runs base + 1 (done) through base + 6 (stolen): 81 done, 82
	 * producing, 83 upgrade, 84 waiting for harvest, 85 harvested, 86 stolen.
	 */
	public static final int BUILDING_TYPE_BARRACKS_DONE = 81;//建造完成
	public static final int BUILDING_TYPE_BARRACKS_PRODUCTIONWAIT = 82;//开始生产
	public static final int BUILDING_TYPE_BARRACKS_UPDATE = 83;//升级
	public static final int BUILDING_TYPE_BARRACKS_WAITHARVEST = 84;//等待收获
	public static final int BUILDING_TYPE_BARRACKS_HARVESTED = 85;//收获
	public static final int BUILDING_TYPE_BARRACKS_STEALED = 86;//被偷
	
	/**
	 * 尾营
	 */
	public static final int BUILDING_TYPE_RANGE = 90;//营地
	/**
	 * Uses the same offsets as the barracks, for example 90 + 4 = 94 for waiting for harvest.
	 */
	public static final int BUILDING_TYPE_RANGE_DONE = 91;//建造完成
	public static final int BUILDING_TYPE_RANGE_PRODUCTIONWAIT = 92;//开始生产
	public static final int BUILDING_TYPE_RANGE_UPDATE = 93;//升级
	public static final int BUILDING_TYPE_RANGE_WAITHARVEST = 94;//等待收获
	public static final int BUILDING_TYPE_RANGE_HARVESTED = 95;//收获
	public static final int BUILDING_TYPE_RANGE_STEALED = 96;//被偷
	
	/**
	 * 图书馆
	 */
	public static final int BUILDING_TYPE_LIBRARY = 100;
	public static final int BUILDING_TYPE_LIBRARY_DONE = 101;
	/**
	 * Shares the value 101 with BUILDING_TYPE_LIBRARY_DONE, and BUILDING_TYPE_WOOD shares 102 with
	 * the production-wait state, so a switch cannot list both constants of a pair as case labels.
	 */
	public static final int BUILDING_TYPE_SELIVER = 101;//运送中
	public static final int BUILDING_TYPE_LIBRARY_PRODUCTIONWAIT = 102;
	public static final int BUILDING_TYPE_WOOD = 102;//伐木中
	public static final int BUILDING_TYPE_LIBRARY_UPDATE = 103;
	public static final int BUILDING_TYPE_LIBRARY_WAITHARVEST = 104;
	public static final int BUILDING_TYPE_LIBRARY_HARVESTED = 105;
	public static final int BUILDING_TYPE_LIBRARY_STEALED = 10;
	/**
	 * 马廊
	 */
	public static final int BUILDING_TYPE_STABLE = 110;
	/**
	 * 长老殿
	 */
	public static final int BUILDING_TYPE_MASTER = 120;
	
	/**
	 * 士兵
	 */
	public static final int BUILDING_TYPE_SOLDIERS = 130;
	/**
	 * 招安
	 */
	public static final int BUILDING_TYPE_PACIFYCITY = 140;
	/**
	 * 刑堂
	 */
	public static final int BUILDING_TYPE_GAIN = 150;
	/**
	 * Follows the base + offset pattern at 150: 151 done, 152 upgrade, 153 search or wait.
	 */
	public static final int BUILDING_TYPE_GAIN_DONE = 151;
	public static final int BUILDING_TYPE_GAIN_UPDATE = 152;
	public static final int BUILDING_TYPE_GAIN_SEARCHWAIT = 153;// 开始搜索囚犯或者等待
	/**
	 * 好友加速
	 */
	public static final int BUILDING_TYPE_FRIENDS_SPEEDUP = 160;
	/**
	 * Actions 161 to 163 follow the friends speed-up base 160.
	 */
	public static final int BUILDING_TYPE_FRIENDS_SH = 161;// 收获
	public static final int BUILDING_TYPE_FRIENDS_S = 162;// 侦察
	public static final int BUILDING_TYPE_FRIENDS_H = 163;// 和谐

	/**
	 * The admin building uses base 0 with DONE 1 and UPDATE 2, although the constants are declared
	 * in a different order.
	 */
	public static final int BUILDING_TYPE_ADMIN_DONE = 1;
	public static final int BUILDING_TYPE_ADMIN = 0;
	public static final int BUILDING_TYPE_ADMIN_UPDATE = 2;

	/**
	 * 换装
	 */
	public static final int HERO_CHANGE_EUIP = 201;

	/**
	 * 换技能
	 **/
	public static final int HERO_CHANGE_SKILL = 202;

	/**
	 * 换技能对话框标题
	 **/
	public static final String DIALOG_STATE_STR_TITLE_CHANGE_SKILL = "换技能";
	/**
	 * 换装对话框标题
	 **/
	public static final String DIALOG_STATE_STR_TITLE_CHANGE_EUIP = "换装";

	/*** 交易所类型 ***/
	public static final int MALL_EQUIP_TYPE = 1;

	/*** 交易所类型 ***/
	public static final int MALL_SKILL_TYPE = 2;

	/*** 交易所类型 ***/
	public static final int MALL_CASH_TYPE = 3;

	/*** 确认状态提示中文 $要设置buttonstate 值 ***/
	public static final byte SOCIAL_TYPE_CONFIRM_STATE = 0;

	/** 最佳好友实体 ***/
	public static final byte SOCIAL_TYPE_SOCIAL = 1;

	/** 排行榜实体 ***/
	public static final byte SOCIAL_TYPE_RANKING = 2;

	/** 好友实体 ***/
	public static final byte SOCIAL_TYPE_FRIENDS = 0;

	/** 最佳好友 ***/
	public final static byte SOCIAL_TYPE_GOODFRIEND_STATE = 1;

	/** 仇人 ***/
	public final static byte SOCIAL_TYPE_ENEMY_STATE = 2;

	/** 请求好友 ***/
	public final static byte SOCIAL_TYPE_REQUEST_STATE = 3;

	/** 好友 ***/
	public final static byte SOCIAL_TYPE_SOCIALFRIEND_STATE = 4;

	/** 场景切换 浮动项名 ***/
	public final static String FLOAT_STATE_STR_CHANGEWORD = "场景切换";

	/** 图片图标名 **/
	public final static int FLOAT_STATE_STR_CHANGEWORD_ICON = 1;

	/** 收获 **/
	public final static String FLOAT_STATE_STR_HARVEST = "收获";

	/**
	 * Change-world, harvest, steal and attack all share icon id 1, while the other floating items
	 * use distinct ids in the 200s.
	 */
	public final static int FLOAT_STATE_STR_HARVEST_ICON = 1;

	/** 被偷 浮动项名 ***/
	public final static String FLOAT_STATE_STR_STEALED = "偷窃";

	public final static int FLOAT_STATE_STR_STEALED_ICON = 1;

	/** 进攻 浮动项名 ***/
	public final static String FLOAT_STATE_STR_JINGONG = "进攻";

	public final static int FLOAT_STATE_STR_JINGONG_ICON = 1;

	/** 加速 浮动项名 ***/
	public final static String FLOAT_STATE_STR_ADDSPEED = "加速";
	/**
	 * Icon ids 205 to 215 identify the floating and second-level menu items. Only 208 is shared,
	 * by both sell entries.
	 */
	public final static int FLOAT_STATE_STR_ADDSPEED_ICON = 207;

	/** 布阵 浮动项名 ***/
	public final static String FLOAT_STATE_STR_BUZHEN = "布阵";
	public final static int FLOAT_STATE_STR_BUZHEN_ICON = 205;

	/** 查看 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_SEE = "查看";

	/** 派遣 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_PAIQIAN = "派遣";

	/** 卖出 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_SELL = "卖出";

	/** 卖出 卖出 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_SELLSELL = "卖出";

	/** 生产 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_PRODUCTION = "生产";

	/** 升级 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_UPDATE = "升级";

	/** 研发 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_SEARCH = "研发";

	/** 招募 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_ZHAOMU = "招募";

	/** 抽奖 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_CHOUJIANG = "抽奖";

	/** 移动 二级浮动项名 ***/
	public final static String FLOAT_STATE_STR_MOVE = "移动";

	/** 查看 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_SEE_ICON = 206;

	/** 派遣 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_PAIQIAN_ICON = 209;

	/** 卖出 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_SELL_ICON = 208;

	/** 卖出 卖出 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_SELLSELL_ICON = 208;

	/** 生产 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_PRODUCTION_ICON = 211;

	/** 升级 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_UPDATE_ICON = 210;

	/** 研发 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_SEARCH_ICON = 212;

	/** 招募 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_ZHAOMU_ICON = 213;

	/** 抽奖 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_CHOUJIANG_ICON = 214;

	/** 移动 二级浮动项图标 ***/
	public final static int FLOAT_STATE_STR_MOVE_ICON = 215;

	/** 邮件类型:系统 ***/
	public final static byte EMAIL_TYPE_SYSTEM = 1;

	/** 邮件类型:玩家 ***/
	public final static byte EMAIL_TYPE_PLAYER = 2;
	
}

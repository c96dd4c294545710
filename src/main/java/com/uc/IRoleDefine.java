/*
 * Shared integer codes for role actions, states, body-part slots, equipment slots and equipment
 * kinds, plus the sprite name of each body part. The two static tables and the name list are
 * indexed by the HERO_ part codes, so those codes, tables and list must keep the same order.
 */
package com.uc;

/**
 * Every field here is implicitly public static final, so an implementing class can use these codes
 * unqualified.
 */
public interface IRoleDefine {
	//动作定义
	public static byte ACTION_WAITING = 0;//站立
	public static byte ACTION_RELAXATION = 1;//殇心
	public static byte ACTION_WALK = 2;//走路
	public static byte ACTION_ATTACK = 3;//攻击
	public static byte ACTION_ATTACK2 = 4;//攻击2
	public static byte ACTION_SKILL = 5;//技能
	public static byte ACTION_DEAD = 6;//死亡
	public static byte ACTION_BIT = 7;//被击
	public static byte ACTION_COUNT = 8;//动作总数
	//其他定义
	public static int ROLE_UNVALID_ID = -1;//无效id
	public static int ROLE_PERSENT_SPEED_NORMAL = 1000;//标准速度
	public static int ROLE_PERSENT_SPEED_FASTER = 1500;//标准的1.5倍
	public static byte ROLE_PARTS_SYNC_NONE = 0;//散件同步油动作
	public static byte ROLE_PARTS_SYNC_FORCE = 1;//强制同步动作
	public static byte ROLE_DEFAUNT_ANI_SPEED_FASTER = 2;//默认动作速度快
	public static byte ROLE_DEFAUNT_ANI_SPEED_FASTEST = 1;//默认动作速度最快
	public static int ROLE_PARTS_NULL = -1;
	public static int ROLE_PARTS_NULL_2 = 0;
	//资源定义
	public static int ROLE_PARTS_RES_PNG = 0;//图片资源
	public static int ROLE_PARTS_RES_ANU = 1;//动画资源
	public static int ROLE_PARTS_RES_COUNT = 2;//资源类型
		
	//状态定义
	public static byte ROLE_TOTLE_STATE = 7;
	public static byte ROLE_STAND_STATE = 0;//站立
	public static byte ROLE_RELAXATION_STATE = 1;//休闲
	public static byte ROLE_MVOE_STATE = 2;//移动
	public static byte ROLE_FIGHT_STATE = 3;
	public static byte ROLE_SKILL_STATE = 4;
	public static byte ROLE_DEAD_STATE = 5;
	public static byte ROLE_BIT_STATE = 6;
	
	//英雄定义
	public static byte HERO_COAT = 0;
	public static byte HERO_WEAPON = 4+HERO_COAT;
	public static byte HERO_LEG = 6+HERO_COAT;
	public static byte HERO_HEAD = 3+HERO_COAT;
	public static byte HERO_DONWHAND = 1+HERO_COAT;
	public static byte HERO_UPHAND = 5+HERO_COAT;
	public static byte HERO_CHEST = 2+HERO_COAT;
	public static byte HERO_COUNT = 7+HERO_COAT;//部位总数
	
	//装备定义
	public static byte EQUIP_HELMET = 0;
	public static byte EQUIP_CHEST = 1+EQUIP_HELMET;
	public static byte EQUIP_GLOVES = 2+EQUIP_HELMET;
	public static byte EQUIP_PANTS = 3+EQUIP_HELMET;
	public static byte EQUIP_CLOAK = 4+EQUIP_HELMET;
	public static byte EQUIP_RING = 5+EQUIP_HELMET;
	public static byte EQUIP_NECKLACE = 6+EQUIP_HELMET;
	public static byte EQUIP_WEAPON = 7+EQUIP_HELMET;
	public static byte EQUIP_COUNT = 8+EQUIP_HELMET;//部位总数
	//角色定义
	public static byte HEAD = 1;
	public static byte HAND = 2;
	public static byte BOSOM = 3;
	public static byte FOOT = 4;
	public static byte BACK = 5;
	public static byte RING = 6;
	public static byte NECKLACE = 7;
	public static byte WEAPON = 8;
	public static byte GEM = 9;

	//角色默认部位
	public static byte[] HERO_DEFUALT_PARTS = initHeroDefaultParts();
	/**
	 * Builds HERO_COUNT - 1 = 6 entries, one for each part code 0 to 5, giving each slot its
	 * default kind. HERO_COAT gets BOSOM (3), HERO_DONWHAND gets HAND (2), HERO_CHEST gets BACK
	 * (5), HERO_HEAD gets HEAD (1), HERO_UPHAND gets FOOT (4) and HERO_WEAPON gets 0.
	 */
	static byte[] initHeroDefaultParts(){
		byte[] var = new byte[HERO_COUNT - 1];
		var[HERO_COAT] = BOSOM;
		var[HERO_DONWHAND] = HAND;
		var[HERO_CHEST] = BACK;
		var[HERO_HEAD] = HEAD;
		var[HERO_UPHAND] = FOOT;
		var[HERO_WEAPON] = 0;
		return var;
	};
	
	//角色层次定义
	public static byte[] ROLE_LAYER_TABLE = initRoleLayerTable();
	 /**
	  * Identity table of six entries: each part code 0 to 5 maps to itself, so the layer order
	  * equals the part-code order.
	  */
	 static byte[] initRoleLayerTable(){
		byte[] var = new byte[HERO_COUNT - 1];
		var[HERO_COAT] = HERO_COAT;
		var[HERO_DONWHAND] = HERO_DONWHAND;
		var[HERO_UPHAND] = HERO_UPHAND;
		var[HERO_HEAD] = HERO_HEAD;
		var[HERO_WEAPON] = HERO_WEAPON;
		var[HERO_CHEST] = HERO_CHEST;
		return var;
	};	
	//角色精灵名字字符串列表
	public static String STRING_SPRITE_HERO = "hero";//主Word精灵名字
	public static String STRING_SPRITE_ROLE_COAT = "coat";//衣服
	public static String  STRING_SPRITE_ROLE_HEAD = "head";//头
	public static String STRING_SPRITE_ROLE_DOWNHAND = "downhand";//下手
	public static String  STRING_SPRITE_ROLE_UPHAND = "uphand";//上手
	public static String  STRING_SPRITE_ROLE_CHEST = "chest";//身子
	public static String STRING_SPRITE_ROLE_WEAPON = "weapon";//武器
	public static String  STRING_SPRITE_ROLE_LEG = "leg";//腿
	
 	/**
 	 * Ordered to match the HERO_ codes, so entry 3 (HERO_HEAD) is "head" and entry 6 (HERO_LEG) is
 	 * "leg".
 	 */
 	String[] STRING_SPRITE_ROLE_LIST = {
 			STRING_SPRITE_ROLE_COAT,
 			STRING_SPRITE_ROLE_DOWNHAND,
 			STRING_SPRITE_ROLE_CHEST,
 			STRING_SPRITE_ROLE_HEAD,
 			STRING_SPRITE_ROLE_WEAPON,
 			STRING_SPRITE_ROLE_UPHAND,
 			STRING_SPRITE_ROLE_LEG,
 	};		

}

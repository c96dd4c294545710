/*
 * Shared constant codes for roles: locations, state codes, action codes, building frame and action
 * codes, body-part ids with their draw order, equipment slots, body-slot codes and a default part
 * table built when the interface is initialized. Hero implements it to use these names
 * unqualified.
 */
package com.uc.game.object.role;

public interface IRoleDefineOld {
	int ROLE_LOCATIONl_MAJOR = 0;// 主将
	int ROLE_LOCATIONl_VICE = 1;// 副将
	int ROLE_LOCATIONl_FIGHT = 2;// 战斗人员
	// 角色状态
	// 英雄动作偏移量
	byte ROLE_STAND_STATE = 0;
	byte ROLE_RELAXATION_STATE = 1;
	byte ROLE_MVOE_STATE = 2;
	byte ROLE_FIGHT_STATE = 3;
	byte ROLE_SKILL_STATE = 4;
	byte ROLE_DEAD_STATE = 5;
	byte ROLE_BIT_STATE=6;
	/**
	 * Count of state codes; the states run from 0 to 6.
	 */
	byte ROLE_TOTLE_STATE = 7;



	
    byte ROLE_DEFAUNT_ANI_SPEED_FASTEST = 1;
    byte ROLE_DEFAUNT_ANI_SPEED_FASTER = 2;

	/**
	 * Both values mark a missing png or anu id; Hero loads a sprite only when neither id equals -1
	 * or 0.
	 */
	int ROLE_PARTS_NULL = -1;

	int ROLE_PARTS_NULL_2 = 0;
	/**
	 * Indices into a {png, anu} pair; ROLE_PARTS_RES_COUNT is the pair's length.
	 */
	int ROLE_PARTS_RES_ANU = 1;
	int ROLE_PARTS_RES_PNG = 0;
	int ROLE_PARTS_RES_COUNT = 2;
	//动画同步类型
	byte ROLE_PARTS_SYNC_NONE = 0;
	byte ROLE_PARTS_SYNC_FORCE = 1;
	int ROLE_UNVALID_ID = -1;
	// AI动作类型
	byte ACTION_WAITING = 0;
	byte ACTION_RELAXATION = 1;
	byte ACTION_WALK = 2;
	byte ACTION_ATTACK = 3;
	byte ACTION_ATTACK2 = 4;
	byte ACTION_SKILL = 5;
	byte ACTION_DEAD = 6;
	byte ACTION_BIT = 7;
	

	/**
	 * Stride of Hero's animation index, action + direction * ACTION_COUNT, which gives each
	 * direction eight consecutive animations.
	 */
	byte ACTION_COUNT = 8;

	//建筑
	int BUILDING_UNVALID_ID = -1;
	byte BUILD_FRAM_STAND = 0;
	byte BUILD_FRAM_LITTLE_DAMAGED = 1;
	byte BUILD_FRAM_MIDDLET_DAMAGED = 2;
	byte BUILD_FRAM_HEIGHT_DAMAGED = 3;
	byte BUILD_FRAM_DEAD = 4;
	byte BUILD_FRAM_UPGRADE_ING = 5;
	byte BUILD_FRAM_UPGRADE_DONE = 6;
	/**
	 * The first two upgrade frames share values 5 and 6 with BUILD_FRAM_UPGRADE_ING and
	 * BUILD_FRAM_UPGRADE_DONE.
	 */
	byte BUILD_FRAM_UPGRADE1 = 5;
	byte BUILD_FRAM_UPGRADE2 = 6;
	byte BUILD_FRAM_UPGRADE3 = 7;
	byte BUILD_FRAM_UPGRADE4 = 8;
	byte BUILD_FRAM_UPGRADE5 = 9;
	byte BUILD_FRAM_UPGRADE6 = 10;
	byte BUILD_FRAM_UPGRADE7 = 11;
	byte BUILD_FRAM_UPGRADE8 = 12;
	byte BUILD_FRAM_UPGRADE9 = 13;
	byte BUILD_FRAM_UPGRADE10 = 14;
	byte BUILD_FRAM_UPGRADE11 = 15;

	byte BUILD_FRAM_SLAVE = 16;
	byte BUILD_FRAM_PRODUCTION = 17;
	byte BUILD_FRAM_DEVE = 18;
	byte BUILD_FRAM_COUNT = 19;

	byte BUILD_ACTION_COUNT = 7;
	byte BUILD_ACTION_STAND = 0;
	byte BUILD_ACTION_LITTLE_DAMAGED = 1;
	byte BUILD_ACTION_SLAVE = 2;
	byte BUILD_ACTION_PRODUCTION = 3;
	byte BUILD_ACTION_DEVE = 4;
	//角色人体部件
	byte HERO_HAIR = 0;//头发
	byte HERO_HEAD = 1;//头
	byte HERO_CHEST = 2;//胸
	byte HERO_DONWHAND = 4;//下手臂
	byte HERO_UPHAND = 3;//上手臂
	byte HERO_LEG = 5;//腿
	byte HERO_COAT = 6;//外套
	byte HERO_WEAPON = 7;//武器

	/**
	 * Upper bound for part ids; Hero rejects any id outside 0 to HERO_COUNT - 1.
	 */
	byte HERO_COUNT = 8;


	//角色身体部件刷深度表
	byte ROLE_LAYER_TABLE[] = new byte[]{HERO_COAT, HERO_DONWHAND, HERO_CHEST,
			HERO_HEAD, HERO_WEAPON, HERO_UPHAND,};

	//默认部件表
	byte HERO_DEFUALT_PARTS[] = createHeroDefaultParts();



	int ROLE_PERSENT_SPEED_FASTER = 1500;
	int ROLE_PERSENT_SPEED_NORMAL = 1000;

	byte EQUIP_HELMET = 0;//头盔
	byte EQUIP_CHEST = 1;//盔甲
	byte EQUIP_GLOVES = 2;//手套
	byte EQUIP_PANTS = 3;//裤子
	byte EQUIP_CLOAK = 4;//披风
	byte EQUIP_RING = 5;//戒指
	byte EQUIP_NECKLACE = 6;//项链
	byte EQUIP_WEAPON = 7;//武器
	byte EQUIP_COUNT = 8;

	byte HEAD = 1;//头
	byte HAND = 2;//上肢
	byte BOSOM = 3;//胸部
	byte FOOT = 4;//下肢
	byte BACK = 5;//背部
	byte RING = 6;//戒指
	byte NECKLACE = 7;//项链
	byte WEAPON = 8;//武器
	byte GEM = 9;//宝石

	static byte[] createHeroDefaultParts() {
		// Seven entries indexed by EQUIP_* slot and holding body-slot codes. Slots 1 to 6 get
		// HEAD, HAND, BOSOM, FOOT, RING and NECKLACE, and slot 0 keeps the default 0, giving {0,
		// 1, 2, 3, 4, 6, 7}; BACK (5) never appears.
		byte parts[] = new byte[EQUIP_COUNT - 1];
		parts[EQUIP_CHEST] = HEAD;
		parts[EQUIP_GLOVES] = HAND;
		parts[EQUIP_PANTS] = BOSOM;
		parts[EQUIP_CLOAK] = FOOT;
		parts[EQUIP_RING] = RING;
		parts[EQUIP_NECKLACE] = NECKLACE;
		return parts;
	}
}

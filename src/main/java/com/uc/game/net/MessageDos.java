/*
 * Defines the byte codes of the client's network protocol and routes each incoming packet to the
 * module handler that reads it. Module ids and per-module command codes come from running byte
 * counters in declaration order, so each value is fixed by its position in the file.
 * messageAnalytical reads the leading module byte from a DataInputStream, hands the same stream to
 * that module's singleton to read the rest, and then clears the Windows loading state. startNet
 * marks the network as started and configures NetManager's connection, and sendHeart builds and
 * submits a heartbeat through NetManager.
 */
package com.uc.game.net;

import com.uc.game.tool.DebugLog;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * All members are static; the constants are computed once at class initialization, in textual
 * order, from the private counter declared just before each group.
 */
public class MessageDos {

	/**
	 * Set to true by startNet and never cleared in this class; it is public and mutable, so other
	 * code can read or change it directly.
	 */
	public static boolean blnStartNet = false;

	/**
	 * Running counter for module ids. Each packetIdCounter++ hands out the current value and then
	 * increments, so the constants below receive 0 through 14 in the order they are declared, and
	 * the counter ends at 15.
	 */
	private static byte packetIdCounter = 0;

	/**
	 * message_login gets 0. Reordering or inserting a line in this block shifts every id after it,
	 * and messageAnalytical compares incoming bytes against these values, so the order must match
	 * what the peer sends.
	 */
	public static final byte message_login = packetIdCounter++;
	public static final byte message_hero = packetIdCounter++;
	public static final byte message_soldier = packetIdCounter++;
	public static final byte message_building = packetIdCounter++;
	public static final byte message_skill = packetIdCounter++;
	public static final byte message_combat = packetIdCounter++;
	public static final byte message_system = packetIdCounter++;
	public static final byte message_task = packetIdCounter++;
	public static final byte message_item = packetIdCounter++;
	/**
	 * message_map is 9; messageAnalytical consumes this id byte but reads nothing more for it.
	 */
	public static final byte message_map = packetIdCounter++;
	public static final byte message_social = packetIdCounter++;
	public static final byte message_dungeon = packetIdCounter++;
	public static final byte message_email = packetIdCounter++;
	public static final byte message_mall = packetIdCounter++;
	/**
	 * message_gm is 14, the last id; the byte counter would only wrap past 127, far beyond the 15
	 * ids used.
	 */
	public static final byte message_gm = packetIdCounter++;

	/**
	 * Each command group has its own counter starting at 0, so command codes are unique only
	 * within their module: CSPT_LOGIN_LOGINAUTO and CSPT_HERO_RECRUITNEEDDICT are both 0. A
	 * command byte is meaningful only together with the module id that precedes it. Login codes
	 * run from 0 to 4.
	 */
	private static byte csptLoginCounter = 0;
	/*----------------------login----------------*/
	/** 自动登录 */
	public static final byte CSPT_LOGIN_LOGINAUTO = csptLoginCounter++;
	/** 登录 */
	public static final byte CSPT_LOGIN_LOGIN = csptLoginCounter++;
	/** 更改用户名与昵称 */
	public static final byte CSPT_LOGIN_CHANGEINFO = csptLoginCounter++;
	/** 更改密码*/
	public static final byte CSPT_LOGIN_CHANGPASSWORD = csptLoginCounter++;
	/** 资源下载检查*/
	public static final byte CSPT_LOGIN_CLIENTDOWNLOADCHECK = csptLoginCounter++;
	
	/**
	 * Hero codes run from 0 to 8; CSPT_HERO_PROPERTYADDDICT, declared last, gets 8.
	 */
	private static byte csptHeroCounter = 0;
	/*----------HERO--------------------------*/
	/** 英雄招募需求字典 */
	public static final byte CSPT_HERO_RECRUITNEEDDICT = csptHeroCounter++;
	/** 待招募名单 */
	public static final byte CSPT_HERO_RECRUITLIST = csptHeroCounter++;
	/**英雄生成时的初始化信息*/
	public static final byte CSPT_HERO_HEROINITIALINFO = csptHeroCounter++;
	/** 英雄信息*/
	public static final byte CSPT_HERO_INFO = csptHeroCounter++;
	/** 英雄 招募 */
	public static final byte CSPT_HERO_RECRUIT = csptHeroCounter++;
	/** 英雄 复活 */
	public static final byte CSPT_HERO_REVIVE = csptHeroCounter++;
	/** 英雄 升级 */
	public static final byte CSPT_HERO_UPGRADE = csptHeroCounter++;
	/** 英雄加点 */
	public static final byte CSPT_HERO_ADDPROPERTY  = csptHeroCounter++;
	/** 玩家属性分配字典 */
	public static final byte CSPT_HERO_PROPERTYADDDICT = csptHeroCounter++;
	
	/**
	 * Soldier codes run from 0 to 2.
	 */
	private static byte csptSoldierCounter = 0;
	/*----------SOLDIER-----------------------*/
	/** 查询所有兵种详情 */
	public static final byte CSPT_SOLDIER_INQUIRE_ALL_SOLDIERS = csptSoldierCounter++;
	/** 兵种信息表 */
	public static final byte CSPT_SOLDIER_SOLDIER_INFO_LIST = csptSoldierCounter++;
	/** 所有兵种表（带升级和相关描述） */
	public static final byte CSPT_SOLDIER_ALL_SOLDIERS_LIST = csptSoldierCounter++;
	
	/**
	 * Building codes run from 0 to 18 in declaration order; for example, CSPT_BUILDING_SELL is the
	 * tenth constant and so gets 9.
	 */
	private static byte csptBuildingCounter = 0;
	/*-----------Building-----------------------*/
	/** 查询所有建筑信息 */
	public static final byte CSPT_BUILDING_INQUIRE_ALL_BUILDINGS = csptBuildingCounter++;
	/** 创建建筑*/
	public static final byte CSPT_BUILDING_CREATE = csptBuildingCounter++;
	/** 查询建筑的所有详情信息*/
	public static final byte CSPT_BUILDING_INQUIRE_LEVEL_DETAILS = csptBuildingCounter++;
	/** 移动建筑 */
	public static final byte CSPT_BUILDING_MOVE = csptBuildingCounter++;
	/** 建筑升级 */
	public static final byte CSPT_BUILDING_UPGRADE = csptBuildingCounter++;
	/** 生产资源*/
	public static final byte CSPT_BUILDING_PRODUCE = csptBuildingCounter++;
	/** 收获资源建筑*/
	public static final byte CSPT_BUILDING_HARVEST = csptBuildingCounter++;
	/** 建筑招兵*/
	public static final byte CSPT_BUILDING_RECRUIT = csptBuildingCounter++;
	/** 加速 */
	public static final byte CSPT_BUILDING_SPEEDUP = csptBuildingCounter++;
	/** 摧毁建筑（出售建筑） */
	public static final byte CSPT_BUILDING_SELL = csptBuildingCounter++;
	/** 查询可建造建筑及数量 */
	public static final byte CSPT_BUILDING_INQUIRE_CANBUILD_BUILDINGS  = csptBuildingCounter++;
	/** 抽彩 */
	public static final byte CSPT_BUILDING_RAFFLE = csptBuildingCounter++;
	/** 发放触发此建筑的领取奖励之的奖品 */
	public static final byte CSPT_BUILDING_FULFILL_AWARD = csptBuildingCounter++;
	/** 城主府信息*/
	public static final byte CSPT_BUILDING_MAIN_BUILDING_INFO = csptBuildingCounter++;
	/**建筑最多占领/协守军队信息 */
	public static final byte CSPT_BUILDING_BUILDING_TOPCPUED_INFO = csptBuildingCounter++;
	/**占领/协守建筑 */
	public static final byte CSPT_BUILDING_BUILDING_SLAVE = csptBuildingCounter++;
	/**查询主建筑在每一页的情况 */
	public static final byte CSPT_BUILDING_MAINBUILDING_PAGE = csptBuildingCounter++;
	/**维修/修理建筑 */
	public static final byte CSPT_BUILDING_REPAIR = csptBuildingCounter++;
	/**维修好友建筑 */
	public static final byte CSPT_BUILDING_REPAIR_FRIEND = csptBuildingCounter++;
	
	/**
	 * Skill codes run from 0 to 6.
	 */
	private static byte csptSkillCounter = 0;
	/*-------------SKILL----------------------------*/
	/** 查询技能详情 */
	public static final byte CSPT_SKILL_DETAIL = csptSkillCounter++;
	/** 查询效果详情 */
	public static final byte CSPT_SKILL_EFFECT_DETAIL = csptSkillCounter++;
	/** 学习获得技能 */
	public static final byte CSPT_SKILL_ADD_SKILL = csptSkillCounter++;
	/** 出售技能 */
	public static final byte CSPT_SKILL_SELL_SKILL = csptSkillCounter++;
	/** 技能充能 */
	public static final byte CSPT_SKILL_CHARGE = csptSkillCounter++;
	/** 查看将领背包*/
	public static final byte CSPT_SKILL_HERO_SKILL_BAG = csptSkillCounter++;
	/** 更换将领技能 */
	public static final byte CSPT_SKILL_CHANGE_USED_SKILL = csptSkillCounter++;
	
	/**
	 * Combat is the largest group, with 30 codes from 0 to 29: CSPT_COMBAT_ATTACKCITY is 10 and
	 * CSPT_COMBAT_TASKEND is 29. Inserting a constant anywhere in the middle renumbers every later
	 * combat code.
	 */
	private static byte csptCombatCounter = 0;
	/*-----------------COMBAT---------------*/
	/** 驻防 */
	public static final byte CSPT_COMBAT_DEFENDFORMATION = csptCombatCounter++;
	/** 军队的驻防状态信息 */
	public static final byte CSPT_COMBAT_DEFENDFORMATIONINFO = csptCombatCounter++;
	/** 军队里部分成员的资料，需要指定索引和军队 */
	public static final byte CSPT_COMBAT_DEFENDFORMATIONDETAIL = csptCombatCounter++;
	/** 军队信息的删除 */
	public static final byte CSPT_COMBAT_DEFENDFORMATIONREMOVE  = csptCombatCounter++;  
	/** 正在支援某城的军队信息 */
	public static final byte CSPT_COMBAT_HELPFORMATIONINFO = csptCombatCounter++;
	/** 支援 */
	public static final byte CSPT_COMBAT_HELPDEFENDFORMATION = csptCombatCounter++;
	/** 军队支援信息的删除*/
	public static final byte CSPT_COMBAT_HELPFORMATIONREMOVE = csptCombatCounter++;
	/** 攻城前对目标建筑及其信息的查看 */
	public static final byte CSPT_COMBAT_ATTACKCITYINFO = csptCombatCounter++;
	/** 攻城前对目标协守军队信息的查看 */
	public static final byte CSPT_COMBAT_HELPATTACKCITYINFODETAIL = csptCombatCounter++;
	/** 攻城中的刷新 */
	public static final byte CSPT_COMBAT_REFRESHATTACKPLAYER = csptCombatCounter++;
	/** 攻城战 */
	public static final byte CSPT_COMBAT_ATTACKCITY = csptCombatCounter++;
	/** 尝试其他协助 */
	public static final byte CSPT_COMBAT_TRYANOTHERHELP = csptCombatCounter++;
	/** 攻城等待期取消自己的军队 */
	public static final byte CSPT_COMBAT_CANCELATTACKCITY =csptCombatCounter++;
	/** 攻城计时开始 */
	public static final byte CSPT_COMBAT_BEGINATTACKCITY = csptCombatCounter++;
	/** 针对攻城目标的协助军队信息的删除通知 */
	public static final byte CSPT_COMBAT_HELPATTACKCITYINFOREMOVE = csptCombatCounter++;
	/** 针对攻城目标的协助军队信息的通知 */
	public static final byte CSPT_COMBAT_HELPATTACKCITYINFO  = csptCombatCounter++;
	/** 攻城时友军等待协助的实时队列通知 */
	public static final byte CSPT_COMBAT_WAITHELPATTACKCITY = csptCombatCounter++;
	/** 攻城时进行协助的命令 */
	public static final byte CSPT_COMBAT_HELPATTACKCITY = csptCombatCounter++;
	/** 攻城时取消协助的命令 */
	public static final byte CSPT_COMBAT_CANCELHELPATTACKCITY = csptCombatCounter++;
	/** 攻城时攻城军队信息的删除通知 */
	public static final byte CSPT_COMBAT_ATTACKCITYINFOREMOVE = csptCombatCounter++;
	/** 即将被攻击的通知 */
	public static final byte CSPT_COMBAT_SOONBEATTACKED = csptCombatCounter++;
	/** 攻城战结果 */
	public static final byte CSPT_COMBAT_ATTACKCITYRESULT = csptCombatCounter++;
	/** 给指定撤退军队指定驻留地 */
	public static final byte CSPT_COMBAT_RESCUE = csptCombatCounter++;
	/** 获得挑战信息 */
	public static final byte CSPT_COMBAT_ARENAINFO = csptCombatCounter++;
	/** 刷新挑战对手 */
	public static final byte CSPT_COMBAT_REFRESHARENAPLAYER = csptCombatCounter++;
	/** 发起竞技场挑战 */
	public static final byte CSPT_COMBAT_ARENABEGIN = csptCombatCounter++;
	/** 竞技场战结果 */
	public static final byte CSPT_COMBAT_ARENAEND = csptCombatCounter++;
	/** 放弃竞技场 */
	public static final byte CSPT_COMBAT_ARENAGIVEUP = csptCombatCounter++;
	/** 开始讨伐 */
	public static final byte CSPT_COMBAT_TASKBEGIN = csptCombatCounter++;
	/** 任务讨伐伤亡报告 */
	public static final byte CSPT_COMBAT_TASKEND = csptCombatCounter++;
	
	/**
	 * System codes run from 0 to 3, with CSPT_SYSTEM_SESSIONID first at 0.
	 */
	private static byte csptSystemCounter = 0;
	/*-----------------system------------*/
	/** 初始获得sessionid */
	public static final byte CSPT_SYSTEM_SESSIONID = csptSystemCounter++;
	/**通讯测试，无实际意义 */
	public static final byte CSPT_SYSTEM_COMMUNICATIONTEST = csptSystemCounter++;
	/**游戏内系统提示 */
	public static final byte CSPT_SYSTEM_TIPS  = csptSystemCounter++;
	/** 单个tip*/
	public static final byte CSPT_SYSTEM_TIP = csptSystemCounter++;
	
	/**
	 * Task codes run from 0 to 6.
	 */
	private static byte csptTaskCounter = 0;
	/*-----------------task-----------------*/
	/** 可获得任务情况列表 */
	public static final byte CSPT_TASK_CAN_ACCEPT_TASKS_LIST = csptTaskCounter++;
	/** 指定任务组的指定任务信息 */
	public static final byte CSPT_TASK_TASK_INFO = csptTaskCounter++;
	/** 领取某任务的奖励或完成任务 */
	public static final byte CSPT_TASK_TASK_FINISHED = csptTaskCounter++;
	/** 更改任务状态 */
	public static final byte CSPT_TASK_CHANGE_TASK_STATUS=csptTaskCounter++;
	/** 任务对应兵力的实时阵型指定 */
	public static final byte CSPT_TASK_TASK_FORMATIONID_INFO = csptTaskCounter++;
	/** 每日任务表 */
	public static final byte CSPT_TASK_CAN_ACCEPT_DAY_TASKS_LIST = csptTaskCounter++;
	/** 每日任务完成 */
	public static final byte CSPT_TASK_DAY_TASK_FINISHED = csptTaskCounter++;
	
	/**
	 * Item codes run from 0 to 9.
	 */
	private static byte csptItemCounter = 0;
	/*---------------item-------------------------*/
	/** 物品信息列表 */
	public static final byte CSPT_ITEM_ITEM_INFO_LIST = csptItemCounter++;
	/** 查询物品的详细信息 */
	public static final byte CSPT_ITEM_GET_ITEM_ID_INFO = csptItemCounter++;
	/** 获取道具背包道具列表 */
	public static final byte CSPT_ITEM_GET_BACKPACK_ITEM_LIST = csptItemCounter++;
	/** 得到可装备道具列表 */
	public static final byte CSPT_ITEM_GET_BACKPACK_ISEQUIP_ITEM_LIST = csptItemCounter++;
	/** 装备某件道具*/
	public static final byte CSPT_ITEM_EQUIP_ITEM = csptItemCounter++;
	/** 卸下道具 */
	public static final byte CSPT_ITEM_DISBOARD_ITEM  = csptItemCounter++;
	/** 宝石镶嵌 */
	public static final byte CSPT_ITEM_INSERT_ITEM = csptItemCounter++;
	/** 时间到，更新新物品 */
	public static final byte CSPT_ITEM_TIME_IS_UP = csptItemCounter++;
	/** 出售物品 */
	public static final byte CSPT_ITEM_SELL_ITEM = csptItemCounter++;
	/** 修复物品 */
	public static final byte CSPT_ITEM_REPAIR_ITEM = csptItemCounter++; 

	/**
	 * Map codes run from 0 to 2, even though messageAnalytical does not pass incoming map messages
	 * to any handler.
	 */
	private static byte csptMapCounter = 0;
	/*-----------------------MAP------------------*/
	/** 得到地图信息*/
	public static final byte CSPT_MAP_MAP_INFO  = csptMapCounter++;
	/** 地图更新*/
	public static final byte CSPT_MAP_UPDATE_MAP  = csptMapCounter++;
	/** 查看世界地图*/
	public static final byte CSPT_MAP_WORLD_MAP = csptMapCounter++;
	
	/**
	 * Social codes run from 0 to 10.
	 */
	private static byte csptSocialCounter = 0;
	/*----------------------------SOCIAL-----------------------------*/
	/** 删除好友*/
	public static final byte CSPT_SOCIAL_DELETE_FRIEND  = csptSocialCounter++;
	/** 删除申请*/
	public static final byte CSPT_SOCIAL_DELETE_REQUEST  = csptSocialCounter++;
	/** 删除所有申请*/
	public static final byte CSPT_SOCIAL_DELETE_ALL_REQUESTS  = csptSocialCounter++;
	/** 好友列表*/
	public static final byte CSPT_SOCIAL_FRIENDS_LIST  = csptSocialCounter++;
	/** 申请列表*/
	public static final byte CSPT_SOCIAL_REQUEST_LIST  = csptSocialCounter++;
	/** 同意/拒绝加入好友*/
	public static final byte CSPT_SOCIAL_ADDFRIEND  = csptSocialCounter++;
	/** 向对方申请成为好友*/
	public static final byte CSPT_SOCIAL_REQUEST_TO_FRIEND  = csptSocialCounter++;
	/** 玩家列表*/
	public static final byte CSPT_SOCIAL_OTHER_PLAYERS_LIST  = csptSocialCounter++;
	/** 查找好友*/
	public static final byte CSPT_SOCIAL_LOOKUP_FRIEND  = csptSocialCounter++;
	/** 交互*/
	public static final byte CSPT_SOCIAL_INTERACT  = csptSocialCounter++;
	/** 英雄列表*/
	public static final byte CSPT_SOCIAL_HEROLIST  = csptSocialCounter++;
	
	/**
	 * Dungeon codes run from 0 to 4.
	 */
	private static byte csptDungeonCounter = 0;
	/*-----------------Dungeon-----------------*/
	/** 副本信息*/
	public static final byte CSPT_DUNGEON_DUNGEONINFO = csptDungeonCounter++;
	/** 关卡信息*/
	public static final byte CSPT_DUNGEON_CUSTOMINFO = csptDungeonCounter++;
    /** 更改关卡状态*/
    public static final byte CSPT_DUNGEON_CHANGECUSTOMSTATE = csptDungeonCounter++;
    /** 关卡详细信息*/
    public static final byte CSPT_DUNGEON_CUSTOMDETAILINFO = csptDungeonCounter++;
    /** 关卡结束*/
    public static final byte CSPT_DUNGEON_CUSTOMEND = csptDungeonCounter++;
	
	/**
	 * Email codes run from 0 to 5.
	 */
	private static byte csptEmailCounter = 0;
	/*------------------------EMAIL--------------------------------*/
	/** 邮件列表*/
	public static final byte CSPT_EMAIL_EMAIL_LIST  = csptEmailCounter++;
	/** 删除某些邮件*/
	public static final byte CSPT_EMAIL_DELETE_SOME_EMAIL  = csptEmailCounter++;
	/** 删除所有某类型邮件*/
	public static final byte CSPT_EMAIL_DELETE_ALL_SOME_TYPE_EMAIL  = csptEmailCounter++;
	/** 发送邮件*/
	public static final byte CSPT_EMAIL_SEND_EMAIL  = csptEmailCounter++;
	/** 收到邮件时的提示*/
	public static final byte CSPT_EMAIL_NEW_EMAIL  = csptEmailCounter++;
	/** 修改邮件状态*/
	public static final byte CSPT_EMAIL_CHANGE_EMAIL_STATUS  = csptEmailCounter++;
	
	/**
	 * Mall codes are 0 and 1.
	 */
	private static byte csptMallCounter = 0;
	/*-------------------------------Mall---------------------------------*/
	/** 商城列表*/
	public static final byte CSPT_MALL_MALL_LIST  = csptMallCounter++;
	/** 购买商品*/
	public static final byte CSPT_MALL_BUYMALLGOODS  = csptMallCounter++;
	
	/**
	 * The GM group has the single code 0.
	 */
	private static byte csptGmCounter = 0;
	/*-----------------------Gm---------*/
	/** 城市信息*/
	public static final byte CSPT_GM_CITYINFO  = csptGmCounter++;
	
	/**
	 * 数据包解析
	 * @param dis 数据输入流
	 */
	public static void messageAnalytical(DataInputStream dis) {
		// Initialized before the try so the catch block can log it; if the very first readByte
		// fails, the logged id is still 0, which is the same value as message_login.
		byte messageType = 0;
		try {
			// The first byte of a packet selects the module; the stream is left positioned just
			// after it, so each handler starts reading at the module's own data.
			messageType = dis.readByte();
			// An if chain is used because these ids are built from counters, not compile-time
			// constant expressions, so they cannot serve as switch case labels. An id outside 0 to
			// 14 matches no branch; only its one byte is read, and apart from clearing the loading
			// state nothing else happens.
			if (messageType == message_login) {
				// Each branch passes the same stream to a module singleton, and that handler reads
				// the remainder of the packet.
				NetLogin.getInstance().readStream(dis);
			} else if (messageType == message_hero) {
				NetHero.getInstance().readStream(dis);
			} else if (messageType == message_soldier) {
				NetSoldier.getInstance().readStream(dis);
			} else if (messageType == message_building) {
				NetBuilding.getInstance().readStream(dis);
			} else if (messageType == message_skill) {
				NetSkill.getInstance().readStream(dis);
			} else if (messageType == message_combat) {
				NetCombat.getInstance().readStream(dis);
			} else if (messageType == message_system) {
				NetSystem.getInstance().readStream(dis);
			} else if (messageType == message_task) {
				NetTask.getInstance().readStream(dis);
			} else if (messageType == message_item) {
				NetItem.getInstance().readStream(dis);
			} else if (messageType == message_map) {
				// 地图消息不处理
			} else if (messageType == message_social) {
				NetSocial.getInstance().readStream(dis);
			} else if (messageType == message_dungeon) {
				NetDungeon.getInstance().readStream(dis);
			} else if (messageType == message_email) {
				NetEmail.getInstance().readStream(dis);
			} else if (messageType == message_mall) {
				NetMall.getInstance().readStream(dis);
			} else if (messageType == message_gm) {
				NetGm.getInstance().readStream(dis);
			}
			// Reached after every branch, including the map id and unmatched ids, so the loading
			// state is cleared once for each parsed packet.
			Windows.getInstance().setNetLoad(false);
		} catch (IOException e) {
			// Logs the module id that was read, followed by the stack trace.
			DebugLog.ERROR.println("MessageID is id = " + messageType
					+ "analytical error!");
			e.printStackTrace();
			// Cleared here as well, so a packet whose body fails to read does not leave the
			// loading state set.
			Windows.getInstance().setNetLoad(false);
		}

	}

	
/**
 * 启动网络
 */
	public static void startNet() {
		// The flag is raised before any connection work, so it is already true even if a later
		// call in this method throws.
		blnStartNet = true;
		// The NetManager singleton is requested before NetParse is constructed, keeping that
		// order; the returned reference is not kept.
		NetManager.getInstance();
		// The new NetParse is not stored here, so its effect comes from its constructor.
		new NetParse();
		// Connection type 2 is set together with the address from Macro.getUrlLand, after NetParse
		// has been created.
		NetManager.getInstance().setConnectionType((byte) 2,
				Macro.getUrlLand());
	}
	/**
	 * 发送包心跳包
	 */
	public static void sendHeart() {
		// getDOS is called with the fixed value 5120 and then addPacket on the singleton, with
		// nothing written in between; these two calls make up the whole heartbeat and must stay in
		// this order.
		NetManager.getDOS((short) 5120);
		NetManager.getInstance().addPacket();
	}
}

/*
 * Holds client game data for the whole process in one lazily created instance. Its public fields
 * carry the player's own city, hero, packages, skills, tasks and mail, plus maps and lists for
 * other players' buildings, heroes, friends and fight reports and the role draw lists. Other
 * classes read and write these fields directly. Every collection field starts null, so readers
 * must check for null or run after whatever assigns it; only socialSelf and arenaSelf are built
 * with the instance.
 */
package com.uc.constant;

import android.graphics.Bitmap;

import com.uc.game.net.NetBuilding;
import com.uc.game.net.NetHero;
import com.uc.game.object.ArenaPlayer;
import com.uc.game.object.AssistDefendData;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.CityInformation;
import com.uc.game.object.DungeonObj;
import com.uc.game.object.EmailObj;
import com.uc.game.object.FightReport;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.PackageObject;
import com.uc.game.object.PackageSkill;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.SocialObj;
import com.uc.game.object.Task;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.Hero;
import com.uc.game.object.role.SuperRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Param {

	/**
	 * Private and assigned only in getInstance, so once created the same object is returned for
	 * the rest of the process.
	 */
	private static Param param;

	// /////////////////////////////////////////////////////////////////
	/* 主城列表数据 */
	public int RecruitArmCurNum = 0;

	/** 自身好友实体 ***/
	public SocialObj socialSelf = new SocialObj();

	/** 当前好友实体 ***/
	public SocialObj curSocialRole;

	/** 竞技场排名数据 ***/
	public List<ArenaPlayer> arenaPlayerList;

	/** 竞技场自身数据 ***/
	public ArenaPlayer arenaSelf = new ArenaPlayer();

	/** 抢夺实体 ***/
	public List<SocialObj> attackPlayerList;

	/** 主城城墙页面信息 ***/
	public List<NetBuilding.UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE> majorCityPageTab;

	/** 角色城市信息 ***/
	public CityInformation majorCityInformation;

	/** 副城信息 ***/
	public CityInformation viceCityInformation;

	/**
	 * 玩家自已武将 加入英雄信息
	 ********************/
	public Hero hero;

	/** 副本信息 ***/
	public Map<Integer, DungeonObj> dungeonMap;

	/***** 商城技能 ***/
	public Map<Integer, PackageObject> mallSkillMap = null;

	/******* 商城装备 *******/
	public Map<Integer, PackageObject> mallEquipMap = null;

	/******* 商城金币 *******/
	public Map<Integer, PackageObject> mallCoinMap = null;
	/***************************
	 * 加入非自身角色信息
	 ****************************************/

	/**
	 * 加入所有角色建筑 key 表示所有地图建筑id
	 */
	public HashMap<Integer, Building> hsRoleBuilding;

	/**
	 * 加入所有角色英雄信息 key 表示所有英雄id
	 */
	public HashMap<Integer, Hero> hsRoleHero;

	/**
	 * 每帧需要刷新的建筑和人物信息列表
	 */
	public ArrayList<Building> alChooseList;

	/**
	 * 地图上显示 角色和建筑列表
	 */
	public ArrayList<SuperRole> alRoleDrawList;

	/**
	 * 好友建筑列表
	 */
	public HashMap<Integer, Building> friendsBuildingMap;

	/**
	 * 可以进攻的角色列表
	 */
	public Map<Integer, FightReport> attackTargetPlayerMap;

	/**
	 * 可以进攻的角色列表(胜利后)
	 */
	public Map<Integer, FightReport> attackTargetPlayerWinMap;

	/**
	 * 城池信息
	 */
	public CityInformation friendsCityInformation;

	/**
	 * 图片缓存列表
	 */
	public HashMap<Integer, Bitmap> hashmapBitmap;

	/**
	 * 敌人自身布阵阵型
	 */
	public List<MatrixFormation> enemyFormationMatrix;
	/**
	 * 包裹
	 */
	public HashMap<Integer, PackageObject> hsPackageTable;
	/**
	 * 物品
	 */
	public HashMap<Integer, PackageObject> hsGoodsTable;

	/**
	 * 战将招募所需资源
	 */
	public List<NetHero.UST_RECRUITLIST_HERO_RECRUITNEEDDICT> heroRecruitResList;

	/**
	 * 好友中被攻击者队列
	 */
	public Map<Integer, FightReport> beAttackMap;

	/**
	 * 好友实体
	 */
	public Map<Integer, SocialObj> friendsAllMap;

	/**
	 * 西游记好友
	 */
	public ArrayList<SocialObj> friendsSocialAllMap;

	/**
	 * 西游记好友掠夺
	 */
	public Map<Integer, FightReport> tempReportMap = null;

	/**
	 * A boolean field, false until some code sets it.
	 */
	public boolean canMove;
	/**
	 * Holds a single Building rather than a collection, and stays null until assigned.
	 */
	public Building buildingList;
	/**
	 * 每帧需要刷新的建筑和人物信息列表信息(友军)
	 */
	public ArrayList<SuperRole> friendsRoleDrawList;

	// ///////////////////////////////////////////////////
	/**
	 * 玩家包裹中技能的集
	 */
	public HashMap<Integer, PackageSkill> hsPackageSkill;

	/**
	 * 记录包裹里被装备的技能
	 */
	public HashMap<Integer, PackageSkill> hsEquipSkill;
	/**
	 * 记录所有可装备的各个类型装备
	 */
	public HashMap<Integer, PackageObject> hsEuipUPTable;

	/**
	 * Null until assigned, like every map here; callers must not call get() on it before then.
	 */
	public HashMap<Integer, SkillConfig> skillConfigs;

	public List<MatrixFormation> defendFormationMatrix;

	/**
	 * One of four AssistDefendData lists, for external and internal assist and defend. Each list
	 * is filled separately and is null until assigned.
	 */
	public List<AssistDefendData> hsExternalAssistList;

	public List<AssistDefendData> hsExternalDefendList;

	public List<AssistDefendData> hsInternalAssistList;

	public List<AssistDefendData> hsInternalDefendList;
	/**
	 * 邮件
	 */
	public Map<Integer, EmailObj> emailSystemMap;
	/**
	 * Kept separate from emailSystemMap, so lookups go to the map for the matching mail type.
	 */
	public Map<Integer, EmailObj> emailPlayerMap;

	/**
	 * 守卫信息
	 */
	public Map<Integer, Integer> wardenSlaveMap;
	/** 副本掠夺 *****/
	public Map<Integer, AttackCityResult> attackResultMap = null;

	/** 存放显示本级别的人物单位 **/
	public HashMap<Integer, Hero> showHeroList;

	public List<MatrixFormation> formationData = null;

	/**
	 * Each entry is an int array whose layout is set by the code that fills it.
	 */
	public List<int[]> addPropertyDict = null;

	/* 存放图鉴提示状态 */
	public Map<Integer, Integer> tipsCont;

	/** 城主任务 **/
	public Vector<Task> vTaskDictionary;
	
	/** 通缉任务 **/
	public Vector<Task> vWantedTaskDictionary;
	
	/*** 每个类型的任务 ***/
	public ArrayList<Task> vTaskEveryTask;

	/** buildCondition;//建筑 刷新标志 当前建筑的计数器 加速后，收获用 **/
	public boolean buildCondition;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Param getInstance() {
		if (param == null) {
			param = new Param();
		}
		return param;
	}

}

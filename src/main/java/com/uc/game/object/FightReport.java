package com.uc.game.object;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

/*
 * Note:战报
 */
public class FightReport {
	private int id;		// 战报ID
	private byte type;		// 类型
	private byte fightState;		// 战斗状态
	private int buildingId;		// 建筑ID
	private int needTime;		// 所需时间
	private int helpUserNum;		// 援助人数
	private int userId;		// 用户ID
	private String userName;		// 用户名字
	private int userIcon;		// 用户头像
	private int userLevel;		// 用户等级
	private int targetPlayerId;		// 目标玩家ID
	private String targetPlayerName;		// 目标玩家名字
	private int targetPlayerIcon;		// 目标玩家头像
	private int targetPlayerLevel;		// 目标玩家等级
	private List<MatrixFormation> defendFormationMatrix;		// 防守阵型
	private Map<Integer, FightReport> playerSoldierMap;		// 各玩家士兵状态

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setFightState(byte fightState) {
		this.fightState = fightState;
	}

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public void setNeedTime(int needTime) {
		this.needTime = needTime;
	}

	public void setHelpUserNum(int helpUserNum) {
		this.helpUserNum = helpUserNum;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserIcon(int userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public String getTargetPlayerName() {
		return targetPlayerName;
	}

	public void setTargetPlayerName(String targetPlayerName) {
		this.targetPlayerName = targetPlayerName;
	}

	public int getTargetPlayerIcon() {
		return targetPlayerIcon;
	}

	public void setTargetPlayerIcon(int targetPlayerIcon) {
		this.targetPlayerIcon = targetPlayerIcon;
	}

	public void setTargetPlayerLevel(int targetPlayerLevel) {
		this.targetPlayerLevel = targetPlayerLevel;
	}

	public List<MatrixFormation> getDefendFormationMatrix() {
		return defendFormationMatrix;
	}

	public void setDefendFormationMatrix(List<MatrixFormation> defendFormationMatrix) {
		this.defendFormationMatrix = defendFormationMatrix;
	}

	/** 记录某个玩家士兵的状态 */
	public void addPlayerSoldierMap(FightReport report) {
		if (playerSoldierMap == null) {
			playerSoldierMap = new HashMap<Integer, FightReport>();
		}
		playerSoldierMap.put(new Integer(report.userId), report);
	}
}

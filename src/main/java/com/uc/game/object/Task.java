/*
 * A plain data holder for one task's settings, where each private field has a getter that returns
 * it and a setter that overwrites it.
 */
package com.uc.game.object;

public class Task {

	/**
	 * There is no constructor, so every int field starts at 0 and every String field starts at
	 * null until its setter runs.
	 */
	private int icon;
	private int id;
	/**
	 * taskNameId is held as a String, while the other ids in this class are ints.
	 */
	private String taskNameId;
	private String taskName;
	private int taskMutualType;
	private int taskLibraryId;
	/**
	 * Four separate slots instead of an array, so a fifth would need a new field and a new
	 * accessor pair.
	 */
	private int storyPicId1;
	private int storyPicId2;
	private int storyPicId3;
	private int storyPicId4;
	private int acceptNeedLevel;
	private int beforeTaskId;
	private int combatWinCount;
	private int formationID;
	private int reachNeedLevel;
	private int reachNeedWood;
	private int reachNeedSliver;
	private int reachNeedCoin;
	private int reachNeedCash;
	private int outputWoodOfDay;
	private int outputSliverOfDay;
	private int recruitSoldierIdOfDay;
	private int recruitSoldierCountOfDay;
	private int heroId;
	private int heroNeedLevel;
	private int heroNeedCount;

	private int havaBuildingId;
	private int havaBuildingCount;

	private int arenaFightTimes;
	private int arenaWinTimes;

	/**
	 * transcriptName and completeCustomsName hold ints despite their names.
	 */
	private int transcriptName;
	private int completeTranscripTimes;
	private int completeCustomsName;

	private int haveFriendCount;
	private int sosFriendTimes;
	private int helpFriendHarvestTimes;
	private int stealFriendTimes;
	private int helpFriendSpeedTimes;
	private int atkPlayerTimes;
	private int occupyPlayerTimes;

	private int rewardwood;
	private int rewardsliver;
	private int rewardcoin;
	private int rewardcash;
	private int rewardExp;
	/**
	 * describe is one of three String fields, so it reads as null if never set.
	 */
	private String describe;
	/**
	 * Three fixed reward item slots; an unset slot reads as 0.
	 */
	private int rewarditem1;
	private int rewarditem2;
	private int rewarditem3;

	private int exlandtimes;
	private int helpfriendsdefend;
	private int helpfriendsattack;
	private int speedtimes;
	private int research;
	private int npcId;
	/**
	 * tipid and taskDetailsTipId are separate fields that are set independently; setting one never
	 * changes the other.
	 */
	private int tipid;
	
	private int taskDetailsTipId;

	/**
	 * Accessor pairs follow for every field. Setters store the value unchanged with no range or
	 * null check, so negative numbers and null strings are kept as given.
	 */
	public int getTaskDetailsTipId() {
		return taskDetailsTipId;
	}

	public void setTaskDetailsTipId(int taskDetailsTipId) {
		this.taskDetailsTipId = taskDetailsTipId;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTaskNameId() {
		return taskNameId;
	}

	public void setTaskNameId(String taskNameId) {
		this.taskNameId = taskNameId;
	}

	/**
	 * Returns null until setTaskName runs, and nothing falls back to taskNameId.
	 */
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getTaskMutualType() {
		return taskMutualType;
	}

	public void setTaskMutualType(int taskMutualType) {
		this.taskMutualType = taskMutualType;
	}

	public int getTaskLibraryId() {
		return taskLibraryId;
	}

	public void setTaskLibraryId(int taskLibraryId) {
		this.taskLibraryId = taskLibraryId;
	}

	public int getStoryPicId1() {
		return storyPicId1;
	}

	public void setStoryPicId1(int storyPicId1) {
		this.storyPicId1 = storyPicId1;
	}

	public int getStoryPicId2() {
		return storyPicId2;
	}

	public void setStoryPicId2(int storyPicId2) {
		this.storyPicId2 = storyPicId2;
	}

	public int getStoryPicId3() {
		return storyPicId3;
	}

	public void setStoryPicId3(int storyPicId3) {
		this.storyPicId3 = storyPicId3;
	}

	public int getStoryPicId4() {
		return storyPicId4;
	}

	public void setStoryPicId4(int storyPicId4) {
		this.storyPicId4 = storyPicId4;
	}

	public int getAcceptNeedLevel() {
		return acceptNeedLevel;
	}

	public void setAcceptNeedLevel(int acceptNeedLevel) {
		this.acceptNeedLevel = acceptNeedLevel;
	}

	public int getBeforeTaskId() {
		return beforeTaskId;
	}

	public void setBeforeTaskId(int beforeTaskId) {
		this.beforeTaskId = beforeTaskId;
	}

	public int getCombatWinCount() {
		return combatWinCount;
	}

	public void setCombatWinCount(int combatWinCount) {
		this.combatWinCount = combatWinCount;
	}

	public int getFormationID() {
		return formationID;
	}

	public void setFormationID(int formationID) {
		this.formationID = formationID;
	}

	public int getReachNeedLevel() {
		return reachNeedLevel;
	}

	public void setReachNeedLevel(int reachNeedLevel) {
		this.reachNeedLevel = reachNeedLevel;
	}

	public int getReachNeedWood() {
		return reachNeedWood;
	}

	public void setReachNeedWood(int reachNeedWood) {
		this.reachNeedWood = reachNeedWood;
	}

	public int getReachNeedSliver() {
		return reachNeedSliver;
	}

	public void setReachNeedSliver(int reachNeedSliver) {
		this.reachNeedSliver = reachNeedSliver;
	}

	public int getReachNeedCoin() {
		return reachNeedCoin;
	}

	public void setReachNeedCoin(int reachNeedCoin) {
		this.reachNeedCoin = reachNeedCoin;
	}

	public int getReachNeedCash() {
		return reachNeedCash;
	}

	public void setReachNeedCash(int reachNeedCash) {
		this.reachNeedCash = reachNeedCash;
	}

	public int getOutputWoodOfDay() {
		return outputWoodOfDay;
	}

	public void setOutputWoodOfDay(int outputWoodOfDay) {
		this.outputWoodOfDay = outputWoodOfDay;
	}

	public int getOutputSliverOfDay() {
		return outputSliverOfDay;
	}

	public void setOutputSliverOfDay(int outputSliverOfDay) {
		this.outputSliverOfDay = outputSliverOfDay;
	}

	public int getRecruitSoldierIdOfDay() {
		return recruitSoldierIdOfDay;
	}

	public void setRecruitSoldierIdOfDay(int recruitSoldierIdOfDay) {
		this.recruitSoldierIdOfDay = recruitSoldierIdOfDay;
	}

	public int getRecruitSoldierCountOfDay() {
		return recruitSoldierCountOfDay;
	}

	public void setRecruitSoldierCountOfDay(int recruitSoldierCountOfDay) {
		this.recruitSoldierCountOfDay = recruitSoldierCountOfDay;
	}

	public int getHeroId() {
		return heroId;
	}

	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}

	public int getHeroNeedLevel() {
		return heroNeedLevel;
	}

	public void setHeroNeedLevel(int heroNeedLevel) {
		this.heroNeedLevel = heroNeedLevel;
	}

	public int getHeroNeedCount() {
		return heroNeedCount;
	}

	public void setHeroNeedCount(int heroNeedCount) {
		this.heroNeedCount = heroNeedCount;
	}

	public int getHavaBuildingId() {
		return havaBuildingId;
	}

	public void setHavaBuildingId(int havaBuildingId) {
		this.havaBuildingId = havaBuildingId;
	}

	public int getHavaBuildingCount() {
		return havaBuildingCount;
	}

	public void setHavaBuildingCount(int havaBuildingCount) {
		this.havaBuildingCount = havaBuildingCount;
	}

	public int getArenaFightTimes() {
		return arenaFightTimes;
	}

	public void setArenaFightTimes(int arenaFightTimes) {
		this.arenaFightTimes = arenaFightTimes;
	}

	public int getArenaWinTimes() {
		return arenaWinTimes;
	}

	public void setArenaWinTimes(int arenaWinTimes) {
		this.arenaWinTimes = arenaWinTimes;
	}

	public int getTranscriptName() {
		return transcriptName;
	}

	public void setTranscriptName(int transcriptName) {
		this.transcriptName = transcriptName;
	}

	public int getCompleteTranscripTimes() {
		return completeTranscripTimes;
	}

	public void setCompleteTranscripTimes(int completeTranscripTimes) {
		this.completeTranscripTimes = completeTranscripTimes;
	}

	public int getCompleteCustomsName() {
		return completeCustomsName;
	}

	public void setCompleteCustomsName(int completeCustomsName) {
		this.completeCustomsName = completeCustomsName;
	}

	public int getHaveFriendCount() {
		return haveFriendCount;
	}

	public void setHaveFriendCount(int haveFriendCount) {
		this.haveFriendCount = haveFriendCount;
	}

	public int getSosFriendTimes() {
		return sosFriendTimes;
	}

	public void setSosFriendTimes(int sosFriendTimes) {
		this.sosFriendTimes = sosFriendTimes;
	}

	public int getHelpFriendHarvestTimes() {
		return helpFriendHarvestTimes;
	}

	public void setHelpFriendHarvestTimes(int helpFriendHarvestTimes) {
		this.helpFriendHarvestTimes = helpFriendHarvestTimes;
	}

	public int getStealFriendTimes() {
		return stealFriendTimes;
	}

	public void setStealFriendTimes(int stealFriendTimes) {
		this.stealFriendTimes = stealFriendTimes;
	}

	public int getHelpFriendSpeedTimes() {
		return helpFriendSpeedTimes;
	}

	public void setHelpFriendSpeedTimes(int helpFriendSpeedTimes) {
		this.helpFriendSpeedTimes = helpFriendSpeedTimes;
	}

	public int getAtkPlayerTimes() {
		return atkPlayerTimes;
	}

	public void setAtkPlayerTimes(int atkPlayerTimes) {
		this.atkPlayerTimes = atkPlayerTimes;
	}

	public int getOccupyPlayerTimes() {
		return occupyPlayerTimes;
	}

	public void setOccupyPlayerTimes(int occupyPlayerTimes) {
		this.occupyPlayerTimes = occupyPlayerTimes;
	}

	public int getRewardwood() {
		return rewardwood;
	}

	public void setRewardwood(int rewardwood) {
		this.rewardwood = rewardwood;
	}

	public int getRewardsliver() {
		return rewardsliver;
	}

	public void setRewardsliver(int rewardsliver) {
		this.rewardsliver = rewardsliver;
	}

	public int getRewardcoin() {
		return rewardcoin;
	}

	public void setRewardcoin(int rewardcoin) {
		this.rewardcoin = rewardcoin;
	}

	public int getRewardcash() {
		return rewardcash;
	}

	public void setRewardcash(int rewardcash) {
		this.rewardcash = rewardcash;
	}

	public int getRewardExp() {
		return rewardExp;
	}

	public void setRewardExp(int rewardExp) {
		this.rewardExp = rewardExp;
	}

	/**
	 * Returns null until setDescribe runs.
	 */
	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getRewarditem1() {
		return rewarditem1;
	}

	public void setRewarditem1(int rewarditem1) {
		this.rewarditem1 = rewarditem1;
	}

	public int getRewarditem2() {
		return rewarditem2;
	}

	public void setRewarditem2(int rewarditem2) {
		this.rewarditem2 = rewarditem2;
	}

	public int getRewarditem3() {
		return rewarditem3;
	}

	public void setRewarditem3(int rewarditem3) {
		this.rewarditem3 = rewarditem3;
	}

	public int getExlandtimes() {
		return exlandtimes;
	}

	public void setExlandtimes(int exlandtimes) {
		this.exlandtimes = exlandtimes;
	}

	public int getHelpfriendsdefend() {
		return helpfriendsdefend;
	}

	public void setHelpfriendsdefend(int helpfriendsdefend) {
		this.helpfriendsdefend = helpfriendsdefend;
	}

	public int getHelpfriendsattack() {
		return helpfriendsattack;
	}

	public void setHelpfriendsattack(int helpfriendsattack) {
		this.helpfriendsattack = helpfriendsattack;
	}

	public int getSpeedtimes() {
		return speedtimes;
	}

	public void setSpeedtimes(int speedtimes) {
		this.speedtimes = speedtimes;
	}

	public int getResearch() {
		return research;
	}

	public void setResearch(int research) {
		this.research = research;
	}

	public int getNpcId() {
		return npcId;
	}

	public void setNpcId(int npcId) {
		this.npcId = npcId;
	}

	public int getTipid() {
		return tipid;
	}

	public void setTipid(int tipid) {
		this.tipid = tipid;
	}

}

/*
 * Describes one level of a dungeon: its ids, name, description and clear state, its rewards in
 * resources, experience and two named items, the hp and defence of both cities, the wall width and
 * resource ids, the scene resources, and the armies and heroes placed in it. Most fields are
 * package-private, so classes in this package can read them directly as well as through the
 * getters. The army and hero lists are built lazily by addArmItem and addHeroItem, which skip null
 * items; their getters return null until the first add.
 */
package com.uc.game.object;

import com.uc.game.object.role.Hero;

import java.util.ArrayList;

/**
 * 关卡结构
 * *
 * 可以说是关卡的信息
 * 
 * ***/
public class DungeonCustom {
	int dungeonId;
	//关卡的ID
	int customId;
	//关卡的名称
	String customName;
	//关卡的描述
	String customDescribe;
	//当前的闯关状态　未闯关　失败　成功　的状态
	byte customState;

	/**
	 * 此关卡的奖励信息
	 * ***/
	//木材奖励
	int rewardWood;
	//银币奖励
	int rewardSliver;
	//铜钱奖励
	int rewardCoin;
	//　钻石奖励
	int rewardCash;
	//经验奖励
	int rewardExp;
	
	//物品奖励的数量和名称
	int rewardItem1Count;
	/**
	 * Name paired with rewardItem1Count; the second reward item follows the same count-and-name
	 * pattern.
	 */
	String rewardItem1Name;
	
	int rewardItem2Count;
	String rewardItem2Name;
	
	//建筑信息
	int sceneId;
	/**
	 * Values for this side's city; the fields prefixed target below hold the same kind of values
	 * for the target city.
	 */
	int cityHp;
	int cityDef;
	

	/**
	 * One wall width serves both sides; only the wall resource ids have separate own and target
	 * fields.
	 */
	int wallWidth;
	int wallAnuId;
	int wallPngId;
	
	
	int targetCityHp;
	int targetCityDef;
	
	int targetWallAnuId;
	int targetWallPngId;
	
	//此关卡中的军队信息
	private ArrayList<MatrixFormation> customArm;
	
	//此关卡中的英雄信息
	private ArrayList<Hero> customHero;
	
	/**
	 * Scene and custom resource ids are Strings here, unlike the int wall ids.
	 */
	private String sceneAnuId;
	
	private String customPngStr;
	
	private int customAnu;
	
	private int customLevel;
	
	/**
	 * Defaults to 9 until setFplayericonid changes it.
	 */
	private int fplayericonid=9;
	
	private String fnameid;
	
	private String scenePngId;
	
	private String sceneName;
	
	/**
	 * Returns the element count of any list, with 0 for both null and empty. For example, a list
	 * of 3 heroes gives 3 and null gives 0. It reads nothing from this object, so callers can pass
	 * getArmList() or getHeroList() straight in without a null check.
	 */
	public int getSpecifyRoleSize(ArrayList nums){
		int size=0;
		if(nums==null ||nums.isEmpty()){
			return size;
		}
		size=nums.size();
		return size;
	}
	
	/**
	 * Null items are ignored, so the list is created only when a real item arrives. Duplicates are
	 * kept, in the order added.
	 */
	public void addArmItem(MatrixFormation item)
	{
		if(null != item)
		{
			if(null == customArm)
			{
				customArm = new ArrayList<MatrixFormation>();
			}
			customArm.add(item);
		}
	}
	
	/**
	 * Returns the stored list itself, or null if no army item has been added yet.
	 */
	public ArrayList<MatrixFormation> getArmList()
	{
		return customArm;
	}
	
	/**
	 * Same lazy, null-skipping rule as addArmItem, applied to heroes.
	 */
	public void addHeroItem(Hero item)
	{
		if(null != item)
		{
			if(null == customHero)
			{
				customHero = new ArrayList<Hero>();
			}
			customHero.add(item);
		}
	}
	/**
	 * Returns the stored hero list itself, or null before the first non-null addHeroItem.
	 */
	public ArrayList<Hero> getHeroList()
	{
		return customHero;
	}
	
	public int getDungeonId()
	{
		return dungeonId;
	}

	public void setDungeonId(int id)
	{
		dungeonId = id;
	}

	public int getCustomId()
	{
		return customId;
	}
	
	public void setCustomId(int id)
	{
		customId = id;
	}
	
	public String getCustomName()
	{
		return customName;
	}
	
	public void setCustomName(String str)
	{
		customName = str;
	}
	
	public String getCustomDescribe()
	{
		return customDescribe;
	}
	
	public void setCustomDescribe(String str)
	{
		customDescribe = str;
	}
	
	public byte getCustomState()
	{
		return customState;
	}
	
	public void setCustomState(byte bt)
	{
		customState = bt;
	}

	public int getRewardWood() {
		return rewardWood;
	}

	public void setRewardWood(int rewardWood) {
		this.rewardWood = rewardWood;
	}

	public int getRewardSliver() {
		return rewardSliver;
	}

	public void setRewardSliver(int rewardSliver) {
		this.rewardSliver = rewardSliver;
	}

	public int getRewardCoin() {
		return rewardCoin;
	}

	public void setRewardCoin(int rewardCoin) {
		this.rewardCoin = rewardCoin;
	}

	public int getRewardCash() {
		return rewardCash;
	}

	public void setRewardCash(int rewardCash) {
		this.rewardCash = rewardCash;
	}

	public int getRewardExp() {
		return rewardExp;
	}

	public void setRewardExp(int rewardExp) {
		this.rewardExp = rewardExp;
	}

	public String getRewardItem1Name() {
		return rewardItem1Name;
	}

	public void setRewardItem1Name(String rewardItem1Name) {
		this.rewardItem1Name = rewardItem1Name;
	}

	public int getRewardItem1Count() {
		return rewardItem1Count;
	}

	public void setRewardItem1Count(int rewardItem1Count) {
		this.rewardItem1Count = rewardItem1Count;
	}

	public String getRewardItem2Name() {
		return rewardItem2Name;
	}
	
	public void setRewardItem2Name(String rewardItem2Name) {
		this.rewardItem2Name = rewardItem2Name;
	}

	public int getRewardItem2Count() {
		return rewardItem2Count;
	}

	public void setRewardItem2Count(int rewardItem2Count) {
		this.rewardItem2Count = rewardItem2Count;
	}

	public int getSceneId() {
		return sceneId;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public int getCityHp() {
		return cityHp;
	}

	public void setCityHp(int cityHp) {
		this.cityHp = cityHp;
	}

	public int getTargetCityHp() {
		return targetCityHp;
	}

	public void setTargetCityHp(int targetCityHp) {
		this.targetCityHp = targetCityHp;
	}

	public int getCityDef() {
		return cityDef;
	}

	public void setCityDef(int cityDef) {
		this.cityDef = cityDef;
	}

	public int getTargetCityDef() {
		return targetCityDef;
	}

	public void setTargetCityDef(int targetCityDef) {
		this.targetCityDef = targetCityDef;
	}

	public int getWallWidth() {
		return wallWidth;
	}

	public void setWallWidth(int wallWidth) {
		this.wallWidth = wallWidth;
	}

	public int getWallPngId() {
		return wallPngId;
	}

	public void setWallPngId(int wallPngId) {
		this.wallPngId = wallPngId;
	}

	public int getWallAnuId() {
		return wallAnuId;
	}

	public void setWallAnuId(int wallAnuId) {
		this.wallAnuId = wallAnuId;
	}

	public int getTargetWallPngId() {
		return targetWallPngId;
	}

	public void setTargetWallPngId(int targetWallPngId) {
		this.targetWallPngId = targetWallPngId;
	}

	public int getTargetWallAnuId() {
		return targetWallAnuId;
	}

	public void setTargetWallAnuId(int targetWallAnuId) {
		this.targetWallAnuId = targetWallAnuId;
	}

	
	/**
	 * Plain string holder; the value is stored and returned unchanged.
	 */
	public String getSceneAnuId() {
		return sceneAnuId;
	}
	
	public void setSceneAnuId(String sceneAnuId) {
		this.sceneAnuId = sceneAnuId;
	}

	public String getCustomPngStr() {
		return customPngStr;
	}

	public void setCustomPngStr(String customPngStr) {
		this.customPngStr = customPngStr;
	}

	public int getCustomAnu() {
		return customAnu;
	}

	public void setCustomAnu(int customAnu) {
		this.customAnu = customAnu;
	}

	public int getCustomLevel() {
		return customLevel;
	}

	public void setCustomLevel(int customLevel) {
		this.customLevel = customLevel;
	}

	/**
	 * Returns 9 for a level whose icon id was never set.
	 */
	public int getFplayericonid() {
		return fplayericonid;
	}

	public void setFplayericonid(int fplayericonid) {
		this.fplayericonid = fplayericonid;
	}

	
	public String getFnameid() {
		return fnameid;
	}
	
	public void setFnameid(String fnameid) {
		this.fnameid = fnameid;
	}

	public String getScenePngId() {
		return scenePngId;
	}
	public void setScenePngId(String scenePngId) {
		this.scenePngId = scenePngId;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

}

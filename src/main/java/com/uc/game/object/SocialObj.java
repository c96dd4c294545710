/*
 * Holds one player's social entry: id, name, type, online flag, level, icon, location, march time,
 * and SOS and attack flags. The same object can also hold three lists of further SocialObj
 * entries: friends, incoming requests and enemies. Each list stays null until its first add
 * creates it. The count methods return 0 for a null or empty list, while the list getters return
 * the live list or null.
 */
package com.uc.game.object;

import java.util.ArrayList;

public class SocialObj {
	private int id;// 好友ID
	private String name;// 好友名称
	private int type;// 好友类型
	private int isOnLine;//0:OffLine,1:OnLine
	private int level;// 等级
	private int pngID;// 头像
	private String location;// 坐标

	private int attackNeedTime;// 行军所需时间
	private int sos;// 0 非SOS,1 SOS
	// 是否出征
	private int isAttack;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Login account string, separate from the numeric id. SocialDataManager fills it from the
	 * record's D_USERID entry.
	 */
	private String userID;// 登陆帐号

	/**
	 * Created on the first addItem call. Going by the addItem doc, it may hold friend requests,
	 * friends or allies, told apart by each entry's type.
	 */
	private ArrayList<SocialObj> friendsList;
	private ArrayList<SocialObj> requestList;
	private ArrayList<SocialObj> enemyList;

	public SocialObj() {

	}

	/**
	 * Constructor for list entries. Level, icon, location and the other fields keep their defaults
	 * of 0 or null.
	 */
	public SocialObj(int id, String name, int type,int isOnLine) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.isOnLine = isOnLine;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsOnLine() {
		return isOnLine;
	}

	public void setIsOnLine(int isOnLine) {
		this.isOnLine = isOnLine;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPngID() {
		return pngID;
	}

	public void setPngID(int pngID) {
		this.pngID = pngID;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getAttackNeedTime() {
		return attackNeedTime;
	}

	public void setAttackNeedTime(int attackNeedTime) {
		this.attackNeedTime = attackNeedTime;
	}

	public int getSos() {
		return sos;
	}

	public void setSos(int sos) {
		this.sos = sos;
	}

	public int getIsAttack() {
		return isAttack;
	}

	public void setIsAttack(int isAttack) {
		this.isAttack = isAttack;
	}

	public int getFriendsNum() {
		int friendsNum = 0;
		if (friendsList != null && !friendsList.isEmpty()) {
			friendsNum = friendsList.size();
		}
		return friendsNum;
	}
	
	/**
	 * Counts friendsList entries of type 1 whose id differs from userID, whether they are online
	 * or not. For example, types [1,1,0] with ids [7,9,3] and userID 9 give 1. A null list gives
	 * 0.
	 */
	public int getGoodFriednNum(int userID){
		int friendsNum = 0;
		int _goodFriednNum = 0;
		if (friendsList != null && !friendsList.isEmpty()) {
			friendsNum = friendsList.size();
		}
		for(int i = 0; i < friendsNum; i++){
			SocialObj _socialObj = friendsList.get(i);
			if(_socialObj.getType() == 1 && _socialObj.getId() != userID){
				int isOnLine = _socialObj.getIsOnLine();
				if(isOnLine == 1){
					_goodFriednNum++;
				}else{
					_goodFriednNum++;
				}
			}
		}
		return _goodFriednNum;
	}

	/**
	 * 加友申请 or 好友 or 盟友
	 * 
	 * @param socialObj
	 */
	public void addItem(SocialObj socialObj) {
		// A null argument is ignored, so null never enters the list.
		if (socialObj != null) {
			if (friendsList == null) {
				friendsList = new ArrayList<SocialObj>();
			}
			friendsList.add(socialObj);
		}
	}

	public ArrayList<SocialObj> getFriendsList() {
		return friendsList;
	}

	/**
	 * 获取被申请成为好友的数目
	 * 
	 * @return
	 */
	public int getRequestNum() {
		int friendsNum = 0;
		if (requestList != null && !requestList.isEmpty()) {
			friendsNum = requestList.size();
		}
		return friendsNum;
	}

	/**
	 * Creates requestList on first use, as addItem does for friendsList; getRequestNum counts this
	 * list.
	 */
	public void addRequestItem(SocialObj socialObj) {
		if (socialObj != null) {
			if (requestList == null) {
				requestList = new ArrayList<SocialObj>();
			}
			requestList.add(socialObj);
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers show here. It is null until
	 * the first request is added.
	 */
	public ArrayList<SocialObj> getRequestList() {
		return requestList;
	}

	/**
	 * 获取敌人数量
	 * 
	 * @return
	 */
	public int getEnemyNum() {
		int friendsNum = 0;
		if (enemyList != null && !enemyList.isEmpty()) {
			friendsNum = enemyList.size();
		}
		return friendsNum;
	}

	/**
	 * Creates enemyList on first use, so getEnemyNum returns 0 until this is called with a
	 * non-null entry.
	 */
	public void addEnemyItem(SocialObj socialObj) {
		if (socialObj != null) {
			if (enemyList == null) {
				enemyList = new ArrayList<SocialObj>();
			}
			enemyList.add(socialObj);
		}
	}

	public ArrayList<SocialObj> getEnemyList() {
		return enemyList;
	}

}

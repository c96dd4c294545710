package com.uc.game.object;

/*
 * Note:竞技场对手
 */
public class ArenaPlayer {
	/**
	 * Fields are public and unchecked; a new instance holds zeros and a null name.
	 */
	public int  userId;			// 用户ID
	public String userName;			// 用户名字
	public int  iconId;			// 头像ID
	public int  level;				// 等级
	public int  score;				// 分数
	public int  winTime;			// 胜利次数
	public int  lostTime;			// 失败次数
	public int  escapeTime;		// 逃跑次数
	public int  disTime;			// 挑战次数
	public int  isAttack;			// 是否可攻击
}

/*
 * Carries the setup of one battle between an attacking and a defending player: the battle id and
 * result byte, the wall width, and for each side the wall's hp, defence and image and animation
 * resource ids, plus each side's soldier list and the commanders' hero list. There is no
 * argument-taking constructor, so every int starts at 0 and every list at null until its setter
 * runs. Getters hand back the stored lists themselves, not copies.
 */
package com.uc.game.object;

import com.uc.game.object.role.Hero;
import com.uc.game.object.role.SuperRole;

import java.util.List;

/**
 * 那个玩家对那个玩家要发起进攻
 * ***/
public class CombatInfo {
	//此次战斗的ID
	private int idCombat;
	
	//此次战斗的结果
	private byte btCombatResult;

	// 攻打城墙的宽度
	private int iWallWidth;
	//攻打玩家的ID
	private int idAttackUser;
	/**
	 *防打玩家的信息
	 * **/
	//防守方的城墙信息
	private int iDefendUserId;
	/**
	 * Defending wall values, which mirror the attack-side wall fields further down.
	 */
	private int iDefendWallHp;
	private int iDefendWallDef;
	private int iDefendWallPngId;
	private int iDefendWallAnuId;
	
	//防守军队的指挥官信息
	private List<Hero> aZombatHeroList;
	
	/**
	 * Defending side's soldiers, held as SuperRole like the attack list.
	 */
	private List<SuperRole> aDefndSoldierMatrix;
	
		
	/**进攻玩家的信息**/
	//攻打时候参加的战斗的士兵队型
	private List<SuperRole> aAttackSoldierMatrix;
	//当前的攻城城墙的血量值
	private int iAttackWallHp;
	/**
	 * Attack-side wall defence, paired with iAttackWallHp above.
	 */
	private int iAttackWallDef;
	//当前的城墙的PNG的资源ID
	private int iAttackWallPngId;
	//当前的城墙的动画的资源ID
	private int iAttackWallAnuId;

	/**
	 * Battle id. getCombatid returns it unchanged; nothing here checks that it is unique.
	 */
	public void setCombatId(int id)
	{
		this.idCombat = id;
	}
	
	public int getCombatid()
	{
		return idCombat;
	}
	
	public void setCombatResult(byte bt)
	{
		this.btCombatResult = bt;
	}
	
	public byte getCombatResult()
	{
		return btCombatResult;
	}
	
	public void setWallWidth(int width)
	{
		this.iWallWidth = width;
	}
	
	public int getWallWidth()
	{
		return iWallWidth;
	}
	
	public void setAttackUserId(int iAttackUserId)
	{
		this.idAttackUser = iAttackUserId;
	}
	
	public int getAttackUserId()
	{
		return idAttackUser;
	}
	public void setAttackWallHp(int iHp)
	{
		this.iAttackWallHp = iHp;
	}
	public int getAttackWallHp()
	{
		return iAttackWallHp;
	}
	public void setAttackWallDef(int iDef)
	{
		this.iAttackWallDef = iDef;
	}
	public int getAttackWallDef()
	{
		return iAttackWallDef;
	}
	public void setAttackWallPngId(int iAttackWallPngId)
	{
		this.iAttackWallPngId = iAttackWallPngId;
	}
	
	public int getAttackWallPngId()
	{
		return iAttackWallPngId;
	}
	
	/**
	 * Writes the attacking wall's animation id despite the parameter's name; read it back with
	 * getAttackWallAnuId.
	 */
	public void setAttackWallAunId(int iAttackWallPngId)
	{
		this.iAttackWallAnuId = iAttackWallPngId;
	}
	
	public int getAttackWallAnuId()
	{
		return iAttackWallAnuId;
	}
	
	/**
	 * Keeps the caller's list reference, so edits made through either side are shared.
	 */
	public void setAttackSoldierList(List<SuperRole> list)
	{
		this.aAttackSoldierMatrix = list;
	}
	public List<SuperRole> getAttackSoldierList()
	{
		return aAttackSoldierMatrix;
	}
	
	public void setDefendSoldierList(List<SuperRole> list)
	{
		this.aDefndSoldierMatrix = list;
	}
	public List<SuperRole> getDefendSoldierList()
	{
		return aDefndSoldierMatrix;
	}
	public void setDefendUserId(int defendId)
	{
		this.iDefendUserId = defendId;
	}
	public int getDefendUserId()
	{
		return iDefendUserId;
	}
	public void setDefendWallHp(int iHp)
	{
		this.iDefendWallHp = iHp;
	}
	public int getDefendWallHp()
	{
		return iDefendWallHp;
	}
	public void setDefendWallDef(int iDef)
	{
		this.iDefendWallDef = iDef;
	}
	
	public int getDefendWallDef()
	{
		return iDefendWallDef;
	}
	
	/**
	 * Writes only the defending wall's image id; the parameter name mentions attack, but no attack
	 * field changes.
	 */
	public void setDefendkWallPngId(int iAttackWallPngId)
	{
		this.iDefendWallPngId = iAttackWallPngId;
	}
	
	public int getDefendWallPngId()
	{
		return iDefendWallPngId;
	}
	
	/**
	 * Sets the defending wall's animation id, read back by getDefendWallAnuId.
	 */
	public void setDefendWallAunId(int iAttackWallAID)
	{
		this.iDefendWallAnuId = iAttackWallAID;
	}
	
	public int getDefendWallAnuId()
	{
		return iDefendWallAnuId;
	}
	
	/**
	 * Stores the list reference as given; getHeroList returns that same object, or null if this
	 * was never called.
	 */
	public void setHeroList(List<Hero> herolist)
	{
		aZombatHeroList = herolist;
	}
	public List<Hero> getHeroList()
	{
		return aZombatHeroList;
	}
}

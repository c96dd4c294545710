/*
 * Keeps one campaign record: its id, target building, attacking and attacked players, state byte,
 * remaining time and formation list. Assist-defend entries and heroes in combat are added
 * afterwards. Those two lists start null and are created on first use, so getAssistDefend returns
 * null until setAssisDefend, addAssistDefend or removeAssistDefend has run.
 */
package com.uc.game.object;

import com.uc.game.object.role.Hero;

import java.util.ArrayList;
import java.util.List;

/**
 * 出征信息的数据结构
 * */


public class CampaignInfoData {
	//出征信息
	private int idCampaignInfo;
	//目标建筑ID　
	private int idBuilding;
	//出征的玩家
	private int idAttack;
	//被攻击的玩家
	private int idTarget;
	//出征队列的当前状态
	private byte btState;
	//出征剩余时间
	private int iRemainTime;
	//此次出征的队型配置
	private List<MatrixFormation> aSoldierMatrix;
	
	//助防信息
	private List<AssistDefendData> aAssistDefend;
	
	//战斗中的英雄列表
	private List<Hero> aHeroList;
	
	/**
	 * Stores the given formation list itself rather than a copy, so later changes by the caller
	 * show through getSolsierMatrix.
	 */
	public CampaignInfoData(int idCampaignInfo,
							int idBuilding,
							int idAttack,
							int idTarget,
							byte btState,
							int iRemainTime,
							List<MatrixFormation> aSoldierMatrix)
	{
		this.idCampaignInfo=idCampaignInfo;
		this.idBuilding=idBuilding;
		this.idAttack=idAttack;
		this.idTarget=idTarget;
		this.btState=btState;
		this.iRemainTime=iRemainTime;
		this.aSoldierMatrix=aSoldierMatrix;
	}
	
	public void setCampaignInfoId(int id)
	{
		this.idCampaignInfo = id;
	}
	
	public int getCompaignInfoId()
	{
		return idCampaignInfo;
	}
	
	public void setBuildingId(int id)
	{
		this.idBuilding = id;
	}
	
	public int getBuildingId()
	{
		return idBuilding;
	}
	
	public void setAttackId(int id)
	{
		this.idAttack = id;
	}
	
	public int getAttackId()
	{
		return idAttack;
	}

	public void setTargetId(int id)
	{
		this.idTarget = id;
	}
	
	public int getTargetId()
	{
		return idTarget;
	}

	public void setState(byte bt)
	{
		this.btState = bt;
	}
	
	public byte getState()
	{
		return btState;
	}
	
	public void setRemainTime(int send)
	{
		this.iRemainTime = send;
	}
	
	public int getRemainTime()
	{
		return iRemainTime;
	}
	
	public void setSoldierMatrix(List<MatrixFormation> list)
	{
		this.aSoldierMatrix = list;
	}
	
	public List<MatrixFormation> getSolsierMatrix()
	{
		return aSoldierMatrix;
	}
	/**
	 * Replaces the whole assist list with the caller's list; passing null puts it back to the
	 * lazy, not-yet-created state.
	 */
	public void setAssisDefend(List<AssistDefendData> list)
	{
		this.aAssistDefend = list;
	}
	public List<AssistDefendData> getAssistDefend()
	{
		return aAssistDefend;
	}
	/**
	 * Duplicates are kept; each call grows the list by one.
	 */
	public void addAssistDefend(AssistDefendData add)
	{
		if(null==aAssistDefend)
		{
			aAssistDefend = new ArrayList<AssistDefendData>();
		}
		aAssistDefend.add(add);
	}
	/**
	 * Creates an empty list if none exists, so getAssistDefend is non-null afterwards. Only the
	 * first entry equal to add, by equals, is removed; an absent entry leaves the list unchanged.
	 */
	public void removeAssistDefend(AssistDefendData add)
	{
		if(null==aAssistDefend)
		{
			aAssistDefend = new ArrayList<AssistDefendData>();
		}
		if(aAssistDefend.contains(add))
		{
			aAssistDefend.remove(add);
		}
	}
	/**
	 * Heroes are collected lazily like the assist list; the same hero added twice appears twice.
	 */
	public void addHeroToCombat(Hero hero)
	{
		if(null==aHeroList)
		{
			aHeroList = new ArrayList<Hero>();
		}
		aHeroList.add(hero);
	}
}

/*
 * Handles the building message group of the network protocol in both directions. readStream reads
 * one type byte, picks a branch from it, decodes that reply into the nested UST_* records and then
 * copies the data into Building objects, the shared Param maps (hsRoleBuilding,
 * majorCityInformation, wardenSlaveMap and others), ResourceQueueManager or a UI window. The
 * sendReplyPacket_* methods build requests: each one asks NetManager.getDOS for a stream keyed by
 * the building group and a command code, writes its fields in wire order and then calls addPacket.
 * The class is used through the single instance returned by getInstance.
 */
package com.uc.game.net;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.CityInformation;
import com.uc.game.object.FightReport;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.BigWheelWindow;
import com.uc.game.ui.custom.CityInfoUIWindow;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One handler serves every building message. Its only field is the static instance, so it keeps
 * nothing between messages, and every effect of a reply lands in Param, ResourceQueueManager or a
 * window.
 */
public class NetBuilding implements MessageInterface{

	//建筑单例对象
	private static NetBuilding netBuild;
	
	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private NetBuilding(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static NetBuilding getInstance(){
		if(netBuild == null)
			netBuild = new NetBuilding();
		
		return netBuild;
	}
	
	/**
	 * readStream reads a single type byte and runs the first branch of the else-if chain whose
	 * MessageDos code matches; a code that matches no branch reads nothing more. Each branch reads
	 * its whole payload in wire order before it changes any state, so an IOException partway
	 * through a message leaves game state as it was. Most branches apply the data only when the
	 * leading retVal byte is 0. The slave, research and page messages carry no retVal, and their
	 * data is always applied.
	 */
	@Override
	public void readStream(DataInputStream dis) {
		try {
			
			// The type byte is logged before dispatch, which helps match incoming replies to the
			// requests that produced them.
			byte typeID = dis.readByte();
			DebugLog.INFO.println("NetBuild Message ID = "+typeID);
			
			if(typeID == MessageDos.CSPT_BUILDING_INQUIRE_ALL_BUILDINGS){ 
				/**
    			 * [00] 字节  retVal
    			 * [01] 整型 建筑数 k
    			 * [02-当前索引] 建筑概要列表
    			 * 		{
	    			 *		[00] 整型 buildingId
	    			 *		[01] 字节串(N) buildingName
	    			 *		[02] 整型 buildingType
	    			 *		[03] 整型 level
	    			 *		[04] 整型 buildingStatus
	    			 *		[05] 整型 sodierType
	    			 *		[06] 整型 stateNum
	    			 *		[07] 整型 statePeriod
	    			 *		[08] 整型 slaveID
	    			 *		[09] 整型 x
	    			 *		[10] 整型 y
	    			 *		[11] 整型 damage
	    			 *		[12] 整型 animationId
	    			 *		[13] 字节串(N) imageId
	    			 *		[14] 整型 iconID
	    			 *		[15] 整型 width
         			 *		[16] 整型 height
				     *		[17] 整型 floorArea  建筑占地面积
     		 		 * 		[18] 字节串(N) desc
         			 *		[19] 整型 UpgradeNeedTime 升级需要时间
         			 *		[20] 整型 UpgradeNeedSilver  银币
         			 *		[21] 整型 UpgradeNeedWood   木材
         			 *		[22] 整型 UpgradeNeedCoin  元宝
         			 *		[23] 整型 UpgradeNeedCash  现金
         			 *		[24] 整型 Salewood  出售获得的木材
         			 *		[25] 整型 Salesliver 出售获得的银币
				     *		[26] 整型 maxLevel  建筑的最大等级
				     *		[27] 字节 soldierType1  类型1
				     *		[28] 整型 soldierType1Time  类型1 时间
				     *		[29] 整型 soldierType1Num  类型1 数量
				     *		[30] 字节 soldierType2  类型2
				     *		[31] 整型 soldierType2Time   类型2 时间
				     *		[32] 整型 soldierType2Num     类型2 数量
				     *		[33]  整型 product1time   产品1时间
				     *		[34]  整型 product1num 产品1数量
				     *		[35]  整型 product2time 产品2时间
				     *		[36]  整型 product2num 产品2数量
				     *		[37]  整型 product3time 产品3时间
				     *		[38]  整型 product3num 产品3数量
				     *		[39]  整型 product4time 产品4时间
				     *		[40]  整型 product4num 产品4数量
				     *		[41]  整型 topcpu1Type  类型1
				     *		[42]  整型 topcpu1Level  等级1
				     *		[43]  字节串(N) topcpu1Memo  说明1
				     *		[44]  整型 topcpu2Type  类型2
				     *		[45]  整型 topcpu2Level  等级2
				     *		[46]  字节串(N) topcpu2Memo  说明2
				     *		[47]  整型 topcpu3Type  类型3
				     *		[48]  整型 topcpu3Level  等级3
				     *		[49]  字节串(N) topcpu3Memo  说明3
				     *		[50]  整型 topcpu4Type  类型4
				     *		[51]  整型 topcpu4Level  等级4
				     *		[52]  字节串(N) topcpu4Memo  说明4 
				     *		[53]  整型 修复需要花费的银币
					 *		[54]  整型 修复需要花费的木头
					 *		[55]  整型 修复需要花费的铜币
					 *		[56]  整型 修复需要花费的现金
    			 * }
    			 * 整型  资源  银币
    			 * 整型  资源  木材
    			 * 整型  资源  宝石
    			 * 整型  资源  铜币
    			 * 整型  资源  最大人口
    			 */
				 byte retVal = dis.readByte();
				 // Entries go into records first, and conversion into Building objects starts only
				 // after the five trailing totals have been read, so stream reads and state
				 // changes never interleave.
				 List<UST_BUILDINGLIST_BUILDING_INQUIRE_ALL_BUILDINGS> buildingList = new ArrayList<UST_BUILDINGLIST_BUILDING_INQUIRE_ALL_BUILDINGS>();
				 // The entry count comes from the wire. A count of 0 gives an empty list, so no
				 // building is added, but the city totals below are still applied when retVal is
				 // 0.
				 int size = dis.readInt();
				 for(int i=0;i<size;i++){
					 UST_BUILDINGLIST_BUILDING_INQUIRE_ALL_BUILDINGS INQUIRE_ALL_BUILDINGS = new UST_BUILDINGLIST_BUILDING_INQUIRE_ALL_BUILDINGS();
					 
					 // Reads must follow the server layout exactly. readInt consumes 4 bytes,
					 // readByte consumes 1, and readUTF consumes a 2-byte length followed by
					 // modified UTF-8 text. One misplaced or missing read shifts every later field
					 // and every later entry.
					 INQUIRE_ALL_BUILDINGS.buildingId = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.buildingName = dis.readUTF();
					 INQUIRE_ALL_BUILDINGS.buildingType = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.level = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.buildingStatus = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.sodierType = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.stateNum = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.statePeriod = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.slaveID = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.x = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.y = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.damage = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.animationId = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.imageId = dis.readUTF();
					 INQUIRE_ALL_BUILDINGS.iconId = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.width = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.height = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.floorArea = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.desc = dis.readUTF();
					 INQUIRE_ALL_BUILDINGS.UpgradeNeedTime = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.UpgradeNeedSilver = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.UpgradeNeedWood = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.UpgradeNeedCoin = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.UpgradeNeedCash = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.Salewood = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.Salesliver = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.maxLevel = dis.readInt();
					
					 // Both soldier type fields are single bytes, unlike the ints around them, and
					 // they stay bytes through to setSoldierTypeOne and setSoldierTypeTwo.
					 INQUIRE_ALL_BUILDINGS.soldierType1 = dis.readByte();
					 INQUIRE_ALL_BUILDINGS.soldierType1Time = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.soldierType1Num = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.soldierType2 = dis.readByte();
					 INQUIRE_ALL_BUILDINGS.soldierType2Time = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.soldierType2Num = dis.readInt();
					 
					 INQUIRE_ALL_BUILDINGS.product1time = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.product1num = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.product2time = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.product2num = dis.readInt();
					 
					 INQUIRE_ALL_BUILDINGS.product3time = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.product3num = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.product4time = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.product4num = dis.readInt();
					 
					 INQUIRE_ALL_BUILDINGS.topcpu1type = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu1level = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu1memo = dis.readUTF();
					 
					 INQUIRE_ALL_BUILDINGS.topcpu2type = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu2level = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu2memo = dis.readUTF();
					 
					 INQUIRE_ALL_BUILDINGS.topcpu3type = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu3level = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu3memo = dis.readUTF();
					 
					 INQUIRE_ALL_BUILDINGS.topcpu4type = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu4level = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.topcpu4memo = dis.readUTF();
					 
					 // In this message the repair costs arrive in the order silver, wood, coin,
					 // cash. The create message uses a different order.
					 INQUIRE_ALL_BUILDINGS.fixNeedSilver = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.fixNeedWood = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.fixNeedCoin = dis.readInt();
					 INQUIRE_ALL_BUILDINGS.fixNeedCash = dis.readInt();
					 
	                 buildingList.add(INQUIRE_ALL_BUILDINGS);
				 }
				 // The five city totals follow the last entry and are always read, even when
				 // retVal is nonzero, because the stream position requires it.
				 int silver = dis.readInt();
				 int wood = dis.readInt();
				 int cash = dis.readInt();
				 int coin = dis.readInt();
				 int maxPeople = dis.readInt();
				 // A nonzero retVal discards the parsed entries and totals; nothing is added to
				 // the queue or written to city information.
				 if(retVal == 0){

					 String imageId;
					 int buildingId,topcpu1type,topcpu1level,topcpu2type,topcpu2level;
					 int topcpu3type,topcpu3level,topcpu4type,topcpu4level;
					 int buildingType, buildingStatus, level, x,y,damage,animationId,width,height,floorArea,curSoldier;
					 int statenum,statePeriod,slaveID,product1time,product1num,product2time,product2num;
					 int product3time,product3num,product4time,product4num,soldierType1Time,soldierType2Time;
					 int soldierType1Num,soldierType2Num,UpgradeNeedTime,UpgradeNeedSilver,UpgradeNeedWood,UpgradeNeedCoin,UpgradeNeedCash;
					 int Salewood,Salesliver,maxLevel,fixNeedSilver,fixNeedWood,fixNeedCoin,fixNeedCash;
					 byte soldierType1,soldierType2;
					 String topcpu1memo,topcpu2memo,topcpu3memo,topcpu4memo;
					 
					 // size is reused here to hold the number of parsed records.
					 size = buildingList.size();
					 for(int i=0;i<size;i++){
						 UST_BUILDINGLIST_BUILDING_INQUIRE_ALL_BUILDINGS INQUIRE_ALL_BUILDINGS = buildingList.get(i);
						 
						 buildingId = INQUIRE_ALL_BUILDINGS.buildingId;
						 buildingType = INQUIRE_ALL_BUILDINGS.buildingType;
						 level = INQUIRE_ALL_BUILDINGS.level;
						 buildingStatus = INQUIRE_ALL_BUILDINGS.buildingStatus;
						 curSoldier = INQUIRE_ALL_BUILDINGS.sodierType;
						 statenum = INQUIRE_ALL_BUILDINGS.stateNum;
						 statePeriod = INQUIRE_ALL_BUILDINGS.statePeriod;
						 x = INQUIRE_ALL_BUILDINGS.x;
						 y = INQUIRE_ALL_BUILDINGS.y;
						 damage = INQUIRE_ALL_BUILDINGS.damage;
						 animationId = INQUIRE_ALL_BUILDINGS.animationId;
						 imageId = INQUIRE_ALL_BUILDINGS.imageId;
						 width = INQUIRE_ALL_BUILDINGS.width;
						 height = INQUIRE_ALL_BUILDINGS.height;
						 floorArea = INQUIRE_ALL_BUILDINGS.floorArea;
						 slaveID = INQUIRE_ALL_BUILDINGS.slaveID;
						 
						 soldierType1 = INQUIRE_ALL_BUILDINGS.soldierType1;
						 soldierType1Time = INQUIRE_ALL_BUILDINGS.soldierType1Time;
						 soldierType1Num = INQUIRE_ALL_BUILDINGS.soldierType1Num;
						 
						 soldierType2 = INQUIRE_ALL_BUILDINGS.soldierType2;
						 soldierType2Num = INQUIRE_ALL_BUILDINGS.soldierType2Num;
						 soldierType2Time = INQUIRE_ALL_BUILDINGS.soldierType2Time;
						 
						 product1time = INQUIRE_ALL_BUILDINGS.product1time;
						 product1num = INQUIRE_ALL_BUILDINGS.product1num;
						 product2time = INQUIRE_ALL_BUILDINGS.product2time;
						 product2num = INQUIRE_ALL_BUILDINGS.product2num;
						 
						 product3time = INQUIRE_ALL_BUILDINGS.product3time;
						 product3num = INQUIRE_ALL_BUILDINGS.product3num;
						 product4time = INQUIRE_ALL_BUILDINGS.product4time;
						 product4num= INQUIRE_ALL_BUILDINGS.product4num;
						 
						 topcpu1type = INQUIRE_ALL_BUILDINGS.topcpu1type;
						 topcpu1level= INQUIRE_ALL_BUILDINGS.topcpu1level;
						 topcpu1memo= INQUIRE_ALL_BUILDINGS.topcpu1memo;
						 
						 topcpu2type= INQUIRE_ALL_BUILDINGS.topcpu2type;
						 topcpu2level= INQUIRE_ALL_BUILDINGS.topcpu2level;
						 topcpu2memo= INQUIRE_ALL_BUILDINGS.topcpu2memo;
						 
						 topcpu3type= INQUIRE_ALL_BUILDINGS.topcpu3type;
						 topcpu3level= INQUIRE_ALL_BUILDINGS.topcpu3level;
						 topcpu3memo= INQUIRE_ALL_BUILDINGS.topcpu3memo;
						 
						 topcpu4type= INQUIRE_ALL_BUILDINGS.topcpu4type;
						 topcpu4level= INQUIRE_ALL_BUILDINGS.topcpu4level;
						 topcpu4memo= INQUIRE_ALL_BUILDINGS.topcpu4memo;
						 
						 UpgradeNeedTime = INQUIRE_ALL_BUILDINGS.UpgradeNeedTime;
						 UpgradeNeedSilver = INQUIRE_ALL_BUILDINGS.UpgradeNeedSilver;
						 maxLevel = INQUIRE_ALL_BUILDINGS.maxLevel;
						 UpgradeNeedWood = INQUIRE_ALL_BUILDINGS.UpgradeNeedWood;
						 UpgradeNeedCoin = INQUIRE_ALL_BUILDINGS.UpgradeNeedCoin;
						 UpgradeNeedCash = INQUIRE_ALL_BUILDINGS.UpgradeNeedCash;   
						 Salewood = INQUIRE_ALL_BUILDINGS.Salewood;              
						 Salesliver = INQUIRE_ALL_BUILDINGS.Salesliver;
						 fixNeedSilver = INQUIRE_ALL_BUILDINGS.fixNeedSilver;         
						 fixNeedWood = INQUIRE_ALL_BUILDINGS.fixNeedWood;
						 fixNeedCoin = INQUIRE_ALL_BUILDINGS.fixNeedCoin;
						 fixNeedCash = INQUIRE_ALL_BUILDINGS.fixNeedCash;
						
						 // Each record becomes a brand-new Building. rolePro holds the identity
						 // and timing fields: type, recruit time, level, state, slave id, name,
						 // icon and description.
						 Building _building = new Building();
						 _building.rolePro.setType(buildingType);
						 
						 // statePeriod is stored as the recruit-need time. That value later seeds
						 // the countdown, and for type 51 it may be raised first.
						 _building.rolePro.setRecruitNeedTime(statePeriod);
						 _building.rolePro.setLevel(level);
						 _building.rolePro.setState(buildingStatus);
						 _building.rolePro.setSlaveID(slaveID);
						 _building.rolePro.setNickname(INQUIRE_ALL_BUILDINGS.buildingName);
						 _building.rolePro.setIonID(INQUIRE_ALL_BUILDINGS.iconId);
						 _building.rolePro.setDiscrib(INQUIRE_ALL_BUILDINGS.desc);

						 _building.setDamageState(damage);
						 // The single stateNum value is copied into both the current soldier-type
						 // count and the current product count.
						 _building.curSoldierType = curSoldier;
						 _building.curSoldierTypeNum = statenum;
						 _building.setCurProductNum(statenum);						
						 _building.setUpgradeNeedTime(UpgradeNeedTime);
						 _building.setUpgradeNeedSilver(UpgradeNeedSilver);
						 _building.setUpgradeNeedWood(UpgradeNeedWood);
						 _building.setUpgradeNeedCoin(UpgradeNeedCoin);
						 _building.setUpgradeNeedCash(UpgradeNeedCash);	
						 _building.setUpgradeMaxLv(maxLevel);
						 _building.setSalesliver(Salesliver);
						 _building.setSalewood(Salewood);
						 
						 _building.setFixNeedSilver(fixNeedSilver);
						 _building.setFixNeedWood(fixNeedWood);
						 _building.setFixNeedCoin(fixNeedCoin);
						 _building.setFixNeedCash(fixNeedCash);
						 //设置类型
						 _building.setSoldierTypeOne(soldierType1);
						 _building.setSoldierType1Time(soldierType1Time);
						 _building.setSoldierTypeOneNum(soldierType1Num);
						 _building.setSoldierTypeTwo(soldierType2);
						 _building.setSoldierType2Time(soldierType2Time);
						 _building.setSoldierTypeTwoNum(soldierType2Num);
						 _building.setProduct1time(product1time);
						 _building.setProduct1num(product1num);
						 _building.setProduct2time(product2time);
						 _building.setProduct2num(product2num);
						 _building.setProduct3time(product3time);
						 _building.setProduct3num(product3num);
						 _building.setProduct4time(product4time);
						 _building.setProduct4num(product4num);
						 
						 // Each setbuildingSearchN call takes the type, level and memo of the
						 // matching topcpu slot. The getters read those entries back to fill the
						 // list below.
						 _building.setbuildingSearch1(topcpu1type,topcpu1level,topcpu1memo);
						 _building.setbuildingSearch2(topcpu2type,topcpu2level,topcpu2memo);
						 _building.setbuildingSearch3(topcpu3type,topcpu3level,topcpu3memo);
						 _building.setbuildingSearch4(topcpu4type,topcpu4level,topcpu4memo);
						 					
							
					            //将技术保存到技术列表中
	                     _building.searchObjList = null;
	                     // searchObjList is replaced with a new list holding search entries 1 to 4
	                     // in order, so entries from an earlier snapshot never pile up.
	                     _building.searchObjList = new ArrayList<>();
	                     _building.searchObjList.add(_building.getbuildingSearch1());
	                     _building.searchObjList.add(_building.getbuildingSearch2());
	                     _building.searchObjList.add(_building.getbuildingSearch3());
	                     _building.searchObjList.add(_building.getbuildingSearch4());
	                     
					 //类型51的建筑累加状态为0的英雄的剩余时间
					 if(Param.getInstance().hsRoleHero!= null && !Param.getInstance().hsRoleHero.isEmpty()&&
							 buildingType == 51){
						       Map<Integer, Hero> map = Param.getInstance().hsRoleHero;
									// Example: statePeriod 0 and two state-0 heroes with 30 and 45
									// left give rtTime 75, so the building is set to state 3 with
									// recruit time 75. If statePeriod is 0 and no hero is in state
									// 0, rtTime stays 0 and the server's state and time are kept.
									int rtTime = statePeriod;
									Iterator<Map.Entry<Integer, Hero>> iter = map.entrySet().iterator();
									while (iter.hasNext()) {
										Map.Entry<Integer, Hero> entry = (Map.Entry<Integer, Hero>) iter.next();
										Hero _hero = (Hero)entry.getValue();						
										if(_hero.rolePro.getState() == 0){
											rtTime += _hero.getCurrentStatusRemainTime();
										}				
									}		
									if(rtTime > 0)
									{
										_building.rolePro.setState(3);
							      		_building.rolePro.setRecruitNeedTime(rtTime);
									}
							     
						  }
						
						 // Position, animation, image, size and floor area are applied after the
						 // state work. They are keyed by the server's building id, which later
						 // lookups compare against rolePro.getUseID.
						 _building.setInitialPosition(buildingId,x,y,animationId,imageId,width,height,floorArea);
							
						 // A negative recruit time leaves the countdown unset. A value of 0 or
						 // more starts the countdown from that value, including any type-51 sum.
						 if(_building.rolePro.getRecruitNeedTime() >= 0){
							 _building.setCountdownTime(_building.rolePro.getRecruitNeedTime());
						 }
						 // The action is keyed by the state narrowed to a byte, so a state must
						 // stay within -128..127 to keep its value. The 3, 9 and 100 used in this
						 // class all fit.
						 _building.setAction((byte) 1, (byte)_building.rolePro.getState());

						 // The finished building is handed to ResourceQueueManager.addBuilding.
						 // Later replies update existing buildings through changeMemberQueus
						 // instead.
						 ResourceQueueManager.getInstance().addBuilding(_building);
					 }
					 // City information is created on demand, so the totals always have an object
					 // to land in.
					 if(Param.getInstance().majorCityInformation == null){
						 Param.getInstance().majorCityInformation = new CityInformation();
					 }
					 // The totals overwrite the previous values; they are not added to them.
					 Param.getInstance().majorCityInformation.setWood(wood);
					 Param.getInstance().majorCityInformation.setSilver(silver);
					 Param.getInstance().majorCityInformation.setCoin(coin);
					 Param.getInstance().majorCityInformation.setCash(cash);
					 Param.getInstance().majorCityInformation.setMaxPeople(maxPeople);	
					 // The city name comes from VariableUtil.userName, not from this message.
					 Param.getInstance().majorCityInformation.setCityName(VariableUtil.userName);
					 
				 }
			}else if(typeID == MessageDos.CSPT_BUILDING_CREATE){
				/**
    			 * [00] 字节  retVal
    			 * [01] 整型 建筑ID
    			 * [02] 整型 建筑类型
    			 * [03] 字节串(N) 建筑名称
    			 * [04] 整型 图标ID
    			 * [05] 字节串(N) 描述
    			 * [06] 整型 等级
    			 * [07] 整型 状态
    			 * [08] 整型 状态耗时
    			 * [09] 整型 当前坐标x
    			 * [10] 整型 当前坐标y
    			 * [11] 整型 动画ID
    			 * [12] 字节串(N) 动画图片ID
    			 * [13] 整型 宽度
    			 * [14] 整型 高度
    			 * [15] 整型 占地面积
    			 * [16] 整型 升级需要时间
    			 * [17] 整型 升级需要的银币
    			 * [18] 整型 升级需要的木材
    			 * [19] 整型 升级所需的铜币
    			 * [20] 整型 升级所需的现金
    			 * [21] 整型 Salewood  出售获得的木材
    			 * [22] 整型 Salesliver 出售获得的银币
    			 * [23] 整型 maxLevel  建筑的最大等级
    			 * [24] 字节 soldierType1  类型1
    			 * [25] 整型 soldierType1Time  类型1 时间
    			 * [26] 整型 soldierType1Num  类型1 数量
    			 * [27] 字节 soldierType2  类型2
    			 * [28] 整型 soldierType2Time   类型2 时间
    			 * [29] 整型 soldierType2Num     类型2 数量
    			 * [30] 整型  product1time   产品1时间
    			 * [31] 整型  product1num 产品1数量
    			 * [32] 整型  product2time 产品2时间
    			 * [33] 整型  product2num 产品2数量
    			 * [34] 整型  product3time 产品3时间
    			 * [35] 整型  product3num 产品3数量
    			 * [36] 整型  product4time 产品4时间
    			 * [37] 整型  product4num 产品4数量
    			 * [38] 整型  人口上限 
				 * [39] 整型  修复需要的银币
				 * [40] 整型  修复需要的木材
				 * [41] 整型  修复需要的现金
				 * [42] 整型  修复需要的铜币
    			 * >[43]
    			 */
				byte retVal = dis.readByte();
				// A build reply carries one building as a flat record with no count. The
				// population cap and the four repair costs follow after the product fields.
				int buildingId = dis.readInt();
				int buildingType = dis.readInt();
				String buildingName = dis.readUTF();
				int iconID = dis.readInt();
				String desc = dis.readUTF();
				int level = dis.readInt();
				int buildingStatus = dis.readInt();
				int statePeriod = dis.readInt();
				int x = dis.readInt();
				int y = dis.readInt();
				int animationId = dis.readInt();
				String imageId = dis.readUTF();
				int width = dis.readInt();
				int height = dis.readInt();
				int floorArea = dis.readInt();
				
				
				int UpgradeNeedTime = dis.readInt();
				int UpgradeNeedSilver = dis.readInt();
				int UpgradeNeedWood = dis.readInt();
				int UpgradeNeedCoin = dis.readInt();
				int UpgradeNeedCash = dis.readInt();
				int Salewood = dis.readInt();
				int Salesliver = dis.readInt();
				int maxLevel = dis.readInt();
				
				byte soldierType1 = dis.readByte();
				int soldierType1Time = dis.readInt();
				int soldierType1Num = dis.readInt();
				
				byte soldierType2 = dis.readByte();
				int soldierType2Time = dis.readInt();
				int soldierType2Num = dis.readInt();
				
				int product1time = dis.readInt();
				int product1num = dis.readInt();
				int product2time = dis.readInt();
				int product2num = dis.readInt();
				
				int product3time = dis.readInt();
				int product3num = dis.readInt();
				int product4time = dis.readInt();
				int product4num= dis.readInt();
				// The population cap sits between the product fields and the repair costs. Moving
				// it would shift every repair cost.
				int maxPeople = dis.readInt();
				
				// Here the repair costs arrive in the order silver, wood, cash, coin. Cash comes
				// before coin, the reverse of the full snapshot, and each value is still passed to
				// its matching setter below.
				int fixSilver = dis.readInt();
				int fixWood = dis.readInt();
				int fixCash = dis.readInt();
				int fixCoin = dis.readInt();
				
				// On success a new Building is made. Unlike the snapshot path, this path sets no
				// damage, slave id, current counts or search entries, and the type-51 hero sum
				// does not apply.
				if(retVal == 0){
					Building _building = new Building();
					// Here position is set before the rolePro fields; the snapshot path sets it
					// afterwards.
					_building.setInitialPosition(buildingId,x,y,animationId,imageId,width,height,floorArea);
					_building.rolePro.setType(buildingType);
					_building.rolePro.setRecruitNeedTime(statePeriod);
					_building.rolePro.setLevel(level);
					_building.rolePro.setState(buildingStatus);
					_building.rolePro.setNickname(buildingName);
					_building.rolePro.setIonID(iconID);
					_building.rolePro.setDiscrib(desc);
					_building.setUpgradeNeedTime(UpgradeNeedTime);
					_building.setUpgradeNeedSilver(UpgradeNeedSilver);
					_building.setUpgradeNeedWood(UpgradeNeedWood);
					_building.setUpgradeNeedCoin(UpgradeNeedCoin);
					_building.setUpgradeNeedCash(UpgradeNeedCash);
					_building.setUpgradeMaxLv(maxLevel);
					_building.setSalesliver(Salesliver);
					_building.setSalewood(Salewood);
					_building.setFixNeedSilver(fixSilver);
					_building.setFixNeedWood(fixWood);
					_building.setFixNeedCoin(fixCoin);
					_building.setFixNeedCash(fixCash);
					//设置类型
					_building.setSoldierTypeOne(soldierType1);
					_building.setSoldierType1Time(soldierType1Time);
					_building.setSoldierTypeOneNum(soldierType1Num);
					_building.setSoldierTypeTwo(soldierType2);
					_building.setSoldierType2Time(soldierType2Time);
					_building.setSoldierTypeTwoNum(soldierType2Num);
					//设置产品
					_building.setProduct1time(product1time);
					_building.setProduct1num(product1num);
					_building.setProduct2time(product2time);
					_building.setProduct2num(product2num);
					_building.setProduct3time(product3time);
					_building.setProduct3num(product3num);
					_building.setProduct4time(product4time);
					_building.setProduct4num(product4num);
					
					
					 // The countdown follows the same rule as the snapshot: it starts only when
					 // the recruit time is 0 or more.
					 if(_building.rolePro.getRecruitNeedTime() >= 0){
						 _building.setCountdownTime(_building.rolePro.getRecruitNeedTime());
					 }
					_building.setAction((byte) 1, (byte)_building.rolePro.getState());

					// The new building goes through addBuilding. Of the city information, only the
					// population cap is updated; the other totals keep their values.
					ResourceQueueManager.getInstance().addBuilding(_building);
					 if(Param.getInstance().majorCityInformation == null){
						 Param.getInstance().majorCityInformation = new CityInformation();
					 }
					 Param.getInstance().majorCityInformation.setMaxPeople(maxPeople);

				}
			}else if(typeID == MessageDos.CSPT_BUILDING_INQUIRE_LEVEL_DETAILS){
    			/**
    			 * [00] 字节  retVal
    			 * [01] 整型 建筑数 k
    			 * [02-当前索引] 建筑概要列表
    			 * 	{
    			 *      [00] 整型 buildingId
	    			 *		[01] 整型 buildingType
	    			 *		[02] 整型 level
	    			 *		[03] 整型 needTime
	    			 *		[04] 整型 buildingStatus
	    			 *		[05] 整型 statePeriod
	    			 *		[06] 整型 x,
	    			 *		[07] 整型 y,
	    			 *		[08] 整型 damage,
	    			 *		[09] 整型 animationId
	    			 *		[10] 字节串(N) imageId
	    			 *		[11] 整型 width
         			 *		[12] 整型 height
	 		 		 * 		[13] 整型 floorArea
	 		 		 * 
	 		 		 *		[14] 整型 UpgradeNeedTime 升级需要时间
	     			 *		[15] 整型 UpgradeNeedSilver  银币
	     			 *		[16] 整型 UpgradeNeedWood   木材
	     			 *		[17] 整型 UpgradeNeedCoin  元宝
	     			 *		[18] 整型 UpgradeNeedCash  现金
	     			 *		[19] 整型 Salewood  出售获得的木材
	     			 *		[20] 整型 Salesliver 出售获得的银币
					 *		[21] 整型 maxLevel  建筑的最大等级
					 *		[22] 字节 soldierType1  类型1
					 *		[23] 整型 soldierType1Time  类型1 时间
					 *		[24] 整型 soldierType1Num  类型1 数量
					 *		[25] 字节 soldierType2  类型2
					 *		[26] 整型 soldierType2Time   类型2 时间
					 *		[27] 整型 soldierType2Num     类型2 数量
					 *		[28]  整型 product1time   产品1时间
					 *		[29]  整型 product1num 产品1数量
					 *		[30]  整型 product2time 产品2时间
					 *		[31]  整型 product2num 产品2数量
					 *		[32]  整型 product3time 产品3时间
					 *		[33]  整型 product3num 产品3数量
					 *		[34]  整型 product4time 产品4时间
					 *		[35]  整型 product4num 产品4数量
					 *		[36]  整型 topcpu1Type  类型1
					 *		[37]  整型 topcpu1Level  等级1
					 *		[38]  字节串(N) topcpu1Memo  说明1
					 *		[39]  整型 topcpu2Type  类型2
					 *		[40]  整型 topcpu2Level  等级2
					 *		[41]  字节串(N) topcpu2Memo  说明2
					 *		[42]  整型 topcpu3Type  类型3
					 *		[43]  整型 topcpu3Level  等级3
					 *		[44]  字节串(N) topcpu3Memo  说明3
					 *		[45]  整型 topcpu4Type  类型4
					 *		[46]  整型 topcpu4Level  等级4
					 *		[47]  字节串(N) topcpu4Memo  说明4
					 *		[48]  整型 修复需要银币
					 *		[49]  整型 修复需要木材
					 *		[50]  整型 修复需要铜币
					 *		[51]  整型 修复需要现金
    			 * }
    			 */
				 byte retVal = dis.readByte();
				 // This reply updates buildings already in hsRoleBuilding with new level data. A
				 // record whose id matches no known building is parsed and then dropped.
				 List<UST_BUILDINGLIST_BUILDING_INQUIRE_LEVEL_DETAILS> buildingList = new ArrayList<UST_BUILDINGLIST_BUILDING_INQUIRE_LEVEL_DETAILS>();
				 int size = dis.readInt();
				 for(int i=0;i<size;i++){
					 UST_BUILDINGLIST_BUILDING_INQUIRE_LEVEL_DETAILS INQUIRE_LEVEL_DETAILS = new UST_BUILDINGLIST_BUILDING_INQUIRE_LEVEL_DETAILS();
					 
					 INQUIRE_LEVEL_DETAILS.buildingId = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.buildingType = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.level = dis.readInt();
					 // needTime takes up this slot on the wire. The update below takes its
					 // countdown from statePeriod.
					 INQUIRE_LEVEL_DETAILS.needTime = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.buildingStatus = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.statePeriod = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.x = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.y = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.damage = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.animationId = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.imageId = dis.readUTF();
					 INQUIRE_LEVEL_DETAILS.width = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.height = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.floorArea = dis.readInt();
					 
					//升级信息 
					 INQUIRE_LEVEL_DETAILS.UpgradeNeedTime = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.UpgradeNeedSilver = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.UpgradeNeedWood = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.UpgradeNeedCoin = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.UpgradeNeedCash = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.Salewood = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.Salesliver = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.maxLevel = dis.readInt();
					 
					 INQUIRE_LEVEL_DETAILS.soldierType1 = dis.readByte();
					 INQUIRE_LEVEL_DETAILS.soldierType1Time = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.soldierType1Num = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.soldierType2 = dis.readByte();
					 INQUIRE_LEVEL_DETAILS.soldierType2Time = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.soldierType2Num = dis.readInt();
					 
					 INQUIRE_LEVEL_DETAILS.product1time = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.product1num = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.product2time = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.product2num = dis.readInt();
					 
					 INQUIRE_LEVEL_DETAILS.product3time = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.product3num = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.product4time = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.product4num = dis.readInt();
					 
					 INQUIRE_LEVEL_DETAILS.topcpu1type = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu1level = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu1memo = dis.readUTF();
					 
					 INQUIRE_LEVEL_DETAILS.topcpu2type = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu2level = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu2memo = dis.readUTF();
					 
					 INQUIRE_LEVEL_DETAILS.topcpu3type = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu3level = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu3memo = dis.readUTF();
					 
					 INQUIRE_LEVEL_DETAILS.topcpu4type = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu4level = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.topcpu4memo = dis.readUTF();
					 
					 // Repair costs come in the order silver, wood, coin, cash, the same as the
					 // snapshot.
					 INQUIRE_LEVEL_DETAILS.fixSilver = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.fixWood = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.fixCoin = dis.readInt();
					 INQUIRE_LEVEL_DETAILS.fixCash = dis.readInt();

				     buildingList.add(INQUIRE_LEVEL_DETAILS);
				 }
				 
				 if(retVal == 0){
					 int buildingId,buildingType,level,buildingStatus,statePeriod,x,y,damage,animationId,width,height,floorArea;
					 int UpgradeNeedTime,UpgradeNeedSilver,UpgradeNeedWood,UpgradeNeedCoin,UpgradeNeedCash,maxLevel,Salewood,Salesliver;
					 int fixSilver,fixWood,fixCoin,fixCash;
					 String imageId;
					 
					 // _roop holds the record count. Each record triggers its own scan of the
					 // building map.
					 int _roop = buildingList.size();
					 for(int i = 0;i<_roop;i++){
						 UST_BUILDINGLIST_BUILDING_INQUIRE_LEVEL_DETAILS INQUIRE_LEVEL_DETAILS = buildingList.get(i);
						 
						 buildingId  = INQUIRE_LEVEL_DETAILS.buildingId;
						 buildingType  = INQUIRE_LEVEL_DETAILS.buildingType;
						 level  = INQUIRE_LEVEL_DETAILS.level;
						 buildingStatus  = INQUIRE_LEVEL_DETAILS.buildingStatus;
						 statePeriod  = INQUIRE_LEVEL_DETAILS.statePeriod;
						 x  = INQUIRE_LEVEL_DETAILS.x;
						 y  = INQUIRE_LEVEL_DETAILS.y;
						 damage  = INQUIRE_LEVEL_DETAILS.damage;
						 animationId  = INQUIRE_LEVEL_DETAILS.animationId;
						 imageId  = INQUIRE_LEVEL_DETAILS.imageId;
						 width  = INQUIRE_LEVEL_DETAILS.width;
						 height  = INQUIRE_LEVEL_DETAILS.height;
						 floorArea = INQUIRE_LEVEL_DETAILS.floorArea;
						 
						 // For each record, the shared hsRoleBuilding map is scanned one entry at
						 // a time for the building whose rolePro use id equals the record's id.
						 // This costs records times buildings comparisons.
						 if(Param.getInstance().hsRoleBuilding != null && !Param.getInstance().hsRoleBuilding.isEmpty()){
							    Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
								Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
								while (iter.hasNext()) {
									Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
									Building _building = (Building)entry.getValue();
									
									//将建筑初始位置改变
									if(_building.rolePro.getUseID() == buildingId){
										// Layout, damage, soldier, product, upgrade, sale and
										// repair data are all overwritten from the record. The
										// name, icon and description from earlier messages are
										// kept.
										_building.setInitialPosition(buildingId,x,y,animationId,imageId,width,height,floorArea);
										_building.setDamageState(damage);
										
										_building.setSoldierTypeOne(INQUIRE_LEVEL_DETAILS.soldierType1);
										_building.setSoldierType1Time(INQUIRE_LEVEL_DETAILS.soldierType1Time);
										_building.setSoldierTypeOneNum(INQUIRE_LEVEL_DETAILS.soldierType1Num);
										_building.setSoldierTypeTwo(INQUIRE_LEVEL_DETAILS.soldierType2);
										_building.setSoldierType2Time(INQUIRE_LEVEL_DETAILS.soldierType2Time);
										_building.setSoldierTypeTwoNum(INQUIRE_LEVEL_DETAILS.soldierType2Num);
										//设置产品
										_building.setProduct1time(INQUIRE_LEVEL_DETAILS.product1time);
										_building.setProduct1num(INQUIRE_LEVEL_DETAILS.product1num);
										_building.setProduct2time(INQUIRE_LEVEL_DETAILS.product2time);
										_building.setProduct2num(INQUIRE_LEVEL_DETAILS.product2num);
										_building.setProduct3time(INQUIRE_LEVEL_DETAILS.product3time);
										_building.setProduct3num(INQUIRE_LEVEL_DETAILS.product3num);
										_building.setProduct4time(INQUIRE_LEVEL_DETAILS.product4time);
										_building.setProduct4num(INQUIRE_LEVEL_DETAILS.product4num);
										
										UpgradeNeedTime = INQUIRE_LEVEL_DETAILS.UpgradeNeedTime;
										UpgradeNeedSilver  = INQUIRE_LEVEL_DETAILS.UpgradeNeedSilver;
										UpgradeNeedWood  = INQUIRE_LEVEL_DETAILS.UpgradeNeedWood;
										UpgradeNeedCoin = INQUIRE_LEVEL_DETAILS.UpgradeNeedCoin;
										UpgradeNeedCash  = INQUIRE_LEVEL_DETAILS.UpgradeNeedCash;
										maxLevel = INQUIRE_LEVEL_DETAILS.maxLevel;
										Salewood = INQUIRE_LEVEL_DETAILS.Salewood;
										Salesliver = INQUIRE_LEVEL_DETAILS.Salesliver;
										
										_building.setUpgradeNeedTime(UpgradeNeedTime);
										_building.setUpgradeNeedSilver(UpgradeNeedSilver);
										_building.setUpgradeNeedWood(UpgradeNeedWood);
										_building.setUpgradeNeedCoin(UpgradeNeedCoin);
										_building.setUpgradeNeedCash(UpgradeNeedCash);         
										_building.setUpgradeMaxLv(maxLevel);
										_building.setSalesliver(Salesliver);
										_building.setSalewood(Salewood);
										
										fixSilver = INQUIRE_LEVEL_DETAILS.fixSilver;
										fixWood = INQUIRE_LEVEL_DETAILS.fixWood;
										fixCoin = INQUIRE_LEVEL_DETAILS.fixCoin;
										fixCash = INQUIRE_LEVEL_DETAILS.fixCash;
										_building.setFixNeedSilver(fixSilver);
										_building.setFixNeedWood(fixWood);
										_building.setFixNeedCoin(fixCoin);
										_building.setFixNeedCash(fixCash);
										
										int topcpu1type= INQUIRE_LEVEL_DETAILS.topcpu1type;
										int topcpu1level= INQUIRE_LEVEL_DETAILS.topcpu1level;
										String topcpu1memo= INQUIRE_LEVEL_DETAILS.topcpu1memo;
										
										int topcpu2type= INQUIRE_LEVEL_DETAILS.topcpu2type;
										int topcpu2level= INQUIRE_LEVEL_DETAILS.topcpu2level;
										String topcpu2memo= INQUIRE_LEVEL_DETAILS.topcpu2memo;
										
										int topcpu3type= INQUIRE_LEVEL_DETAILS.topcpu3type;
										int topcpu3level= INQUIRE_LEVEL_DETAILS.topcpu3level;
										String topcpu3memo= INQUIRE_LEVEL_DETAILS.topcpu3memo;
										
										int topcpu4type= INQUIRE_LEVEL_DETAILS.topcpu4type;
										int topcpu4level= INQUIRE_LEVEL_DETAILS.topcpu4level;
										String topcpu4memo= INQUIRE_LEVEL_DETAILS.topcpu4memo;
										
										_building.setbuildingSearch1(topcpu1type,topcpu1level,topcpu1memo);
										_building.setbuildingSearch2(topcpu2type,topcpu2level,topcpu2memo);
										_building.setbuildingSearch3(topcpu3type,topcpu3level,topcpu3memo);
										_building.setbuildingSearch4(topcpu4type,topcpu4level,topcpu4memo);
														
							            //将技术保存到技术列表中
				                         _building.searchObjList = null;
					                     // The search list is rebuilt from the four new search
					                     // entries, replacing the previous list.
					                     _building.searchObjList = new ArrayList<>();
					                     _building.searchObjList.add(_building.getbuildingSearch1());
					                     _building.searchObjList.add(_building.getbuildingSearch2());
					                     _building.searchObjList.add(_building.getbuildingSearch3());
					                     _building.searchObjList.add(_building.getbuildingSearch4());

					                     
										_building.rolePro.setType(buildingType);
										_building.rolePro.setRecruitNeedTime(statePeriod);
										_building.rolePro.setLevel(level);
										// A building whose local state is 1 moves to state 100 and
										// ignores the server's status; any other local state is
										// replaced by buildingStatus. Example: local 1 with server
										// 0 gives 100, and local 2 with server 0 gives 0.
										if(_building.rolePro.getState()==1)
										{
											_building.rolePro.setState(100);
										}else
										{
											_building.rolePro.setState(buildingStatus);
										}
										
										// The countdown is restarted from statePeriod only when it
										// is 0 or more. A negative value keeps the old countdown.
										if(_building.rolePro.getRecruitNeedTime() >= 0){
											_building.setCountdownTime(_building.rolePro.getRecruitNeedTime());
										}
										_building.setAction((byte) 1, (byte)_building.rolePro.getState());
										
										
										// The updated building is passed to
										// ResourceQueueManager.changeMemberQueus, the same call
										// the move, upgrade, produce, recruit and harvest replies
										// use for existing buildings.
										ResourceQueueManager.getInstance().changeMemberQueus(_building);
										// break stops the scan at the first building with this id.
										break;
									}
								}
						}
							 
						 
					 }
				 }
				 
			}else if(typeID == MessageDos.CSPT_BUILDING_MOVE){
				 	/** 
				 	 * -数据载体
	    			 * [00] 字节  retVal
	    			 * [01] 整型  建筑数 k
	    			 * [02-当前索引] 建筑概要列表
	    			 * 	{
	    			 * 		[00] 整型 buildingId,
	    			 * 		[01] 整型  x
	    			 * 		[02] 整型 y
	    			 * 	}
	    			 * >[03]
	    			 */
				 	byte retVal = dis.readByte();
				 	
				 	// The server's list of building positions after a move. For each listed id,
				 	// the tile coordinates of the matching local building are overwritten.
				 	List<UST_RESTOREDBUILDINGLIST_BUILDING_MOVE> restoredBuildingList = new ArrayList<UST_RESTOREDBUILDINGLIST_BUILDING_MOVE>();
				 	
				 	// The count comes first. Zero entries means no building changes, even when
				 	// retVal is 0.
				 	int size = dis.readInt();
				 	for(int i=0;i<size;i++){
				 		UST_RESTOREDBUILDINGLIST_BUILDING_MOVE MOVE = new UST_RESTOREDBUILDINGLIST_BUILDING_MOVE();
				 		MOVE.buildingId = dis.readInt();
				 		MOVE.x = dis.readInt();
				 		MOVE.y = dis.readInt();
				 		
				 		restoredBuildingList.add(MOVE);
				 	}
				 	
				 	if(retVal == 0){
				 		int _buildID, _x,_y;
				 		int _roop = restoredBuildingList.size();
				 		
				 		 for(int i = 0;i < _roop;i++){
						UST_RESTOREDBUILDINGLIST_BUILDING_MOVE MOVE = restoredBuildingList.get(i);
						_buildID = MOVE.buildingId;
						_x = MOVE.x;
						_y = MOVE.y;

					    if(Param.getInstance().hsRoleBuilding != null && !Param.getInstance().hsRoleBuilding.isEmpty()){
					              Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
						     	  Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
						     	  while (iter.hasNext()) {
								        Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
								        Building _temp = (Building)entry.getValue();
									    // Only the tile x and y change; every other field of the
									    // building is left alone.
									    if(_buildID == _temp.rolePro.getUseID()){
										      _temp.rolePro.settileX(_x);
										
										      _temp.rolePro.settileY(_y);
										
								     		  // The moved building is passed to changeMemberQueus,
								     		  // and the scan stops at the first match.
								     		  ResourceQueueManager.getInstance().changeMemberQueus(_temp);
								     		  break;
									    }
								}
						}
				 	  }
				 		
				 	}
			}else if(typeID == MessageDos.CSPT_BUILDING_UPGRADE){
				/**
    			 * [00] 字节 retVal
    			 * [01] 整型 buildingId 
    			 * [02] 整型 needTime 
    			 * [03] 整型 buildingStatus 
    			 * >[04]
    			 */
				byte retVal = dis.readByte();
				// An upgrade reply carries the building id, the new timer and the new status.
				int buildingId = dis.readInt();
				int buildingTime = dis.readInt();
				int buildingStatus = dis.readInt();
				
				if(retVal == 0){
					    if(Param.getInstance().hsRoleBuilding!= null && !Param.getInstance().hsRoleBuilding.isEmpty()){
					    	   Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
								Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
								while (iter.hasNext()) {
									Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
									Building _temp = (Building)entry.getValue();
						     	 
						     	   // A negative timer skips the update, leaving the building
						     	   // unchanged. Otherwise the recruit time, countdown, state and
						     	   // action are all set from the reply. Example: timer 120 with
						     	   // status 2 sets a 120 countdown and state 2.
						     	   if(_temp.rolePro.getUseID() == buildingId && buildingTime>=0){

						     		  _temp.rolePro.setRecruitNeedTime(buildingTime);
						     		  _temp.setCountdownTime(buildingTime);
						     		  _temp.rolePro.setState(buildingStatus);
						     		  _temp.setAction((byte) 1, (byte) _temp.rolePro.getState());
						     		  ResourceQueueManager.getInstance().changeMemberQueus(_temp);
						     		  break;
							  
						     	   }
								}
						}
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_PRODUCE){
				/**
    			 * [00] 字节 retVal
    			 * [01] 整型 buildingId 
    			 * [02] 整型 needTime 
    			 * [03] 整型 buildingStatus 
    			 * >[04]
    			 */
				byte retVal = dis.readByte();
				// A produce reply has the same layout and is handled the same way as an upgrade
				// reply.
				int buildingId = dis.readInt();
				int buildingTime = dis.readInt();
				int buildingStatus = dis.readInt();
				
				if(retVal == 0){
					if(Param.getInstance().hsRoleBuilding!= null && !Param.getInstance().hsRoleBuilding.isEmpty()){
				    	 Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
							Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
								Building _temp = (Building)entry.getValue();
									   // As with upgrade, a negative timer leaves the matching
									   // building untouched.
									   if(_temp.rolePro.getUseID() == buildingId && buildingTime>=0){
										   _temp.rolePro.setRecruitNeedTime(buildingTime);
										   _temp.setCountdownTime(buildingTime);
										   _temp.rolePro.setState(buildingStatus);
										   _temp.setAction((byte) 1, (byte) _temp.rolePro.getState());
					     		
										   ResourceQueueManager.getInstance().changeMemberQueus(_temp);
										   break;
						   
						     	   }
					    }
				    }
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_HARVEST){
				/**
				 * 
    			 * [00] 字节 retVal
    			 * [01] 整型  建筑ID
    			 * [02] 整型  状态
    			 * [03] 整型  物品ID
    			 * [04] 整型  数量 数量
    			 * >[05]
    			 */
				byte retVal = dis.readByte();
				// A harvest reply carries the building id, its new status, a resource id and that
				// resource's new amount.
				int buildingId = dis.readInt();
				int buildingStatus = dis.readInt();
				int harvestId = dis.readInt();
				int harvestNum = dis.readInt();
				
				if(retVal == 0){
					 if(Param.getInstance().majorCityInformation == null){
						 Param.getInstance().majorCityInformation = new CityInformation();
					 }
				    	// harvestId selects which city total is overwritten with harvestNum: 0
				    	// wood, 1 silver, 2 coin, 3 cash, 4 people. Any other id changes no total.
				    	// Example: harvestId 1 with harvestNum 500 sets silver to 500, whatever it
				    	// was before.
				    	switch(harvestId){
				    	case 0:
				    		 Param.getInstance().majorCityInformation.setWood(harvestNum);
				    		break;
				    		 
				    	case 1:
				    		 Param.getInstance().majorCityInformation.setSilver(harvestNum);
				    		 break;
				    		
				    	case 2:
				    		 Param.getInstance().majorCityInformation.setCoin(harvestNum);
				    		 break;
				    		
				    	case 3:
				    		 Param.getInstance().majorCityInformation.setCash(harvestNum);
				    		 break;
				    		
				    	case 4:
				    		 Param.getInstance().majorCityInformation.setPeople(harvestNum);
				    		 break;
				    	}
					if(Param.getInstance().hsRoleBuilding!= null && !Param.getInstance().hsRoleBuilding.isEmpty()){
				    	Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
								Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
								while (iter.hasNext()) {
									Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
									Building _temp = (Building)entry.getValue();

								   if(_temp.rolePro.getUseID() == buildingId){

										// A building whose local state is 1 moves to state 100
										// with no action or queue update. Any other state takes
										// buildingStatus and refreshes both the action and the
										// queue entry.
										if(_temp.rolePro.getState()==1)
										{
											_temp.rolePro.setState(100);
										}else{
											_temp.rolePro.setState(buildingStatus);
										    _temp.setAction((byte) 1, (byte) _temp.rolePro.getState());
						     		
										    ResourceQueueManager.getInstance().changeMemberQueus(_temp);
										}
										break;
						   
						     	    }
					    
								}
					}
				}else{
					// On a nonzero retVal, if the building is known and harvestId is positive,
					// that harvestId value becomes the building's countdown. The status field and
					// the totals are not applied.
					if(Param.getInstance().hsRoleBuilding!= null && !Param.getInstance().hsRoleBuilding.isEmpty() &&
							 Param.getInstance().hsRoleBuilding.containsKey(new Integer(buildingId))) {
							Building building = Param.getInstance().hsRoleBuilding.get(new Integer(buildingId));
						    if(harvestId>0){
							building.setCountdownTime(harvestId);
						    }
					}
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_RECRUIT){
				/**
    			 * 
    			 * [00] 字节 retVal
    			 * [01] 整型  建筑ID
    			 * [02] 字节  使用类型
    			 * [03] 整型  花费时间
    			 * [04] 整型  状态
    			 * >[05]
    			 */
				byte retVal = dis.readByte();
				// A recruit reply places a useType byte between the id and the time. The building
				// update follows the upgrade rule and is skipped when the time is negative.
				int buildingId = dis.readInt();
				byte useType = dis.readByte();
				int buildingTime = dis.readInt();
				int buildingStatus = dis.readInt();
				
				if(retVal == 0){
					if(Param.getInstance().hsRoleBuilding!= null && !Param.getInstance().hsRoleBuilding.isEmpty()){
						Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
						Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
							Building _temp = (Building)entry.getValue();

								if(_temp.rolePro.getUseID() == buildingId && buildingTime>=0){
								   
									_temp.rolePro.setRecruitNeedTime(buildingTime);
									_temp.setCountdownTime(buildingTime);
									_temp.rolePro.setState(buildingStatus);
									_temp.setAction((byte) 1, (byte) _temp.rolePro.getState());
					     		
									ResourceQueueManager.getInstance().changeMemberQueus(_temp);
									break;
					   
								}
						
						}
					}
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_SPEEDUP){
				/**
    			 * 
    			 * [00] 字节 retVal
    			 * [01] 整型
    			 * >[02]
    			 */
				
				byte retVal = dis.readByte();
				// A speed-up reply's two fields are read to consume the payload; this branch
				// changes no state.
				int useType = dis.readInt();
				
					
			}else if(typeID == MessageDos.CSPT_BUILDING_SELL){
				/**
    			 * 
    			 * [00] 字节 retVal
    			 * [01] 整型  buildingId
    			 * [01] 整型  状态
    			 * [01] 整型  剩余时间
    			 * >[02]
    			 */
				
				byte retVal = dis.readByte();
				// In the sell reply the status comes before the remaining time on the wire, the
				// reverse of the upgrade layout.
				int buildingId = dis.readInt();
				int buildingStatus = dis.readInt();
				int buildingTime = dis.readInt();
				
				if(retVal == 0){
					if(Param.getInstance().hsRoleBuilding!= null && !Param.getInstance().hsRoleBuilding.isEmpty()){
						Map<Integer, Building> map = Param.getInstance().hsRoleBuilding;
						Iterator<Map.Entry<Integer, Building>> iter = map.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) iter.next();
							Building _temp = (Building)entry.getValue();

								// On success, the matching building is removed through
								// ResourceQueueManager.delBuilding by its use id. The status and
								// time are not applied.
								if(_temp.rolePro.getUseID() == buildingId){
									ResourceQueueManager.getInstance().delBuilding(_temp.rolePro.getUseID());
									break;
								}
						
						}
					}
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_INQUIRE_CANBUILD_BUILDINGS){
				  /**
					 *<00> 字节 retVal  返回值
					 *<01> 整型 pageNum 
					 *<02-当前索引>{
					 *		[00] 整型 pageIndex
					 *		[01] 字节串N(N) pageName
					 *		[02] 字节串N(N) imageId
					 *}
    			 * 整型 建筑数 k
    			 * 建筑概要列表
    			 * 	{
    			 * 		[00] 整型 pageIndex
    			 * 		[01] 整型 buildingType
    			 * 		[02] 字节串(N) buildingName
    			 * 		[03] 整型 needLevel
    			 * 		[04] 整型 银币silver
    			 * 		[05] 整型 木材wood
    			 * 		[06] 整型 现金cash
    			 * 		[07] 整型 铜币coin
    			 * 		[08] 整型 floorArea
    			 * 		[09] 整型 iconID
    			 * 		[10] 整型 anuID
    			 *		[11] 字节串(N) pngID
    			 *		[12] 字节串(N) buildingDesc
    			 * }
    			 */
				byte retVal = dis.readByte();
				
				// The catalog of buildable types. First comes a list of pages for the tabs, then a
				// list of building templates, each tagged with the pageIndex of the page it
				// belongs to.
				List<UST_BUILDINGPAGELIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS> buildingPageList = new ArrayList<UST_BUILDINGPAGELIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS>();
				
				
				// The page count is read first. A count of 0 leaves no tabs, so every template
				// then falls through to alChooseList only.
				int _roop = dis.readInt();
				for(int i=0;i<_roop;i++){
					UST_BUILDINGPAGELIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS INQUIRE_CANBUILD_BUILDINGS = new UST_BUILDINGPAGELIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS();
					
					INQUIRE_CANBUILD_BUILDINGS.pageIndex = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.pageName = dis.readUTF();
					INQUIRE_CANBUILD_BUILDINGS.imageId = dis.readUTF();
					
					buildingPageList.add(INQUIRE_CANBUILD_BUILDINGS);
				}
				
				List<UST_BUILDINGLIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS> buildingList = new ArrayList<UST_BUILDINGLIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS>();
				// _roop is reused for the template count. Later it also holds the page-list size
				// and then the template-list size.
				_roop = dis.readInt();
				for(int i=0;i<_roop;i++){
					
					UST_BUILDINGLIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS INQUIRE_CANBUILD_BUILDINGS = new UST_BUILDINGLIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS();
					
					INQUIRE_CANBUILD_BUILDINGS.pageIndex = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.buildingType = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.buildingName = dis.readUTF();
					INQUIRE_CANBUILD_BUILDINGS.needLevel = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.silver = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.wood = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.cash = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.coin = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.floorArea = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.iconID = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.anuID = dis.readInt();
					INQUIRE_CANBUILD_BUILDINGS.pngID = dis.readUTF();
					INQUIRE_CANBUILD_BUILDINGS.buildingDesc = dis.readUTF();
					
					buildingList.add(INQUIRE_CANBUILD_BUILDINGS);
				}
				
				if(retVal == 0){
					int pageIndex;
					int cash, coin,floorArea;
					String pageName,buildingName, imageId,buildingDesc;
					int buildType, needLevel,  silver, wood,icon, anuID;
					String  pngID;
					
					 _roop = buildingPageList.size();
					 // buildListArray groups templates by tab position, and indexlist maps each
					 // server pageIndex to that position. Because of this mapping, pages need not
					 // be numbered from 0 or in order.
					 HashMap<Integer, ArrayList<Building>> buildListArray = new HashMap<Integer, ArrayList<Building>>(_roop);
					 HashMap<Integer, Integer> indexlist = new HashMap<Integer, Integer>();
					 String[] tabIconList = new String[_roop];
					 String[] tabNameList = new String[_roop];
					 
					 for(int i = 0 ; i < _roop;i++){
						 UST_BUILDINGPAGELIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS INQUIRE_CANBUILD_BUILDINGS = buildingPageList.get(i);
						 pageIndex = INQUIRE_CANBUILD_BUILDINGS.pageIndex;
						 pageName = INQUIRE_CANBUILD_BUILDINGS.pageName;
						 imageId = INQUIRE_CANBUILD_BUILDINGS.imageId;
						 
						 // The tab icon and name arrays are filled by position, in the same order
						 // the pages arrived.
						 tabIconList[i] = imageId;
						 tabNameList[i] = pageName;
						 
						 // pageIndex and relationship index
						 indexlist.put(pageIndex,i);
						 
						 ArrayList<Building> arrayItem = new ArrayList<Building>();
			             // Every tab gets an empty list first, so templates can be appended by
			             // position in the next loop.
			             buildListArray.put(i, arrayItem);
					 }
					 
					 _roop = buildingList.size();
				     // alChooseList is replaced by a new list sized to the template count, so a
				     // new catalog never mixes with an old one.
				     Param.getInstance().alChooseList = null;
				     Param.getInstance().alChooseList = new ArrayList<Building>(_roop);
					 
					 for(int i = 0 ; i < _roop;i++){
						 
						 UST_BUILDINGLIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS INQUIRE_CANBUILD_BUILDINGS = buildingList.get(i);
						 
						 pageIndex = INQUIRE_CANBUILD_BUILDINGS.pageIndex;
						 buildType = INQUIRE_CANBUILD_BUILDINGS.buildingType;
						 buildingName =  INQUIRE_CANBUILD_BUILDINGS.buildingName;
						 needLevel = INQUIRE_CANBUILD_BUILDINGS.needLevel;
						 silver = INQUIRE_CANBUILD_BUILDINGS.silver;
						 wood = INQUIRE_CANBUILD_BUILDINGS.wood;
 						 cash = INQUIRE_CANBUILD_BUILDINGS.cash;
						 coin = INQUIRE_CANBUILD_BUILDINGS.coin;
						 floorArea = INQUIRE_CANBUILD_BUILDINGS.floorArea;
						 icon = INQUIRE_CANBUILD_BUILDINGS.iconID;
						 anuID = INQUIRE_CANBUILD_BUILDINGS.anuID;
						 pngID = INQUIRE_CANBUILD_BUILDINGS.pngID;
						 buildingDesc =  INQUIRE_CANBUILD_BUILDINGS.buildingDesc;
						 
						 // Each template is a plain Building. needLevel is stored as its level,
						 // and the four costs go into the recruit-need fields of rolePro.
						 Building build = new Building();
						 
						 build.rolePro.setType(buildType);
						 build.rolePro.setNickname(buildingName);
						 build.rolePro.setArea(floorArea);
						 build.rolePro.setPngID(pngID);
						 build.rolePro.setAnuID(anuID);
						 build.rolePro.setIonID(icon);
						 build.rolePro.setDiscrib(buildingDesc);
						 build.rolePro.setLevel(needLevel);
						 build.rolePro.setRecruitNeedCash(cash);
						 build.rolePro.setRecruitNeedCoin(coin);
						 build.rolePro.setRecruitNeedWood(wood);
						 build.rolePro.setRecruitNeedSliver(silver);
						 
						 // If a template's pageIndex is missing from the page list, indexlist.get
						 // returns null, buildListArray.get(null) then returns null, and the
						 // template joins alChooseList only. Example: pages 5 and 7 map to
						 // positions 0 and 1, so a template tagged 9 joins no tab.
						 ArrayList<Building> array = (ArrayList<Building>) buildListArray.get(indexlist.get(pageIndex));
						 
						 if(array != null){
							 array.add(build);
						 }
						 
						 // Every template, whether grouped under a tab or not, is appended to
						 // alChooseList in arrival order.
						 Param.getInstance().alChooseList.add(build);
					 }
					 
					 Windows.getInstance().isContains(3);
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_RAFFLE){
				/**
				 *<00> 字节 retVal 
				 *<01> 整型  k
				 *<02-当前索引>
				 *{
				 *	[00] 整型 icon
				 *	[01] 整型  amount
				 *  [02] 整型 animationId
				 *}
				 *<03> 字节 awardIndex
				 */
				byte retVal = dis.readByte();
				// A raffle reply sends the award list first and then the byte index of the award
				// that was drawn.
				List<UST_AWARDLIST_BUILDING_RAFFLE> awardList = new ArrayList<UST_AWARDLIST_BUILDING_RAFFLE>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_AWARDLIST_BUILDING_RAFFLE RAFFLE = new UST_AWARDLIST_BUILDING_RAFFLE();
					RAFFLE.icon = dis.readInt();
					RAFFLE.amount = dis.readInt();
					RAFFLE.animationId = dis.readInt();
					
					awardList.add(RAFFLE);
				}
				byte awardIndex = dis.readByte();
				if(retVal == 0 && awardList != null){
					
					// A new wheel window with id 4 receives the awards and the chosen index. The
					// fulfil-award reply later finds the window by that same id.
					BigWheelWindow bw = new BigWheelWindow((byte) 4);
					bw.show(awardList,awardIndex);
					
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_FULFILL_AWARD){
				/**
				 * [00] 字节 retVal
				 */
				byte retVal = dis.readByte();
				if(retVal == 0){
					// Looks up window 4 and, if it exists, casts it to BigWheelWindow to report
					// success. A different window class registered under id 4 would fail the cast.
					ParentWindow pw = Windows.getInstance().getWindowByID((byte) 4);
					if(pw!=null){
						((BigWheelWindow)pw).setResult(true);
					}
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_MAIN_BUILDING_INFO){
				/**
    			 * [00] 字节  retVal
    			 * [01] 整型 等级
    			 * [02] 整型 经验
    			 * [03] 整型 最大经验
    			 * [04] 整型  资源  银币
    			 * [05] 整型  资源  木材
    			 * [06] 整型  资源  宝石
    			 * [07] 整型  铜币
    			 * [08] 整型  人口
    			 * [09] 整型  人口最大值
    			 * >[10]
    			 */
				byte retVal = dis.readByte();
				// Main city info carries the level, experience, maximum experience and all totals;
				// each one overwrites the matching field in city information.
				int level = dis.readInt();
				int exp = dis.readInt();
				int maxExp = dis.readInt();
				int silver = dis.readInt();
				int wood = dis.readInt();
				int cash = dis.readInt();
				int coin = dis.readInt();
				int People = dis.readInt();
				int maxPeople = dis.readInt();
				if(retVal == 0){
					 if(Param.getInstance().majorCityInformation == null){
						 Param.getInstance().majorCityInformation = new CityInformation();
					 }
					 Param.getInstance().majorCityInformation.setLevel(level);
					 Param.getInstance().majorCityInformation.setExp(exp);
					 Param.getInstance().majorCityInformation.setMaxExp(maxExp);
					 Param.getInstance().majorCityInformation.setSilver(silver);
					 Param.getInstance().majorCityInformation.setWood(wood);
					 Param.getInstance().majorCityInformation.setCash(cash);
					 Param.getInstance().majorCityInformation.setCoin(coin);
					 Param.getInstance().majorCityInformation.setPeople(People);
					 Param.getInstance().majorCityInformation.setMaxPeople(maxPeople);
					 // The head icon and city name come from VariableUtil, not from this message.
					 Param.getInstance().majorCityInformation.setHeadIcon(VariableUtil.headIcon);
					 //添加名字数据
					 Param.getInstance().majorCityInformation.setCityName(VariableUtil.userName);
				}
			}else if(typeID == MessageDos.CSPT_BUILDING_BUILDING_TOPCPUED_INFO){
				/**
    			 * [00] 整型 已科研的建筑科技数 k
                 * [01]..[01] {
	    			 *      [00] 整型 buildingId
	    			 *      [01] 整型 numType 
	    			 *		[02] 整型 num 
    	             * }
    			 */
				List<UST_BUILDINGLIST_BUILDING_BUILDING_TOPCPUED_INFO> buildingList = new ArrayList<UST_BUILDINGLIST_BUILDING_BUILDING_TOPCPUED_INFO>();
    			 // Research bonuses start directly with a count; this message has no retVal byte.
    			 int num = dis.readInt();
    			 for(int i=0;i<num;i++){
    				 UST_BUILDINGLIST_BUILDING_BUILDING_TOPCPUED_INFO BUILDING_TOPCPUED_INFO = new UST_BUILDINGLIST_BUILDING_BUILDING_TOPCPUED_INFO();
					 
    				 BUILDING_TOPCPUED_INFO.buildingId = dis.readInt();
    				 BUILDING_TOPCPUED_INFO.numType = dis.readInt();
    				 BUILDING_TOPCPUED_INFO.num = dis.readInt();
    			 
    				 buildingList.add(BUILDING_TOPCPUED_INFO);
    			 }
    			 
    			 int size = buildingList.size();
    			 
    			 for(int i=0;i<size;i++){
    				 UST_BUILDINGLIST_BUILDING_BUILDING_TOPCPUED_INFO BUILDING_TOPCPUED_INFO = buildingList.get(i);
					 
    				 int buildingId = BUILDING_TOPCPUED_INFO.buildingId;
    				 // Records whose building is not in hsRoleBuilding are skipped. numType is
    				 // read, but the bonus applied depends only on the building's type.
    				 if(Param.getInstance().hsRoleBuilding!= null && Param.getInstance().hsRoleBuilding.containsKey(new Integer(buildingId))){
	    	    	        Building building = Param.getInstance().hsRoleBuilding.get(new Integer(buildingId));
	    	    	        int type = building.rolePro.getType();
	    	    	        // Types 100..199 add num to all four product counts. Example: counts
	    	    	        // 10, 20, 0 and 5 with num 3 become 13, 23, 3 and 8. Receiving the
	    	    	        // same message twice adds the bonus twice.
	    	    	        if(type > 99 && type <= 199){
	    	    	        	int num1 = building.getProduct1num() + BUILDING_TOPCPUED_INFO.num;
		    	        		building.setProduct1num(num1);
		    	        		int num2 = building.getProduct2num() + BUILDING_TOPCPUED_INFO.num;
		    	        		building.setProduct2num(num2);
		    	        		int num3 = building.getProduct3num() + BUILDING_TOPCPUED_INFO.num;
		    	        		building.setProduct3num(num3);
		    	        		int num4 = building.getProduct4num() + BUILDING_TOPCPUED_INFO.num;
		    	        		building.setProduct4num(num4);
	    	    	        }else if(type > 199 && type <= 299){
	    	    	        	// Types 200..299 reduce both soldier times by num thousandths,
	    	    	        	// multiplying before the integer division. Example: 6000 with num
	    	    	        	// 150 gives 6000 - 900000/1000 = 5100. The product time*num is
	    	    	        	// computed in int, and every other type is left unchanged.
	    	    	        	int time1 = building.getSoldierType1Time() - building.getSoldierType1Time()*BUILDING_TOPCPUED_INFO.num/1000;
	    	        		    int time2 = building.getSoldierType2Time() - building.getSoldierType2Time()*BUILDING_TOPCPUED_INFO.num/1000;
		    	        	    building.setSoldierType1Time(time1);
		    	        		building.setSoldierType2Time(time2);
	    	    	        }
	    				 	
    				 }
    			 }
    			 
			}else if(typeID == MessageDos.CSPT_BUILDING_BUILDING_SLAVE){
				/**
    			 * [00] 整型 操作类型 type
    			 * [01] 整型 建筑id（-1 表示无建筑）
    			 * [02] 整型 userId
    			 * [03] 字节串(N) userName
    			 * [04] 整型  userIcon
    			 * [05] 整型 兵种数 k
    			 * [06-当前索引] 兵种列表
    			 * 	{
    			 * 		[00] 整型 sType
    			 *      [01] 整型 soldierType
    			 *      [02] 整型 num
    			 * }
    			 */
				int type = dis.readInt();
				// A garrison message has no retVal. Type 0 sets a garrison on buildingID and any
				// other type clears it. A buildingID of -1 skips the own-building update in both
				// paths.
				int buildingID = dis.readInt();
				int userID = dis.readInt();
				String userName = dis.readUTF();
				int userIcon = dis.readInt();
				List<UST_SOLDIERLIST_BUILDING_BUILDING_SLAVE> soldierList = new ArrayList<UST_SOLDIERLIST_BUILDING_BUILDING_SLAVE>();
   			 	int size = dis.readInt();
   			 	for(int i=0;i<size;i++){
   			 		UST_SOLDIERLIST_BUILDING_BUILDING_SLAVE BUILDING_SLAVE = new UST_SOLDIERLIST_BUILDING_BUILDING_SLAVE();
   			 		
   			 		BUILDING_SLAVE.sType = dis.readInt();
   			 		BUILDING_SLAVE.soldierType = dis.readInt();
   			 		BUILDING_SLAVE.num = dis.readInt();
   			 		
					 
   			 		soldierList.add(BUILDING_SLAVE);
   			 	}
   			 
   			 	// wardenSlaveMap is created on demand before either path reads or writes it.
   			 	if(Param.getInstance().wardenSlaveMap == null){
   			 		Param.getInstance().wardenSlaveMap = new HashMap<Integer, Integer>(1);
   			 	}
   			 	
   			 	if(type == 0){
   			 		{
   			 			// For type 0, a FightReport is filled with the building id as its id, plus
   			 			// the other player's id, name and icon, and the soldier list as
   			 			// MatrixFormation rows. It is then passed to addAttackCityResultWinPlayer.
   			 			FightReport fightReport = new FightReport();
   			 			fightReport.setId(buildingID);
   			 			fightReport.setTargetPlayerId(userID);
   			 			fightReport.setTargetPlayerName(userName);
   			 			fightReport.setTargetPlayerIcon(userIcon);
			 			size = soldierList.size();
			 			List<MatrixFormation> soldierListMatrix = new ArrayList<MatrixFormation>(size);
			 			for(int i=0;i<size;i++){
			 				MatrixFormation matrixFormation = new MatrixFormation();
			 				UST_SOLDIERLIST_BUILDING_BUILDING_SLAVE  BUILDING_SLAVE = soldierList.get(i);
			 				// sType is narrowed to a byte for the formation type. soldierType and
			 				// num are copied unchanged.
			 				matrixFormation.type = (byte)BUILDING_SLAVE.sType;
			 				matrixFormation.id = BUILDING_SLAVE.soldierType;
			 				matrixFormation.num = BUILDING_SLAVE.num;
			 				soldierListMatrix.add(matrixFormation);
			 			}
			 			fightReport.setDefendFormationMatrix(soldierListMatrix);
			 			ResourceQueueManager.getInstance().addAttackCityResultWinPlayer(fightReport);
			 			
			 			// Maps the building id to the other player's id, replacing any earlier
			 			// entry. This happens even when buildingID is -1.
			 			Param.getInstance().wardenSlaveMap.put(new Integer(buildingID), new Integer(userID));
			 			
			 			//将状态设置为有守军状态
						if(buildingID !=-1 && Param.getInstance().hsRoleBuilding != null && !Param.getInstance().hsRoleBuilding.isEmpty() &&
								 Param.getInstance().hsRoleBuilding.containsKey(new Integer(buildingID))) {
								// A known own building records the user as its slave id and
								// switches to state 9 with the matching action.
								Building building = Param.getInstance().hsRoleBuilding.get(new Integer(buildingID));
								building.rolePro.setSlaveID(userID);
								building.rolePro.setState(9);
						     	building.setAction((byte) 1, (byte) building.rolePro.getState());
						}
			 			
   			 		}
   			 	}else{
   			 		// Any other type removes the mapping, then resets a known building to state 0
   			 		// with a zero countdown.
   			 		if(Param.getInstance().wardenSlaveMap.containsKey(new Integer(buildingID))){
   			 			Param.getInstance().wardenSlaveMap.remove(new Integer(buildingID));
   			 		}
   			 		
   			 		//将状态设置为没有守军状态
					if(buildingID !=-1 && Param.getInstance().hsRoleBuilding != null && !Param.getInstance().hsRoleBuilding.isEmpty() &&
							 Param.getInstance().hsRoleBuilding.containsKey(new Integer(buildingID))) {
							Building building = Param.getInstance().hsRoleBuilding.get(new Integer(buildingID));

							building.rolePro.setState(0);
						    building.setAction((byte) 1, (byte) building.rolePro.getState());
						    building.setCountdownTime(0);
					}
   			 		
   			 		//释放英雄
   			 		if(Param.getInstance().attackTargetPlayerWinMap != null && 
   			 				Param.getInstance().attackTargetPlayerWinMap.containsKey(new Integer(buildingID))){
   			 			// If a fight report was stored under this building id and its defending
   			 			// formation yields a positive hero id, that hero is passed to
   			 			// setShowHeroIsUse with true. The report is removed either way.
   			 			FightReport fight = (FightReport)Param.getInstance().attackTargetPlayerWinMap.get(new Integer(buildingID));
   			 			if(fight!=null){
   			 				int heroID = ResourceQueueManager.getInstance().getMatrixFormationHeroID(fight.getDefendFormationMatrix());
 			 		    	if(heroID > 0){
 			 		    		ResourceQueueManager.getInstance().setShowHeroIsUse(heroID, true);
 			 		    	}
   			 			}
   			 			Param.getInstance().attackTargetPlayerWinMap.remove(new Integer(buildingID));
   			 		}
   			 		
   			 		// Both friend view collections are cleared and window 1 is removed. The return
   			 		// then ends readStream for this message.
   			 		Param.getInstance().friendsRoleDrawList.clear();
   			 		Param.getInstance().friendsBuildingMap.clear();
   			 		
   			 		Windows.getInstance().removeWindows(1);
   			 		return;
   			 	}
			}else if(typeID == MessageDos.CSPT_BUILDING_MAINBUILDING_PAGE){
				/**
    			 * [00] 整型 页数 k
    			 * [01-当前索引] 页列表
    			 * 	{
    			 * 		[00] 整型 pageIndex
    			 * 		[01] 字节串(N) pageName
    			 * 		[02] 字节串(N) imageId
    			 * }
    			 */
				 List<UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE> mainBuildingPageList = new ArrayList<UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE>();
   			 	 // Main-building page tabs, with no retVal. The whole list is handed to the city
   			 	 // info UI as its page tab configuration.
   			 	 int size = dis.readInt();
   			 	 for(int i=0;i<size;i++){
   			 		UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE MAINBUILDING_PAGE = new UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE();
   			 		
   			 		MAINBUILDING_PAGE.pageIndex = dis.readInt();
   			 		MAINBUILDING_PAGE.pageName = dis.readUTF();
   			 		MAINBUILDING_PAGE.imageId = dis.readUTF();
					 
   			 		mainBuildingPageList.add(MAINBUILDING_PAGE);
   			 	 }
   			 	
   			 	// 和兵力的回答、CH/CS/CC 用同一个窗口 7
   			 	GameView.cityInfoUI().setMallPageTabConfig(mainBuildingPageList);
			}else if(typeID == MessageDos.CSPT_BUILDING_REPAIR){
				/**
				 * [00] 字节 retVal
				 * [01] 整型 建筑ID
    			 */
				byte retVal = dis.readByte();
				// For an own repair, success looks the building up in hsRoleBuilding by id, sets
				// state 0 with no damage and shows a success dialog; any other retVal shows a
				// failure dialog. The map must already hold the building.
				int buildingId = dis.readInt();
				if(retVal == 0){
					Building building = (Building)Param.getInstance().hsRoleBuilding.get(new Integer(buildingId));
					building.rolePro.setState(0);
					building.setAction((byte) 1, (byte) building.rolePro.getState());
					building.setDamageState(0);
					PopDialog.showDialog("\u4fee\u590d\u6210\u529f\uff01");
				}else{
					PopDialog.showDialog("\u4fee\u590d\u5931\u8d25\uff01");
				}
				
			}else if(typeID == MessageDos.CSPT_BUILDING_REPAIR_FRIEND){
				/**
				 * [00] 字节 retVal
				 * [01] 整型 建筑ID
				 * [02] 整型 好友id
    			 */
				byte retVal = dis.readByte();
				// A friend repair is applied only when the building is in friendsBuildingMap and
				// the friend being viewed, curSocialRole, has the id friendId. The building then
				// returns to state 0.
				int buildingId = dis.readInt();
				int friendId = dis.readInt();
				if(retVal == 0){
					
					if(Param.getInstance().friendsBuildingMap != null && Param.getInstance().friendsBuildingMap.containsKey(buildingId) && Param.getInstance().curSocialRole.getId()==friendId){
						Building build = (Building)Param.getInstance().friendsBuildingMap.get(buildingId);
						if(build != null){
							build.rolePro.setState(0);
							build.setAction((byte) 1, (byte) build.rolePro.getState());
						}
				    }
				}
			}
			
			
		} catch (IOException e) {
			// The IOException is printed and swallowed, so the caller is not told that the message
			// failed. Since reads come before changes, nothing is applied halfway.
			e.printStackTrace();
		}
	}

	
	/**
	 * 发送 获取建筑信息包
	 */
	public int sendReplyPacket_building_inquire_all_buildings(byte noUse){
		// Requests the full snapshot handled by the first readStream branch. No field is written
		// between getDOS and addPacket, so the request has no body.
		try{
			@SuppressWarnings("unused")
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_INQUIRE_ALL_BUILDINGS);
			// addPacket is called only after every write; writing after it would not belong to
			// this request. Each sender returns 0 and logs any exception instead of throwing it.
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
	}
	
	/**
	 * 发送 建筑（开始建造）
	 *  
	 * [00] 整型 buildingType,
	 * [01] 整型 buildingX,
	 * [02] 整型 buildingY
	 */
	public int sendReplyPacket_building_create(int buildingType,int buildingX, int buildingY, byte noUse){
		// Sends the type and tile position as three ints. The create branch of readStream turns
		// the reply into a new Building.
		try{
			DataOutputStream dos=  NetManager.getDOS(MessageDos.message_building,MessageDos.CSPT_BUILDING_CREATE);
				
			// Writes must stay between getDOS and addPacket, in the order the server reads them.
			dos.writeInt(buildingType);
			dos.writeInt(buildingX);
			dos.writeInt(buildingY);
			
			NetManager.getInstance().addPacket();
	    }catch(Exception e){
		        DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
	    }

		return 0;

	}
	
	/**
	 * 
	 * 发送 建筑（制作等级 升级计划）
	 * 
	 * [00] 字节 建筑类型
	 * [01] 字节 等级 level
	 */
	public int sendReplyPacket_building_inquire_level_details(byte buildingType,byte buildingLevel,byte noUse){
		// Type and level each go out as one byte, so values outside -128..127 cannot be sent as
		// they are. The reply updates matching buildings in place.
		try{
			DataOutputStream dos=  NetManager.getDOS(MessageDos.message_building,MessageDos.CSPT_BUILDING_INQUIRE_LEVEL_DETAILS);
				
			dos.writeByte(buildingType);
			dos.writeByte(buildingLevel);
			
			NetManager.getInstance().addPacket();
	    }catch(Exception e){
		        DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
	    }
	
		return 0;
	
	}
	
	/**
	 * 
	 * 发送  建筑（转移房间位置）
	 * 
	 * [00] 整型  建筑数 k
	 * [01-当前索引] 建筑概要列表
	 * 	{
	 * 		[00] 整型 buildingId,
	 * 		[01] 整型  x
	 * 		[02] 整型 y
	 * 	}
     * >[02]
	 */
	public int sendReplyPacket_building_move(List<UST_MOVEDBUILDINGLIST_BUILDING_MOVE> movedBuildingList,byte noUse){
		// A null list is sent as a count of 0, so the server always receives a count. Otherwise
		// the count is followed by id, x and y for each entry, in list order.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_MOVE);
			if(movedBuildingList == null){
				dos.writeInt(0);
			}
			else{
				dos.writeInt(movedBuildingList.size());
				for(int i = 0;i < movedBuildingList.size();i++){
					dos.writeInt(movedBuildingList.get(i).buildingId);
					dos.writeInt(movedBuildingList.get(i).x);
					dos.writeInt(movedBuildingList.get(i).y);
				}
			}
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
	
	}
	
	/**
	 * 
	 * 发送  建筑（升级 建筑）
	 * 
	 * [00] 整型  建筑ID
     * [01] 字节  操作类型
     * >[02]
	 */
	public int sendReplyPacket_building_upgrade(int buildingId, byte operationType,byte noUse){
		// Sends the building id as an int and the operation type as a byte. The reply sets the
		// timer and status through the upgrade branch.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_UPGRADE);
			dos.writeInt(buildingId);
			dos.writeByte(operationType);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		return 0;
	}
	/**
	 * 
	 * 发送 建筑（生产设置 建筑）
	 * [00] buildingId 整型
     * [01] buildingType 整型
     * [02] buildingLevel 整型
     * [03] operationType 字节
     * [04] chooseTime 字节  
     * >[05]
	 */
	public int sendReplyPacket_building_produce(int buildingId,int  buildingType,int  buildingLevel, byte operationType,byte chooseTime,byte noUse){
		// Sends id, type and level as ints, then the operation type and chosen time as single
		// bytes. The reply is handled by the produce branch.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_PRODUCE);
			dos.writeInt(buildingId);
			dos.writeInt(buildingType);
			dos.writeInt(buildingLevel);
			dos.writeByte(operationType);
			dos.writeByte(chooseTime);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
	}
	
	/**
	 * 
	 * 发送  建筑（收获）
	 * 
	 * [00] 整型  建筑ID
     * >[01]
	 */
	public int sendReplyPacket_building_harvest(int buildingId,byte noUse){
		// Sends only the building id. The reply may overwrite one city total and the building's
		// state.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_HARVEST);
			dos.writeInt(buildingId);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		return 0;
	}
	
	/**
	 * 发送  建筑（招兵）
	 * 
	 * [00] 整型  建筑ID
     * [01] 字节 征兵类型
     * [02] 字节 兵种类型
     * [03] 整型 兵数
     * >[04]
	 */
	public int sendReplyPacket_building_recruit(int buildingId,byte operationType,byte soldierType,int soldierNumber,byte noUse){
		// Sends id, operation type, soldier type and soldier count. The two type fields are single
		// bytes and the count is an int.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_RECRUIT);
			dos.writeInt(buildingId);
			dos.writeByte(operationType);
			dos.writeByte(soldierType);
			dos.writeInt(soldierNumber);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		 return 0;
	}
	
	/**
	 * 发送  建筑（加速）
	 *  
	 * [00] 整型  建筑ID
	 * [01] 整型 剩余时间
     * >[02]
	 */
	public int sendReplyPacket_building_speedup(int buildingId,int remainingTime,byte noUse){
		// Sends the id and the remaining time as ints. The speed-up reply branch only consumes the
		// reply's fields.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_SPEEDUP);
			dos.writeInt(buildingId);
			dos.writeInt(remainingTime);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
	
	}
	
	/**
	 * 发送  建筑（销毁）
	 *  
	 * [00] 整型  建筑ID
     * >[01]
	 */
	public int sendReplyPacket_building_sell(int buildingId,byte noUse){
		// Sends the building id. A successful reply removes that building through delBuilding.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_SELL);
			dos.writeInt(buildingId);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		
		return 0;
	}
	
	/**
	 * 发送 建筑（商城建筑）
	 */
	public int sendReplyPacket_building_inquire_canbuild_buildings(byte noUse){
		
		// Requests the buildable catalog with no body. The reply rebuilds the tabs and
		// alChooseList.
		try{
			@SuppressWarnings("unused")
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building, MessageDos.CSPT_BUILDING_INQUIRE_CANBUILD_BUILDINGS);
			NetManager.getInstance().addPacket();
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
		
	}
	
	/**
	 * 发送 建筑（大转盘）
	 * 	[00] 字节 抽奖类型
	 */
	public int sendReplyPacket_building_raffle(byte type,byte noUse){
		// Sends the raffle type as one byte. A successful reply opens the wheel window with id 4.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_RAFFLE);
			dos.writeByte(type);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		return 0;
	}
	
	/**
	 * 发送 建筑(领取奖励)
	 * 
	 * [00] 字节 选择的奖励卡牌号    
	 */
	public int sendReplyPacket_building_fulfill_award(byte awardIndex,byte noUse){
		// Sends the selected award index as one byte. A successful reply marks window 4 as done,
		// if it is open.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_FULFILL_AWARD);
			dos.writeByte(awardIndex);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
	}
	
	/**
	 * 发送 建筑(获取主城信息)
	 * 
	 * [00] 字节 
	 */
	public int sendReplyPacket_building_main_building_info(byte id,byte noUse){
		// Sends one byte; the reply overwrites the level, experience and all city totals.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_MAIN_BUILDING_INFO);
			dos.writeByte(id);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		return 0;
	}
	
	/**
	 * 发送 建筑类科研信息
	 * 
	 * [00] 字节 
	 */
	public int sendReplyPacket_building_building_topcpued_info(byte id,byte noUse){
		// Sends one byte; the reply adjusts product counts or soldier times by building type
		// range.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_BUILDING_TOPCPUED_INFO);
			dos.writeByte(id);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		return 0;
	}
	
	/**
	 * 获取某个仓库守军
	 * 
	 * [00] 整型
	 * [01] 玩家id
	 */
	public int sendReplyPacket_building_building_slave(int id,int userId,byte noUse){
		// Sends two ints, id and userId. The garrison reply then sets or clears a garrison on the
		// named building.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_BUILDING_SLAVE);
			
			dos.writeInt(id);
			dos.writeInt(userId);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		
		return 0;
	}
	
	/**
	 * 获取某个主城界面类型列表
	 * 
	 * [00] 字节 
	 */
	public int sendReplyPacket_building_mainbuilding_page(byte id,byte noUse){
		// Sends one byte; the reply delivers the page tab list to the city info UI.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_MAINBUILDING_PAGE);
			dos.writeByte(id);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
	
		return 0;
	}
	
	/**
	 * 修复己方建筑
	 * 
	 * [00] 整型 建筑ID
	 */
	public int sendReplyPacket_building_repair(int buildingId,byte noUse){
		// Sends the own building id. The reply resets that building and shows a result dialog.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_REPAIR);
			dos.writeInt(buildingId);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
	
		return 0;
	}
	
	/**
	 * 修复好友建筑
	 * 
	 * [00] 整型 建筑ID
	 * [01] 整型 好友id
	 */
	public int sendReplyPacket_building_repair_friend(int buildingId,int friendId,byte noUse){
		// Sends the building id and friend id as ints. The reply is applied only while that friend
		// is the one being viewed.
		try{
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_building,
					MessageDos.CSPT_BUILDING_REPAIR_FRIEND);
			dos.writeInt(buildingId);
			dos.writeInt(friendId);
			NetManager.getInstance().addPacket();	
		}catch(Exception e){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}

		return 0;
	}

	/**
	 * A plain record filled field by field in wire order by the snapshot branch and then copied
	 * into a Building; it has no behaviour of its own.
	 */
	public static class UST_BUILDINGLIST_BUILDING_INQUIRE_ALL_BUILDINGS{
		public 	int buildingId,buildingType,level,buildingStatus,statePeriod,x,y,damage,animationId,width,height,floorArea,slaveID;
		public	String imageId;
		public  String buildingName;
		public	int iconId;
		public  String desc;
		public 	int UpgradeNeedTime;
        public	int UpgradeNeedSilver;
        public	int UpgradeNeedWood;
        public	int UpgradeNeedCoin;
        public	int UpgradeNeedCash;
        public	int Salewood;
        public	int Salesliver;
        public	int maxLevel;
        public	byte soldierType1;
        public	int soldierType1Time;
        public	int soldierType1Num;
        public	byte soldierType2;
        public	int soldierType2Time;
        public	int soldierType2Num;
        public	int product1time;
        public	int product1num;
        public	int product2time;
        public	int product2num;
		public	int product3time;
        public	int product3num;
        public	int product4time;
        public	int product4num;
        public	int topcpu1type;
        public	int topcpu1level;
        public	String topcpu1memo;
        public	int topcpu2type;
        public	int topcpu2level;
        public	String topcpu2memo;
        public	int topcpu3type;
        public	int topcpu3level;
        public	String topcpu3memo;
        public	int topcpu4type;
        public	int topcpu4level;
        public	String topcpu4memo;
        public	int fixNeedSilver;
        public	int fixNeedWood;
        public	int fixNeedCoin;
        public	int fixNeedCash;
        public	int sodierType;
        public	int stateNum;
		 
	}

	/**
	 * A record for one entry of the level-details reply, in wire order, used only to update a
	 * building that already exists.
	 */
	public static class UST_BUILDINGLIST_BUILDING_INQUIRE_LEVEL_DETAILS{
		public  int buildingId,buildingType,level,buildingStatus,statePeriod,x,y,damage,animationId,width,height,floorArea;
		public  String imageId;
		public 	int UpgradeNeedTime;
        public	int UpgradeNeedSilver;
        public	int UpgradeNeedWood;
        public	int UpgradeNeedCoin;
        public	int UpgradeNeedCash;
        public	int Salewood;
        public	int Salesliver;
        public	int maxLevel;
        public	byte soldierType1;
        public	int soldierType1Time;
        public	int soldierType1Num;
        public	byte soldierType2;
        public	int soldierType2Time;
        public	int soldierType2Num;
        public	int product1time;
        public	int product1num;
        public	int product2time;
        public	int product2num;
		public	int product3time;
        public	int product3num;
        public	int product4time;
        public	int product4num;
        public	int topcpu1type;
        public	int topcpu1level;
        public	String topcpu1memo;
        public	int topcpu2type;
        public	int topcpu2level;
        public	String topcpu2memo;
        public	int topcpu3type;
        public	int topcpu3level;
        public	String topcpu3memo;
        public	int topcpu4type;
        public	int topcpu4level;
        public	String topcpu4memo;
        public	int fixSilver;
        public	int fixWood;
        public	int fixCoin;
        public	int fixCash;
        public int needTime;
	}

	/**
	 * One position from the move reply: a building id and its new tile coordinates.
	 */
	public static class UST_RESTOREDBUILDINGLIST_BUILDING_MOVE{
		public int buildingId;
		public int x;
		public int y;
	}

	/**
	 * One catalog page: its server pageIndex, the tab name and the tab icon id.
	 */
	public static class UST_BUILDINGPAGELIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS{
		public  int pageIndex;
		public String pageName;
		public String imageId;
	}

	/**
	 * One buildable template: the page it belongs to, its type, costs, area and graphics, and the
	 * needed level.
	 */
	public static class UST_BUILDINGLIST_BUILDING_INQUIRE_CANBUILD_BUILDINGS{
		public   int pageIndex;
		public   int buildingType;
		public   String buildingName;
		public   int needLevel;
		public   int silver;
		public   int wood;
		public   int cash;
		public   int coin;
		public   int floorArea;
		public   int iconID;
		public   int anuID;
		public   String pngID;
		public   String buildingDesc;
	}
	
	/**
	 * One main-building page, with the same three fields as a catalog page, passed as is to the
	 * city info UI.
	 */
	public static class UST_MAINBUILDINGPAGELIST_BUILDING_MAINBUILDING_PAGE{
		public   int pageIndex;
		public   String pageName;
		public   String imageId;
	}

	/**
	 * One wheel award, shown by BigWheelWindow together with the drawn index.
	 */
	public static class UST_AWARDLIST_BUILDING_RAFFLE{
		public   int icon;
		public   int amount;
		public   int animationId;
	}
    
	/**
	 * One garrison row. sType becomes the formation type byte, soldierType the formation id, and
	 * num the count.
	 */
	public static class UST_SOLDIERLIST_BUILDING_BUILDING_SLAVE{
		 public int sType;
		 public int soldierType;
		 public int num;
	}
	/**
	 * One research bonus. Only num affects buildings; the building's own type range decides how it
	 * is applied.
	 */
	public static class UST_BUILDINGLIST_BUILDING_BUILDING_TOPCPUED_INFO{
		public int  buildingId;
		public int  numType;
		public int  num;
	}
	
	/**
	 * The outgoing counterpart of the move reply record. sendReplyPacket_building_move writes each
	 * entry as id, x, y.
	 */
	public static class UST_MOVEDBUILDINGLIST_BUILDING_MOVE{
		public int buildingId;
		public int x;
		public int y;
	}
}

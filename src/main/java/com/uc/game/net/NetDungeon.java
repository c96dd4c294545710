/*
 * Decodes the dungeon message group coming from the server into the client's dungeon model, and
 * builds the matching outgoing requests. readStream reads a message id byte, then one more byte,
 * then the whole payload for that id, and applies the payload only when that second byte is 0. The
 * dungeon list is queued through ResourceQueueManager. Custom lists, custom state changes and
 * custom details are merged into DungeonObj entries that are looked up in Param's dungeonMap by
 * dungeon id. Custom details and the end-of-fight result are also passed to the fight map window
 * when it is open. Each sendReplyPacket method gets a stream from NetManager.getDOS, writes any
 * body fields, and then calls addPacket.
 */
package com.uc.game.net;

import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.DungeonCustom;
import com.uc.game.object.DungeonObj;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.FightMapWindow;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NetDungeon implements MessageInterface {

	private static NetDungeon netDungeon = null;

	/**
	 * Creates the shared handler on the first call and returns that same object afterwards. The
	 * handler has no instance fields, so all state it changes lives in Param, VariableUtil and the
	 * windows.
	 */
	public static NetDungeon getInstance() {
		if (netDungeon == null) {
			netDungeon = new NetDungeon();
		}
		return netDungeon;
	}

	/**
	 * Dispatches one message from the dungeon group. Every branch reads its full payload into
	 * local UST records before it changes any state. If a read fails partway through, the
	 * exception is caught below and nothing from that message is applied.
	 */
	public void readStream(DataInputStream dis) {
		try {
			// An id matching none of the branches consumes only this byte and changes nothing.
			byte temp1 = dis.readByte();
			DebugLog.INFO.println("NetDungeon Message ID = " + temp1);
			if (temp1 == MessageDos.CSPT_DUNGEON_DUNGEONINFO) {
				// The list is read even when this byte is nonzero, so the payload is always
				// consumed and the stream ends past the message either way.
				byte temp2 = dis.readByte();
				UST_DUNGEONLIST_DUNGEON_DUNGEONINFO ust_dungeon_dungeoninfo;
				List<UST_DUNGEONLIST_DUNGEON_DUNGEONINFO> ust_dungeonList = new ArrayList<UST_DUNGEONLIST_DUNGEON_DUNGEONINFO>();
				// Lists are prefixed by an int count. A count of zero or less leaves the loop
				// unrun and the list empty.
				int size_dungeonList = dis.readInt();
				for (int i = 0; i < size_dungeonList; i++) {
					ust_dungeon_dungeoninfo = new UST_DUNGEONLIST_DUNGEON_DUNGEONINFO();
					ust_dungeon_dungeoninfo.dungeonId = dis.readInt();
					// readUTF reads a two-byte length followed by that many bytes of modified
					// UTF-8.
					ust_dungeon_dungeoninfo.dungeonName = dis.readUTF();
					ust_dungeon_dungeoninfo.state = dis.readByte();
					ust_dungeon_dungeoninfo.dungeonIcon = dis.readInt();
					ust_dungeon_dungeoninfo.dungeonPng = dis.readUTF();
					ust_dungeon_dungeoninfo.dungeonAnu = dis.readInt();
					ust_dungeon_dungeoninfo.dungeonDescribe = dis.readUTF();
					ust_dungeonList.add(ust_dungeon_dungeoninfo);
				}
				if (temp2 == 0) {
					// Clearing the map first means the later branches, which all test dungeonMap
					// for null, skip their updates until the map is filled again.
					Param.getInstance().dungeonMap = null;
					for (int i = 0; i < ust_dungeonList.size(); i++) {
						ust_dungeon_dungeoninfo = ust_dungeonList.get(i);
						DungeonObj dungeonObj = new DungeonObj();
						dungeonObj.setId(ust_dungeon_dungeoninfo.dungeonId);
						dungeonObj.setName(ust_dungeon_dungeoninfo.dungeonName);
						dungeonObj.setState(ust_dungeon_dungeoninfo.state);
						dungeonObj.setDungeonIcon(ust_dungeon_dungeoninfo.dungeonIcon);
						dungeonObj.setPngString(ust_dungeon_dungeoninfo.dungeonPng);
						dungeonObj.setAnuString(ust_dungeon_dungeoninfo.dungeonAnu);
						dungeonObj.setDescribe(ust_dungeon_dungeoninfo.dungeonDescribe);

						// Each DungeonObj is handed to the resource queue. Nothing in this method
						// puts it into dungeonMap directly.
						ResourceQueueManager.getInstance()
								.addDungeonQueue(dungeonObj);
					}
				}
			} else if (temp1 == MessageDos.CSPT_DUNGEON_CUSTOMINFO) {
				// Each custom record is 12 ints, 5 UTF strings and a trailing state byte, read in
				// this fixed order.
				byte temp2 = dis.readByte();
				UST_CUSTOMLIST_DUNGEON_CUSTOMINFO ust_dungeon_custominfo;
				List<UST_CUSTOMLIST_DUNGEON_CUSTOMINFO> ust_customList = new ArrayList<UST_CUSTOMLIST_DUNGEON_CUSTOMINFO>();
				int size_customList = dis.readInt();
				for (int i = 0; i < size_customList; i++) {
					ust_dungeon_custominfo = new UST_CUSTOMLIST_DUNGEON_CUSTOMINFO();
					ust_dungeon_custominfo.dungeonId = dis.readInt();
					ust_dungeon_custominfo.customId = dis.readInt();
					ust_dungeon_custominfo.customLevel = dis.readInt();
					ust_dungeon_custominfo.customName = dis.readUTF();
					ust_dungeon_custominfo.customPng = dis.readUTF();
					ust_dungeon_custominfo.customAnu = dis.readInt();
					ust_dungeon_custominfo.customDescribe = dis.readUTF();
					ust_dungeon_custominfo.rewardWood = dis.readInt();
					ust_dungeon_custominfo.rewardSliver = dis.readInt();
					ust_dungeon_custominfo.rewardCoin = dis.readInt();
					ust_dungeon_custominfo.rewardCash = dis.readInt();
					ust_dungeon_custominfo.rewardExp = dis.readInt();
					ust_dungeon_custominfo.rewardItem1Name = dis.readUTF();
					ust_dungeon_custominfo.rewardItem1Count = dis.readInt();
					ust_dungeon_custominfo.rewardItem2Name = dis.readUTF();
					ust_dungeon_custominfo.rewardItem2Count = dis.readInt();
					ust_dungeon_custominfo.state = dis.readByte();
					ust_customList.add(ust_dungeon_custominfo);
				}
				if (temp2 == 0) {
					for (int i = 0; i < ust_customList.size(); i++) {
						ust_dungeon_custominfo = ust_customList.get(i);
						DungeonCustom dungeonCustom = new DungeonCustom();
						dungeonCustom.setCustomId(ust_dungeon_custominfo.customId);
						dungeonCustom.setCustomLevel(ust_dungeon_custominfo.customLevel);
						dungeonCustom.setDungeonId(ust_dungeon_custominfo.dungeonId);
						dungeonCustom.setCustomName(ust_dungeon_custominfo.customName);
						dungeonCustom.setCustomPngStr(ust_dungeon_custominfo.customPng);
						dungeonCustom.setCustomAnu(ust_dungeon_custominfo.customAnu);
						dungeonCustom.setCustomDescribe(ust_dungeon_custominfo.customDescribe);
						dungeonCustom.setRewardWood(ust_dungeon_custominfo.rewardWood);
						dungeonCustom.setRewardSliver(ust_dungeon_custominfo.rewardSliver);
						dungeonCustom.setRewardCoin(ust_dungeon_custominfo.rewardCoin);
						dungeonCustom.setRewardCash(ust_dungeon_custominfo.rewardCash);
						dungeonCustom.setRewardExp(ust_dungeon_custominfo.rewardExp);
						dungeonCustom.setRewardItem1Name(ust_dungeon_custominfo.rewardItem1Name);
						dungeonCustom.setRewardItem1Count(ust_dungeon_custominfo.rewardItem1Count);
						dungeonCustom.setRewardItem2Name(ust_dungeon_custominfo.rewardItem2Name);
						dungeonCustom.setRewardItem2Count(ust_dungeon_custominfo.rewardItem2Count);
						dungeonCustom.setCustomState(ust_dungeon_custominfo.state);
						// A custom whose dungeon id is not already in the map is dropped without
						// notice, so the dungeon list has to be in place before this message is
						// useful.
						if (Param.getInstance().dungeonMap != null
								&& Param.getInstance().dungeonMap.containsKey(new Integer(ust_dungeon_custominfo.dungeonId))) {
							Integer value_dungeonId= new Integer(ust_dungeon_custominfo.dungeonId);
							DungeonObj dungeonObj = Param.getInstance().dungeonMap.get(value_dungeonId);
							// The index passed is the record's position in the whole received
							// list, not its position within its own dungeon. For example, with
							// customs for dungeons 5, 5 and 7, the one for dungeon 7 is added with
							// index 2.
							dungeonObj.addCustomItem(i, dungeonCustom);
							// This puts the same object back under the same key, so the set of
							// keys in the map does not change.
							Param.getInstance().dungeonMap.put(value_dungeonId, dungeonObj);
						}
					}
				}
			} else if (temp1 == MessageDos.CSPT_DUNGEON_CHANGECUSTOMSTATE) {
				byte temp2 = dis.readByte();
				UST_CUSTOMLIST_DUNGEON_CHANGECUSTOMSTATE ust_dungeon_changecustomstate;
				List<UST_CUSTOMLIST_DUNGEON_CHANGECUSTOMSTATE> ust_customList = new ArrayList<UST_CUSTOMLIST_DUNGEON_CHANGECUSTOMSTATE>();
				// Each record is two ints and a byte: dungeon id, custom id and the new state.
				int size_customList = dis.readInt();
				for (int i = 0; i < size_customList; i++) {
					ust_dungeon_changecustomstate = new UST_CUSTOMLIST_DUNGEON_CHANGECUSTOMSTATE();
					ust_dungeon_changecustomstate.dungeonId = dis.readInt();
					ust_dungeon_changecustomstate.customId = dis.readInt();
					ust_dungeon_changecustomstate.state = dis.readByte();
					ust_customList.add(ust_dungeon_changecustomstate);
				}
				if (temp2 == 0) {
					for (int i = 0; i < ust_customList.size(); i++) {
						ust_dungeon_changecustomstate = ust_customList.get(i);
						// Updates for dungeons missing from the map are ignored.
						if (Param.getInstance().dungeonMap != null
								&& Param.getInstance().dungeonMap.containsKey(new Integer(ust_dungeon_changecustomstate.dungeonId))) {
							DungeonObj dungeonObj = Param.getInstance().dungeonMap
									.get(new Integer(ust_dungeon_changecustomstate.dungeonId));
							// Linear search through the dungeon's customs by id. Only the first
							// match has its state changed, and an unknown custom id changes
							// nothing.
							for (int j = 0; j < dungeonObj.getCustomNum(); j++) {
								DungeonCustom dungeonCustom = (DungeonCustom) dungeonObj
										.getCustomList().get(j);
								if (dungeonCustom.getCustomId() == ust_dungeon_changecustomstate.customId) {
									dungeonCustom
											.setCustomState(ust_dungeon_changecustomstate.state);
									break;
								}

							}
						}

					}
				}
			} else if (temp1 == MessageDos.CSPT_DUNGEON_CUSTOMDETAILINFO) {
				// Fixed header: dungeon id, custom id, then scene, city and wall values, followed
				// by a soldier list and a hero list, each with an int count.
				byte temp2 = dis.readByte();
				int dungeonId = dis.readInt();
				int customId = dis.readInt();
				String fnameid = dis.readUTF();
				int fplayericonid = dis.readInt();
				int sceneId = dis.readInt();
				String sceneName = dis.readUTF();
				String sceneAnuId = dis.readUTF();
				String scenePngId = dis.readUTF();
				int cityHp = dis.readInt();
				int targetCityHp = dis.readInt();
				int cityDef = dis.readInt();
				int targetCityDef = dis.readInt();
				int wallWidth = dis.readInt();
				int wallPngId = dis.readInt();
				int wallAnuId = dis.readInt();
				int targetWallPngId = dis.readInt();
				int targetWallAnuId = dis.readInt();
				UST_SOLDIERLIST_DUNGEON_CUSTOMDETAILINFO ust_soldierlist;
				List<UST_SOLDIERLIST_DUNGEON_CUSTOMDETAILINFO> ust_soldierList = new ArrayList<UST_SOLDIERLIST_DUNGEON_CUSTOMDETAILINFO>();
				// Each soldier record is 7 bytes: a type byte, an int id, then x and y as signed
				// bytes, so each coordinate lies in -128..127.
				int size_soldierList = dis.readInt();
				for (int i = 0; i < size_soldierList; i++) {
					ust_soldierlist = new UST_SOLDIERLIST_DUNGEON_CUSTOMDETAILINFO();
					ust_soldierlist.type = dis.readByte();
					ust_soldierlist.id = dis.readInt();
					ust_soldierlist.x = dis.readByte();
					ust_soldierlist.y = dis.readByte();
					ust_soldierList.add(ust_soldierlist);
				}
				
				UST_HERODETAILLIST_DUNGEON_CUSTOMDETAILINFO ust_herodetaillist;
				List<UST_HERODETAILLIST_DUNGEON_CUSTOMDETAILINFO> ust_herodetaillist_list = new ArrayList<UST_HERODETAILLIST_DUNGEON_CUSTOMDETAILINFO>();
				int size_heroDetailList = dis.readInt();
				// The hero record order on the wire differs from the field order in its class:
				// attackframe comes after modelHeight and before the flying-object fields. Reading
				// any field out of order shifts every field after it.
				for (int i = 0; i < size_heroDetailList; i++) {
					ust_herodetaillist = new UST_HERODETAILLIST_DUNGEON_CUSTOMDETAILINFO();
					ust_herodetaillist.id = dis.readInt();
					ust_herodetaillist.atkType = dis.readByte();
					// Two separate bytes are read here. atkType is later passed to setAtkType and
					// attackType to setAttacktype.
					ust_herodetaillist.attackType = dis.readByte();
					ust_herodetaillist.atk = dis.readInt();
					ust_herodetaillist.defType = dis.readByte();
					ust_herodetaillist.def = dis.readInt();
					ust_herodetaillist.hp = dis.readInt();
					ust_herodetaillist.critOdds = dis.readInt();
					ust_herodetaillist.atkDistanceX = dis.readInt();
					ust_herodetaillist.atkDistanceY = dis.readInt();
					ust_herodetaillist.atkSpeed = dis.readInt();
					ust_herodetaillist.moveSpeed = dis.readInt();
					ust_herodetaillist.needAreaX = dis.readInt();
					ust_herodetaillist.needAreaY = dis.readInt();
					ust_herodetaillist.skillId1 = dis.readInt();
					ust_herodetaillist.skillId2 = dis.readInt();
					ust_herodetaillist.skillId3 = dis.readInt();
					ust_herodetaillist.beKilledDropoutWood = dis.readInt();
					ust_herodetaillist.beKilledDropoutWoodOdds = dis.readInt();
					ust_herodetaillist.beKilledDropoutSliver = dis.readInt();
					ust_herodetaillist.beKilledDropoutSliverOdds = dis.readInt();
					
					// Each equipment part is sent as an animation id followed by a png id.
					ust_herodetaillist.uphandAnuId = dis.readInt();
					ust_herodetaillist.uphandPngId = dis.readInt();
					ust_herodetaillist.weaponAnuId = dis.readInt(); 
					ust_herodetaillist.weaponPngId = dis.readInt();
					ust_herodetaillist.hairAnuId = dis.readInt();
					ust_herodetaillist.hairPngId = dis.readInt();
					ust_herodetaillist.headAnuId = dis.readInt();
					ust_herodetaillist.headPngId = dis.readInt();
					ust_herodetaillist.chestAnuId = dis.readInt();
					ust_herodetaillist.chestPngId = dis.readInt();
					ust_herodetaillist.downHandAnuId = dis.readInt(); 
					ust_herodetaillist.downHandPngId = dis.readInt();
					ust_herodetaillist.backAnuId = dis.readInt();
					ust_herodetaillist.backPngId = dis.readInt();
					ust_herodetaillist.iconId = dis.readInt();
					 
   	                ust_herodetaillist.modelWidth = dis.readInt();
					ust_herodetaillist.modelHeight = dis.readInt();
					
					ust_herodetaillist.attackframe = dis.readInt();
					 
                    ust_herodetaillist.hFlyAnuId = dis.readInt();//飞行物动画id
                    ust_herodetaillist.hFlyPngId = dis.readInt();
					ust_herodetaillist.hFlyPngX = dis.readInt();
					ust_herodetaillist.hFlyPngY = dis.readInt();
					
					ust_herodetaillist.hFlyHeight = dis.readInt();//飞行物飞行高度
					ust_herodetaillist.hFlySpeed = dis.readInt();//飞行物飞行的速度
					ust_herodetaillist.hFlyAngle = dis.readInt();
					ust_herodetaillist_list.add(ust_herodetaillist);
				}
				
				// Details are applied only if the dungeon is already known. Otherwise the fully
				// read payload is discarded.
				if (temp2 == 0 && Param.getInstance().dungeonMap != null
						&& Param.getInstance().dungeonMap.containsKey(new Integer(dungeonId))) {
					DungeonObj dungeonObj = Param.getInstance().dungeonMap
							.get(new Integer(dungeonId));
					// Searches the dungeon's customs for the requested id. The break further down
					// stops at the first match.
					for (int i = 0; i < dungeonObj.getCustomNum(); i++) {
						DungeonCustom dungeonCustom = (DungeonCustom) dungeonObj
								.getCustomList().get(i);
						int tempId=dungeonCustom.getCustomId();
						if (tempId== customId) {
							dungeonCustom.setFnameid(fnameid);
							dungeonCustom.setFplayericonid(fplayericonid);
							dungeonCustom.setSceneId(sceneId);
							dungeonCustom.setSceneName(sceneName);
							dungeonCustom.setSceneAnuId(sceneAnuId);
							dungeonCustom.setScenePngId(scenePngId);
							dungeonCustom.setCityHp(cityHp);
							dungeonCustom.setTargetCityHp(targetCityHp);
							dungeonCustom.setCityDef(cityDef);
							dungeonCustom.setTargetCityDef(targetCityDef);
							dungeonCustom.setWallWidth(wallWidth);
							dungeonCustom.setWallPngId(wallPngId);
							dungeonCustom.setWallAnuId(wallAnuId);
							dungeonCustom.setTargetWallPngId(targetWallPngId);
							dungeonCustom.setTargetWallAnuId(targetWallAnuId);
							
							// Each MatrixFormation is added both to the custom and to the local
							// list given to the fight map, so both hold the same objects.
							int soldierCount = ust_soldierList.size();
							List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
									soldierCount);
							for (int i2 = 0; i2 < soldierCount; i2++) {
								MatrixFormation matrixFormation = new MatrixFormation();
								ust_soldierlist = ust_soldierList
										.get(i2);
								matrixFormation.type = ust_soldierlist.type;
								matrixFormation.id = ust_soldierlist.id;
								matrixFormation.x = ust_soldierlist.x;
								matrixFormation.y = ust_soldierlist.y;
								dungeonCustom.addArmItem(matrixFormation);
								defendFormationMatrix.add(matrixFormation);
							}
							
							int heroNum = ust_herodetaillist_list.size();
							List<Hero> tempHeroDetailList = new ArrayList<Hero>(heroNum);
							for (int i2 = 0; i2 < heroNum; i2++) {
								ust_herodetaillist = ust_herodetaillist_list.get(i2);
								Hero heroTemp = new Hero();
								heroTemp.rolePro.setUseID(ust_herodetaillist.id);
								heroTemp.rolePro.setAtkType(ust_herodetaillist.atkType);
								heroTemp.rolePro.setAtk(ust_herodetaillist.atk);
								heroTemp.rolePro.setDefType(ust_herodetaillist.defType);
								heroTemp.rolePro.setDef(ust_herodetaillist.def);
								// The received hp is stored as the hero's current HP.
								heroTemp.rolePro.setCurrentHP(ust_herodetaillist.hp);
								heroTemp.rolePro.setCritOdds(ust_herodetaillist.critOdds);
								heroTemp.rolePro.setAtkDistanceX(ust_herodetaillist.atkDistanceX);
								heroTemp.rolePro.setAtkDistanceY(ust_herodetaillist.atkDistanceY);
								heroTemp.rolePro.setAtkSpeed(ust_herodetaillist.atkSpeed);
								heroTemp.rolePro.setMoveSpeed(ust_herodetaillist.moveSpeed);
								// needAreaX and needAreaY become the hero's area width and height.
								heroTemp.rolePro.setAreaW(ust_herodetaillist.needAreaX);
								heroTemp.rolePro.setAreaH(ust_herodetaillist.needAreaY);
								// The three skill ids are packed into one array in wire order,
								// with skillId1 at index 0.
								int[] skillID = new int[3];
								skillID[0] = ust_herodetaillist.skillId1;
								skillID[1] = ust_herodetaillist.skillId2;
								skillID[2] = ust_herodetaillist.skillId3;
								heroTemp.setSkillId(skillID);
								heroTemp.rolePro.setBeKilledDropoutWood(ust_herodetaillist.beKilledDropoutWood);
								heroTemp.rolePro.setBeKilledDropoutWoodOdds(ust_herodetaillist.beKilledDropoutWoodOdds);
								heroTemp.rolePro.setBeKilledDropoutSliver(ust_herodetaillist.beKilledDropoutSliver);
								heroTemp.rolePro.setBeKilledDropoutSliverOdds(ust_herodetaillist.beKilledDropoutSliverOdds);
								

								// resource slots: 0 hair, 1 head, 2 chest, 3 uphand, 4 downhand, 6 back, 7 weapon
								heroTemp.addHeroRes(3, ust_herodetaillist.uphandPngId,ust_herodetaillist.uphandAnuId);
								// addHeroRes takes the png id before the animation id, which is
								// the reverse of the order in which they were read.
								heroTemp.addHeroRes(7, ust_herodetaillist.weaponPngId,ust_herodetaillist.weaponAnuId);
								heroTemp.addHeroRes(0, ust_herodetaillist.hairPngId,ust_herodetaillist.hairAnuId);
								heroTemp.addHeroRes(1, ust_herodetaillist.headPngId,ust_herodetaillist.headAnuId);
								heroTemp.addHeroRes(2, ust_herodetaillist.chestPngId,ust_herodetaillist.chestAnuId);
								heroTemp.addHeroRes(4, ust_herodetaillist.downHandPngId,ust_herodetaillist.downHandAnuId);
								heroTemp.addHeroRes(6, ust_herodetaillist.backPngId,ust_herodetaillist.backAnuId);
								// iconId is stored through setIonID.
								heroTemp.rolePro.setIonID(ust_herodetaillist.iconId);
								heroTemp.rolePro.setModelWidth(ust_herodetaillist.modelWidth);
								heroTemp.rolePro.setModelHeight(ust_herodetaillist.modelHeight);
								
								//对飞行物数据进行赋值
						        heroTemp.rolePro.setBulletAngle(ust_herodetaillist.hFlyAngle);
						        heroTemp.rolePro.setBulletAnu(ust_herodetaillist.hFlyAnuId);
								heroTemp.rolePro.setBulletPng(ust_herodetaillist.hFlyPngId);
								heroTemp.rolePro.setBulletHeight(ust_herodetaillist.hFlyHeight);
								heroTemp.rolePro.setBulletSpeed(ust_herodetaillist.hFlySpeed);
								// The flying object's png size, hFlyPngX and hFlyPngY, becomes the
								// bullet model width and height.
								heroTemp.rolePro.setiBulletModelWidth(ust_herodetaillist.hFlyPngX);
								heroTemp.rolePro.setiBulletModelHeight(ust_herodetaillist.hFlyPngY);
								
								heroTemp.setAttackFrame(ust_herodetaillist.attackframe);
								heroTemp.rolePro.setAttacktype(ust_herodetaillist.attackType);
								
								dungeonCustom.addHeroItem(heroTemp);
								tempHeroDetailList.add(heroTemp);
							}
							
							// The window gets the dungeon and custom ids as a two-element array,
							// plus the same formation and hero lists stored on the custom. If the
							// fight map is not open, the data is only stored on the custom.
							if (Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP)) { // 交给战斗地图：关卡的守军
								((FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP)).setFighters(
										FightMapWindow.FIGHT_DUNGEON, new int[] { dungeonId, customId }, defendFormationMatrix, tempHeroDetailList);
							}
							// Only the first custom with this id is filled in.
							break;
						}
					}
				}
				
			} else if (temp1 == MessageDos.CSPT_DUNGEON_CUSTOMEND) {
				// Payload: a byte, five reward ints (exp, wood, sliver, coin, cash), then two
				// soldier lists whose records carry an extra flag byte.
				byte temp2 = dis.readByte();
				int exp = dis.readInt();
				int wood = dis.readInt();
				int sliver = dis.readInt();
				int coin = dis.readInt();
				int cash = dis.readInt();
				UST_SOLDIERLISTBACK_DUNGEON_CUSTOMEND ust_soldierListBack;
				List<UST_SOLDIERLISTBACK_DUNGEON_CUSTOMEND> ust_soldierListBack_list = new ArrayList<UST_SOLDIERLISTBACK_DUNGEON_CUSTOMEND>();
				// Each record is 8 bytes: type byte, int id, x byte, y byte and flag byte. For
				// example, a count of 3 is followed by 24 bytes.
				int soldierListBack_Size = dis.readInt();
				for (int i = 0; i < soldierListBack_Size; i++) {
					ust_soldierListBack = new UST_SOLDIERLISTBACK_DUNGEON_CUSTOMEND();
					ust_soldierListBack.type = dis.readByte();
					ust_soldierListBack.id = dis.readInt();
					ust_soldierListBack.x = dis.readByte();
					ust_soldierListBack.y = dis.readByte();
					ust_soldierListBack.flag = dis.readByte();
					ust_soldierListBack_list.add(ust_soldierListBack);
				}

				UST_TARGETSOLDIERLISTBACK_DUNGEON_CUSTOMEND ust_targetsoldierListBack;
				List<UST_TARGETSOLDIERLISTBACK_DUNGEON_CUSTOMEND> ust_targetsoldierListBack_list = new ArrayList<UST_TARGETSOLDIERLISTBACK_DUNGEON_CUSTOMEND>();
				int targetsoldierListBack_Size = dis.readInt();
				for (int i = 0; i < targetsoldierListBack_Size; i++) {
					ust_targetsoldierListBack = new UST_TARGETSOLDIERLISTBACK_DUNGEON_CUSTOMEND();
					ust_targetsoldierListBack.type = dis.readByte();
					ust_targetsoldierListBack.id = dis.readInt();
					ust_targetsoldierListBack.x = dis.readByte();
					ust_targetsoldierListBack.y = dis.readByte();
					ust_targetsoldierListBack.flag = dis.readByte();
					ust_targetsoldierListBack_list.add(ust_targetsoldierListBack);
				}
				// The result is shown only when the fight map window is open. Otherwise the values
				// read here are discarded.
				if (temp2 == 0 && Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP)) {
					int size1 = ust_soldierListBack_list.size();
					List<MatrixFormation> soliderMatrix = new ArrayList<MatrixFormation>(size1);
					for (int i = 0; i < size1; i++) {
						MatrixFormation matrixFormation = new MatrixFormation();
						ust_soldierListBack = ust_soldierListBack_list.get(i);
						matrixFormation.type = ust_soldierListBack.type;
						matrixFormation.id = ust_soldierListBack.id;
						matrixFormation.x = ust_soldierListBack.x;
						matrixFormation.y = ust_soldierListBack.y;
						matrixFormation.flag = ust_soldierListBack.flag;
						soliderMatrix.add(matrixFormation);
					}
					
					int size2 = ust_targetsoldierListBack_list.size();
					List<MatrixFormation> targetSoliderMatrix = new ArrayList<MatrixFormation>(size2);
					for (int i = 0; i < size2; i++) {
						MatrixFormation matrixFormation = new MatrixFormation();
						ust_targetsoldierListBack = ust_targetsoldierListBack_list.get(i);
						matrixFormation.type = ust_targetsoldierListBack.type;
						matrixFormation.id = ust_targetsoldierListBack.id;
						matrixFormation.x = ust_targetsoldierListBack.x;
						matrixFormation.y = ust_targetsoldierListBack.y;
						matrixFormation.flag = ust_targetsoldierListBack.flag;
						targetSoliderMatrix.add(matrixFormation);
					}
					// The totals start as the amounts received in this message. They keep those
					// values if the fight was not won, or if the custom being attacked cannot be
					// found.
					int totalExp = exp, totalWood = wood, totalSliver = sliver, totalCoin = coin, totalCash = cash;
					// On a win, the custom being attacked is found through the dungeon id and
					// custom id held in VariableUtil, not through ids from this message.
					if(VariableUtil.DUNGEON_CURATTACK_CUSTOM_WIN
							&&Param.getInstance().dungeonMap != null
							&&Param.getInstance().dungeonMap.containsKey(new Integer(VariableUtil.DUNGEON_CURATTACK_DUNGEON_ID))){
						DungeonObj dungeonObj=Param.getInstance().dungeonMap.get(new Integer(VariableUtil.DUNGEON_CURATTACK_DUNGEON_ID));
						for (int i = 0; i < dungeonObj.getCustomNum(); i++) {
							DungeonCustom dungeonCustom=(DungeonCustom)dungeonObj.getCustomList().get(i);
							if(dungeonCustom.getCustomId()==VariableUtil.DUNGEON_CURATTACK_CUSTOM_ID){
								// The custom's configured rewards are added to the received ones.
								// For example, a received exp of 30 plus a rewardExp of 100 passes
								// 130 to showResult.
								totalExp=exp+dungeonCustom.getRewardExp();
								totalWood=wood+dungeonCustom.getRewardWood();
								totalSliver=sliver+dungeonCustom.getRewardSliver();
								totalCoin=coin+dungeonCustom.getRewardCoin();
								totalCash=cash+dungeonCustom.getRewardCash();
								break;
							}
							
						}
						
					}
					// 战斗结果：双方损失和奖励
					((FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP)).showResult(
							VariableUtil.DUNGEON_CURATTACK_CUSTOM_WIN, totalExp, totalWood, totalSliver, totalCoin, totalCash);
				}
			}
		} catch (Exception e) {
			// Any exception, including running out of data mid-message, ends processing of this
			// message with a stack trace. Because every read comes before any change, no partial
			// update is applied.
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the message header from getDOS, with no body. The byte parameter is not written.
	 */
	public int sendReplyPacket_dungeon_dungeoninfo(byte flag) {
		try {
			NetManager.getDOS(MessageDos.message_dungeon,MessageDos.CSPT_DUNGEON_DUNGEONINFO);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		// Returns 0 whether or not the send threw. Exceptions are only logged.
		return 0;

	}
	
	/**
	 * Sends a header-only request for the custom list.
	 */
	public int sendReplyPacket_dungeon_custominfo(byte flag) {
		try {
			NetManager.getDOS(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_CUSTOMINFO);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;

	}
	
	/**
	 * Sends a header-only request for custom state changes.
	 */
	public int sendReplyPacket_dungeon_changecustomstate(byte flag) {
		try {
			NetManager.getDOS(MessageDos.message_dungeon,MessageDos.CSPT_DUNGEON_CHANGECUSTOMSTATE);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;

	}
	
	/**
	 * The body is the two ids, written after getDOS returns the stream and before addPacket is
	 * called.
	 */
	public int sendReplyPacket_dungeon_customdetailinfo(int dungeonId,int customId,byte flag) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_CUSTOMDETAILINFO);
			dos.writeInt(dungeonId);
			dos.writeInt(customId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;

	}
	
	/**
	 * Body order: dungeon id, custom id, result byte, wood and sliver ints, then two soldier
	 * lists. Each list is an int count followed by 8-byte records of type, id, x, y and flag.
	 */
	public int sendReplyPacket_dungeon_customend(int dungeonId,int customId,byte result,int getWood,int getSliver,List<UST_SOLDIERLIST_DUNGEON_CUSTOMEND> soldierList,List<UST_TARGETSOLDIERLIST_DUNGEON_CUSTOMEND> targetSoldierList,byte flag) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_dungeon,MessageDos.CSPT_DUNGEON_CUSTOMEND);
			dos.writeInt(dungeonId);
			dos.writeInt(customId);
			dos.writeByte(result);
			dos.writeInt(getWood);
			dos.writeInt(getSliver);
			// A null list is sent as a count of 0, so the reader sees an empty list rather than a
			// missing field.
			if (soldierList == null) {
				dos.writeInt(0);
			} else {
				// The count is the list size. For example, 2 soldiers become a 4-byte count
				// followed by 16 bytes of records.
				dos.writeInt(soldierList.size());
				for (int i = 0; i < soldierList.size(); i++) {
					dos.writeByte(soldierList.get(i).type);
					dos.writeInt(soldierList.get(i).id);
					dos.writeByte(soldierList.get(i).x);
					dos.writeByte(soldierList.get(i).y);
					dos.writeByte(soldierList.get(i).flag);
				}
			}

			if (targetSoldierList == null) {
				dos.writeInt(0);
			} else {
				dos.writeInt(targetSoldierList.size());
				for (int i = 0; i < targetSoldierList.size(); i++) {
					dos.writeByte(targetSoldierList.get(i).type);
					dos.writeInt(targetSoldierList.get(i).id);
					dos.writeByte(targetSoldierList.get(i).x);
					dos.writeByte(targetSoldierList
									.get(i).y);
					dos.writeByte(targetSoldierList
									.get(i).flag);
				}
			}
			// addPacket is called only after both lists are written.
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;

	}
	
	/**
	 * One dungeon record from the dungeon list message. Its fields are read in declaration order
	 * and copied into a DungeonObj.
	 */
	public static class UST_DUNGEONLIST_DUNGEON_DUNGEONINFO {

		public int dungeonId;
		
		public String dungeonName;
		
		public byte state;
		
		public int dungeonIcon;
		
		public String dungeonPng;
		
		public int dungeonAnu;
		
		public String dungeonDescribe;
	}
	
	/**
	 * One custom record from the custom list message. It is read in declaration order and copied
	 * field by field into a DungeonCustom.
	 */
	public static class UST_CUSTOMLIST_DUNGEON_CUSTOMINFO {

		public int dungeonId;
		public int customId;
		public int customLevel;
		public String customName;
		public String customPng;
		public int customAnu;	
		public String customDescribe;
		public int rewardWood;
		public int rewardSliver;
		public int rewardCoin;
		public int rewardCash;
		public int rewardExp;
		public String rewardItem1Name;
		public int rewardItem1Count;
		public String rewardItem2Name;
		public int rewardItem2Count;
		public byte state;
	}
	
	/**
	 * One entry of a custom state change: the dungeon and custom ids used for lookup, and the
	 * state to set.
	 */
	public static class UST_CUSTOMLIST_DUNGEON_CHANGECUSTOMSTATE {
	
			public int dungeonId;
			public int customId;
			public byte state;
	}
	
	/**
	 * One soldier placement from the custom detail message. It becomes a MatrixFormation without a
	 * flag.
	 */
	public static class UST_SOLDIERLIST_DUNGEON_CUSTOMDETAILINFO {
		
		public byte type;
		public int id;
		public byte x;
		public byte y;
	}
	
	/**
	 * Outgoing soldier record for the end-of-fight packet. It is written as type, id, x, y and
	 * flag.
	 */
	public static class UST_SOLDIERLIST_DUNGEON_CUSTOMEND {
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	
	/**
	 * Outgoing record for the other side's soldiers in the end-of-fight packet, with the same
	 * layout as the own-side record.
	 */
	public static class UST_TARGETSOLDIERLIST_DUNGEON_CUSTOMEND {
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	
	/**
	 * Own-side soldier record read from the end-of-fight reply, including the flag byte.
	 */
	public static class UST_SOLDIERLISTBACK_DUNGEON_CUSTOMEND {
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	
	/**
	 * Other-side soldier record read from the end-of-fight reply, with the same layout as the
	 * own-side one.
	 */
	public static class UST_TARGETSOLDIERLISTBACK_DUNGEON_CUSTOMEND {
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	
	/**
	 * One hero record from the custom detail message, turned into a Hero by readStream. Fields are
	 * read in declaration order except attackframe, which comes after modelHeight on the wire.
	 */
	public static class UST_HERODETAILLIST_DUNGEON_CUSTOMDETAILINFO 
	{
	 public int id;
	 public byte atkType;
	 public byte attackType;
	 public int atk;
     public byte defType;
     public int def;
     public int hp;
     public int critOdds ;
     public int atkDistanceX;
     public int atkDistanceY;

     public int atkSpeed;
     public int moveSpeed;
     public int needAreaX;
     public int needAreaY;
     public int skillId1;
     public int skillId2;
     public int skillId3;
     public int beKilledDropoutWood;
     public int beKilledDropoutWoodOdds;
     public int beKilledDropoutSliver;
     public int beKilledDropoutSliverOdds;
     
     public int uphandAnuId;
     public int uphandPngId;
     public int weaponAnuId; 
     public int weaponPngId;
     public int hairAnuId;
     public int hairPngId;
     public int headAnuId;
     public int headPngId;
     public int chestAnuId;
     public int chestPngId;
     public int downHandAnuId;      
     public int downHandPngId;
     public int backAnuId;
     public int backPngId;
     public int iconId;
     
	   public int modelWidth;
	   public int modelHeight;
	   
	   public int hFlyAnuId;//飞行物动画id
	   public int hFlyPngId;
	   /**
	    * hFlyPngX and hFlyPngY are stored as the bullet model width and height.
	    */
	   public int hFlyPngX;
	   public int hFlyPngY;
	   
	   public int hFlyHeight;//飞行物飞行高度
	   public int hFlySpeed;//飞行物飞行的速度
	   public int hFlyAngle;
	   
	   
	   /**
	    * attackframe is declared last but read before hFlyAnuId, and it is passed to
	    * Hero.setAttackFrame.
	    */
	   public int attackframe;
}
}

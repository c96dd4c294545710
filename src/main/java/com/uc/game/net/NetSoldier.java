/*
 * Decodes soldier-related server replies and builds the matching client requests. readStream reads
 * a one-byte message type. For each of three known types it then reads a result byte and a counted
 * list of entries into the nested holder classes. Only when the result byte is 0 are the entries
 * pushed into the SoldiersData singleton, either as per-type counts or as fully built Soldiers
 * templates. The three sendReplyPacket methods each open an outgoing soldier packet through
 * NetManager with no payload and queue it; readStream handles messages carrying those same type
 * ids.
 */
package com.uc.game.net;

import com.uc.GameView;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.SoldiersData;
import com.uc.game.object.role.Soldiers;
import com.uc.game.tool.Common;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.CityInfoUIWindow;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the shared instance from getInstance; the only state it keeps is that instance.
 */
public class NetSoldier {

	private static NetSoldier netSoldier;

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static NetSoldier getInstance() {
		if (null == netSoldier) {
			netSoldier = new NetSoldier();
		}
		return netSoldier;
	}

	/**
	 * 数据流解析
	 * 
	 * @param dis
	 */
	public void readStream(DataInputStream dis) {
		// Every read for a message finishes before SoldiersData is touched, so an IOException from
		// a short or cut stream is printed and leaves the stored soldier data as it was.
		try {
			byte typeID = dis.readByte();
			DebugLog.INFO.println("NetSoldier Message ID = " + typeID);
			// Troop list layout: result byte, entry count, then for each entry a one-byte soldier
			// type and an int count.
			if (typeID == MessageDos.CSPT_SOLDIER_INQUIRE_ALL_SOLDIERS) {
				byte retVal = dis.readByte();
				List<UST_SOLDIERLIST_SOLDIER_INQUIRE_ALL_SOLDIERS> soldierList = new ArrayList<UST_SOLDIERLIST_SOLDIER_INQUIRE_ALL_SOLDIERS>();
				// Entries are read before the result byte is checked, so the stream is consumed in
				// full even when the server reports a failure; a count of 0 gives an empty list.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_SOLDIERLIST_SOLDIER_INQUIRE_ALL_SOLDIERS INQUIRE_ALL_SOLDIERS = new UST_SOLDIERLIST_SOLDIER_INQUIRE_ALL_SOLDIERS();
					INQUIRE_ALL_SOLDIERS.soldierType = dis.readByte();
					INQUIRE_ALL_SOLDIERS.soldierNumber = dis.readInt();
					soldierList.add(INQUIRE_ALL_SOLDIERS);
				}
				if (0 == retVal) {
					int _roop = soldierList.size();
					// Clearing first makes a successful reply replace the previous force counts
					// instead of adding to them; on a nonzero result the old counts stay as they
					// were.
					SoldiersData.getInstance().clearForceSoldiers();
					for (int i = 0; i < _roop; i++) {
						UST_SOLDIERLIST_SOLDIER_INQUIRE_ALL_SOLDIERS INQUIRE_ALL_SOLDIERS = soldierList.get(i);
						byte soldiersType = INQUIRE_ALL_SOLDIERS.soldierType;
						int soldierCount = INQUIRE_ALL_SOLDIERS.soldierNumber;
						SoldiersData.getInstance().addForceSoldiersTypeCount(soldiersType, soldierCount);
					}
				}
			} else if (typeID == MessageDos.CSPT_SOLDIER_SOLDIER_INFO_LIST) {
				// Soldier definition layout: result byte, entry count, then a fixed sequence of
				// fields for each entry.
				byte returnVal = dis.readByte();
				List<UST_SOLDIERINFOLIST_SOLDIER_SOLDIER_INFO_LIST> soldierInfoList = new ArrayList<UST_SOLDIERINFOLIST_SOLDIER_SOLDIER_INFO_LIST>();
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_SOLDIERINFOLIST_SOLDIER_SOLDIER_INFO_LIST SOLDIER_INFO_LIST = new UST_SOLDIERINFOLIST_SOLDIER_SOLDIER_INFO_LIST();
					// These reads must keep the exact order and width (byte, int or UTF string)
					// that the server writes, because one mismatch shifts every later field of
					// this entry and all the entries after it.
					SOLDIER_INFO_LIST.soldierType = dis.readByte();
					SOLDIER_INFO_LIST.name = dis.readUTF();
					SOLDIER_INFO_LIST.unittype = dis.readInt();
					SOLDIER_INFO_LIST.atktype = dis.readByte();
					SOLDIER_INFO_LIST.atk = dis.readInt();
					SOLDIER_INFO_LIST.deftype = dis.readByte();
					SOLDIER_INFO_LIST.def = dis.readInt();
					SOLDIER_INFO_LIST.hp = dis.readInt();
					SOLDIER_INFO_LIST.critOdds = dis.readInt();
					SOLDIER_INFO_LIST.areaX = dis.readInt();
					SOLDIER_INFO_LIST.areaY = dis.readInt();
					SOLDIER_INFO_LIST.atkDistanceX = dis.readInt();
					SOLDIER_INFO_LIST.atkDistanceY = dis.readInt();
					SOLDIER_INFO_LIST.target = dis.readUTF();
					SOLDIER_INFO_LIST.atkSpeed = dis.readInt();
					SOLDIER_INFO_LIST.moveSpeed = dis.readInt();
					SOLDIER_INFO_LIST.touch = dis.readInt();
					SOLDIER_INFO_LIST.normalAtteckId = dis.readInt();
					SOLDIER_INFO_LIST.skillNum = dis.readInt();
					SOLDIER_INFO_LIST.skill1Id = dis.readUTF();
					SOLDIER_INFO_LIST.wood = dis.readInt();
					SOLDIER_INFO_LIST.silver = dis.readInt();
					SOLDIER_INFO_LIST.coin = dis.readInt();
					SOLDIER_INFO_LIST.cash = dis.readInt();
					SOLDIER_INFO_LIST.populace = dis.readInt();
					SOLDIER_INFO_LIST.beKilledDropoutWood = dis.readInt();
					SOLDIER_INFO_LIST.beKilledDropoutWoodOdds = dis.readInt();
					SOLDIER_INFO_LIST.beKilledDropoutSliver = dis.readInt();
					SOLDIER_INFO_LIST.beKilledDropoutSliverOdds = dis.readInt();
					SOLDIER_INFO_LIST.animationId = dis.readInt();
					SOLDIER_INFO_LIST.imageId = dis.readUTF();
					SOLDIER_INFO_LIST.modelWidth = dis.readInt();
					SOLDIER_INFO_LIST.modelHeight = dis.readInt();
					SOLDIER_INFO_LIST.description = dis.readUTF();
					SOLDIER_INFO_LIST.attackframe = dis.readInt();
					SOLDIER_INFO_LIST.Iconid = dis.readInt();
					SOLDIER_INFO_LIST.attacktype = dis.readInt();
					SOLDIER_INFO_LIST.flyanuid = dis.readInt();
					SOLDIER_INFO_LIST.flypngid = dis.readInt();
					SOLDIER_INFO_LIST.flyheight = dis.readInt();
					SOLDIER_INFO_LIST.flyspeed = dis.readInt();
					SOLDIER_INFO_LIST.flyangle = dis.readInt();
					SOLDIER_INFO_LIST.flypngx = dis.readInt();
					SOLDIER_INFO_LIST.flypngy = dis.readInt();
					SOLDIER_INFO_LIST.unitcommandlevel = dis.readInt();

					soldierInfoList.add(SOLDIER_INFO_LIST);
				}
				// Only on a zero result is each entry turned into a new Soldiers template and
				// registered in SoldiersData; this branch does not clear the dictionary first.
				if (0 == returnVal) {
					int _roop = soldierInfoList.size();
					for (int i = 0; i < _roop; i++) {
						UST_SOLDIERINFOLIST_SOLDIER_SOLDIER_INFO_LIST SOLDIER_INFO_LIST = soldierInfoList.get(i);
						byte soldierType = SOLDIER_INFO_LIST.soldierType;
						String name = SOLDIER_INFO_LIST.name;
						int unittype = SOLDIER_INFO_LIST.unittype;
						byte atktype = SOLDIER_INFO_LIST.atktype;
						int atk = SOLDIER_INFO_LIST.atk;
						byte deftype = SOLDIER_INFO_LIST.deftype;
						int def = SOLDIER_INFO_LIST.def;
						int hp = SOLDIER_INFO_LIST.hp;
						int critOdds = SOLDIER_INFO_LIST.critOdds;
						// The wire fields areaX and areaY are stored as the area width and height.
						int areaW = SOLDIER_INFO_LIST.areaX;
						int areaH = SOLDIER_INFO_LIST.areaY;
						int atkDistanceX = SOLDIER_INFO_LIST.atkDistanceX;
						int atkDistanceY = SOLDIER_INFO_LIST.atkDistanceY;
						String target = SOLDIER_INFO_LIST.target;
						int atkSpeed = SOLDIER_INFO_LIST.atkSpeed;
						int moveSpeed = SOLDIER_INFO_LIST.moveSpeed;
						int touch = SOLDIER_INFO_LIST.touch;
						int normalAtteckId = SOLDIER_INFO_LIST.normalAtteckId;
						int skillNum = SOLDIER_INFO_LIST.skillNum;
						String skill1IdArray = SOLDIER_INFO_LIST.skill1Id;
						int wood = SOLDIER_INFO_LIST.wood;
						int silver = SOLDIER_INFO_LIST.silver;
						int coin = SOLDIER_INFO_LIST.coin;
						int cash = SOLDIER_INFO_LIST.cash;
						int populace = SOLDIER_INFO_LIST.populace;
						int beKilledDropoutWood = SOLDIER_INFO_LIST.beKilledDropoutWood;
						int beKilledDropoutWoodOdds = SOLDIER_INFO_LIST.beKilledDropoutWoodOdds;
						int beKilledDropoutSliver = SOLDIER_INFO_LIST.beKilledDropoutSliver;
						int beKilledDropoutSliverOdds = SOLDIER_INFO_LIST.beKilledDropoutSliverOdds;
						int animationId = SOLDIER_INFO_LIST.animationId;
						String imageId = SOLDIER_INFO_LIST.imageId;
						int iModelW = SOLDIER_INFO_LIST.modelWidth;
						int iModelH = SOLDIER_INFO_LIST.modelHeight;
						String description = SOLDIER_INFO_LIST.description;
						int frame = SOLDIER_INFO_LIST.attackframe;
						int iconId = SOLDIER_INFO_LIST.Iconid;
						int attacktype = SOLDIER_INFO_LIST.attacktype;
						int iBulletAnu = SOLDIER_INFO_LIST.flyanuid;
						int iBulletPng = SOLDIER_INFO_LIST.flypngid;
						int iBulletHeight = SOLDIER_INFO_LIST.flyheight;
						int iBulletSpeed = SOLDIER_INFO_LIST.flyspeed;
						int iBulletAngle = SOLDIER_INFO_LIST.flyangle;
						int flypngx = SOLDIER_INFO_LIST.flypngx;
						int flypngy = SOLDIER_INFO_LIST.flypngy;
						int needLevel = SOLDIER_INFO_LIST.unitcommandlevel;

						// A fresh Soldiers per entry; its rolePro receives the stats, recruit
						// costs, kill drops, art ids and bullet settings copied below.
						Soldiers _soldier = new Soldiers();
						_soldier.rolePro.setType(soldierType);
						_soldier.rolePro.setNickname(name);
						_soldier.rolePro.setUnittype(unittype);
						_soldier.rolePro.setAtkType(atktype);
						_soldier.rolePro.setAtk(atk);
						_soldier.rolePro.setDefType(deftype);
						_soldier.rolePro.setDef(def);
						// The hp field sets the current HP.
						_soldier.rolePro.setCurrentHP(hp);
						_soldier.rolePro.setCritOdds(critOdds);
						_soldier.rolePro.setAreaW(areaW);
						_soldier.rolePro.setAreaH(areaH);
						_soldier.rolePro.setAtkDistanceX(atkDistanceX);
						_soldier.rolePro.setAtkDistanceY(atkDistanceY);
						_soldier.rolePro.setAtkSpeed(atkSpeed);
						_soldier.rolePro.setMoveSpeed(moveSpeed);
						_soldier.rolePro.setTouch(touch);
						_soldier.rolePro.setRecruitNeedWood(wood);
						_soldier.rolePro.setRecruitNeedSliver(silver);
						_soldier.rolePro.setRecruitNeedCoin(coin);
						_soldier.rolePro.setRecruitNeedCash(cash);
						_soldier.rolePro.setRecruitNeedPopulace(populace);
						_soldier.rolePro.setBeKilledDropoutWood(beKilledDropoutWood);
						_soldier.rolePro.setBeKilledDropoutWoodOdds(beKilledDropoutWoodOdds);
						_soldier.rolePro.setBeKilledDropoutSliver(beKilledDropoutSliver);
						_soldier.rolePro.setBeKilledDropoutSliverOdds(beKilledDropoutSliverOdds);
						_soldier.rolePro.setDiscrib(description);
						_soldier.rolePro.setPngID(imageId);
						_soldier.rolePro.setAnuID(animationId);
						// Must stay after setPngID and setAnuID, because it reads the image and
						// animation ids back through the getters.
						_soldier.addSoldResource(_soldier.rolePro.getPngID(), _soldier.rolePro.getAnuID());
						_soldier.rolePro.setIonID(iconId);
						_soldier.setAttackFrame(frame);
						// The same attacktype value is given to the soldier here and to rolePro
						// further down.
						_soldier.setAttacktypeSoldier(attacktype);
						_soldier.rolePro.setModelWidth(iModelW);
						_soldier.rolePro.setModelHeight(iModelH);
						// The collision box is built from the origin and the model size, so a 40
						// by 60 model gives setCollisonRect(0, 0, 40, 60).
						_soldier.rolePro.setCollisonRect(0, 0, iModelW, iModelH);

						_soldier.rolePro.setAttacktype(attacktype);
						_soldier.rolePro.setBulletAngle(iBulletAngle);
						_soldier.rolePro.setBulletAnu(iBulletAnu);
						_soldier.rolePro.setBulletPng(iBulletPng);
						_soldier.rolePro.setBulletHeight(iBulletHeight);
						_soldier.rolePro.setBulletSpeed(iBulletSpeed);
						// flypngx and flypngy become the bullet model width and height.
						_soldier.rolePro.setiBulletModelWidth(flypngx);
						_soldier.rolePro.setiBulletModelHeight(flypngy);

						// The unitcommandlevel field is stored as the soldier's level.
						_soldier.rolePro.setLevel(needLevel);

						// Skill ids arrive as one comma-separated string; when the server sends
						// the literal text "null", parsing is skipped and the soldier gets no
						// skills.
						if (!skill1IdArray.equals("null") && skill1IdArray != "null" && skill1IdArray != null) {
							String[] skillID = Common.parseStringBySeparator(skill1IdArray, ',');
							if (skillID != null) {
								for (int j = 0; j < skillID.length; j++) {
									// Each piece must parse as an int, so "12" becomes skill 12; a
									// non-numeric piece throws NumberFormatException, which the
									// IOException handler of this method does not catch.
									int skillid = Integer.parseInt((skillID[j]));
									SkillConfig skill = new SkillConfig();
									skill.setSkillId(skillid);
									_soldier.addSkillList(skill);
									Common.getNewSoliderSkillInformation(skillid, _soldier);
								}
							}
						}
						// The soldier is registered only after all of its skills have been
						// attached.
						SoldiersData.getInstance().addSoldierDictionary(_soldier);
					}
				}
			} else if (typeID == MessageDos.CSPT_SOLDIER_ALL_SOLDIERS_LIST) {
				// Same layout as the troop list: result byte, count, then a type byte and an int
				// count per entry.
				byte retVal = dis.readByte();
				List<UST_SOLDIERLIST_SOLDIER_ALL_SOLDIERS_LIST> soldierList = new ArrayList<UST_SOLDIERLIST_SOLDIER_ALL_SOLDIERS_LIST>();
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_SOLDIERLIST_SOLDIER_ALL_SOLDIERS_LIST ALL_SOLDIERS_LIST = new UST_SOLDIERLIST_SOLDIER_ALL_SOLDIERS_LIST();
					ALL_SOLDIERS_LIST.soldierType = dis.readByte();
					ALL_SOLDIERS_LIST.soldierNumber = dis.readInt();
					soldierList.add(ALL_SOLDIERS_LIST);
				}
				if (retVal == 0) {
					int _roop = soldierList.size();
					// Clears and refills the all-force counts, a separate collection from the one
					// the troop reply fills, which is left untouched.
					SoldiersData.getInstance().clearAllForceSoldiers();
					for (int i = 0; i < _roop; i++) {
						UST_SOLDIERLIST_SOLDIER_ALL_SOLDIERS_LIST INQUIRE_ALL_SOLDIERS = soldierList.get(i);
						byte soldiersType = INQUIRE_ALL_SOLDIERS.soldierType;
						int soldierCount = INQUIRE_ALL_SOLDIERS.soldierNumber;
						SoldiersData.getInstance().addAllForceSoldiersTypeCount(soldiersType, soldierCount);
					}
				}
				// Called whatever the result byte is, so it also runs after a failed reply.
				GameView.cityInfoUI(); // 和主城页的回答用同一个窗口 7
			}// CSPT_SOLDIER_ALL_SOLDIERS_LIST
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回协议包 - 兵种信息（进攻部队可以招募的兵种部队）
	 * 
	 */
	public int sendReplyPacket_soldier_inquire_all_soldiers(byte noUse) {
		// Only the message group and type are sent; the stream returned by getDOS gets no payload.
		// noUse is not read, and 0 is returned even when sending fails, because any exception is
		// only logged.
		try {
			NetManager.getDOS(MessageDos.message_soldier,
					MessageDos.CSPT_SOLDIER_INQUIRE_ALL_SOLDIERS);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}

	/**
	 * 返回协议包 - 兵种信息（所有支持的兵种消息列表）
	 * 
	 */
	public int sendReplyPacket_soldier_soldier_info_list(byte noUse) {
		// Requests the soldier definition type id, with the same no-payload, always-0 behaviour as
		// the troop request.
		try {
			NetManager.getDOS(MessageDos.message_soldier,
					MessageDos.CSPT_SOLDIER_SOLDIER_INFO_LIST);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}

	/**
	 * 返回协议包 - 兵种信息（城镇守卫兵）
	 * 
	 */
	public int sendReplyPacket_soldier_all_soldiers_list(byte noUse) {
		// Requests the all-soldiers type id, with the same no-payload, always-0 behaviour as the
		// other soldier requests.
		try {
			NetManager.getDOS(MessageDos.message_soldier,
					MessageDos.CSPT_SOLDIER_ALL_SOLDIERS_LIST);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}

	/**
	 * 服务器协议包 - 兵种信息（进攻部队可以招募的兵种部队）
	 * 
	 */
	public static class UST_SOLDIERLIST_SOLDIER_INQUIRE_ALL_SOLDIERS {
		/**
		 * Soldier type this entry counts, read as one byte; soldierNumber follows as an int.
		 */
		public byte soldierType;
		public int soldierNumber;
	}

	/**
	 * 服务器协议包 - 兵种信息（所有支持的兵种消息列表）
	 * 
	 */
	public static class UST_SOLDIERINFOLIST_SOLDIER_SOLDIER_INFO_LIST {
		/**
		 * Holds one soldier definition field for field in wire order, before readStream copies the
		 * values into a Soldiers object.
		 */
		public byte soldierType;
		public String name;
		public int unittype;
		public byte atktype;
		public int atk;
		public byte deftype;
		public int def;
		public int hp;
		public int critOdds;
		public int areaX;
		public int areaY;
		public int atkDistanceX;
		public int atkDistanceY;
		public String target;
		public int atkSpeed;
		public int moveSpeed;
		public int touch;
		public int normalAtteckId;
		public int skillNum;
		public String skill1Id;
		public int wood;
		public int silver;
		public int coin;
		public int cash;
		public int populace;
		public int beKilledDropoutWood;
		public int beKilledDropoutWoodOdds;
		public int beKilledDropoutSliver;
		public int beKilledDropoutSliverOdds;
		public int animationId;
		public String imageId;
		public int modelWidth;
		public int modelHeight;
		public String description;
		public int attackframe;
		public int Iconid;
		public int attacktype;
		public int flyanuid;
		public int flypngid;
		public int flyheight;
		public int flyspeed;
		public int flyangle;
		public int flypngx;
		public int flypngy;
		public int unitcommandlevel;
	}

	/**
	 * 服务器协议包 - 兵种信息（城镇守卫兵）
	 * 
	 */
	public static class UST_SOLDIERLIST_SOLDIER_ALL_SOLDIERS_LIST {
		/**
		 * Same two-field layout as the troop entry: type byte, then int count.
		 */
		public byte soldierType;
		public int soldierNumber;
	}
}

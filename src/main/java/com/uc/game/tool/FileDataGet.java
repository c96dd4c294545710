/*
 * Reads binary save files through FileClass and decodes them with DataInputStream into shared game
 * state: Param fields, GameView's Save_formation, VariableUtil.userName and ResourceQueueManager
 * queues. Each loader reads a length prefix and then that many records in a fixed field order, so
 * the order of reads must match how the file was written. getFightReportData is the most involved:
 * it decodes attack-city results, drops ids already held in Param.attackResultMap, converts the
 * network record types into MatrixFormation and Hero objects, queues each AttackCityResult, and
 * then creates or updates a FightReport through createFightReport. On an IOException parsing
 * stops, and whatever was stored before the failure stays in place.
 */
package com.uc.game.tool;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetCombat;
import com.uc.game.object.ArenaPlayer;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.FightReport;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.role.Hero;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDataGet {
	/**
	 * Holds the instance most recently created by getInstance.
	 */
	private static FileDataGet fileDataGet;

	/**
	 * Builds a new FileDataGet on every call and overwrites the static field, so two calls never
	 * return the same object.
	 */
	public static FileDataGet getInstance() {
		fileDataGet = new FileDataGet();
		return fileDataGet;
	}

	/**
	 * File layout is an int count followed by that many pairs of int id and int value, stored into
	 * Param.tipsCont. For example, count 2 followed by (5, 1) and (9, 3) gives the map {5=1, 9=3}.
	 */
	public void getTipsData() {
		byte[] getData = FileClass.getInstance().getByteArrayFromFile(
				FileClass.getInstance().FileNameTipsData, true);
		// A null or empty byte array skips parsing and leaves every field untouched.
		if (getData != null && getData.length > 0) {
			ByteArrayInputStream bais = new ByteArrayInputStream(getData);
			DataInputStream dis = new DataInputStream(bais);
			try {
				// readInt takes four bytes in big-endian order, and each later readInt does the
				// same.
				int mapLen = dis.readInt();
				int id = 0;
				int cont = 0;
				// The map is created only when absent, so entries loaded earlier are kept and the
				// file's pairs are merged into it.
				if (Param.getInstance().tipsCont == null) {
					Param.getInstance().tipsCont = new HashMap<Integer, Integer>(
							mapLen);
				}
				for (int i = 0; i < mapLen; i++) {
					id = dis.readInt();
					cont = dis.readInt();
					// If an id appears twice, the later pair overwrites the earlier value.
					Param.getInstance().tipsCont.put(new Integer(id),
							new Integer(cont));
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The finally block runs on both success and failure, so the streams are closed
				// either way.
				try {
					bais.close();
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Layout is an int count followed by that many readUTF strings, each with a two-byte length
	 * and its bytes. Unlike the tips map, the list is replaced on every call rather than merged.
	 */
	public void getFormationData() {
		byte[] getData = FileClass.getInstance().getByteArrayFromFile(
				FileClass.getInstance().FileNameFormationData, true);
		if (getData != null && getData.length > 0) {
			ByteArrayInputStream bais = new ByteArrayInputStream(getData);
			DataInputStream dis = new DataInputStream(bais);
			try {
				int formationLen = dis.readInt();
				GameView.getGv().Save_formation = new ArrayList<String>(
						formationLen);
				// Counts down, but strings are still appended in file order, and a count of 0
				// leaves an empty list.
				while (formationLen > 0) {
					formationLen--;
					GameView.getGv().Save_formation.add(dis.readUTF());
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces Param.arenaPlayerList with the file's players. Each record is an int userId, a UTF
	 * name and seven ints, so a player named "ab" takes 4 + (2 + 2) + 28 = 36 bytes.
	 */
	public void getJingjichangData() {
		byte[] getData = FileClass.getInstance().getByteArrayFromFile(
				FileClass.getInstance().FileNameJingjiChangData, true);
		if (getData != null && getData.length > 0) {
			int len = 0;
			ByteArrayInputStream bais = new ByteArrayInputStream(getData);
			DataInputStream dis = new DataInputStream(bais);
			try {
				len = dis.readInt();
				Param.getInstance().arenaPlayerList = new ArrayList<ArenaPlayer>(
						len);
				int i = 0;
				ArenaPlayer arenaPlayer;
				while (i < len) {
					arenaPlayer = new ArenaPlayer();

					// These reads must follow the file's field order exactly, or every later field
					// and record is misread.
					arenaPlayer.userId = dis.readInt();
					arenaPlayer.userName = dis.readUTF();
					arenaPlayer.iconId = dis.readInt();
					arenaPlayer.level = dis.readInt();
					arenaPlayer.score = dis.readInt();
					arenaPlayer.winTime = dis.readInt();
					arenaPlayer.lostTime = dis.readInt();
					arenaPlayer.escapeTime = dis.readInt();
					arenaPlayer.isAttack = dis.readInt();
					// A player is added only after all nine fields are read, so a record cut off
					// by end of file is never added to the list.
					Param.getInstance().arenaPlayerList.add(arenaPlayer);
					i++;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads one UTF string as the user name. Because it catches any Exception before the
	 * assignment completes, a failed read leaves VariableUtil.userName unchanged.
	 */
	public void getRoleData() {
		byte[] getData = FileClass.getInstance().getByteArrayFromFile(
				FileClass.getInstance().FileNameRoleDataResult, false);
		if (getData != null && getData.length > 0) {
			ByteArrayInputStream bais = new ByteArrayInputStream(getData);
			DataInputStream dis = new DataInputStream(bais);
			try {
				VariableUtil.userName = dis.readUTF();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decodes attack-city results. Each record holds header ints and strings, two soldier lists, a
	 * resource block and a hero-detail list, each list with its own int count.
	 */
	public void getFightReportData() {
		byte[] getData = FileClass.getInstance().getByteArrayFromFile(
				FileClass.getInstance().FileNameFightReportResult, true);
		if (getData != null && getData.length > 0) {
			ByteArrayInputStream bais = new ByteArrayInputStream(getData);
			DataInputStream dis = new DataInputStream(bais);
			try {
				// The stream has no per-record length, so every field of a record must be read
				// even when the record is later discarded, otherwise the next record would start
				// at the wrong byte.
				int attackCityResultLen = dis.readInt();
				MatrixFormation defendFormationMatrix;
				for (int k = 0; k < attackCityResultLen; k++) {
					int id = dis.readInt();
					byte type = dis.readByte();
					byte result = dis.readByte();
					int wallWidth = dis.readInt();
					int fromUserId = dis.readInt();
					String fromUserName = dis.readUTF();
					int fromUserIcon = dis.readInt();
					int fromUserLevel = dis.readInt();
					int fromCityHp = dis.readInt();
					int fromCityDef = dis.readInt();
					int fromWallPngId = dis.readInt();
					int fromWallAnuId = dis.readInt();

					// Each attacker soldier entry is 8 bytes: byte type, int id, then byte x, y
					// and flag.
					List<NetCombat.UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT> soldierList = new ArrayList<NetCombat.UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT>();
					int soldierListLen = dis.readInt();
					for (int i = 0; i < soldierListLen; i++) {
						NetCombat.UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT soldier = new NetCombat.UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT();
						soldier.type = dis.readByte();
						soldier.id = dis.readInt();
						soldier.x = dis.readByte();
						soldier.y = dis.readByte();
						soldier.flag = dis.readByte();
						soldierList.add(soldier);
					}
					// The resource block is five ints, followed by the target player's header in
					// the same shape as the from-player header.
					int exp = dis.readInt();
					int wood = dis.readInt();
					int sliver = dis.readInt();
					int robWood = dis.readInt();
					int robSliver = dis.readInt();
					int targetUserId = dis.readInt();
					String targetUserName = dis.readUTF();
					int targetUserIcon = dis.readInt();
					int targetUserLevel = dis.readInt();
					int targetCityHp = dis.readInt();
					int targetCityDef = dis.readInt();
					int targetWallPngId = dis.readInt();
					int targetWallAnuId = dis.readInt();
					// Target soldiers use the same 8-byte layout as the attacker soldiers.
					List<NetCombat.UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT> targetSoldierList = new ArrayList<NetCombat.UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT>();
					int targetSoldierListLen = dis.readInt();
					int n = 0;
					while (n < targetSoldierListLen) {
						NetCombat.UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT targetSoldier = new NetCombat.UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT();
						targetSoldier.type = dis.readByte();
						targetSoldier.id = dis.readInt();
						targetSoldier.x = dis.readByte();
						targetSoldier.y = dis.readByte();
						targetSoldier.flag = dis.readByte();
						targetSoldierList.add(targetSoldier);
						n++;
					}
					// Each hero entry is 43 ints and 3 bytes, 175 bytes in all. The three bytes
					// are atkType, attackType and defType, read at their fixed positions among the
					// ints.
					List<NetCombat.UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT> heroDetailList = new ArrayList<NetCombat.UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT>();
					int heroDetailListLen = dis.readInt();
					int m = 0;
					while (m < heroDetailListLen) {
						NetCombat.UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT heroDetail = new NetCombat.UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT();
						heroDetail.id = dis.readInt();
						heroDetail.atkType = dis.readByte();
						heroDetail.atk = dis.readInt();
						heroDetail.attackType = dis.readByte();
						heroDetail.defType = dis.readByte();
						heroDetail.def = dis.readInt();
						heroDetail.hp = dis.readInt();
						heroDetail.critOdds = dis.readInt();
						heroDetail.atkDistanceX = dis.readInt();
						heroDetail.atkDistanceY = dis.readInt();
						heroDetail.atkSpeed = dis.readInt();
						heroDetail.moveSpeed = dis.readInt();
						heroDetail.needAreaX = dis.readInt();
						heroDetail.needAreaY = dis.readInt();
						heroDetail.skillId1 = dis.readInt();
						heroDetail.skillId2 = dis.readInt();
						heroDetail.skillId3 = dis.readInt();
						heroDetail.beKilledDropoutWood = dis.readInt();
						heroDetail.beKilledDropoutWoodOdds = dis.readInt();
						heroDetail.beKilledDropoutSliver = dis.readInt();
						heroDetail.beKilledDropoutSliverOdds = dis.readInt();
						heroDetail.uphandAnuId = dis.readInt();
						heroDetail.uphandPngId = dis.readInt();
						heroDetail.weaponAnuId = dis.readInt();
						heroDetail.weaponPngId = dis.readInt();
						heroDetail.hairAnuId = dis.readInt();
						heroDetail.hairPngId = dis.readInt();
						heroDetail.headAnuId = dis.readInt();
						heroDetail.headPngId = dis.readInt();
						heroDetail.chestAnuId = dis.readInt();
						heroDetail.chestPngId = dis.readInt();
						heroDetail.downHandAnuId = dis.readInt();
						heroDetail.downHandPngId = dis.readInt();
						heroDetail.backAnuId = dis.readInt();
						heroDetail.backPngId = dis.readInt();
						heroDetail.iconId = dis.readInt();

						heroDetail.modelWidth = dis.readInt();
						heroDetail.modelHeight = dis.readInt();
						heroDetail.attackframe = dis.readInt();

						heroDetail.hFlyAnuId = dis.readInt();
						heroDetail.hFlyPngId = dis.readInt();
						heroDetail.hFlyPngX = dis.readInt();
						heroDetail.hFlyPngY = dis.readInt();
						heroDetail.hFlyHeight = dis.readInt();
						heroDetail.hFlySpeed = dis.readInt();
						heroDetail.hFlyAngle = dis.readInt();

						heroDetailList.add(heroDetail);
						m++;
					}

					// A record whose id is already in Param.attackResultMap is fully read but
					// ignored. When the map is null, every record is kept.
					if (Param.getInstance().attackResultMap == null
							|| !Param.getInstance().attackResultMap
									.containsKey(new Integer(id))) {
						AttackCityResult attackCityResult = new AttackCityResult();

						attackCityResult.setId(id);
						attackCityResult.setType(type);
						attackCityResult.setResult(result);
						attackCityResult.setWallWidth(wallWidth);
						attackCityResult.setFromUserId(fromUserId);
						attackCityResult.setFromUserName(fromUserName);
						attackCityResult.setFromUserIcon(fromUserIcon);
						attackCityResult.setFromUserLevel(fromUserLevel);
						attackCityResult.setFromCityHp(fromCityHp);
						attackCityResult.setFromCityDef(fromCityDef);
						attackCityResult.setFromWallPngId(fromWallPngId);
						attackCityResult.setFromWallAnuId(fromWallAnuId);
						// The from-side soldiers are copied into MatrixFormation objects in list
						// order and stored through setDefendFormationMatrix.
						int soldierListSize = soldierList.size();
						List<MatrixFormation> soldierListMatrix = new ArrayList<MatrixFormation>(
								soldierListSize);
						/* 防守者阵形信息 */
						MatrixFormation soldierMatrix = null;
						NetCombat.UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT soldier = null;
						for (int i = 0; i < soldierListSize; i++) {
							soldierMatrix = new MatrixFormation();
							soldier = soldierList.get(i);
							soldierMatrix.type = soldier.type;
							soldierMatrix.id = soldier.id;
							soldierMatrix.x = soldier.x;
							soldierMatrix.y = soldier.y;
							soldierMatrix.flag = soldier.flag;
							soldierListMatrix.add(soldierMatrix);
						}
						attackCityResult.setDefendFormationMatrix(soldierListMatrix);
						attackCityResult.setExp(exp);
						attackCityResult.setWood(wood);
						attackCityResult.setSliver(sliver);
						attackCityResult.setRobWood(robWood);
						attackCityResult.setRobSliver(robSliver);
						attackCityResult.setTargetUserId(targetUserId);
						attackCityResult.setTargetUserName(targetUserName);
						attackCityResult.setTargetUserIcon(targetUserIcon);
						attackCityResult.setTargetUserLevel(targetUserLevel);
						attackCityResult.setTargetCityHp(targetCityHp);
						attackCityResult.setTargetCityDef(targetCityDef);
						attackCityResult.setTargetWallPngId(targetWallPngId);
						attackCityResult.setTargetWallAnuId(targetWallAnuId);
						/* 被攻者阵型信息 */
						int targetSoldierListLefSize = targetSoldierList.size();
						List<MatrixFormation> tempData = new ArrayList<MatrixFormation>(
								targetSoldierListLefSize);
						NetCombat.UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT attackData = null;
						for (int i = 0; i < targetSoldierListLefSize; i++) {
							// A new MatrixFormation is created on each pass, so the variable
							// declared outside the outer loop never shares one object between
							// entries.
							defendFormationMatrix = new MatrixFormation();
							attackData = targetSoldierList.get(i);
							defendFormationMatrix.type = attackData.type;
							defendFormationMatrix.id = attackData.id;
							defendFormationMatrix.x = attackData.x;
							defendFormationMatrix.y = attackData.y;
							defendFormationMatrix.flag = attackData.flag;
							tempData.add(defendFormationMatrix);
						}
						attackCityResult.setTargetSoliderList(tempData);

						/* 被攻者武将详细列表 */
						int leftTargetHeroDetailListSize = heroDetailList
								.size();
						List<Hero> tempHeroDetailList = new ArrayList<Hero>(
								leftTargetHeroDetailListSize);
						for (int i = 0; i < leftTargetHeroDetailListSize; i++) {
							NetCombat.UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT hdata = heroDetailList
									.get(i);
							// The hero's stats come from the detail entry: hp becomes the current
							// HP, needAreaX and needAreaY become the area width and height, and
							// the three skill ids are packed into an array in order.
							Hero hero = new Hero();
							hero.rolePro.setUseID(hdata.id);
							hero.rolePro.setAtkType(hdata.atkType);
							hero.rolePro.setAtk(hdata.atk);
							hero.rolePro.setDefType(hdata.defType);
							hero.rolePro.setDef(hdata.def);
							hero.rolePro.setCurrentHP(hdata.hp);
							hero.rolePro.setCritOdds(hdata.critOdds);
							hero.rolePro.setAtkDistanceX(hdata.atkDistanceX);
							hero.rolePro.setAtkDistanceY(hdata.atkDistanceY);
							hero.rolePro.setAtkSpeed(hdata.atkSpeed);
							hero.rolePro.setMoveSpeed(hdata.moveSpeed);
							hero.rolePro.setAreaW(hdata.needAreaX);
							hero.rolePro.setAreaH(hdata.needAreaY);
							int[] skillID = new int[3];
							skillID[0] = hdata.skillId1;
							skillID[1] = hdata.skillId2;
							skillID[2] = hdata.skillId3;
							hero.setSkillId(skillID);
							hero.rolePro
									.setBeKilledDropoutWood(hdata.beKilledDropoutWood);
							hero.rolePro
									.setBeKilledDropoutWoodOdds(hdata.beKilledDropoutWoodOdds);
							hero.rolePro
									.setBeKilledDropoutSliver(hdata.beKilledDropoutSliver);
							hero.rolePro
									.setBeKilledDropoutSliverOdds(hdata.beKilledDropoutSliverOdds);
							// addHeroRes takes the png id before the anu id, while the file stores
							// anu before png, so the arguments here are swapped relative to the
							// read order. The first arguments used are 3, 7, 0, 1, 2, 4 and 6.
							hero.addHeroRes(3, hdata.uphandPngId,
									hdata.uphandAnuId);
							hero.addHeroRes(7, hdata.weaponPngId,
									hdata.weaponAnuId);
							hero.addHeroRes(0, hdata.hairPngId,
									hdata.hairAnuId);
							hero.addHeroRes(1, hdata.headPngId,
									hdata.headAnuId);
							hero.addHeroRes(2, hdata.chestPngId,
									hdata.chestAnuId);
							hero.addHeroRes(4, hdata.downHandPngId,
									hdata.downHandAnuId);
							hero.addHeroRes(6, hdata.backPngId,
									hdata.backAnuId);

							hero.rolePro.setIonID(hdata.iconId);

							hero.rolePro.setModelWidth(hdata.modelWidth);
							hero.rolePro.setModelHeight(hdata.modelHeight);

							// The seven hFly fields map to the bullet settings, with hFlyPngX and
							// hFlyPngY becoming the bullet model width and height.
							hero.rolePro.setBulletAngle(hdata.hFlyAngle);
							hero.rolePro.setBulletAnu(hdata.hFlyAnuId);
							hero.rolePro.setBulletPng(hdata.hFlyPngId);
							hero.rolePro.setBulletHeight(hdata.hFlyHeight);
							hero.rolePro.setBulletSpeed(hdata.hFlySpeed);
							hero.rolePro.setiBulletModelWidth(hdata.hFlyPngX);
							hero.rolePro.setiBulletModelHeight(hdata.hFlyPngY);
							hero.setAttackFrame(hdata.attackframe);
							hero.rolePro.setAttacktype(hdata.attackType);
							tempHeroDetailList.add(hero);
						}
						attackCityResult.setTargetHeroList(tempHeroDetailList);

						// The result is queued first, and then a fight report with the same id is
						// created or updated from the header fields.
						ResourceQueueManager.getInstance().addAttackCityResult(
								attackCityResult);
						createFightReport(
								type,
								result,
								id,
								targetUserId,
								targetUserName,
								targetUserLevel,
								targetUserIcon,
								fromUserLevel,
								fromUserIcon,
								fromUserName,
								fromUserId);

					}
				}
			} catch (IOException e) {
				// An IOException, including end of file, ends the whole loop, and results already
				// queued stay queued.
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 创建战报
	 */
	private void createFightReport(int type, int result, int id,
			int targetUserId, String targetUserName, int targetUserLevel,
			int targetUserIcon, int fromUserLevel, int fromUserIcon,
			String fromUserName, int fromUserId) {
		/* 战斗报告 */
		if (1 == type) {
			// For type 1, an existing report in attackTargetPlayerMap with this id only has its
			// state changed: result 1 gives state 3, result 0 gives state 4, and any other result
			// leaves it as it was. A type other than 0 or 1 does nothing.
			if (Param.getInstance().attackTargetPlayerMap != null
					&& Param.getInstance().attackTargetPlayerMap
							.containsKey(new Integer(id))) {
				FightReport fr = Param.getInstance().attackTargetPlayerMap
						.get(new Integer(id));
				if (result == 1) {
					// 系统修改成攻方胜利
					fr.setFightState((byte) 3);
				} else if (result == 0) {
					fr.setFightState((byte) 4);
				}
			} else {
				// The new report stores the target user's id, name, level and icon, and is handed
				// to putAttackTargetPlayerList. A result other than 0 or 1 leaves its state unset.
				FightReport fightRF = new FightReport();
				fightRF.setId(id);
				if (result == 1) {
					// 系统产生报告成攻方胜利
					fightRF.setFightState((byte) 3);
				} else if (result == 0) {
					fightRF.setFightState((byte) 4);
				}
				fightRF.setTargetPlayerId(targetUserId);
				fightRF.setTargetPlayerName(targetUserName);
				fightRF.setTargetPlayerLevel(targetUserLevel);
				fightRF.setTargetPlayerIcon(targetUserIcon);
				ResourceQueueManager.getInstance().putAttackTargetPlayerList(
						fightRF);
			}
		} else if (type == 0) {
			/* 被攻击方 */
			if (Param.getInstance().beAttackMap != null
					&& Param.getInstance().beAttackMap
							.containsKey(new Integer(id))) {
				// For type 0 the mapping is reversed: result 0 gives state 3 and result 1 gives
				// state 4, so a record with result 1 yields state 4.
				FightReport fr = Param.getInstance().beAttackMap
						.get(new Integer(id));
				// Only the type-0 branch calls setType, on both the existing and the new report.
				fr.setType((byte) 0);
				if (result == 0) {
					// 报告被攻击方获取胜利
					fr.setFightState((byte) 3);
				} else if (result == 1) {
					// 报告被攻击方防守失败
					fr.setFightState((byte) 4);
				}
			} else {
				// The new report stores the from-user's details as its target player, so it shows
				// the other side of the fight, and it is handed to putBeAttackMap.
				FightReport fightR = new FightReport();
				fightR.setId(id);
				if (result == 0) {
					// 报告被攻击方获取胜利
					fightR.setFightState((byte) 3);
				} else if (result == 1) {
					// 报告被攻击方防守失败
					fightR.setFightState((byte) 4);
				}
				fightR.setType((byte) 0);
				fightR.setTargetPlayerId(fromUserId);
				fightR.setTargetPlayerName(fromUserName);
				fightR.setTargetPlayerLevel(fromUserLevel);
				fightR.setTargetPlayerIcon(fromUserIcon);
				ResourceQueueManager.getInstance().putBeAttackMap(fightR);
			}
		}
	}

}

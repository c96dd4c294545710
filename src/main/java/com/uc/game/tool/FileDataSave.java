/*
 * Serializes game state held in the Param and GameView singletons and in VariableUtil into binary
 * files through FileClass. Each public save method runs one private writer against the shared dos,
 * which feeds the shared baos. It then copies the bytes out, resets the buffer in a finally block,
 * and passes the bytes to FileClass only when at least one byte was produced. Lists and maps are
 * written as an int count followed by fixed-order fields, so any reader must consume fields in
 * exactly the order written here. Both streams are instance fields, so calls on one instance must
 * not overlap, or their bytes would mix in one buffer.
 */
package com.uc.game.tool;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ArenaPlayer;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.custom.PopDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileDataSave {
	/**
	 * Holds the bytes of the save in progress; every writer reaches it only through dos, and each
	 * public save method empties it with reset before returning.
	 */
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	/**
	 * DataOutputStream writes big-endian ints straight through to baos without buffering of its
	 * own, so baos already holds every byte once a writer returns.
	 */
	DataOutputStream dos = new DataOutputStream(this.baos);
	
	/**
	 * Rebinds both fields to a fresh pair, so dos on this instance always writes into this
	 * instance's own baos.
	 */
	public FileDataSave() {
		baos=new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
	}
	
	/**
	 * Saves the tips map to FileNameTipsData; because saveTipsBaos writes a 0 count for a missing
	 * or empty map, the file is still written, with 4 bytes, in that case.
	 */
	public void saveTipsData() {
		byte[] reportData = (byte[]) null;
		try {
			saveTipsBaos(dos);
			baos.flush();
			reportData = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Reset runs even after an exception, so the next save on this instance does not start
			// with leftover bytes.
			baos.reset();
		}
		// An empty buffer means the writer produced nothing, and the existing file is left as it
		// was.
		if (reportData != null && reportData.length > 0) {
			FileClass.getInstance().saveByteArrayFile(
					FileClass.getInstance().FileNameTipsData, reportData);
		}
	}
	
	/**
	 * Layout: int count, then an int tip id and an int tip type for each entry; e.g. {5=1, 9=2}
	 * gives 4 + 2*8 = 20 bytes. Entry order follows the map's own iteration order.
	 */
	private void saveTipsBaos(DataOutputStream dos) {
		try {
			if (Param.getInstance().tipsCont==null||Param.getInstance().tipsCont.isEmpty()) {
				dos.writeInt(0);
			}else {
				int size = Param.getInstance().tipsCont.size();
				dos.writeInt(size);
				Map<Integer, Integer> map = Param.getInstance().tipsCont;
				Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, Integer> entry = iter.next();
					int tipID=(Integer) entry.getKey();
					int tipType=(Integer) entry.getValue();
					dos.writeInt(tipID);
					dos.writeInt(tipType);
				}
			}
		} catch (Exception e) {
			// Write failures are only printed; bytes written before the failure remain in baos,
			// and the caller still saves them.
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the attack results to FileNameFightReportResult; when the map is null or empty,
	 * saveFightReport writes nothing, so no file is written then.
	 */
	public void saveFightReportData() {
		byte[] reportData = (byte[]) null;
		
		try {
			saveFightReport(dos);
			baos.flush();
			reportData = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			baos.reset();
		}
		if (reportData != null && reportData.length > 0) {
			FileClass.getInstance().saveByteArrayFile(
					FileClass.getInstance().FileNameFightReportResult,
					reportData);
		}
	}
	
	/**
	 * Writes the saved formation strings to FileNameFormationData; the success dialog inside
	 * saveFormationNew is shown before this method passes the bytes to FileClass.
	 */
	public void saveFormationData() {
		byte[] reportData = (byte[]) null;
		
		try {
			saveFormationNew(dos);
			baos.flush();
			reportData = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			baos.reset();
		}
		if (reportData != null && reportData.length > 0) {
			FileClass.getInstance().saveByteArrayFile(FileClass.getInstance().FileNameFormationData,
					reportData);
		}
	}
	/**
	 * Layout: int count, then each string in list order in writeUTF form (2-byte length plus
	 * modified UTF-8); e.g. ["ab"] gives 4 + 2 + 2 = 8 bytes. A null entry, or one over 65535
	 * encoded bytes, throws, and the catch then skips the dialog.
	 */
	private void saveFormationNew(DataOutputStream dos){
		try {
			// size stays 0 when the list is null or empty, so the loop below never touches the
			// list.
			int size=0;
			if (GameView.getGv().Save_formation==null||GameView.getGv().Save_formation.isEmpty()) {
				dos.writeInt(0);
			}else {
				size=GameView.getGv().Save_formation.size();
				dos.writeInt(size);
			}
			for (int i = 0; i < size; i++) {
				String str=GameView.getGv().Save_formation.get(i);
				dos.writeUTF(str);
			}
			PopDialog.showDialog("保存阵型成功");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Layout: int count, then 7 bytes per MatrixFormation (byte type, int id, byte x, byte y);
	 * e.g. two entries give 4 + 14 = 18 bytes. writeByte keeps only the low 8 bits, so an x of 300
	 * is stored as 44.
	 */
	private void saveFormation(DataOutputStream dos) {
		try {
			int size=0;
			if (Param.getInstance().formationData==null||Param.getInstance().formationData.isEmpty()) {
				dos.writeInt(0);
			}else {
				size=Param.getInstance().formationData.size();
				dos.writeInt(size);
			}
			for (int i = 0; i < size; i++) {
				MatrixFormation matrixFormation=Param.getInstance().formationData.get(i);
					dos.writeByte(matrixFormation.type);
					dos.writeInt(matrixFormation.id);
					dos.writeByte(matrixFormation.x);
					dos.writeByte(matrixFormation.y);
			}
			PopDialog.showDialog("保存阵型成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the user name to FileNameRoleDataResult; with a null name nothing is written, and the
	 * file is not touched.
	 */
	public void saveRoleDataData() {
		byte[] reportData = (byte[]) null;
		try {
			saveRoleReport(dos);
			baos.flush();
			reportData = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			baos.reset();
		}
		if (reportData != null && reportData.length > 0) {
			FileClass.getInstance().saveByteArrayFile(
					FileClass.getInstance().FileNameRoleDataResult, reportData);
		}
	}
	
	/**
	 * Saves the arena player list to FileNameJingjiChangData through saveJingjichang.
	 */
	public void saveJingjichangData() {
		byte[] reportData = (byte[]) null;
		try {
			saveJingjichang(dos);
			baos.flush();
			reportData = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			baos.reset();
		}
		if (reportData != null && reportData.length > 0) {
			FileClass.getInstance().saveByteArrayFile(FileClass.getInstance().FileNameJingjiChangData,
					reportData);
		}
	}
	
	/**
	 * Layout: int count, then per player an int userId, the userName in writeUTF form, and seven
	 * ints from iconId to isAttack; a player named "abc" takes 4 + (2 + 3) + 28 = 37 bytes.
	 */
	private void saveJingjichang(DataOutputStream dos){
		try {
			int size=0;
			if (Param.getInstance().arenaPlayerList==null||Param.getInstance().arenaPlayerList.isEmpty()) {
				dos.writeInt(0);
			}else {
				size=Param.getInstance().arenaPlayerList.size();
				dos.writeInt(size);
			}
			for (int i = 0; i < size; i++) {
				ArenaPlayer arenaPlayer=Param.getInstance().arenaPlayerList.get(i);
				dos.writeInt(arenaPlayer.userId);
				dos.writeUTF(arenaPlayer.userName);
				dos.writeInt(arenaPlayer.iconId);
				dos.writeInt(arenaPlayer.level);
				dos.writeInt(arenaPlayer.score);
				dos.writeInt(arenaPlayer.winTime);
				dos.writeInt(arenaPlayer.lostTime);
				dos.writeInt(arenaPlayer.escapeTime);
				dos.writeInt(arenaPlayer.isAttack);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The file holds only the writeUTF form of the name: a 2-byte length followed by its modified
	 * UTF-8 bytes.
	 */
	private void saveRoleReport(DataOutputStream dos) {
		try {
			if (VariableUtil.userName != null)
				dos.writeUTF(VariableUtil.userName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Layout: int count, then one record per map value; the map key is not written, but the
	 * record's own id is. Each record holds the attacker block, the defending formation list,
	 * resource ints, the target block, the target soldier list and the target hero list, each list
	 * as an int count followed by fixed-size entries.
	 */
	private void saveFightReport(DataOutputStream dos) {
		try {
			// Returning here writes no count at all, which is why the caller skips the file rather
			// than saving a zero.
			if (Param.getInstance().attackResultMap==null||Param.getInstance().attackResultMap.isEmpty()) {
				return;
			}else {
				int size = Param.getInstance().attackResultMap.size();
				dos.writeInt(size);
				Map<Integer, AttackCityResult> map = Param.getInstance().attackResultMap;
				Iterator<Map.Entry<Integer, AttackCityResult>> iter = map.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, AttackCityResult> entry = iter.next();
					AttackCityResult attackResult=(AttackCityResult)entry.getValue();
					// log mirrors each written field as text with its wire type; it does not
					// affect the bytes written.
					StringBuffer log=new StringBuffer();
					dos.writeInt(attackResult.getId());
					log.append("id(int):"+attackResult.getId()+" | ");
					// write(int) emits only the low 8 bits, the same single byte that writeByte
					// would produce.
					dos.write(attackResult.getType());
					log.append("type(byte):"+attackResult.getType()+" | ");
					
					dos.writeByte(attackResult.getResult());
					log.append("result(byte):"+attackResult.getResult()+" | ");
					
					dos.writeInt(attackResult.getWallWidth());
					log.append("wallWidth(int):"+attackResult.getWallWidth()+" | ");
					
					dos.writeInt(attackResult.getFromUserId());
					log.append("fromUserId(int):"+attackResult.getFromUserId()+" | ");
					// writeUTF throws on a null name, ending the whole method and leaving a
					// partial record in the buffer for the caller to save.
					dos.writeUTF(attackResult.getFromUserName());
					log.append("fromUserName(str):"+attackResult.getFromUserName()+" | ");
					dos.writeInt(attackResult.getFromUserIcon());
					log.append("fromUserIcon(int):"+attackResult.getFromUserIcon()+" | ");
					dos.writeInt(attackResult.getFromUserLevel());
					log.append("fromUserLevel(int):"+attackResult.getFromUserLevel()+" | ");

					dos.writeInt(attackResult.getFromCityHp());
					log.append("fromCityHp(int):"+attackResult.getFromCityHp()+" | ");
					dos.writeInt(attackResult.getFromCityDef());
					log.append("fromCityDef(int):"+attackResult.getFromCityDef()+" | ");
					dos.writeInt(attackResult.getFromWallPngId());
					log.append("fromWallPngId(int):"+attackResult.getFromWallPngId()+" | ");
					dos.writeInt(attackResult.getFromWallAnuId());
					log.append("fromWallAnuId(int):"+attackResult.getFromWallAnuId()+" | ");
					
					// Each soldier entry is 8 bytes: byte type, int id, byte x, byte y, byte flag.
					// A null list is written as a 0 count so the reader still finds the fields
					// after it.
					if (attackResult.getDefendFormationMatrix() != null) {
						dos.writeInt(attackResult.getDefendFormationMatrix().size());
						log.append("soldierList(array_size):"+(attackResult.getDefendFormationMatrix().size())+",array begin:");
						for (int i = 0; i < attackResult.getDefendFormationMatrix().size(); i++) {
							log.append(" [");
							dos.writeByte(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).type);
							log.append(" type(byte):"+(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).type)+";");
							dos.writeInt(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).id);
							log.append(" id(int):"+(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).id)+";");
							dos.writeByte(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).x);
							log.append(" x(byte):"+(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).x)+";");
							dos.writeByte(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).y);
							log.append(" y(byte):"+(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).y)+";");
							dos.writeByte(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).flag);
							log.append(" flag(byte):"+(((MatrixFormation) attackResult.getDefendFormationMatrix().get(i)).flag)+";");
							log.append("]");
						}
						log.append(" | ");
					}
					else{
						dos.writeInt(0);
						log.append("soldierList == null,array size(int):"+(0)+" | ");
					}
					
					dos.writeInt(attackResult.getExp());
					log.append("exp(int):"+attackResult.getExp()+" | ");
					dos.writeInt(attackResult.getWood());
					log.append("wood(int):"+attackResult.getWood()+" | ");
					dos.writeInt(attackResult.getSliver());
					log.append("sliver(int):"+attackResult.getSliver()+" | ");
					// robWood and robSliver are written between sliver and targetUserId but are
					// not added to log.
					dos.writeInt(attackResult.getRobWood());
					dos.writeInt(attackResult.getRobSliver());

					dos.writeInt(attackResult.getTargetUserId());
					log.append("targetUserId(int):"+attackResult.getTargetUserId()+" | ");
					dos.writeUTF(attackResult.getTargetUserName());
					log.append("targetUserName(str):"+attackResult.getTargetUserName()+" | ");
					dos.writeInt(attackResult.getTargetUserIcon());
					log.append("targetUserIcon(int):"+attackResult.getTargetUserIcon()+" | ");
					dos.writeInt(attackResult.getTargetUserLevel());
					log.append("targetUserLevel(int):"+attackResult.getTargetUserLevel()+" | ");

					dos.writeInt(attackResult.getTargetCityHp());
					log.append("targetCityHp(int):"+attackResult.getTargetCityHp()+" | ");
					dos.writeInt(attackResult.getTargetCityDef());
					log.append("targetCityDef(int):"+attackResult.getTargetCityDef()+" | ");
					dos.writeInt(attackResult.getTargetWallPngId());
					log.append("targetWallPngId(int):"+attackResult.getTargetWallPngId()+" | ");
					dos.writeInt(attackResult.getTargetWallAnuId());
					log.append("targetWallAnuId(int):"+attackResult.getTargetWallAnuId()+" | ");
					
					// Uses the same 8-byte entry layout as the defending list above.
					List<MatrixFormation> targetSoldierList=attackResult.getTargetSoliderList();
					if (targetSoldierList != null) {
						dos.writeInt(targetSoldierList.size());
						log.append("targetSoldierList(array_size):"+(targetSoldierList.size())+",array begin:");
						for (int i = 0; i < targetSoldierList.size(); i++) {
							log.append(" [");
							dos.writeByte(targetSoldierList.get(i).type);
							log.append(" type(byte):"+(targetSoldierList.get(i).type)+";");
							dos.writeInt(targetSoldierList.get(i).id);
							log.append(" id(int):"+(targetSoldierList.get(i).id)+";");
							dos.writeByte(targetSoldierList.get(i).x);
							log.append(" x(byte):"+(targetSoldierList.get(i).x)+";");
							dos.writeByte(targetSoldierList.get(i).y);
							log.append(" y(byte):"+(targetSoldierList.get(i).y)+";");
							dos.writeByte(targetSoldierList.get(i).flag);
							log.append(" flag(byte):"+(targetSoldierList.get(i).flag)+";");
							log.append("]");
						}
						log.append(" | ");
					}
					else{
						dos.writeInt(0);
						log.append("targetSoldierList == null,array size(int):"+(0)+" | ");
					}
					
					List<Hero> heroDetailList=attackResult.getTargetHeroList();
					// The continue only skips the closing log text; nothing else follows in the
					// record, so the byte layout matches that of an empty list.
					if (heroDetailList == null) {
						dos.writeInt(0);
						log.append("heroDetailList == null,array size(int):"+(0)+" | ");
						continue;
					}else {
						dos.writeInt(heroDetailList.size());
						log.append("heroDetailList(array_size):"+(heroDetailList.size())+",array begin:");
						// Each hero entry is 175 bytes: three single bytes (atkType, the second
						// attack type, defType) and 43 ints, in exactly this order.
						for (int i = 0; i < heroDetailList.size(); i++) {
							log.append(" [");
							dos.writeInt(heroDetailList.get(i).rolePro.getUseID());
							log.append(" id(int):"+(heroDetailList.get(i).rolePro.getUseID())+";");
							dos.writeByte(heroDetailList.get(i).rolePro.getAtkType());
							log.append(" atkType(byte):"+(heroDetailList.get(i).rolePro.getAtkType())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getAtk());
							log.append(" atk(int):"+(heroDetailList.get(i).rolePro.getAtk())+";");
							// This attack type byte sits between atk and defType and is not
							// logged.
							dos.writeByte(heroDetailList.get(i).rolePro.getAttacktype());
							dos.writeByte(heroDetailList.get(i).rolePro.getDefType());
							log.append(" defType(byte):"+(heroDetailList.get(i).rolePro.getDefType())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getDef());
							log.append(" def(int):"+(heroDetailList.get(i).rolePro.getDef())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getCurrentHP());
							log.append(" hp(int):"+(heroDetailList.get(i).rolePro.getCurrentHP())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getCritOdds());
							log.append(" critOdds(int):"+(heroDetailList.get(i).rolePro.getCritOdds())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getAtkDistanceX());
							log.append(" atkDistanceX(int):"+(heroDetailList.get(i).rolePro.getAtkDistanceX())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getAtkDistanceY());
							log.append(" atkDistanceY(int):"+(heroDetailList.get(i).rolePro.getAtkDistanceY())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getAtkSpeed());
							log.append(" atkSpeed(int):"+(heroDetailList.get(i).rolePro.getAtkSpeed())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getMoveSpeed());
							log.append(" moveSpeed(int):"+(heroDetailList.get(i).rolePro.getMoveSpeed())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getAreaW());
							log.append(" needAreaX(int):"+(heroDetailList.get(i).rolePro.getAreaW())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getAreaH());
							log.append(" needAreaY(int):"+(heroDetailList.get(i).rolePro.getAreaH())+";");
							// getSkillId() must hold at least three entries; a shorter array
							// throws and stops the rest of the save.
							dos.writeInt(heroDetailList.get(i).getSkillId()[0]);
							log.append(" skillId1(int):"+(heroDetailList.get(i).getSkillId()[0])+";");
							dos.writeInt(heroDetailList.get(i).getSkillId()[1]);
							log.append(" skillId2(int):"+(heroDetailList.get(i).getSkillId()[1])+";");
							dos.writeInt(heroDetailList.get(i).getSkillId()[2]);
							log.append(" skillId3(int):"+(heroDetailList.get(i).getSkillId()[2])+";");

							dos.writeInt(heroDetailList.get(i).rolePro.getBeKilledDropoutWood());
							log.append(" beKilledDropoutWood(int):"+(heroDetailList.get(i).rolePro.getBeKilledDropoutWood())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getBeKilledDropoutWoodOdds());
							log.append(" beKilledDropoutWoodOdds(int):"+(heroDetailList.get(i).rolePro.getBeKilledDropoutWoodOdds())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getBeKilledDropoutSliver());
							log.append(" beKilledDropoutSliver(int):"+(heroDetailList.get(i).rolePro.getBeKilledDropoutSliver())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getBeKilledDropoutSliverOdds());
							log.append(" beKilledDropoutSliverOdds(int):"+(heroDetailList.get(i).rolePro.getBeKilledDropoutSliverOdds())+";");

							// Each body slot gives two ints, written as index 1 (the animation id,
							// per the log label) before index 0 (the image id). Slots are written
							// in the order 3, 7, 0, 1, 2, 4, 6, and a null slot is written as two
							// zeros.
							int[] uphand = heroDetailList.get(i).getHeroBodyData(3);
							if (uphand==null) {
								uphand=new int[2];
							}
							dos.writeInt(uphand[1]);
							log.append(" uphandAnuId(int):"+(uphand[1])+";");
							dos.writeInt(uphand[0]);
							log.append(" uphandPngId(int):"+(uphand[0])+";");
							
							int[] weapon=heroDetailList.get(i).getHeroBodyData(7);
							if (weapon==null) {
								weapon=new int[2];
							}
							dos.writeInt(weapon[1]);
							log.append(" weaponAnuId(int):"+(weapon[1])+";");
							dos.writeInt(weapon[0]);
							log.append(" weaponPngId(int):"+(weapon[0])+";");
							
							int[] hair=heroDetailList.get(i).getHeroBodyData(0);
							if (hair==null) {
								hair=new int[2];
							}
							dos.writeInt(hair[1]);
							log.append(" hairAnuId(int):"+(hair[1])+";");
							dos.writeInt(hair[0]);
							log.append(" hairPngId(int):"+(hair[0])+";");
							
							int[] head=heroDetailList.get(i).getHeroBodyData(1);
							if (head==null) {
								head=new int[2];
							}
							dos.writeInt(head[1]);
							log.append(" headAnuId(int):"+(head[1])+";");
							dos.writeInt(head[0]);
							log.append(" headPngId(int):"+(head[0])+";");
							
							int[] chest=heroDetailList.get(i).getHeroBodyData(2);
							if (chest==null) {
								chest=new int[2];
							}
							dos.writeInt(chest[1]);
							log.append(" chestAnuId(int):"+(chest[1])+";");
							dos.writeInt(chest[0]);
							log.append(" chestPngId(int):"+(chest[0])+";");
							
							int[] downhand=heroDetailList.get(i).getHeroBodyData(4);
							if (downhand==null) {
								downhand=new int[2];
							}
							dos.writeInt(downhand[1]);
							log.append(" downHandAnuId(int):"+(downhand[1])+";");
							dos.writeInt(downhand[0]);
							log.append(" downHandPngId(int):"+(downhand[0])+";");
							
							int[] coat=heroDetailList.get(i).getHeroBodyData(6);
							if (coat==null) {
								coat=new int[2];
							}
							dos.writeInt(coat[1]);
							log.append(" backAnuId(int):"+(coat[1])+";");
							dos.writeInt(coat[0]);
							log.append(" backPngId(int):"+(coat[0])+";");
							
							dos.writeInt(heroDetailList.get(i).rolePro.getIonID());
							log.append(" iconId(int):"+(heroDetailList.get(i).rolePro.getIonID())+";");
							// If the model size has a fractional part, the int cast drops it, e.g.
							// 12.7 becomes 12.
							dos.writeInt((int) heroDetailList.get(i).rolePro.getModelWidth());
							log.append(" modelWidth(int):"+(heroDetailList.get(i).rolePro.getModelWidth())+";");
							dos.writeInt((int) heroDetailList.get(i).rolePro.getModelHeight());
							log.append(" modelHeight(int):"+(heroDetailList.get(i).rolePro.getModelHeight())+";");
							
							// These eight ints, from attack frame to bullet angle, are written
							// without log text except for the bullet height.
							dos.writeInt(heroDetailList.get(i).getAttackFrame());
							dos.writeInt(heroDetailList.get(i).rolePro.getBulletAnu());
							dos.writeInt(heroDetailList.get(i).rolePro.getBulletPng());
							dos.writeInt(heroDetailList.get(i).rolePro.getiBulletModelWidth());
							dos.writeInt(heroDetailList.get(i).rolePro.getiBulletModelHeight());
							dos.writeInt(heroDetailList.get(i).rolePro.getBulletHeight());
							log.append(" hFlyHeight(int):"+(heroDetailList.get(i).rolePro.getBulletHeight())+";");
							dos.writeInt(heroDetailList.get(i).rolePro.getBulletSpeed());
							dos.writeInt(heroDetailList.get(i).rolePro.getBulletAngle());
							log.append("]");
						}
						log.append(" | ");
					}
				}	
			}
						
		} catch (Exception e) {
			// Any failure, such as a null field or a short skill array, stops the loop mid-record,
			// so the count already written no longer matches the records that follow.
			e.printStackTrace();
		}
	}
}

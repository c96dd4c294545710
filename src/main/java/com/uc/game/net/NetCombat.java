/*
 * Decodes combat replies from the server and encodes combat requests to it. readStream reads a
 * one-byte message type and then walks an if/else chain on MessageDos constants. Each branch reads
 * that message's fields in a fixed wire order and turns the raw records into MatrixFormation,
 * FightReport, AssistDefendData, AttackCityResult or Hero objects. These are handed to the Param
 * and ResourceQueueManager singletons, to building states, or to the fight-map and arena windows.
 * Each sendReplyPacket_ method gets a stream from NetManager.getDOS, writes its arguments in order
 * and then calls addPacket. The nested static classes are plain holders for one record of each
 * wire list.
 */
package com.uc.game.net;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ArenaPlayer;
import com.uc.game.object.AssistDefendData;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.FightReport;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.SocialObj;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.DebugLog;
import com.uc.game.tool.FileDataSave;
import com.uc.game.ui.custom.FightMapWindow;
import com.uc.game.ui.custom.JingJiChangWindow;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.WardenCompanyWindow;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the lazily created shared instance. All message state lives in Param,
 * ResourceQueueManager, VariableUtil and the UI windows, so every handler here reads or writes
 * those shared objects.
 */
public class NetCombat
{
	/**
	 * The single shared instance, left null until the first getInstance call.
	 */
	private static NetCombat netCombat;
	
	
	/**
	 * Returns the shared instance, creating it on the first call. Every later call returns that
	 * same object.
	 */
	public static NetCombat getInstance(){
		if( netCombat==null ){
			netCombat = new NetCombat();
		}
		return netCombat;
	}
	
	/**
	 * Consumes exactly one message from dis. Only the first branch whose MessageDos constant
	 * equals the type byte runs; a type that matches none is logged and ignored. Any exception,
	 * such as an EOFException on a truncated message, is caught at the bottom and printed. Updates
	 * a branch made before the failing read stay in place.
	 */
	public void readStream(DataInputStream dis)
	{
		try
		{
			// The type byte decides how many bytes follow. Each branch must read every field the
			// server sends, in the server's order, or every later value in the message is misread.
			byte typeID = dis.readByte();
			DebugLog.INFO.println("NetCombat Message ID = "+typeID);
			// Reply to a formation save: result byte, then the slot index the server assigned. The
			// entries touched here are the ones with assist-defend state 0. The
			// DEFENDFORMATIONINFO branch gives state 0 to the player's own formation, while the
			// DETAIL branch gives state 1 to other players' entries.
			if( typeID == MessageDos.CSPT_COMBAT_DEFENDFORMATION )//布阵
			{
				byte retVal = dis.readByte();
				byte index = dis.readByte();
				// retVal 0 means success. Any other value is a failure and is handled in the else
				// branch below.
				if (retVal == 0) {
					// 布阵信息保存成功
					if (null != Param.getInstance().hsInternalDefendList) {
						// size is read once before the loop. That is enough here because the loop
						// stops at the first match and only replaces an element, so the list
						// length never changes.
						for (int i = 0, size = Param.getInstance().hsInternalDefendList
								.size(); i < size; i++) {
							int defendState = Param.getInstance().hsInternalDefendList
									.get(i).getAssistDefendState();
							// Only the first entry still in state 0 gets the server index. If no
							// state-0 entry exists, a successful reply changes nothing and shows
							// no dialog.
							if (defendState == 0) {
								AssistDefendData adfef = Param.getInstance().hsInternalDefendList
										.get(i);
								// The server index is stamped on the entry, and the entry is then
								// written back into the same position of the list.
								adfef.setIndex(index);
								Param.getInstance().hsInternalDefendList.set(i,
										adfef);
								// Shows the "formation saved" message only after a matching entry
								// was found and updated.
								PopDialog.showDialog("布阵信息保存成功");
								// 释放布阵中武将的使用标记
								int heroID = ResourceQueueManager.getInstance()
										.getMatrixFormationHeroID(
												adfef.getListDefendFormationMatrix());
								// getMatrixFormationHeroID looks up a hero id from the saved
								// formation. Only a positive id clears that hero's in-use flag;
								// zero or a negative id leaves all flags as they are.
								if (heroID > 0) {
									ResourceQueueManager.getInstance()
											.setShowHeroIsUse(heroID, false);
								}
								// Stops after the first state-0 entry, so any later state-0
								// entries keep their old index.
								break;
							}
						}
					}
				} else {
					// 布阵信息保存失败
					PopDialog.showDialog("布阵信息保存失败");
					// On failure the first state-0 entry is removed from hsInternalDefendList
					// after the failure dialog is shown.
					if (null != Param.getInstance().hsInternalDefendList) {
						for (int i = 0, size = Param.getInstance().hsInternalDefendList
								.size(); i < size; i++) {
							int defendState = Param.getInstance().hsInternalDefendList
									.get(i).getAssistDefendState();
							if (defendState == 0) {
								Param.getInstance().hsInternalDefendList
										.remove(i);
								// The break must follow the remove. remove(i) shifts later
								// elements down and shrinks the list, while the cached size would
								// still drive the loop.
								break;
							}
						}
					}
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_DEFENDFORMATIONINFO ){//获取用户布阵信息
				// Layout: result byte, flag byte, an int record count, count records of type byte,
				// id int, x byte and y byte, then a trailing formationCount byte. The records are
				// read before retVal is checked, because formationCount comes after them.
				byte retVal = dis.readByte();
				byte flag = dis.readByte();
				List<UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONINFO>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONINFO>();
				// Each record is 7 bytes (1+4+1+1). A count of 3 therefore consumes 21 bytes
				// before formationCount is read.
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONINFO DEFENDFORMATIONINFO = new UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONINFO();
					DEFENDFORMATIONINFO.type = dis.readByte();
					DEFENDFORMATIONINFO.id = dis.readInt();
					DEFENDFORMATIONINFO.x = dis.readByte();
					DEFENDFORMATIONINFO.y = dis.readByte();
					soldierList.add(DEFENDFORMATIONINFO);
				}
				byte formationCount = dis.readByte();
				// The records are turned into MatrixFormation objects only on success. On failure
				// the bytes are still consumed, but no state changes.
				if (retVal == 0) {
					// 获取数据成功
					size = soldierList.size();
					// A one-to-one copy of type, id, x and y. The resulting list keeps the
					// server's order.
					List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(size);
					for (int i = 0; i < size; i++) {
						MatrixFormation matrixFormation = new MatrixFormation();
						UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONINFO DEFENDFORMATIONINFO = soldierList.get(i);
						matrixFormation.type = DEFENDFORMATIONINFO.type; // 布阵id类型：1、卡牌；2道具
						matrixFormation.id = DEFENDFORMATIONINFO.id; // 卡牌id，道具index
						matrixFormation.x = DEFENDFORMATIONINFO.x; // 位置
						matrixFormation.y = DEFENDFORMATIONINFO.y;
						defendFormationMatrix.add(matrixFormation);
					}
					// Packs the player's own formation with flag, formationCount and state 0.
					// State 0 is the marker the DEFENDFORMATION save handler searches for.
					AssistDefendData defend = new AssistDefendData();
					defend.setFlag(flag);
					defend.setFormationCount(formationCount);
					defend.setListDefendFormationMatrix(defendFormationMatrix);
					defend.setAssistDefendState((byte) 0);
					// The whole entry is passed to refreshInternalDefendList. Which existing entry
					// it matches is decided inside ResourceQueueManager.
					ResourceQueueManager.getInstance().refreshInternalDefendList(defend);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_DEFENDFORMATIONDETAIL ){//获取用户布阵详细信息
				// This message has no result byte. It carries a flag, the owning user's id, name
				// (readUTF, a two-byte length then modified UTF-8), icon, level and slot index,
				// then records of id int, x byte and y byte (6 bytes each).
				byte flag = dis.readByte();
				int userId = dis.readInt();
				String userName = dis.readUTF();
				int userIcon = dis.readInt();
				int level = dis.readInt();
				byte index = dis.readByte();
				List<UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONDETAIL>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONDETAIL>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONDETAIL DEFENDFORMATIONDETAIL = new UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONDETAIL();
					DEFENDFORMATIONDETAIL.id = dis.readInt();
					DEFENDFORMATIONDETAIL.x = dis.readByte();
					DEFENDFORMATIONDETAIL.y = dis.readByte();
					soldierList.add(DEFENDFORMATIONDETAIL);
				}

				size = soldierList.size();
				List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
						size);
				for (int i = 0; i < size; i++) {
					MatrixFormation matrixFormation = new MatrixFormation();
					UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONDETAIL DEFENDFORMATIONDETAIL = soldierList
							.get(i);
					// The wire records carry no type byte, so type is always set to 1 here.
					matrixFormation.type = 1; // 布阵id类型：1、卡牌；2道具
					matrixFormation.id = DEFENDFORMATIONDETAIL.id; // 卡牌id，道具index
					matrixFormation.x = DEFENDFORMATIONDETAIL.x; // 位置
					matrixFormation.y = DEFENDFORMATIONDETAIL.y;
					defendFormationMatrix.add(matrixFormation);
				}
				AssistDefendData defend = new AssistDefendData();
				defend.setListDefendFormationMatrix(defendFormationMatrix);
				// State 1, together with the user id, name, icon, level and index, marks this as a
				// formation belonging to the named user. The DEFENDFORMATION handler never touches
				// state-1 entries.
				defend.setAssistDefendState((byte) 1);
				defend.setAssistDefendRoleId(userId);
				defend.setAssistDefendName(userName);
				defend.setAssistDefendIcon(userIcon);
				defend.setAssistDefendLevel(level);
				defend.setIndex(index);

				// Flag 0 or 1 adds a new internal defend entry and flag 2 refreshes one. Any other
				// flag value reads the whole message but drops the built entry.
				if (flag == 0 || flag == 1) {
					ResourceQueueManager.getInstance().addInternalDefendList(
							defend);
				} else if (flag == 2) {
					ResourceQueueManager.getInstance().refreshInternalDefendList(
							defend);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_DEFENDFORMATIONREMOVE ){//删除用户布阵信息
				// Result byte and user id. Only on success is ResourceQueueManager asked to drop
				// that user's internal defend entry.
				byte retVal = dis.readByte();
				int userId = dis.readInt();
				if (retVal == 0) {
					// 删除内部防守部队
					ResourceQueueManager.getInstance().removeInternalDefendList(
							userId);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPFORMATIONINFO ){//获取回复协防列表信息
				// Layout: result byte, user id, name, icon, level, then 6-byte id/x/y records.
				// Every record is read even when the result is a failure.
				byte retVal = dis.readByte();
				int userId = dis.readInt();
				String userName = dis.readUTF();
				int userIcon = dis.readInt();
				int level = dis.readInt();
				List<UST_SOLDIERLIST_COMBAT_HELPFORMATIONINFO>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_HELPFORMATIONINFO>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_HELPFORMATIONINFO HELPFORMATIONINFO = new UST_SOLDIERLIST_COMBAT_HELPFORMATIONINFO();
					HELPFORMATIONINFO.id = dis.readInt();
					HELPFORMATIONINFO.x = dis.readByte();
					HELPFORMATIONINFO.y = dis.readByte();
					soldierList.add(HELPFORMATIONINFO);
				}

				if (retVal == 0) {
					// 获取数据成功
					size = soldierList.size();
					List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
							size);
					for (int i = 0; i < size; i++) {
						MatrixFormation matrixFormation = new MatrixFormation();
						UST_SOLDIERLIST_COMBAT_HELPFORMATIONINFO HELPFORMATIONINFO = soldierList
								.get(i);
						// As with the DETAIL message, the records have no type byte, so each is
						// marked 1.
						matrixFormation.type = 1; // 布阵id类型：1、卡牌；2道具
						matrixFormation.id = HELPFORMATIONINFO.id; // 卡牌id，道具index
						matrixFormation.x = HELPFORMATIONINFO.x; // 位置
						matrixFormation.y = HELPFORMATIONINFO.y;
						defendFormationMatrix.add(matrixFormation);
					}

					// The constructor gets the same user id, name and icon in several argument
					// slots, with state 1 and the converted formation. Level is not a constructor
					// argument, so it is set right after.
					AssistDefendData add = new AssistDefendData(userId, userId,
							userName, userIcon, userId, userName, userIcon,
							(byte) 1, defendFormationMatrix);
					add.setAssistDefendLevel(level);
					if (retVal == 0) {
						// 获取信息
						ResourceQueueManager.getInstance().addExternalDefendList(
								add);
					} else if (retVal == 1) {
						// 主动申请的列表
						ResourceQueueManager.getInstance().addExternalDefendList(
								add);
					} else if (retVal == 2) {
						// 更新所有的数据
						ResourceQueueManager.getInstance().refreshExternalDefendList(
								add);
					}
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPDEFENDFORMATION ){//协防他人
				// Result of helping another user defend: result byte and that user's id. Both
				// outcomes look up the external defend entry for the user.
				byte retVal = dis.readByte();
				int userId = dis.readInt();
				if (retVal == 0) {
					// 获取数据成功
					AssistDefendData assData = ResourceQueueManager
							.getInstance().getExternalDefendList(userId);
					// On success the entry is removed when it is missing or its formation list is
					// empty. Removal is requested even for a null entry, and the short-circuit
					// keeps isEmpty from being called on null.
					if (assData == null
							|| assData.getListDefendFormationMatrix().isEmpty()) {
						ResourceQueueManager.getInstance()
								.removeExternalDefendList(userId);
					}
				} else {
					// 失败
					AssistDefendData assData = ResourceQueueManager
							.getInstance().getExternalDefendList(userId);
					// On failure only an existing entry with an empty formation is removed. A null
					// entry is left alone, unlike the success path.
					if (assData != null) {
						if (assData.getListDefendFormationMatrix().isEmpty())
							ResourceQueueManager.getInstance()
									.removeExternalDefendList(userId);
					}
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPFORMATIONREMOVE ){//删除用户回复协防信息
				// Result byte and user id. Success asks ResourceQueueManager to drop the external
				// defend entry for that id.
				byte retVal = dis.readByte();
				int userId = dis.readInt();
				if (retVal == 0) {
					// 删除外部协助
					ResourceQueueManager.getInstance().removeExternalDefendList(
							userId);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ATTACKCITYINFO ){//获取用户攻城信息
				// Attack status for one city attack. The fields are server attack id, building id
				// (-1 for none), target user id, name, icon and level, a state byte, remainTime in
				// seconds, 7-byte formation records, and a trailing help-user count.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				int buildingId = dis.readInt();
				int targetUserId = dis.readInt();
				String targetUserName = dis.readUTF();
				int targetUserIcon = dis.readInt();
				int targetLevel = dis.readInt();
				byte state = dis.readByte();
				int remainTime = dis.readInt();
				List<UST_SOLDIERLIST_COMBAT_ATTACKCITYINFO>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_ATTACKCITYINFO>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_ATTACKCITYINFO ATTACKCITYINFO = new UST_SOLDIERLIST_COMBAT_ATTACKCITYINFO();
					ATTACKCITYINFO.type = dis.readByte();
					ATTACKCITYINFO.id = dis.readInt();
					ATTACKCITYINFO.x = dis.readByte();
					ATTACKCITYINFO.y = dis.readByte();
					soldierList.add(ATTACKCITYINFO);
				}
				int helpUserCount = dis.readInt();
				// Only a successful reply builds a report. On failure every field, the list
				// included, is still consumed.
				if (retVal == 0) {
					// 获取数据
					FightReport report = new FightReport();
					report.setId(id);
					report.setBuildingId(buildingId);
					report.setTargetPlayerId(targetUserId);
					report.setTargetPlayerName(targetUserName);
					report.setTargetPlayerLevel(targetLevel);
					report.setTargetPlayerIcon(targetUserIcon);
					report.setFightState(state);
					// The report keeps milliseconds while the building countdown below takes raw
					// seconds. For example, remainTime 45 gives needTime 45000, while the
					// countdown is set to 45.
					report.setNeedTime(remainTime * 1000);
					{
						// Converts the 7-byte records into the report's formation list in wire
						// order.
						int _roop = soldierList.size();
						List<MatrixFormation>defendFormationMatrix = new ArrayList<MatrixFormation>(_roop);

						for (int i = 0; i < _roop; i++) {
							MatrixFormation matrixFormation = new MatrixFormation();
							UST_SOLDIERLIST_COMBAT_ATTACKCITYINFO ATTACKCITYINFO = soldierList.get(i);
							matrixFormation.type = ATTACKCITYINFO.type; // 布阵id类型：1、卡牌；2道具
							matrixFormation.id = ATTACKCITYINFO.id; // 卡牌id，道具index
							matrixFormation.x = ATTACKCITYINFO.x; // 位置
							matrixFormation.y = ATTACKCITYINFO.y;
							defendFormationMatrix.add(matrixFormation);
						}
						report.setDefendFormationMatrix(defendFormationMatrix);
					}

					report.setHelpUserNum(helpUserCount);

					// A building id of -1 skips the building lookup entirely. Otherwise the
					// building is touched only if hsRoleBuilding exists and holds that id.
					if (buildingId != -1) {
						if (Param.getInstance().hsRoleBuilding != null) {

							// The id is boxed to an Integer so containsKey and get compare it by
							// value against the map's Integer keys.
							if (Param.getInstance().hsRoleBuilding
									.containsKey(new Integer(buildingId))) {
								com.uc.game.object.role.Building building = (com.uc.game.object.role.Building) Param
										.getInstance().hsRoleBuilding
										.get(new Integer(buildingId));
								// Only state 2 starts a countdown on the building, using
								// remainTime in seconds. Other states leave the building as it
								// was.
								if (state == 2) {
									// 发起攻击 需要设置一个倒计时
									building.setCountdownTime(remainTime);
								}
							}
						}
					}

					// The report is handed over keyed by its server id. Later handlers for cancel,
					// begin, help detail and result look up attackTargetPlayerMap by this same id.
					ResourceQueueManager.getInstance()
							.putAttackTargetPlayerList(report);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPATTACKCITYINFODETAIL ){//获取用户协防信息
				// A helper's troops joining an attack. There is no result byte: attack id, state
				// byte, helper id, name, icon and level, then 6-byte id/x/y records.
				int id = dis.readInt();
				byte state = dis.readByte();
				int userId = dis.readInt();
				String userName = dis.readUTF();
				int userIcon = dis.readInt();
				int level = dis.readInt();
				List<UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFODETAIL>helpSoldierList = new ArrayList<UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFODETAIL>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFODETAIL HELPATTACKCITYINFODETAIL = new UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFODETAIL();
					HELPATTACKCITYINFODETAIL.id = dis.readInt();
					HELPATTACKCITYINFODETAIL.x = dis.readByte();
					HELPATTACKCITYINFODETAIL.y = dis.readByte();
					helpSoldierList.add(HELPATTACKCITYINFODETAIL);
				}

				// 处理战斗数据
				size = helpSoldierList.size();
				List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
						size);
				for (int i = 0; i < size; i++) {
					MatrixFormation matrixFormation = new MatrixFormation();
					UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFODETAIL HELPATTACKCITYINFODETAIL = helpSoldierList
							.get(i);
					// Helper records carry no type byte, so each is marked 1.
					matrixFormation.type = 1; // 布阵id类型：1、卡牌；2道具
					matrixFormation.id = HELPATTACKCITYINFODETAIL.id; // 卡牌id，道具index
					matrixFormation.x = HELPATTACKCITYINFODETAIL.x; // 位置
					matrixFormation.y = HELPATTACKCITYINFODETAIL.y;
					defendFormationMatrix.add(matrixFormation);
				}

				// A sub-report is attached only when attackTargetPlayerMap exists and holds the
				// attack id. It carries the helper's state, identity and formation and is added
				// with addPlayerSoldierMap.
				if (Param.getInstance().attackTargetPlayerMap != null) {
					if (Param.getInstance().attackTargetPlayerMap
							.containsKey(new Integer(id))) {
						FightReport report = new FightReport();
						report.setFightState(state);
						report.setUserId(userId);
						report.setUserName(userName);
						report.setUserIcon(userIcon);
						report.setUserLevel(level);
						// 将士兵的信息加入
						report.setDefendFormationMatrix(defendFormationMatrix);

						// 记录士兵的状态
						FightReport fightReport = Param.getInstance().attackTargetPlayerMap
								.get(new Integer(id));
						fightReport.addPlayerSoldierMap(report);
						// A state byte of -1 leaves the parent report's state unchanged. Any other
						// value overwrites it.
						if (state != -1) {
							// 改变状态
							fightReport.setFightState(state);
						}

					}
				}

				// Whether or not the attack was found, the helper is also recorded with
				// addInternalAssistList. The target slots are filled with -1 and an empty name,
				// and the state is 1.
				AssistDefendData add = new AssistDefendData(userId, userId,
						userName, userIcon, -1, "", -1, (byte) 1,
						defendFormationMatrix);
				ResourceQueueManager.getInstance().addInternalAssistList(add);
			}
			else if( typeID == MessageDos.CSPT_COMBAT_REFRESHATTACKPLAYER ){//获取刷新可攻打玩家信息
				// List of players that can be attacked. Each record is a user id, a UTF name, then
				// icon, level and needTime ints.
				byte retVal = dis.readByte();
				List<UST_PLAYERLIST_COMBAT_REFRESHATTACKPLAYER>playerList = new ArrayList<UST_PLAYERLIST_COMBAT_REFRESHATTACKPLAYER>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_PLAYERLIST_COMBAT_REFRESHATTACKPLAYER REFRESHATTACKPLAYER = new UST_PLAYERLIST_COMBAT_REFRESHATTACKPLAYER();
					REFRESHATTACKPLAYER.userId = dis.readInt();
					REFRESHATTACKPLAYER.userName = dis.readUTF();
					REFRESHATTACKPLAYER.userIcon = dis.readInt();
					REFRESHATTACKPLAYER.level = dis.readInt();
					REFRESHATTACKPLAYER.needTime = dis.readInt();
					playerList.add(REFRESHATTACKPLAYER);
				}
				if (retVal == 0) {
					size = playerList.size();
					// Each successful reply replaces attackPlayerList with a new list. Entries
					// from the previous reply are not kept.
					Param.getInstance().attackPlayerList = new ArrayList(size);
					for (int i = 0; i < size; i++) {
						UST_PLAYERLIST_COMBAT_REFRESHATTACKPLAYER REFRESHARENAPLAYER = playerList
								.get(i);
						SocialObj arenaPlayer = new SocialObj();
						arenaPlayer.setId(REFRESHARENAPLAYER.userId);
						arenaPlayer.setLevel(REFRESHARENAPLAYER.level);
						arenaPlayer.setName(REFRESHARENAPLAYER.userName);
						arenaPlayer.setPngID(REFRESHARENAPLAYER.userIcon);
						// needTime is copied through as received, with no seconds-to-milliseconds
						// step.
						arenaPlayer.setAttackNeedTime(REFRESHARENAPLAYER.needTime);
						Param.getInstance().attackPlayerList.add(arenaPlayer);
					}
					// STATE_REFRESH_ATTACK_PLAYER works as a pending-refresh flag. Only when it is
					// 1 and window 20 is open does the window reload its data, and the flag is
					// then reset to 0. If window 20 is not open, the flag stays 1.
					if (VariableUtil.STATE_REFRESH_ATTACK_PLAYER == 1) {
						if (Windows.getInstance().getWindowByID(
								(byte) 20) != null) {
							WardenCompanyWindow page = (WardenCompanyWindow) Windows.getInstance()
									.getWindowByID(
											(byte) 20);
							page.setAttackPlayerData();
							VariableUtil.STATE_REFRESH_ATTACK_PLAYER = 0;
						}
					}
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ATTACKCITY)//攻打城池
			{
				// Server acknowledgement of sendReplyPacket_combat_attackcity. It carries the
				// assigned attack id, building id, target user id, state byte and remaining
				// seconds.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				int buildingId = dis.readInt();
				int targetUserId = dis.readInt();
				byte state = dis.readByte();
				int remainTime = dis.readInt();
				
				if (retVal == 0)
				{
					String message;
					if (state == 2)
					{
						// 需要倒计时等待请求帮助
						message = "战斗还有"+remainTime+"秒开始。";
					}
					// Before the server id exists, the pending report is held in tempReportMap
					// under the target user id. Only a pending report for this target is promoted;
					// without one a successful reply changes nothing.
					if (Param.getInstance().tempReportMap != null
							&& Param.getInstance().tempReportMap
									.containsKey(new Integer(targetUserId)))
					{
						// 临时数据设置
						FightReport report = (FightReport) Param.getInstance().tempReportMap
								.get(new Integer(targetUserId));
						// State, needTime (seconds times 1000) and the server id are set before
						// the report is stored. The stored copy can then be found by id in later
						// messages.
						report.setFightState(state);
						report.setNeedTime(remainTime * 1000);
						report.setId(id); // 获得服务器的ID 令牌

						if (report.getBuildingId() != buildingId)
						{
							// 以前数据有问题

						}
						// The server's building id replaces whatever the pending report held. Then
						// the report moves from the temporary map to the attack list.
						report.setBuildingId(buildingId);
						ResourceQueueManager.getInstance()
								.putAttackTargetPlayerList(report);
						// 删除临时数据
						ResourceQueueManager.getInstance()
								.removeTempReportMap(targetUserId);

						if (buildingId != -1)
						{
							if (Param.getInstance().hsRoleBuilding != null)
							{
								if (Param.getInstance().hsRoleBuilding
										.containsKey(new Integer(buildingId)))
								{
									// 在战争中状态
									Building building = (Building) Param
											.getInstance().hsRoleBuilding
											.get(new Integer(buildingId));
									// As in ATTACKCITYINFO, only state 2 sets the building
									// countdown in seconds.
									if (state == 2)
									{
										// 设置倒计时的时间
										building.setCountdownTime(remainTime);

									}
									// The building gets rolePro state 11 whenever it is found,
									// whatever the reply's state byte. BEGINATTACKCITY sets the
									// same value.
									building.rolePro
											.setState(11);
								}
							}
						}

					}
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_TRYANOTHERHELP)
			{
				byte retVal = dis.readByte();
				int id = dis.readInt();
				byte errorId = dis.readByte();
			}
			else if( typeID == MessageDos.CSPT_COMBAT_CANCELATTACKCITY)
			{
				// Cancel acknowledgement: result byte and attack id. On success the tracked
				// report's building goes back to rolePro state 0, then the report is removed.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				if (retVal == 0)
				{
					// 退出战争状态
					if(Param.getInstance().attackTargetPlayerMap != null)
					{
					    if(Param.getInstance().attackTargetPlayerMap.containsKey(new Integer(id)))
					    {
					       // The building id must be read from the report before the report is
					       // removed from the map below. An unknown attack id does nothing.
					       int buildingId = ((FightReport)Param.getInstance().attackTargetPlayerMap.get(new Integer(id))).getBuildingId();
					       
					       if (buildingId != -1)
					       {
					        	if (Param.getInstance().hsRoleBuilding != null)
							{
								if (Param.getInstance().hsRoleBuilding
										.containsKey(new Integer(buildingId)))
								{
									Building building = (Building) Param
											.getInstance().hsRoleBuilding
											.get(new Integer(buildingId));
									
									building.rolePro
											.setState(0);
								}
							}
					      }
					       Param.getInstance().attackTargetPlayerMap.remove(new Integer(id));
					    }
				  }
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_BEGINATTACKCITY)
			{
				// Start-of-attack reply: result byte, attack id, state byte and remaining seconds.
				// A known attack gets its new state and needTime in milliseconds.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				byte state = dis.readByte();
				int remainTime = dis.readInt();
				if (0 == retVal)
				{
					if (null != Param.getInstance().attackTargetPlayerMap)
					{
						if (Param.getInstance().attackTargetPlayerMap
								.containsKey(new Integer(id)))
						{
							FightReport report = (FightReport) Param
									.getInstance().attackTargetPlayerMap
									.get(new Integer(id));
							int buildingId = (int) report
									.getBuildingId();
							report.setFightState(state);
							report.setNeedTime(remainTime * 1000);
							if (buildingId != -1)
							{
								if (Param.getInstance().hsRoleBuilding != null)
								{
									if (Param.getInstance().hsRoleBuilding
											.containsKey(new Integer(buildingId)))
									{
										// When the building is found it gets rolePro state 11 and
										// a countdown in seconds. For example, remainTime 30 sets
										// countdown 30 and the report's needTime to 30000.
										Building building = (Building) Param
												.getInstance().hsRoleBuilding
												.get(new Integer(buildingId));
										building.rolePro
												.setState(11);
										building.setCountdownTime(remainTime); // 显示秒
									}
								}
							}
							// The countdown dialog appears only for an attack id that is being
							// tracked. An unknown id on a successful reply shows nothing.
							PopDialog.showDialog("战斗还有" + (remainTime) + "秒开始");
						}
					}
				} else
				{
					// Any non-zero result shows the attack-data error dialog.
					PopDialog.showDialog("攻打数据错误");
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPATTACKCITYINFOREMOVE)
			{
				int id = dis.readInt();
				byte state = dis.readByte();
				int helpUserId = dis.readInt();
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPATTACKCITYINFO)
			{
				// Incoming help record. Helper fields come first, then target fields, then 6-byte
				// id/x/y records.
				int id = dis.readInt();
				byte state = dis.readByte();
				int helpUserId = dis.readInt();
				String helpUserName = dis.readUTF();
				int helpUserIcon = dis.readInt();
				int helpUserLevel = dis.readInt();
				int targetUserId = dis.readInt();
				String targetUserName = dis.readUTF();
				int targetUserIcon = dis.readInt();
				int targetUserLevel = dis.readInt();
				List<UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFO>helpSoldierList = new ArrayList<UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFO>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFO HELPATTACKCITYINFO = new UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFO();
					HELPATTACKCITYINFO.id = dis.readInt();
					HELPATTACKCITYINFO.x = dis.readByte();
					HELPATTACKCITYINFO.y = dis.readByte();
					helpSoldierList.add(HELPATTACKCITYINFO);
				}

				size = helpSoldierList.size();
				List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
						size);
				for (int i = 0; i < size; i++) {
					MatrixFormation matrixFormation = new MatrixFormation();
					UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFO HELPATTACKCITYINFO = helpSoldierList
							.get(i);
					matrixFormation.type = 1; // 布阵id类型：1、卡牌；2道具
					matrixFormation.id = HELPATTACKCITYINFO.id; // 卡牌id，道具index
					matrixFormation.x = HELPATTACKCITYINFO.x; // 位置
					matrixFormation.y = HELPATTACKCITYINFO.y;
					defendFormationMatrix.add(matrixFormation);
				}

				// The assist entry is filled from the target's id, name and icon in every identity
				// slot, with state 1. It is then added with addExternalAssistList.
				AssistDefendData add = new AssistDefendData(targetUserId,
						targetUserId, targetUserName, targetUserIcon,
						targetUserId, targetUserName, targetUserIcon,
						(byte) 1, defendFormationMatrix);
				add.setAssistDefendLevel(helpUserLevel);
				ResourceQueueManager.getInstance().addExternalAssistList(add);
			}
			else if( typeID == MessageDos.CSPT_COMBAT_WAITHELPATTACKCITY)
			{
				byte retVal = dis.readByte();
				int id = dis.readInt();

				int userId = dis.readInt();
				String userName = dis.readUTF();
				int userIcon = dis.readInt();
				int userLevel = dis.readInt();

				int targetUserId = dis.readInt();
				String targetUserName = dis.readUTF();
				int targetUserIcon = dis.readInt();
				int targetUserLevel = dis.readInt();

				if (retVal == 0)
				{
					new AssistDefendData(id, userId, userName, userIcon,
							targetUserId, targetUserName, targetUserIcon,
							(byte) -1, null);

				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_HELPATTACKCITY)
			{
				byte retVal = dis.readByte();
				int id = dis.readInt();
				byte errorId = dis.readByte();
			}
			else if( typeID == MessageDos.CSPT_COMBAT_CANCELHELPATTACKCITY)
			{
				byte retVal = dis.readByte();
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ATTACKCITYINFOREMOVE)
			{
				int id = dis.readInt();
			}
			else if( typeID == MessageDos.CSPT_COMBAT_SOONBEATTACKED)
			{
				// Warning that this player is about to be attacked. It carries attack id, attacker
				// id, name, icon and level, and seconds until the fight.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				int attackUserId = dis.readInt();
				String attackUserName = dis.readUTF();
				int attackUserIcon = dis.readInt();
				int attackUserLevel = dis.readInt();
				int time = dis.readInt();

				if (retVal == 0)
				{
					// In this defence report the target fields hold the attacker, because the
					// report is seen from the defender's side.
					FightReport report = new FightReport();
					report.setId(id);
					report.setTargetPlayerIcon(attackUserIcon);
					report.setTargetPlayerId(attackUserId);
					report.setTargetPlayerName(attackUserName);
					report.setTargetPlayerLevel(attackUserLevel);

					// For example, time 60 becomes needTime 60000.
					report.setNeedTime(time * 1000); // 秒变成毫秒数量

					// Fixed state 2 and type 0 mark the report as a pending defence before it goes
					// into the be-attacked map. A dialog then names the attacker.
					report.setFightState((byte)2);
					report.setType((byte)0);

					// 防御队列，直接添加进入队列。
					ResourceQueueManager.getInstance().putBeAttackMap(
							report);
					String string = "玩家"+attackUserName+"来进攻了";

					PopDialog.showDialog(string);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ATTACKCITYRESULT )
			{
				// Fight result, the largest message. It holds a header, the attacking side's city
				// data, the attacker's soldiers, rewards and plunder, the defending side's city
				// data and soldiers, then full hero details. Everything is read before retVal is
				// checked.
				byte retVal = dis.readByte();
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
				List<UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT>();
				int size = dis.readInt();
				// These records carry a flag byte as well, so each one is 8 bytes (1+4+1+1+1).
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT ATTACKCITYRESULT = new UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT();
					ATTACKCITYRESULT.type = dis.readByte();
					ATTACKCITYRESULT.id = dis.readInt();
					ATTACKCITYRESULT.x = dis.readByte();
					ATTACKCITYRESULT.y = dis.readByte();
					ATTACKCITYRESULT.flag = dis.readByte();
					soldierList.add(ATTACKCITYRESULT);
				}
				// Exp, wood and sliver, then the robbed wood and sliver, sit between the two
				// soldier lists and must be read in this order.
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
				List<UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT>targetSoldierList = new ArrayList<UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT>();
				size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT ATTACKCITYRESULT = new UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT();
					ATTACKCITYRESULT.type = dis.readByte();
					ATTACKCITYRESULT.id = dis.readInt();
					ATTACKCITYRESULT.x = dis.readByte();
					ATTACKCITYRESULT.y = dis.readByte();
					ATTACKCITYRESULT.flag = dis.readByte();
					targetSoldierList.add(ATTACKCITYRESULT);
				}
				List<UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT> heroDetailList = new ArrayList<UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT>();
				size = dis.readInt();
				for(int i=0;i<size;i++){
					// Each hero record is 43 ints and 3 bytes, 175 bytes in all. In this message
					// attackType comes after atk, while in ARENABEGIN it comes right after
					// atkType. Each Anu id is read before its matching Png id.
					UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT ATTACKCITYRESULT = new UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT();
					ATTACKCITYRESULT.id = dis.readInt();
					ATTACKCITYRESULT.atkType = dis.readByte();
					ATTACKCITYRESULT.atk = dis.readInt();
					ATTACKCITYRESULT.attackType = dis.readByte();
					ATTACKCITYRESULT.defType = dis.readByte();
					ATTACKCITYRESULT.def = dis.readInt();
					ATTACKCITYRESULT.hp = dis.readInt();
					ATTACKCITYRESULT.critOdds = dis.readInt();
					ATTACKCITYRESULT.atkDistanceX = dis.readInt();
					ATTACKCITYRESULT.atkDistanceY = dis.readInt();
					ATTACKCITYRESULT.atkSpeed = dis.readInt();
					ATTACKCITYRESULT.moveSpeed = dis.readInt();
					ATTACKCITYRESULT.needAreaX = dis.readInt();
					ATTACKCITYRESULT.needAreaY = dis.readInt();
					ATTACKCITYRESULT.skillId1 = dis.readInt();
					ATTACKCITYRESULT.skillId2 = dis.readInt();
					ATTACKCITYRESULT.skillId3 = dis.readInt();
					ATTACKCITYRESULT.beKilledDropoutWood = dis.readInt();
					ATTACKCITYRESULT.beKilledDropoutWoodOdds = dis.readInt();
					ATTACKCITYRESULT.beKilledDropoutSliver = dis.readInt();
					ATTACKCITYRESULT.beKilledDropoutSliverOdds = dis.readInt();
					ATTACKCITYRESULT.uphandAnuId = dis.readInt();
					ATTACKCITYRESULT.uphandPngId = dis.readInt();
					ATTACKCITYRESULT.weaponAnuId = dis.readInt();
					ATTACKCITYRESULT.weaponPngId = dis.readInt();
					ATTACKCITYRESULT.hairAnuId = dis.readInt();
					ATTACKCITYRESULT.hairPngId = dis.readInt();
					ATTACKCITYRESULT.headAnuId = dis.readInt();
					ATTACKCITYRESULT.headPngId = dis.readInt();
					ATTACKCITYRESULT.chestAnuId = dis.readInt();
					ATTACKCITYRESULT.chestPngId = dis.readInt();
					ATTACKCITYRESULT.downHandAnuId = dis.readInt();
					ATTACKCITYRESULT.downHandPngId = dis.readInt();
					ATTACKCITYRESULT.backAnuId = dis.readInt();
					ATTACKCITYRESULT.backPngId = dis.readInt();
					ATTACKCITYRESULT.iconId = dis.readInt();
					ATTACKCITYRESULT.modelWidth = dis.readInt();
					ATTACKCITYRESULT.modelHeight = dis.readInt();
					ATTACKCITYRESULT.attackframe = dis.readInt();
					ATTACKCITYRESULT.hFlyAnuId = dis.readInt();
					ATTACKCITYRESULT.hFlyPngId = dis.readInt();
					ATTACKCITYRESULT.hFlyPngX = dis.readInt();
					ATTACKCITYRESULT.hFlyPngY = dis.readInt();
					ATTACKCITYRESULT.hFlyHeight = dis.readInt();
					ATTACKCITYRESULT.hFlySpeed = dis.readInt();
					ATTACKCITYRESULT.hFlyAngle = dis.readInt();
					heroDetailList.add(ATTACKCITYRESULT);
				}
				// On failure the dialog below names targetUserName, which is why all fields were
				// read first.
				if (retVal == 0) {

					//战斗结果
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
					{
						// 设置数据
						int slist = soldierList.size();

						List<MatrixFormation> soldierListMatrix = new ArrayList<MatrixFormation>(
								slist);
						for (int i = 0; i < slist; i++) {
							MatrixFormation matrixFormation = new MatrixFormation();

							UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT ATTACKCITYRESULT = soldierList
									.get(i);
							matrixFormation.type = ATTACKCITYRESULT.type; 	 //布阵id类型：1、卡牌；2道具
							matrixFormation.id = ATTACKCITYRESULT.id;    //卡牌id，道具index
							matrixFormation.x = ATTACKCITYRESULT.x;     //位置
							matrixFormation.y = ATTACKCITYRESULT.y;
							// The soldier flag travels into MatrixFormation.flag. The earlier
							// 7-byte lists never set it.
							matrixFormation.flag = ATTACKCITYRESULT.flag; // 士兵状态

							soldierListMatrix.add(matrixFormation);
						}
						attackCityResult.setDefendFormationMatrix(soldierListMatrix);
					}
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
					{
						int _roop = targetSoldierList.size();
						List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
								_roop);

						for (int i = 0; i < _roop; i++) {
							MatrixFormation matrixFormation = new MatrixFormation();

							UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT ATTACKCITYRESULT = targetSoldierList
									.get(i);
							matrixFormation.type = ATTACKCITYRESULT.type; // 布阵id类型：1、卡牌；2道具
							matrixFormation.id = ATTACKCITYRESULT.id; // 卡牌id，道具index
							matrixFormation.x = ATTACKCITYRESULT.x; // 位置
							matrixFormation.y = ATTACKCITYRESULT.y;
							matrixFormation.flag = ATTACKCITYRESULT.flag;// 士兵状态

							defendFormationMatrix.add(matrixFormation);
						}
						// The defending side's soldiers, with their flags, become the target
						// soldier list. It is later passed to the fight map.
						attackCityResult.setTargetSoliderList(defendFormationMatrix);
					}

					int heroNum = heroDetailList.size();
					List<Hero> tempHeroDetailList = new ArrayList<Hero>(heroNum);
					for (int k = 0; k < heroNum; k++) {
						UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT CUSTOMDETAILINFO = heroDetailList
								.get(k);
						// Each record becomes a Hero whose rolePro receives the combat stats and
						// drop values in the same order they were read.
						com.uc.game.object.role.Hero hero = new com.uc.game.object.role.Hero();
						hero.rolePro.setUseID(CUSTOMDETAILINFO.id);
						hero.rolePro.setAtkType(CUSTOMDETAILINFO.atkType);
						hero.rolePro.setAtk(CUSTOMDETAILINFO.atk);
						hero.rolePro.setDefType(CUSTOMDETAILINFO.defType);
						hero.rolePro.setDef(CUSTOMDETAILINFO.def);
						hero.rolePro.setCurrentHP(CUSTOMDETAILINFO.hp);
						hero.rolePro.setCritOdds(CUSTOMDETAILINFO.critOdds);
						hero.rolePro.setAtkDistanceX(CUSTOMDETAILINFO.atkDistanceX);
						hero.rolePro.setAtkDistanceY(CUSTOMDETAILINFO.atkDistanceY);
						hero.rolePro.setAtkSpeed(CUSTOMDETAILINFO.atkSpeed);
						hero.rolePro.setMoveSpeed(CUSTOMDETAILINFO.moveSpeed);
						hero.rolePro.setAreaW(CUSTOMDETAILINFO.needAreaX);
						hero.rolePro.setAreaH(CUSTOMDETAILINFO.needAreaY);
						// The three skill ids are packed into one array in wire order: skillId1,
						// skillId2, skillId3.
						int skillID[] = new int[3];
						skillID[0] = CUSTOMDETAILINFO.skillId1;
						skillID[1] = CUSTOMDETAILINFO.skillId2;
						skillID[2] = CUSTOMDETAILINFO.skillId3;
						hero.setSkillId(skillID);
						hero.rolePro.setBeKilledDropoutWood(CUSTOMDETAILINFO.beKilledDropoutWood);
						hero
								.rolePro.setBeKilledDropoutWoodOdds(CUSTOMDETAILINFO
										.beKilledDropoutWoodOdds);
						hero.rolePro.setBeKilledDropoutSliver(CUSTOMDETAILINFO.beKilledDropoutSliver);
						hero
								.rolePro.setBeKilledDropoutSliverOdds(CUSTOMDETAILINFO
										.beKilledDropoutSliverOdds);
						// addHeroRes takes a slot number, then the Png id, then the Anu id. That
						// argument order is the reverse of the read order.
						hero
								.addHeroRes(3, CUSTOMDETAILINFO.uphandPngId,
										CUSTOMDETAILINFO.uphandAnuId);
						hero
								.addHeroRes(7, CUSTOMDETAILINFO.weaponPngId,
										CUSTOMDETAILINFO.weaponAnuId);
						hero.addHeroRes(0, CUSTOMDETAILINFO.hairPngId,
								CUSTOMDETAILINFO.hairAnuId);
						hero
								.addHeroRes(1, CUSTOMDETAILINFO.headPngId,
										CUSTOMDETAILINFO.headAnuId);
						hero
								.addHeroRes(2, CUSTOMDETAILINFO.chestPngId,
										CUSTOMDETAILINFO.chestAnuId);
						hero
								.addHeroRes(4, CUSTOMDETAILINFO.downHandPngId,
										CUSTOMDETAILINFO.downHandAnuId);
						hero.addHeroRes(6, CUSTOMDETAILINFO.backPngId,
								CUSTOMDETAILINFO.backAnuId);
						hero.rolePro.setIonID(CUSTOMDETAILINFO.iconId);
						hero.rolePro.setModelWidth(CUSTOMDETAILINFO.modelWidth);
						hero.rolePro.setModelHeight(CUSTOMDETAILINFO.modelHeight);
						hero.rolePro.setBulletAngle(CUSTOMDETAILINFO.hFlyAngle);
						hero.rolePro.setBulletAnu(CUSTOMDETAILINFO.hFlyAnuId);
						hero.rolePro.setBulletPng(CUSTOMDETAILINFO.hFlyPngId);
						hero.rolePro.setBulletHeight(CUSTOMDETAILINFO.hFlyHeight);
						hero.rolePro.setBulletSpeed(CUSTOMDETAILINFO.hFlySpeed);
						// hFlyPngX and hFlyPngY become the bullet model width and height.
						// hFlyAngle, hFlyAnuId and hFlyPngId fill the other bullet fields.
						hero.rolePro.setiBulletModelWidth(CUSTOMDETAILINFO.hFlyPngX);
						hero.rolePro.setiBulletModelHeight(CUSTOMDETAILINFO.hFlyPngY);
						hero.setAttackFrame(CUSTOMDETAILINFO.attackframe);
						hero.rolePro.setAttacktype(CUSTOMDETAILINFO.attackType);
		
						tempHeroDetailList.add(hero);
					}
					attackCityResult.setTargetHeroList(tempHeroDetailList);

					// The result is stored with addAttackCityResult before the type check. Every
					// successful report is kept, even one whose type is neither 0 nor 1.
					ResourceQueueManager.getInstance().addAttackCityResult(
							attackCityResult);

					// Type 1 is this player's attack and type 0 is a defence. Result 1 means the
					// attacker won and result 0 means the attacker lost.
					if (1 == type) {
						// 攻打的战报

						if (null != Param.getInstance().attackTargetPlayerMap
								&& Param.getInstance().attackTargetPlayerMap
										.containsKey(new Integer(id))) {
							FightReport report = (FightReport) Param
									.getInstance().attackTargetPlayerMap
									.get(new Integer(id));

							int buildingId = report.getBuildingId();

							// Attacker side: result 1 sets report state 3, building rolePro state
							// 9 and countdown 0. Result 0 sets report state 4, building state 0
							// and countdown 0. Any other result leaves both untouched.
							if (result == 1) // 攻打胜利
							{
								report.setFightState((byte)3);
								if (buildingId != -1) {
									if (Param.getInstance().hsRoleBuilding != null) {
										if (Param.getInstance().hsRoleBuilding
												.containsKey(new Integer(
														buildingId))) {
											Building building = (Building) Param
													.getInstance().hsRoleBuilding
													.get(new Integer(
															buildingId));
											building.rolePro
													.setState(9);
											building.setCountdownTime(0);
										}
									}
								}
							} else if (result == 0) // 攻打失败
							{
								report.setFightState((byte)4); //守方胜利
								if (buildingId != -1) {
									if (Param.getInstance().hsRoleBuilding != null) {
										if (Param.getInstance().hsRoleBuilding
												.containsKey(new Integer(
														buildingId))) {
											Building building = (Building) Param
													.getInstance().hsRoleBuilding
													.get(new Integer(
															buildingId));
											building.rolePro
													.setState(0);
											building.setCountdownTime(0);
										}
									}
								}

							}
						}
						else {
							// No tracked report for this id, so a new one is built from the
							// defender's identity and stored. Results other than 0 and 1 leave its
							// state unset.
							FightReport report = new FightReport();
							report.setId(id);
							if (result == 1) 
							{
								report.setFightState((byte)3); 
							} else if (result == 0) 
							{
									report.setFightState((byte)4); 
							}
							report.setTargetPlayerId(targetUserId);
							report.setTargetPlayerName(targetUserName);
							report.setTargetPlayerLevel(targetUserLevel);
							report.setTargetPlayerIcon(targetUserIcon);
							ResourceQueueManager.getInstance()
									.putAttackTargetPlayerList(report);

						}

						// When fightType is 0 and fightEnemy is set, the game switches to state 1.
						// The fight map is then given id, result, exp, wood and sliver in that
						// order, plus the defender's soldiers and heroes. Otherwise only a win or
						// loss dialog naming the target is shown.
						if (GameView.getGv().fightType == 0 && GameView.getGv().fightEnemy != null) {
							// 典狱司的攻打(setFightType(0, 0, 对手))：进战斗地图打一遍，打完出结果
							GameView.getGv().setState(1, true);
							((FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP)).setFighters(
									FightMapWindow.FIGHT_CITY, new int[] { id, result, exp, wood, sliver },
									attackCityResult.getTargetSoliderList(), tempHeroDetailList);
						} else {
							// 弹出提示框
							String exe = result == 1 ? "胜利" : "失败";
							exe = "攻打玩家" + targetUserName + exe;
							PopDialog.showDialog(exe);
						}
					}
					else if(type == 0){
						// 防守
							if (Param.getInstance().beAttackMap != null
									&& Param.getInstance().beAttackMap.containsKey(new Integer(id))) {

								// 更新已存在的战报
								FightReport report = (FightReport) Param.getInstance().beAttackMap.get(new Integer(id));

								// An existing be-attacked report has its type set to 0 and its
								// state updated. Its identity fields are kept.
								report.setType((byte)0);

								if (result == 0)
								{
									report.setFightState((byte)3);
								}
								else if (result == 1)
								{
									report.setFightState((byte)4);
								}
							} else {
								FightReport report = new FightReport();
								report.setId(id);
								if (result == 0) {
									report.setFightState((byte)3);
								} else if (result == 1) {
									report.setFightState((byte)4);
								}
								report.setType((byte)0);
								// A new defence report takes the attacker from the from-side
								// fields, as SOONBEATTACKED does.
								report.setTargetPlayerId(fromUserId);
								report.setTargetPlayerName(fromUserName);
								report.setTargetPlayerLevel(fromUserLevel);
								report.setTargetPlayerIcon(fromUserIcon);
								ResourceQueueManager.getInstance().putBeAttackMap(report);
							}
							// The dialog here is chosen with result 0 as the win, the reverse of
							// the attacker branch.
							String exe = result == 0 ? "胜利" : "失败";
							exe = "防守" + exe;
							// 弹出提示框
							PopDialog.showDialog(exe);
					}

				}
				else {
					// Any non-zero result shows a data-error dialog naming the target.
					String string = "攻打或者防守玩家" + targetUserName
							+ "战报数据异常";
					PopDialog.showDialog(string);
				}
			}
			
			else if( typeID == MessageDos.CSPT_COMBAT_RESCUE )
			{
				byte retVal = dis.readByte();
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ARENAINFO)
			{
				// The player's own arena statistics. Five ints with no result byte are copied
				// straight into arenaSelf.
				int level = dis.readInt();
				int score = dis.readInt();
				int winTime = dis.readInt();
				int lostTime = dis.readInt();
				int escapeTime = dis.readInt();
				Param.getInstance().arenaSelf.level = level;
				Param.getInstance().arenaSelf.score = score;
				Param.getInstance().arenaSelf.winTime = winTime;
				Param.getInstance().arenaSelf.lostTime = lostTime;
				Param.getInstance().arenaSelf.escapeTime = escapeTime;
			}
			else if( typeID == MessageDos.CSPT_COMBAT_REFRESHARENAPLAYER)
			{
				// Arena opponents. Each record is a user id, a UTF name, then icon, level, score,
				// win, loss and escape counts.
				byte retVal = dis.readByte();
				List<UST_PLAYERLIST_COMBAT_REFRESHARENAPLAYER>playerList = new ArrayList<UST_PLAYERLIST_COMBAT_REFRESHARENAPLAYER>();
				
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_PLAYERLIST_COMBAT_REFRESHARENAPLAYER REFRESHARENAPLAYER = new UST_PLAYERLIST_COMBAT_REFRESHARENAPLAYER();
					REFRESHARENAPLAYER.userId = dis.readInt();
					REFRESHARENAPLAYER.userName = dis.readUTF();
					REFRESHARENAPLAYER.userIcon = dis.readInt();
					REFRESHARENAPLAYER.level = dis.readInt();
					REFRESHARENAPLAYER.score = dis.readInt();
					REFRESHARENAPLAYER.winTime = dis.readInt();
					REFRESHARENAPLAYER.lostTime = dis.readInt();
					REFRESHARENAPLAYER.escapeTime = dis.readInt();
					playerList.add(REFRESHARENAPLAYER);
				}
				if( retVal==0 ){
					int listSize = playerList.size();
					// A successful reply replaces arenaPlayerList. Each opponent starts with
					// isAttack 0, which the original comment marks as attackable.
					Param.getInstance().arenaPlayerList = new ArrayList<ArenaPlayer>(listSize);
					for(int i=0;i<listSize;i++){
						UST_PLAYERLIST_COMBAT_REFRESHARENAPLAYER REFRESHARENAPLAYER = playerList.get( i );
						ArenaPlayer arenaPlayer = new ArenaPlayer();
						arenaPlayer.userId = REFRESHARENAPLAYER.userId;
						arenaPlayer.userName = REFRESHARENAPLAYER.userName;
						arenaPlayer.iconId = REFRESHARENAPLAYER.userIcon;
						arenaPlayer.level = REFRESHARENAPLAYER.level;
						arenaPlayer.score = REFRESHARENAPLAYER.score;
						arenaPlayer.winTime = REFRESHARENAPLAYER.winTime;
						arenaPlayer.lostTime = REFRESHARENAPLAYER.lostTime;
						arenaPlayer.escapeTime = REFRESHARENAPLAYER.escapeTime;
						arenaPlayer.isAttack = 0;//设置可以攻打
						Param.getInstance().arenaPlayerList.add(arenaPlayer);
					}
					// An empty list skips both the save and the window work. A non-empty list is
					// saved through FileDataSave and opens arena window 21 if it is not already
					// open.
					if( listSize>0 ){
						new FileDataSave().saveJingjichangData();
						//展示界面
					      if (null != Param.getInstance().arenaPlayerList) {
								if (!Windows.getInstance().isContains(
										21)) {
									JingJiChangWindow jingJiChang = new JingJiChangWindow((byte) 21);
									Windows.getInstance().addWindows(jingJiChang);
								}

								// 刷新时通知界面自行更新
								if (VariableUtil.STATE_REFRESH_ATTACK_PLAYER == 1) {
									if (Windows.getInstance()
											.isContains(
											21)) {
										JingJiChangWindow page1 = (JingJiChangWindow) Windows
												.getInstance()
												.getWindowByID(
														(byte) 21);
										if (page1 != null) {
											if (page1.curTabIndex == 0) {
												page1
														.setContent(page1.curTabIndex);
											}
										}

									}
								}
							}
					}
					
					// The refresh flag is cleared on success and on failure, whether or not a
					// window was refreshed. The failure dialog asks the player to wait an hour
					// before the arena.
					VariableUtil.STATE_REFRESH_ATTACK_PLAYER = 0;
				}
				else{
					VariableUtil.STATE_REFRESH_ATTACK_PLAYER = 0;
					PopDialog.showDialog("军队需要休整请1小时后才可参与竞技场");
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ARENABEGIN)
			{
				// Arena start. The header holds arena type and target fields, and here both icons
				// are read as UTF strings, unlike the int icons in other messages. Soldier and
				// hero lists follow, then three trailing fields about the target's strongest
				// attack.
				byte retVal = dis.readByte();
				int arenaType = dis.readInt();
				int targetUserId = dis.readInt();
				String targetUserName = dis.readUTF();
				String targetUserIcon = dis.readUTF();
				String targetArenaUserIcon = dis.readUTF();
				int targetUserScore = dis.readInt();
				int targetUserLevel = dis.readInt();
				int targetUserRanking = dis.readInt();
				int targetUserOnlineState = dis.readInt();
				int targetTargetLeftTime = dis.readInt();
				int targetScore = dis.readInt();
				int revivedDeadLine = dis.readInt();
				int maxAtk = dis.readInt();
				int maxDef = dis.readInt();
				int maxHp = dis.readInt();
				List<UST_SOLDIERLIST_COMBAT_ARENABEGIN>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_ARENABEGIN>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_ARENABEGIN ARENABEGIN = new UST_SOLDIERLIST_COMBAT_ARENABEGIN();
					ARENABEGIN.type = dis.readByte();
					ARENABEGIN.id = dis.readInt();
					ARENABEGIN.x = dis.readByte();
					ARENABEGIN.y = dis.readByte();
					soldierList.add(ARENABEGIN);
				}
				List<UST_HERODETAILLIST_COMBAT_ARENABEGIN>heroDetailList = new ArrayList<UST_HERODETAILLIST_COMBAT_ARENABEGIN>();
				size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_HERODETAILLIST_COMBAT_ARENABEGIN ARENABEGIN = new UST_HERODETAILLIST_COMBAT_ARENABEGIN();
					ARENABEGIN.id = dis.readInt();
					ARENABEGIN.atkType = dis.readByte();
					// In this message attackType is read right after atkType and before atk. Each
					// record is still 43 ints and 3 bytes.
					ARENABEGIN.attackType = dis.readByte();
					ARENABEGIN.atk = dis.readInt();
					ARENABEGIN.defType = dis.readByte();
					ARENABEGIN.def = dis.readInt();
					ARENABEGIN.hp = dis.readInt();
					ARENABEGIN.critOdds = dis.readInt();
					ARENABEGIN.atkDistanceX = dis.readInt();
					ARENABEGIN.atkDistanceY = dis.readInt();
					ARENABEGIN.atkSpeed = dis.readInt();
					ARENABEGIN.moveSpeed = dis.readInt();
					ARENABEGIN.needAreaX = dis.readInt();
					ARENABEGIN.needAreaY = dis.readInt();
					ARENABEGIN.skillId1 = dis.readInt();
					ARENABEGIN.skillId2 = dis.readInt();
					ARENABEGIN.skillId3 = dis.readInt();
					ARENABEGIN.beKilledDropoutWood = dis.readInt();
					ARENABEGIN.beKilledDropoutWoodOdds = dis.readInt();
					ARENABEGIN.beKilledDropoutSliver = dis.readInt();
					ARENABEGIN.beKilledDropoutSliverOdds = dis.readInt();
					ARENABEGIN.uphandAnuId = dis.readInt();
					ARENABEGIN.uphandPngId = dis.readInt();
					ARENABEGIN.weaponAnuId = dis.readInt();
					ARENABEGIN.weaponPngId = dis.readInt();
					ARENABEGIN.hairAnuId = dis.readInt();
					ARENABEGIN.hairPngId = dis.readInt();
					ARENABEGIN.headAnuId = dis.readInt();
					ARENABEGIN.headPngId = dis.readInt();
					ARENABEGIN.chestAnuId = dis.readInt();
					ARENABEGIN.chestPngId = dis.readInt();
					ARENABEGIN.downHandAnuId = dis.readInt();
					ARENABEGIN.downHandPngId = dis.readInt();
					ARENABEGIN.backAnuId = dis.readInt();
					ARENABEGIN.backPngId = dis.readInt();
					ARENABEGIN.iconId = dis.readInt();
					ARENABEGIN.modelWidth = dis.readInt();
					ARENABEGIN.modelHeight = dis.readInt();
					ARENABEGIN.attackframe = dis.readInt();
					ARENABEGIN.hFlyAnuId = dis.readInt();
					ARENABEGIN.hFlyPngId = dis.readInt();
					ARENABEGIN.hFlyPngX = dis.readInt();
					ARENABEGIN.hFlyPngY = dis.readInt();
					ARENABEGIN.hFlyHeight = dis.readInt();
					ARENABEGIN.hFlySpeed = dis.readInt();
					ARENABEGIN.hFlyAngle = dis.readInt();
					heroDetailList.add(ARENABEGIN);
				}

				int targetMaxAtk = dis.readInt();
				String targetMaxAtkName = dis.readUTF();
				int targetMaxAtkIcon = dis.readInt();

				// On success the opponent's formation and heroes are rebuilt the same way as in
				// ATTACKCITYRESULT.
				if (retVal == 0) {
					List<MatrixFormation> defendFormationMatrix;
					{
						int _roop = soldierList.size();
						defendFormationMatrix = new ArrayList<MatrixFormation>(
								_roop);

						for (int i = 0; i < _roop; i++) {
							MatrixFormation matrixFormation = new MatrixFormation();

							UST_SOLDIERLIST_COMBAT_ARENABEGIN DEFENDFORMATIONINFO = soldierList
									.get(i);
							matrixFormation.type = DEFENDFORMATIONINFO.type; // 布阵id类型：1、卡牌；2道具
							matrixFormation.id = DEFENDFORMATIONINFO.id; // 卡牌id，道具index
							matrixFormation.x = DEFENDFORMATIONINFO.x; // 位置
							matrixFormation.y = DEFENDFORMATIONINFO.y;

							defendFormationMatrix.add(matrixFormation);
						}
					}

					int heroNum = heroDetailList.size();
					List<Hero> tempHeroDetailList = new ArrayList<Hero>(heroNum);
					for (int i = 0; i < heroNum; i++) {
						UST_HERODETAILLIST_COMBAT_ARENABEGIN ARENABEGIN = heroDetailList
								.get(i);
						com.uc.game.object.role.Hero hero = new com.uc.game.object.role.Hero();
						hero.rolePro.setUseID(ARENABEGIN.id);
						hero.rolePro.setAtkType(ARENABEGIN.atkType);
						hero.rolePro.setAtk(ARENABEGIN.atk);
						hero.rolePro.setDefType(ARENABEGIN.defType);
						hero.rolePro.setDef(ARENABEGIN.def);
						hero.rolePro.setCurrentHP(ARENABEGIN.hp);
						hero.rolePro.setCritOdds(ARENABEGIN.critOdds);
						hero.rolePro.setAtkDistanceX(ARENABEGIN.atkDistanceX);
						hero.rolePro.setAtkDistanceY(ARENABEGIN.atkDistanceY);
						hero.rolePro.setAtkSpeed(ARENABEGIN.atkSpeed);
						hero.rolePro.setMoveSpeed(ARENABEGIN.moveSpeed);
						hero.rolePro.setAreaW(ARENABEGIN.needAreaX);
						hero.rolePro.setAreaH(ARENABEGIN.needAreaY);
						int skillID[] = new int[3];
						skillID[0] = ARENABEGIN.skillId1;
						skillID[1] = ARENABEGIN.skillId2;
						skillID[2] = ARENABEGIN.skillId3;
						hero.setSkillId(skillID);
						hero.rolePro.setBeKilledDropoutWood(ARENABEGIN.beKilledDropoutWood);
						hero
								.rolePro.setBeKilledDropoutWoodOdds(ARENABEGIN.beKilledDropoutWoodOdds);
						hero.rolePro.setBeKilledDropoutSliver(ARENABEGIN.beKilledDropoutSliver);
						hero
								.rolePro.setBeKilledDropoutSliverOdds(ARENABEGIN.beKilledDropoutSliverOdds);
						hero
								.addHeroRes(3, ARENABEGIN.uphandPngId,
										ARENABEGIN.uphandAnuId);
						hero
								.addHeroRes(7, ARENABEGIN.weaponPngId,
										ARENABEGIN.weaponAnuId);
						hero.addHeroRes(0, ARENABEGIN.hairPngId,
								ARENABEGIN.hairAnuId);
						hero
								.addHeroRes(1, ARENABEGIN.headPngId,
										ARENABEGIN.headAnuId);
						hero
								.addHeroRes(2, ARENABEGIN.chestPngId,
										ARENABEGIN.chestAnuId);
						hero
								.addHeroRes(4, ARENABEGIN.downHandPngId,
										ARENABEGIN.downHandAnuId);
						hero.addHeroRes(6, ARENABEGIN.backPngId,
								ARENABEGIN.backAnuId);
						hero.rolePro.setIonID(ARENABEGIN.iconId);
						hero.rolePro.setModelWidth(ARENABEGIN.modelWidth);
						hero.rolePro.setModelHeight(ARENABEGIN.modelHeight);
						hero.rolePro.setBulletAngle(ARENABEGIN.hFlyAngle);
						hero.rolePro.setBulletAnu(ARENABEGIN.hFlyAnuId);
						hero.rolePro.setBulletPng(ARENABEGIN.hFlyPngId);
						hero.rolePro.setBulletHeight(ARENABEGIN.hFlyHeight);
						hero.rolePro.setBulletSpeed(ARENABEGIN.hFlySpeed);
						hero.rolePro.setiBulletModelWidth(ARENABEGIN.hFlyPngX);
						hero.rolePro.setiBulletModelHeight(ARENABEGIN.hFlyPngY);
						hero.setAttackFrame(ARENABEGIN.attackframe);
						hero.rolePro.setAttacktype(ARENABEGIN.attackType);
	
						tempHeroDetailList.add(hero);
					}

					// The opponent data reaches the fight map only if that window is open,
					// together with the target id. Otherwise the decoded data is dropped.
					if( Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP) ){// 交给战斗地图：对手的阵型和英雄
						((FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP)).setFighters(
								FightMapWindow.FIGHT_ARENA, new int[] { targetUserId }, defendFormationMatrix, tempHeroDetailList);
					}
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ARENAEND)
			{
				// Arena end. It carries custom id, result int, win, loss and escape counts, and
				// the score change, then two lists of 8-byte soldier records with flags.
				byte retVal = dis.readByte();
				int customId = dis.readInt();
				int result = dis.readInt();
				int winTime = dis.readInt();
				int lostTime = dis.readInt();
				int escapeTime = dis.readInt();
				int targetScore = dis.readInt();//获取积分
				List<UST_SOLDIERLISTBACK_COMBAT_ARENAEND>soldierListBack = new ArrayList<UST_SOLDIERLISTBACK_COMBAT_ARENAEND>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLISTBACK_COMBAT_ARENAEND ARENAEND = new UST_SOLDIERLISTBACK_COMBAT_ARENAEND();
					ARENAEND.type = dis.readByte();
					ARENAEND.id = dis.readInt();
					ARENAEND.x = dis.readByte();
					ARENAEND.y = dis.readByte();
					ARENAEND.flag = dis.readByte();
					soldierListBack.add(ARENAEND);
				}

				List<UST_TARGETSOLDIERLISTBACK_COMBAT_ARENAEND>targetSoldierListBack = new ArrayList<UST_TARGETSOLDIERLISTBACK_COMBAT_ARENAEND>();
				size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_TARGETSOLDIERLISTBACK_COMBAT_ARENAEND ARENAEND = new UST_TARGETSOLDIERLISTBACK_COMBAT_ARENAEND();
					ARENAEND.type = dis.readByte();
					ARENAEND.id = dis.readInt();
					ARENAEND.x = dis.readByte();
					ARENAEND.y = dis.readByte();
					ARENAEND.flag = dis.readByte();
					targetSoldierListBack.add(ARENAEND);
				}

				// A result is acted on only on success with the fight map open. Both lists are
				// still read in every case.
				if (retVal == 0 && Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP)) {
					// 我方士兵队列信息
					{
						int size1 = soldierListBack.size();
						List<MatrixFormation> soliderMatrix = new ArrayList<MatrixFormation>(
								size1);
						for (int i = 0; i < size1; i++) {
							MatrixFormation matrixFormation = new MatrixFormation();

							UST_SOLDIERLISTBACK_COMBAT_ARENAEND ARENAEND = soldierListBack
									.get(i);
							matrixFormation.type = ARENAEND.type;
							matrixFormation.id = ARENAEND.id;
							matrixFormation.x = ARENAEND.x;
							matrixFormation.y = ARENAEND.y;
							matrixFormation.flag = ARENAEND.flag;
							soliderMatrix.add(matrixFormation);
						}

						// 敌方士兵队列信息
						int size2 = targetSoldierListBack.size();
						List<MatrixFormation> targetSoliderMatrix = new ArrayList<MatrixFormation>(
								size2);
						for (int i = 0; i < size2; i++) {
							MatrixFormation matrixFormation = new MatrixFormation();

							UST_TARGETSOLDIERLISTBACK_COMBAT_ARENAEND ARENAEND = targetSoldierListBack
									.get(i);
							matrixFormation.type = ARENAEND.type;
							matrixFormation.id = ARENAEND.id;
							matrixFormation.x = ARENAEND.x;
							matrixFormation.y = ARENAEND.y;
							matrixFormation.flag = ARENAEND.flag;
							targetSoliderMatrix.add(matrixFormation);
						}
					}
					// 战斗结果：双方损失和积分
					Param.getInstance().arenaSelf.score += targetScore;
					((FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP)).showResult(result == 1, 0, 0, 0, 0, 0);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_ARENAGIVEUP )
			{
				byte retVal = dis.readByte();
				int targetUserId = dis.readInt();
				int targetUserRanking = dis.readInt();
				int targetUserOnlineState = dis.readInt();
				int targetTargetLeftTime = dis.readInt();
				int targetScore = dis.readInt();
			}
			/*-----------------------------新手引导战斗--------------------------------*/
			else if( typeID == MessageDos.CSPT_COMBAT_TASKBEGIN ){//新手引导战斗开始
				// Tutorial fight start. It carries attack type, target user id, task id, 7-byte
				// soldier records, then hero records of 41 ints and 3 bytes. Those records have a
				// single atkDistance and needArea rather than X/Y pairs.
				byte attackType = dis.readByte();//攻打类型
				int targetUserId = dis.readInt();//目标用户id
				int taskId = dis.readInt();//任务id
				List<UST_SOLDIERLIST_COMBAT_TASKBEGIN>soldierList = new ArrayList<UST_SOLDIERLIST_COMBAT_TASKBEGIN>();
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_SOLDIERLIST_COMBAT_TASKBEGIN TASKBEGIN = new UST_SOLDIERLIST_COMBAT_TASKBEGIN();
					TASKBEGIN.type = dis.readByte();
					TASKBEGIN.id = dis.readInt();
					TASKBEGIN.x = dis.readByte();
					TASKBEGIN.y = dis.readByte();
					soldierList.add(TASKBEGIN);
				}
				List<UST_HERODETAILLIST_COMBAT_TASKBEGIN>heroDetailList = new ArrayList<UST_HERODETAILLIST_COMBAT_TASKBEGIN>();
				size = dis.readInt();
				for(int i=0;i<size;i++){
					UST_HERODETAILLIST_COMBAT_TASKBEGIN TASKBEGIN = new UST_HERODETAILLIST_COMBAT_TASKBEGIN();
					TASKBEGIN.id = dis.readInt();
					TASKBEGIN.atkType = dis.readByte();
					TASKBEGIN.attackType = dis.readByte();
					TASKBEGIN.atk = dis.readInt();
					TASKBEGIN.defType = dis.readByte();
					TASKBEGIN.def = dis.readInt();
					TASKBEGIN.hp = dis.readInt();
					TASKBEGIN.critOdds = dis.readInt();
					TASKBEGIN.atkDistance = dis.readInt();
					TASKBEGIN.atkSpeed = dis.readInt();
					TASKBEGIN.moveSpeed = dis.readInt();
					TASKBEGIN.needArea = dis.readInt();
					TASKBEGIN.skillId1 = dis.readInt();
					TASKBEGIN.skillId2 = dis.readInt();
					TASKBEGIN.skillId3 = dis.readInt();
					TASKBEGIN.beKilledDropoutWood = dis.readInt();
					TASKBEGIN.beKilledDropoutWoodOdds = dis.readInt();
					TASKBEGIN.beKilledDropoutSliver = dis.readInt();
					TASKBEGIN.beKilledDropoutSliverOdds = dis.readInt();
					TASKBEGIN.uphandAnuId = dis.readInt();
					TASKBEGIN.uphandPngId = dis.readInt();
					TASKBEGIN.weaponAnuId = dis.readInt();
					TASKBEGIN.weaponPngId = dis.readInt();
					TASKBEGIN.hairAnuId = dis.readInt();
					TASKBEGIN.hairPngId = dis.readInt();
					TASKBEGIN.headAnuId = dis.readInt();
					TASKBEGIN.headPngId = dis.readInt();
					TASKBEGIN.chestAnuId = dis.readInt();
					TASKBEGIN.chestPngId = dis.readInt();
					TASKBEGIN.downHandAnuId = dis.readInt();
					TASKBEGIN.downHandPngId = dis.readInt();
					TASKBEGIN.backAnuId = dis.readInt();
					TASKBEGIN.backPngId = dis.readInt();
					TASKBEGIN.iconId = dis.readInt();
					TASKBEGIN.modelWidth = dis.readInt();
					TASKBEGIN.modelHeight = dis.readInt();
					TASKBEGIN.attackframe = dis.readInt();
					TASKBEGIN.hFlyAnuId = dis.readInt();
					TASKBEGIN.hFlyPngId = dis.readInt();
					TASKBEGIN.hFlyPngX = dis.readInt();
					TASKBEGIN.hFlyPngY = dis.readInt();
					TASKBEGIN.hFlyHeight = dis.readInt();
					TASKBEGIN.hFlySpeed = dis.readInt();
					TASKBEGIN.hFlyAngle = dis.readInt();
					heroDetailList.add(TASKBEGIN);
				}
				// Only with the fight map open are the task's soldiers and heroes handed over with
				// FIGHT_TASK and the task id.
				if( Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP) ){// 交给战斗地图：任务的守军
					List<MatrixFormation> formation = new ArrayList<MatrixFormation>(soldierList.size());
					for(int i=0;i<soldierList.size();i++){
						MatrixFormation matrixFormation = new MatrixFormation();
						matrixFormation.type = soldierList.get(i).type;
						matrixFormation.id = soldierList.get(i).id;
						matrixFormation.x = soldierList.get(i).x;
						matrixFormation.y = soldierList.get(i).y;
						formation.add(matrixFormation);
					}
					List<Hero> heroes = new ArrayList<Hero>(heroDetailList.size());
					for(int i=0;i<heroDetailList.size();i++){
						UST_HERODETAILLIST_COMBAT_TASKBEGIN TASKBEGIN = heroDetailList.get(i);
						Hero hero = new Hero();
						hero.rolePro.setUseID(TASKBEGIN.id);
						hero.rolePro.setAtkType(TASKBEGIN.atkType);
						hero.rolePro.setAtk(TASKBEGIN.atk);
						hero.rolePro.setDefType(TASKBEGIN.defType);
						hero.rolePro.setDef(TASKBEGIN.def);
						hero.rolePro.setCurrentHP(TASKBEGIN.hp);
						hero.rolePro.setCritOdds(TASKBEGIN.critOdds);
						// The single atkDistance goes into the X attack distance. Only the stats
						// set in this loop reach each Hero.
						hero.rolePro.setAtkDistanceX(TASKBEGIN.atkDistance);
						hero.rolePro.setAtkSpeed(TASKBEGIN.atkSpeed);
						hero.rolePro.setMoveSpeed(TASKBEGIN.moveSpeed);
						hero.rolePro.setIonID(TASKBEGIN.iconId);
						hero.setAttackFrame(TASKBEGIN.attackframe);
						heroes.add(hero);
					}
					((FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP)).setFighters(
							FightMapWindow.FIGHT_TASK, new int[] { taskId }, formation, heroes);
				}
			}
			else if( typeID == MessageDos.CSPT_COMBAT_TASKEND ){//新手引导战斗结果
				// Tutorial fight result. Exp is the only value passed to the fight map.
				byte attackType = dis.readByte();//攻打类型
				int targetUserId = dis.readInt();//目标用户id
				int taskId = dis.readInt();//任务id
				int taskType = dis.readInt();//任务类型
				int taskParameterId = dis.readInt();//任务参数id
				int exp = dis.readInt();//经验提升
				if( Windows.getInstance().isContains(VariableUtil.WINID_FIGHT_MAP) ){// 战斗结果：双方损失和经验
					FightMapWindow fight = (FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP);
					// The fight map's own win field decides the outcome shown, not any value in
					// this message.
					fight.showResult(fight.win, exp, 0, 0, 0, 0);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	

	
	/**
	 * Sends the player's formation. A null list is written as count 0; otherwise the count is
	 * followed by one 7-byte record per soldier. noUse is never written. Failures are only logged,
	 * and the method returns 0 in every case.
	 */
	public int sendReplyPacket_combat_defendformation( List<UST_SOLDIERLIST_COMBAT_DEFENDFORMATION> soldierList,byte noUse )//保存布阵
	{
		try{
			// getDOS starts the packet for message_combat with this subtype. Everything written to
			// dos before addPacket becomes the packet body.
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_DEFENDFORMATION );
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeByte( soldierList.get(i).type );
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}

	/**
	 * Header-only request with no body. The reply is handled by the DEFENDFORMATIONINFO branch of
	 * readStream.
	 */
	public int sendReplyPacket_combat_defendformationinfo(byte noUse){//取得用戶布陣的訊息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_DEFENDFORMATIONINFO );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. Its reply is decoded by the DEFENDFORMATIONDETAIL branch, whose flag
	 * chooses between add and refresh.
	 */
	public int sendReplyPacket_combat_defendformationdetail(byte noUse){//取得用戶布陣的詳細訊息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_DEFENDFORMATIONDETAIL );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. The reply's user id chooses which internal defend entry is dropped.
	 */
	public int sendReplyPacket_combat_defendformationremove(byte noUse){//刪除用戶布陣的訊息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_DEFENDFORMATIONREMOVE );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request answered by the HELPFORMATIONINFO branch.
	 */
	public int sendReplyPacket_combat_helpformationinfo(byte noUse){//取得用戶回覆協防的訊息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPFORMATIONINFO );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: the helped user's id, then a count and 6-byte id/x/y records with no type byte. The
	 * reply comes back in the HELPDEFENDFORMATION branch.
	 */
	public int sendReplyPacket_combat_helpdefendformation( int userId, List<UST_SOLDIERLIST_COMBAT_HELPDEFENDFORMATION>soldierList,byte noUse )//協防他人
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPDEFENDFORMATION );
			dos.writeInt(userId);
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. The reply's user id chooses which external defend entry is removed.
	 */
	public int sendReplyPacket_combat_helpformationremove(byte noUse){//用戶撤離，移除部隊
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPFORMATIONREMOVE );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request answered by the ATTACKCITYINFO branch.
	 */
	public int sendReplyPacket_combat_attackcityinfo(byte noUse){//攻城列表信息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ATTACKCITYINFO );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request answered by the HELPATTACKCITYINFODETAIL branch.
	 */
	public int sendReplyPacket_combat_helpattackcityinfodetail(byte noUse){
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPATTACKCITYINFODETAIL );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. The reply replaces attackPlayerList.
	 */
	public int sendReplyPacket_combat_refreshattackplayer(byte noUse){//刷新可攻打玩家信息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_REFRESHATTACKPLAYER );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: building id, target user id, a needHelp byte, helper id, then a count and 7-byte
	 * soldier records. The reply is matched to a pending report in tempReportMap by targetUserId.
	 */
	public int sendReplyPacket_combat_attackcity( int buildingId,int targetUserId,byte needHelp,int helpUserId,List<UST_SOLDIERLIST_COMBAT_ATTACKCITY>soldierList,byte noUse)//攻打城池
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ATTACKCITY );
			dos.writeInt(buildingId);
			dos.writeInt(targetUserId);
			dos.writeByte(needHelp);
			dos.writeInt(helpUserId);
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeByte( soldierList.get(i).type );
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: attack id and the new helper's id, 8 bytes in all.
	 */
	public int sendReplyPacket_combat_tryanotherhelp(int id,int helpUserId,byte noUse)//尝试重新请求帮助
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_TRYANOTHERHELP );
			dos.writeInt(id);
			dos.writeInt(helpUserId);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: the attack id alone. On success the reply clears that attack's building state and its
	 * tracked report.
	 */
	public int sendReplyPacket_combat_cancelattackcity(int id,byte noUse){//取消攻打
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_CANCELATTACKCITY );
			dos.writeInt(id);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
		

	/**
	 * Body: the attack id alone. The reply gives the new state and the countdown seconds.
	 */
	public int sendReplyPacket_combat_beginattackcity(int id,byte noUse){//开始攻打
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_BEGINATTACKCITY );
			dos.writeInt(id);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request.
	 */
	public int sendReplyPacket_combat_helpattackcityinforemove(byte noUse){//移除协助部队信息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPATTACKCITYINFOREMOVE );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request answered by the HELPATTACKCITYINFO branch.
	 */
	public int sendReplyPacket_combat_helpattackcityinfo(byte noUse){//获取用户协防信息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPATTACKCITYINFO );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request.
	 */
	public int sendReplyPacket_combat_waithelpattackcity(byte noUse){//等待队友帮助攻城
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_WAITHELPATTACKCITY );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: attack id, then a count and 6-byte id/x/y records with no type byte.
	 */
	public int sendReplyPacket_combat_helpattackcity( int id,List<UST_SOLDIERLIST_COMBAT_HELPATTACKCITY>soldierList,byte noUse)//协助攻城
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_HELPATTACKCITY );
			dos.writeInt(id);
			
			
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: the attack id alone.
	 */
	public int sendReplyPacket_combat_cancelhelpattackcity(int id,byte noUse){//取消攻城协助
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_CANCELHELPATTACKCITY );
			dos.writeInt(id);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request.
	 */
	public int sendReplyPacket_combat_attackcityinforemove(byte noUse){//清除攻城标志
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ATTACKCITYINFOREMOVE );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. The reply builds a defence report.
	 */
	public int sendReplyPacket_combat_soonbeattacked(byte noUse){//即将接受攻击
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_SOONBEATTACKED );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: the attack id whose result is wanted. The reply is the large ATTACKCITYRESULT message.
	 */
	public int sendReplyPacket_combat_attackcityresult(int id,byte noUse){//获取攻城战报
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ATTACKCITYRESULT );
			dos.writeInt(id);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: user id, then two counted lists of 8-byte type/id/x/y/flag records. Each null list is
	 * written as count 0, so the server always receives both counts.
	 */
	public int sendReplyPacket_combat_rescue( int userId, List<UST_SOLDIERLIST_COMBAT_RESCUE>soldierList, List<UST_OCCUPYERSOLDIERLIST_COMBAT_RESCUE>occupyerSoldierList, byte noUse)//复活自己
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_RESCUE );
			dos.writeInt(userId);
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeByte( soldierList.get(i).type );
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
					dos.writeByte( soldierList.get(i).flag );
				}
			}
			if( occupyerSoldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( occupyerSoldierList.size() );
				for( int i=0;i<occupyerSoldierList.size();i++ ){
					dos.writeByte( occupyerSoldierList.get(i).type );
					dos.writeInt( occupyerSoldierList.get(i).id );
					dos.writeByte( occupyerSoldierList.get(i).x );
					dos.writeByte( occupyerSoldierList.get(i).y );
					dos.writeByte( occupyerSoldierList.get(i).flag );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. The reply fills arenaSelf.
	 */
	public int sendReplyPacket_combat_arenainfo(byte noUse){//取得用戶竞技场的信息
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ARENAINFO );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Header-only request. The reply replaces arenaPlayerList and may open the arena window.
	 */
	public int sendReplyPacket_combat_refresharenaplayer(byte noUse){//刷新竞技场玩家
		try{
			NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_REFRESHARENAPLAYER );
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: arena type and opponent user id, two ints.
	 */
	public int sendReplyPacket_combat_arenabegin( int arenaType,int userId,byte noUse)//进入竞技场
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ARENABEGIN );
			dos.writeInt(arenaType);
			dos.writeInt(userId);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: attack type, target id, custom id, a result byte, wood and sliver ints, then the
	 * player's and the opponent's counted 8-byte soldier lists. A null list is written as count 0.
	 */
	public int sendReplyPacket_combat_arenaend( int attackType, int targetUserId, int customId, byte result, int getWood, int getSliver, List<UST_SOLDIERLIST_COMBAT_ARENAEND>soldierList, List<UST_TARGETSOLDIERLIST_COMBAT_ARENAEND>targetSoldierList, byte noUse)//竞技场战斗结果
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ARENAEND );
			dos.writeInt(attackType);
			dos.writeInt(targetUserId);
			dos.writeInt(customId);
			dos.writeByte(result);
			dos.writeInt(getWood);
			dos.writeInt(getSliver);
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeByte( soldierList.get(i).type );
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
					dos.writeByte( soldierList.get(i).flag );
				}
			}
			if( targetSoldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( targetSoldierList.size() );
				for( int i=0;i<targetSoldierList.size();i++ ){
					dos.writeByte( targetSoldierList.get(i).type );
					dos.writeInt( targetSoldierList.get(i).id );
					dos.writeByte( targetSoldierList.get(i).x );
					dos.writeByte( targetSoldierList.get(i).y );
					dos.writeByte( targetSoldierList.get(i).flag );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: target user id, then a counted list of 8-byte soldier records.
	 */
	public int sendReplyPacket_combat_arenagiveup( int targetUserId, List<UST_SOLDIERLIST_COMBAT_ARENAGIVEUP>soldierList,byte noUse)//放弃竞技场
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_ARENAGIVEUP );
			dos.writeInt(targetUserId);
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeByte( soldierList.get(i).type );
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
					dos.writeByte( soldierList.get(i).flag );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/*-----------------------------新手引导战斗--------------------------------*/
	public int sendReplyPacket_combat_taskbegin(int taskId,byte noUse){//新手引导战斗开始
		// Body: the task id alone. The reply is decoded by the TASKBEGIN branch.
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_TASKBEGIN );
			dos.writeInt(taskId);
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	/**
	 * Body: task id, result byte, wood and sliver ints, then two counted 8-byte soldier lists.
	 * Each null list is written as count 0.
	 */
	public int sendReplyPacket_combat_taskend( int taskId, byte result, int getWood, int getSliver, List<UST_SOLDIERLIST_COMBAT_TASKEND>soldierList, List<UST_TARGETSOLDIERLIST_COMBAT_TASKEND>targetSoldierList, byte noUse)//新手引导战斗结果
	{
		try{
			DataOutputStream dos = NetManager.getDOS( MessageDos.message_combat,MessageDos.CSPT_COMBAT_TASKEND );
			dos.writeInt(taskId);
			dos.writeByte(result);
			dos.writeInt(getWood);
			dos.writeInt(getSliver);
			if( soldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( soldierList.size() );
				for( int i=0;i<soldierList.size();i++ ){
					dos.writeByte( soldierList.get(i).type );
					dos.writeInt( soldierList.get(i).id );
					dos.writeByte( soldierList.get(i).x );
					dos.writeByte( soldierList.get(i).y );
					dos.writeByte( soldierList.get(i).flag );
				}
			}
			if( targetSoldierList==null )
				dos.writeInt( 0 );
			else{
				dos.writeInt( targetSoldierList.size() );
				for( int i=0;i<targetSoldierList.size();i++ ){
					dos.writeByte( targetSoldierList.get(i).type );
					dos.writeInt( targetSoldierList.get(i).id );
					dos.writeByte( targetSoldierList.get(i).x );
					dos.writeByte( targetSoldierList.get(i).y );
					dos.writeByte( targetSoldierList.get(i).flag );
				}
			}
			NetManager.getInstance().addPacket();
		}
		catch( Exception e ){
			DebugLog.DEBUG.println("Exception gtery ------------------- "+e);
		}
		return 0;
	}
	
	/*************************************************************/
	public static class UST_SOLDIERLIST_COMBAT_DEFENDFORMATION{//保存布阵
		/**
		 * The fields are written in declaration order by sendReplyPacket_combat_defendformation:
		 * type byte, id int, x byte, y byte.
		 */
		public byte type;//布陣id類型：1、卡牌；2道具
		public int id;//卡牌id，道具index
		public byte x;//位置
		public byte y;//位置
	}
	/**
	 * One 7-byte record of the DEFENDFORMATIONINFO reply, read in declaration order.
	 */
	public static class UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONINFO{//取得用戶布陣的訊息
		public byte type;//布陣id類型：1、卡牌；2道具
		public int id;//卡牌id，道具index
		public byte x;//位置
		public byte y;//位置
	}
	/**
	 * One 6-byte record with no type field. The reader marks every such record as type 1.
	 */
	public static class UST_SOLDIERLIST_COMBAT_DEFENDFORMATIONDETAIL{//取得用戶布陣的詳細訊息
		public int id;//卡牌id，道具index
		public byte x;//位置
		public byte y;//位置
	}
	/**
	 * One 6-byte record written by sendReplyPacket_combat_helpdefendformation.
	 */
	public static class UST_SOLDIERLIST_COMBAT_HELPDEFENDFORMATION{//協防他人
		public int id;//卡牌id，道具index
		public byte x;//位置
		public byte y;//位置
	}
	/**
	 * One 6-byte record of the HELPFORMATIONINFO reply.
	 */
	public static class UST_SOLDIERLIST_COMBAT_HELPFORMATIONINFO{
		public int id;//卡牌id，道具index
		public byte x;//位置
		public byte y;//位置
	}
	/**
	 * One 7-byte record written by sendReplyPacket_combat_attackcity.
	 */
	public static class UST_SOLDIERLIST_COMBAT_ATTACKCITY{//攻打城池
		public byte type;//布陣id類型：1、卡牌；2道具
		public int id;//卡牌id，道具index
		public byte x;//位置
		public byte y;//位置
	}
	/**
	 * One 6-byte helper record of the HELPATTACKCITYINFO message.
	 */
	public static class UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFO{//用户协助部队信息数据容器
		public int id;
		public byte x;//位置
		public byte y;
	}
	/**
	 * One 6-byte helper record of the HELPATTACKCITYINFODETAIL message.
	 */
	public static class UST_HELPSOLDIERLIST_COMBAT_HELPATTACKCITYINFODETAIL{//用户协助部队信息数据容器
		public int id;
		public byte x;//位置
		public byte y;
	}
	/**
	 * One 6-byte record written by sendReplyPacket_combat_helpattackcity.
	 */
	public static class UST_SOLDIERLIST_COMBAT_HELPATTACKCITY{//协助攻城
		public int id;
		public byte x;//位置
		public byte y;
	}
	/**
	 * One 7-byte record of the ATTACKCITYINFO reply.
	 */
	public static class UST_SOLDIERLIST_COMBAT_ATTACKCITYINFO{//攻城列表信息
		public byte type;
		public int id;
		public byte x;
		public byte y;
	}
	/**
	 * One 8-byte record of the attacker's soldiers in ATTACKCITYRESULT. The flag byte is copied
	 * into MatrixFormation.flag.
	 */
	public static class UST_SOLDIERLIST_COMBAT_ATTACKCITYRESULT{//攻城战报 我方
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 175-byte hero record of ATTACKCITYRESULT. The fields are declared in this message's read
	 * order, with atk before attackType.
	 */
	public static class UST_HERODETAILLIST_COMBAT_ATTACKCITYRESULT{//攻城战报 武将详情
		public int id;
		public byte atkType;
		public int atk;
		public byte attackType;
		public byte defType;
		public int def;
		public int hp;
		public int critOdds;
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
		public int attackframe;
		public int hFlyAnuId;
		public int hFlyPngId;
		public int hFlyPngX;
		public int hFlyPngY;
		public int hFlyHeight;
		public int hFlySpeed;
		public int hFlyAngle;
	}
	/**
	 * One 8-byte record of the defender's soldiers in ATTACKCITYRESULT, including the flag byte.
	 */
	public static class UST_TARGETSOLDIERLIST_COMBAT_ATTACKCITYRESULT{//攻城战报 敌方
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record of the first list written by sendReplyPacket_combat_rescue.
	 */
	public static class UST_SOLDIERLIST_COMBAT_RESCUE{//复活自己
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record of the second list written by sendReplyPacket_combat_rescue.
	 */
	public static class UST_OCCUPYERSOLDIERLIST_COMBAT_RESCUE{//复活自己
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One attackable-player record. needTime passes unchanged into SocialObj.setAttackNeedTime.
	 */
	public static class UST_PLAYERLIST_COMBAT_REFRESHATTACKPLAYER{//刷新可攻打玩家
		public int userId;
		public String userName;
		public int userIcon;
		public int level;
		public int needTime;
	}
	/**
	 * One arena opponent record. Its fields are copied one to one into ArenaPlayer.
	 */
	public static class UST_PLAYERLIST_COMBAT_REFRESHARENAPLAYER{
		public int userId;
		public String userName;
		public int userIcon;
		public int level;
		public int score;
		public int winTime;
		public int lostTime;
		public int escapeTime;
	}
	/**
	 * One 7-byte soldier record of the ARENABEGIN reply.
	 */
	public static class UST_SOLDIERLIST_COMBAT_ARENABEGIN{//进入竞技场 我方
		public byte type;
		public int id;
		public byte x;
		public byte y;
	}
	/**
	 * One 175-byte hero record of ARENABEGIN. The fields are declared in this message's read
	 * order, with attackType before atk.
	 */
	public static class UST_HERODETAILLIST_COMBAT_ARENABEGIN{
		public int id;
		public byte atkType;
		public byte attackType;
		public int atk;
		public byte defType;
		public int def;
		public int hp;
		public int critOdds;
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
		public int attackframe;
		public int hFlyAnuId;
		public int hFlyPngId;
		public int hFlyPngX;
		public int hFlyPngY;
		public int hFlyHeight;
		public int hFlySpeed;
		public int hFlyAngle;
	}
	/**
	 * One 8-byte record of the player's list written by sendReplyPacket_combat_arenaend.
	 */
	public static class UST_SOLDIERLIST_COMBAT_ARENAEND{//竞技场战斗结果 我方
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record of the opponent's list written by sendReplyPacket_combat_arenaend.
	 */
	public static class UST_TARGETSOLDIERLIST_COMBAT_ARENAEND{//竞技场战斗结果 敌方
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record of the player's list read from the ARENAEND reply.
	 */
	public static class UST_SOLDIERLISTBACK_COMBAT_ARENAEND{//竞技场战斗结果 我方
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record of the opponent's list read from the ARENAEND reply.
	 */
	public static class UST_TARGETSOLDIERLISTBACK_COMBAT_ARENAEND{//竞技场战斗结果 敌方
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record written by sendReplyPacket_combat_arenagiveup.
	 */
	public static class UST_SOLDIERLIST_COMBAT_ARENAGIVEUP{//放弃竞技场
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	public static class UST_SOLDIERLIST_COMBAT_TASKBEGIN{
	
		/**
		 * One 7-byte soldier record of the TASKBEGIN reply.
		 */
		public byte type;
		public int id;
		public byte x;
		public byte y;
	}
	/**
	 * One 167-byte hero record of TASKBEGIN, 41 ints and 3 bytes. It has single atkDistance and
	 * needArea fields where the other hero records use X/Y pairs.
	 */
	public static class UST_HERODETAILLIST_COMBAT_TASKBEGIN{
		public int id;
		public byte atkType;
		public byte attackType;
		public int atk;
		public byte defType;
		public int def;
		public int hp;
		public int critOdds;
		public int atkDistance;
		public int atkSpeed;
		public int moveSpeed;
		public int needArea;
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
		public int attackframe;
		public int hFlyAnuId;
		public int hFlyPngId;
		public int hFlyPngX;
		public int hFlyPngY;
		public int hFlyHeight;
		public int hFlySpeed;
		public int hFlyAngle;
	}
	/**
	 * One 8-byte record of the player's list written by sendReplyPacket_combat_taskend.
	 */
	public static class UST_SOLDIERLIST_COMBAT_TASKEND{
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
	/**
	 * One 8-byte record of the opponent's list written by sendReplyPacket_combat_taskend.
	 */
	public static class UST_TARGETSOLDIERLIST_COMBAT_TASKEND{
		public byte type;
		public int id;
		public byte x;
		public byte y;
		public byte flag;
	}
}

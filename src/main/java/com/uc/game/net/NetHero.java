/*
 * Decodes hero messages from the server and builds the hero requests sent back to it. readStream
 * reads a one-byte message type and, for every type it handles, a result byte. It then reads all
 * the fields of that message before checking the result, so the stream is always consumed in full.
 * Results are applied only when the result byte is 0, and they are written into the shared Param
 * and ResourceQueueManager singletons. Some handlers chain to others: a successful recruit or
 * upgrade sends a hero info request, and the info reply builds a Hero and adds it to
 * ResourceQueueManager. Each sendReplyPacket method gets a stream from NetManager.getDOS, writes
 * the request body and queues it with addPacket.
 */
package com.uc.game.net;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.game.object.PackageObject;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.Common;
import com.uc.game.tool.DebugLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Singleton handler for the hero message group. Its only instance state is heroID; everything else
 * it reads or changes lives in Param and ResourceQueueManager.
 */
public class NetHero implements MessageInterface {

	/**
	 * Created lazily by getInstance and then kept for the life of the class.
	 */
	private static NetHero netHero = null;

	/**
	 * Compared with the id of each incoming hero info message. Only on a match do equipped items
	 * replace the default body-part graphics. No method in this class assigns it.
	 */
	public int heroID;

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static NetHero getInstance() {
		if (null == netHero) {
			netHero = new NetHero();
		}
		return netHero;
	}

	@Override
	public void readStream(DataInputStream dis) {
		// No branch touches shared state until all of its reads are done. A truncated message
		// therefore throws here before anything is applied, and the exception is only printed.
		try {
			byte typeID = dis.readByte();
			DebugLog.INFO.println("NetHero Message ID = " + typeID);
			// Recruit cost table. Each row is six ints (24 bytes), so a count of 2 is followed by
			// 48 bytes.
			if (typeID == MessageDos.CSPT_HERO_RECRUITNEEDDICT) {
				byte retVal = dis.readByte();
				List<UST_RECRUITLIST_HERO_RECRUITNEEDDICT> RECRUITLIST = new ArrayList<UST_RECRUITLIST_HERO_RECRUITNEEDDICT>();
				// A count of zero or less skips the loop and yields an empty list.
				int size = dis.readInt();

				for (int i = 0; i < size; i++) {
					UST_RECRUITLIST_HERO_RECRUITNEEDDICT RECRUITNEEDDICT = new UST_RECRUITLIST_HERO_RECRUITNEEDDICT();
					RECRUITNEEDDICT.recruitTimes = dis.readInt();
					RECRUITNEEDDICT.recruitNeedTime = dis.readInt();
					RECRUITNEEDDICT.recruitNeedWood = dis.readInt();
					RECRUITNEEDDICT.recruitNeedSliver = dis.readInt();
					RECRUITNEEDDICT.recruitNeedCoin = dis.readInt();
					RECRUITNEEDDICT.recruitNeedCash = dis.readInt();
					RECRUITLIST.add(RECRUITNEEDDICT);
				}
				// On success the stored list is replaced whole, not merged. On failure the parsed
				// rows are thrown away.
				if (retVal == 0) {
					Param.getInstance().heroRecruitResList = RECRUITLIST;
				}
			} else if (typeID == MessageDos.CSPT_HERO_RECRUITLIST) {
				byte retVal = dis.readByte();
				List<UST_RECRUITLIST_HERO_RECRUITLIST> RECRUITLIST = new ArrayList<UST_RECRUITLIST_HERO_RECRUITLIST>();
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_RECRUITLIST_HERO_RECRUITLIST RECRUITLIST1 = new UST_RECRUITLIST_HERO_RECRUITLIST();
					RECRUITLIST1.type = dis.readByte();
					RECRUITLIST1.name = dis.readUTF();
					RECRUITLIST1.recruitNeedPopulace = dis.readInt();
					RECRUITLIST1.atk = dis.readInt();
					RECRUITLIST1.def = dis.readInt();
					RECRUITLIST1.hp = dis.readInt();
					RECRUITLIST1.uphandAnuId = dis.readInt();
					RECRUITLIST1.uphandPngId = dis.readInt();
					RECRUITLIST1.weaponAnuId = dis.readInt();
					RECRUITLIST1.weaponPngId = dis.readInt();
					RECRUITLIST1.hairAnuId = dis.readInt();
					RECRUITLIST1.hairPngId = dis.readInt();
					RECRUITLIST1.headAnuId = dis.readInt();
					RECRUITLIST1.headPngId = dis.readInt();
					RECRUITLIST1.chestAnuId = dis.readInt();
					RECRUITLIST1.chestPngId = dis.readInt();
					RECRUITLIST1.downHandAnuId = dis.readInt();
					RECRUITLIST1.downHandPngId = dis.readInt();
					RECRUITLIST1.backAnuId = dis.readInt();
					RECRUITLIST1.backPngId = dis.readInt();

					RECRUITLIST1.iconId = dis.readInt();
					RECRUITLIST1.modelWidth = dis.readInt();
					RECRUITLIST1.modelHeight = dis.readInt();
					RECRUITLIST1.description = dis.readUTF();

					RECRUITLIST.add(RECRUITLIST1);
				}
				
				// One display Hero is built per entry. Each is stored in showHeroList under its
				// position i, so a second list overwrites the earlier entries index by index.
				if (retVal == 0) {

					int _roop = RECRUITLIST.size();

					for (int i = 0; i < _roop; i++) {
						Hero _hero = new Hero();
						UST_RECRUITLIST_HERO_RECRUITLIST RECRUITLIST0 = RECRUITLIST
								.get(i);
						byte _type = RECRUITLIST0.type;
						String _name = RECRUITLIST0.name;
						int _needPopulac = RECRUITLIST0.recruitNeedPopulace;
						int atk = RECRUITLIST0.atk;
						int def = RECRUITLIST0.def;
						int hp = RECRUITLIST0.hp;
						int _uphandAnuId = RECRUITLIST0.uphandAnuId;
						int _uphandPngId = RECRUITLIST0.uphandPngId;

						int _weaponAnuId = RECRUITLIST0.weaponAnuId;
						int _weaponPngId = RECRUITLIST0.weaponPngId;

						int _hariAnuId = RECRUITLIST0.hairAnuId;
						int _hariPngId = RECRUITLIST0.hairPngId;

						int _headAnuId = RECRUITLIST0.headAnuId;
						int _headPngId = RECRUITLIST0.headPngId;

						int _cheatAnuId = RECRUITLIST0.chestAnuId;
						int _chestPngId = RECRUITLIST0.chestPngId;
						
						int _downHandAnuId = RECRUITLIST0.downHandAnuId;
						int _downHandPngId = RECRUITLIST0.downHandPngId;

						int _backAnudId = RECRUITLIST0.backAnuId;
						int _backPngId = RECRUITLIST0.backPngId;

						int _iconId = RECRUITLIST0.iconId;
						int _modelWidth = RECRUITLIST0.modelWidth;
						int _modelHeight = RECRUITLIST0.modelHeight;
						String _decription = RECRUITLIST0.description;

						// These stats come from the list, but the owned-hero check below may
						// overwrite them.
						_hero.rolePro.setType(_type);
						_hero.rolePro.setNickname(_name);
						_hero.rolePro.setAtk(atk);
						_hero.rolePro.setDef(def);
						_hero.rolePro.setCurrentHP(hp);

						_hero.rolePro.setRecruitNeedPopulace(_needPopulac);
						// The wire order is animation id then png id, but addHeroRes takes the
						// slot, then png id, then animation id. The slot numbers are the same as
						// the bodyPart cases in the equipment switch of the hero info branch.
						_hero.addHeroRes(3,
								_uphandPngId, _uphandAnuId);
						_hero.addHeroRes(7,
								_weaponPngId, _weaponAnuId);
						_hero.addHeroRes(0,
								_hariPngId, _hariAnuId);
						_hero.addHeroRes(1,
								_headPngId, _headAnuId);
						_hero.addHeroRes(2,
								_chestPngId, _cheatAnuId);
						_hero.addHeroRes(4,
								_downHandPngId, _downHandAnuId);
						_hero.addHeroRes(6,
								_backPngId, _backAnudId);
						_hero.rolePro.setIonID(_iconId);
						_hero.rolePro.setModelWidth(_modelWidth);
						_hero.rolePro.setModelHeight(_modelHeight);
						// The collision rectangle uses the list's width and height. If an owned
						// hero later supplies a different model size, this rectangle keeps the
						// list values.
						_hero.rolePro.setCollisonRect(0, 0, _modelWidth,
								_modelHeight);
						_hero.rolePro.setDiscrib(_decription);
						_hero.setAction((byte) 0, (byte) 0);
						// A null or empty owned-hero map leaves the list stats unchanged.
						HashMap<Integer, Hero> _heroList = ResourceQueueManager
								.getInstance().getHeroList();
						// an already owned hero of the same type overrides the shown stats
						if (_heroList != null) {
							if (!_heroList.isEmpty()) {
								Iterator<Entry<Integer, Hero>> iter = _heroList
										.entrySet().iterator();
								while (iter.hasNext()) {
									Entry<Integer, Hero> entry = iter.next();
									Hero _hero0 = entry.getValue();
									// The break keeps only the first owned hero of this type.
									// HashMap iteration order is unspecified, so when several
									// heroes share a type, which one is used is not fixed.
									if (_hero0.rolePro.getType() == _type) {
										_hero.rolePro.setUseID(_hero0.rolePro
												.getUseID());
										_hero.rolePro.setModelWidth(_hero0.rolePro.getModelWidth());
										_hero.rolePro.setModelHeight(_hero0.rolePro.getModelHeight());
										_hero.rolePro
												.setArea(_hero0.rolePro.getArea());
										_hero.rolePro	.setCurrentHP(_hero0.rolePro.getCurrentHP());
										_hero.rolePro	.setAtk(_hero0.rolePro.getAtk());
										_hero.rolePro	.setDef(_hero0.rolePro.getDef());
										break;
									}
								}
							}
						}
						// The map is created on the first successful list and reused after that.
						if (Param.getInstance().showHeroList == null) {
							Param.getInstance().showHeroList = new HashMap<Integer, Hero>();
						}
						Param.getInstance().showHeroList.put(new Integer(i),
								_hero);
					}
					// Called once, after every entry has been built, and also for an empty list.
					GameView.getGv().openRecruitHero();
				}
			} else if (typeID == MessageDos.CSPT_HERO_HEROINITIALINFO) {
				byte retVal = dis.readByte();
				byte type = dis.readByte();
				// values not used here
				dis.readInt();
				dis.readUTF();
				dis.readInt();

				int uphandAnuId = dis.readInt();
				int uphandPngId = dis.readInt();
				int weaponAnuId = dis.readInt();
				int weaponPngId = dis.readInt();
				int hariAnuId = dis.readInt();
				int hairPngId = dis.readInt();
				int headAnuId = dis.readInt();
				int headPngId = dis.readInt();
				int cheatAnuId = dis.readInt();
				int chestPngId = dis.readInt();
				int dowmHandAnuId = dis.readInt();
				int downHandPngId = dis.readInt();
				int backAnuId = dis.readInt();
				int backPngId = dis.readInt();

				// icon id and model size, not used here
				dis.readInt();
				dis.readInt();
				dis.readInt();
				
				// A null or empty hsRoleHero means nothing is applied.
				if (retVal == 0 && Param.getInstance().hsRoleHero != null) {
					if (!Param.getInstance().hsRoleHero.isEmpty()) {
						Map<Integer, Hero> map = Param.getInstance().hsRoleHero;
						Iterator<Entry<Integer, Hero>> iter = map.entrySet()
								.iterator();
						while (iter.hasNext()) {
							Entry<Integer, Hero> entry = iter.next();
							Hero _hero = entry.getValue();

							if (_hero.rolePro.getType() == type) {
								// initRoleDefaultPart runs before the seven setRoleDefaultPart
								// calls. Each call gets the slot, then png id, then animation id,
								// in the same slot numbering as addHeroRes.
								_hero.initRoleDefaultPart();

								_hero.setRoleDefaultPart(3,
										uphandPngId, uphandAnuId);

								_hero.setRoleDefaultPart(7,
										weaponPngId, weaponAnuId);

								_hero.setRoleDefaultPart(0,
										hairPngId, hariAnuId);

								_hero.setRoleDefaultPart(1,
										headPngId, headAnuId);

								_hero.setRoleDefaultPart(4,
										downHandPngId, dowmHandAnuId);

								_hero.setRoleDefaultPart(6,
										backPngId, backAnuId);

								_hero.setRoleDefaultPart(2,
										chestPngId, cheatAnuId);
								break;
							}
						}
					}
				}
			} else if (typeID == MessageDos.CSPT_HERO_INFO) {
				// Full hero record. After remainExploit come two counted lists, then revive costs,
				// part graphics, model data and bullet fields.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				String name = dis.readUTF();
				int remainValidTime = dis.readInt();
				byte status = dis.readByte();
				int currentStatusRemainTime = dis.readInt();
				int type = dis.readInt();
				int level = dis.readInt();
				String militaryRank = dis.readUTF();
				byte atkType = dis.readByte();
				byte attackType = dis.readByte();
				int atk = dis.readInt();
				byte defType = dis.readByte();
				int def = dis.readInt();
				int hp = dis.readInt();
				int critOdds = dis.readInt();
				int atkDistanceX = dis.readInt();
				int atkDistanceY = dis.readInt();
				int atkSpeed = dis.readInt();
				int moveSpeed = dis.readInt();
				int exp = dis.readInt();
				int upgradeNeedExp = dis.readInt();
				int currentKillCount = dis.readInt();
				int sumNeedKillCount = dis.readInt();
				int remainExploit = dis.readInt();
				List<UST_ADDPROPERTYINFO_HERO_INFO> ADDPROPERTYINFO = new ArrayList<UST_ADDPROPERTYINFO_HERO_INFO>();
				// Each property entry is a byte plus an int (5 bytes), so a count of 3 is followed
				// by 15 bytes.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_ADDPROPERTYINFO_HERO_INFO INFO = new UST_ADDPROPERTYINFO_HERO_INFO();
					INFO.addProperty = dis.readByte();
					INFO.addTimes = dis.readInt();
					ADDPROPERTYINFO.add(INFO);
				}
				int needAreaX = dis.readInt();
				int needAreaY = dis.readInt();
				List<UST_SKILLLIST_HERO_INFO> SKILLLIST = new ArrayList<UST_SKILLLIST_HERO_INFO>();
				// The same size variable is reused for the skill list, whose entries are one int
				// (4 bytes) each.
				size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_SKILLLIST_HERO_INFO INFO = new UST_SKILLLIST_HERO_INFO();
					INFO.skillId = dis.readInt();
					SKILLLIST.add(INFO);
				}
				int reviveNeedWood = dis.readInt();
				int reviveNeedSliver = dis.readInt();
				int reviveNeedCoin = dis.readInt();
				int reviveNeedCash = dis.readInt();

				int uphandAnuId = dis.readInt();
				int uphandPngId = dis.readInt();
				int weaponAnuId = dis.readInt();
				int weaponPngId = dis.readInt();
				int hariAnuId = dis.readInt();
				int hairPngId = dis.readInt();
				int headAnuId = dis.readInt();
				int headPngId = dis.readInt();
				int cheatAnuId = dis.readInt();
				int chestPngId = dis.readInt();
				int downHandAnuId = dis.readInt();
				int downHandPngId = dis.readInt();
				int backAnuId = dis.readInt();
				int backPngId = dis.readInt();
				int iconId = dis.readInt();
				int modelWidth = dis.readInt();
				int modelHeight = dis.readInt();
				String description = dis.readUTF();
				int attackframe = dis.readInt();

				// These seven fields describe the projectile and are copied into the rolePro
				// bullet setters below.
				int hFlyAnuId = dis.readInt();
				int hFlyPngId = dis.readInt();
				int hFlyPngX = dis.readInt();
				int hFlyPngY = dis.readInt();
				int hFlyHeight = dis.readInt();
				int hFlySpeed = dis.readInt();
				int hFlyAngle = dis.readInt();
				int isUsed = dis.readInt();

				if (retVal == 0) {
					// A new Hero is built from this record alone and handed to
					// ResourceQueueManager.addHero.
					Hero _hero = new Hero();
					_hero.rolePro.setUseID(id);
					_hero.rolePro.setNickname(name);
					_hero.setRemainValidTime(remainValidTime);
					_hero.rolePro.setState(status);
					_hero.setCurrentStatusRemainTime(currentStatusRemainTime);
					_hero.rolePro.setType(type);
					_hero.rolePro.setLevel(level);
					_hero.rolePro.setRank(militaryRank);
					_hero.rolePro.setAtkType(atkType);
					_hero.rolePro.setAtk(atk);
					_hero.rolePro.setDefType(defType);
					_hero.rolePro.setDef(def);
					_hero.rolePro.setCurrentHP(hp);
					_hero.rolePro.setCritOdds(critOdds);
					_hero.rolePro.setAtkDistanceX(atkDistanceX);
					_hero.rolePro.setAtkDistanceY(atkDistanceY);
					_hero.rolePro.setAtkSpeed(atkSpeed);
					_hero.rolePro.setMoveSpeed(moveSpeed);
					_hero.rolePro.setExp(exp);
					_hero.rolePro.setUpgradeNeedExp(upgradeNeedExp);
					_hero.setCurrentKillCount(currentKillCount);
					_hero.setSumNeedKillCount(sumNeedKillCount);
					_hero.rolePro.setRemainExploit(remainExploit);
					// Each entry passes its property byte and times to setHeroPropertyTimes, in
					// list order.
					for (int i = 0; i < ADDPROPERTYINFO.size(); i++) {
						UST_ADDPROPERTYINFO_HERO_INFO hero_info = ADDPROPERTYINFO
								.get(i);
						_hero.setHeroPropertyTimes(hero_info.addProperty,
								hero_info.addTimes);
					}
					_hero.rolePro.setAreaW(needAreaX);
					_hero.rolePro.setAreaH(needAreaY);

					// Every skill id is added as a bare SkillConfig. If Common also knows the
					// skill and it has an effect, a clone of that template is inserted as well.
					int _roop = SKILLLIST.size();
					for (int i = 0; i < _roop; i++) {
						UST_SKILLLIST_HERO_INFO INFO = SKILLLIST.get(i);
						int skillID = INFO.skillId;
						SkillConfig skill = new SkillConfig();
						skill.setSkillId(skillID);
						_hero.addSkillList(skill);
						// Looks up the same skill up to three times: once for null, once for the
						// effect, once to clone.
						if (Common.getNewHeroSkillInformation(skillID) != null) {
							if (Common.getNewHeroSkillInformation(skillID)
									.getSkillEffect() != null) {
								_hero.insertSkill(Common
										.getNewHeroSkillInformation(skillID)
										.cloneSkillConfig());
							}
						}
					}

					_hero.rolePro.setReviveNeedWood(reviveNeedWood);
					_hero.rolePro.setReviveNeedSliver(reviveNeedSliver);
					_hero.rolePro.setReviveNeedCoin(reviveNeedCoin);
					_hero.rolePro.setReviveNeedCash(reviveNeedCash);

					// for the current hero, worn equipment replaces the default body part graphics
					if (heroID == id) {
						if (Param.getInstance().hsEuipUPTable != null) {
							if (!Param.getInstance().hsEuipUPTable.isEmpty()) {
								Map<Integer, PackageObject> map = Param
										.getInstance().hsEuipUPTable;
								Iterator<Entry<Integer, PackageObject>> iter = map
										.entrySet().iterator();
								while (iter.hasNext()) {
									Entry<Integer, PackageObject> entry = iter
											.next();
									PackageObject _package = entry.getValue();
									// The item type is the key into the ResourceQueueManager
									// equipment catalog. The catalog entry supplies the body part
									// and graphics.
									int _type = _package.getItemttype();
									int _isEquip = _package.getIsEuuip();
									PackageObject _pack = ResourceQueueManager
											.getInstance().getEquipById(
													new Integer(_type));
									if (_pack != null && _isEquip == 1) {
										if (_pack != null) {
											int bodyPart = _pack
													.getBodypart();
											int pngId = _pack
													.getImageid();
											int anuId = _pack
													.getAnimationid();
											switch (bodyPart) {
											case 3:
												uphandPngId = pngId;
												uphandAnuId = anuId;
												break;
											case 7:
												weaponPngId = pngId;
												weaponAnuId = anuId;
												break;
											case 0:
												hairPngId = pngId;
												hariAnuId = anuId;
												break;
											case 1:
												headPngId = pngId;
												headAnuId = anuId;
												break;
											case 2:
												chestPngId = pngId;
												cheatAnuId = anuId;
												break;
											case 4:
												downHandPngId = pngId;
												downHandAnuId = anuId;
												break;
											case 6:
												backPngId = pngId;
												backAnuId = anuId;
												break;
											}
										}
									}
								}
							}
						}
					}
					// These local ids hold either the server defaults or the equipment overrides
					// chosen above.
					_hero.addHeroRes(3,
							uphandPngId, uphandAnuId);
					_hero.addHeroRes(7,
							weaponPngId, weaponAnuId);
					_hero.addHeroRes(0,
							hairPngId, hariAnuId);
					_hero.addHeroRes(1,
							headPngId, headAnuId);
					_hero.addHeroRes(2,
							chestPngId, cheatAnuId);
					_hero.addHeroRes(4,
							downHandPngId, downHandAnuId);
					_hero.addHeroRes(6,
							backPngId, backAnuId);
					_hero.rolePro.setIonID(iconId);
					_hero.rolePro.setModelWidth(modelWidth);
					_hero.rolePro.setModelHeight(modelHeight);
					_hero.rolePro.setDiscrib(description);
					_hero.rolePro.setBulletAngle(hFlyAngle);
					_hero.rolePro.setBulletAnu(hFlyAnuId);
					_hero.rolePro.setBulletPng(hFlyPngId);
					_hero.rolePro.setBulletHeight(hFlyHeight);
					_hero.rolePro.setBulletSpeed(hFlySpeed);
					// The bullet's model width and height come from the hFlyPngX and hFlyPngY
					// fields.
					_hero.rolePro.setiBulletModelWidth(hFlyPngX);
					_hero.rolePro.setiBulletModelHeight(hFlyPngY);
					_hero.setAttackFrame(attackframe);
					_hero.rolePro.setAttacktype(attackType);
					_hero.rolePro.setIsUsed(isUsed);
					// The collision rectangle starts at the origin and covers the model size from
					// this message.
					_hero.rolePro.setCollisonRect(0, 0, modelWidth,
							modelHeight);
					ResourceQueueManager.getInstance().addHero(_hero);
				}
			} else if (typeID == MessageDos.CSPT_HERO_RECRUIT) {
				// Recruit result. On success the new hero's details are requested by id, and the
				// building's recruit countdown is set up.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				if (retVal == 0) {
					sendReplyPacket_hero_info(id, (byte) 0);
					// The building is updated only when one is set.
					if (Param.getInstance().buildingList!=null) {
						Param.getInstance().buildingList.rolePro
						.setState((byte) 3);
						
						// The recruit time is copied from Param.hero, not from this message.
						Param.getInstance().buildingList.rolePro.setRecruitNeedTime(Param.getInstance().hero
								.rolePro.getRecruitNeedTime());
						// The countdown starts only for a time of 0 or more. For example, -1
						// leaves the countdown as it was.
						if (Param.getInstance().buildingList.rolePro.getRecruitNeedTime()>=0)
						{
							Param.getInstance().buildingList.setCountdownTime(
									Param.getInstance().buildingList.rolePro
											.getRecruitNeedTime());	
						}
							
					}
					

				}
			} else if (typeID == MessageDos.CSPT_HERO_REVIVE) {
				// Revive result. On success a revive request for the same id is sent.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				if (retVal == 0) {
					sendReplyPacket_hero_revive(id, (byte) 0);
				}
			} else if (typeID == MessageDos.CSPT_HERO_UPGRADE) {
				// Upgrade result. On success the hero's full info is requested again, so the
				// updated stats arrive as a new hero info message.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				if (retVal == 0) {
					sendReplyPacket_hero_info(id, (byte) 0);
				}
			} else if (typeID == MessageDos.CSPT_HERO_ADDPROPERTY) {
				// Property add result. On success atk, def, hp and remaining exploit replace the
				// values of the owned hero with this id, and each property's times is set again.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				int atk = dis.readInt();
				int def = dis.readInt();
				int hp = dis.readInt();
				int remainExploit = dis.readInt();
				List<UST_ADDPROPERTYINFO_HERO_ADDPROPERTY> ADDPROPERTYINFO = new ArrayList<UST_ADDPROPERTYINFO_HERO_ADDPROPERTY>();
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_ADDPROPERTYINFO_HERO_ADDPROPERTY ADDPROPERTY = new UST_ADDPROPERTYINFO_HERO_ADDPROPERTY();
					ADDPROPERTY.addProperty = dis.readByte();
					ADDPROPERTY.addTimes = dis.readInt();
					ADDPROPERTYINFO.add(ADDPROPERTY);
				}
				if (retVal == 0) {
					// The hero is looked up in hsRoleHero by its boxed id.
					Hero _hero = Param.getInstance().hsRoleHero
							.get(new Integer(id));
					_hero.rolePro.setAtk(atk);
					_hero.rolePro.setDef(def);
					_hero.rolePro.setCurrentHP(hp);
					_hero.rolePro.setRemainExploit(remainExploit);
					for (int i = 0; i < ADDPROPERTYINFO.size(); i++) {
						UST_ADDPROPERTYINFO_HERO_ADDPROPERTY hero_info = ADDPROPERTYINFO
								.get(i);
						_hero.setHeroPropertyTimes(hero_info.addProperty,
								hero_info.addTimes);
					}

				}
			} else if (typeID == MessageDos.CSPT_HERO_PROPERTYADDDICT) {
				// Property add table. Each row is a byte and three ints (13 bytes).
				byte retVal = dis.readByte();
				List<UST_ADDPROPERTYINFOS_HERO_PROPERTYADDDICT> ADDPROPERTYINFOS = new ArrayList<UST_ADDPROPERTYINFOS_HERO_PROPERTYADDDICT>();
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_ADDPROPERTYINFOS_HERO_PROPERTYADDDICT PROPERTYADDDICT = new UST_ADDPROPERTYINFOS_HERO_PROPERTYADDDICT();
					PROPERTYADDDICT.addProperty = dis.readByte();
					PROPERTYADDDICT.addTimes = dis.readInt();
					PROPERTYADDDICT.addNum = dis.readInt();
					PROPERTYADDDICT.needPoints = dis.readInt();
					ADDPROPERTYINFOS.add(PROPERTYADDDICT);
				}
				if (retVal == 0) {
					for (int i = 0; i < ADDPROPERTYINFOS.size(); i++) {
						UST_ADDPROPERTYINFOS_HERO_PROPERTYADDDICT _addPropertyInfos = ADDPROPERTYINFOS
								.get(i);
						// Each row is flattened to int[4] in the order property, times, amount,
						// needed points. The property byte is sign-extended, so byte -1 becomes
						// -1.
						int[] array = { _addPropertyInfos.addProperty,
								_addPropertyInfos.addTimes,
								_addPropertyInfos.addNum,
								_addPropertyInfos.needPoints };
						ResourceQueueManager.getInstance().addHeroPropertyDict(
								array);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes no fields before addPacket, so the request carries no body. Like every send method,
	 * it returns 0 whether or not queuing succeeded; failures are only logged.
	 */
	public int sendReplyPacket_hero_recruitneeddict(byte noUse) {

		try {
			@SuppressWarnings("unused")
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_RECRUITNEEDDICT);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * Requests the recruit list. No fields are written before addPacket.
	 */
	public int sendReplyPacket_hero_recruitlist(byte noUse) {

		try {
			@SuppressWarnings("unused")
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_RECRUITLIST);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * The body is the type byte followed by the level int, 5 bytes in all.
	 */
	public int sendReplyPacket_hero_heroinitialinfo(byte type, int level,
			byte noUse) {

		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_HEROINITIALINFO);

			dos.writeByte(type);

			dos.writeInt(level);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * The body is the hero id. The recruit and upgrade handlers also call this.
	 */
	public int sendReplyPacket_hero_info(int id, byte noUse) {

		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_INFO);

			dos.writeInt(id);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * The body is a single type byte.
	 */
	public int sendReplyPacket_hero_recruit(byte type, byte noUse) {

		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_RECRUIT);

			dos.writeByte(type);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * The body is the hero id. The revive handler calls this with the id from its reply.
	 */
	public int sendReplyPacket_hero_revive(int id, byte noUse) {

		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_REVIVE);

			dos.writeInt(id);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * Requests an upgrade. No fields are written before addPacket.
	 */
	public int sendReplyPacket_hero_upgrade(byte noUse) {

		try {
			@SuppressWarnings("unused")
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_UPGRADE);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * The body is the id, a count, then one byte and one int per entry. Two entries make 4 + 4 + 2
	 * × 5 = 18 bytes.
	 */
	public int sendReplyPacket_hero_addproperty(int id,
			List<UST_ADDPROPERTY_HERO_ADDPROPERTY> addProperty, byte noUse) {

		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_ADDPROPERTY);

			dos.writeInt(id);

			// A null list is sent as a count of 0, the same as an empty list.
			if (addProperty == null) {
				dos.writeInt(0);
			} else {
				dos.writeInt(addProperty.size());
				for (int i = 0; i < addProperty.size(); i++) {
					dos.writeByte(addProperty.get(i).propertyType);
					dos.writeInt(addProperty.get(i).thisAddTimes);
				}
			}

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * Requests the property add table. No fields are written before addPacket.
	 */
	public int sendReplyPacket_hero_propertyadddict(byte noUse) {

		try {
			@SuppressWarnings("unused")
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_hero,
					MessageDos.CSPT_HERO_PROPERTYADDDICT);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * One row of the property add table, in wire order.
	 */
	public static class UST_ADDPROPERTYINFOS_HERO_PROPERTYADDDICT {
		public byte addProperty;
		public int addTimes;
		public int addNum;
		public int needPoints;
	}

	/**
	 * One recruit list entry, with fields in wire order. Each part is stored as an animation id
	 * followed by a png id.
	 */
	public static class UST_RECRUITLIST_HERO_RECRUITLIST {
		public byte type;
		public String name;
		public int recruitNeedPopulace;
		public int atk;
		public int def;
		public int hp;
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
		public String description;
	}

	/**
	 * One row of the recruit cost table, with its six ints in wire order.
	 */
	public static class UST_RECRUITLIST_HERO_RECRUITNEEDDICT {
		public int recruitTimes;
		public int recruitNeedTime;
		public int recruitNeedWood;
		public int recruitNeedSliver;
		public int recruitNeedCoin;
		public int recruitNeedCash;
	}

	/**
	 * One outgoing property add, written as a byte then an int.
	 */
	public static class UST_ADDPROPERTY_HERO_ADDPROPERTY {
		public byte propertyType;
		public int thisAddTimes;
	}

	/**
	 * One property entry from a property add result.
	 */
	public static class UST_ADDPROPERTYINFO_HERO_ADDPROPERTY {
		public byte addProperty;
		public int addTimes;
	}

	/**
	 * One skill id from a hero info message.
	 */
	public static class UST_SKILLLIST_HERO_INFO {
		public int skillId;
	}

	/**
	 * One property entry from a hero info message, passed to setHeroPropertyTimes.
	 */
	public static class UST_ADDPROPERTYINFO_HERO_INFO {
		public byte addProperty;
		public int addTimes;
	}

}

/*
 * Handles the skill message family in both directions. readStream reads one sub-ID byte and then
 * that sub-message's fields. It turns skill-detail, effect-detail and hero-skill-bag replies into
 * SkillConfig, SkillEffect and PackageSkill objects and passes them to ResourceQueueManager. The
 * other reply types are read and discarded. Replies share state through Param's skillConfigs and
 * hsPackageSkill maps. A skill-detail reply can trigger an effect-detail request, whose later
 * reply attaches the effect to the waiting config and refreshes the matching package skill. Each
 * sendReplyPacket_ method writes one request packet through NetManager.
 */
package com.uc.game.net;

import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.game.object.EMathCaluOperator;
import com.uc.game.object.PackageSkill;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.SkillEffect;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.Common;
import com.uc.game.tool.DebugLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 技能
 * 
 */
public class NetSkill implements MessageInterface {

	/**
	 * Lazily created by getInstance and then shared by every caller.
	 */
	private static NetSkill netSkill;
	/**
	 * 巫术及附属巫术
	 */
	private byte messageID = MessageDos.message_skill;

	public int heroID;

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private NetSkill() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static NetSkill getInstance() {
		if (netSkill == null)
			netSkill = new NetSkill();
		return netSkill;
	}

	/**
	 * Every field of a sub-message is read before retVal is checked, so a failed reply still
	 * consumes its full layout. An IOException is printed and the rest of the message is left
	 * unread. Sub-IDs that match no branch consume only the sub-ID byte.
	 */
	public void readStream(DataInputStream dis) {
		byte subID;

		try {
			// 读取消息子ID
			subID = dis.readByte();
			DebugLog.INFO.println("NetSkill Message ID = " + subID);
			// The skill-detail reply is retVal, then skillId, then the name as modified UTF, then
			// the fixed int and byte fields in the order shown, and finally the description
			// string.
			if (subID == MessageDos.CSPT_SKILL_DETAIL) {
				// 返回值
				byte retVal = dis.readByte();
				// 技能id
				int skillId = dis.readInt();
				// 技能名串
				String skillName = dis.readUTF();
				// 技能等级
				int skillLevel = dis.readInt();
				// 技能满级
				int fullSkillLevel = dis.readInt();
				// 效果ID
				int effectId = dis.readInt();
				// 学习需要等级
				int learnNeedLevel = dis.readInt();
				// 英雄是否可以使用
				byte heroCanUse = dis.readByte();
				// 学习需要木
				int learnNeedWood = dis.readInt();
				// 学习需要银
				int learnNeedSliver = dis.readInt();
				// 学习需要铜
				int learnNeedCoin = dis.readInt();
				// 学习需要现金
				int learnNeedCash = dis.readInt();
				// 升级需要等级
				int upgradeNeedLevel = dis.readInt();
				// 升级需要木
				int upgradeNeedWood = dis.readInt();
				// 升级需要银
				int upgradeNeedSliver = dis.readInt();
				// 升级需要铜
				int upgradeNeedCoin = dis.readInt();
				// 升级需要现金
				int upgradeNeedCash = dis.readInt();
				// 耐久度
				int skillDurable = dis.readInt();
				// 一次充值消耗木
				int rechargeUseWood = dis.readInt();
				// 一次次充值消耗银
				int rechargeUseSliver = dis.readInt();
				// 一次次充值消耗铜
				int rechargeUseCoin = dis.readInt();
				// 一次充值消耗现金
				int rechargeUseCash = dis.readInt();
				// 出售获得木
				int saleGetWood = dis.readInt();
				// 出售获得银
				int saleGetSliver = dis.readInt();
				// 出售获得铜
				int saleGetCoin = dis.readInt();
				// 出售获得现金
				int saleGetCash = dis.readInt();
				// 巫术命中图片序列
				int hurtPictureIndex = dis.readInt();
				// 巫术连续命中图片序列
				int repeatPictureIndex = dis.readInt();
				// 技能图片ID
				int imageID = dis.readInt();
				// 技能动画ID
				int anuID = dis.readInt();
				// 技能icon
				int icon = dis.readInt();
				// 技能描述
				String describe = dis.readUTF();
				// Only a zero return value builds and stores a config; any other value drops the
				// fields already read.
				if (retVal == 0) {
					SkillConfig skillConfig = new SkillConfig();
					skillConfig.setSkillId(skillId);
					skillConfig.setSkillName(skillName);
					skillConfig.setSkillLeve(skillLevel);
					skillConfig.setFullSkillLevel(fullSkillLevel);
					skillConfig.setEffectId(effectId);
					skillConfig.setLearnLevel(learnNeedLevel);
					skillConfig.setHeroCanUse(heroCanUse);
					skillConfig.setPayWood(learnNeedWood);
					skillConfig.setPaySliver(learnNeedSliver);
					skillConfig.setPaysCoinr(learnNeedCoin);
					skillConfig.setPayCash(learnNeedCash);
					skillConfig.setUpNeedLevel(upgradeNeedLevel);
					skillConfig.setUpNeedWood(upgradeNeedWood);
					skillConfig.setUpNeedSliver(upgradeNeedSliver);
					skillConfig.setUpNeedCoinr(upgradeNeedCoin);
					skillConfig.setUpNeedyCash(upgradeNeedCash);
					skillConfig.setDurable(skillDurable);
					skillConfig.setUseWood(rechargeUseWood);
					skillConfig.setUseSliver(rechargeUseSliver);
					skillConfig.setUseCoin(rechargeUseCoin);
					skillConfig.setUseCash(rechargeUseCash);
					skillConfig.setSalegetWood(saleGetWood);
					skillConfig.setSalegetSliver(saleGetSliver);
					skillConfig.setSalegetCoin(saleGetCoin);
					skillConfig.setSalegetCash(saleGetCash);
					skillConfig.setHurtPictureIndex(hurtPictureIndex);
					// The repeat-hit picture index is stored one lower than sent: a wire value of
					// 3 is stored as 2.
					skillConfig.setRepeatPictureIndex(repeatPictureIndex - 1);
					skillConfig.setImageID(imageID);
					skillConfig.setAnuID(anuID);
					skillConfig.setIcon(icon);
					skillConfig.setDescription(describe);
					// An effect-detail request follows only when the config reports no effect or
					// an effect whose id differs from effectId. The reply is handled in the
					// CSPT_SKILL_EFFECT_DETAIL branch below.
					ResourceQueueManager.getInstance().insertSkillConfig(
							skillConfig);
					// 如果该技能的technicID为null的话，再发送协议
					if (skillConfig.getSkillEffect() == null)
						sendReplyPacket_skill_effect_detail(effectId, (byte) 0);
					else if (skillConfig.getSkillEffect().getskillEffectId() != effectId)
						sendReplyPacket_skill_effect_detail(effectId, (byte) 0);

					// Only the first package skill with this template id gets the new config and
					// is queued again. A null or empty map skips the scan.
					if (Param.getInstance().hsPackageSkill != null
							&& !Param.getInstance().hsPackageSkill.isEmpty()) {
						Map<Integer, PackageSkill> map = Param.getInstance().hsPackageSkill;
						Iterator<Entry<Integer, PackageSkill>> iter = map
								.entrySet().iterator();
						while (iter.hasNext()) {
							Entry<Integer, PackageSkill> entry = iter.next();
							PackageSkill _skill = entry.getValue();
							if (_skill.getSkillId() == skillId) {
								_skill.setSkillInformation(skillConfig);
								ResourceQueueManager.getInstance()
										.addPackageSkill(_skill);
								break;
							}
						}
					}
				}
			} else if (subID == MessageDos.CSPT_SKILL_EFFECT_DETAIL) {
				// The effect-detail reply is retVal, the effect id, five range bytes, then the
				// ints and bytes below in fixed order. The operator byte sits between holdingTime
				// and atk.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				byte targetType = dis.readByte();
				byte attackZone = dis.readByte();
				byte attackRangeType = dis.readByte();
				byte attackRangeX = dis.readByte();
				byte attackRangeY = dis.readByte();
				
				// 施展目标数量
				int zoneNumber = dis.readInt();
				// 法术攻击力
				int skillAp = dis.readInt();
				// 巫术CD时间
				int magicCd = dis.readInt();
				// 是否持续作用
				byte isContinue = dis.readByte();
				// 作用总时间
				int continueTime = dis.readInt();
				// 时间间隔时间
				int timeSinTime = dis.readInt();
				// 中毒减血格数
				int holdingTime = dis.readInt();
				// 0 selects addition and 1 selects multiplication when the operator is mapped
				// below.
				byte mathCaluOperator = dis.readByte();
				// 巫术的作用参数,所加法术攻击力的值，
				int atk = dis.readInt();
				// 防御力
				int def = dis.readInt();
				// 血量上限
				int hp = dis.readInt();
				// 攻击速度值
				int atkSpeed = dis.readInt();
				// 走动速度值
				int moveSpeed = dis.readInt();
				// 命中率值
				int hit = dis.readInt();
				// 巫术CD作用
				int cdTime = dis.readInt();
				// 召唤UnitID
				int callUnitId = dis.readInt();
				// 召唤数量(行或者槽)
				int callLineNum = dis.readInt();
				// 召唤持续时间
				int callContinueTime = dis.readInt();
				// 吸血类型
				byte suckBloodType = dis.readByte();
				// 吸血值
				int suckBloodValue = dis.readInt();
				// 反弹伤害类型
				byte reboundType = dis.readByte();
				// 反弹伤害值
				int reboundValue = dis.readInt();
				// As with skill detail, the effect is built only when retVal is zero.
				if (retVal == 0) {
					SkillEffect skillEffect = new SkillEffect();
					skillEffect.setskillEffectId(id);
					skillEffect.setTarget(targetType);
					skillEffect.setAttackZone(attackZone);
					skillEffect.setAttackRangeType(attackRangeType);
					skillEffect.setAttackRangeX(attackRangeX);
					skillEffect.setAttackRangeY(attackRangeY);
					skillEffect.setZoneNumber(zoneNumber);
					skillEffect.setMathCaluOperator(mathCaluOperator);
					skillEffect.setSkillAp(skillAp);
					skillEffect.setMagicCd(magicCd);
					skillEffect.setIsContinue(isContinue);
					skillEffect.setContinueTime(continueTime);
					skillEffect.setTimeSinTime(timeSinTime);
					skillEffect.setHoldingTime(holdingTime);
					skillEffect.setAtk(atk);
					skillEffect.setDef(def);
					skillEffect.setHp(hp);
					skillEffect.setAtkSpeed(atkSpeed);
					skillEffect.setMoveSpeed(moveSpeed);
					skillEffect.setHit(hit);
					skillEffect.setCdTime(cdTime);
					skillEffect.setCallUnitId(callUnitId);
					skillEffect.setCallLineNum(callLineNum);
					skillEffect.setCallContinueTime(callContinueTime);
					skillEffect.setSuckBloodType(suckBloodType);
					skillEffect.setSuckBloodValue(suckBloodValue);
					skillEffect.setReboundType(reboundType);
					skillEffect.setReboundValue(reboundValue);
					String data = null;
					// Operator 1 maps to the multiply label and 0 to the add label. Any other
					// value passes null to EMathCaluOperator.get.
					if (skillEffect.getMathCaluOperator() == 1)
						data = "乘";
					else if (skillEffect.getMathCaluOperator() == 0)
						data = "加";
					skillEffect.setCaluOperator(EMathCaluOperator.get(data));
					// The effect is added to the first config whose effectId equals id, and that
					// config is inserted again. Later configs sharing the same effect id are not
					// reached because of the break.
					if (Param.getInstance().skillConfigs != null
							&& !Param.getInstance().skillConfigs.isEmpty()) {
						Map<Integer, SkillConfig> map = Param.getInstance().skillConfigs;
						Iterator<Entry<Integer, SkillConfig>> iter = map
								.entrySet().iterator();
						while (iter.hasNext()) {
							Entry<Integer, SkillConfig> entry = iter.next();
							SkillConfig _skillConfig = entry.getValue();
							if (_skillConfig.getEffectId() == id) {
								_skillConfig.addSkillEffect(skillEffect);
								ResourceQueueManager.getInstance()
										.insertSkillConfig(_skillConfig);
								break;
							}
						}
					}
					// Each package skill's first stored config is compared by effect id. This
					// relies on every package skill already holding a config at index 0, as the
					// skill-detail branch sets. The first match is given the config held in
					// skillConfigs under its template id.
					if (Param.getInstance().hsPackageSkill != null
							&& !Param.getInstance().hsPackageSkill.isEmpty()) {
						Map<Integer, PackageSkill> map = Param.getInstance().hsPackageSkill;
						Iterator<Entry<Integer, PackageSkill>> iter = map
								.entrySet().iterator();
						while (iter.hasNext()) {
							Entry<Integer, PackageSkill> entry = iter.next();
							PackageSkill _skill = entry.getValue();
							if (((SkillConfig) _skill.getSkillInformation().get(0))
									.getEffectId() == id) {
								SkillConfig _realSkill = Param.getInstance().skillConfigs
										.get(new Integer(_skill.getSkillId()));
								_skill.setSkillInformation(_realSkill);
								ResourceQueueManager.getInstance()
										.addPackageSkill(_skill);
								break;
							}
						}
					}
				}
			} else if (subID == MessageDos.CSPT_SKILL_ADD_SKILL) {
				// The add-skill reply (byte, three ints, byte) is read only to keep the stream
				// aligned; nothing is stored.
				dis.readByte();
				dis.readInt();
				dis.readInt();
				dis.readInt();
				dis.readByte();
			} else if (subID == MessageDos.CSPT_SKILL_SELL_SKILL) {
				// The sell reply is a single byte, read and discarded.
				dis.readByte();
			} else if (subID == MessageDos.CSPT_SKILL_CHARGE) {
				// The charge reply (byte, int, byte) is read and discarded.
				dis.readByte();
				dis.readInt();
				dis.readByte();
			} else if (subID == MessageDos.CSPT_SKILL_HERO_SKILL_BAG) {
				// The hero skill bag reply is retVal and heroId, then a count of 14-byte bag
				// entries (int, int, byte, int, byte). It ends with a count of 5-byte used entries
				// (int, byte).
				byte retVal = dis.readByte();
				int heroId = dis.readInt();

				List<UST_SKILLLIST_SKILL_HERO_SKILL_BAG> skillList = new ArrayList<UST_SKILLLIST_SKILL_HERO_SKILL_BAG>();
				int size;
				UST_SKILLLIST_SKILL_HERO_SKILL_BAG HERO_SKILL_BAG;
				size = dis.readInt();
				// A count of zero or below reads no entries.
				for (int i = 0; i < size; i++) {
					HERO_SKILL_BAG = new UST_SKILLLIST_SKILL_HERO_SKILL_BAG();
						// 技能id
						HERO_SKILL_BAG.id = dis.readInt();
						// 模板id
						HERO_SKILL_BAG.skillId = dis.readInt();
						// 是否穿戴
						HERO_SKILL_BAG.canUse = dis.readByte();
						// 背包索引
						HERO_SKILL_BAG.bagIndex = dis.readInt();
						// 是否有效
						HERO_SKILL_BAG.valid = dis.readByte();
					skillList.add(HERO_SKILL_BAG);
				}
					List<UST_USEDSKILLLIST_SKILL_HERO_SKILL_BAG> usedSkillList = new ArrayList<UST_USEDSKILLLIST_SKILL_HERO_SKILL_BAG>();
					UST_USEDSKILLLIST_SKILL_HERO_SKILL_BAG HERO_SKILL_BAG1;
					
				// The same size variable is reused for the used-skill count; the bag list is
				// already fully read at this point.
				size = dis.readInt();
				for (int i = 0; i < size; i++) {
					HERO_SKILL_BAG1 = new UST_USEDSKILLLIST_SKILL_HERO_SKILL_BAG();
					// 技能id
					HERO_SKILL_BAG1.id = dis.readInt();
					// 快捷栏索引
					HERO_SKILL_BAG1.index = dis.readByte();
					usedSkillList.add(HERO_SKILL_BAG1);
				}
				if (retVal == 0) {
					Hero hero = Param.getInstance().hsRoleHero.get(new Integer(
							heroId));

					// Each bag entry becomes a PackageSkill. It is marked equipped (1) when its
					// instance id also appears in the used list. For example, bag ids 7 and 9 with
					// a used id of 9 leave only 9 equipped. After the skill is queued, details are
					// requested by template id.
					int roopSkill = skillList.size();
					for (int i = 0; i < roopSkill; i++) {
						HERO_SKILL_BAG = skillList.get(i);
						PackageSkill _packSkill = new PackageSkill();
						_packSkill.setId(HERO_SKILL_BAG.id);
						_packSkill.setSkillId(HERO_SKILL_BAG.skillId);
						_packSkill.setCanUse(HERO_SKILL_BAG.canUse);
						_packSkill.setBagIndex(HERO_SKILL_BAG.bagIndex);
						_packSkill.setValid(HERO_SKILL_BAG.valid);
						int roopUse1 = usedSkillList.size();
						// Linear scan of the used list for each bag entry; the first match is
						// enough.
						for (int j = 0; j < roopUse1; j++) {
							HERO_SKILL_BAG1 = usedSkillList.get(j);
							if (HERO_SKILL_BAG1.id == HERO_SKILL_BAG.id) {
								_packSkill.setEquip((byte) 1);
								break;
							}
						}

						ResourceQueueManager.getInstance().addPackageSkill(
								_packSkill);
						Common.getSkillInformation(HERO_SKILL_BAG.skillId);
					}

					// Each used entry is queued again as a separate equip PackageSkill. It carries
					// only its id, and its shortcut-bar index is stored in bagIndex.
					int roopUse = usedSkillList.size();
					for (int i = 0; i < roopUse; i++) {
						HERO_SKILL_BAG1 = usedSkillList.get(i);
						PackageSkill _packSkill = new PackageSkill();
						_packSkill.setId(HERO_SKILL_BAG1.id);
						_packSkill.setBagIndex(HERO_SKILL_BAG1.index);
						ResourceQueueManager.getInstance().addEquipSkill(
								_packSkill);
						Common.getEquipSkillInformation(HERO_SKILL_BAG1.id,
								HERO_SKILL_BAG1.index);
					}
				}
			} else if (subID == MessageDos.CSPT_SKILL_CHANGE_USED_SKILL) {
				// The change-used-skill reply is a single byte, read and discarded.
				dis.readByte();
			}
		} catch (IOException e) {
			// Only printed; the caller gets no signal that the message was cut short.
			e.printStackTrace();
		}
	}

	/**
	 * One outgoing bag entry for the change-used-skill request, written as two ints: id, then
	 * bagIndex.
	 */
	public static class UST_SKILLLIST_SKILL_CHANGE_USED_SKILL {
		// 技能id
		public int id;
		// 对应的背包索引
		public int bagIndex;
	}

	/**
	 * One outgoing shortcut-bar entry, written as an int id followed by a byte index.
	 */
	public static class UST_USEDSKILLLIST_SKILL_CHANGE_USED_SKILL {
		// 技能id
		public int id;
		// 快捷栏索引
		public byte index;
	}

	/**
	 * A decoded used-list entry from the hero skill bag reply, matched against bag entries by id.
	 */
	public static class UST_USEDSKILLLIST_SKILL_HERO_SKILL_BAG {
		// 技能id
		public int id;
		// 快捷栏索引
		public byte index;
	}

	/**
	 * A decoded bag entry: id is the instance id that used entries refer to, while skillId is the
	 * template id used for detail lookups.
	 */
	public static class UST_SKILLLIST_SKILL_HERO_SKILL_BAG {
		// 技能id
		public int id;
		// 模板id
		public int skillId;
		// 是否穿戴
		public byte canUse;
		// 背包索引
		public int bagIndex;
		// 是否有效
		public byte valid;
	}

	/**
	 * Every send method follows this pattern: open the skill message stream for one sub-ID, write
	 * the payload, then queue it with addPacket. The noUse argument is never written, and the
	 * result is always 0 because exceptions are only logged.
	 */
	public int sendReplyPacket_skill_detail(int skillId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_DETAIL);

			dos.writeInt(skillId);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * Called from readStream when a skill config lacks the effect named by its effectId.
	 */
	public int sendReplyPacket_skill_effect_detail(int skillEffectId,
			byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_EFFECT_DETAIL);

			dos.writeInt(skillEffectId);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	public int sendReplyPacket_skill_add_skill(int skillId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_ADD_SKILL);

			dos.writeInt(skillId);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	public int sendReplyPacket_skill_sell_skill(int id, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_SELL_SKILL);

			dos.writeInt(id);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	public int sendReplyPacket_skill_charge(int id, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_CHARGE);

			dos.writeInt(id);

			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * Requests the bag and shortcut-bar contents for one hero; the reply is decoded in the
	 * CSPT_SKILL_HERO_SKILL_BAG branch.
	 */
	public int sendReplyPacket_skill_hero_skill_bag(int heroId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_HERO_SKILL_BAG);
			dos.writeInt(heroId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	/**
	 * The payload is heroId, then the used-list count with (int id, byte index) entries, then the
	 * skill-list count with (int id, int bagIndex) entries. A null list writes a count of 0, the
	 * same as an empty one. One used entry and a null skill list give 4 + 4 + 5 + 4 = 17 payload
	 * bytes.
	 */
	public int sendReplyPacket_skill_change_used_skill(int heroId,
			List<UST_USEDSKILLLIST_SKILL_CHANGE_USED_SKILL> usedSkillList,
			List<UST_SKILLLIST_SKILL_CHANGE_USED_SKILL> skillList, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(messageID,
					MessageDos.CSPT_SKILL_CHANGE_USED_SKILL);
			dos.writeInt(heroId);
			if (usedSkillList == null) {
				dos.writeInt(0);
			} else {
				dos.writeInt(usedSkillList.size());
				for (int i = 0; i < usedSkillList.size(); i++) {
					dos.writeInt(usedSkillList.get(i).id);
					dos.writeByte(usedSkillList.get(i).index);
				}
			}
			if (skillList == null) {
				dos.writeInt(0);
			} else {
				dos.writeInt(skillList.size());
				for (int i = 0; i < skillList.size(); i++) {
					dos.writeInt(skillList.get(i).id);
					dos.writeInt(skillList.get(i).bagIndex);
				}
			}
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
}

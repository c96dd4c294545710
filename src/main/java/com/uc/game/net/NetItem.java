/*
 * Handles the client side of item messages: readStream reads a type byte from the server stream
 * and branches on it. The list branches first parse every record into a holder object and then,
 * only when the result byte is 0, copy each record into a PackageObject and hand it to
 * ResourceQueueManager. The action-result branches react to success by sending a follow-up
 * request, mostly a backpack-list refresh. Each sendReplyPacket method follows one order: get a
 * DataOutputStream from NetManager.getDOS for the item message group and one command, write its
 * int arguments, then call addPacket.
 */
package com.uc.game.net;

import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.game.object.PackageObject;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.Common;
import com.uc.game.tool.DebugLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NetItem implements MessageInterface {

	/**
	 * Shared instance, created on the first getInstance call and returned by every later one.
	 */
	private static NetItem netItem;
	/**
	 * Read only by the unequip-result branch to find the hero to refresh. Nothing in this class
	 * assigns it, so it must be set from outside before an unequip reply arrives.
	 */
	public int heroID;
	
	public static NetItem getInstance() {
		if (netItem == null) {
			netItem = new NetItem();
		}
		return netItem;
	}

	/**
	 * Reads exactly one message body, chosen by the type byte. An unknown type consumes only that
	 * byte. Any exception, including a short read partway through a list, is caught at the end and
	 * logged. In the list branches nothing is queued until the whole list has been parsed, so a
	 * failure in record n means none of the records reach ResourceQueueManager.
	 */
	public void readStream(DataInputStream dis) {
		try {
			byte typeID = dis.readByte();
			// Logged for every item message before dispatch, whatever its type.
			DebugLog.INFO.println("NetBuild Message ID = " + typeID);

			// Body layout: result byte, int count, then count records. Each record's fields are
			// read in a fixed order that must match the server field for field, because a single
			// shift misaligns every later value in the stream.
			if (typeID == MessageDos.CSPT_ITEM_ITEM_INFO_LIST) {

			byte retVal = 0;
			// The result byte is read first, and the list is still parsed whatever its value, so
			// the whole body is consumed either way.
			retVal = dis.readByte();
         	List itemList = new ArrayList();
			// A count of zero, or any negative count, skips the loop and leaves an empty list, so
			// nothing is queued.
			int size = dis.readInt();
			for(int i=0; i<size; i++){
				// Per record: ints, with three readUTF strings at fixed positions (name as the 2nd
				// field, heroname as the 5th, description after show).
				UST_ITEMLIST_ITEM_ITEM_INFO_LIST ITEM_INFO_LIST = new UST_ITEMLIST_ITEM_ITEM_INFO_LIST();
				ITEM_INFO_LIST.itemid = dis.readInt();
				ITEM_INFO_LIST.itemname = dis.readUTF();
				ITEM_INFO_LIST.vocation = dis.readInt();
				ITEM_INFO_LIST.itemttype = dis.readInt();
				ITEM_INFO_LIST.heroname = dis.readUTF();
				ITEM_INFO_LIST.atk = dis.readInt();
				ITEM_INFO_LIST.def = dis.readInt();
				ITEM_INFO_LIST.hp = dis.readInt();
				ITEM_INFO_LIST.bodypart = dis.readInt();
				ITEM_INFO_LIST.trait = dis.readInt();
				ITEM_INFO_LIST.qualitylevel = dis.readInt();
				ITEM_INFO_LIST.needLevel = dis.readInt();
				ITEM_INFO_LIST.atktype = dis.readInt();
				ITEM_INFO_LIST.deftype = dis.readInt();
				ITEM_INFO_LIST.age = dis.readInt();
				ITEM_INFO_LIST.bindtype = dis.readInt();
				ITEM_INFO_LIST.sellable = dis.readInt();
				ITEM_INFO_LIST.exchangeable = dis.readInt();
				ITEM_INFO_LIST.buywood = dis.readInt();
				ITEM_INFO_LIST.buysliver = dis.readInt();
				ITEM_INFO_LIST.buycoin = dis.readInt();
				ITEM_INFO_LIST.buycash = dis.readInt();
				ITEM_INFO_LIST.salewood = dis.readInt();
				ITEM_INFO_LIST.salesliver = dis.readInt();
				ITEM_INFO_LIST.salecoin = dis.readInt();
				ITEM_INFO_LIST.salecash = dis.readInt();
				ITEM_INFO_LIST.durability = dis.readInt();
				ITEM_INFO_LIST.repairable = dis.readInt();
				ITEM_INFO_LIST.hole1 = dis.readInt();
				ITEM_INFO_LIST.type1 = dis.readInt();
				ITEM_INFO_LIST.hole2 = dis.readInt();
				ITEM_INFO_LIST.type2 = dis.readInt();
				ITEM_INFO_LIST.hole3 = dis.readInt();
				ITEM_INFO_LIST.type3 = dis.readInt();
				ITEM_INFO_LIST.falling = dis.readInt();
				ITEM_INFO_LIST.dropper = dis.readInt();
				ITEM_INFO_LIST.effecttype = dis.readInt();
				ITEM_INFO_LIST.effectodds = dis.readInt();
				ITEM_INFO_LIST.skillid1 = dis.readInt();
				ITEM_INFO_LIST.skillid2 = dis.readInt();
				ITEM_INFO_LIST.skillid3 = dis.readInt();
				ITEM_INFO_LIST.stackNumber = dis.readInt();
				ITEM_INFO_LIST.useable = dis.readInt();
				ITEM_INFO_LIST.disappear = dis.readInt();
				ITEM_INFO_LIST.show = dis.readInt();
				ITEM_INFO_LIST.description = dis.readUTF();
				ITEM_INFO_LIST.icon = dis.readInt();
				ITEM_INFO_LIST.imageid1 = dis.readInt();
				ITEM_INFO_LIST.animationid1 = dis.readInt();
				ITEM_INFO_LIST.imageid2 = dis.readInt();
				ITEM_INFO_LIST.animationid2 = dis.readInt();
				ITEM_INFO_LIST.lightid = dis.readInt();
				ITEM_INFO_LIST.repairwood = dis.readInt();
				ITEM_INFO_LIST.repairsilver = dis.readInt();
				ITEM_INFO_LIST.repaircoin = dis.readInt();
				ITEM_INFO_LIST.repaircash = dis.readInt();
				// atkspeed, movespeed and hit close the record only in this message; the per-id
				// info record ends at repaircash.
				ITEM_INFO_LIST.atkspeed = dis.readInt();
				ITEM_INFO_LIST.movespeed = dis.readInt();
				ITEM_INFO_LIST.hit = dis.readInt();
				itemList.add(ITEM_INFO_LIST);
			}
			
			if(retVal == 0)//表示拉取物品大类数据成功  需要完成的事情
			{
				// Conversion runs after parsing is complete, over the records collected above; the
				// per-field copies read the holder, not the stream.
				int roop = itemList.size();
				for (int i = 0; i < roop; i++) {

					UST_ITEMLIST_ITEM_ITEM_INFO_LIST ITEM_INFO_LIST = (UST_ITEMLIST_ITEM_ITEM_INFO_LIST) itemList.get(i);
					// A new PackageObject per record, so each record becomes a separate element in
					// the goods collection.
					PackageObject _package = new PackageObject();
					
					int itemid = ITEM_INFO_LIST.itemid;
					_package.setItemid(itemid);					
					String itemname = ITEM_INFO_LIST.itemname;
					_package.setItemname(itemname);
					int vocation = ITEM_INFO_LIST.vocation;
					_package.setVocation(vocation);
					int itemttype = ITEM_INFO_LIST.itemttype;
					_package.setItemttype(itemttype);
					String heroname = ITEM_INFO_LIST.heroname;
					_package.setHeroname(heroname);
					int atk = ITEM_INFO_LIST.atk;
					_package.setAtk(atk);
					int def = ITEM_INFO_LIST.def;
					_package.setDef(def);
					int hp = ITEM_INFO_LIST.hp;
					_package.setHp(hp);
					//bodypart
					int bodypart = ITEM_INFO_LIST.bodypart;
					// Body part is stored twice: once mapped through Common.getHeroBodyPart and
					// once raw through setBodypartTrue. The per-id branch below stores only the
					// mapped value.
					_package.setBodypart( Common.getHeroBodyPart(bodypart));
					_package.setBodypartTrue(bodypart);
					
					int trait = ITEM_INFO_LIST.trait;
					_package.setTrait(trait);
					int qualitylevel = ITEM_INFO_LIST.qualitylevel;
					_package.setQualitylevel(qualitylevel);
					int needLevel = ITEM_INFO_LIST.needLevel;
					_package.setNeedLevel(needLevel);
					int atktype = ITEM_INFO_LIST.atktype;
					_package.setAtktype(atktype);
					int deftype = ITEM_INFO_LIST.deftype;
					_package.setDeftype(deftype);
					int age = ITEM_INFO_LIST.age;
					_package.setAge(age);
					int bindtype = ITEM_INFO_LIST.bindtype;
					_package.setBindtype(bindtype);
					int sellable = ITEM_INFO_LIST.sellable;
					_package.setSellable(sellable);
					int exchangeable = ITEM_INFO_LIST.exchangeable;
					_package.setExchangeable(exchangeable);
					int buywood = ITEM_INFO_LIST.buywood;
					_package.setBuywood(buywood);
					int buysliver = ITEM_INFO_LIST.buysliver;
					_package.setBuysliver(buysliver);
					int buycoin = ITEM_INFO_LIST.buycoin;
					_package.setBuycoin(buycoin);
					int buycash = ITEM_INFO_LIST.buycash;
					_package.setBuycash(buycash);
					int salewood = ITEM_INFO_LIST.salewood;
					_package.setSalewood(salewood);
					int salesliver = ITEM_INFO_LIST.salesliver;
					_package.setSalesliver(salesliver);
					int salecoin = ITEM_INFO_LIST.salecoin;
					_package.setSalecoin(salecoin);
					int salecash = ITEM_INFO_LIST.salecash;
					_package.setSalecash(salecash);
					int durability = ITEM_INFO_LIST.durability;
					_package.setDurability(durability);
					int repairable = ITEM_INFO_LIST.repairable;
					_package.setRepairable(repairable);
					int hole1 = ITEM_INFO_LIST.hole1;
					_package.setHole1(hole1);
					int type1 = ITEM_INFO_LIST.type1;
					_package.setType1(type1);
					int hole2 = ITEM_INFO_LIST.hole2;
					_package.setHole2(hole2);
					int type2 = ITEM_INFO_LIST.type2;
					_package.setType2(type2);
					int hole3 = ITEM_INFO_LIST.hole3;
					_package.setHole3(hole3);
					int type3 = ITEM_INFO_LIST.type3;
					_package.setType3(type3);
					int falling = ITEM_INFO_LIST.falling;
					_package.setFalling(falling);
					int dropper = ITEM_INFO_LIST.dropper;
					_package.setDropper(dropper);
					int effecttype = ITEM_INFO_LIST.effecttype;
					_package.setEffecttype(effecttype);
					int effectodds = ITEM_INFO_LIST.effectodds;
					_package.setEffectodds(effectodds);
					int skillid1 = ITEM_INFO_LIST.skillid1;
					_package.setSkillid1(skillid1);
					int skillid2 = ITEM_INFO_LIST.skillid2;
					_package.setSkillid2(skillid2);
					int skillid3 = ITEM_INFO_LIST.skillid3;
					_package.setSkillid3(skillid3);
					//物品数量
					int stackNumber = ITEM_INFO_LIST.stackNumber;
					_package.setStackNumber(stackNumber);
					
					int useable = ITEM_INFO_LIST.useable;
					_package.setUseable(useable);
					int disappear = ITEM_INFO_LIST.disappear;
					_package.setDisappear(disappear);
					int show = ITEM_INFO_LIST.show;
					_package.setShow(show);
					String description = ITEM_INFO_LIST.description;
					_package.setDescription(description);
					int icon = ITEM_INFO_LIST.icon;
					_package.setIcon(icon);
					int imageid = ITEM_INFO_LIST.imageid1;
					// The first image/animation pair goes to the plain setters and the second pair
					// to the ...Two setters. Later, the backpack branch reads the second pair for
					// body part 3.
					_package.setImageid(imageid);
					int animationid = ITEM_INFO_LIST.animationid1;
					_package.setAnimationid(animationid);
					//第二套图像资源
					int imageid1 = ITEM_INFO_LIST.imageid2;
					_package.setImageidTwo(imageid1);
					int animationid1 = ITEM_INFO_LIST.animationid2;
					_package.setAnimationidTwo(animationid1);
					int lightid = ITEM_INFO_LIST.lightid;
					_package.setLightid(lightid);
					//修理费用
					int repaircash = ITEM_INFO_LIST.repaircash;
					int repaircoin = ITEM_INFO_LIST.repaircoin;
					int repairsilver = ITEM_INFO_LIST.repairsilver;
					int repairwood = ITEM_INFO_LIST.repairwood;
					_package.setRepaircash(repaircash);
					_package.setRepaircoin(repaircoin);
					_package.setRepairsilver(repairsilver);
					_package.setRepairwood(repairwood);
					
					//物品属性
					_package.setAtkspeed(ITEM_INFO_LIST.atkspeed);
					_package.setMovespeed(ITEM_INFO_LIST.movespeed);
					_package.setHit(ITEM_INFO_LIST.hit);
					
					// Each converted item goes into the goods collection, which the backpack
					// branch later searches through getEquipById.
					ResourceQueueManager.getInstance().addGoodSElement(_package);
				}
			}

			}else if(typeID == MessageDos.CSPT_ITEM_GET_ITEM_ID_INFO) {
				// Per-id info body: result byte, count, then records with the same layout as the
				// item list up to repaircash, without the three trailing speed and hit fields.
				// Requested by sendReplyPacket_item_get_item_id_info.
				byte retVal = 0;
				retVal = dis.readByte();

				List itemList = new ArrayList();
				int size = dis.readInt();
				for(int i=0; i<size; i++){
					UST_ITEMLIST_ITEM_GET_ITEM_ID_INFO GET_ITEM_ID_INFO = new UST_ITEMLIST_ITEM_GET_ITEM_ID_INFO();
					GET_ITEM_ID_INFO.itemid = dis.readInt();
					GET_ITEM_ID_INFO.itemname = dis.readUTF();
					GET_ITEM_ID_INFO.vocation = dis.readInt();
					GET_ITEM_ID_INFO.itemttype = dis.readInt();
					GET_ITEM_ID_INFO.heroname = dis.readUTF();
					GET_ITEM_ID_INFO.atk = dis.readInt();
					GET_ITEM_ID_INFO.def = dis.readInt();
					GET_ITEM_ID_INFO.hp = dis.readInt();
					GET_ITEM_ID_INFO.bodypart = dis.readInt();
					GET_ITEM_ID_INFO.trait = dis.readInt();
					GET_ITEM_ID_INFO.qualitylevel = dis.readInt();
					GET_ITEM_ID_INFO.needLevel = dis.readInt();
					GET_ITEM_ID_INFO.atktype = dis.readInt();
					GET_ITEM_ID_INFO.deftype = dis.readInt();
					GET_ITEM_ID_INFO.age = dis.readInt();
					GET_ITEM_ID_INFO.bindtype = dis.readInt();
					GET_ITEM_ID_INFO.sellable = dis.readInt();
					GET_ITEM_ID_INFO.exchangeable = dis.readInt();
					GET_ITEM_ID_INFO.buywood = dis.readInt();
					GET_ITEM_ID_INFO.buysliver = dis.readInt();
					GET_ITEM_ID_INFO.buycoin = dis.readInt();
					GET_ITEM_ID_INFO.buycash = dis.readInt();
					GET_ITEM_ID_INFO.salewood = dis.readInt();
					GET_ITEM_ID_INFO.salesliver = dis.readInt();
					GET_ITEM_ID_INFO.salecoin = dis.readInt();
					GET_ITEM_ID_INFO.salecash = dis.readInt();
					GET_ITEM_ID_INFO.durability = dis.readInt();
					GET_ITEM_ID_INFO.repairable = dis.readInt();
					GET_ITEM_ID_INFO.hole1 = dis.readInt();
					GET_ITEM_ID_INFO.type1 = dis.readInt();
					GET_ITEM_ID_INFO.hole2 = dis.readInt();
					GET_ITEM_ID_INFO.type2 = dis.readInt();
					GET_ITEM_ID_INFO.hole3 = dis.readInt();
					GET_ITEM_ID_INFO.type3 = dis.readInt();
					GET_ITEM_ID_INFO.falling = dis.readInt();
					GET_ITEM_ID_INFO.dropper = dis.readInt();
					GET_ITEM_ID_INFO.effecttype = dis.readInt();
					GET_ITEM_ID_INFO.effectodds = dis.readInt();
					GET_ITEM_ID_INFO.skillid1 = dis.readInt();
					GET_ITEM_ID_INFO.skillid2 = dis.readInt();
					GET_ITEM_ID_INFO.skillid3 = dis.readInt();
					GET_ITEM_ID_INFO.stackNumber = dis.readInt();
					GET_ITEM_ID_INFO.useable = dis.readInt();
					GET_ITEM_ID_INFO.disappear = dis.readInt();
					GET_ITEM_ID_INFO.show = dis.readInt();
					GET_ITEM_ID_INFO.description = dis.readUTF();
					GET_ITEM_ID_INFO.icon = dis.readInt();
					GET_ITEM_ID_INFO.imageid1 = dis.readInt();
					GET_ITEM_ID_INFO.animationid1 = dis.readInt();
					GET_ITEM_ID_INFO.imageid2 = dis.readInt();
					GET_ITEM_ID_INFO.animationid2 = dis.readInt();
					GET_ITEM_ID_INFO.lightid = dis.readInt();
					GET_ITEM_ID_INFO.repairwood = dis.readInt();
					GET_ITEM_ID_INFO.repairsilver = dis.readInt();
					GET_ITEM_ID_INFO.repaircoin = dis.readInt();
					GET_ITEM_ID_INFO.repaircash = dis.readInt();						
					itemList.add(GET_ITEM_ID_INFO);
				}
				// Records are converted only on result 0. Unlike the item-list branch, this path
				// does not set bodypartTrue, the repair costs, atkspeed, movespeed or hit.
				if(retVal == 0)
				{
					int roop = itemList.size();
					for (int i = 0; i < roop; i++) {

						UST_ITEMLIST_ITEM_GET_ITEM_ID_INFO ITEM_INFO_LIST = (UST_ITEMLIST_ITEM_GET_ITEM_ID_INFO) itemList.get(i);
						PackageObject _package = new PackageObject();
						
						int itemid = ITEM_INFO_LIST.itemid;
						_package.setItemid(itemid);	
						
						String itemname = ITEM_INFO_LIST.itemname;
						_package.setItemname(itemname);
						int vocation = ITEM_INFO_LIST.vocation;
						_package.setVocation(vocation);
						int itemttype = ITEM_INFO_LIST.itemttype;
						_package.setItemttype(itemttype);
						String heroname = ITEM_INFO_LIST.heroname;
						_package.setHeroname(heroname);				
						int atk = ITEM_INFO_LIST.atk;
						_package.setAtk(atk);
						int def = ITEM_INFO_LIST.def;
						_package.setDef(def);
						int hp = ITEM_INFO_LIST.hp;
						_package.setHp(hp);
						//bodypart
						int bodypart = ITEM_INFO_LIST.bodypart;
						_package.setBodypart( Common.getHeroBodyPart(bodypart));
						int trait = ITEM_INFO_LIST.trait;
						_package.setTrait(trait);
						int qualitylevel = ITEM_INFO_LIST.qualitylevel;
						_package.setQualitylevel(qualitylevel);
						int needLevel = ITEM_INFO_LIST.needLevel;
						_package.setNeedLevel(needLevel);
						int atktype = ITEM_INFO_LIST.atktype;
						_package.setAtktype(atktype);
						int deftype = ITEM_INFO_LIST.deftype;
						_package.setDeftype(deftype);
						int age = ITEM_INFO_LIST.age;
						_package.setAge(age);
						int bindtype = ITEM_INFO_LIST.bindtype;
						_package.setBindtype(bindtype);
						int sellable = ITEM_INFO_LIST.sellable;
						_package.setSellable(sellable);
						int exchangeable = ITEM_INFO_LIST.exchangeable;
						_package.setExchangeable(exchangeable);
						int buywood = ITEM_INFO_LIST.buywood;
						_package.setBuywood(buywood);
						int buysliver = ITEM_INFO_LIST.buysliver;
						_package.setBuysliver(buysliver);
						int buycoin = ITEM_INFO_LIST.buycoin;
						_package.setBuycoin(buycoin);
						int buycash = ITEM_INFO_LIST.buycash;
						_package.setBuycash(buycash);
						int salewood = ITEM_INFO_LIST.salewood;
						_package.setSalewood(salewood);
						int salesliver = ITEM_INFO_LIST.salesliver;
						_package.setSalesliver(salesliver);
						int salecoin = ITEM_INFO_LIST.salecoin;
						_package.setSalecoin(salecoin);
						int salecash = ITEM_INFO_LIST.salecash;
						_package.setSalecash(salecash);
						int durability = ITEM_INFO_LIST.durability;
						_package.setDurability(durability);
						int repairable = ITEM_INFO_LIST.repairable;
						_package.setRepairable(repairable);
						int hole1 = ITEM_INFO_LIST.hole1;
						_package.setHole1(hole1);
						int type1 = ITEM_INFO_LIST.type1;
						_package.setType1(type1);
						int hole2 = ITEM_INFO_LIST.hole2;
						_package.setHole2(hole2);
						int type2 = ITEM_INFO_LIST.type2;
						_package.setType2(type2);
						int hole3 = ITEM_INFO_LIST.hole3;
						_package.setHole3(hole3);
						int type3 = ITEM_INFO_LIST.type3;
						_package.setType3(type3);
						int falling = ITEM_INFO_LIST.falling;
						_package.setFalling(falling);
						int dropper = ITEM_INFO_LIST.dropper;
						_package.setDropper(dropper);
						int effecttype = ITEM_INFO_LIST.effecttype;
						_package.setEffecttype(effecttype);
						int effectodds = ITEM_INFO_LIST.effectodds;
						_package.setEffectodds(effectodds);
						int skillid1 = ITEM_INFO_LIST.skillid1;
						_package.setSkillid1(skillid1);
						int skillid2 = ITEM_INFO_LIST.skillid2;
						_package.setSkillid2(skillid2);
						int skillid3 = ITEM_INFO_LIST.skillid3;
						_package.setSkillid3(skillid3);
						//物品数量
						int stackNumber = ITEM_INFO_LIST.stackNumber;
						_package.setStackNumber(stackNumber);
						
						int useable = ITEM_INFO_LIST.useable;
						_package.setUseable(useable);
						int disappear = ITEM_INFO_LIST.disappear;
						_package.setDisappear(disappear);
						
						// show 值取自已解析的数据
						int show = ITEM_INFO_LIST.show;
						_package.setShow(show);
						
						String description = ITEM_INFO_LIST.description;
						_package.setDescription(description);
						int icon = ITEM_INFO_LIST.icon;
						_package.setIcon(icon);
						int imageid = ITEM_INFO_LIST.imageid1;
						_package.setImageid(imageid);
						int animationid = ITEM_INFO_LIST.animationid1;
						_package.setAnimationid(animationid);
						int imageid1 = ITEM_INFO_LIST.imageid2;
						_package.setImageidTwo(imageid1);
						int animationid1 = ITEM_INFO_LIST.animationid2;
						_package.setAnimationidTwo(animationid1);
						int lightid = ITEM_INFO_LIST.lightid;
						_package.setLightid(lightid);				
						// Queued into the same goods collection as the item-list branch.
						ResourceQueueManager.getInstance().addGoodSElement(_package);
					}
				}
			}else if(typeID == MessageDos.CSPT_ITEM_GET_BACKPACK_ITEM_LIST) {
			// Backpack body: result byte, hero id, count, then five ints per record (equipment id,
			// item type, body part, equipped flag, time value).
			byte retVal = 0;
			retVal = dis.readByte();
			
			// 我的英雄ID
			int heroId = 0;
			// This one hero id is used both for the hero lookup and for any expiry notice sent for
			// this list.
			heroId = dis.readInt();
			
			List itemHeroBackPackList = new ArrayList();
			int size = dis.readInt();
			
			for(int i=0; i<size; i++){
				UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST GET_BACKPACK_ITEM_LIST = new UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST();
				GET_BACKPACK_ITEM_LIST.equipmentID = dis.readInt();
				GET_BACKPACK_ITEM_LIST.itemttype = dis.readInt();
				GET_BACKPACK_ITEM_LIST.bodypart = dis.readInt();
				GET_BACKPACK_ITEM_LIST.isEquip = dis.readInt();
				GET_BACKPACK_ITEM_LIST.startTime = dis.readInt();
				itemHeroBackPackList.add(GET_BACKPACK_ITEM_LIST);
			}
			
			
			if(retVal == 0)//拉取背包物品成功
			{
				int roop = itemHeroBackPackList.size();
				for(int i=0;i<roop;i++)
				{
					PackageObject _package = new PackageObject();
					
					// The record is fetched from the list once per field; all five values come
					// from the same element i.
					int _id = ((UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST)itemHeroBackPackList.get(i)).equipmentID;
					int _type = ((UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST)itemHeroBackPackList.get(i)).itemttype;
					int _part = ((UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST)itemHeroBackPackList.get(i)).bodypart;
					int _isEquip = ((UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST)itemHeroBackPackList.get(i)).isEquip;
					int _leftTime = ((UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST)itemHeroBackPackList.get(i)).startTime;
					_package.setItemid(_id);
					_package.setItemttype(_type);
					// Only the mapped body part is stored for backpack items, not the raw value.
					_package.setBodypart(Common.getHeroBodyPart(_part));
					_package.setIsEuuip(_isEquip);
					
					// The hero is looked up again for every record, in Param's hsRoleHero map
					// keyed by the boxed hero id.
					Hero _hero = (Hero)Param.getInstance().hsRoleHero.get(new Integer(heroId));

					if(_hero != null)
					{
						// Finds the goods template by the record's item type value, not by its
						// equipment id. This only matches if the goods collection was filled
						// earlier by one of the info branches.
						PackageObject _poObject = ResourceQueueManager.getInstance().getEquipById(_type);
						// Visuals are added only when a template was found and the record is
						// marked equipped (1). Any other flag value adds nothing.
						if(_poObject != null && _isEquip == 1)//已穿戴的装备
						{
							_hero.addHeroRes( _poObject.getBodypart(), _poObject.getImageid(), _poObject.getAnimationid());
							// For body part 3 a second resource, made of the template's second
							// image/animation pair, is added after the first, so that part carries
							// two entries.
							if(_poObject.getBodypart() == 3)
							{
								_hero.addHeroRes(_poObject.getBodypart(), _poObject.getImageidTwo(), _poObject.getAnimationidTwo());
							}
						}
						// Runs for every record once the hero is found, equipped or not.
						_hero.setAction((byte)0, (byte)0);
					}
					
					// Called once per record, so a list of n items calls addHero n times with the
					// same hero.
					ResourceQueueManager.getInstance().addHero(_hero);
					
					//剩余时间
					_package.setNeedTime(_leftTime);
					
					// An expiry notice is sent only for an equipped item whose time value is zero
					// or below. Example: flag 1 with time 0 sends a notice; flag 0 with time -5
					// does not. The server's reply, handled in the time-is-up branch, then
					// triggers an unequip request.
					if(_package.getIsEuuip()==1 && _leftTime<=0)
					{
						int itemId=_package.getItemid();
						//物品到期,通知服务器
						sendReplyPacket_item_time_is_up(heroId, itemId, (byte) 0);
					}
					
					// Indexes start at 100 in list order, so the first record gets 100 and the
					// third gets 102.
					_package.setIndex(i+100);
					// Added only after all setters and any expiry notice have run.
					ResourceQueueManager.getInstance().addPackageElement(_package);
				}
			}

		}else if(typeID == MessageDos.CSPT_ITEM_GET_BACKPACK_ISEQUIP_ITEM_LIST) {
			// The result byte is read and discarded so that the count that follows is read from
			// the right position.
			dis.readByte();
			
			List itemHeroBackPackEquipList = new ArrayList();
			int size = dis.readInt();
			// Records use the same five-int layout as the backpack list and are consumed from the
			// stream here.
			for(int i=0; i<size; i++){
				UST_ITEMHEROBACKPACKEQUIPLIST_ITEM_GET_BACKPACK_ISEQUIP_ITEM_LIST GET_BACKPACK_ISEQUIP_ITEM_LIST = new UST_ITEMHEROBACKPACKEQUIPLIST_ITEM_GET_BACKPACK_ISEQUIP_ITEM_LIST();
				GET_BACKPACK_ISEQUIP_ITEM_LIST.equipmentID = dis.readInt();
				GET_BACKPACK_ISEQUIP_ITEM_LIST.itemttype = dis.readInt();
				GET_BACKPACK_ISEQUIP_ITEM_LIST.bodypart = dis.readInt();
				GET_BACKPACK_ISEQUIP_ITEM_LIST.isEquip = dis.readInt();
				GET_BACKPACK_ISEQUIP_ITEM_LIST.startTime = dis.readInt();
				 
				itemHeroBackPackEquipList.add(GET_BACKPACK_ISEQUIP_ITEM_LIST);
			}
			
		}else if(typeID == MessageDos.CSPT_ITEM_EQUIP_ITEM) {
			// Equip reply: the first int is skipped, the second is taken as the hero id, and a
			// result byte follows.
			dis.readInt();
			int heroId = dis.readInt();
			byte retVal = dis.readByte();//根据返回值来操作

			if(retVal == 0)//操作成功
			{
				Hero _hero = (Hero)Param.getInstance().hsRoleHero.get(new Integer(heroId));
				// On success a fresh backpack list is requested using the hero's rolePro use id,
				// and the reply comes back through the backpack branch above.
				sendReplyPacket_item_get_backpack_item_list(_hero.rolePro.getUseID(), (byte) 0);
			}

		}else if(typeID == MessageDos.CSPT_ITEM_DISBOARD_ITEM) {
			
			// Both ints are skipped; the hero comes from the heroID field instead of the message.
			dis.readInt();
			dis.readInt();
			//根据返回值来操作 
			if(dis.readByte() == 0)//操作成功
			{
				Hero _hero = (Hero)Param.getInstance().hsRoleHero.get(new Integer(heroID));
				sendReplyPacket_item_get_backpack_item_list(_hero.rolePro.getUseID(), (byte) 0);
			}
			
		}else if(typeID == MessageDos.CSPT_ITEM_INSERT_ITEM) {
			
			// Gem-insert reply: two ints and the result byte are consumed, and nothing else
			// happens.
			dis.readInt();
			dis.readInt();
			dis.readByte();
		}else if(typeID == MessageDos.CSPT_ITEM_TIME_IS_UP) {
			
			// Time-is-up reply: the first int is read as the equipment id and the second as the
			// hero id.
			int equipmentId = dis.readInt();
			int heroId = dis.readInt();
			
			//根据返回值来操作 
			if(dis.readByte() == 0)//操作成功
			{
				// On success an unequip request goes out for the expired item. That reply in turn
				// triggers a backpack refresh, which completes the chain started by the expiry
				// check in the backpack branch.
				sendReplyPacket_item_disboard_item(heroId, equipmentId, (byte) 0);
			}
		}else if(typeID == MessageDos.CSPT_ITEM_SELL_ITEM) {
			dis.readInt();
			// Sell reply: the first int is skipped, and on success the backpack is refreshed
			// directly with the hero id from the message.
			int heroId = dis.readInt();
			//根据返回值来操作 
			if(dis.readByte() == 0)//操作成功
			{
				sendReplyPacket_item_get_backpack_item_list(heroId, (byte) 0);
			}
		}else if(typeID == MessageDos.CSPT_ITEM_REPAIR_ITEM) {
			dis.readInt();
			// Repair reply uses the same layout and follow-up as the sell reply.
			int heroId = dis.readInt();
			//根据返回值来操作 
			if(dis.readByte() == 0)//操作成功
			{
				sendReplyPacket_item_get_backpack_item_list(heroId, (byte) 0);
			}
		}
		} catch (Exception e) {
			// Failures are only logged; readStream returns normally, so callers cannot tell a
			// failed parse from a handled message.
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}       
	}


	/**
	 * @description: 拉取物品大类数据
	 * @return: int
	 */
	public int sendReplyPacket_item_item_info_list(byte noUse) {
		try {
			// No body is written, so the returned stream is not needed here.
			NetManager.getDOS(MessageDos.message_item, MessageDos.CSPT_ITEM_ITEM_INFO_LIST);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 拉取物品数字数据
	 * @return: int
	 */
	public int sendReplyPacket_item_get_item_id_info(int itemTypeId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_item,
					MessageDos.CSPT_ITEM_GET_ITEM_ID_INFO);
			dos.writeInt(itemTypeId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 拉取物品列表
	 * @return: int
	 */
	public int sendReplyPacket_item_get_backpack_item_list(int heroId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_GET_BACKPACK_ITEM_LIST);
			dos.writeInt(heroId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 拉取已经穿好了的物品数字
	 * @return: int
	 */
	public int sendReplyPacket_item_get_backpack_isequip_item_list(int heroId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_GET_BACKPACK_ISEQUIP_ITEM_LIST);
			dos.writeInt(heroId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 穿任何装备
	 * @return: int
	 */
	public int sendReplyPacket_item_equip_item(int heroId, int equipmentId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_EQUIP_ITEM);
			dos.writeInt(heroId);
			dos.writeInt(equipmentId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 脱任何装备
	 * @return: int
	 */
	public int sendReplyPacket_item_disboard_item(int heroId, int equipmentId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_DISBOARD_ITEM);
			dos.writeInt(heroId);
			dos.writeInt(equipmentId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 给装备加宝石
	 * @return: int
	 */
	public int sendReplyPacket_item_insert_item(int heroId, int equipmentId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_INSERT_ITEM);
			dos.writeInt(heroId);
			dos.writeInt(equipmentId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 物品到期
	 * @return: int
	 */
	public int sendReplyPacket_item_time_is_up(int heroId, int equipmentId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_TIME_IS_UP);
			dos.writeInt(heroId);
			dos.writeInt(equipmentId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 卖一个东西
	 * @return: int
	 */
	public int sendReplyPacket_item_sell_item(int heroId, int equipmentId, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_SELL_ITEM);
			dos.writeInt(heroId);
			dos.writeInt(equipmentId);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * @description: 维修一个装备
	 * @return: int
	 */
	public int sendReplyPacket_item_repair_item(int heroId, int equipmentId, int paytype, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_item,
					MessageDos.CSPT_ITEM_REPAIR_ITEM);
			dos.writeInt(heroId);
			dos.writeInt(equipmentId);
			dos.writeInt(paytype);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		} 
		return 0;
	}

	/**
	 * Holder for one item-list record. Fields are filled by name in readStream, so their order
	 * here does not set the wire order, for example atkspeed is read before movespeed.
	 */
	public static class UST_ITEMLIST_ITEM_ITEM_INFO_LIST {
	    public int itemid;
	    public String itemname;
	    public int vocation;
	    public int itemttype;
	    public String heroname;
	    public int atk;
	    public int def;
	    public int hp;
	    public int bodypart;
	    public int trait;
	    public int qualitylevel;
	    public int needLevel;
	    public int atktype;
	    public int deftype;
	    public int age;
	    public int bindtype;
	    public int sellable;
	    public int exchangeable;
	    public int buywood;
	    public int buysliver;
	    public int buycoin;
	    public int buycash;
	    public int salewood;
	    public int salesliver;
	    public int salecoin;
	    public int salecash;
	    public int durability;
	    public int repairable;
	    public int hole1;
	    public int type1;
	    public int hole2;
	    public int type2;
	    public int hole3;
	    public int type3;
	    public int falling;
	    public int dropper;
	    public int effecttype;
	    public int effectodds;
	    public int skillid1;
	    public int skillid2;
	    public int skillid3;
	    public int stackNumber;
	    public int useable;
	    public int disappear;
	    public int show;
	    public String description;
	    public int icon;
	    public int imageid1;
	    public int animationid1;
	    public int imageid2;
	    public int animationid2;
	    public int lightid;
	    public int repairwood;
	    public int repairsilver;
	    public int repaircoin;
	    public int repaircash;
		
	    public int movespeed;//走动速度
	    public int atkspeed;//攻击速度
	    public int hit;//命中率
	}

	/**
	 * Holder for one per-id info record: the same fields as the item-list holder, without the
	 * speed and hit fields.
	 */
	public static class UST_ITEMLIST_ITEM_GET_ITEM_ID_INFO {
	    public int itemid;
	    public String itemname;
	    public int vocation;
	    public int itemttype;
	    public String heroname;
	    public int atk;
	    public int def;
	    public int hp;
	    public int bodypart;
	    public int trait;
	    public int qualitylevel;
	    public int needLevel;
	    public int atktype;
	    public int deftype;
	    public int age;
	    public int bindtype;
	    public int sellable;
	    public int exchangeable;
	    public int buywood;
	    public int buysliver;
	    public int buycoin;
	    public int buycash;
	    public int salewood;
	    public int salesliver;
	    public int salecoin;
	    public int salecash;
	    public int durability;
	    public int repairable;
	    public int hole1;
	    public int type1;
	    public int hole2;
	    public int type2;
	    public int hole3;
	    public int type3;
	    public int falling;
	    public int dropper;
	    public int effecttype;
	    public int effectodds;
	    public int skillid1;
	    public int skillid2;
	    public int skillid3;
	    public int stackNumber;
	    public int useable;
	    public int disappear;
	    public int show;
	    public String description;
	    public int icon;
	    public int imageid1;
	    public int animationid1;
	    public int imageid2;
	    public int animationid2;
	    public int lightid;
	    public int repairwood;
	    public int repairsilver;
	    public int repaircoin;
	    public int repaircash;
	}

	/**
	 * One backpack record. startTime is copied into the item's needTime and tested against zero
	 * for expiry.
	 */
	public static class UST_ITEMHEROBACKPACKLIST_ITEM_GET_BACKPACK_ITEM_LIST {
	    public int equipmentID;
	    public int itemttype;
	    public int bodypart;
	    public int isEquip;
	    public int startTime;
	}

	/**
	 * Same five-int layout as the backpack record, filled by the equipped-list branch.
	 */
	public static class UST_ITEMHEROBACKPACKEQUIPLIST_ITEM_GET_BACKPACK_ISEQUIP_ITEM_LIST {
	    public int equipmentID;
	    public int itemttype;
	    public int bodypart;
	    public int isEquip;
	    public int startTime;
	}

}

/*
 * Handles the mall message group: readStream decodes server replies, and the two send methods
 * build and queue list and purchase requests through NetManager. A goods-list reply is read in
 * full into holder records first. Each record is then copied into a PackageObject and filed by
 * goods type in ResourceQueueManager.
 */
package com.uc.game.net;

import com.uc.constant.ResourceQueueManager;
import com.uc.game.object.PackageObject;
import com.uc.game.tool.Common;
import com.uc.game.tool.DebugLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NetMall implements MessageInterface {
	/**
	 * Created lazily on the first getInstance call, and later calls return the same object.
	 */
	private static NetMall netMall;
	public static NetMall getInstance() {
		if (netMall == null) {
			netMall = new NetMall();
		}
		return netMall;
	}
	public void readStream(DataInputStream dis) {
		try {

			// The first byte picks the reply kind, and only two kinds are handled; any other value
			// is logged and nothing more is read.
			byte typeID = dis.readByte();
			DebugLog.INFO.println(
					"NetMall Message ID = " + typeID);
			if (typeID == MessageDos.CSPT_MALL_MALL_LIST) {
				List<UST_MALLLIST_MALL_MALL_LIST> mallList = new ArrayList<UST_MALLLIST_MALL_MALL_LIST>();
				// An int count comes first, then each record's fields in exactly this order, and a
				// shift in order or type would misread every later field.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_MALLLIST_MALL_MALL_LIST MALL_LIST = new UST_MALLLIST_MALL_MALL_LIST();
					MALL_LIST.goodsIndex = dis.readInt();
					MALL_LIST.goodsName = dis.readUTF();
					MALL_LIST.goodstype = dis.readInt();
					MALL_LIST.goodstypeName = dis.readUTF();
					MALL_LIST.attack = dis.readInt();
					MALL_LIST.def = dis.readInt();
					MALL_LIST.hp = dis.readInt();
					MALL_LIST.level = dis.readInt();
					MALL_LIST.cash = dis.readInt();
					MALL_LIST.coin = dis.readInt();
					MALL_LIST.desc = dis.readUTF();
					MALL_LIST.discount = dis.readInt();
					MALL_LIST.icon = dis.readInt();

					mallList.add(MALL_LIST);
				}
				// Decoding ends before anything is registered, so a stream that fails partway
				// through the list drops into the catch and adds none of that message's goods.
				size = mallList.size();
				for (int i = 0; i < size; i++) {
					UST_MALLLIST_MALL_MALL_LIST MALL_LIST = mallList.get(i);
					PackageObject po = new PackageObject();
					po.setIndex(MALL_LIST.goodsIndex);
					po.setItemname(MALL_LIST.goodsName);
					po.setItemttype(MALL_LIST.goodstype);
					po.setAtk(MALL_LIST.attack);
					po.setDef(MALL_LIST.def);
					po.setHp(MALL_LIST.hp);
					po.setNeedLevel(MALL_LIST.level);
					po.setBuycash(MALL_LIST.cash);
					po.setBuycoin(MALL_LIST.coin);
					po.setDescription(MALL_LIST.desc);
					po.setIcon(MALL_LIST.icon);
					// Goods of type 3 always get this fixed icon, replacing the one sent by the
					// server.
					if(MALL_LIST.goodstype == 3){
						po.setIcon(176);
					}
					po.setDiscount(MALL_LIST.discount);
					po.setTypeName(MALL_LIST.goodstypeName);
					// Type 1 goes to the equip map, type 2 to the skill map with a
					// skill-information lookup for its index, and type 3 to the coin map; any
					// other type is built but never stored.
					if (MALL_LIST.goodstype == 1) {
						ResourceQueueManager.getInstance().addMallEquipMap(po);
					} else if (MALL_LIST.goodstype == 2) {
						ResourceQueueManager.getInstance().addMallSkillMap(po);
						Common.getNewHeroSkillInformation(MALL_LIST.goodsIndex);
					} else if (MALL_LIST.goodstype == 3) {
						ResourceQueueManager.getInstance().addMallCoinMap(po);
					}
				}
			}else if(typeID == MessageDos.CSPT_MALL_BUYMALLGOODS){
				// The purchase reply carries one byte, which is read and dropped.
				dis.readByte();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class UST_MALLLIST_MALL_MALL_LIST {
		public int icon;
		public int goodsIndex;
		public int discount;
		public int coin;
		public int cash;
		public int level;
		public int hp;
		public int def;
		public int attack;
		public int goodstype;
		public String desc;
		public String goodstypeName;
		public String goodsName;
	}

	/**
	 * Only the header from getDOS goes out here, with no body fields written before the packet is
	 * queued.
	 */
	public int sendReplyPacket_mall_mall_list(byte noUse) {
		try {
			NetManager.getDOS(
					MessageDos.message_mall, MessageDos.CSPT_MALL_MALL_LIST);

			NetManager.getInstance().addPacket();

		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);

		}
		return 0;
	}

	public int sendReplyPacket_mall_buymallgoods(int goodsIndex, int buyType,
			byte noUse) {
		try {
			// getDOS gives the stream for a new packet of this group and id. The two ints must be
			// written before addPacket so that they go out with it.
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_mall,
					MessageDos.CSPT_MALL_BUYMALLGOODS);
			dos.writeInt(goodsIndex);
			dos.writeInt(buyType);

			NetManager.getInstance().addPacket();

		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);

		}
		return 0;
	}

}

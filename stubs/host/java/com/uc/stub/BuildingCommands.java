// Stand-in for the game's server (part of GameServer and BinaryChannel): the windows of the buildings, answered from
// World.city, World.works (Works), World.fights and World.heroMall (replaces the server's building logic).
// Text commands "b <bldId>_<op>..." and their answer keys (b2s; row = '_'-joined, rows = ';'-joined rows):
//   b <id>_L          the building's window data, by its type:
//                     silver mine / lumber mill -> BP row bldId_icon_icon_amount1_time1_.._amount4_time4 (0_0 locked)
//                     barracks -> BG 3 rows: bldId_icon_name_level_describe; two soldier types
//                                 name_level_icon_describe_ppl_wood_silver_cash_coin_hp_atk_def_range_time_max
//                     pavilion -> BR research strings (';'-joined): level_needLevel_icon_describe_caption_text_time_
//                                 wood_silver_0_0_locked_pavilionLevel
//                     prison   -> BW rows uid_name_icon_level_marchSeconds, BE rows (no enemies)
//                     cage     -> BS icon,wood_icon,silver (what the slave gives)
//                     main building -> CH heroes, CS soldiers (name_icon_number_level_describe_hp_atk_def_range),
//                                 CC slaves (icon_name_icon_count)
//   b <id>_A_<slot>   produce round slot (locked or busy -> ER) -> HI, and pushed (3,5) building_produce: the timer
//   b <id>_G_<i>_<n>  recruit n soldiers of the barracks' type i: population or level short -> ER, wood or silver
//                     short -> BM (the client offers the mall); done -> ST, BG, HI (soldiers added, population used)
//   b <id>_R_<i>      research i (locked or resources short -> ER) -> ST, BR, HI
//   b <id>_B_<uid>    the prison attacks player uid -> HI (the fight is FightCommands' part)
//   b <id>_P_<0|1>    the cage's slave produces wood (0) or silver (1) -> HI, pushed (3,5) with status 10
// Binary: (3,11) building_raffle: b type -> b 0, i k, k x (i icon, i amount, i animation), b prize index;
//   (3,12) building_fulfill_award: b index -> b 0 and (3,13) with the prize added (b 1 for another index);
//   building_mainbuilding_page (3,MAINBUILDING_PAGE): b -> i k, k x (i index, s name, s image);
//   (2,2) soldier_all_soldiers_list -> b 0, i k, k x (b type, i number).
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class BuildingCommands {

	final BinaryChannel binary;
	final World w;

	BuildingCommands(BinaryChannel binary) {
		this.binary = binary;
		this.w = binary.server.world;
	}

	public static void register(BinaryChannel binary) {
		final BuildingCommands c = new BuildingCommands(binary);
		binary.server.textCommands.put("b", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				synchronized (c.w) {
					c.command(s, args.split("_"));
				}
			}
		});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_building, MessageDos.CSPT_BUILDING_RAFFLE),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.raffle(in.readByte(), a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_building, MessageDos.CSPT_BUILDING_FULFILL_AWARD),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.award(in.readByte(), a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_building, MessageDos.CSPT_BUILDING_MAINBUILDING_PAGE),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						in.readByte();
						GameServer.log("<- (3," + MessageDos.CSPT_BUILDING_MAINBUILDING_PAGE + ") building_mainbuilding_page");
						DataOutputStream d = a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_MAINBUILDING_PAGE,
								"building_mainbuilding_page 2 pages: 军队 奴隶");
						d.writeInt(2);
						d.writeInt(0);
						d.writeUTF("军队"); // army
						d.writeUTF("174");
						d.writeInt(1);
						d.writeUTF("奴隶"); // slaves
						d.writeUTF("172");
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_soldier, MessageDos.CSPT_SOLDIER_ALL_SOLDIERS_LIST),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.allSoldiers(a);
					}
				});
	}

	void command(GameServer.TextSession s, String[] a) throws IOException {
		City.Bld b = a.length < 2 ? null : w.city.get(Integer.parseInt(a[0]));
		if (b == null) {
			s.send("ER 没有这个建筑"); // no such building
			return;
		}
		String op = a[1];
		if (op.equals("L")) {
			list(s, b);
		} else if (op.equals("A") && a.length > 2) {
			produce(s, b, Integer.parseInt(a[2]));
		} else if (op.equals("G") && a.length > 3) {
			recruit(s, b, Integer.parseInt(a[2]), Integer.parseInt(a[3]));
		} else if (op.equals("R") && a.length > 2) {
			research(s, b, Integer.parseInt(a[2]));
		} else if (op.equals("B") && a.length > 2) {
			attack(s, b, Integer.parseInt(a[2]));
		} else if (op.equals("P") && a.length > 2) {
			slave(s, b, Integer.parseInt(a[2]));
		} else {
			s.send("ER 未知指令"); // unknown command
		}
	}

	void list(GameServer.TextSession s, City.Bld b) throws IOException {
		switch (b.type) {
		case Works.SILVER:
		case Works.WOOD:
			StringBuilder r = new StringBuilder(GameServer.row(b.id, b.type == Works.SILVER ? 169 : 144, 15));
			for (int[] round : rounds(b)) {
				r.append('_').append(round[0]).append('_').append(round[1]);
			}
			s.send("BP " + r);
			break;
		case Works.BARRACKS:
			s.send("BG " + barracks(b));
			break;
		case Works.LIBRARY:
			s.send("BR " + research(b));
			break;
		case Works.PRISON:
			StringBuilder t = new StringBuilder();
			for (Works.Target p : w.works.targets) {
				t.append(t.length() == 0 ? "" : ";").append(GameServer.row(p.uid, p.name, p.icon, p.level, p.time));
			}
			s.send("BW " + t);
			s.send("BE ");
			break;
		case Works.CAGE:
			s.send("BS 144," + w.works.slaveWood + "_169," + w.works.slaveSilver);
			break;
		case Works.MAIN:
			StringBuilder h = new StringBuilder();
			for (HeroMall.Hero o : w.heroMall.heroes) {
				h.append(h.length() == 0 ? "" : ";").append(GameServer.row(o.name, o.id, 1, o.level, o.rank, o.hp, o.atk, o.def, 1));
			}
			s.send("CH " + h);
			StringBuilder so = new StringBuilder();
			for (Fights.SoldierType o : w.fights.types) {
				Integer n = w.fights.soldiers.get(o.type);
				so.append(so.length() == 0 ? "" : ";").append(n == null ? GameServer.row(o.name, o.icon)
						: GameServer.row(o.name, o.icon, n, 1, o.name, o.hp, o.atk, o.def, o.range));
			}
			s.send("CS " + so);
			s.send("CC " + GameServer.row(2, w.works.slave, 301, 5));
			break;
		default:
			s.send("ER 这个建筑没有窗口"); // this building has no window
		}
	}

	private int[][] rounds(City.Bld b) {
		return b.type == Works.SILVER ? w.works.silverRounds : w.works.woodRounds;
	}

	private String barracks(City.Bld b) {
		Works k = w.works;
		StringBuilder r = new StringBuilder(GameServer.row(b.id, 8, b.name, b.level, "招募士兵"));
		for (int i = 0; i < 2; i++) {
			Fights.SoldierType t = w.fights.type(k.barracksTypes[i]);
			r.append(';').append(GameServer.row(t.name, 1, t.icon, t.name, k.soldierPpl[i], k.soldierWood[i],
					k.soldierSilver[i], 0, 0, t.hp, t.atk, t.def, t.range, k.soldierTime[i], k.soldierMax[i]));
		}
		return r.toString();
	}

	private String research(City.Bld b) {
		StringBuilder r = new StringBuilder();
		for (Works.Research o : w.works.research) {
			r.append(r.length() == 0 ? "" : ";").append(GameServer.row(o.level, o.needLevel, o.icon, o.name, "时间",
					o.time / 60 + "分钟", o.time, o.wood, o.silver, 0, 0, b.level < o.needLevel ? 1 : 0, b.level));
		}
		return r.toString();
	}

	/** the building's timer (3,5) on the binary channel */
	private void pushProduce(City.Bld b) throws IOException {
		BinaryChannel.Answer a = new BinaryChannel.Answer();
		DataOutputStream d = a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_PRODUCE, "building_produce ret=0 id="
				+ b.id + " time=" + b.remaining() + " status=" + b.state);
		d.writeByte(0);
		d.writeInt(b.id);
		d.writeInt(b.remaining());
		d.writeInt(b.state);
		binary.push(a);
	}

	void produce(GameServer.TextSession s, City.Bld b, int slot) throws IOException {
		if (b.type != Works.SILVER && b.type != Works.WOOD || slot < 0 || slot > 3) {
			s.send("ER 这个建筑不能生产"); // cannot produce
			return;
		}
		int[] round = rounds(b)[slot];
		if (round[0] == 0 && round[1] == 0) {
			s.send("ER 这一档还没有开放"); // this round is locked
			return;
		}
		if (b.state != 0) {
			s.send("ER 建筑正忙"); // busy
			return;
		}
		b.state = 2;
		b.harvestId = b.type == Works.SILVER ? 1 : 0;
		b.produce = round[0];
		b.produceTime = round[1];
		b.end = System.currentTimeMillis() + round[1] * 1000L;
		s.send("HI 开始生产" + (b.harvestId == 0 ? "木材" : "白银") + round[0]); // production started
		pushProduce(b);
	}

	void recruit(GameServer.TextSession s, City.Bld b, int i, int n) throws IOException {
		Works k = w.works;
		if (b.type != Works.BARRACKS || i < 0 || i > 1 || n <= 0) {
			s.send("ER 这个建筑不能招募"); // cannot recruit
			return;
		}
		if (n > k.soldierMax[i]) {
			s.send("ER 建筑级别不够"); // building level too low
			return;
		}
		if (w.curppl + n * k.soldierPpl[i] > w.ppl) {
			s.send("ER 人口不足"); // population too small
			return;
		}
		if (w.wood < n * k.soldierWood[i] || w.silver < n * k.soldierSilver[i]) {
			s.send("BM 启禀主公，资源不足，是否前往商城？"); // resources short: go to the mall?
			return;
		}
		w.wood -= n * k.soldierWood[i];
		w.silver -= n * k.soldierSilver[i];
		w.curppl += n * k.soldierPpl[i];
		int type = k.barracksTypes[i];
		Integer had = w.fights.soldiers.get(type);
		w.fights.soldiers.put(type, (had == null ? 0 : had) + n);
		s.send("ST " + binary.server.status());
		s.send("BG " + barracks(b));
		s.send("HI 招募了" + n + "个" + w.fights.type(type).name); // recruited
	}

	void research(GameServer.TextSession s, City.Bld b, int i) throws IOException {
		if (b.type != Works.LIBRARY || i < 0 || i >= w.works.research.size()) {
			s.send("ER 没有这项研究"); // no such research
			return;
		}
		Works.Research o = w.works.research.get(i);
		if (b.level < o.needLevel) {
			s.send("ER 建筑级别不够"); // building level too low
			return;
		}
		if (w.wood < o.wood || w.silver < o.silver) {
			s.send("ER 资源不足"); // not enough resources
			return;
		}
		w.wood -= o.wood;
		w.silver -= o.silver;
		o.level++;
		s.send("ST " + binary.server.status());
		s.send("BR " + research(b));
		s.send("HI " + o.name + "升到" + o.level + "级"); // research done
	}

	void attack(GameServer.TextSession s, City.Bld b, int uid) throws IOException {
		for (Works.Target p : w.works.targets) {
			if (b.type == Works.PRISON && p.uid == uid) {
				s.send("HI 出兵攻打" + p.name); // troops sent
				return;
			}
		}
		s.send("ER 没有这个玩家"); // no such player
	}

	void slave(GameServer.TextSession s, City.Bld b, int what) throws IOException {
		if (b.type != Works.CAGE || b.state != 9 || what < 0 || what > 1) {
			s.send("ER 奴隶正忙"); // the slave is busy
			return;
		}
		b.state = 10;
		b.harvestId = what;
		b.produce = what == 0 ? w.works.slaveWood : w.works.slaveSilver;
		b.produceTime = w.works.slaveTime;
		b.end = System.currentTimeMillis() + w.works.slaveTime * 1000L;
		s.send("HI " + w.works.slave + "去生产" + (what == 0 ? "木材" : "白银") + b.produce); // the slave works
		pushProduce(b);
	}

	void raffle(byte type, BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			Works k = w.works;
			k.award = k.nextAward;
			k.nextAward = (k.nextAward + 1) % k.prizes.length;
			GameServer.log("<- (3," + MessageDos.CSPT_BUILDING_RAFFLE + ") building_raffle type=" + type);
			DataOutputStream d = a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_RAFFLE, "building_raffle "
					+ k.prizes.length + " prizes, prize " + k.award);
			d.writeByte(0);
			d.writeInt(k.prizes.length);
			for (int[] p : k.prizes) {
				d.writeInt(p[0]);
				d.writeInt(p[1]);
				d.writeInt(0);
			}
			d.writeByte(k.award);
		}
	}

	void award(byte index, BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			Works k = w.works;
			GameServer.log("<- (3," + MessageDos.CSPT_BUILDING_FULFILL_AWARD + ") building_fulfill_award index=" + index);
			boolean ok = k.award >= 0 && index == k.award;
			String got = "";
			if (ok) {
				int[] p = k.prizes[index];
				if (p[2] == 0) {
					w.wood += p[1];
				} else if (p[2] == 1) {
					w.silver += p[1];
				} else {
					w.cash += p[1];
				}
				got = " " + new String[] { "wood", "silver", "cash" }[p[2]] + " +" + p[1];
				k.award = -1;
			}
			a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_FULFILL_AWARD, "building_fulfill_award ret="
					+ (ok ? 0 : 1) + got).writeByte(ok ? 0 : 1);
			if (ok) {
				new CityCommands(binary.server).mainInfo(a);
			}
		}
	}

	void allSoldiers(BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			GameServer.log("<- (2," + MessageDos.CSPT_SOLDIER_ALL_SOLDIERS_LIST + ") soldier_all_soldiers_list");
			DataOutputStream d = a.add(MessageDos.message_soldier, MessageDos.CSPT_SOLDIER_ALL_SOLDIERS_LIST,
					"soldier_all_soldiers_list " + w.fights.soldiers);
			d.writeByte(0);
			d.writeInt(w.fights.soldiers.size());
			for (Map.Entry<Integer, Integer> e : w.fights.soldiers.entrySet()) {
				d.writeByte(e.getKey());
				d.writeInt(e.getValue());
			}
		}
	}
}

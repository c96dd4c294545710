// Stand-in for the game server's build menu (part of GameServer and BinaryChannel; replaces the server's building
// catalogue and its build and map-extension logic). State: World.city (buildings), World's resources, World.paidBuilds
// (building types paid for and not yet placed) and World.mapExtend. Text commands (module "c"; other "c" commands go
// to the handler that was in the map before):
//   c BL_<tab>  the buildable list of tab 0 (resources) or 1 (military) -> CB0 / CB1 rows
//               name_type_desc_icon_wood_silver_coin_cash_width_height_level_index (BuildUIWindow.setBldR/setBldC);
//               level is -1 once the city has the type's maximum number
//   c B_<index> pay for building <index>: wood and silver if both suffice, else its coin, else its cash
//               (BuildUIWindow's order) -> ST; refused (maximum, city level, resources) -> ER
//   c U         extend the map (silver, EXTEND_SILVER per extension, at most MAX_EXTEND) -> ST, CU <extensions>, HI; else ER
// Binary (pair (3,1) = MessageDos.message_building, CSPT_BUILDING_CREATE, NetBuilding's layout):
//   create: i type, i x, i y -> when the type was paid for: the building added at x,y kept inside the map, level 1,
//           idle: (3,1) b 0 and the building (43 fields) and (3,13) the city data; else (3,1) b 1 and zeros
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BuildCommands {

	/** the catalogue: tab, name, type, description, wood, silver, coin, cash, size, city level, maximum number */
	static final Object[][] CATALOGUE = {
			{ 0, "民居", 31, "增加人口上限", 100, 100, 5, 2, 100, 1, 5 }, // house: more population
			{ 0, "银矿", 101, "生产白银", 200, 150, 8, 3, 100, 1, 3 }, // silver mine: produces silver
			{ 0, "伐木场", 102, "生产木材", 150, 200, 8, 3, 100, 1, 3 }, // lumber mill: produces wood
			{ 0, "仓库", 41, "存放更多资源", 300, 300, 10, 5, 100, 2, 2 }, // warehouse: needs city level 2
			{ 1, "兵营", 61, "招募士兵", 300, 300, 10, 5, 100, 1, 1 }, // barracks: one only
			{ 1, "校场", 62, "训练士兵", 400, 400, 15, 8, 100, 3, 1 }, // drill ground: needs city level 3
			{ 1, "箭塔", 63, "守卫城池", 5000, 5000, 500, 100, 100, 1, 4 }, // arrow tower: costs more than anyone has
	};
	static final int EXTEND_SILVER = 500, MAX_EXTEND = 5;

	public static void register(final GameServer server) {
		final GameServer.TextCommand beforeC = server.textCommands.get("c");
		server.textCommands.put("c", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				String answer;
				synchronized (server.world) {
					if (args.startsWith("BL_")) {
						answer = list(server.world, Integer.parseInt(args.substring(3)));
					} else if (args.startsWith("B_")) {
						answer = pay(server, Integer.parseInt(args.substring(2)));
					} else if (args.equals("U")) {
						answer = extend(server);
					} else {
						answer = null;
					}
				}
				if (answer != null) {
					for (String line : answer.split("\n")) {
						s.send(line);
					}
				} else if (beforeC != null) {
					beforeC.run(s, args);
				} else {
					s.send("ER 未知指令 c " + args); // unknown command
				}
			}
		});
	}

	public static void register(final BinaryChannel b) {
		b.requests.put(BinaryChannel.pair(MessageDos.message_building, MessageDos.CSPT_BUILDING_CREATE),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						create(b.server, in.readInt(), in.readInt(), in.readInt(), a);
					}
				});
	}

	static int count(World w, int type) {
		int n = 0;
		for (City.Bld b : w.city.buildings) {
			n += b.type == type ? 1 : 0;
		}
		return n;
	}

	static String list(World w, int tab) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < CATALOGUE.length; i++) {
			Object[] c = CATALOGUE[i];
			if ((Integer) c[0] != tab) {
				continue;
			}
			int level = count(w, (Integer) c[2]) >= (Integer) c[10] ? -1 : (Integer) c[9];
			rows.append(rows.length() > 0 ? ";" : "").append(GameServer.row(c[1], c[2], c[3], c[2], c[4], c[5], c[6],
					c[7], c[8], c[8], level, i));
		}
		return "CB" + tab + " " + rows;
	}

	static String pay(GameServer server, int index) {
		World w = server.world;
		if (index < 0 || index >= CATALOGUE.length) {
			return "ER 没有这种建筑"; // no such building
		}
		Object[] c = CATALOGUE[index];
		int type = (Integer) c[2], wood = (Integer) c[4], silver = (Integer) c[5], coin = (Integer) c[6], cash = (Integer) c[7];
		if (count(w, type) >= (Integer) c[10]) {
			return "ER 该建筑已达到最大数量"; // the maximum number is reached
		}
		if (w.level < (Integer) c[9]) {
			return "ER 城市等级不足"; // city level too low
		}
		if (wood <= w.wood && silver <= w.silver) {
			w.wood -= wood;
			w.silver -= silver;
		} else if (coin <= w.coin) {
			w.coin -= coin;
		} else if (cash <= w.cash) {
			w.cash -= cash;
		} else {
			return "ER 资源不足"; // not enough resources
		}
		w.paidBuilds.add(type);
		GameServer.log("build: paid for " + c[1] + " (type " + type + "), waiting for its place");
		return "ST " + server.status();
	}

	static String extend(GameServer server) {
		World w = server.world;
		if (w.mapExtend >= MAX_EXTEND) {
			return "ER 地图已经不能再扩张"; // the map cannot grow any more
		}
		if (w.silver < EXTEND_SILVER) {
			return "ER 白银不足"; // not enough silver
		}
		w.silver -= EXTEND_SILVER;
		w.mapExtend++;
		return "ST " + server.status() + "\nCU " + w.mapExtend + "\nHI 地图扩张成功"; // the map grew
	}

	static void create(GameServer server, int type, int x, int y, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,1) building_create type=" + type + " at " + x + "," + y);
			Object[] c = null;
			for (Object[] r : CATALOGUE) {
				c = (Integer) r[2] == type ? r : c;
			}
			DataOutputStream d;
			if (c == null || !w.paidBuilds.remove((Integer) type)) {
				d = a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_CREATE, "building_create ret=1 (not paid)");
				d.writeByte(1);
				d.writeInt(0);
				d.writeInt(type);
				d.writeUTF("");
				d.writeInt(0);
				d.writeUTF("");
				for (int i = 0; i < 5; i++) { // level .. y
					d.writeInt(0);
				}
				d.writeInt(0);
				d.writeUTF("");
				zeros(d, 3 + 8);
				soldiers(d);
				zeros(d, 8 + 1 + 4);
				return;
			}
			int size = (Integer) c[8];
			City.Bld b = w.city.add((String) c[1], type, 1, 0, 0);
			b.w = b.h = size;
			b.x = Math.max(CityCommands.MAP_LEFT + size / 2, Math.min(CityCommands.MAP_RIGHT - size / 2, x));
			b.y = Math.max(CityCommands.MAP_TOP + size / 2, Math.min(CityCommands.bottom(w) - size / 2, y));
			d = a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_CREATE, "building_create ret=0 id=" + b.id
					+ " " + b.name + " at " + b.x + "," + b.y);
			d.writeByte(0);
			d.writeInt(b.id);
			d.writeInt(b.type);
			d.writeUTF(b.name);
			d.writeInt(b.type); // icon
			d.writeUTF((String) c[3]);
			d.writeInt(b.level);
			d.writeInt(b.state);
			d.writeInt(b.remaining());
			d.writeInt(b.x);
			d.writeInt(b.y);
			d.writeInt(b.type); // animation id
			d.writeUTF("" + b.type); // image ids
			d.writeInt(b.w);
			d.writeInt(b.h);
			d.writeInt(1); // floor area
			CityCommands.upgradeCosts(d, b);
			soldiers(d);
			zeros(d, 8); // products
			d.writeInt(w.ppl);
			d.writeInt(b.fixSilver);
			d.writeInt(b.fixWood);
			d.writeInt(0); // cash
			d.writeInt(0); // coin
			new CityCommands(server).mainInfo(a);
		}
	}

	/** soldier types 1 and 2: b type, i time, i number */
	private static void soldiers(DataOutputStream d) throws IOException {
		for (int i = 0; i < 2; i++) {
			d.writeByte(0);
			d.writeInt(0);
			d.writeInt(0);
		}
	}

	private static void zeros(DataOutputStream d, int n) throws IOException {
		for (int i = 0; i < n; i++) {
			d.writeInt(0);
		}
	}
}

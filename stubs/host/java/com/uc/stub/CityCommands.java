// Stand-in for the game's server (part of BinaryChannel): the binary building requests of the main city, answered
// from World.city and World's resources (replaces the server's building logic). Layouts are NetBuilding.readStream's;
// pair (3,n) = (MessageDos.message_building, MessageDos.CSPT_BUILDING_*):
//   (3,0)  inquire_all_buildings        -> (3,0) b 0, i k, k x building (57 fields), i silver, i wood, i cash, i coin, i maxPeople
//   (3,13) main_building_info: b        -> (3,13) b 0, i level, i exp, i maxExp, i silver, i wood, i cash, i coin, i people, i maxPeople
//   (3,4)  upgrade: i id, b op (1 start, 2 finish when the timer has ended)
//          start  -> (3,4) b ret, i id, i needTime, i status (1) and (3,13); refused: ret 1 and a (6,2) system tip
//          finish -> (3,2) level details of the building (level + 1, status 0); too early: (3,4) with the time left
//   (3,6)  harvest: i id                -> (3,6) b 0, i id, i status (0), i harvestId (0 wood, 1 silver), i new total, and (3,13);
//          not ready: b 1, i id, i status, i seconds left, i 0
//   (3,8)  speedup: i id, i secondsLeft -> (3,8) b ret, i cash paid (1 per started minute), then the timer ended:
//          (3,4) i 0, status 1 for an upgrade or (3,5) i 0, status 2 for a production, and (3,13)
//   (3,9)  sell: i id                   -> (3,9) b 0, i id, i 0, i 0 (the building is gone; its sale wood and silver added) and (3,13)
//   (3,3)  move: i k, k x (i id, i x, i y) -> (3,3) b 0, i k, k x (i id, i x, i y), positions kept inside the map
//   (3,17) repair: i id                 -> (3,17) b 0, i id (fix cost paid, status 0) and (3,13); refused: b 1, i id
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CityCommands {

	/** map bounds (GameView.map_*) */
	static final int MAP_LEFT = -1120, MAP_RIGHT = 1120, MAP_TOP = -400, MAP_BOTTOM = 800;

	/** the map's bottom after World.mapExtend extensions of 64 (BuildCommands, c U) */
	static int bottom(World w) {
		return MAP_BOTTOM + 64 * w.mapExtend;
	}

	final GameServer server;

	CityCommands(GameServer server) {
		this.server = server;
	}

	static void register(BinaryChannel b) {
		final CityCommands c = new CityCommands(b.server);
		put(b, MessageDos.CSPT_BUILDING_INQUIRE_ALL_BUILDINGS, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.all(a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_MAIN_BUILDING_INFO, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				in.readByte();
				GameServer.log("<- (3,13) building_main_building_info");
				c.mainInfo(a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_UPGRADE, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.upgrade(in.readInt(), in.readByte(), a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_HARVEST, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.harvest(in.readInt(), a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_SPEEDUP, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.speedup(in.readInt(), in.readInt(), a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_SELL, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.sell(in.readInt(), a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_MOVE, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.move(in, a);
			}
		});
		put(b, MessageDos.CSPT_BUILDING_REPAIR, new BinaryChannel.Request() {
			public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
				c.repair(in.readInt(), a);
			}
		});
	}

	private static void put(BinaryChannel b, byte typeId, BinaryChannel.Request r) {
		b.requests.put(BinaryChannel.pair(MessageDos.message_building, typeId), r);
	}

	private DataOutputStream add(BinaryChannel.Answer a, byte typeId, String what) throws IOException {
		return a.add(MessageDos.message_building, typeId, what);
	}

	/** a system tip (PopDialog on the client) */
	private void tip(BinaryChannel.Answer a, String text) throws IOException {
		a.add(MessageDos.message_system, MessageDos.CSPT_SYSTEM_TIPS, "system_tips " + text).writeUTF(text);
	}

	void all(BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,0) building_inquire_all_buildings");
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_INQUIRE_ALL_BUILDINGS,
					"building_inquire_all_buildings " + w.city.buildings.size() + " buildings");
			d.writeByte(0);
			d.writeInt(w.city.buildings.size());
			for (City.Bld b : w.city.buildings) {
				d.writeInt(b.id);
				d.writeUTF(b.name);
				d.writeInt(b.type);
				d.writeInt(b.level);
				d.writeInt(b.state);
				d.writeInt(0); // soldier type
				d.writeInt(b.produce); // stateNum: what the production gives
				d.writeInt(b.remaining()); // statePeriod
				d.writeInt(0); // slave
				d.writeInt(b.x);
				d.writeInt(b.y);
				d.writeInt(b.state == 12 ? 1 : 0); // damage
				d.writeInt(b.type); // animation id
				d.writeUTF("" + b.type); // image ids
				d.writeInt(b.type); // icon
				d.writeInt(b.w);
				d.writeInt(b.h);
				d.writeInt(1); // floor area
				d.writeUTF(b.name);
				upgradeCosts(d, b);
				d.writeByte(0); // soldier types 1 and 2: type, time, number
				d.writeInt(0);
				d.writeInt(0);
				d.writeByte(0);
				d.writeInt(0);
				d.writeInt(0);
				products(d, b);
				for (int i = 0; i < 4; i++) { // research: type, level, memo
					d.writeInt(0);
					d.writeInt(0);
					d.writeUTF("");
				}
				fixCosts(d, b);
			}
			d.writeInt(w.silver);
			d.writeInt(w.wood);
			d.writeInt(w.cash);
			d.writeInt(w.coin);
			d.writeInt(w.ppl);
		}
	}

	static void upgradeCosts(DataOutputStream d, City.Bld b) throws IOException {
		d.writeInt(b.upgradeTime);
		d.writeInt(b.upgradeSilver);
		d.writeInt(b.upgradeWood);
		d.writeInt(0); // coin
		d.writeInt(0); // cash
		d.writeInt(b.saleWood);
		d.writeInt(b.saleSilver);
		d.writeInt(b.maxLevel);
	}

	private static void products(DataOutputStream d, City.Bld b) throws IOException {
		d.writeInt(b.produceTime); // product 1 time and number, 2..4 none
		d.writeInt(b.produce);
		for (int i = 0; i < 6; i++) {
			d.writeInt(0);
		}
	}

	private static void fixCosts(DataOutputStream d, City.Bld b) throws IOException {
		d.writeInt(b.fixSilver);
		d.writeInt(b.fixWood);
		d.writeInt(0); // coin
		d.writeInt(0); // cash
	}

	void mainInfo(BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_MAIN_BUILDING_INFO, "building_main_building_info wood="
					+ w.wood + " silver=" + w.silver + " coin=" + w.coin + " cash=" + w.cash);
			d.writeByte(0);
			d.writeInt(w.level);
			d.writeInt(w.city.exp);
			d.writeInt(w.city.maxExp);
			d.writeInt(w.silver);
			d.writeInt(w.wood);
			d.writeInt(w.cash);
			d.writeInt(w.coin);
			d.writeInt(w.curppl);
			d.writeInt(w.ppl);
		}
	}

	void upgrade(int id, byte op, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,4) building_upgrade id=" + id + " op=" + op);
			City.Bld b = w.city.get(id);
			if (b != null && op == 2 && b.state == 1) {
				if (b.remaining() > 1) { // not yet: tell the time left
					upgradeAnswer(a, 0, b);
					return;
				}
				b.level++;
				b.state = 0;
				b.end = 0;
				b.upgradeTime += 60;
				b.upgradeSilver += 100;
				b.upgradeWood += 100;
				levelDetails(a, b);
				return;
			}
			if (b == null || op != 1 || b.state != 0 || b.level >= b.maxLevel) {
				upgradeAnswer(a, 1, b);
				return;
			}
			if (w.silver < b.upgradeSilver || w.wood < b.upgradeWood) {
				upgradeAnswer(a, 1, b);
				tip(a, "资源不足"); // not enough resources
				return;
			}
			w.silver -= b.upgradeSilver;
			w.wood -= b.upgradeWood;
			b.state = 1;
			b.end = System.currentTimeMillis() + b.upgradeTime * 1000L;
			upgradeAnswer(a, 0, b);
			mainInfo(a);
		}
	}

	private void upgradeAnswer(BinaryChannel.Answer a, int ret, City.Bld b) throws IOException {
		DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_UPGRADE, "building_upgrade ret=" + ret
				+ (b == null ? "" : " id=" + b.id + " time=" + b.remaining() + " status=" + b.state));
		d.writeByte(ret);
		d.writeInt(b == null ? 0 : b.id);
		d.writeInt(b == null ? -1 : b.remaining());
		d.writeInt(b == null ? 0 : b.state);
	}

	/** (3,2) one building's level details */
	private void levelDetails(BinaryChannel.Answer a, City.Bld b) throws IOException {
		DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_INQUIRE_LEVEL_DETAILS, "building_inquire_level_details id="
				+ b.id + " level=" + b.level + " status=" + b.state);
		d.writeByte(0);
		d.writeInt(1);
		d.writeInt(b.id);
		d.writeInt(b.type);
		d.writeInt(b.level);
		d.writeInt(b.upgradeTime); // needTime
		d.writeInt(b.state);
		d.writeInt(b.remaining()); // statePeriod
		d.writeInt(b.x);
		d.writeInt(b.y);
		d.writeInt(b.state == 12 ? 1 : 0);
		d.writeInt(b.type);
		d.writeUTF("" + b.type);
		d.writeInt(b.w);
		d.writeInt(b.h);
		d.writeInt(1);
		upgradeCosts(d, b);
		d.writeByte(0);
		d.writeInt(0);
		d.writeInt(0);
		d.writeByte(0);
		d.writeInt(0);
		d.writeInt(0);
		products(d, b);
		for (int i = 0; i < 4; i++) {
			d.writeInt(0);
			d.writeInt(0);
			d.writeUTF("");
		}
		fixCosts(d, b);
	}

	void harvest(int id, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,6) building_harvest id=" + id);
			City.Bld b = w.city.get(id);
			if (b == null || b.state != 2 || b.remaining() > 1) {
				DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_HARVEST, "building_harvest ret=1 (not ready)");
				d.writeByte(1);
				d.writeInt(id);
				d.writeInt(b == null ? 0 : b.state);
				d.writeInt(b == null ? 0 : b.remaining());
				d.writeInt(0);
				return;
			}
			int total;
			if (b.harvestId == 0) {
				total = w.wood += b.produce;
			} else {
				total = w.silver += b.produce;
			}
			b.state = 0;
			b.end = 0;
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_HARVEST, "building_harvest ret=0 id=" + id + " "
					+ (b.harvestId == 0 ? "wood" : "silver") + " +" + b.produce + " = " + total);
			d.writeByte(0);
			d.writeInt(id);
			d.writeInt(b.state);
			d.writeInt(b.harvestId);
			d.writeInt(total);
			mainInfo(a);
		}
	}

	void speedup(int id, int left, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,8) building_speedup id=" + id + " left=" + left);
			City.Bld b = w.city.get(id);
			int cost = b == null ? 0 : Math.max(1, (b.remaining() + 59) / 60);
			if (b == null || b.end == 0 || (b.state != 1 && b.state != 2) || w.cash < cost) {
				DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_SPEEDUP, "building_speedup ret=1");
				d.writeByte(1);
				d.writeInt(0);
				if (b != null && w.cash < cost) {
					tip(a, "天珠不足"); // not enough cash
				}
				return;
			}
			w.cash -= cost;
			b.end = System.currentTimeMillis();
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_SPEEDUP, "building_speedup ret=0 cash -" + cost);
			d.writeByte(0);
			d.writeInt(cost);
			d = add(a, b.state == 1 ? MessageDos.CSPT_BUILDING_UPGRADE : MessageDos.CSPT_BUILDING_PRODUCE,
					"building_" + (b.state == 1 ? "upgrade" : "produce") + " ret=0 id=" + id + " time=0 status=" + b.state);
			d.writeByte(0);
			d.writeInt(id);
			d.writeInt(0);
			d.writeInt(b.state);
			mainInfo(a);
		}
	}

	void sell(int id, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,9) building_sell id=" + id);
			City.Bld b = w.city.get(id);
			boolean ok = b != null && b.state != 1 && b.type != 1; // not the main building, not while upgrading
			if (ok) {
				w.city.buildings.remove(b);
				w.wood += b.saleWood;
				w.silver += b.saleSilver;
			}
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_SELL, "building_sell ret=" + (ok ? 0 : 1) + " id=" + id);
			d.writeByte(ok ? 0 : 1);
			d.writeInt(id);
			d.writeInt(0);
			d.writeInt(0);
			if (ok) {
				mainInfo(a);
			}
		}
	}

	void move(DataInputStream in, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			int k = in.readInt();
			int[][] moved = new int[k][];
			for (int i = 0; i < k; i++) {
				int id = in.readInt(), x = in.readInt(), y = in.readInt();
				City.Bld b = w.city.get(id);
				if (b != null) {
					b.x = Math.max(MAP_LEFT + b.w / 2, Math.min(MAP_RIGHT - b.w / 2, x));
					b.y = Math.max(MAP_TOP + b.h / 2, Math.min(bottom(w) - b.h / 2, y));
					moved[i] = new int[] { id, b.x, b.y };
				}
				GameServer.log("<- (3,3) building_move id=" + id + " to " + x + "," + y);
			}
			int n = 0;
			for (int[] m : moved) {
				n += m == null ? 0 : 1;
			}
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_MOVE, "building_move ret=0 " + n + " buildings");
			d.writeByte(0);
			d.writeInt(n);
			for (int[] m : moved) {
				if (m != null) {
					d.writeInt(m[0]);
					d.writeInt(m[1]);
					d.writeInt(m[2]);
				}
			}
		}
	}

	void repair(int id, BinaryChannel.Answer a) throws IOException {
		World w = server.world;
		synchronized (w) {
			GameServer.log("<- (3,17) building_repair id=" + id);
			City.Bld b = w.city.get(id);
			boolean ok = b != null && b.state == 12 && w.silver >= b.fixSilver && w.wood >= b.fixWood;
			if (ok) {
				w.silver -= b.fixSilver;
				w.wood -= b.fixWood;
				b.state = 0;
			}
			DataOutputStream d = add(a, MessageDos.CSPT_BUILDING_REPAIR, "building_repair ret=" + (ok ? 0 : 1) + " id=" + id);
			d.writeByte(ok ? 0 : 1);
			d.writeInt(id);
			if (ok) {
				mainInfo(a);
			}
		}
	}
}

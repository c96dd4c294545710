// Stand-in for the game's server (part of World): the player's main city, its buildings with levels, timers and
// production, and the city's experience. It replaces the server's city tables; CityCommands reads and changes it
// under synchronized(world). Resources (wood, silver, coin, cash, population) stay in World.
package com.uc.stub;

import java.util.ArrayList;
import java.util.List;

public class City {

	/** one building; the client's Building (NetBuilding's inquire_all_buildings layout) */
	public static class Bld {
		public int id, type, level, maxLevel = 5;
		/** 0 idle, 1 upgrading, 2 producing, 12 damaged (Building.setActionState) */
		public int state;
		public String name;
		/** position on the map (map coordinates, the building's centre) and size */
		public int x, y, w = 110, h = 90;
		/** end of the upgrade or production timer (System.currentTimeMillis), 0 = none */
		public long end;
		/** what one production round gives: 0 wood, 1 silver (NetBuilding harvest ids), how much, how long (s) */
		public int harvestId, produce, produceTime;
		public int upgradeTime = 60, upgradeSilver = 100, upgradeWood = 100;
		public int saleWood = 50, saleSilver = 50;
		public int fixSilver = 30, fixWood = 30;

		Bld(int id, String name, int type, int level, int x, int y) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.level = level;
			this.x = x;
			this.y = y;
		}

		/** seconds left on the timer, -1 without one */
		public int remaining() {
			return end == 0 ? -1 : (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
		}
	}

	public final List<Bld> buildings = new ArrayList<Bld>();
	public int exp = 30, maxExp = 100;
	private int lastId;

	City() {
		long now = System.currentTimeMillis();
		add("主城", 1, 3, 0, 160); // main building
		Bld silver = add("银矿", 101, 2, 250, 260); // silver mine: producing, ready in 20 s
		silver.state = 2;
		silver.harvestId = 1;
		silver.produce = 120;
		silver.produceTime = 20;
		silver.end = now + 20000;
		Bld wood = add("伐木场", 102, 1, -260, 270); // lumber mill: its production is ready
		wood.state = 2;
		wood.harvestId = 0;
		wood.produce = 80;
		wood.produceTime = 30;
		wood.end = now;
		Bld house = add("民居", 31, 1, 120, 400); // house: upgrading, done in 2 s
		house.state = 1;
		house.end = now + 2000;
		Bld barracks = add("兵营", 61, 1, -150, 410); // barracks: damaged
		barracks.state = 12;
	}

	Bld add(String name, int type, int level, int x, int y) {
		Bld b = new Bld(++lastId, name, type, level, x, y);
		buildings.add(b);
		return b;
	}

	public Bld get(int id) {
		for (Bld b : buildings) {
			if (b.id == id) {
				return b;
			}
		}
		return null;
	}
}

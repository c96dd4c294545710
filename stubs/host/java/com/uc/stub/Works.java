// Stand-in for the game's server (part of World): what the buildings with a window of their own offer and keep —
// production rounds of the resource buildings, the barracks' soldier types, the research of the pavilion, the
// prison's targets, the slaves of the cage and the lottery's prizes. It replaces the server's building tables;
// BuildingCommands reads and changes it under synchronized(world). It adds its buildings to the city.
// No text may contain '_', ';', ',' or a newline.
package com.uc.stub;

import java.util.ArrayList;
import java.util.List;

public class Works {

	/** building types (IConst.BUILDING_TYPE_*) of the windows */
	public static final int MAIN = 1, SILVER = 101, WOOD = 102, BARRACKS = 80, HERO = 10, HERO_SEARCH = 20,
			LIBRARY = 100, PRISON = 150, CAGE = 62, LOTTERY = 40;

	/** one research of the pavilion: level, needed building level, time (s), wood, silver */
	public static class Research {
		public final String name;
		public final int icon, needLevel, time, wood, silver;
		public int level;

		Research(String name, int icon, int needLevel, int time, int wood, int silver) {
			this.name = name;
			this.icon = icon;
			this.needLevel = needLevel;
			this.time = time;
			this.wood = wood;
			this.silver = silver;
		}
	}

	/** a player the prison can attack */
	public static class Target {
		public final int uid, icon, level, time;
		public final String name;

		Target(int uid, String name, int icon, int level, int time) {
			this.uid = uid;
			this.name = name;
			this.icon = icon;
			this.level = level;
			this.time = time;
		}
	}

	/** production rounds {amount, seconds} of the silver mine and the lumber mill; {0, 0} = locked */
	public final int[][] silverRounds = { { 120, 20 }, { 300, 60 }, { 600, 120 }, { 0, 0 } };
	public final int[][] woodRounds = { { 80, 30 }, { 200, 90 }, { 0, 0 }, { 0, 0 } };
	/** the barracks' two soldier types (Fights.types), population per soldier, wood, silver, time (s), max per round */
	public final int[] barracksTypes = { 1, 3 };
	public final int[] soldierPpl = { 1, 2 }, soldierWood = { 20, 40 }, soldierSilver = { 30, 60 },
			soldierTime = { 10, 20 }, soldierMax = { 6, 0 };
	public final List<Research> research = new ArrayList<Research>();
	public final List<Target> targets = new ArrayList<Target>();
	/** what the cage's slaves give in one round: wood, silver; seconds */
	public int slaveWood = 150, slaveSilver = 100, slaveTime = 60;
	/** the slave in the cage */
	public String slave = "张宝";
	/** lottery prizes {icon, amount, kind (0 wood, 1 silver, 2 cash)}, the prize index of the last raffle (-1 none) */
	public final int[][] prizes = { { 144, 100, 0 }, { 169, 200, 1 }, { 2, 5, 2 }, { 144, 300, 0 }, { 169, 50, 1 },
			{ 2, 1, 2 } };
	public int award = -1;
	/** the next raffle's prize (turns round the list) */
	public int nextAward = 1;

	Works(City city) {
		city.add("兵工厂", BARRACKS, 2, -420, 420); // barracks
		city.add("战将府", HERO, 1, 380, 90); // heroes
		city.add("寻访馆", HERO_SEARCH, 1, -380, 80); // hero search: recruit a hero
		city.add("天机阁", LIBRARY, 2, 420, 420); // pavilion: research
		city.add("典狱司", PRISON, 1, -200, 0); // prison
		city.add("牢房", CAGE, 1, 200, 0).state = 9; // cage with a slave
		city.add("晶石矿", LOTTERY, 1, 0, 470); // lottery
		research.add(new Research("伐木术", 144, 1, 60, 100, 50)); // logging
		research.add(new Research("冶银术", 169, 2, 120, 50, 150)); // silver smelting
		research.add(new Research("兵法", 174, 4, 300, 300, 300)); // tactics: locked below level 4
		targets.add(new Target(3001, "黄忠", 2, 4, 120));
		targets.add(new Target(3002, "魏延", 3, 6, 300));
	}
}

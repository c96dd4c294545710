// Stand-in for the game's server (part of World): what the buildings with a window of their own offer and keep —
// production rounds of the resource buildings, the barracks' soldier types, the research of the pavilion, the
// prison's targets, the slaves of the cage, the lottery's prizes and the heroes the hero search (寻访馆) offers. It replaces the server's building tables;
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

	/** a hero the hero search offers: its type (one hero of a type), population, head icon and first skill */
	public static class Candidate {
		public final int type, ppl, icon, atk, def, hp;
		public final String name, rank, parts, describe;
		public final HeroMall.Item skill;

		Candidate(int type, String name, String rank, int ppl, int icon, int atk, int def, int hp, String parts,
				HeroMall.Item skill, String describe) {
			this.type = type;
			this.name = name;
			this.rank = rank;
			this.ppl = ppl;
			this.icon = icon;
			this.atk = atk;
			this.def = def;
			this.hp = hp;
			this.parts = parts;
			this.skill = skill;
			this.describe = describe;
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

	/** the heroes of the hero search (the first three are the player's from the start: HeroMall.heroes) */
	public final List<Candidate> candidates = new ArrayList<Candidate>();
	/** the n-th recruit (n = 1, 2, ..) costs {wood, silver}; the heroes recruited so far */
	public final int[][] recruitCosts = { { 200, 100 }, { 400, 200 }, { 800, 400 }, { 1600, 800 } };
	public int recruits;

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
		candidates.add(new Candidate(4, "黄忠", "校尉", 5, 4, 55, 25, 480, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,11,11",
				HeroMall.CROSSBOW, "老当益壮的神射手")); // Huang Zhong: an old master archer
		candidates.add(new Candidate(5, "马超", "都尉", 5, 5, 58, 28, 470, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,12,12",
				HeroMall.FIRE, "西凉的锦马超")); // Ma Chao of Xiliang
		candidates.add(new Candidate(1, "关羽", "校尉", 5, 1, 50, 30, 500, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8",
				HeroMall.FIRE, "义薄云天")); // Guan Yu
		candidates.add(new Candidate(2, "张飞", "都尉", 5, 2, 45, 35, 550, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,9,9",
				HeroMall.FIRE, "万人之敌")); // Zhang Fei
		candidates.add(new Candidate(3, "赵云", "偏将", 5, 3, 60, 25, 450, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,10,10",
				HeroMall.CROSSBOW, "一身是胆")); // Zhao Yun
		targets.add(new Target(3001, "黄忠", 2, 4, 120));
		targets.add(new Target(3002, "魏延", 3, 6, 300));
	}
}

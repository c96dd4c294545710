// Stand-in for the game's server (part of World): soldier types, the player's army, dungeons with their pages and
// arena players with their scores and armies. It replaces the server's fight tables; FightCommands reads and changes
// it under synchronized(world).
package com.uc.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Fights {

	/** one soldier type (NetSoldier soldier_info_list) */
	public static class SoldierType {
		public final int type, atk, def, hp, range, atkSpeed, moveSpeed, icon;
		public final String name;

		SoldierType(int type, String name, int atk, int def, int hp, int range, int atkSpeed, int moveSpeed, int icon) {
			this.type = type;
			this.name = name;
			this.atk = atk;
			this.def = def;
			this.hp = hp;
			this.range = range;
			this.atkSpeed = atkSpeed;
			this.moveSpeed = moveSpeed;
			this.icon = icon;
		}
	}

	/** an enemy army: soldiers {type, x, y} and heroes {id, atk, def, hp, x, y} */
	public static class Army {
		public final List<int[]> soldiers = new ArrayList<int[]>();
		public final List<int[]> heroes = new ArrayList<int[]>();

		Army soldier(int type, int x, int y) {
			soldiers.add(new int[] { type, x, y });
			return this;
		}

		Army hero(int id, int atk, int def, int hp, int x, int y) {
			heroes.add(new int[] { id, atk, def, hp, x, y });
			return this;
		}
	}

	/** one page of a dungeon: its rewards and its guards */
	public static class Page {
		public final String name, describe;
		public final int wood, silver, coin, cash, exp;
		public final Army army;

		Page(String name, String describe, int wood, int silver, int coin, int cash, int exp, Army army) {
			this.name = name;
			this.describe = describe;
			this.wood = wood;
			this.silver = silver;
			this.coin = coin;
			this.cash = cash;
			this.exp = exp;
			this.army = army;
		}
	}

	/** a dungeon: needed city level, icon, its pages and the index of the page that can be fought (fin) */
	public static class Dungeon {
		public final String name, describe;
		public final int level, icon;
		public final List<Page> pages = new ArrayList<Page>();
		public int fin;

		Dungeon(String name, String describe, int level, int icon) {
			this.name = name;
			this.describe = describe;
			this.level = level;
			this.icon = icon;
		}
	}

	/** an arena player; beaten = already defeated by the player */
	public static class ArenaPlayer {
		public final int uid, icon, level;
		public final String name;
		public int score, win, lost, escape;
		public boolean beaten;
		public final Army army;

		ArenaPlayer(int uid, String name, int icon, int level, int score, Army army) {
			this.uid = uid;
			this.name = name;
			this.icon = icon;
			this.level = level;
			this.score = score;
			this.army = army;
		}
	}

	public final List<SoldierType> types = new ArrayList<SoldierType>();
	/** the player's soldiers: type -> count */
	public final Map<Integer, Integer> soldiers = new LinkedHashMap<Integer, Integer>();
	public final List<Dungeon> dungeons = new ArrayList<Dungeon>();
	public final List<ArenaPlayer> arena = new ArrayList<ArenaPlayer>();
	/** the player's arena record */
	public int score = 100, win, lost, escape;
	/** a task's fight: its guards */
	public final Army taskArmy = new Army().soldier(2, 0, 1).soldier(2, 0, 3);
	/** the prison's attack on a city: the city's guards, what a win brings (exp, wood, silver), the last report id */
	public final Army cityArmy = new Army().soldier(2, 0, 2);
	public int cityExp = 30, cityWood = 60, citySilver = 90, reports;

	Fights() {
		types.add(new SoldierType(1, "步兵", 12, 4, 60, 30, 500, 4, 301)); // footman
		types.add(new SoldierType(2, "山贼", 8, 2, 30, 30, 600, 3, 302)); // bandit
		types.add(new SoldierType(3, "弓手", 9, 2, 40, 120, 700, 3, 303)); // archer
		soldiers.put(1, 6);
		soldiers.put(3, 2);
		Dungeon d = new Dungeon("黄巾之乱", "平定黄巾贼", 1, 401); // the Yellow Turban rebellion
		d.pages.add(new Page("村口", "山贼占了村口", 20, 30, 1, 0, 10, new Army().soldier(2, 0, 1).soldier(2, 0, 2)
				.soldier(2, 1, 3))); // village gate
		d.pages.add(new Page("山寨", "山贼的老巢", 40, 60, 2, 1, 20, new Army().soldier(2, 0, 1).soldier(2, 0, 3)
				.hero(900, 10, 3, 80, 1, 2))); // bandit fort
		dungeons.add(d);
		Dungeon d2 = new Dungeon("虎牢关", "三英战吕布", 3, 402); // Hulao pass, city level 3
		d2.pages.add(new Page("关前", "吕布守关", 80, 100, 3, 1, 40, new Army().soldier(1, 0, 1).hero(901, 30, 10, 300, 1, 2)));
		dungeons.add(d2);
		arena.add(new ArenaPlayer(2001, "张角", 2, 3, 120, new Army().soldier(2, 0, 1).soldier(2, 0, 3)
				.hero(902, 9, 2, 50, 1, 2))); // Zhang Jiao
		ArenaPlayer p = new ArenaPlayer(2002, "董卓", 3, 5, 200, new Army().soldier(1, 0, 2)); // Dong Zhuo
		p.beaten = true;
		arena.add(p);
	}

	public SoldierType type(int type) {
		for (SoldierType t : types) {
			if (t.type == type) {
				return t;
			}
		}
		return null;
	}

	public ArenaPlayer arenaPlayer(int uid) {
		for (ArenaPlayer p : arena) {
			if (p.uid == uid) {
				return p;
			}
		}
		return null;
	}
}

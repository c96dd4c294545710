// Stand-in for the game's server (part of World): the player's heroes with the equipment they wear and the skills they
// use, the player's bag of equipment and skills, and the mall's goods and prices. It replaces the server's database
// for the hero window and the mall; HeroMallCommands answers from it (under synchronized(world)).
// Prices are in 天珠 (pearls, World.cash); selling gives back half the price. No text may contain '_', ';', ',' or
// a newline.
package com.uc.stub;

import java.util.ArrayList;
import java.util.List;

public class HeroMall {

	/** a piece of equipment (slot 0 weapon, 1..6 the equipment bar) or a skill (slot -1) of the catalogue */
	public static class Item {
		public final int icon, slot, level, atk, def, hp, move, crit, price;
		public final String name;

		Item(String name, int icon, int slot, int level, int atk, int def, int hp, int move, int crit, int price) {
			this.name = name;
			this.icon = icon;
			this.slot = slot;
			this.level = level;
			this.atk = atk;
			this.def = def;
			this.hp = hp;
			this.move = move;
			this.crit = crit;
			this.price = price;
		}
	}

	public static class Hero {
		public final int id;
		public final String name, rank;
		public final int level, atk, def, hp;
		/** png,anu of the body parts 0..7 (hair, head, chest, upper arm, lower arm, leg, coat, weapon) */
		public final String parts;
		/** 功业点 (exploit points) left for attribute points */
		public int exploit = 10;
		/** attribute points bought: 0 attack, 1 defence, 2 hp */
		public final int[] added = new int[3];

		Hero(int id, String name, String rank, int level, int atk, int def, int hp, String parts) {
			this.id = id;
			this.name = name;
			this.rank = rank;
			this.level = level;
			this.atk = atk;
			this.def = def;
			this.hp = hp;
			this.parts = parts;
		}
	}

	/** a piece the player owns: who wears or uses it (0 = in the bag) and, for a skill, its place 0..2 */
	public static class Owned {
		public final int id;
		public final Item item;
		public int hero, place;

		Owned(int id, Item item, int hero, int place) {
			this.id = id;
			this.item = item;
			this.hero = hero;
			this.place = place;
		}
	}

	/** what one attribute point adds (attack, defence, hp); the n-th point of a kind costs n exploit points */
	public static final int[] POINT = { 5, 5, 50 };

	public static final Item SWORD = new Item("铁剑", 301, 0, 1, 20, 0, 0, 0, 0, 5); // iron sword
	public static final Item HELMET = new Item("青铜盔", 302, 1, 1, 0, 10, 0, 0, 0, 3); // bronze helmet
	public static final Item ARMOUR = new Item("皮甲", 303, 2, 1, 0, 15, 50, 0, 0, 4); // leather armour
	public static final Item GLOVES = new Item("铁护手", 305, 3, 1, 0, 5, 0, 0, 0, 2); // iron gauntlets
	public static final Item BLADE = new Item("青龙偃月刀", 304, 0, 10, 120, 0, 0, 0, 5, 60); // green dragon blade
	public static final Item FIRE = new Item("火攻", 401, -1, 1, 0, 0, 0, 0, 0, 5); // fire attack
	public static final Item CROSSBOW = new Item("连弩", 402, -1, 3, 0, 0, 0, 0, 0, 8); // repeating crossbow
	public static final Item MAZE = new Item("八阵图", 403, -1, 8, 0, 0, 0, 0, 0, 30); // eight-gate maze

	public final List<Hero> heroes = new ArrayList<Hero>();
	public final List<Owned> equipment = new ArrayList<Owned>();
	public final List<Owned> skills = new ArrayList<Owned>();
	/** the mall's equipment and skills, in the order of its grids */
	public final List<Item> goods = new ArrayList<Item>();
	public final List<Item> goodSkills = new ArrayList<Item>();
	/** the pearl offers of the mall's third tab: pearls, bonus, price in yuan */
	public final String[][] pearls = { { "110", "230", "360", "625" }, { "10%", "15%", "20%", "25%" },
			{ "10", "20", "30", "50" } };
	/** index of the hero the client looks at (h HE1/HE2, s LE1/LE2 step it, wrapping at the ends) */
	public int cur;
	/** true while the last list asked for was the hero window's (s SE_/SS_ numbers differ there) */
	public boolean heroWindow;
	/** skill saves received (NetSkill change_used_skill) */
	public int skillSaves;
	private int lastId;

	HeroMall() {
		heroes.add(new Hero(1, "关羽", "校尉", 5, 50, 30, 500, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8")); // Guan Yu, captain
		heroes.add(new Hero(2, "张飞", "都尉", 3, 45, 35, 550, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,9,9")); // Zhang Fei
		heroes.add(new Hero(3, "赵云", "偏将", 8, 60, 25, 450, "1,1,2,2,3,3,4,4,5,5,6,6,7,7,10,10")); // Zhao Yun
		add(equipment, ARMOUR, 1, 0);
		add(equipment, GLOVES, 0, 0);
		add(skills, FIRE, 1, 0);
		add(skills, CROSSBOW, 0, 0);
		goods.add(SWORD);
		goods.add(HELMET);
		goods.add(ARMOUR);
		goods.add(GLOVES);
		goods.add(BLADE);
		goodSkills.add(FIRE);
		goodSkills.add(CROSSBOW);
		goodSkills.add(MAZE);
	}

	Owned add(List<Owned> to, Item item, int hero, int place) {
		Owned o = new Owned(++lastId, item, hero, place);
		to.add(o);
		return o;
	}

	public Hero hero() {
		return heroes.get(cur);
	}

	/** the equipment the current hero can see: in the bag or worn by it (the hero window's HL0, the mall's SL1) */
	public List<Owned> bag() {
		List<Owned> l = new ArrayList<Owned>();
		for (Owned o : equipment) {
			if (o.hero == 0 || o.hero == hero().id) {
				l.add(o);
			}
		}
		return l;
	}

	/** skills nobody uses */
	public List<Owned> skillBag() {
		List<Owned> l = new ArrayList<Owned>();
		for (Owned o : skills) {
			if (o.hero == 0) {
				l.add(o);
			}
		}
		return l;
	}

	/** what hero h wears in slot (or uses at place, for skills); null if nothing */
	public Owned on(List<Owned> of, Hero h, int slot) {
		for (Owned o : of) {
			if (o.hero == h.id && (o.item.slot < 0 ? o.place : o.item.slot) == slot) {
				return o;
			}
		}
		return null;
	}

	/** attack, defence and hp of h with its equipment and attribute points */
	public int[] stats(Hero h) {
		int[] s = { h.atk + h.added[0] * POINT[0], h.def + h.added[1] * POINT[1], h.hp + h.added[2] * POINT[2] };
		for (Owned o : equipment) {
			if (o.hero == h.id) {
				s[0] += o.item.atk;
				s[1] += o.item.def;
				s[2] += o.item.hp;
			}
		}
		return s;
	}
}

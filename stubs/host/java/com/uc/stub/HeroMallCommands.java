// Stand-in for the game server's hero window and mall commands (part of GameServer and BinaryChannel), answered from
// World.heroMall (HeroMall). Answer keys (b2s; row = '_'-joined fields, list = '_'-joined icon ids, "-1" = empty):
//   HH / SH  row   hero for the hero window / the mall: name_rank_level_atk_def_hp_id_parts_exploit_points
//                  (parts: png,anu of the body parts 0..7; exploit: points left; points: bought attack,defence,hp)
//   HL0..HL3 list  hero window: 0 equipment it can wear (bag + its own), 1 its equipment bar (7: weapon, then 6),
//                  2 skill bag, 3 its used skills (3)
//   SL0..SL3 list  mall: 0 equipment on sale, 1 the player's equipment (as HL0), 2 skills on sale, 3 skill bag
//   HD / SD  row   detail: name_level_atk_def_hp_move_crit_price for equipment, name_level for a skill
//   SK       rows  the pearl offers: pearls;bonus;yuan ('_' between the offers)
// Commands: h HE<d> (d 0 the same hero, 1 previous, 2 next, wrapping) -> HH HL0..HL3; h LE0 -> HL0 HL1;
//   h LS0 -> HL2 HL3; h CI_<i> -> HD of HL0[i]; h CS_<p> -> HD of used skill p; h E<i> wear HL0[i] (the slot's piece
//   goes back to the bag; refused below its level) -> HH HL0 HL1 HI; h U<slot> take off -> HH HL0 HL1 HI;
//   s LE<d> -> SH SL0 SL1; s LS<d> -> SH SL2 SL3; s CE_<i> / s CS_<i> -> SD (i < 100 on sale, else own i-100);
//   s BE_<i> / s BS_<i> buy (refused without the pearls) -> ST SL.. HI; s SE_<i> / s SS_<i> sell own i (after the
//   hero window: i-100 of HL0, or i = a slot, refused while worn) -> ST, the lists, HI; s K -> SK.
//   Other "s" commands go to the handler that was in the map before.
// Binary: (1,8) hero_propertyadddict -> the cost table; (1,7) hero_addproperty (points per row; row 0 hp, 1 attack,
//   2 defence) -> new stats; (4,6) skill_change_used_skill (places of the listed skills) -> b 0.
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HeroMallCommands {

	/** attribute of each row of the attribute panel (UIHeroTabStatus): 0 attack, 1 defence, 2 hp */
	static final int[] ROW = { 2, 0, 1 };

	public static void register(final GameServer server) {
		server.textCommands.put("h", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				List<String> answer = new ArrayList<String>();
				synchronized (server.world) {
					hero(server, args, answer);
				}
				for (String line : answer) {
					s.send(line);
				}
			}
		});
		final GameServer.TextCommand before = server.textCommands.get("s");
		server.textCommands.put("s", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				List<String> answer = new ArrayList<String>();
				synchronized (server.world) {
					mall(server, args, answer);
				}
				if (answer.isEmpty() && before != null) {
					before.run(s, args);
					return;
				}
				if (answer.isEmpty()) {
					answer.add("ER 未知指令 s " + args); // unknown command
				}
				for (String line : answer) {
					s.send(line);
				}
			}
		});
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static <T> T at(List<T> l, int i) {
		return i >= 0 && i < l.size() ? l.get(i) : null;
	}

	static void hero(GameServer server, String args, List<String> a) {
		HeroMall w = server.world.heroMall;
		HeroMall.Hero h = w.hero();
		w.heroWindow = true;
		if (args.startsWith("HE")) {
			step(w, num(args.substring(2)));
			a.add("HH " + heroRow(w));
			lists(w, "HL", 0, a);
			lists(w, "HL", 2, a);
		} else if (args.equals("LE0")) {
			lists(w, "HL", 0, a);
		} else if (args.equals("LS0")) {
			lists(w, "HL", 2, a);
		} else if (args.startsWith("CI_")) {
			HeroMall.Owned o = at(w.bag(), num(args.substring(3)));
			a.add(o == null ? "ER 没有这件物品" : "HD " + detail(o.item)); // no such item
		} else if (args.startsWith("CS_")) {
			HeroMall.Owned o = w.on(w.skills, h, num(args.substring(3)));
			a.add(o == null ? "ER 没有这个技能" : "HD " + detail(o.item)); // no such skill
		} else if (args.startsWith("E")) {
			HeroMall.Owned o = at(w.bag(), num(args.substring(1)));
			if (o == null) {
				a.add("ER 没有这件物品");
			} else if (o.hero == h.id) {
				a.add("ER " + o.item.name + "已经装备了"); // already worn
			} else if (h.level < o.item.level) {
				a.add("ER 装备等级不够，需要" + o.item.level + "级"); // level too low, needs N
			} else {
				HeroMall.Owned old = w.on(w.equipment, h, o.item.slot);
				if (old != null) {
					old.hero = 0;
				}
				o.hero = h.id;
				a.add("HH " + heroRow(w));
				lists(w, "HL", 0, a);
				a.add("HI " + h.name + "装备了" + o.item.name); // X put on Y
			}
		} else if (args.startsWith("U")) {
			HeroMall.Owned o = w.on(w.equipment, h, num(args.substring(1)));
			if (o == null) {
				a.add("ER 这里没有装备"); // nothing worn there
			} else {
				o.hero = 0;
				a.add("HH " + heroRow(w));
				lists(w, "HL", 0, a);
				a.add("HI " + h.name + "卸下了" + o.item.name); // X took off Y
			}
		} else {
			a.add("ER 未知指令 h " + args);
		}
	}

	/** the mall's answer lines; none if the command is not the mall's */
	static void mall(GameServer server, String args, List<String> a) {
		World world = server.world;
		HeroMall w = world.heroMall;
		int i = args.indexOf('_');
		String cmd = i < 0 ? args : args.substring(0, i);
		int n = i < 0 ? -1 : num(args.substring(i + 1));
		boolean skill = cmd.endsWith("S");
		String list = w.heroWindow ? "HL" : "SL";
		if (cmd.startsWith("LE") || cmd.startsWith("LS")) {
			w.heroWindow = false;
			step(w, num(cmd.substring(2)));
			a.add("SH " + heroRow(w));
			lists(w, "SL", cmd.startsWith("LE") ? 0 : 2, a);
		} else if (cmd.equals("CE") || cmd.equals("CS")) {
			HeroMall.Item it;
			if (n < 100) {
				it = at(skill ? w.goodSkills : w.goods, n);
			} else {
				HeroMall.Owned o = at(skill ? w.skillBag() : w.bag(), n - 100);
				it = o == null ? null : o.item;
			}
			a.add(it == null ? "ER 没有这件物品" : "SD " + detail(it));
		} else if (cmd.equals("BE") || cmd.equals("BS")) {
			HeroMall.Item it = at(skill ? w.goodSkills : w.goods, n);
			if (it == null) {
				a.add("ER 没有这件物品");
			} else if (world.cash < it.price) {
				a.add("ER 天珠不足，" + it.name + "需要" + it.price + "天珠"); // not enough pearls, X needs N
			} else {
				world.cash -= it.price;
				w.add(skill ? w.skills : w.equipment, it, 0, 0);
				a.add("ST " + server.status());
				lists(w, "SL", skill ? 2 : 0, a);
				a.add("HI 购买了" + it.name); // bought X
			}
		} else if (cmd.equals("SE") || cmd.equals("SS")) {
			HeroMall.Owned o;
			if (w.heroWindow && n < 100) {
				o = w.on(skill ? w.skills : w.equipment, w.hero(), n);
			} else {
				int k = w.heroWindow ? n - 100 : n;
				o = skill && w.heroWindow ? w.on(w.skills, w.hero(), k) : at(skill ? w.skillBag() : w.bag(), k);
			}
			if (o == null) {
				a.add("ER 没有这件物品");
			} else if (o.hero != 0) {
				a.add(skill ? "ER 该技能已装备，请先卸载！！" : "ER 该物品已装备，请先卸载！！"); // worn: take it off first
			} else {
				(skill ? w.skills : w.equipment).remove(o);
				world.cash += o.item.price / 2;
				a.add("ST " + server.status());
				lists(w, list, skill ? 2 : 0, a);
				a.add("HI 卖出了" + o.item.name + "，得到" + o.item.price / 2 + "天珠"); // sold X for N pearls
			}
		} else if (cmd.equals("K")) {
			StringBuilder b = new StringBuilder();
			for (String[] r : w.pearls) {
				b.append(b.length() == 0 ? "" : ";").append(GameServer.row((Object[]) r));
			}
			a.add("SK " + b);
		}
	}

	/** d 1 previous hero, 2 next, wrapping at the ends; else the same */
	static void step(HeroMall w, int d) {
		int c = w.heroes.size();
		if (d == 1) {
			w.cur = (w.cur + c - 1) % c;
		} else if (d == 2) {
			w.cur = (w.cur + 1) % c;
		}
	}

	static String heroRow(HeroMall w) {
		HeroMall.Hero h = w.hero();
		int[] s = w.stats(h);
		return GameServer.row(h.name, h.rank, h.level, s[0], s[1], s[2], h.id, h.parts, h.exploit,
				h.added[0] + "," + h.added[1] + "," + h.added[2]);
	}

	static String detail(HeroMall.Item it) {
		if (it.slot < 0) {
			return GameServer.row(it.name, it.level);
		}
		return GameServer.row(it.name, it.level, it.atk, it.def, it.hp, it.move, it.crit, it.price);
	}

	/** the two lists from k: hero window (HL) or mall (SL), equipment (k 0) or skills (k 2) */
	static void lists(HeroMall w, String key, int k, List<String> a) {
		List<Object> first = new ArrayList<Object>(), second = new ArrayList<Object>();
		if (key.equals("SL")) {
			for (HeroMall.Item it : k == 0 ? w.goods : w.goodSkills) {
				first.add(it.icon);
			}
			for (HeroMall.Owned o : k == 0 ? w.bag() : w.skillBag()) {
				second.add(o.item.icon);
			}
		} else {
			for (HeroMall.Owned o : k == 0 ? w.bag() : w.skillBag()) {
				first.add(o.item.icon);
			}
			for (int slot = 0; slot < (k == 0 ? 7 : 3); slot++) {
				HeroMall.Owned o = w.on(k == 0 ? w.equipment : w.skills, w.hero(), slot);
				second.add(o == null ? -1 : o.item.icon);
			}
		}
		a.add(key + k + " " + GameServer.row(first.toArray()));
		a.add(key + (k + 1) + " " + GameServer.row(second.toArray()));
	}

	/** the hero window's binary saves */
	public static void register(final BinaryChannel binary) {
		binary.requests.put(BinaryChannel.pair(MessageDos.message_hero, MessageDos.CSPT_HERO_PROPERTYADDDICT),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						GameServer.log("<- (1,8) hero_propertyadddict");
						DataOutputStream d = answer.add(MessageDos.message_hero, MessageDos.CSPT_HERO_PROPERTYADDDICT,
								"hero_propertyadddict: the n-th point costs n");
						d.writeByte(0);
						d.writeInt(3 * 20);
						for (int p = 0; p < 3; p++) {
							for (int t = 1; t <= 20; t++) {
								d.writeByte(p);
								d.writeInt(t);
								d.writeInt(HeroMall.POINT[p]);
								d.writeInt(t);
							}
						}
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_hero, MessageDos.CSPT_HERO_ADDPROPERTY),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int id = in.readInt();
						int[] want = new int[3];
						for (int i = 0, n = in.readInt(); i < n; i++) {
							int row = in.readByte();
							int times = in.readInt();
							if (row >= 0 && row < 3) {
								want[ROW[row]] = times - 1; // the panel counts from 1
							}
						}
						GameServer.log("<- (1,7) hero_addproperty hero=" + id + " points=" + want[0] + "," + want[1] + ","
								+ want[2]);
						synchronized (binary.server.world) {
							HeroMall w = binary.server.world.heroMall;
							HeroMall.Hero h = null;
							for (HeroMall.Hero x : w.heroes) {
								if (x.id == id) {
									h = x;
								}
							}
							int cost = 0;
							for (int p = 0; h != null && p < 3; p++) {
								for (int t = h.added[p] + 1; t <= want[p]; t++) {
									cost += t;
								}
							}
							boolean ok = h != null && cost <= h.exploit;
							if (ok) {
								h.exploit -= cost;
								for (int p = 0; p < 3; p++) {
									h.added[p] = Math.max(h.added[p], want[p]);
								}
							}
							int[] s = ok ? w.stats(h) : new int[3];
							DataOutputStream d = answer.add(MessageDos.message_hero, MessageDos.CSPT_HERO_ADDPROPERTY,
									"hero_addproperty " + (ok ? "ok, cost " + cost : "refused"));
							d.writeByte(ok ? 0 : 1);
							d.writeInt(id);
							d.writeInt(s[0]);
							d.writeInt(s[1]);
							d.writeInt(s[2]);
							d.writeInt(ok ? h.exploit : 0);
							d.writeInt(ok ? 3 : 0);
							for (int p = 0; ok && p < 3; p++) {
								d.writeByte(p);
								d.writeInt(h.added[p]);
							}
						}
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_skill, MessageDos.CSPT_SKILL_CHANGE_USED_SKILL),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int hero = in.readInt();
						StringBuilder log = new StringBuilder();
						synchronized (binary.server.world) {
							HeroMall w = binary.server.world.heroMall;
							for (int i = 0, n = in.readInt(); i < n; i++) {
								int id = in.readInt(), place = in.readByte();
								log.append(" used ").append(id).append('@').append(place);
								for (HeroMall.Owned o : w.skills) {
									if (o.id == id) {
										o.hero = hero;
										o.place = place;
									}
								}
							}
							for (int i = 0, n = in.readInt(); i < n; i++) {
								int id = in.readInt();
								in.readInt(); // place in the bag
								log.append(" bag ").append(id);
								for (HeroMall.Owned o : w.skills) {
									if (o.id == id && o.hero == hero) {
										o.hero = 0;
									}
								}
							}
							w.skillSaves++;
						}
						GameServer.log("<- (4,6) skill_change_used_skill hero=" + hero + log);
						answer.add(MessageDos.message_skill, MessageDos.CSPT_SKILL_CHANGE_USED_SKILL,
								"skill_change_used_skill ok").writeByte(0);
					}
				});
	}
}

// Stand-in for the game's server (part of GameServer and BinaryChannel): dungeons, the arena and their fights,
// answered from World.fights (replaces the server's fight logic; the fight itself runs on the client).
// Text answer keys (b2s):
//   IO  rows  dungeons: name_describe_level_icon_anu_png_isover_fin_status (status 2 = cleared)
//   IP  rows  pages of one dungeon: name_describe_anu_png_wood_silver_coin_cash_exp
//   RL  rows  arena players: uid_name_icon_level_score_win_lost_escape_beaten(1)
//   RM  row   the player's arena record: score_win_lost_escape
// Commands:
//   i O_<n>_L        the dungeons (only for n = 0, the window's opening request) and the pages of dungeon n -> IO, IP
//   i O_<n>_B_<p>    fight page p of dungeon n (needs the city level and p = the dungeon's fin) -> OK, and on the binary
//                    channel (pushed): soldier types (2,1), the player's soldiers (2,0), dungeon_dungeoninfo,
//                    dungeon_custominfo and dungeon_customdetailinfo with the page's guards; refused -> ER
//   r L              -> RL, RM
//   r B_<uid>        attack an arena player (not beaten yet) -> OK, pushed: (2,1), (2,0), combat_arenabegin with the
//                    player's army; refused -> ER
//   b <prison>_B_<uid> (BuildingCommands answers it with HI) -> also pushed: (2,1), (2,0), combat_attackcityresult,
//                    the report of the player's soldiers against World.fights.cityArmy, decided at once by strength
//                    (sum of atk x hp): the loser's side all dead (flag 1), the winner loses none; a win brings
//                    cityExp, cityWood and citySilver, a loss costs all the player's soldiers (registerPrison)
// Binary end requests (the client's fight map sends them when one side has none left); each soldier of the player
// with flag 1 (dead) is taken from World.fights.soldiers:
//   dungeon_customend -> dungeon_customend (drops 0; a won page adds its rewards to the world, the next page opens)
//   combat_arenaend   -> combat_arenaend (a win: +10 score, the player is beaten)
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class FightCommands {

	public static void register(final BinaryChannel binary) {
		final GameServer server = binary.server;
		final World w = server.world;
		server.textCommands.put("i", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				synchronized (w) {
					dungeon(binary, s, args.split("_"));
				}
			}
		});
		server.textCommands.put("r", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				synchronized (w) {
					arena(binary, s, args.split("_"));
				}
			}
		});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_CUSTOMEND),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int dungeonId = in.readInt(), customId = in.readInt();
						byte result = in.readByte();
						in.readInt();
						in.readInt();
						synchronized (w) {
							GameServer.log("<- (" + MessageDos.message_dungeon + "," + MessageDos.CSPT_DUNGEON_CUSTOMEND
									+ ") dungeon_customend dungeon=" + dungeonId + " page=" + customId + " result=" + result);
							DataOutputStream d = answer.add(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_CUSTOMEND,
									"dungeon_customend " + (result == 1 ? "won" : "lost"));
							d.writeByte(0);
							for (int i = 0; i < 5; i++) {
								d.writeInt(0); // exp, wood, silver, coin, cash dropped
							}
							losses(w, in, d);
							Fights.Dungeon dg = w.fights.dungeons.get(dungeonId);
							if (result == 1 && customId == dg.fin) {
								Fights.Page p = dg.pages.get(customId);
								w.wood += p.wood;
								w.silver += p.silver;
								w.coin += p.coin;
								w.cash += p.cash;
								dg.fin++;
							}
						}
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_combat, MessageDos.CSPT_COMBAT_ARENAEND),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int attackType = in.readInt(), uid = in.readInt(), customId = in.readInt();
						byte result = in.readByte();
						in.readInt();
						in.readInt();
						synchronized (w) {
							GameServer.log("<- (" + MessageDos.message_combat + "," + MessageDos.CSPT_COMBAT_ARENAEND
									+ ") combat_arenaend type=" + attackType + " target=" + uid + " result=" + result);
							Fights f = w.fights;
							Fights.ArenaPlayer p = f.arenaPlayer(uid);
							int gained = 0;
							if (result == 1) {
								f.win++;
								gained = 10;
								if (p != null) {
									p.beaten = true;
									p.lost++;
								}
							} else {
								f.lost++;
							}
							f.score += gained;
							DataOutputStream d = answer.add(MessageDos.message_combat, MessageDos.CSPT_COMBAT_ARENAEND,
									"combat_arenaend " + (result == 1 ? "won" : "lost") + " score+" + gained);
							d.writeByte(0);
							d.writeInt(customId);
							d.writeInt(result);
							d.writeInt(f.win);
							d.writeInt(f.lost);
							d.writeInt(f.escape);
							d.writeInt(gained);
							losses(w, in, d);
						}
					}
				});
	}

	/** the prison's attack: after BuildingCommands' answer, the fight's report for a prison and one of its targets */
	public static void registerPrison(final BinaryChannel binary) {
		final World w = binary.server.world;
		final GameServer.TextCommand before = binary.server.textCommands.get("b");
		binary.server.textCommands.put("b", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				before.run(s, args);
				String[] a = args.split("_");
				synchronized (w) {
					City.Bld b = a.length > 2 && a[0].matches("\\d+") && a[1].equals("B") && a[2].matches("\\d+")
							? w.city.get(Integer.parseInt(a[0])) : null;
					for (int i = 0; b != null && b.type == Works.PRISON && i < w.works.targets.size(); i++) {
						if (w.works.targets.get(i).uid == Integer.parseInt(a[2])) {
							attackCity(binary, w.works.targets.get(i));
						}
					}
				}
			}
		});
	}

	static void attackCity(BinaryChannel binary, Works.Target t) throws IOException {
		World w = binary.server.world;
		Fights f = w.fights;
		int own = 0, enemy = 0;
		for (Map.Entry<Integer, Integer> e : f.soldiers.entrySet()) {
			own += e.getValue() * f.type(e.getKey()).atk * f.type(e.getKey()).hp;
		}
		for (int[] s : f.cityArmy.soldiers) {
			enemy += f.type(s[0]).atk * f.type(s[0]).hp;
		}
		boolean win = own > enemy;
		BinaryChannel.Answer answer = new BinaryChannel.Answer();
		army(w, answer);
		DataOutputStream o = answer.add(MessageDos.message_combat, MessageDos.CSPT_COMBAT_ATTACKCITYRESULT,
				"combat_attackcityresult " + t.name + ": " + f.cityArmy.soldiers.size() + " soldiers, "
						+ (win ? "won" : "lost"));
		o.writeByte(0);
		o.writeInt(++f.reports);
		o.writeByte(1); // the player attacks
		o.writeByte(win ? 1 : 0);
		o.writeInt(0); // wall width
		o.writeInt(w.account == null ? 0 : Integer.parseInt(w.account));
		o.writeUTF(w.name);
		o.writeInt(w.icon);
		o.writeInt(w.level);
		for (int i = 0; i < 4; i++) {
			o.writeInt(0); // city hp, def, wall png, anu
		}
		int n = 0;
		for (int c : f.soldiers.values()) {
			n += c;
		}
		o.writeInt(n);
		int col = 0;
		for (Map.Entry<Integer, Integer> e : f.soldiers.entrySet()) {
			for (int i = 0; i < e.getValue(); i++, col++) {
				o.writeByte(1);
				o.writeInt(e.getKey());
				o.writeByte(col / 5);
				o.writeByte(col % 5);
				o.writeByte(win ? 0 : 1);
			}
		}
		o.writeInt(win ? f.cityExp : 0);
		o.writeInt(win ? f.cityWood : 0);
		o.writeInt(win ? f.citySilver : 0);
		o.writeInt(win ? f.cityWood : 0); // robbed from the target
		o.writeInt(win ? f.citySilver : 0);
		o.writeInt(t.uid);
		o.writeUTF(t.name);
		o.writeInt(t.icon);
		o.writeInt(t.level);
		for (int i = 0; i < 4; i++) {
			o.writeInt(0);
		}
		o.writeInt(f.cityArmy.soldiers.size());
		for (int[] s : f.cityArmy.soldiers) {
			o.writeByte(1);
			o.writeInt(s[0]);
			o.writeByte(s[1]);
			o.writeByte(s[2]);
			o.writeByte(win ? 1 : 0);
		}
		o.writeInt(0); // no heroes
		if (win) {
			w.wood += f.cityWood;
			w.silver += f.citySilver;
		} else {
			for (Map.Entry<Integer, Integer> e : f.soldiers.entrySet()) {
				e.setValue(0);
			}
		}
		binary.push(answer);
	}

	/** copies both soldier lists (type, id, x, y, flag) to the answer; the player's dead soldiers leave the world */
	static void losses(World w, DataInputStream in, DataOutputStream d) throws IOException {
		for (int side = 0; side < 2; side++) {
			int n = in.readInt();
			d.writeInt(n);
			int dead = 0;
			for (int i = 0; i < n; i++) {
				byte type = in.readByte();
				int id = in.readInt();
				byte x = in.readByte(), y = in.readByte(), flag = in.readByte();
				d.writeByte(type);
				d.writeInt(id);
				d.writeByte(x);
				d.writeByte(y);
				d.writeByte(flag);
				if (flag == 1) {
					dead++;
					if (side == 0 && type == 1 && w.fights.soldiers.containsKey(id)) {
						w.fights.soldiers.put(id, w.fights.soldiers.get(id) - 1);
					}
				}
			}
			GameServer.log("   " + (side == 0 ? "own" : "enemy") + " " + n + " fought, " + dead + " died");
		}
	}

	static void dungeon(BinaryChannel binary, GameServer.TextSession s, String[] a) throws IOException {
		World w = binary.server.world;
		Fights f = w.fights;
		if (a.length < 3 || !a[0].equals("O") || !a[1].matches("\\d+") || Integer.parseInt(a[1]) >= f.dungeons.size()) {
			s.send("ER 没有这个副本"); // no such dungeon
			return;
		}
		int n = Integer.parseInt(a[1]);
		Fights.Dungeon d = f.dungeons.get(n);
		if (a[2].equals("L")) {
			StringBuilder b = new StringBuilder("IO ");
			for (Fights.Dungeon x : f.dungeons) {
				b.append(b.length() > 3 ? ";" : "").append(GameServer.row(x.name, x.describe, x.level, x.icon, 1, "1", 0,
						x.fin, x.fin >= x.pages.size() ? 2 : w.level < x.level ? 0 : 1));
			}
			if (n == 0) { // the window's opening request (setEctype adds the icons again and selects the first)
				s.send(b.toString());
			}
			b = new StringBuilder("IP ");
			for (Fights.Page p : d.pages) {
				b.append(b.length() > 3 ? ";" : "").append(GameServer.row(p.name, p.describe, 1, "1", p.wood, p.silver,
						p.coin, p.cash, p.exp));
			}
			s.send(b.toString());
			return;
		}
		int page = a.length > 3 && a[3].matches("\\d+") ? Integer.parseInt(a[3]) : -1;
		if (!a[2].equals("B") || page < 0 || page >= d.pages.size()) {
			s.send("ER 没有这一页"); // no such page
		} else if (w.level < d.level) {
			s.send("ER 城市等级不够"); // city level too low
		} else if (page != d.fin) {
			s.send("ER 这一页还不能打"); // this page cannot be fought
		} else {
			Fights.Page p = d.pages.get(page);
			BinaryChannel.Answer answer = new BinaryChannel.Answer();
			army(w, answer);
			DataOutputStream o = answer.add(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_DUNGEONINFO,
					"dungeon_dungeoninfo " + d.name);
			o.writeByte(0);
			o.writeInt(1);
			o.writeInt(n);
			o.writeUTF(d.name);
			o.writeByte(1);
			o.writeInt(d.icon);
			o.writeUTF("1");
			o.writeInt(1);
			o.writeUTF(d.describe);
			o = answer.add(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_CUSTOMINFO, "dungeon_custominfo " + p.name);
			o.writeByte(0);
			o.writeInt(1);
			o.writeInt(n);
			o.writeInt(page);
			o.writeInt(d.level);
			o.writeUTF(p.name);
			o.writeUTF("1");
			o.writeInt(1);
			o.writeUTF(p.describe);
			o.writeInt(p.wood);
			o.writeInt(p.silver);
			o.writeInt(p.coin);
			o.writeInt(p.cash);
			o.writeInt(p.exp);
			o.writeUTF("");
			o.writeInt(0);
			o.writeUTF("");
			o.writeInt(0);
			o.writeByte(1);
			o = answer.add(MessageDos.message_dungeon, MessageDos.CSPT_DUNGEON_CUSTOMDETAILINFO,
					"dungeon_customdetailinfo " + p.name + ": " + p.army.soldiers.size() + " soldiers, "
							+ p.army.heroes.size() + " heroes");
			o.writeByte(0);
			o.writeInt(n);
			o.writeInt(page);
			o.writeUTF(p.name);
			o.writeInt(1);
			o.writeInt(1);
			o.writeUTF(p.name);
			o.writeUTF("1");
			o.writeUTF("1");
			for (int i = 0; i < 9; i++) {
				o.writeInt(0); // city hp/def and walls
			}
			formation(o, p.army);
			heroes(o, p.army, false);
			s.send("OK");
			binary.push(answer);
		}
	}

	static void arena(BinaryChannel binary, GameServer.TextSession s, String[] a) throws IOException {
		World w = binary.server.world;
		Fights f = w.fights;
		if (a[0].equals("L")) {
			StringBuilder b = new StringBuilder("RL ");
			for (Fights.ArenaPlayer p : f.arena) {
				b.append(b.length() > 3 ? ";" : "").append(GameServer.row(p.uid, p.name, p.icon, p.level, p.score, p.win,
						p.lost, p.escape, p.beaten ? 1 : 0));
			}
			s.send(b.toString());
			s.send("RM " + GameServer.row(f.score, f.win, f.lost, f.escape));
			return;
		}
		Fights.ArenaPlayer p = a[0].equals("B") && a.length > 1 && a[1].matches("\\d+")
				? f.arenaPlayer(Integer.parseInt(a[1])) : null;
		if (p == null) {
			s.send("ER 没有这个玩家"); // no such player
		} else if (p.beaten) {
			s.send("ER 已经打败过这个玩家"); // already beaten
		} else {
			BinaryChannel.Answer answer = new BinaryChannel.Answer();
			army(w, answer);
			DataOutputStream o = answer.add(MessageDos.message_combat, MessageDos.CSPT_COMBAT_ARENABEGIN,
					"combat_arenabegin " + p.name + ": " + p.army.soldiers.size() + " soldiers, " + p.army.heroes.size()
							+ " heroes");
			o.writeByte(0);
			o.writeInt(1);
			o.writeInt(p.uid);
			o.writeUTF(p.name);
			o.writeUTF("" + p.icon);
			o.writeUTF("" + p.icon);
			o.writeInt(p.score);
			o.writeInt(p.level);
			for (int i = 0; i < 7; i++) {
				o.writeInt(0); // ranking, online, left time, score, revive, max atk/def/hp
			}
			o.writeInt(0);
			formation(o, p.army);
			heroes(o, p.army, false);
			o.writeInt(0);
			o.writeUTF(p.name);
			o.writeInt(p.icon);
			s.send("OK");
			binary.push(answer);
		}
	}

	/** the soldier types (2,1) and the player's soldiers (2,0) */
	static void army(World w, BinaryChannel.Answer answer) throws IOException {
		Fights f = w.fights;
		DataOutputStream o = answer.add(MessageDos.message_soldier, MessageDos.CSPT_SOLDIER_SOLDIER_INFO_LIST,
				"soldier_soldier_info_list " + f.types.size() + " types");
		o.writeByte(0);
		o.writeInt(f.types.size());
		for (Fights.SoldierType t : f.types) {
			o.writeByte(t.type);
			o.writeUTF(t.name);
			o.writeInt(0);
			o.writeByte(0);
			o.writeInt(t.atk);
			o.writeByte(0);
			o.writeInt(t.def);
			o.writeInt(t.hp);
			o.writeInt(0); // crit
			o.writeInt(1);
			o.writeInt(1);
			o.writeInt(t.range);
			o.writeInt(t.range);
			o.writeUTF("0");
			o.writeInt(t.atkSpeed);
			o.writeInt(t.moveSpeed);
			o.writeInt(0);
			o.writeInt(0);
			o.writeInt(0);
			o.writeUTF("null"); // no skills
			for (int i = 0; i < 9; i++) {
				o.writeInt(0); // recruit costs, populace, drops
			}
			o.writeInt(t.type);
			o.writeUTF("" + t.type);
			o.writeInt(40);
			o.writeInt(60);
			o.writeUTF(t.name);
			o.writeInt(0);
			o.writeInt(t.icon);
			for (int i = 0; i < 9; i++) {
				o.writeInt(0); // attack type, bullet, command level
			}
		}
		StringBuilder own = new StringBuilder();
		o = answer.add(MessageDos.message_soldier, MessageDos.CSPT_SOLDIER_INQUIRE_ALL_SOLDIERS, "");
		o.writeByte(0);
		o.writeInt(f.soldiers.size());
		for (Map.Entry<Integer, Integer> e : f.soldiers.entrySet()) {
			o.writeByte(e.getKey());
			o.writeInt(e.getValue());
			own.append(" ").append(e.getKey()).append("x").append(e.getValue());
		}
		answer.log.set(answer.log.size() - 1, "-> (" + MessageDos.message_soldier + ","
				+ MessageDos.CSPT_SOLDIER_INQUIRE_ALL_SOLDIERS + ") soldier_inquire_all_soldiers" + own);
	}

	/** formation: soldiers (type 1, id = soldier type) and heroes (type 0, id = hero id), x, y */
	static void formation(DataOutputStream o, Fights.Army army) throws IOException {
		o.writeInt(army.soldiers.size() + army.heroes.size());
		for (int[] s : army.soldiers) {
			o.writeByte(1);
			o.writeInt(s[0]);
			o.writeByte(s[1]);
			o.writeByte(s[2]);
		}
		for (int[] h : army.heroes) {
			o.writeByte(0);
			o.writeInt(h[0]);
			o.writeByte(h[4]);
			o.writeByte(h[5]);
		}
	}

	/** hero details (dungeon/arena layout; task = one distance and one area) */
	static void heroes(DataOutputStream o, Fights.Army army, boolean task) throws IOException {
		o.writeInt(army.heroes.size());
		for (int[] h : army.heroes) {
			o.writeInt(h[0]);
			o.writeByte(0);
			o.writeByte(0);
			o.writeInt(h[1]);
			o.writeByte(0);
			o.writeInt(h[2]);
			o.writeInt(h[3]);
			o.writeInt(0); // crit
			o.writeInt(40); // distance
			if (!task) {
				o.writeInt(40);
			}
			o.writeInt(600); // attack speed
			o.writeInt(3); // move speed
			o.writeInt(1); // area
			if (!task) {
				o.writeInt(1);
			}
			for (int i = 0; i < 7; i++) {
				o.writeInt(0); // skills, drops
			}
			for (int i = 0; i < 14; i++) {
				o.writeInt(1); // body parts anu/png
			}
			o.writeInt(305); // icon
			o.writeInt(60);
			o.writeInt(90);
			o.writeInt(0); // attack frame
			for (int i = 0; i < 7; i++) {
				o.writeInt(0); // bullet
			}
		}
	}
}

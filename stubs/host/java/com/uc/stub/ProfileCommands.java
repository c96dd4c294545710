// Stand-in for the game server's profile, GM-message, redeem-code and leaderboard commands (part of GameServer; its
// state is World itself and World.profile, the other players are World.social.players). Answer keys (b2s):
//   ST   row   the city data (GameServer.status()), after a change of icon, signature, name or pearls
//   HI / ER    a hint / a refusal shown to the player
//   CPB  raw   leaderboard tabs: "icon,icon,icon_name,name,name" (TopUI.setTab)
//   CPT  list  leaderboard buttons: the three boards' names (TopUI.setTitleData)
//   CP   rows  leaderboard: rank_name_value_icon_sign (TopUI.setContentData)
// Commands:
//   f I_<icon>    head icon -> ST;   f S_<sign> signature -> ST (ER if it holds ',' or '_');   f N_<name> -> ST
//   f H_<code>    redeem code: a known code not used yet gives its pearls once -> ST + HI; else ER
//   gm M_<text>   a message to the GM, kept in World.profile.gmMessages -> HI
//   c P<tab>_<board>  the leaderboard: tab 0/1/2 day/week/month (the stand-in keeps no history, so the three tabs
//                 show the same standings), board 0 level, 1 popularity (mails received), 2 overall
//                 (level x 10 + popularity x 5), over the player and World.social.players -> CPB + CPT + CP
// Other "f" and "c" commands go to the handler that was in the map before.
package com.uc.stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfileCommands {

	static final String[] BOARDS = { "等级榜", "人气榜", "综合榜" }; // level, popularity, overall

	public static void register(final GameServer server) {
		final GameServer.TextCommand beforeF = server.textCommands.get("f");
		server.textCommands.put("f", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				if (args.startsWith("I_") || args.startsWith("S_") || args.startsWith("N_") || args.startsWith("H_")) {
					String answer;
					synchronized (server.world) {
						answer = profile(server, args.substring(0, 1), args.substring(2));
					}
					for (String line : answer.split("\n")) {
						s.send(line);
					}
				} else if (beforeF != null) {
					beforeF.run(s, args);
				} else {
					s.send("ER 未知指令 f " + args); // unknown command
				}
			}
		});
		server.textCommands.put("gm", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				if (!args.startsWith("M_")) {
					s.send("ER 未知指令 gm " + args);
					return;
				}
				synchronized (server.world) {
					server.world.profile.gmMessages.add(args.substring(2));
				}
				s.send("HI 留言已送达GM"); // the message reached the GM
			}
		});
		final GameServer.TextCommand beforeC = server.textCommands.get("c");
		server.textCommands.put("c", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				int i = args.indexOf('_');
				if (args.startsWith("P") && i > 1) {
					String rows;
					synchronized (server.world) {
						server.world.profile.ranking = args.substring(1);
						rows = ranking(server.world, Integer.parseInt(args.substring(i + 1)));
					}
					s.send("CPB 194,195,196_日排行,周排行,月排行"); // day, week, month
					s.send("CPT " + GameServer.row((Object[]) BOARDS));
					s.send("CP " + rows);
				} else if (beforeC != null) {
					beforeC.run(s, args);
				} else {
					s.send("ER 未知指令 c " + args);
				}
			}
		});
	}

	/** the answer lines ('\n'-joined) to f I_, S_, N_, H_ */
	static String profile(GameServer server, String cmd, String arg) {
		World w = server.world;
		if (cmd.equals("I")) {
			w.icon = Integer.parseInt(arg);
		} else if (cmd.equals("S")) {
			if (arg.indexOf(',') >= 0 || arg.indexOf('_') >= 0 || arg.indexOf(';') >= 0) {
				return "ER 签名不能带','或者'_'"; // a signature may not hold ',' or '_'
			}
			w.sign = arg;
		} else if (cmd.equals("N")) {
			if (arg.length() == 0 || arg.indexOf('_') >= 0 || arg.indexOf(';') >= 0) {
				return "ER 名字不合适"; // not a usable name
			}
			w.name = arg;
		} else {
			Integer pearls = w.profile.codes.get(arg);
			if (pearls == null) {
				return "ER 兑换码无效"; // no such code
			}
			if (!w.profile.used.add(arg)) {
				return "ER 兑换码已经用过"; // the code was used already
			}
			w.cash += pearls;
			return "ST " + server.status() + "\nHI 兑奖成功，获得天珠" + pearls; // redeemed: N pearls
		}
		return "ST " + server.status();
	}

	/** the rows of one board, best first */
	static String ranking(World w, final int board) {
		List<Object[]> all = new ArrayList<Object[]>(); // name, icon, level, popularity, signature
		all.add(new Object[] { w.name, w.icon, w.level, w.social.playerMails.size(), w.sign });
		for (Social.Player p : w.social.players.values()) {
			all.add(new Object[] { p.name, p.icon, p.level, p.box.size(), "" });
		}
		Collections.sort(all, new Comparator<Object[]>() {
			public int compare(Object[] a, Object[] b) {
				return value(b, board) - value(a, board);
			}
		});
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < all.size(); i++) {
			Object[] p = all.get(i);
			rows.append(i == 0 ? "" : ";").append(GameServer.row(i + 1, p[0], value(p, board), p[1], p[4]));
		}
		return rows.toString();
	}

	static int value(Object[] p, int board) {
		int level = (Integer) p[2], popularity = (Integer) p[3];
		return board == 0 ? level : board == 1 ? popularity : level * 10 + popularity * 5;
	}
}

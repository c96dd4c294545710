// Stand-in for the game's server (part of World): the player's mail boxes, fight reports, the other players and
// the friendships, as the server's database kept them. SocialCommands reads and changes it (under synchronized(world)).
// No text kept here may contain '_', ';' or a newline (they separate fields, rows and lines), except a mail body,
// which travels alone on its line.
package com.uc.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Social {

	/** one mail: system mails come from uid "0" */
	public static class Mail {
		public int id, icon;
		public String fromUid, fromName, title, date, body;
		public boolean read;

		Mail(int id, int icon, String fromUid, String fromName, String title, String date, String body) {
			this.id = id;
			this.icon = icon;
			this.fromUid = fromUid;
			this.fromName = fromName;
			this.title = title;
			this.date = date;
			this.body = body;
		}
	}

	/** one fight report; type 0 = the player defended, else the player attacked; state 3 attacker won, 4 lost */
	public static class Report {
		public int id, type, state;
		public String enemy, enemyIcon, enemyLevel, time;
		/** the detail string (Rewardindow.fightSeeNew): 16 '_' fields */
		public String detail;

		Report(int id, int type, String enemy, String enemyIcon, String enemyLevel, int state, String time, String detail) {
			this.id = id;
			this.type = type;
			this.enemy = enemy;
			this.enemyIcon = enemyIcon;
			this.enemyLevel = enemyLevel;
			this.state = state;
			this.time = time;
			this.detail = detail;
		}
	}

	/** another player: the mails they received from the player, and the buildings of their city */
	public static class Player {
		public String uid, name;
		public int icon, level, online, sos;
		public final List<Mail> box = new ArrayList<Mail>();
		/** buildings: type, level, x, y (map coordinates, the building's centre, as City.Bld) */
		public final List<int[]> city = new ArrayList<int[]>();

		Player(String uid, String name, int icon, int level, int online) {
			this.uid = uid;
			this.name = name;
			this.icon = icon;
			this.level = level;
			this.online = online;
		}
	}

	/** relation of another player to the player (FriendUI D_TYPE) */
	public static final int MY_REQUEST = 0, FRIEND = 1, THEIR_REQUEST = 3, STRANGER = 4;

	public final List<Mail> systemMails = new ArrayList<Mail>();
	public final List<Mail> playerMails = new ArrayList<Mail>();
	public final List<Report> reports = new ArrayList<Report>();
	/** the other players by uid */
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** uid -> relation; players missing here are strangers */
	public final Map<String, Integer> relation = new LinkedHashMap<String, Integer>();
	public int nextMailId = 100;

	Social() {
		Player a = player("20001", "青龙城", 2, 8, 1); // "Azure Dragon city"
		Player b = player("20002", "白虎城", 3, 5, 0); // "White Tiger city"
		Player c = player("20003", "朱雀城", 4, 12, 1); // "Vermilion Bird city"
		player("20004", "玄武城", 5, 3, 0); // "Black Tortoise city"
		relation.put(a.uid, FRIEND);
		relation.put(c.uid, THEIR_REQUEST);
		// types as in City: 1 main building, 101 silver mine, 102 lumber mill, 31 house
		a.city.add(new int[] { 1, 3, 0, 160 });
		a.city.add(new int[] { 101, 2, 250, 260 });
		a.city.add(new int[] { 102, 1, -260, 270 });
		a.city.add(new int[] { 31, 2, 120, 400 });
		b.city.add(new int[] { 1, 1, 0, 160 });
		c.city.add(new int[] { 1, 5, 0, 160 });
		c.city.add(new int[] { 101, 3, 250, 260 });
		// the icon column (D_iconID) differs from the id on purpose: deleting goes by the id
		systemMails.add(new Mail(nextMailId++, 7, "0", "系统", "欢迎来到三国", "2012-05-01", // "system", "welcome"
				"欢迎主公！城池已经建好，请多多招兵买马。")); // "welcome, my lord: the city is built, recruit soldiers"
		systemMails.add(new Mail(nextMailId++, 7, "0", "系统", "每日奖励", "2012-05-02", // "daily reward"
				"今日登录奖励：白银100，木材100。")); // "today's login reward: 100 silver, 100 wood"
		playerMails.add(new Mail(nextMailId++, a.icon, a.uid, a.name, "留言", "2012-05-02", // "message"
				"明天一起打副本吧。")); // "let's do a dungeon together tomorrow"
		// detail: 0 id, 1 attackType, 2 result, 3-8 unused, 9 defender losses, 10 attacker losses (icon,num;icon,num),
		// 11 exp, 12 wood, 13 silver, 14 robbed wood, 15 robbed silver
		reports.add(new Report(1, 1, b.name, "" + b.icon, "" + b.level, 3, "5月3日12:30", // "May 3rd"
				"1_1_1_" + b.name + "_0_0_0_0_0_1,20;2,5_1,3_50_200_300_120_80"));
		reports.add(new Report(2, 0, a.name, "" + a.icon, "" + a.level, 4, "5月4日08:15",
				"2_0_1_" + a.name + "_0_0_0_0_0_1,2_1,30;2,10_20_0_0_0_0"));
	}

	Player player(String uid, String name, int icon, int level, int online) {
		Player p = new Player(uid, name, icon, level, online);
		players.put(uid, p);
		return p;
	}

	/** relation of uid to the player */
	public int relationOf(String uid) {
		Integer r = relation.get(uid);
		return r == null ? STRANGER : r;
	}

	/** the player by uid, or else by name; null if none */
	public Player find(String uidOrName) {
		Player p = players.get(uidOrName);
		if (p == null) {
			for (Player q : players.values()) {
				if (q.name.equals(uidOrName)) {
					return q;
				}
			}
		}
		return p;
	}
}

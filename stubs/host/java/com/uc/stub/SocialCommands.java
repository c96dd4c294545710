// Stand-in for the game server's mail, fight-report and friend commands (part of GameServer; its state is
// World.social). Answer keys (b2s); rows = rows joined by ';', fields by '_':
//   FZ / FM  rows  system / player mails: id_icon_fromUid_fromName_title_date_read (read "0" = unread)
//   FC  text  the body of one mail (the rest of the line, may contain '_' and ';')
//   FW  rows  fight reports: id_type_enemy_enemyIcon_enemyLevel_0_state_time (type 0 = defended)
//   FR  text  one report's detail (Rewardindow.fightSeeNew)
//   FF / FQ / FA  rows  friends / requests to the player / all other players: type_icon_level_uid_name_sos_online
//   FV  row   the friend city the player visits: uid_name_level_icon (the buildings come over the binary channel)
// Commands (module "f"):
//   f Z, f M              -> FZ / FM
//   f Z_<id>_R, f M_<id>_R  marks the mail read -> FC, then FZ / FM
//   f Z_<id>_D, f M_<id>_D  deletes the mail -> FZ / FM
//   f M_<uid>_S_<text>    puts a mail with TEXT into that player's box -> HI; ER for an unknown player
//   f W -> FW; f W_<id>_R -> FR
//   f F -> FF; f R -> FQ; f A -> FA
//   f A_<uid>             asks that player to be a friend -> HI + FA;  f A_<name> (typed by name) -> HI + FF
//   f R_<uid>_A           accepts their request: a friend now -> HI + FQ;  f R_<uid>_D drops it -> FQ
//   f F_<uid>_D           ends the friendship -> FF;  f F_<uid>_V -> FV
// Binary (email, delete_some_email): i id -> b 0, i id; deletes that mail from either box.
// Binary (social, lookup_friend): i uid -> that player's city (NetSocial.readStream's layout) from Social.Player.city.
// Other "f" commands go to the handler that was in the map before.
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SocialCommands {

	public static void register(final GameServer server) {
		final GameServer.TextCommand before = server.textCommands.get("f");
		server.textCommands.put("f", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				String[] a = args.split("_", 4);
				String cmd = a[0];
				if (cmd.equals("Z") || cmd.equals("M") || cmd.equals("W") || cmd.equals("F") || cmd.equals("R")
						|| cmd.equals("A")) {
					String answer;
					synchronized (server.world) {
						answer = answer(server.world, a);
					}
					for (String line : answer.split("\n")) {
						s.send(line);
					}
				} else if (before != null) {
					before.run(s, args);
				} else {
					s.send("ER 未知指令 f " + args); // unknown command
				}
			}
		});
	}

	/** the binary request of EmailUI's list delete button */
	public static void register(final BinaryChannel binary) {
		binary.requests.put(BinaryChannel.pair(MessageDos.message_email, MessageDos.CSPT_EMAIL_DELETE_SOME_EMAIL),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int id = in.readInt();
						GameServer.log("<- email_delete_some_email " + id);
						boolean gone;
						synchronized (binary.server.world) {
							Social w = binary.server.world.social;
							gone = remove(w.systemMails, "" + id) | remove(w.playerMails, "" + id);
						}
						DataOutputStream d = answer.add(MessageDos.message_email, MessageDos.CSPT_EMAIL_DELETE_SOME_EMAIL,
								"email_delete_some_email " + id + (gone ? " deleted" : " not found"));
						d.writeByte(gone ? 0 : 1);
						d.writeInt(id);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_social, MessageDos.CSPT_SOCIAL_LOOKUP_FRIEND),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int uid = in.readInt();
						GameServer.log("<- social_lookup_friend " + uid);
						synchronized (binary.server.world) {
							lookup(binary.server.world.social.players.get("" + uid), uid, answer);
						}
					}
				});
	}

	/** the friend's city (NetSocial.readStream, social_lookup_friend); ret 1 for an unknown player */
	static void lookup(Social.Player p, int uid, BinaryChannel.Answer answer) throws IOException {
		DataOutputStream d = answer.add(MessageDos.message_social, MessageDos.CSPT_SOCIAL_LOOKUP_FRIEND,
				"social_lookup_friend " + uid + (p == null ? " not found" : " " + p.city.size() + " buildings"));
		d.writeByte(p == null ? 1 : 0);
		d.writeInt(uid);
		d.writeUTF(p == null ? "" : p.name);
		d.writeInt(p == null ? 0 : p.level);
		d.writeInt(0); // exp
		d.writeInt(100); // exp of the next level
		for (int i = 0; i < 14; i++) { // player data the client does not use
			d.writeInt(0);
		}
		int n = p == null ? 0 : p.city.size();
		d.writeInt(n);
		for (int i = 0; i < n; i++) {
			int[] b = p.city.get(i);
			d.writeInt(i + 1); // id
			d.writeInt(b[0]); // type
			d.writeInt(b[1]); // level
			d.writeInt(0); // status: idle
			d.writeInt(0); // stateNum
			d.writeInt(-1); // statePeriod: no timer
			d.writeInt(b[2]);
			d.writeInt(b[3]);
			d.writeInt(b[0]); // animation id
			d.writeUTF("" + b[0]); // image ids
			d.writeInt(110); // width, height, floor area (as City.Bld)
			d.writeInt(90);
			d.writeInt(1);
			d.writeByte(0); // soldier types 1 and 2 with their numbers
			d.writeInt(0);
			d.writeByte(0);
			d.writeInt(0);
			for (int j = 0; j < 8; j++) { // products 1-4: time, number
				d.writeInt(0);
			}
			for (int j = 0; j < 4; j++) { // research: type, level, memo
				d.writeInt(0);
				d.writeInt(0);
				d.writeUTF("");
			}
			for (int j = 0; j < 4; j++) { // repair costs
				d.writeInt(0);
			}
		}
		d.writeInt(p == null ? 0 : p.icon);
		d.writeInt(p == null ? 0 : p.online);
		d.writeInt(p == null ? 0 : p.sos);
	}

	/** the answer lines ('\n'-joined) to f CMD[_ARG[_ACTION[_TEXT]]] */
	static String answer(World world, String[] a) {
		Social w = world.social;
		String cmd = a[0];
		String arg = a.length > 1 ? a[1] : null;
		String action = a.length > 2 ? a[2] : "";
		if (cmd.equals("Z") || cmd.equals("M")) {
			List<Social.Mail> box = cmd.equals("Z") ? w.systemMails : w.playerMails;
			String list = "F" + cmd + " " + mails(box);
			if (arg == null) {
				return list;
			}
			if (cmd.equals("M") && action.equals("S")) {
				Social.Player p = w.players.get(arg);
				if (p == null) {
					return "ER 没有这个玩家"; // no such player
				}
				String text = a.length > 3 ? a[3] : "";
				p.box.add(new Social.Mail(w.nextMailId++, world.icon, world.account, world.name, "留言", "2012-05-05", text)); // "message"
				return "HI 邮件已发送"; // mail sent
			}
			Social.Mail m = mail(box, arg);
			if (m == null) {
				return "ER 邮件不存在"; // no such mail
			}
			if (action.equals("R")) {
				m.read = true;
				return "FC " + m.body + "\nF" + cmd + " " + mails(box);
			} else if (action.equals("D")) {
				box.remove(m);
				return "F" + cmd + " " + mails(box);
			}
		} else if (cmd.equals("W")) {
			if (arg == null) {
				StringBuilder b = new StringBuilder("FW ");
				for (Social.Report r : w.reports) {
					row(b, r.id, r.type, r.enemy, r.enemyIcon, r.enemyLevel, 0, r.state, r.time);
				}
				return b.toString();
			}
			for (Social.Report r : w.reports) {
				if (("" + r.id).equals(arg)) {
					return "FR " + r.detail;
				}
			}
			return "ER 战报不存在"; // no such report
		} else if (cmd.equals("F") && arg == null) {
			return "FF " + players(w, Social.FRIEND, Social.MY_REQUEST);
		} else if (cmd.equals("R") && arg == null) {
			return "FQ " + players(w, Social.THEIR_REQUEST);
		} else if (cmd.equals("A") && arg == null) {
			return "FA " + players(w, Social.FRIEND, Social.MY_REQUEST, Social.THEIR_REQUEST, Social.STRANGER);
		} else {
			Social.Player p = cmd.equals("A") ? w.find(arg) : w.players.get(arg);
			if (p == null) {
				return "ER 没有这个玩家"; // no such player
			}
			int r = w.relationOf(p.uid);
			if (cmd.equals("A")) {
				if (r == Social.STRANGER) {
					w.relation.put(p.uid, Social.MY_REQUEST);
				}
				String hint = r == Social.FRIEND ? "HI 已经是好友" : "HI 请求已发出"; // already friends / request sent
				return hint + (p.uid.equals(arg) ? "\nFA " + players(w, Social.FRIEND, Social.MY_REQUEST,
						Social.THEIR_REQUEST, Social.STRANGER) : "\nFF " + players(w, Social.FRIEND, Social.MY_REQUEST));
			} else if (cmd.equals("R") && r == Social.THEIR_REQUEST && (action.equals("A") || action.equals("D"))) {
				if (action.equals("A")) {
					w.relation.put(p.uid, Social.FRIEND);
				} else {
					w.relation.remove(p.uid);
				}
				return (action.equals("A") ? "HI " + p.name + " 成为你的好友\n" : "") // became your friend
						+ "FQ " + players(w, Social.THEIR_REQUEST);
			} else if (cmd.equals("F") && action.equals("D") && (r == Social.FRIEND || r == Social.MY_REQUEST)) {
				w.relation.remove(p.uid);
				return "FF " + players(w, Social.FRIEND, Social.MY_REQUEST);
			} else if (cmd.equals("F") && action.equals("V")) {
				return "FV " + GameServer.row(p.uid, p.name, p.level, p.icon);
			}
			return "ER 不能这样做"; // cannot do that
		}
		return "ER 未知指令 f " + cmd; // unknown command
	}

	static String mails(List<Social.Mail> box) {
		StringBuilder b = new StringBuilder();
		for (Social.Mail m : box) {
			row(b, m.id, m.icon, m.fromUid, m.fromName, m.title, m.date, m.read ? 1 : 0);
		}
		return b.toString();
	}

	static Social.Mail mail(List<Social.Mail> box, String id) {
		for (Social.Mail m : box) {
			if (("" + m.id).equals(id)) {
				return m;
			}
		}
		return null;
	}

	static boolean remove(List<Social.Mail> box, String id) {
		for (Iterator<Social.Mail> i = box.iterator(); i.hasNext();) {
			if (("" + i.next().id).equals(id)) {
				i.remove();
				return true;
			}
		}
		return false;
	}

	/** the other players whose relation is one of types, as FriendUI rows */
	static String players(Social w, int... types) {
		StringBuilder b = new StringBuilder();
		for (Map.Entry<String, Social.Player> e : w.players.entrySet()) {
			int r = w.relationOf(e.getKey());
			for (int t : types) {
				if (r == t) {
					Social.Player p = e.getValue();
					row(b, r, p.icon, p.level, p.uid, p.name, p.sos, p.online);
				}
			}
		}
		return b.toString();
	}

	static void row(StringBuilder b, Object... fields) {
		if (b.length() > 0 && b.charAt(b.length() - 1) != ' ') {
			b.append(';');
		}
		b.append(GameServer.row(fields));
	}
}

// Stand-in for the game's server (replaces the maker's servers at 203.0.113.27:9003, 203.0.113.10:5555 and Macro's
// 192.168.0.195:6821): one small in-memory World for one player, listening on 127.0.0.1 only. It speaks
//  - the account check of GameActivity.socket(sid): the client writes writeUTF("SID:<sid>\n"), the server answers one line
//    "TY_<account>" (account = digits derived from the sid), or an empty line for an empty sid;
//  - the text protocol of com.uc.CO: one UTF-8 line per command, answered by lines of the format below;
//  - the binary protocol of com.uc.game.net (see BinaryChannel).
//
// Text protocol. Request: "<module> <args>", the first line is the login "l <uid>". Answer lines: "KEY payload"
// (KEY up to the first space); row = fields joined by '_', rows = rows joined by ';'. Keys answered so far:
//   ST  row  cityName_citySign_cityLvl_cityIconID_coin_cash_silver_wood_ppl_curppl      login, z
//   UM  "<n> <template>"  ui_msg_data[n] (%0, %1 replaced by the client)                  login, z
//   OK  text  request done ("OK login" ends the login answer)                             login, z, empty line
//   ER  reason  request refused or not known                                              any
//   SP  way  how to pay: D (UC pay), R_<trans>_<product> (card pay), V (account pay)        s D_, s R_ (PayCommands)
//   FZ FM FC FW FR FF FQ FA FV  mails, fight reports, friends, a friend's city                f ... (SocialCommands)
//   HH HL0-3 HD SH SL0-3 SD SK  hero window, mall: heroes, equipment, skills, goods    h ..., s L/C/B/S/K (HeroMallCommands)
//   CB0 CB1 CU  build menu lists, map extensions                                       c BL_, c B_, c U (BuildCommands)
// Commands: "l <uid>" login, "z" re-login (same answer). Later commands go into textCommands under their module word.
package com.uc.stub;

import com.uc.CO;
import com.uc.GameActivity;
import com.uc.game.net.Macro;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GameServer {

	public static final String HOST = "127.0.0.1";

	/** ui_msg_data templates sent at login */
	static final Map<Integer, String> UI_MSG = new TreeMap<Integer, String>();
	static {
		UI_MSG.put(0, "c B_%0");		// build the building %0
		UI_MSG.put(20, "f F_%0_V");		// view player %0
		UI_MSG.put(21, "r B_%0");		// arena: attack player %0
		UI_MSG.put(22, "f M_%0_S_%1");	// send mail %1 to player %0
	}

	/** one text command; args = the line after the module word and its space ("" if none) */
	public interface TextCommand {
		void run(TextSession s, String args) throws IOException;
	}

	public final World world = new World();
	/** text commands by module word ("l", "z", later "f", "h", "s", ...) */
	public final Map<String, TextCommand> textCommands = new HashMap<String, TextCommand>();

	ServerSocket sidSocket, textSocket, binarySocket;
	private final List<Closeable> open = new ArrayList<Closeable>();
	private volatile boolean running = true;

	/** binds the three listeners on 127.0.0.1 (ephemeral ports) and points the client at them */
	public static GameServer start() {
		try {
			final GameServer server = new GameServer();
			InetAddress host = InetAddress.getByName(HOST);
			server.sidSocket = server.listen(new ServerSocket(0, 50, host), new Handler() {
				public void serve(Socket s) throws IOException {
					server.serveSid(s);
				}
			});
			server.textSocket = server.listen(new ServerSocket(0, 50, host), new Handler() {
				public void serve(Socket s) throws IOException {
					server.serveText(s);
				}
			});
			final BinaryChannel binary = new BinaryChannel(server);
			server.binarySocket = server.listen(new ServerSocket(0, 50, host), new Handler() {
				public void serve(Socket s) throws IOException {
					binary.serve(s);
				}
			});
			GameActivity.SID_SOCKET_URL = HOST;
			GameActivity.SID_SOCKET_PORT = server.sidSocket.getLocalPort();
			CO.CON_SOCKET_URL = HOST;
			CO.CON_SOCKET_PORT = server.textSocket.getLocalPort();
			Macro.CON_SOCKET_URL = HOST;
			Macro.CON_SOCKET_PORT = server.binarySocket.getLocalPort();
			Billing.start();
			log("listening: account check " + GameActivity.SID_SOCKET_PORT + ", text " + CO.CON_SOCKET_PORT
					+ ", binary " + Macro.getUrlLand());
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	GameServer() {
		textCommands.put("l", new TextCommand() {
			public void run(TextSession s, String args) throws IOException {
				login(s, args.trim());
			}
		});
		textCommands.put("z", new TextCommand() {
			public void run(TextSession s, String args) throws IOException {
				String account;
				synchronized (world) {
					account = world.account;
				}
				if (account == null) {
					s.send("ER 未登录"); // not logged in
				} else {
					login(s, account);
				}
			}
		});
		HeroMallCommands.register(this);
		PayCommands.register(this);
		SocialCommands.register(this);
		ProfileCommands.register(this);
		TaskCommands.register(this);
		BuildCommands.register(this);
	}

	/** closes the listeners and every open connection */
	public void stop() {
		running = false;
		synchronized (open) {
			for (Closeable c : open) {
				try {
					c.close();
				} catch (IOException e) {
				}
			}
			open.clear();
		}
		log("stopped");
	}

	static void log(String s) {
		System.out.println("[server] " + s);
	}

	/** "_"-joined fields: one row of the text protocol */
	public static String row(Object... fields) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				b.append('_');
			}
			b.append(fields[i]);
		}
		return b.toString();
	}

	/** ST row from the world */
	public String status() {
		synchronized (world) {
			return row(world.name, world.sign, world.level, world.icon, world.coin, world.cash,
					world.silver, world.wood, world.ppl, world.curppl);
		}
	}

	void login(TextSession s, String uid) throws IOException {
		if (uid.length() == 0) {
			s.send("ER 账号为空"); // empty account
			return;
		}
		synchronized (world) {
			world.account = uid;
		}
		s.loggedIn = true;
		s.send("ST " + status());
		for (Map.Entry<Integer, String> e : UI_MSG.entrySet()) {
			s.send("UM " + e.getKey() + " " + e.getValue());
		}
		s.send("OK login");
	}

	/** GameActivity.socket(sid): readUTF "SID:<sid>\n", answer "TY_<account>" or an empty line */
	void serveSid(Socket socket) throws IOException {
		String got = new DataInputStream(socket.getInputStream()).readUTF();
		log("<- " + got.trim());
		String sid = got.trim().startsWith("SID:") ? got.trim().substring(4) : "";
		String answer = sid.length() == 0 ? "" : "TY_" + accountFor(sid);
		log("-> " + (answer.length() == 0 ? "(empty line)" : answer));
		OutputStream out = socket.getOutputStream();
		out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** a digits-only account (fits an int) that depends only on the sid */
	public static String accountFor(String sid) {
		return "1" + String.format("%09d", (sid.hashCode() & 0x7fffffff) % 1000000000);
	}

	/** one CO connection */
	public static class TextSession {
		final OutputStream out;
		public boolean loggedIn;

		TextSession(OutputStream out) {
			this.out = out;
		}

		public void send(String line) throws IOException {
			log("-> " + line);
			out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
		}
	}

	void serveText(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		TextSession s = new TextSession(socket.getOutputStream());
		String line;
		while ((line = in.readLine()) != null) {
			log("<- " + line);
			if (line.length() == 0) {
				s.send("OK");
				continue;
			}
			int space = line.indexOf(' ');
			String module = space < 0 ? line : line.substring(0, space);
			String args = space < 0 ? "" : line.substring(space + 1);
			TextCommand c = textCommands.get(module);
			if (c == null) {
				s.send("ER 未知指令 " + line); // unknown command
			} else if (!s.loggedIn && !module.equals("l") && !module.equals("z")) {
				s.send("ER 未登录"); // not logged in
			} else {
				c.run(s, args);
			}
		}
	}

	interface Handler {
		void serve(Socket s) throws IOException;
	}

	/** accepts connections on its own thread, one thread per connection */
	private ServerSocket listen(final ServerSocket ss, final Handler h) {
		keep(ss);
		Thread t = new Thread("server-" + ss.getLocalPort()) {
			public void run() {
				while (running) {
					final Socket s;
					try {
						s = ss.accept();
					} catch (IOException e) {
						return;
					}
					keep(s);
					Thread c = new Thread("server-conn-" + s.getPort()) {
						public void run() {
							try {
								h.serve(s);
							} catch (IOException e) {
								if (running) {
									log("connection " + ss.getLocalPort() + " ended: " + e);
								}
							} finally {
								try {
									s.close();
								} catch (IOException e) {
								}
								synchronized (open) {
									open.remove(s);
								}
							}
						}
					};
					c.setDaemon(true);
					c.start();
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return ss;
	}

	private void keep(Closeable c) {
		synchronized (open) {
			open.add(c);
		}
	}
}

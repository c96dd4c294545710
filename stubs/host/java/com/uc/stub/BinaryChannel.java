// Stand-in for the game's server, binary part (replaces the server at Macro.CON_SOCKET_URL:CON_SOCKET_PORT that
// com.uc.game.net talks to; started by GameServer). It speaks the framing that NetParse reads and NetManager writes,
// both directions alike, big-endian (DataInput/DataOutput):
//   frame  = u16 L | body (L bytes)
//   body   = u8 (0) | i32 sessionId | u8 k (<= 127) | k x packet
//   packet = u16 len | u8 msgType | u8 typeId | payload (len - 2 bytes); strings are writeUTF
// Requests answered so far (pair = MessageDos.message_* , MessageDos.CSPT_*):
//   (20,0) heartbeat (MessageDos.sendHeart, 5120)   -> a frame with no packet (its header carries the session id)
//   (0,1)  login_login: s mac, s account, s pwd, s clientVersion, s channelVersion, b isCheck
//          -> (0,1) b retVal (0 = ok, 1 = empty account), s accountName, s email, i icon, s memo (from the World)
//          and, when newerClient is set, also (0,CSPT_LOGIN_CLIENTDOWNLOADCHECK) b updateState (1), s url: "a newer
//          client exists" (the client asks whether to update; both its buttons end the program)
// The answer to the first frame of a connection starts with (6,0) system_sessionid: i sessionId (-> NetHandler.sessionId).
// Other requests are logged and ignored.
package com.uc.stub;

import com.uc.game.net.Macro;
import com.uc.game.net.MessageDos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryChannel {

	/** one binary request; reads its payload from in and adds its answer packets to answer */
	public interface Request {
		void run(DataInputStream in, Answer answer) throws IOException;
	}

	/** requests by pair (msgType << 8 | typeId) */
	public final Map<Integer, Request> requests = new HashMap<Integer, Request>();

	final GameServer server;
	private int lastSession = 1000;
	/** the latest connection and its session, for answers the text channel starts (push) */
	private DataOutputStream pushOut;
	private int pushSession;
	/** setting: a newer client exists, so the login answer brings the update check (off by default) */
	public static boolean newerClient = false;

	BinaryChannel(GameServer server) {
		this.server = server;
		requests.put((int) Macro.SEND_HEART, new Request() {
			public void run(DataInputStream in, Answer answer) {
				GameServer.log("<- (20,0) heartbeat");
				answer.heartbeat = true;
			}
		});
		requests.put(pair(MessageDos.message_login, MessageDos.CSPT_LOGIN_LOGIN), new Request() {
			public void run(DataInputStream in, Answer answer) throws IOException {
				login(in, answer);
			}
		});
		SocialCommands.register(this);
		CityCommands.register(this);
		HeroMallCommands.register(this);
		FightCommands.register(this);
		TaskCommands.register(this);
		BuildCommands.register(this);
		BuildingCommands.register(this);
		HeroRecruitCommands.register(this);
		FightCommands.registerPrison(this);
	}

	static int pair(int msgType, int typeId) {
		return (msgType & 0xFF) << 8 | (typeId & 0xFF);
	}

	/** the packets that answer one frame */
	public static class Answer {
		final List<ByteArrayOutputStream> packets = new ArrayList<ByteArrayOutputStream>();
		final List<String> log = new ArrayList<String>();
		boolean heartbeat;

		/** starts a packet; write its payload to the returned stream */
		public DataOutputStream add(byte msgType, byte typeId, String what) throws IOException {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			packets.add(b);
			log.add("-> (" + msgType + "," + typeId + ") " + what);
			DataOutputStream d = new DataOutputStream(b);
			d.writeByte(msgType);
			d.writeByte(typeId);
			return d;
		}
	}

	void serve(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		int session;
		synchronized (this) {
			session = ++lastSession;
		}
		boolean first = true;
		synchronized (this) {
			pushOut = out;
			pushSession = session;
		}
		while (true) {
			byte[] body = new byte[in.readUnsignedShort()];
			in.readFully(body);
			Answer answer = new Answer();
			DataInputStream frame = new DataInputStream(new ByteArrayInputStream(body));
			frame.readByte();
			frame.readInt(); // the client's session id
			int k = frame.readUnsignedByte();
			for (int i = 0; i < k; i++) {
				byte[] packet = new byte[frame.readUnsignedShort()];
				frame.readFully(packet);
				DataInputStream p = new DataInputStream(new ByteArrayInputStream(packet));
				int msgType = p.readByte(), typeId = p.readByte();
				Request r = requests.get(pair(msgType, typeId));
				if (r == null) {
					GameServer.log("<- (" + msgType + "," + typeId + ") unknown, ignored (" + packet.length + " bytes)");
				} else {
					r.run(p, answer);
				}
			}
			if (first) {
				answer.add(MessageDos.message_system, MessageDos.CSPT_SYSTEM_SESSIONID, "system_sessionid " + session)
						.writeInt(session);
				answer.packets.add(0, answer.packets.remove(answer.packets.size() - 1));
				answer.log.add(0, answer.log.remove(answer.log.size() - 1));
				first = false;
			}
			if (answer.packets.size() == 0 && answer.heartbeat) {
				answer.log.add("-> frame with no packet, session " + session);
			}
			if (answer.packets.size() > 0 || answer.heartbeat) {
				for (String line : answer.log) {
					GameServer.log(line);
				}
				synchronized (out) {
					write(out, session, answer.packets);
				}
			}
		}
	}

	/** sends packets on the latest binary connection without a request (answers to text commands) */
	public void push(Answer answer) throws IOException {
		DataOutputStream out;
		int session;
		synchronized (this) {
			out = pushOut;
			session = pushSession;
		}
		if (out == null) {
			GameServer.log("no binary connection: push dropped");
			return;
		}
		for (String line : answer.log) {
			GameServer.log(line);
		}
		synchronized (out) {
			write(out, session, answer.packets);
		}
	}

	private void write(DataOutputStream out, int session, List<ByteArrayOutputStream> packets) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeByte(0);
		d.writeInt(session);
		d.writeByte(packets.size());
		for (ByteArrayOutputStream p : packets) {
			d.writeShort(p.size());
			p.writeTo(d);
		}
		out.writeShort(b.size());
		b.writeTo(out);
		out.flush();
	}

	void login(DataInputStream in, Answer answer) throws IOException {
		String mac = in.readUTF(), account = in.readUTF(), pwd = in.readUTF();
		String clientVersion = in.readUTF(), channelVersion = in.readUTF();
		byte isCheck = in.readByte();
		GameServer.log("<- (0,1) login_login mac=" + mac + " account=" + account + " client=" + clientVersion
				+ " channel=" + channelVersion + " isCheck=" + isCheck);
		World w = server.world;
		synchronized (w) {
			if (account.length() == 0) {
				DataOutputStream d = answer.add(MessageDos.message_login, MessageDos.CSPT_LOGIN_LOGIN, "login_login ret=1 (empty account)");
				d.writeByte(1);
				d.writeUTF("");
				d.writeUTF("");
				d.writeInt(0);
				d.writeUTF("");
				return;
			}
			w.account = account;
			w.channel = channelVersion;
			DataOutputStream d = answer.add(MessageDos.message_login, MessageDos.CSPT_LOGIN_LOGIN, "login_login ret=0 account="
					+ w.account + " email=" + w.email + " icon=" + w.icon + " memo=" + w.sign);
			d.writeByte(0);
			d.writeUTF(w.account);
			d.writeUTF(w.email);
			d.writeInt(w.icon);
			d.writeUTF(w.sign);
		}
		if (newerClient) {
			DataOutputStream d = answer.add(MessageDos.message_login, MessageDos.CSPT_LOGIN_CLIENTDOWNLOADCHECK,
					"login_clientdownloadcheck state=1 (a newer client exists)");
			d.writeByte(1);
			d.writeUTF("http://127.0.0.1/client.apk");
		}
	}
}

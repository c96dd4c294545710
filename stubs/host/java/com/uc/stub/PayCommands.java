// Stand-in for the game server's recharge commands (part of GameServer; the billing itself is the Billing stand-in).
// Answer key (b2s):
//   SP  way   how to pay, the answer to the mall's pay button (GameActivity.payMall):
//             "D"                   UC pay: the client calls GameActivity.payUcSure()
//             "R_<trans>_<product>" card pay: the client sets GameActivity.transID/channel_data and starts PayActivity
//             "V"                   account pay: the client starts PayInfoSZF
// Commands (module "s"):
//   s D_<product>   -> SP D
//   s R_<product>   -> SP V if the player logged in on channel 2 (binary login), else SP R_<trans>_<product>
//   s P_<order>     the order paid by UC pay or card pay: credited once if the Billing stand-in knows it as paid
//                   -> ST + HI; else ER
//   s V_<account>   account pay: the game server charges the entered account ACCOUNT_FEN at the Billing stand-in;
//                   the player is credited if that order is paid -> ST + HI; else ER
// Pearls (天珠, World.cash) credited: PEARLS_PER_YUAN for each yuan of the order. Other "s" commands go to the
// handler that was in the map before (the mall's).
package com.uc.stub;

import java.io.IOException;

public class PayCommands {

	public static final int PEARLS_PER_YUAN = 10;
	/** what account pay charges: 10 yuan */
	public static final int ACCOUNT_FEN = 1000;

	public static void register(final GameServer server) {
		final GameServer.TextCommand before = server.textCommands.get("s");
		server.textCommands.put("s", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				int i = args.indexOf('_');
				String cmd = i < 0 ? args : args.substring(0, i);
				String arg = i < 0 ? "" : args.substring(i + 1);
				if (cmd.equals("D")) {
					s.send("SP D");
				} else if (cmd.equals("R")) {
					String channel;
					int trans;
					synchronized (server.world) {
						channel = server.world.channel;
						trans = ++server.world.payTrans;
					}
					s.send(channel.equals("2") ? "SP V" : "SP " + GameServer.row("R", "T" + trans, arg));
				} else if (cmd.equals("P")) {
					Billing.Order o;
					try {
						o = Billing.get().take(arg, 3000);
					} catch (InterruptedException e) {
						o = null;
					}
					credit(server, s, o);
				} else if (cmd.equals("V")) {
					credit(server, s, Billing.get().charge(arg, ACCOUNT_FEN));
				} else if (before != null) {
					before.run(s, args);
				} else {
					s.send("ER 未知指令 s " + args); // unknown command
				}
			}
		});
	}

	static void credit(GameServer server, GameServer.TextSession s, Billing.Order o) throws IOException {
		if (o == null || !o.paid) {
			s.send("ER 充值未到账"); // the payment has not arrived
			return;
		}
		int pearls = o.fen / 100 * PEARLS_PER_YUAN;
		synchronized (server.world) {
			server.world.cash += pearls;
		}
		s.send("ST " + server.status());
		s.send("HI 充值成功，获得" + pearls + "天珠"); // recharged: got N pearls
	}
}

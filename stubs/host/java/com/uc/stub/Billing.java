// Stand-in for the billing server (replaces http://pay.example/paybycard/pay.php of GameActivity.chargeCoolp, UC pay,
// and https://billing.example/paybycard/pay.php of PayActivity, card pay): one HTTP endpoint on 127.0.0.1 that takes
// the pay form (utp=..&paymoney=<fen>&..&paytransid=..&userid=..) and answers one line:
//   "<order>#成功"    the order is paid (成功 = success, the word PayActivity looks for)
//   "<order>#未付款"  the order is not paid
// It answers unpaid: an order is paid only while a test's own call setPaid(true) is in force (start() resets it).
// The game-server stand-in (PayCommands) asks it about orders: take() for `s P_<order>`, charge() for `s V_<account>`.
// GameServer.start() calls start(), which points GameActivity.CHARGE_URL and PayActivity.CHARGE_URL here.
package com.uc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import com.uc.GameActivity;
import com.uc.game.start.PayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Billing {

	public static final String PATH = "/paybycard/pay.php";

	/** one order the billing server knows; fen = paymoney of the form (yuan * 100) */
	public static class Order {
		public String id, trans, account;
		public int fen;
		public boolean paid, credited;
	}

	private static Billing current;
	private static volatile boolean paid;

	private final HttpServer http;
	private final List<Order> orders = new ArrayList<Order>();
	private Map<String, String> lastForm;

	/** only for tests: whether the orders from now on are paid */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** (re)starts the endpoint on 127.0.0.1, unpaid, and points the client's billing URLs at it */
	public static synchronized Billing start() {
		if (current != null) {
			current.http.stop(0);
		}
		paid = false;
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(GameServer.HOST), 0), 0);
			current = new Billing(http);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String url = "http://" + GameServer.HOST + ":" + current.http.getAddress().getPort() + PATH;
		GameActivity.CHARGE_URL = url;
		PayActivity.CHARGE_URL = url;
		GameServer.log("billing: " + url);
		return current;
	}

	public static synchronized Billing get() {
		return current;
	}

	private Billing(HttpServer http) {
		this.http = http;
		http.createContext(PATH, new HttpHandler() {
			public void handle(HttpExchange x) throws IOException {
				post(x);
			}
		});
		http.start();
	}

	void post(HttpExchange x) throws IOException {
		InputStream in = x.getRequestBody();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[512];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String kv : new String(b.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				form.put(kv.substring(0, i), kv.substring(i + 1));
			}
		}
		String answer;
		synchronized (this) {
			lastForm = form;
			Order o = add(form.get("userid"), parse(form.get("paymoney")));
			o.trans = form.get("paytransid");
			answer = o.id + (o.paid ? "#成功" : "#未付款");
			notifyAll();
		}
		GameServer.log("billing <- " + form + " -> " + answer);
		byte[] out = (answer + "\r\n").getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(200, out.length);
		OutputStream os = x.getResponseBody();
		os.write(out);
		os.close();
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private Order add(String account, int fen) {
		Order o = new Order();
		o.id = "B" + (orders.size() + 1);
		o.account = account;
		o.fen = fen;
		o.paid = paid;
		orders.add(o);
		return o;
	}

	/** the last form posted (for tests that check what the client sent) */
	public synchronized Map<String, String> lastForm() {
		return lastForm;
	}

	/**
	 * the order with this id or pay transaction id, if it is paid and not credited yet (then marks it credited);
	 * waits up to ms for it to arrive (UC pay reports the order before it posts it)
	 */
	public synchronized Order take(String id, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			for (Order o : orders) {
				if (id.equals(o.id) || id.equals(o.trans)) {
					if (!o.paid || o.credited) {
						return null;
					}
					o.credited = true;
					return o;
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			wait(left);
		}
	}

	/** the game server charges an account directly (account pay); the order is paid only while setPaid(true) holds */
	public synchronized Order charge(String account, int fen) {
		Order o = add(account, fen);
		GameServer.log("billing charge " + account + " " + fen + " -> " + o.id + (o.paid ? " paid" : " unpaid"));
		if (o.paid) {
			o.credited = true;
		}
		return o;
	}
}

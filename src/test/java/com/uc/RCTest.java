package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.uc.constant.VariableUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

/** 资源下载：RC 取到的图由 get_img 读出，取不到的报错 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RCTest {

	@Test
	public void downloadedImageIsFoundAndMissingOneReportsAnError() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange e) throws IOException {
				boolean found = e.getRequestURI().getPath().equals("/res/ui_menu/rc_new.png");
				e.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				if (found) {
					e.getResponseBody().write(body);
				}
				e.close();
			}
		});
		http.start();
		Play play = Play.start();
		GameView view = play.view;
		VariableUtil.BLN_SHOW_LOG = true;
		try {
			RC.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/res";
			assertFalse(view.get_img("rc_new", "ui_menu"));
			new RC(view, "ui_menu/rc_new.png").join();
			assertTrue(view.get_img("rc_new", "ui_menu"));
			assertEquals(7, view.tig1.getWidth());
			assertEquals(5, view.tig1.getHeight());
			new RC(view, "ui_menu/rc_gone.png").join();
			assertEquals("ui_menu/rc_gone.png -RC404", ShadowLog.getLogsForTag("RC").get(0).msg);
			assertFalse(view.get_img("rc_gone", "ui_menu"));
			assertFalse(GameView.iim);
		} finally {
			play.stop();
			http.stop(0);
		}
	}
}

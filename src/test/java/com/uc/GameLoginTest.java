package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.uc.constant.VariableUtil;
import com.uc.game.net.NetHandler;
import com.uc.game.ui.custom.WelcomeWindow;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;
import com.uc.stub.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** 登录：UC 登录、账号验证、文本和二进制两个通道、关闭加载窗口 */
@RunWith(RobolectricTestRunner.class)
public class GameLoginTest {

	Play play;
	GameActivity activity;
	GameView view;

	@After
	public void stop() {
		play.stop();
	}

	@Test
	public void startSignsInChecksTheAccountAndLogsInOnBothChannels() throws Exception {
		play = Play.login();
		view = play.view;
		activity = play.activity;
		assertEquals(GameServer.accountFor(UCGameSDK.defaultSDK().getSid()), view.uid);
		assertEquals(view.uid, activity.sharedPreferences.getString("userNameSave", ""));
		assertTrue(NetHandler.sessionId != 0);
		assertEquals(view.uid, VariableUtil.userName); // 二进制登录的回答
		assertEquals(play.server.world.name, GameView.cityName);
		assertEquals(play.server.world.wood, GameView.wood);
		assertEquals("c B_%0", GameView.ui_msg_data[0]);
	}

	void startGame() {
		play = Play.start();
		view = play.view;
		activity = play.activity;
	}

	@Test
	public void signInBeforeInitReinitsTheSdk() throws Exception {
		startGame();
		play.server = GameServer.start();
		Field f = UCGameSDK.class.getDeclaredField("sdk");
		f.setAccessible(true);
		f.set(null, null);
		activity.loginUCOnly(); // -10：SDK 未初始化，重新初始化后再登录
		assertEquals(GameServer.accountFor(UCGameSDK.defaultSDK().getSid()), view.uid);
		assertTrue(activity.isLogin);
	}

	@Test
	public void anAccountCheckThatClosesWithoutAnsweringEndsTheGame() throws Exception {
		startGame();
		String url = GameActivity.SID_SOCKET_URL;
		int port = GameActivity.SID_SOCKET_PORT;
		try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> { // 读完 "SID:..." 就关掉，不回一行
				try (Socket s = ss.accept()) {
					new DataInputStream(s.getInputStream()).readUTF();
				} catch (IOException e) {
				}
			}).start();
			GameActivity.SID_SOCKET_URL = "127.0.0.1";
			GameActivity.SID_SOCKET_PORT = ss.getLocalPort();
			activity.initUCSdk(); // 点开始时的 UC 登录和账号验证
		} finally {
			GameActivity.SID_SOCKET_URL = url;
			GameActivity.SID_SOCKET_PORT = port;
		}
		assertEquals("主人登录uc出意外，只能退出啦", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sndJoinsLinesAndB2sDispatchesByKey() {
		startGame();
		view.MBF = null;
		view.SND("a");
		view.SND("m NG_1_2\nb 3_A_1");
		assertEquals("a\nm NG_1_2\nb 3_A_1\n", view.MBF);
		assertEquals(1, view.cb);
		GameView.isNetloading = true;
		view.b2s("ST 城_签名_3_2_10_20_30_40_50_5");
		assertEquals(0, view.cb);
		assertFalse(GameView.isNetloading);
		assertEquals("签名", GameView.citySign);
		assertEquals(3, GameView.cityLvl);
		assertEquals(2, VariableUtil.headIcon);
		assertEquals(40, GameView.wood);
		view.b2s("UM 21 r B_%0");
		assertEquals("r B_%0", GameView.ui_msg_data[21]);
	}

	@Test
	public void refusedConnectionShowsCosMessage() throws Exception {
		startGame();
		GameServer.start().stop(); // 指向本机一个已关闭的端口
		ParentWindow top = new WelcomeWindow((byte) 26);
		((WelcomeWindow) top).show();
		new CO(view, "l 1\n").join(5000);
		assertEquals("连接失败，检查网络设置", GameView.SysN);
		view.onKeyDown(KeyEvent.KEYCODE_BACK, null); // 返回键先关掉弹窗
		assertSame(top, Play.top());
		view.b2s("ER 未知指令");
		view.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertSame(top, Play.top());
		view.onKeyDown(KeyEvent.KEYCODE_BACK, null); // 没有弹窗时关掉最上层窗口
		assertFalse(Windows.getInstance().getWindowList().contains(top));
	}
}

package com.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetManager;
import com.uc.game.net.NetParse;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;
import com.uc.stub.GameServer;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** 测试用：启动游戏、手动走帧、触摸，以及登录到主城 */
public class Play {

	public GameActivity activity;
	public GameView view;
	public GameServer server;

	/** 启动游戏(停掉计时器，由测试走帧) */
	public static Play start() {
		Play p = new Play();
		Windows.getInstance().removeAllWindows();
		GameView.setPopDialog(null);
		GameView.fistToGame = true;
		p.activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		p.view = GameView.getGv();
		p.view.GT.cancel();
		return p;
	}

	/** 启动替身服务器和游戏，从标题页开始登录，等加载窗口关闭 */
	public static Play login() throws Exception {
		GameServer server = GameServer.start();
		Play p = start();
		p.server = server;
		p.tick(40);
		GameView.setPopDialog(null); // 上一个测试迟到的回答
		p.touch(60, 40, 60, 40); // 跳过引导
		p.tick(1);
		p.touch(660, 405, 660, 405); // 开始
		if (!p.waitFor(() -> !Windows.getInstance().isContains(VariableUtil.WINID_WELCOME_UI)
				&& GameView.ui_msg_data[22] != null && Windows.getInstance().isContains(VariableUtil.WINID_MAJORCITY)
				&& Param.getInstance().majorCityInformation != null
				&& Param.getInstance().majorCityInformation.getLevel() > 0)) {
			throw new AssertionError("login did not finish: windows " + Windows.getInstance().getWindowList() + ", uid "
					+ p.view.uid + ", city " + Param.getInstance().majorCityInformation);
		}
		return p;
	}

	public void stop() {
		view.GT.cancel();
		if (view.co != null) { // 关掉两个通道，免得上一个测试的回答落到下一个测试
			view.co.loop1 = false;
		}
		NetManager.getInstance().close();
		if (NetParse.getInstance() != null) {
			NetParse.getInstance().clean();
		}
		if (server != null) {
			server.stop();
		}
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			view.ticking();
		}
	}

	public void touch(float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	public void tap(float x, float y) {
		touch(x, y, x, y);
	}

	public static ParentWindow top() {
		return Windows.getInstance().getWindowByIndex(Windows.getInstance().getCount() - 1);
	}

	/** 走帧并处理主线程消息，直到条件成立(最多 15 秒) */
	public boolean waitFor(Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!c.call() && System.currentTimeMillis() < end) {
			tick(1);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(15);
		}
		return c.call();
	}
}

package com.uc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetManager;
import com.uc.game.net.NetParse;
import com.uc.game.object.role.Building;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.istyle.GuiWheelMenu;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;
import com.uc.stub.GameServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** 测试用：启动游戏、手动走帧、画帧、触摸，以及登录到主城 */
public class Play {

	public GameActivity activity;
	public GameView view;
	public GameServer server;
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	/** 启动游戏(停掉计时器，由测试走帧) */
	public static Play start() {
		Play p = new Play();
		Windows.getInstance().removeAllWindows();
		GameView.setPopDialog(null);
		GameView.fistToGame = true;
		p.activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		p.view = GameView.getGv();
		p.view.GT.cancel();
		GameTimer.eachFrameTime = 50; // 由测试走帧，每帧 50 毫秒(计时器的第一帧留下的是从 0 算起的间隔)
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

	/** 画一帧(有的倒计时和按钮位置在绘制时才更新) */
	public void draw() {
		view.draw(new Canvas(screen));
	}

	/** 走帧、画一帧、处理主线程消息，直到条件成立(最多 500 帧，每帧停 15 毫秒) */
	public boolean drawUntil(Callable<Boolean> c) throws Exception {
		return drawUntil(500, 1, 15, c);
	}

	/** 同上，最多 frames 帧，每 every 帧停 pause 毫秒 */
	public boolean drawUntil(int frames, int every, int pause, Callable<Boolean> c) throws Exception {
		for (int i = 0; i < frames && !c.call(); i++) {
			tick(1);
			draw();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(i % every == 0 ? pause : 0);
		}
		return c.call();
	}

	/** 画一帧，存成 PNG 文件 */
	public void shot(String file) throws Exception {
		draw();
		File f = new File(file);
		f.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	/** 点主城圆盘上名为 name 的一项 */
	public void tapWheelItem(String name) throws Exception {
		GuiWheelMenu w = view.majorCity.wheelMenu;
		int n = w.itemList.length, i = 0;
		while (!w.itemList[i].titleName.equals(name)) {
			i++;
		}
		Point pt = ((Point[][]) field(GuiWheelMenu.class, w, "wheelLocationArray"))[n][i];
		tap((Float) field(GuiWheelMenu.class, w, "locationX") + pt.x + 45,
				(Float) field(GuiWheelMenu.class, w, "locationY") + pt.y + 45);
	}

	/** 点弹窗的确定 */
	public void confirm() throws Exception {
		PopDialog d = dialog();
		tap((Integer) field(PopDialog.class, d, "sureX") + 58, (Integer) field(PopDialog.class, d, "sureY") + 29);
	}

	public static PopDialog dialog() throws Exception {
		return (PopDialog) field(GameView.class, null, "popDialog");
	}

	public static Building building(int id) {
		return Param.getInstance().hsRoleBuilding == null ? null : Param.getInstance().hsRoleBuilding.get(id);
	}

	/** 名为 name 的建筑 */
	public static Building building(String name) {
		if (Param.getInstance().hsRoleBuilding != null) {
			for (Building b : Param.getInstance().hsRoleBuilding.values()) {
				if (name.equals(b.rolePro.getNickname())) {
					return b;
				}
			}
		}
		return null;
	}

	/** 读类 c 里声明的字段(静态字段时 o 为 null) */
	public static Object field(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** 读 o 的字段，也找父类里声明的 */
	public static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				return field(c, o, name);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == Object.class) {
					throw e;
				}
			}
		}
	}
}

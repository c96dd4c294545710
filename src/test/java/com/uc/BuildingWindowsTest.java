package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;

import com.uc.constant.Param;
import com.uc.game.object.role.Building;
import com.uc.game.ui.custom.MajorCityWindow;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.ProduceUIWindow;
import com.uc.game.ui.istyle.GuiWheelMenu;
import com.uc.stub.City;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** 建筑的窗口：从点建筑、圆盘的"进入"到它的结果 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildingWindowsTest {

	Play p;
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	@After
	public void stop() {
		p.stop();
	}

	/** 走帧、画一帧、处理主线程消息，直到条件成立 */
	boolean until(Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 400 && !c.call(); i++) {
			p.tick(1);
			p.view.draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(15);
		}
		return c.call();
	}

	static Object field(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** 登录，等主城和它的建筑 */
	void login() throws Exception {
		p = Play.login();
		assertTrue(until(() -> Play.top() == p.view.majorCity && building("晶石矿") != null && GameView.cityLvl > 0));
	}

	static Building building(String name) {
		if (Param.getInstance().hsRoleBuilding != null) {
			for (Building b : Param.getInstance().hsRoleBuilding.values()) {
				if (name.equals(b.rolePro.getNickname())) {
					return b;
				}
			}
		}
		return null;
	}

	City.Bld world(String name) {
		for (City.Bld b : p.server.world.city.buildings) {
			if (b.name.equals(name)) {
				return b;
			}
		}
		return null;
	}

	/** 点建筑(把它移到屏幕中间再点)，再点圆盘上名为 action 的一项 */
	void ring(String name, String action) throws Exception {
		MajorCityWindow city = p.view.majorCity;
		Building b = building(name);
		float[] s = city.toScreen(b.rolePro.gettileX(), b.rolePro.gettileY());
		if (Math.abs(s[0] - 400) + Math.abs(s[1] - 260) > 20) {
			p.touch(s[0], s[1], 400, 260);
		}
		p.tick(1);
		p.view.draw(new Canvas(screen)); // 倒计时在绘制时结束
		s = city.toScreen(b.rolePro.gettileX(), b.rolePro.gettileY());
		p.tap(s[0], s[1]);
		GuiWheelMenu w = city.wheelMenu;
		int n = w.itemList.length, i = 0;
		for (int k = 0; k < n; k++) System.out.println("ITEM " + w.itemList[k].titleName + " cur=" + GameView.cur_bld_Id + " state=" + b.rolePro.getState());
		while (!w.itemList[i].titleName.equals(action)) {
			i++;
		}
		Point pt = ((Point[][]) field(GuiWheelMenu.class, w, "wheelLocationArray"))[n][i];
		p.tap((Float) field(GuiWheelMenu.class, w, "locationX") + pt.x + 45,
				(Float) field(GuiWheelMenu.class, w, "locationY") + pt.y + 45);
	}

	static PopDialog dialog() throws Exception {
		return (PopDialog) field(GameView.class, null, "popDialog");
	}

	void sure() throws Exception {
		PopDialog d = dialog();
		p.tap((Integer) field(PopDialog.class, d, "sureX") + 58, (Integer) field(PopDialog.class, d, "sureY") + 29);
	}

	void shot(String name) throws Exception {
		p.view.draw(new Canvas(screen));
		java.io.File dir = new java.io.File("target/building-windows");
		dir.mkdirs();
		try (java.io.FileOutputStream o = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	@Test
	public void theLumberMillProducesARoundItsLockedRoundIsNotOffered() throws Exception {
		login();
		ring("伐木场", "收获"); // 产出已好：先收获，空闲了才能生产
		assertTrue(until(() -> building("伐木场").rolePro.getState() == 0));
		ring("伐木场", "进入");
		assertTrue(until(() -> Play.top() instanceof ProduceUIWindow));
		shot("produce");
		p.tap(469, 248); // 第三档 0_0：没开放，不问也不发
		assertNull(dialog());
		p.tap(192, 248); // 第一档：80 木材 30 秒
		assertTrue(dialog() != null);
		sure();
		assertTrue(until(() -> world("伐木场").state == 2 && building("伐木场").rolePro.getState() == 2));
		assertTrue(!(Play.top() instanceof ProduceUIWindow));
		assertEquals(80, world("伐木场").produce);
		assertTrue(building("伐木场").countdown.getSurplusMillis() > 25000);
		shot("produce-started");
	}
}

package com.uc;

import static com.uc.Play.building;
import static com.uc.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.Environment;
import com.uc.game.object.role.Building;
import com.uc.game.ui.custom.BuildUIWindow;
import com.uc.game.ui.custom.CommonBackWindow;
import com.uc.game.ui.custom.CopyCityWindow;
import com.uc.game.ui.custom.EmailUI;
import com.uc.game.ui.custom.FriendUI;
import com.uc.game.ui.custom.JingJiChangWindow;
import com.uc.game.ui.custom.MajorCityWindow;
import com.uc.game.ui.custom.MallUIWindow;
import com.uc.game.ui.custom.RoleInfoWindow;
import com.uc.game.ui.custom.TaskUIWindow;
import com.uc.game.ui.system.Windows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Vector;

/** 主城：地图和建筑、拖动、点建筑的操作圆盘和收获、倒计时结束的请求、飞鸟、主菜单 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainCityTest {

	Play p;

	@After
	public void stop() {
		p.stop();
	}

	MajorCityWindow city() {
		return p.view.majorCity;
	}

	/** 点建筑的上部(下部可能在主菜单下面) */
	void tapBuilding(Building b) {
		float[] s = city().toScreen(b.rolePro.gettileX(), b.rolePro.gettileY() - b.rolePro.getModelHeight() / 2 + 10);
		p.tap(s[0], s[1]);
	}

	@Test
	public void loginOpensTheCityATappedBuildingIsHarvestedAndTheUpgradeCountdownEnds() throws Exception {
		p = Play.login();
		assertTrue(p.drawUntil(() -> Play.top() == city() && building(5) != null && GameView.cityLvl > 0
				&& Param.getInstance().alRoleDrawList.size() == p.server.world.city.buildings.size()));
		p.draw(); // 伐木场的倒计时在绘制时结束：产出好了
		assertEquals(VariableUtil.WINID_MAJORCITY, city().getWindowID());
		assertEquals(p.server.world.city.buildings.size(), Param.getInstance().alRoleDrawList.size());
		assertEquals("伐木场", building(3).rolePro.getNickname());

		// 拖地图
		int left = p.view.dstRect.left;
		p.touch(400, 300, 500, 300);
		p.tick(1);
		assertEquals(left - 100, p.view.dstRect.left);

		// 伐木场的产出已好(气泡)：点它，圆盘里有收获，收获后木材增加
		Building mill = building(3);
		assertTrue(mill.completeProduction);
		int wood = GameView.wood;
		tapBuilding(mill);
		assertEquals(3, GameView.cur_bld_Id);
		assertNotNull(city().wheelMenu);
		p.tapWheelItem("收获");
		assertNull(city().wheelMenu);
		assertTrue(p.drawUntil(() -> GameView.wood == wood + 80));
		assertEquals(p.server.world.wood, GameView.wood);
		assertEquals(0, building(3).rolePro.getState());

		// 民居的升级倒计时结束：客户端发出完成升级，回答把等级加一
		assertTrue(p.drawUntil(() -> building(4).rolePro.getLevel() == 2));
		assertEquals(2, p.server.world.city.get(4).level);

		// 修复兵营(花银币)，再出售：建筑消失，银币增加
		int silver = GameView.silver;
		tapBuilding(building(5));
		assertTrue(city().wheelMenu.itemList.length > 0);
		p.tapWheelItem("修复");
		assertTrue(p.drawUntil(() -> building(5).rolePro.getState() == 0 && GameView.silver == silver - 30));
		GameView.setPopDialog(null); // "修复成功"
		int count = Param.getInstance().alRoleDrawList.size();
		tapBuilding(building(5));
		p.tapWheelItem("出售");
		assertTrue(p.drawUntil(() -> building(5) == null && GameView.silver == silver - 30 + 50));
		assertEquals(count - 1, Param.getInstance().alRoleDrawList.size());
	}

	/** 不登录：只有主城窗口 */
	void cityOnly() {
		p = Play.start();
		Windows.getInstance().removeAllWindows();
		p.view.openMajorCity();
		p.tick(2);
	}

	@Test
	public void panStopsAtTheMapLimits() {
		cityOnly();
		ScaleModelMatrix sm = city().sm;
		assertEquals(-1120, (int) sm.leftLimit);
		assertEquals(-400, (int) sm.topLimit);
		assertEquals(1120, (int) sm.rightLimit);
		assertEquals(800, (int) sm.bottomLimit);
		assertEquals(-400, p.view.dstRect.left);
		for (int i = 0; i < 3; i++) { // 向右拖：看地图左边，最多到左边界
			p.touch(100, 200, 400, 200);
			p.tick(1);
		}
		assertEquals(-1000, p.view.dstRect.left); // 第三次超出边界，不动
		p.touch(100, 200, 200, 200);
		p.tick(1);
		assertEquals(-1100, p.view.dstRect.left);
		p.touch(600, 50, 600, 450); // 向下拖到上边界之外：不动
		p.tick(1);
		assertEquals(0, p.view.dstRect.top);
		p.touch(600, 450, 600, 150); // 向上拖
		p.tick(1);
		assertEquals(300, p.view.dstRect.top);
		assertTrue(p.view.dstRect.bottom <= sm.bottomLimit);
	}

	@Test
	public void birdsLeaveWhenTheyCrossTheMapBounds() throws Exception {
		cityOnly();
		Environment env = new Environment();
		VariableUtil.iRunCount = 0;
		env.flyingBirdPostion(); // 建表
		env.flyingBirdPostion(); // 放鸟
		@SuppressWarnings("unchecked")
		Vector<com.uc.game.object.FlyBird> birds = (Vector<com.uc.game.object.FlyBird>) field(env, "vFlyBird");
		assertTrue(birds.size() >= 2);
		for (int i = 0; i < 400 && !birds.isEmpty(); i++) {
			for (com.uc.game.object.FlyBird b : birds) {
				assertTrue(b.iX >= -p.view.map_left - 12 && b.iX <= p.view.map_right + 12);
			}
			env.flyingBirdPostion();
		}
		assertTrue(birds.isEmpty());
	}

	@Test
	public void menuItemsAndPortraitOpenTheirWindows() {
		cityOnly();
		Object[][] h = { { EmailUI.class }, { FriendUI.class }, { BuildUIWindow.class }, { CommonBackWindow.class }, { MallUIWindow.class } };
		for (int i = 0; i < h.length; i++) { // 横向：邮件 好友 建造 每日任务 商城
			p.tap(75 + 80 * i + 40, 438);
			assertMenuOpened((Class<?>) h[i][0]);
		}
		Class<?>[] v = { JingJiChangWindow.class, CopyCityWindow.class, TaskUIWindow.class };
		for (int i = 0; i < v.length; i++) { // 纵向：竞技场 副本 任务
			p.tap(37, 158 + 80 * i + 40);
			assertMenuOpened(v[i]);
		}
		p.tap(60, 40); // 头像
		assertMenuOpened(RoleInfoWindow.class);
	}

	void assertMenuOpened(Class<?> c) {
		if (c == null) {
			assertSame(city(), Play.top());
			return;
		}
		assertEquals(c, Play.top().getClass());
		if (c == FriendUI.class) {
			assertSame(Play.top(), GameView.friendUI);
		} else if (c == CommonBackWindow.class) {
			assertSame(Play.top(), p.view.taskDayUI);
		} else if (c == JingJiChangWindow.class) {
			assertSame(Play.top(), GameView.combatUI);
		}
		Windows.getInstance().getWindowList().remove(Play.top());
		p.view.taskDayUI = null;
		GameView.friendUI = null;
		GameView.combatUI = null;
		p.tick(1);
	}
}

package com.uc;

import static com.uc.Play.building;
import static com.uc.Play.dialog;
import static com.uc.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.uc.constant.Param;
import com.uc.game.object.role.Building;
import com.uc.game.ui.custom.BuildPlacement;
import com.uc.game.ui.custom.BuildUIWindow;
import com.uc.game.ui.custom.MallUIWindow;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.stub.City;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 建造菜单：选建筑、付钱、放到地图上，移动建筑，扩张地图；等级和资源不够时拒绝；放的位置留在地图里 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildTest {

	Play p;

	@After
	public void stop() {
		p.stop();
	}

	static String dialogText() throws Exception {
		return dialog() == null ? null : (String) field(PopDialog.class, dialog(), "describ");
	}

	/** 登录，等主城的建筑，点主菜单的"建造"，等第一页的建筑列表 */
	BuildUIWindow openBuildMenu() throws Exception {
		p = Play.login();
		assertTrue(p.drawUntil(() -> building(5) != null && GameView.cityLvl > 0 && Play.top() == p.view.majorCity));
		p.tap(75 + 80 * 2 + 40, 438);
		assertTrue(Play.top() instanceof BuildUIWindow);
		assertTrue(p.drawUntil(() -> gallery().itemList != null));
		return GameView.buildUI;
	}

	com.uc.game.ui.istyle.GuiBuildGalleryItem gallery() throws Exception {
		return (com.uc.game.ui.istyle.GuiBuildGalleryItem) field(BuildUIWindow.class, GameView.buildUI, "guiGalleryItem");
	}

	/** 点列表的第 i 项 */
	void tapItem(int i) throws Exception {
		RectF r = ((GuiTabPanel) field(BuildUIWindow.class, GameView.buildUI, "guiTabPanel")).getPanelPoint();
		p.tap(r.left + 146 * i + 73, r.top + 150);
	}

	@Test
	public void aBuildingFromTheMenuIsPaidPlacedAndStandsOnTheMap() throws Exception {
		openBuildMenu();
		assertEquals("民居", gallery().itemList[0].titleName);
		p.shot("/tmp/build-list.png");
		int wood = GameView.wood, silver = GameView.silver, n = p.server.world.city.buildings.size();
		tapItem(0); // 民居：木材 100 白银 100
		assertTrue(dialogText().contains("白银100木材100"));
		p.confirm();
		assertNull(GameView.buildUI);
		assertEquals(1, p.view.bldState);
		assertEquals(180, ((Building) BuildPlacement.joint.getCloneRole()).sprInstance.getAnimationAlpha());
		assertTrue(p.drawUntil(() -> GameView.wood == wood - 100 && GameView.silver == silver - 100));

		// 按住拖动：半透明的克隆跟着手指，松开的地方放下
		float[] at = p.view.majorCity.toMap(600, 150);
		long t = android.os.SystemClock.uptimeMillis();
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 240, 0));
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 600, 150, 0));
		Building clone = (Building) BuildPlacement.joint.getCloneRole();
		assertEquals((int) at[0], (int) clone.rolePro.gettileX());
		p.shot("/tmp/build-placing.png");
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 600, 150, 0));
		assertNull(BuildPlacement.joint);
		java.util.List<City.Bld> all = p.server.world.city.buildings;
		assertTrue(p.drawUntil(() -> all.size() == n + 1 && building(all.get(n).id) != null));
		City.Bld b = all.get(n);
		Building nb = building(b.id);
		assertEquals("民居", nb.rolePro.getNickname());
		assertEquals((int) at[0], (int) nb.rolePro.gettileX());
		assertEquals((int) at[1], (int) nb.rolePro.gettileY());
		assertTrue(Param.getInstance().alRoleDrawList.contains(nb));
		assertEquals((int) at[0], b.x);
		p.shot("/tmp/build-built.png");

		// 建造菜单的"移动"：按住新建筑拖到别处，位置发给服务器
		p.tap(275, 438);
		p.tap(90, 40);
		assertEquals(2, p.view.bldState);
		for (int k = 0; k < 5 && b.x != (int) at[0] - 100; k++) { // 提示窗口在上面时这一下按不到
			float[] s = p.view.majorCity.toScreen(b.x, b.y);
			p.touch(s[0], s[1], s[0] - 100, s[1]);
			p.drawUntil(100, 1, 15, () -> b.x == (int) at[0] - 100);
		}
		assertEquals((int) at[0] - 100, b.x);
		assertEquals(b.x, (int) nb.rolePro.gettileX());

		// 建造菜单的"地图"：确认后花白银扩张，地图的下边界加 64
		int silver2 = GameView.silver;
		p.tap(275, 438);
		p.tap(178, 40);
		p.confirm();
		assertTrue(p.drawUntil(() -> p.view.map_bottom == 864));
		assertEquals(864, (int) p.view.majorCity.sm.bottomLimit);
		assertEquals(silver2 - 500, GameView.silver);
	}

	@Test
	public void theLevelTheMaximumAndTheResourcesRefuseABuilding() throws Exception {
		openBuildMenu();
		int wood = p.server.world.wood, coin = p.server.world.coin, cash = p.server.world.cash;
		tapItem(3); // 仓库：城市等级 2
		assertEquals("启禀主公 您当前等级不能建等级为2建筑", dialogText());
		p.shot("/tmp/build-refused-level.png");
		p.confirm();
		GuiTabPanel tabs = (GuiTabPanel) field(BuildUIWindow.class, GameView.buildUI, "guiTabPanel");
		p.tap((Float) field(GuiTabPanel.class, tabs, "tabX") + 106 + 53, (Float) field(GuiTabPanel.class, tabs, "tabY") + 20);
		assertTrue(p.drawUntil(() -> "兵营".equals(gallery().itemList[0].titleName)));
		tapItem(0); // 兵营：城里已经有一座
		assertEquals("启禀主公 您的该建筑已达到最大数量", dialogText());
		p.confirm();
		tapItem(2); // 箭塔：木材白银陨铁天珠都不够
		assertEquals("启禀主公，目前资源数已经耗尽，是否进入商城购买天珠(陨铁)", dialogText());
		p.shot("/tmp/build-refused-resources.png");
		p.confirm(); // 去商城
		assertTrue(Play.top() instanceof MallUIWindow);
		assertNull(GameView.buildUI);
		assertEquals(0, p.view.bldState);
		p.tick(20);
		assertEquals(wood, p.server.world.wood);
		assertEquals(coin, p.server.world.coin);
		assertEquals(cash, p.server.world.cash);
	}

	@Test
	public void theNewBuildingStaysInsideTheMap() throws Exception {
		p = Play.start();
		com.uc.game.ui.system.Windows.getInstance().removeAllWindows();
		p.view.openMajorCity();
		p.tick(2);
		for (int i = 0; i < 3; i++) { // 看地图的左边：屏幕左缘是地图的 x = -1100
			p.touch(100, 200, 400, 200);
			p.tick(1);
		}
		p.touch(100, 200, 200, 200);
		p.tick(1);
		assertEquals(-1100, p.view.dstRect.left);
		p.view.bldNew = new String[] { "31", "100", "0", "民居" };
		p.view.setBLDstate((byte) 1);
		long t = android.os.SystemClock.uptimeMillis();
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 240, 0));
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 2, 240, 0));
		Building clone = (Building) BuildPlacement.joint.getCloneRole();
		assertEquals(-1120 + 50, (int) clone.rolePro.gettileX()); // 左边界加半个宽
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 300, 240, 0));
		assertEquals((int) p.view.majorCity.toMap(300, 240)[0], (int) clone.rolePro.gettileX());
	}
}

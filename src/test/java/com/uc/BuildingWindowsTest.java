package com.uc;

import static com.uc.Play.building;
import static com.uc.Play.dialog;
import static com.uc.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.game.object.role.Building;
import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.BigWheelWindow;
import com.uc.game.ui.custom.CityInfoUIWindow;
import com.uc.game.ui.custom.MajorCityWindow;
import com.uc.game.ui.custom.MallUIWindow;
import com.uc.game.ui.custom.PavilionBld;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.ProduceUIWindow;
import com.uc.game.ui.custom.RecruitHeroWindow;
import com.uc.game.ui.custom.RecruitUIWindow;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GuiGridPicUI;
import com.uc.game.ui.custom.WardenCompanyWindow;
import com.uc.game.ui.istyle.CustomButton;
import com.uc.game.ui.system.Windows;
import com.uc.game.tool.Vec2;
import com.uc.stub.City;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** 建筑的窗口：从点建筑、圆盘的"进入"到它的结果 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildingWindowsTest {

	Play p;

	@After
	public void stop() {
		p.stop();
	}

	/** 登录，等主城和它的建筑 */
	void login() throws Exception {
		p = Play.login();
		assertTrue("top " + Play.top(), p.drawUntil(() -> Windows.getInstance().getWindowList().contains(p.view.majorCity)
				&& building("晶石矿") != null && GameView.cityLvl > 0));
		Windows.getInstance().removeWindowsAboveID(VariableUtil.WINID_MAJORCITY); // 前一个测试留下的窗口(如战斗结果)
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
		if (Math.abs(s[0] - 400) + Math.abs(s[1] - 260) > 20) { // 从屏幕中间拖地图
			p.touch(400, 260, 800 - s[0], 520 - s[1]);
		}
		p.tick(1);
		p.draw(); // 倒计时在绘制时结束
		for (int k = 0; k < 10 && city.wheelMenu == null; k++) { // 点到建筑才有圆盘(地图可能还在惯性移动)
			p.drawUntil(() -> Play.top() == city);
			p.tick(1);
			s = city.toScreen(b.rolePro.gettileX(), b.rolePro.gettileY());
			p.tap(s[0], s[1]);
		}
		assertNotNull("no ring for " + name + " at " + s[0] + "," + s[1] + " state " + b.rolePro.getState() + " top "
				+ Play.top(), city.wheelMenu);
		p.tapWheelItem(action);
	}

	@Test
	public void theLumberMillProducesARoundItsLockedRoundIsNotOffered() throws Exception {
		login();
		ring("伐木场", "收获"); // 产出已好：先收获，空闲了才能生产
		assertTrue(p.drawUntil(() -> building("伐木场").rolePro.getState() == 0));
		ring("伐木场", "进入");
		assertTrue(p.drawUntil(() -> Play.top() instanceof ProduceUIWindow));
		p.shot("target/building-windows/produce.png");
		p.tap(469, 248); // 第三档 0_0：没开放，不问也不发
		assertNull(dialog());
		p.tap(192, 248); // 第一档：80 木材 30 秒
		assertTrue(dialog() != null);
		p.confirm();
		assertTrue(p.drawUntil(() -> world("伐木场").state == 2 && building("伐木场").rolePro.getState() == 2));
		assertTrue(!(Play.top() instanceof ProduceUIWindow));
		assertEquals(80, world("伐木场").produce);
		assertTrue(building("伐木场").countdown.getSurplusMillis() > 25000);
		p.shot("target/building-windows/produce-started.png");
	}

	/** 点组件 ui(类 c)的第一项：menuX/menuY 加上偏移 */
	void tapItem(Class<?> c, Object ui, float dx, float dy) throws Exception {
		p.tap((Float) field(c, ui, "menuX") + dx, (Float) field(c, ui, "menuY") + dy);
	}

	@Test
	public void theBarracksRecruitsWithinThePopulationAndOffersTheMallWhenShort() throws Exception {
		login();
		ring("兵工厂", "进入");
		assertTrue(p.drawUntil(() -> Play.top() instanceof RecruitUIWindow && field(RecruitUIWindow.class, Play.top(), "l_bldData") != null));
		RecruitUIWindow w = (RecruitUIWindow) Play.top();
		Object gallery = field(RecruitUIWindow.class, w, "guiRecruitGalleryItem");
		for (int i = 0; i < 3; i++) { // 步兵 3 个
			tapItem(gallery.getClass(), gallery, 73, 150);
		}
		assertEquals(3, field(RecruitUIWindow.class, w, "intRecruitCount"));
		p.shot("target/building-windows/recruit.png");
		float sx = (Float) field(RecruitUIWindow.class, w, "btnSubmitX") + 40, sy = (Float) field(RecruitUIWindow.class, w, "btnSubmitY") + 40;
		GameView.curppl = 48; // 人口快满：本地就拒绝，不发
		p.tap(sx, sy);
		assertTrue(((String) field(PopDialog.class, dialog(), "describ")).contains("人口上限"));
		assertEquals(null, p.view.MBF);
		GameView.setPopDialog(null);
		GameView.curppl = 10;
		p.tap(sx, sy);
		assertTrue(p.drawUntil(() -> GameView.curppl == 13));
		assertEquals(9, (int) p.server.world.fights.soldiers.get(1));
		assertEquals(1000 - 60, p.server.world.wood);
		p.shot("target/building-windows/recruit-done.png");
		p.server.world.wood = 0; // 木材不够：服务器问去不去商城
		Windows.getInstance().removeWindows(VariableUtil.WINID_TIP_UI); // 招募了的提示盖在上面
		p.tap(sx, sy);
		assertTrue(p.drawUntil(() -> dialog() != null));
		p.confirm();
		assertTrue(p.drawUntil(() -> Play.top() instanceof MallUIWindow));
		assertTrue(!Windows.getInstance().isContains(VariableUtil.WINID_RECRUIT_UI));
	}

	@Test
	public void thePavilionResearchesAnItemAndRefreshesItsList() throws Exception {
		login();
		ring("天机阁", "进入");
		assertTrue(p.drawUntil(() -> Play.top() instanceof PavilionBld));
		p.shot("target/building-windows/research.png");
		Object items = field(PavilionBld.class, Play.top(), "guiGalleryItem");
		tapItem(items.getClass(), items, 73, 150); // 第一项：伐木术，再点一次(已选中)就问
		assertTrue(dialog() != null);
		p.confirm();
		assertTrue(p.drawUntil(() -> p.server.world.works.research.get(0).level == 1 && GameView.wood == 900));
		assertTrue(((List<?>) field(PavilionBld.class, p.view.pavilion, "itemInfos")).get(0).toString().startsWith("1_"));
		p.shot("target/building-windows/research-done.png");
	}

	@Test
	public void thePrisonListsTargetsAndAttacksOne() throws Exception {
		login();
		ring("典狱司", "进入");
		assertTrue(p.drawUntil(() -> Play.top() instanceof WardenCompanyWindow));
		p.shot("target/building-windows/prison.png");
		Object list = field(WardenCompanyWindow.class, Play.top(), "attackGuiFriendItem");
		tapItem(list.getClass(), list, 64, 63);
		assertTrue(dialog() != null);
		p.confirm();
		assertEquals("黄忠_4_2", p.view.fightEnemy);
		assertEquals(0, p.view.fightType);
		assertTrue(p.drawUntil(() -> p.view.MBF == null && GameView.isNetloading == false));
	}

	@Test
	public void theCageSendsItsSlaveToProduceWood() throws Exception {
		login();
		ring("牢房", "进入");
		assertTrue(p.drawUntil(() -> p.view.guiTowDialogMenu != null));
		p.shot("target/building-windows/slaves.png");
		Vec2 at = ((CustomButton) field(p.view.guiTowDialogMenu.getClass(), p.view.guiTowDialogMenu, "woodButton")).getLocation();
		p.tap(at.x + 8, at.y + 8);
		assertNull("at " + at.x + "," + at.y + " dialog " + dialog(), p.view.guiTowDialogMenu);
		p.confirm();
		assertTrue(p.drawUntil(() -> building("牢房").rolePro.getState() == 10));
		assertEquals(0, world("牢房").harvestId);
	}

	@Test
	public void theMainBuildingShowsTheArmyInOneWindow() throws Exception {
		login();
		ring("主城", "进入");
		assertTrue(p.drawUntil(() -> GameView.majCityUI != null && ((List<?>) field(CityInfoUIWindow.class, GameView.majCityUI, "l_herodata")).size() == 3
				&& field(CityInfoUIWindow.class, GameView.majCityUI, "soldierItemList") != null
				&& Param.getInstance().majorCityPageTab != null
				&& com.uc.game.object.SoldiersData.getInstance().getAllForceSoldiersCountByType((byte) 1) == 6));
		p.tick(10);
		int sevens = 0;
		for (Object w : Windows.getInstance().getWindowList()) {
			sevens += w instanceof CityInfoUIWindow ? 1 : 0;
		}
		assertEquals(1, sevens);
		p.shot("target/building-windows/city-army.png");
	}

	@Test
	public void aSwipeOffTheHeroGridAndAPressLeftOfTheDraggedSlaveGallerySelectNothing() throws Exception {
		login();
		ring("主城", "进入");
		assertTrue(p.drawUntil(() -> Play.top() == GameView.majCityUI && ((List<?>) field(CityInfoUIWindow.class, GameView.majCityUI, "l_herodata")).size() == 3
				&& ((GuiGridPicUI) field(CityInfoUIWindow.class, GameView.majCityUI, "guiGridPicUiHero")).itemList != null));
		p.tick(10);
		CityInfoUIWindow w = GameView.majCityUI;
		p.touch(100, 400, 100, 40); // 英雄格子里按下，拖到格子上方才放开：行是负的
		p.tick(5);
		assertEquals(0, field(CityInfoUIWindow.class, w, "currentHeroIndex"));
		p.tap(190, 110); // 奴隶页
		p.tick(5);
		Object g = field(CityInfoUIWindow.class, w, "guiCityGalleryList");
		float x = (Float) field(g.getClass(), g, "menuX"), y = (Float) field(g.getClass(), g, "menuY") + 100;
		p.touch(x + 100, y, x + 400, y); // 向右拖 300
		p.tap(x + 10, y); // 按在拖过去的第一项左边：算出第 -1 项
		p.tick(5);
		assertEquals(1, field(CityInfoUIWindow.class, w, "currentTabIndex"));
	}

	@Test
	public void theWheelStopsAtTheServersPrizeAndGivesIt() throws Exception {
		login();
		ring("晶石矿", "进入");
		assertTrue(p.drawUntil(() -> Play.top() instanceof BigWheelWindow));
		int silver = p.server.world.silver;
		long t = android.os.SystemClock.uptimeMillis(); // 右半边快速下拉：转起来
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 100, 0));
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 600, 300, 0));
		Thread.sleep(100);
		p.view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 600, 300, 0));
		assertTrue(p.drawUntil(() -> (Boolean) field(BigWheelWindow.class, Play.top(), "result")));
		assertEquals(silver + 200, p.server.world.silver); // 第 1 号奖：白银 200
		assertTrue(p.drawUntil(() -> GameView.silver == silver + 200));
		p.shot("target/building-windows/lottery.png");
		p.tap(200, 300); // 停下后在左半边轻点：不再转
		assertFalse((Boolean) field(BigWheelWindow.class, Play.top(), "isMove"));
	}

	/** 寻访馆：选第 i 个英雄(每个宽 134)，点"确定" */
	void recruitHero(int i) throws Exception {
		ring("寻访馆", "进入");
		assertTrue(p.drawUntil(() -> Play.top() instanceof RecruitHeroWindow));
		RecruitHeroWindow w = (RecruitHeroWindow) Play.top();
		CustomUI list = (CustomUI) field(RecruitHeroWindow.class, w, "uiIconList");
		p.tap((Integer) field(CustomUI.class, list, "px") + 134 * i + 60, (Integer) field(CustomUI.class, list, "py") + 100);
		p.tick(2);
		p.shot("target/building-windows/recruit-hero-" + i + ".png");
		EffectButton ok = (EffectButton) w.customList.get(2);
		p.tap(ok.getLocalX() + ok.getButtonWidth() / 2, ok.getLocalY() + ok.getButtonHeigh() / 2);
	}

	@Test
	public void theHeroSearchRecruitsAHeroWithItsSkillAndRefusesATypeThePlayerHas() throws Exception {
		login();
		recruitHero(0); // 黄忠：第一次招募 200 木材 100 白银
		assertTrue(p.drawUntil(() -> ResourceQueueManager.getInstance().getHeroByType(4) != null
				&& ResourceQueueManager.getInstance().getSkillConfig(402) != null
				&& ResourceQueueManager.getInstance().getSkillConfig(402).getSkillEffect() != null));
		assertEquals("黄忠", p.server.world.heroMall.heroes.get(3).name);
		assertEquals(1000 - 200, p.server.world.wood);
		assertTrue(p.drawUntil(() -> GameView.wood == 800 && building("寻访馆").rolePro.getState() == 0));
		p.shot("target/building-windows/recruit-hero-done.png");
		recruitHero(2); // 关羽：玩家已有这一类，服务器拒绝
		assertTrue(p.drawUntil(() -> dialog() != null && ((String) field(PopDialog.class, dialog(), "describ")).contains("同种类型")));
		assertEquals(4, p.server.world.heroMall.heroes.size());
		assertEquals(800, p.server.world.wood);
		assertNull(ResourceQueueManager.getInstance().getHeroByType(1));
	}
}

package com.uc;

import static com.uc.Play.building;
import static com.uc.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.KeyEvent;

import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.ComplayTaskWindow;
import com.uc.game.ui.custom.CopyCityWindow;
import com.uc.game.ui.custom.FightMapWindow;
import com.uc.game.ui.custom.FightResultRewardWindow;
import com.uc.game.ui.custom.JingJiChangWindow;
import com.uc.game.ui.custom.TaskUIWindow;
import com.uc.game.ui.custom.WardenCompanyWindow;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GridIconList;
import com.uc.game.ui.istyle.GuiFriendItemListener;
import com.uc.game.ui.istyle.GuiBuildGalleryItemListener;
import com.uc.game.ui.system.Windows;
import com.uc.stub.Fights;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/** 战斗：副本、竞技场从主城到战斗地图、战斗结果，再回主城 */
@RunWith(RobolectricTestRunner.class)
public class FightTest {

	Play p;

	@After
	public void stop() {
		p.stop();
	}

	/** 走帧、画一帧、处理主线程消息，直到条件成立(战斗要几百帧) */
	boolean drawUntil(Callable<Boolean> c) throws Exception {
		return p.drawUntil(1500, 10, 10, c);
	}

	FightMapWindow fight() {
		return (FightMapWindow) Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP);
	}

	/** 战斗打完、结果窗口出来，点它的关闭回主城 */
	FightMapWindow fightToResultAndBack() throws Exception {
		return fightToResultAndBack(FightResultRewardWindow.class);
	}

	FightMapWindow fightToResultAndBack(Class<?> result) throws Exception {
		assertTrue(drawUntil(() -> fight() != null && !fight().ended && fight().ownLost != null
				&& Windows.getInstance().getWindowByID(VariableUtil.WINID_FIGHT_MAP) == Play.top()));
		assertFalse(Windows.getInstance().getWindowList().contains(p.view.majorCity)); // 离开主城
		FightMapWindow f = fight();
		assertTrue(drawUntil(() -> result.isInstance(Play.top())));
		assertTrue(f.ended);
		if (Play.top() instanceof FightResultRewardWindow) {
			RectF close = (RectF) field(Play.top(), "closeRectF");
			p.tap(close.centerX(), close.centerY());
		} else { // 任务奖励：右上角关闭
			p.tap((Integer) field(Play.top(), "closeX") + 10, (Integer) field(Play.top(), "closeY") + 10);
		}
		assertSame(p.view.majorCity, Play.top()); // 回到主城
		assertEquals(1, Windows.getInstance().getCount());
		return f;
	}

	int lost(java.util.Map<Integer, Integer> m) {
		int n = 0;
		for (int v : m.values()) {
			n += v;
		}
		return n;
	}

	@Test
	public void dungeonPageFightEndsWithTheResultAndTheRewardsAndLossesReachTheWorld() throws Exception {
		p = Play.login();
		assertTrue(drawUntil(() -> p.view.majorCity != null && Play.top() == p.view.majorCity));
		int wood, soldiers = p.server.world.fights.soldiers.get(1) + p.server.world.fights.soldiers.get(3);
		synchronized (p.server.world) {
			wood = p.server.world.wood;
		}
		p.view.openCopyCity();
		CopyCityWindow w = (CopyCityWindow) Play.top();
		assertTrue(drawUntil(() -> field(w, "l_ectypedt") != null));
		RectF eye = (RectF) field(w, "rectEye");
		p.touch(eye.centerX() - 100, eye.centerY(), eye.centerX() + 100, eye.centerY()); // 翻到第一页
		assertEquals(1, field(w, "curPageIndex"));
		RectF fightRect = (RectF) field(w, "rectFight");
		p.tap(fightRect.centerX(), fightRect.centerY()); // 这一页可以打
		FightMapWindow f = fightToResultAndBack();
		assertTrue(f.win);
		assertEquals(3, lost(f.enemyLost)); // 三个山贼都阵亡
		Fights fights = p.server.world.fights;
		assertEquals(soldiers - lost(f.ownLost), fights.soldiers.get(1) + fights.soldiers.get(3));
		assertEquals(1, fights.dungeons.get(0).fin); // 下一页开了
		synchronized (p.server.world) {
			assertEquals(wood + 20, p.server.world.wood); // 这一页的木材奖励
			assertEquals(p.server.world.wood, GameView.wood);
		}
	}

	@Test
	public void dungeonPagesAreLockedBelowTheCityLevel() throws Exception {
		p = Play.login();
		p.view.openCopyCity();
		CopyCityWindow w = (CopyCityWindow) Play.top();
		assertTrue(drawUntil(() -> field(w, "l_ectypedt") != null));
		List<?> list = (List<?>) field(w, "l_ectype");
		assertEquals(2, list.size());
		GridIconList grid = (GridIconList) field(w, "gridIconList");
		grid.setIconIndex(1); // 选中虎牢关(要 3 级)，点列表的空处换过去
		p.tap(grid.eyeRect.centerX(), grid.eyeRect.bottom - 5);
		assertTrue(drawUntil(() -> (Integer) field(w, "c_ectye") == 1));
		RectF eye = (RectF) field(w, "rectEye");
		p.touch(eye.centerX() - 100, eye.centerY(), eye.centerX() + 100, eye.centerY());
		assertEquals(0, field(w, "curPageIndex")); // 1 级的城翻不开
	}

	@Test
	public void arenaAttackFightsTheRowAndABeatenRowRefuses() throws Exception {
		p = Play.login();
		assertTrue(drawUntil(() -> p.view.majorCity != null && Play.top() == p.view.majorCity));
		p.view.openArena();
		JingJiChangWindow a = GameView.combatUI;
		assertTrue(drawUntil(() -> field(a, "l_arenaPly") != null));
		select(a, 1); // 已打败的一行：不发起攻击
		assertSame(a, Play.top());
		p.view.onKeyDown(KeyEvent.KEYCODE_BACK, null); // 关掉提示
		select(a, 0);
		FightMapWindow f = fightToResultAndBack();
		assertTrue(f.win);
		Fights fights = p.server.world.fights;
		assertTrue(fights.arenaPlayer(2001).beaten);
		assertEquals(110, fights.score);
	}

	@Test
	public void taskFightWonPaysTheTaskAndALostOneLeavesItOpen() throws Exception {
		p = Play.login();
		assertTrue(drawUntil(() -> Play.top() == p.view.majorCity && GameView.wood > 0));
		int wood = GameView.wood;
		Fights fights = p.server.world.fights;
		p.view.openTaskUI();
		TaskUIWindow t = (TaskUIWindow) Play.top();
		assertTrue(drawUntil(() -> field(t, "l_task") != null));
		t.doTaskButtonAction(); // 第一个任务出战
		FightMapWindow f = fightToResultAndBack(ComplayTaskWindow.class);
		assertTrue(f.win);
		assertEquals(2, lost(f.enemyLost)); // 两个山贼
		assertTrue(p.server.world.tasks.find(1).done);
		assertEquals(wood + 200, GameView.wood);

		synchronized (p.server.world) {
			for (java.util.Map.Entry<Integer, Integer> e : fights.soldiers.entrySet()) {
				e.setValue(0); // 没兵：一上来我方就没人了
			}
		}
		p.view.openTaskUI();
		TaskUIWindow t3 = (TaskUIWindow) Play.top();
		assertTrue(drawUntil(() -> TaskTest.ids(t3).contains(3)));
		Field select = TaskUIWindow.class.getDeclaredField("selectTaskIndex");
		select.setAccessible(true);
		select.set(t3, TaskTest.ids(t3).indexOf(3)); // 选中 3(剿灭黄巾)
		t3.doTaskButtonAction();
		f = fightToResultAndBack();
		assertFalse(f.win);
		assertEquals(0, lost(f.enemyLost));
		assertFalse(p.server.world.tasks.find(3).done);
	}

	@Test
	public void prisonAttackPlaysTheReportOutAndItsSpoilsReachTheCity() throws Exception {
		p = Play.login();
		assertTrue(drawUntil(() -> Play.top() == p.view.majorCity && building("典狱司") != null));
		int wood = GameView.wood;
		p.view.openBuildingWindow(building("典狱司"));
		assertTrue(drawUntil(() -> Play.top() instanceof WardenCompanyWindow && field(Play.top(), "l_wardendata") != null));
		Object list = field(Play.top(), "attackGuiFriendItem");
		((GuiFriendItemListener) field(list, "selectListener")).onClickSelectIndex(0); // 攻打黄忠：先问一声
		Object ask = field(p.view, "popDialog");
		p.tap((Integer) field(ask, "sureX") + 50, (Integer) field(ask, "sureY") + 25);
		FightMapWindow f = fightToResultAndBack();
		assertTrue(f.win);
		assertEquals(1, lost(f.enemyLost));
		assertEquals(0, lost(f.ownLost));
		assertEquals(wood + 60, GameView.wood); // 战报的收获
		synchronized (p.server.world) {
			assertEquals(p.server.world.wood, GameView.wood);
		}
	}

	/** 竞技场点第 i 行，再点对话框的攻击 */
	void select(JingJiChangWindow a, int i) throws Exception {
		Object gallery = field(a, "guiGalleryItem");
		((GuiBuildGalleryItemListener) field(gallery, "selectListener")).onClickSelectIndex(i);
		Object attack = field(field(a, "guiTwoDialogMenu"), "woodButton");
		((ButtonListener) field(attack, "listener")).buttonOnClickAction(0);
	}
}

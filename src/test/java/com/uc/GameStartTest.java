package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.WelcomeWindow;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 启动：logo、引导页、跳过、标题、开始、加载窗口 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	Play play;
	GameView view;

	@Before
	public void start() {
		play = Play.start();
		view = play.view;
	}

	@After
	public void stop() {
		play.stop();
	}

	@Test
	public void logoIntroSkipTitleStartOpensLoadingWindow() {
		assertEquals(800, GameView.SCREEN_WIDTH);
		assertSame(view.land, Play.top());
		play.tick(40); // logo 没有动画数据，播放即结束
		assertEquals(0, view.welcomeState);
		ParentWindow intro = Play.top();
		assertSame(view.land, intro);
		play.touch(500, 240, 300, 240); // 向左滑一页，仍在引导页
		play.tick(1);
		assertSame(intro, Play.top());
		play.touch(60, 40, 60, 40); // 跳过
		play.tick(1);
		assertEquals(1, view.welcomeState);
		assertFalse(GameView.fistToGame);
		ParentWindow title = Play.top();
		assertTrue(title != intro && title == view.land);
		play.touch(660, 405, 660, 405); // 开始游戏
		assertTrue(Play.top() instanceof WelcomeWindow);
		assertFalse(Windows.getInstance().isContains(VariableUtil.WINID_MAIN_MENU));
	}

	@Test
	public void swipingPastTheLastSlideEndsTheIntro() {
		play.tick(40);
		for (int i = 0; i < 5; i++) {
			play.touch(500, 240, 300, 240);
			play.tick(1);
		}
		assertEquals(1, view.welcomeState);
	}

	@Test
	public void backClosesTheTopWindowButNotTheTitle() {
		play.tick(40);
		play.touch(60, 40, 60, 40);
		play.tick(1);
		ParentWindow title = Play.top();
		WelcomeWindow loading = new WelcomeWindow((byte) 26);
		loading.show();
		assertSame(loading, Play.top());
		view.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertSame(title, Play.top());
		view.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertSame(title, Play.top());
	}

	@Test
	public void windowStackAddsOnceAndRemovingShowsTheNewTop() {
		final int[] shown = { 0 };
		WelcomeWindow below = new WelcomeWindow((byte) 40) {
			public void showWindow() {
				shown[0]++;
			}
		};
		WelcomeWindow above = new WelcomeWindow((byte) 41);
		Windows ws = Windows.getInstance();
		ws.addWindows(below);
		ws.addWindows(above);
		ws.addWindows(above);
		assertTrue(below.getShowState()); // 加入时 ready()
		int n = ws.getCount();
		assertSame(above, Play.top());
		ws.removeWindows(41);
		assertEquals(n - 1, ws.getCount());
		assertSame(below, Play.top());
		assertEquals(1, shown[0]);
	}
}

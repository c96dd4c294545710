package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.WelcomeWindow;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 启动：logo、引导页、跳过、标题、开始、加载窗口 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	GameView view;

	@Before
	public void start() {
		Windows.getInstance().removeAllWindows();
		GameView.fistToGame = true;
		Robolectric.buildActivity(GameActivity.class).setup();
		view = GameView.getGv();
		view.GT.cancel(); // 测试中手动走帧
	}

	@After
	public void stop() {
		view.GT.cancel();
	}

	static void tick(GameView v, int n) {
		for (int i = 0; i < n; i++) {
			v.ticking();
		}
	}

	static void touch(GameView v, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	static ParentWindow top() {
		return Windows.getInstance().getWindowByIndex(Windows.getInstance().getCount() - 1);
	}

	@Test
	public void logoIntroSkipTitleStartOpensLoadingWindow() {
		assertEquals(800, GameView.SCREEN_WIDTH);
		assertSame(view.land, top());
		tick(view, 40); // logo 没有动画数据，播放即结束
		assertEquals(0, view.welcomeState);
		ParentWindow intro = top();
		assertSame(view.land, intro);
		touch(view, 500, 240, 300, 240); // 向左滑一页，仍在引导页
		tick(view, 1);
		assertSame(intro, top());
		touch(view, 60, 40, 60, 40); // 跳过
		tick(view, 1);
		assertEquals(1, view.welcomeState);
		assertFalse(GameView.fistToGame);
		ParentWindow title = top();
		assertTrue(title != intro && title == view.land);
		touch(view, 660, 405, 660, 405); // 开始游戏
		assertTrue(top() instanceof WelcomeWindow);
		assertFalse(Windows.getInstance().isContains(VariableUtil.WINID_MAIN_MENU));
	}

	@Test
	public void swipingPastTheLastSlideEndsTheIntro() {
		tick(view, 40);
		for (int i = 0; i < 5; i++) {
			touch(view, 500, 240, 300, 240);
			tick(view, 1);
		}
		assertEquals(1, view.welcomeState);
	}

	@Test
	public void backClosesTheTopWindowButNotTheTitle() {
		tick(view, 40);
		touch(view, 60, 40, 60, 40);
		tick(view, 1);
		ParentWindow title = top();
		WelcomeWindow loading = new WelcomeWindow((byte) 26);
		loading.show();
		assertSame(loading, top());
		view.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertSame(title, top());
		view.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertSame(title, top());
	}
}

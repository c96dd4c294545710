/*
 * Runs one game tick each time the timer fires. It counts ticks in VariableUtil.iRunCount and
 * keeps, in static fields, the gap between runs and how long ticking took.
 */
package com.uc;

import com.uc.constant.VariableUtil;

import java.util.TimerTask;

public class GameTimer extends TimerTask {
	GameView gameView;
	public GameTimer(GameView gv) {
		gameView = gv;
		frameStart = 0L;
	}

	long lastFrameStart;
	long frameStart;
	public static long eachFrameTime = 50;
	public static long lEachFrameTime = 50;

	long logicStart, logicEnd;

	@Override
	public void run() {
		lastFrameStart = frameStart;
		frameStart = System.currentTimeMillis();
		// On the first run frameStart was 0, so this gap holds the whole current epoch time.
		eachFrameTime = frameStart - lastFrameStart;
		logic();
	}

	private void logic() {
		if(gameView==null) return;
		logicStart = System.currentTimeMillis();
		VariableUtil.iRunCount++;
		try {
			gameView.ticking();
		} catch (Exception e) {
            e.printStackTrace();
        }
        logicEnd = System.currentTimeMillis();

		lEachFrameTime = logicEnd - logicStart;
	}
}

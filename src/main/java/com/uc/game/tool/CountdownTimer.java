package com.uc.game.tool;

/**
 * The remaining time is endTime + millis - now, clamped at 0. A new timer starts paused with the
 * full millis left.
 */
public class CountdownTimer {

	// 结束时间毫秒数
	private long endTime;

	// 指定的时间毫秒数
	private long millis;

	// 是否暂停计时
	private boolean paused;

	// 暂停或重置时记录的毫秒数
	private long baseTime;

	public CountdownTimer(long paramLong) {
		// 设置指定毫秒数
		setMillis(paramLong);
		// 时间重置
		reset();
	}

	// 时间重置
	public void reset() {
		// 设置状态为暂停
		paused = true;
		// 当前时间毫秒数
		long l = System.currentTimeMillis();
		baseTime = l;
		// 结束时间毫秒数为当前毫秒数
		endTime = l;
	}

	// 强制结束时间
	public void timeout() {
		// A zero end time drives the remaining time below zero, so getSurplusMillis returns 0
		// whether running or paused.
		endTime = 0L;
	}

	// 重新设置指定毫秒数
	public void setMillis(long paramLong) {
		millis = paramLong;
	}

	public long getMillis() {
		return millis;
	}

	public void setSurplusMillis(long paramLong) {
		// 当前毫秒数
		long l = System.currentTimeMillis();
		baseTime = l;
		// Subtracting millis cancels the millis that getSurplusMillis adds back, so the remaining
		// time becomes paramLong.
		endTime = l + paramLong - millis;
	}

	public long getSurplusMillis() {
		// 当前毫秒数
		long l1 = System.currentTimeMillis();
		// 计算剩余时间 结束毫秒数+指定毫秒数-当前毫秒数 (如果时间为暂停状态 可再加上当前毫秒数-暂停时记录的毫秒数)
		long l2 = endTime + millis - l1 + (paused ? l1 - baseTime : 0);
		return l2 > 0 ? l2 : 0;
	}

	// 开始计时
	public void start() {
		// 如果时间为暂停 状态
		if (paused) {
			// 设置暂停状态为否
			paused = false;
			// 当前毫秒数
			long l = System.currentTimeMillis();
			// Pushing the end out by the time spent paused keeps the remaining time unchanged
			// across the pause.
			endTime += l - baseTime;
		}
	}

	// 时间暂停
	public void pause() {
		// 如果不为暂停状态
		if (!paused) {
			paused = true;
			// 当前毫秒数
			long l = System.currentTimeMillis();
			baseTime = l;
		}
	}

	// 是否为暂停状态
	public boolean paused() {
		return paused;
	}

}

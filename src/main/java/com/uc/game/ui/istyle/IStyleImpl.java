/*
 * Base style layer whose drawStyle draws nothing; IBorder overrides it.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;

/**
 * 控件样式实现基类，所有样式类都继承此类。
 * 
 */
public class IStyleImpl {
	public void drawStyle(Canvas canvas) {
	}
}

/*
 * Lazily created singleton that hands out preset text paints. Both getters reset and reconfigure
 * one shared static Paint, so a later call changes a Paint returned earlier. Each getInstance call
 * also replaces that Paint.
 */
package com.uc.game.ui.istyle;

import android.graphics.Paint;

public class FontStyle {
	private static FontStyle fontStyle = null;
	static Paint paint = new Paint();

	public static FontStyle getInstance() {
		paint = new Paint();
		if (fontStyle == null)
			fontStyle = new FontStyle();
		return fontStyle;
	}

	
	/**
	 * 按钮
	 * @return
	 */
	public Paint getButtonTextFont() {
		paint.reset();
		paint.setColor(0xff8B4500);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(8);
		paint.setTextSize(25);
		return paint;
	}
	
	/**
	 * 主题
	 * @return
	 */
	public Paint getThemeTextFont() {
		paint.reset();
		paint.setColor(0xff8B4500);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(8);
		paint.setTextSize(30);
		return paint;
	}
}

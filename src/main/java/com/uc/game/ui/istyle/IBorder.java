/*
 * Draws a stroked rectangle outline as one style layer: the constructor fixes the rectangle,
 * colour and stroke width, and drawStyle sets up one Paint, draws, then resets it.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class IBorder extends IStyleImpl{

	private Rect rect;
	private int color;
	private int paintWidth;//线的粗细
	private Paint paint;
	
	/**
	 * IBorder 画边框
	 */
	public IBorder(Rect rect, int color, int paintWidth) {
		super();
		this.rect = rect;
		this.color = color;
		this.paintWidth = paintWidth;
		this.paint = new Paint();
	}

	@Override
	public void drawStyle(Canvas canvas) {
		super.drawStyle(canvas);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(paintWidth);
		canvas.drawRect(rect, paint);
		paint.reset();
	}
}

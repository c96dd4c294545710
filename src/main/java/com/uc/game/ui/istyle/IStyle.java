/*
 * Holds per-window style settings and a list of IStyleImpl layers that drawStyle paints in the
 * order they were added. Background colour, fill flag and stretch flag are only stored, and
 * drawStyle does not use them to paint anything itself. setBorder both remembers the border and
 * appends it to the list.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.uc.game.ui.system.ParentWindow;

import java.util.ArrayList;

/**
 * 风格处理类 完成数据界面的风格处理，包括背景，背景色，
 * 
 */
public class IStyle {
	Paint paint = new Paint();
	/** 背景色。 */
	private int bgColor = 0xFFF5F69F;
	private Bitmap bgColorBitmap;
	/** 是否进行背景填充 */
	private boolean isFillBackGround = false;
	/** 背景填充的矩形区域 */
	private Rect bgRect = null;
	/** 是否拉伸 */
	private boolean isStretch;
	/** 控件风格实现集合。 */
	private ArrayList<IStyleImpl> styleList;
	/** 风格绑定的控件。 */
	private ParentWindow window;
	/** 边框 */
	private IBorder border;

	/**
	 * IStyle 数据界面的边框的风格处理
	 * 
	 */
	public IStyle(ParentWindow window) {
		super();
		this.window = window;
		styleList = new ArrayList<IStyleImpl>();
	}

	/**
	 * 增加修饰
	 * 
	 * @param styleImpl
	 */
	private void addStyleImpl(IStyleImpl styleImpl) {
		styleList.add(styleImpl);
	}

	public boolean isStretch() {
		return isStretch;
	}

	/**
	 * 设置图片风格：是否拉伸图片铺满控件。
	 * 
	 * @param isStretch
	 */
	public void setBgImageStretch(boolean isStretch) {
		this.isStretch = isStretch;
	}

	/**
	 * IStyle 获得背景颜色。
	 * 
	 */
	public int getBgColor() {
		return bgColor;
	}

	/**
	 * IStyle 设置背景颜色。
	 * 
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * IStyle 设置背景颜色，同时设置是否进行背景渲染
	 * 
	 * @param bgColor
	 * @param isfill
	 */
	public void setBgColor(int bgColor, boolean isfill) {
		this.bgColor = bgColor;
		this.isFillBackGround = isfill;
	}

	/**
	 * IStyle 获得边框风格。
	 * 
	 */
	public IBorder getBorder() {
		return border;
	}

	/**
	 * IStyle 设置边框风格。
	 * 
	 */
	public void setBorder(IBorder border) {
		this.border = border;
		// Each call appends another layer, so borders set earlier stay in the list and are still
		// drawn.
		this.addStyleImpl(this.border);
	}

	/**
	 * 控件样式绘制
	 * 
	 * @param canvas
	 */
	public void drawStyle(Canvas canvas) {
		paint.setColor(this.getBgColor());
		paint.setStyle(Paint.Style.STROKE);
		paint.reset();
		paint.reset();
		if (styleList != null) {
			// Layers draw in insertion order, so later layers paint over earlier ones.
			for (int i = 0; i < styleList.size(); i++) {
				styleList.get(i).drawStyle(canvas);
			}
		}
	}

}

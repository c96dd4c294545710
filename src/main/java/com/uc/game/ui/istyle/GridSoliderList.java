/*
 * Draws a grid of small icons, each with a number drawn at its lower right corner, and ignores
 * touches for its own result. setIconNum must be called before addIcon, because it creates the
 * icon, rect and number lists and the digit renderer. addIcon loads a bitmap by number, gives it a
 * column-major cell, grows the column or row count when the grid is full, and stores its number at
 * the same index. draw clips to the eye rect, shows tipInfo when no background tiles are drawn,
 * then draws each icon with its number.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.Picnum;
import com.uc.ResourcesPool;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

public class GridSoliderList extends CustomUIForMove {
	private float iconW;// 图标宽度
	private float iconH;// 图标高度
	private float offx, offy; // 图标间距

	private Picnum picNum;
	private String tipInfo;

	private Bitmap iconBg = null;

	/**
	 * Start at 1×1, so the first addIcon fits without growing.
	 */
	private int colList = 1; // 列数
	private int rowList = 1; // 行数

	// 列表对象集合
	private List<Bitmap> iconList = null;
	// 列表项目区域
	private List<RectF> listRect = null;
	// 数字集合
	private List<Integer> strList = null;

	/**
	 * @return the iconW
	 */
	public float getIconW() {
		return iconW;
	}

	/**
	 * @param iconW
	 *            the iconW to set
	 */
	public void setIconW(float iconW) {
		this.iconW = iconW;
	}

	/**
	 * @return the iconH
	 */
	public float getIconH() {
		return iconH;
	}

	/**
	 * @param iconH
	 *            the iconH to set
	 */
	public void setIconH(float iconH) {
		this.iconH = iconH;
	}

	/**
	 * @return the info
	 */
	public String getTipInfo() {
		return tipInfo;
	}

	/**
	 * @param tipInfo
	 */
	public void setTipInfo(String tipInfo) {
		this.tipInfo = tipInfo;
	}

	/**
	 * 构造函数
	 */
	public GridSoliderList() {
		setBKIcon(null);
		setVisible(true);
	}

	/**
	 * 设置按钮在屏幕位置
	 * 
	 * @param x
	 *            坐标x
	 * @param y
	 *            坐标y
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 */
	public void setLayoutFrame(float x, float y, float w, float h) {
		setLocationXY(x, y);
		// The eye rect starts 5 px below y and is 5 px taller than h.
		setEyeRect((int) x, (int) y + 5, (int) w, (int) h + 5);
		setmMode(1);
	}

	/**
	 * 图标背景（背景图加载已停用）
	 * @param iconBG
	 */
	public void setBKIcon(String iconBG) {
		// The condition is constant false, so iconBg is always null and the icon size is always
		// 64×64 with 5-px gaps.
		if (false) {
			Bitmap bitmap = ResourcesPool.CreatBitmap(5, iconBG, "ui_menu");
			iconBg = bitmap;
		} else {
			iconBg = null;
		}
		if (iconBg != null) {
			iconW = iconBg.getWidth();
			iconH = iconBg.getHeight();
		} else {
			iconW = 64;
			iconH = 64;
		}
		offx = 5;
		offy = 5;
	}

	/**
	 * 设置行数，列数
	 */
	public void setColRow(int col, int row) {
		this.colList = col;
		this.rowList = row;
		// For example 3 columns give (64 + 5) × 3 = 207 px.
		setMyRect(0, 0, (int) (col * (iconW + offx)), (int) (row * (iconH + offy)), true);
	}

	/**
	 * 返回控件列数
	 */
	public int getColNum() {
		return colList;
	}

	/**
	 * 返回控件行数
	 */
	public int getRowNum() {
		return rowList;
	}

	/**
	 * 获得图像数量
	 */
	public int getIconNum() {
		int len = 0;
		if (iconList != null && !iconList.isEmpty()) {
			len = iconList.size();
		}
		return len;
	}

	public void setIconNum(int size) {
		// Discards any earlier icons; the sizes are only initial capacities.
		iconList = new ArrayList<Bitmap>(size);
		listRect = new ArrayList<RectF>(size);
		strList = new ArrayList<Integer>(size);
		picNum = new Picnum("nomal");
	}

	/**
	 * 添加对象
	 * 
	 * @param icon
	 *            图标编号
	 * @param text
	 *            显示的数字
	 */
	public void addIcon(int icon, int text) {
		Bitmap bitmap = ResourcesPool.CreatBitmap(5, icon + "", "smallicon");
		iconList.add(bitmap);
		// 防止中间出现问题，没有定位
		RectF rect = new RectF();
		int len = listRect.size();
		// Grows colList or rowList when full but leaves the content rect set by setColRow
		// unchanged.
		if (len >= (rowList * colList)) {
			if (super.getDirXY() == 0) {
				colList++;
			} else if (super.getDirXY() == 1) {
				rowList++;
			}
		}
		int w = 0;
		int h = len;
		if (rowList != 0) {
			w = len % rowList;
		}
		// Column-major with no inset; for example rowList=2 and len=3 give w=1 and h=1, so top and
		// left are both 69.
		rect.top = w * (offy + iconH);
		if (rowList != 0) {
			h = len / rowList;
		}
		rect.left = h * (offx + iconW);
		rect.right = rect.left + iconW;
		rect.bottom = rect.top + iconH;
		listRect.add(rect);
		strList.add(Integer.valueOf(text));
	}

	/**
	 * 更新
	 */
	@Override
	public void updata() {
		super.updata();
	}

	/**
	 * 渲染
	 * 
	 * @param g
	 *            画布
	 */
	@Override
	public void draw(Canvas g) {
		if (isVisible() == false)
			return;
		g.save();
		g.clipRect(eyeRect.left, eyeRect.top, eyeRect.right, eyeRect.bottom);

		// 画背景
		if (iconBg != null && !(iconList == null || iconList.isEmpty())) {
			for (int j = 0; j < rowList; j++) {
				for (int i = 0; i < colList; i++) {
					g.drawBitmap(iconBg, px + (offx + iconW) * i, py + (offy + iconH) * j, paint);
				}
			}
		} else if (tipInfo != null) {
			DrawBase.drawText(g, tipInfo, px, py + 10, 20, Color.BLACK, 5);
		}
		Bitmap icon = null;
		RectF rect = null;
		// 画元素
		for (int j = 0; j < rowList; j++) {
			for (int i = 0; i < colList; i++) {
				int index = rowList * i + j;
				if (iconList != null && index < iconList.size()) {
					icon = iconList.get(index);
					rect = listRect.get(index);
					if (icon != null && rect != null) {
						// 画图
						DrawBase.drawBitmap(g,icon, (int) (px + rect.centerX()), (int) (py + rect.centerY()), 3);

						int num = 0;
						try {
							num = Integer.valueOf(strList.get(index));
							// Numbers above 9 reserve two digit widths to right-align at the rect
							// edge; larger numbers still reserve two.
							int mul = num > 9 ? 2 : 1;
							// The number's baseline sits 15 px above the rect's bottom, less one
							// digit height.
							picNum.drawBitmapNumber(g, num, px + rect.left + rect.width() - picNum.getBitmapNumberOneWidth() * mul, py + rect.top + rect.height() - picNum.getBitmapNumberHeight() - 15, paint);
						} catch (Exception e) {
							DebugLog.ERROR.println("gridSoliderList draw pic num error");
						}
					}
				}
			}
		}
		g.restore();
	}

	/**
	 * 触发
	 */
	@Override
	public void onTouch() {
		super.onTouch();
	}

	/**
	 * Always returns false, so this grid never reports a touch as handled.
	 */
	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventDown(event, x, y);
		return false;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventMove(event, x, y);
		return false;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventPointerDown(event, x, y);
		return false;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventUp(event, x, y);
		return false;
	}

	@Override
	public void close() {
		if (iconBg != null && !iconBg.isRecycled()) {
			iconBg = null;
		}
		// iconList becomes null, so addIcon fails until setIconNum is called again.
		if (iconList != null) {
			for (int i = 0; i < iconList.size(); i++) {
				if (iconList.get(i) != null && !iconList.get(i).isRecycled()) {
					iconList.remove(i);
				}
			}
			iconList = null;
		}
		System.gc();
	}
}

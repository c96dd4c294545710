/*
 * Base class for game screens: each window owns a rectangle, an IStyle background, focus and
 * visibility flags and a list of CustomUI components. draw scales the canvas by the screen ratios
 * and combines the window's own paint with component drawing, in an order chosen by
 * levelComponent. The onSys touch methods hand each event to the components and fall back to the
 * window's own handler only when none consumed it. Components removed during a frame are queued
 * and taken out in update, after every component has run updata.
 */
package com.uc.game.ui.system;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.istyle.IStyle;

import java.util.Vector;

/**
 * 说明：父窗口
 */
public abstract class ParentWindow {

	private IStyle iStyle;

	private Rect windowRect;

	private boolean levelComponent = true;

	private boolean curFocus = true;

	private boolean isSleep = false;

	private int windowX;

	private int windowY;

	private int windowW;

	private int windowH;

	protected boolean isclose = true;

	public int windowID;

	public boolean bFullScreen;

	protected boolean visible = true;

	private boolean setCurrentFrame;

	/**
	 * Shared by all windows and created once by the first constructor, enabling anti-aliasing and
	 * bitmap filtering.
	 */
	public static PaintFlagsDrawFilter pfd;

	/**
	 * Order matters: components later in the list are drawn over earlier ones, and the up, down
	 * and pointer-down handlers ask them first.
	 */
	public Vector<CustomUI> customList;

	private Vector<CustomUI> deleteList;

	public boolean beginLoading;

	public static PopDialog popDialog = null;
	
	/**
	 * Starts as a full-screen window whose IStyle is built with this window; the byte id is stored
	 * in the public int windowID, which draw and the touch methods test.
	 */
	public ParentWindow(byte idWindow) {
		setFullScreenWindow();
		setiStyle(new IStyle(this));
		setCurrentFrame = false;
		windowID = idWindow;
		if (pfd == null) {
			pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		}
	}
	
	public IStyle getiStyle() {
		return iStyle;
	}

	public void setiStyle(IStyle iStyle) {
		this.iStyle = iStyle;
	}

	public void setLevelComponent(boolean levelComponent) {
		this.levelComponent = levelComponent;
	}

	// 子弹窗口大小设置方式
	public void setFullScreenWindow() {

		setRectWindow(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight);
	}

	public void setRectWindow(Rect rect) {
		// Turns right/bottom edges into a width and height: Rect(10, 20, 110, 220) becomes x 10, y
		// 20, w 100, h 200.
		setRectWindow(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);

	}
	public void setRectWindow(int windW, int windH) {
		setRectWindow(0, 0, windW, windH);
	}
	public void setRectWindow(int windX, int windY, int windW, int windH) {
		setWindowX(windX);
		setWindowY(windY);
		setWindowW(windW);
		setWindowH(windH);
		Rect rect = new Rect(windX, windY, windX + windW, windY + windH);
		this.setWindowRect(rect);

	}

	public Rect getWindowRect() {
		return windowRect;
	}

	public void setWindowRect(Rect windowRect) {
		this.windowRect = windowRect;
	}

	public void setWindowID(int windowID) {
		this.windowID = windowID;
	}

	public void setFocus(boolean bln) {
		curFocus = bln;
	}

	public boolean getFocus() {
		return curFocus;
	}

	public void setWindowSleep(boolean _isSleep) {
		isSleep = _isSleep;
	}

	public boolean isWindowSleep() {
		return isSleep;
	}

	public void setClose(boolean bool) {
		isclose = bool;
	}

	public boolean getClose() {
		return isclose;
	}

	public void setVisible(boolean bool) {
		// Hiding a window also takes away its focus, and showing it restores focus.
		visible = bool;
		setFocus(bool);
	}

	public boolean isVisible() {
		return visible;
	}

	public abstract void ready();

	public abstract void showWindow();

	public abstract void hideWindow();

	public abstract void close();

	public void paintLoading(Canvas g, int gameState, int currentWindow) {

	}

	public abstract boolean paint(Canvas g);

	public boolean draw(Canvas g) {
		// Windows 0 and 1 skip whole-window scaling; window 2 draws without setting the shared
		// draw filter; ids other than 0, 1, 2 and 8 also fill the background when bFullScreen is
		// set.
		if (getWindowID() != 0 && getWindowID() != 1) {
			if (getWindowID() == 2) {
				g.save();
				g.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
				getiStyle().drawStyle(g);
				// With levelComponent true the window's paint output lands on top of its
				// components; false puts the components on top.
				if (levelComponent) {
					drawComponent(g);
					paint(g);
				} else {
					paint(g);
					drawComponent(g);
				}
				g.restore();
			} else if (getWindowID() == 8) {
				g.setDrawFilter(pfd);
				g.save();
				g.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
				getiStyle().drawStyle(g);
				if (levelComponent) {
					drawComponent(g);
					paint(g);
				} else {
					paint(g);
					drawComponent(g);
				}
				g.restore();
			} else {
				g.setDrawFilter(pfd);
				g.save();
				g.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
				getiStyle().drawStyle(g);
				if (bFullScreen) {
					g.drawColor(0xfff5f69f);
				}
				if (levelComponent) {
					drawComponent(g);
					paint(g);
				} else {
					paint(g);
					drawComponent(g);
				}
				g.restore();
			}
		} else {
			// 窗口 0 和 1 自身不缩放，只缩放组件
			getiStyle().drawStyle(g);
			paint(g);
			g.save();
			g.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
			g.setDrawFilter(pfd);
			drawComponent(g);
			g.restore();
		}
		// The return value is only the bFullScreen flag, not whether anything was drawn.
		return bFullScreen;
	}
	
	public int getWindowID() {
		return windowID;
	}

	public  int getWindowX() {
		return windowX;
	}

	public void setWindowX(int windowX) {
		this.windowX = windowX;
	}

	public int getWindowY() {
		return windowY;
	}

	public void setWindowY(int windowY) {
		this.windowY = windowY;
	}

	public int getWindowW() {
		return windowW;
	}

	public void setWindowW(int windowW) {
		this.windowW = windowW;
	}

	public int getWindowH() {
		return windowH;
	}

	public void setWindowH(int windowH) {
		this.windowH = windowH;
	}

	/**
	 * getScreen* and getPosition* are inverses: with windowX 50, position 10 maps to screen 60 and
	 * back.
	 */
	public int getScreenX(int positionX) {
		return windowX + positionX;
	}

	public int getScreenY(int positionY) {
		return windowY + positionY;
	}

	public  int getPositionX(int screenX) {
		return screenX - windowX;
	}

	public int getPositionY(int screenY) {
		return screenY - windowY;
	}

	public void update() {
		updataComponent();
	}

	public abstract int getResourceCount();

	public abstract boolean loadResource(int count);

	// 按下
	public void onTouch(MotionEvent evt) {

	}

	public boolean onSysTouchEventUp(MotionEvent el, float _MouseX, float _MouseY) {
		float tmpX, tmpy;
		boolean bool = false;
		// Raw event coordinates are divided by the scale ratios to reach the unscaled layout
		// space; at a ratio of 1.5, a touch at x 300 becomes 200. The _MouseX and _MouseY
		// arguments are not read.
		tmpX = el.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO;
		tmpy = el.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO;
		if (customList != null) {
			// There is no early exit: every component sees the event even after one returns true,
			// and the result is true if any did.
			for (int i = customList.size() - 1; i >= 0; i--) {
				CustomUI customUI = customList.get(i);
				if (customUI != null) {
					boolean booltemp = customUI.onTouchEventUp(el, tmpX, tmpy);
					if (booltemp) {
						bool = booltemp;
					}
				}
			}
		}
		if (!bool) {
			// Windows 0 and 1 paint themselves without scaling, so their own handler gets the raw
			// coordinates instead.
			if (getWindowID() == 0 || getWindowID() == 1) {
				tmpX = el.getX();
				tmpy = el.getY();
			}
			bool = onTouchEventUp(el, tmpX, tmpy);
		}
		return bool;
	}

	public boolean onTouchEventUp(MotionEvent el, float _MouseX, float _MouseY) {
		return false;
	}

	public boolean onSysTouchEventDown(MotionEvent el, float _MouseX, float _MouseY) {
		float tmpX, tmpy;
		boolean bool = false;
		tmpX = el.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO;
		tmpy = el.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO;
		if (customList != null && !customList.isEmpty()) {
			for (int i = customList.size() - 1; i >= 0; i--) {
				CustomUI customUI = customList.get(i);
				if (customUI != null) {
					boolean booltemp = customUI.onTouchEventDown(el, tmpX, tmpy);
					if (booltemp) {
						bool = booltemp;
					}
				}
			}
		}
		if (!bool) {
			if (getWindowID() == 0 || getWindowID() == 1) {
				tmpX = el.getX();
				tmpy = el.getY();
			}
			bool = onTouchEventDown(el, tmpX, tmpy);
		}
		return bool;
	}

	public boolean onTouchEventDown(MotionEvent el, float _MouseX, float _MouseY) {
		return false;
	}

	public boolean onSysTouchEventPointerDown(MotionEvent el, float _MouseX, float _MouseY) {
		float tmpX, tmpy;
		boolean bool = false;
		tmpX = el.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO;
		tmpy = el.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO;
		if (customList != null) {
			// Pointer-down and move hold the list's lock while iterating; down and up do not.
			synchronized (customList) {
				for (int i = customList.size() - 1; i >= 0; i--) {
					CustomUI customUI = customList.get(i);
					if (customUI != null) {
						boolean booltemp = customUI.onTouchEventPointerDown(el, tmpX, tmpy);
						if (booltemp) {
							bool = booltemp;
						}
					}
				}
			}

		}
		if (!bool) {
			if (getWindowID() == 0 || getWindowID() == 1) {
				tmpX = el.getX();
				tmpy = el.getY();
			}
			bool = onTouchEventPointerDown(el, tmpX, tmpy);
		}
		return bool;
	}

	public boolean onTouchEventPointerDown(MotionEvent el, float _MouseX, float _MouseY) {
		return false;
	}

	public boolean onSysTouchEventMove(MotionEvent el, float _MouseX, float _MouseY) {
		float tmpX, tmpy;
		boolean bool = false;
		tmpX = el.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO;
		tmpy = el.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO;
		if (customList != null) {
			synchronized (customList) {
				// Move walks the list front to back, so the earliest-added component is asked
				// first.
				for (CustomUI customUI : customList) {
					boolean booltemp = customUI.onTouchEventMove(el, tmpX, tmpy);
					if (booltemp) {
						bool = booltemp;
					}
				}
			}
		}
		if (!bool) {
			if (getWindowID() == 0 || getWindowID() == 1) {
				tmpX = el.getX();
				tmpy = el.getY();
			}
			bool = onTouchEventMove(el, tmpX, tmpy);
		}
		return bool;
	}

	public boolean onTouchEventMove(MotionEvent el, float _MouseX, float _MouseY) {
		return false;
	}

	public Vector<CustomUI> getCustomList() {
		return customList;
	}

	public void addComponentUI(CustomUI custom) {
		if (customList == null) {
			customList = new Vector<CustomUI>();
		}
		// Adding the same component twice has no effect.
		if (!customList.contains(custom)) {
			customList.add(custom);
		}
	}

	public void removeComponentUI(CustomUI custom) {

		if (customList != null) {
			if (deleteList == null) {
				deleteList = new Vector<CustomUI>();
			}
			// Removal is deferred to updataComponent, so a removal requested from a draw or touch
			// callback does not alter the list while those loops iterate over it; only components
			// already in the list are queued.
			if (customList.contains(custom)) {
				deleteList.add(custom);
			}
		}
	}

	private void drawComponent(Canvas g) {
		// One failing component ends drawing of the remaining components for this frame, but the
		// exception is printed and the window's own paint still runs.
		try {
			if (customList != null) {
				for (CustomUI customUI : customList) {
					customUI.draw(g);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updataComponent() {
		if (customList != null) {
			for (CustomUI customUI : customList) {
				customUI.updata();
			}
		}
		// Queued removals apply only after every component has been updated this frame, and the
		// queue is dropped so the next removal starts a new one.
		if (deleteList != null) {
			customList.removeAll(deleteList);
			deleteList = null;
		}
	}

	public void setCurrentFrameShowWindow(boolean _show) {
		setCurrentFrame = _show;
	}

	public boolean getShowState() {
		return setCurrentFrame;
	}

	public final void deleteWindowIDFromVector() {
		try {
			if (customList != null) {
				// Closes each component from last to first but leaves them in customList.
				for (int i = customList.size() - 1; i >= 0; i--) {
					CustomUI customUI = customList.get(i);
					if (customUI != null) {
						customUI.close(); // 不等于空，那么dispose
					}
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void onClick();

}

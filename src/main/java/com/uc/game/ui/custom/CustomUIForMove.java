/*
 * Adds one-axis dragging, page snapping and inertial scrolling to a UI element whose content
 * rectangle (myRect) scrolls behind a viewport rectangle (eyeRect). A press saves the finger and
 * the element position. A drag moves the element by the finger offset from those saved values.
 * Release decides between a page snap, inertia, or a snap back inside bounds. Each updata call
 * after that advances the motion through moveTo and move.
 */
package com.uc.game.ui.custom;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.game.tool.Common;

public class CustomUIForMove extends CustomUI {

	// 移动方向
	protected static final byte DIR_NONE = -1, DIR_UP = 0, DIR_DOWN = 1,
			DIR_LEFT = 2, DIR_RIGHT = 3;
	/**
	 * Acceleration added to the speed on every move step; a sign opposite to the speed slows the
	 * element down.
	 */
	private int ax = 0; // 加速度参数
	private int ay = 0;

	private int sx = 0; // 移动速度步长X
	private int sy = 0;

	private boolean canMove = true; // 对象是否可移

	// 动画持续时间
	protected int mDuration = 0;
	// 掩正层矩形
	public RectF eyeRect;

	private int mStartX, mStartY;// 开始点
	/**
	 * Target read by updata every step while a timed move runs.
	 */
	public int mFinalX, mFinalY;// 结束点
	// 每个分页宽度
	private int mTileWidth = 625;
	private boolean mFinished = true;
	// 动画模式
	private static final int MODE_PAGE = 0;
	private static final int MODE_ONEYMOVE = 1;
	private int mMode = MODE_PAGE;

	private int mMax, mMin;// 最大值和最小值，
	private int saveDownX, saveDownY;
	private int curIndex = 0;
	// 触摸状态：0 按下，1 移动，2 抬起
	private int touchState = -1;
	// 前一个触摸状态
	private int preTouchState = -1;
	private int saveLocationX = 0;
	private int saveLocationY = 0;
	// 自适应矩形
	public RectF myRect = null;
	private int moveDistance = 0;
	protected static final byte DIR_X = 0;
	protected static final byte DIR_Y = 1;
	protected static final byte DIR_XY = 2;
	private byte curDir = DIR_NONE;
	/**
	 * Drag and release handle only DIR_X or DIR_Y; DIR_XY moves nothing.
	 */
	private byte curDirXorY = DIR_X;

	/**
	 * 开始滑动到指定位置，一般用这个，如当屏幕滑动时
	 */
	public void startMoveTo(int dur, int finX, int finY) {
		setmFinished(false);
		this.mFinalX = finX;
		this.mFinalY = finY;
		this.mStartX = this.px;
		this.mStartY = this.py;
		this.mDuration = dur;
	}

	protected void setAx(int ax) {
		this.ax = ax;
	}

	protected void setAy(int ay) {
		this.ay = ay;
	}

	protected void setAXY(int ax, int ay) {
		this.ax = ax;
		this.ay = ay;
	}

	protected void setSx(int sx) {
		this.sx = sx;
	}

	protected void setSy(int sy) {
		this.sy = sy;
	}

	protected void setSXY(int sx, int sy) {
		this.sx = sx;
		this.sy = sy;
	}

	public boolean getCanMove() {
		return canMove;
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	public boolean isStop() {
		return this.sx == 0 && this.sy == 0 && this.ax == 0 && this.ay == 0;
	}

	public void stop() {
		this.sx = 0;
		this.sy = 0;
		this.ax = 0;
		this.ay = 0;
	}

	public void setmTileWidth(int mTileWidth) {
		this.mTileWidth = mTileWidth;
	}

	public boolean getmFinished() {
		return mFinished;
	}

	public void setmFinished(boolean mFinished) {
		this.mFinished = mFinished;
	}

	public void setmMode(int mode) {
		this.mMode = mode;
	}

	public int getmMode() {
		return this.mMode;
	}

	private void moveBy(int px, int py) {
		int x = this.px + px;
		int y = this.py + py;
		this.moveTo(x, y);
	}

	/**
	 * Timed branch, traced from px 0 to 300 with dur 3 and no acceleration: step 300/3=100 becomes
	 * sx 33 (px 33), then 267/2=133 becomes 66 (px 99), then 201. At zero duration the code snaps
	 * straight to the target, so the last step always lands exactly.
	 */
	public void moveTo(int finalX, int finalY) {
		if (!getmFinished()) {
			if (mDuration > 0) {
				// Already at the target, so the move finishes at once without a step.
				if(px==finalX&&py==finalY){
					mDuration=0;					
					mFinalX=px;
					mFinalY=py;
					px=finalX;
					py=finalY;
					stop();
					setmFinished(true);
				}else{
				// Integer division truncates, so a distance smaller than mDuration gives a step of
				// 0 until the final snap.
				int sx = (finalX - this.px) / mDuration;
				int sy = (finalY - this.py) / mDuration;
				int speedx = 0, speedy = 0;
				if (sx > 0) {
					speedx = Math.min(sx, finalX - this.px);
				} else if (sx < 0) {
					speedx = Math.max(sx, finalX - this.px);
				}
				if (sy > 0) {
					speedy = Math.min(sy, finalY - this.py);
				} else if (sy < 0) {
					speedy = Math.max(sy, finalY - this.py);
				}
				this.sx = speedx / mDuration;
				this.sy = speedy / mDuration;
				mDuration--;
				this.move();
				if (mDuration == 0) {
					px = finalX;
					py = finalY;
					this.stop();
					setmFinished(true);
				}
				}
			}
		} else {
			// 速度已小于加速度时停下，否则继续惯性移动
			if (Math.abs(sx) < 5 && (ax == 0 || Math.abs(sx) <= Math.abs(ax))
					&& Math.abs(sy) < 5 && (ay == 0 || Math.abs(sy) <= Math.abs(ay))) {
				// Both speeds have fallen below 5 and are no larger than their deceleration, so
				// inertia ends here instead of overshooting into a reversal.
				stop();
			} else {
				this.move();
			}
		}

	}

	private void move() {
		// Flags the game view so the UI is redrawn after the position changes; acceleration is
		// applied before the position.
		GameView.getGv().repaint_ui = true;
		this.sx += this.ax;
		this.sy += this.ay;
		this.px += this.sx;
		this.py += this.sy;
	}

	public int getCurIndex() {
		return curIndex;
	}

	public void setCurIndex(int bookIndex) {
		this.curIndex = bookIndex;
	}

	public void updata() {
		super.updata();
		// Runs only when the last press landed inside the viewport, and never during a drag (touch
		// state 1), so the animation does not fight the finger.
		if (eyeRect != null && eyeRect.contains(saveDownX, saveDownY)) {
			// 非拖动状态时执行滑动动画
			if (getTouchState() != 1) {
				if (getCanMove()) {
					moveTo(mFinalX, mFinalY);
				} else {
					stop();
				}
			}
		}
	}

	public void onTouch() {
	}

	public int getTouchState() {
		return touchState;
	}

	public int getPreTouchState() {

		return this.preTouchState;
	}

	private void setTouchState(int x) {
		// Keeps the previous state so callers can tell, for example, a release that followed a
		// move.
		this.preTouchState = touchState;
		this.touchState = x;
	}

	public int getSaveDownX() {
		return this.saveDownX;
	}

	public int getSaveDownY() {
		return this.saveDownY;
	}

	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		setTouchState(0);
		// Saving both the press point and the element position makes each drag offset absolute
		// from the press, so move events do not add up rounding errors.
		saveDownX = (int) mouseX;
		saveDownY = (int) mouseY;
		saveLocationX = (int) px;
		saveLocationY = (int) py;
		return false;
	}

	public void setMyRect(int px, int py, int width, int height, boolean init) {
		if (myRect == null || init) {
			// Offsets are taken from the current element position. The rectangle is rebuilt only
			// when it is missing or init is set.
			myRect = Common.initRectF(this.px + px, this.py + py, width, height);

		}
		if (eyeRect != null) {
			// Content smaller than the viewport on an axis is stretched to the viewport edges, so
			// the bounds used on release stay valid.
			if (myRect.width() < eyeRect.width()) {
				myRect.set(eyeRect.left, myRect.top, eyeRect.right,
						myRect.bottom);
			}
			if (myRect.height() < eyeRect.height()) {
				myRect.set(myRect.left, eyeRect.top, myRect.right,
						eyeRect.bottom);
			}
		}

	}

	public void setMyRect(RectF rect) {
		this.myRect = rect;
		if (eyeRect != null) {
			if (myRect.width() < eyeRect.width()) {
				myRect.set(eyeRect.left, myRect.top, eyeRect.right,
						myRect.bottom);
			}
			if (myRect.height() < eyeRect.height()) {
				myRect.set(myRect.left, eyeRect.top, myRect.right,
						eyeRect.bottom);
			}
		}
	}

	public void setEyeRect(int px, int py, int width, int height) {
		if (eyeRect == null) {
			// Built only once, with 5 pixels of padding added above and below.
			eyeRect = Common.initRectF(px, py - 5, width, height + 10);
		}
		if (myRect != null) {
			if (myRect.width() < eyeRect.width()) {
				myRect.set(eyeRect.left, myRect.top, eyeRect.right,
						myRect.bottom);
			}
			if (myRect.height() < eyeRect.height()) {
				myRect.set(myRect.left, eyeRect.top, myRect.right,
						eyeRect.bottom);
			}
		}
	}

	public void setEyeRect(RectF rect) {
		this.eyeRect = rect;
		if (myRect != null) {
			if (myRect.width() < eyeRect.width()) {
				myRect.set(eyeRect.left, myRect.top, eyeRect.right,
						myRect.bottom);
			}
			if (myRect.height() < eyeRect.height()) {
				myRect.set(myRect.left, eyeRect.top, myRect.right,
						eyeRect.bottom);
			}
		}
	}

	public RectF getEyeRect() {

		return this.eyeRect;
	}

	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		setTouchState(1);

		// Without focus, or while movement is disabled, the event only updates the touch state.
		if (isFocus()&&canMove) {
			int offerX = (int) mouseX - saveDownX;
			int offerY = (int) mouseY - saveDownY;
			if (eyeRect != null && eyeRect.contains(saveDownX, saveDownY)) {
				if (getDirXY() == DIR_X) {
					setLocationXY(saveLocationX + offerX, this.saveLocationY);
				} else if (getDirXY() == DIR_Y) {
					setLocationXY(saveLocationX, this.saveLocationY + offerY);
				}
			}
		}
		return false;
	}

	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {

		return false;
	}

	public void setDirXY(int dir) {
		this.curDirXorY = (byte) dir;
	}

	public int getDirXY() {
		return this.curDirXorY;
	}

	public void setDir(int dir) {
		this.curDir = (byte) dir;
	}

	public int getDir() {
		return this.curDir;
	}

	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		setTouchState(2);
		if (eyeRect != null && myRect != null && isFocus()) {
			int offerX = (int) mouseX - saveDownX;
			int offerY = (int) mouseY - saveDownY;
			// A movement of 10 pixels or less counts as a tap. It is still treated as a slide if
			// the element now sits out of bounds.
			moveDistance = Math.max(Math.abs(offerX), Math.abs(offerY));
			boolean isSliding = false;
			if (Math.abs(moveDistance) <= 10) {
				setTouchState(2);
			} else {
				isSliding = true;
			}
			// Example for DIR_X with a viewport at left 0 and 600 wide, and content 1800 wide: min
			// is -1205 and max is 5, allowing 5 pixels of slack. Content no wider than the
			// viewport gives min = max = left + 5.
			int min = (int) (eyeRect.left - (myRect.width() - eyeRect.width()));
			int max = (int) eyeRect.left;
			if (getDirXY() == DIR_X) {

				if (myRect.width() - eyeRect.width() > 0) {
					min = (int) (eyeRect.left - (myRect.width() - eyeRect.width()))
							- 5;
					max = (int) eyeRect.left + 5;
				} else {
					min = ((int) eyeRect.left) + 5;
					max = ((int) eyeRect.left) + 5;
				}

				if (min > px || max < px) {

					isSliding = true;
				}
			} else if (getDirXY() == DIR_Y) {
				if (myRect.height() - eyeRect.height() > 0) {
					min = (int) (eyeRect.top - (myRect.height() - eyeRect.height()))
							- 5;
					max = (int) eyeRect.top + 5;
				} else {
					min = ((int) eyeRect.top) + 10;
					max = ((int) eyeRect.top) + 10;
				}
				if (min > py || max < py) {
					isSliding = true;
				}
			}
			if (isSliding) {
				moveDistance = 0;
				float offx = mouseX - saveDownX;
				float offy = mouseY - saveDownY;
				switch (mMode) {
				case MODE_PAGE:
					if (getDirXY() == DIR_X
							&& (px > min && px < max && mTileWidth > 0)) {
						// 满足此条件才能换页
						int wLeft = ((int) eyeRect.left - px) % mTileWidth;
						int offxMove = (px - (mTileWidth - wLeft));
						if (wLeft > (mTileWidth >> 1)) {
							offxMove = px + wLeft;
						}
						startMoveTo(3, offxMove, py);

					}else if (getDirXY()==DIR_Y&&(py > min && py < max && mTileWidth > 0)){
						
						int wLeft = ((int) eyeRect.top - py) % mTileWidth;
						int offxMove = (py - (mTileWidth - wLeft));
						if (wLeft > (mTileWidth >> 1)) {
							offxMove = py + wLeft;
						}
						
						
						startMoveTo(3, px, offxMove);
					}
					break;
				case MODE_ONEYMOVE:
					// 设置惯性滑动的速度和减速度
					if (getDirXY() == DIR_X && Math.abs(offx) > 5) {
						setSx((int) (offx / 3));
						setAx((int) -offx / 12);
					} else if (getDirXY() == DIR_Y && Math.abs(offy) > 5) {
						setSy((int) (offy / 3));
						setAy((int) -offy / 12);
					}
					break;
				default:
					break;
				}
				// An element out of bounds is pulled back to the nearest bound. This replaces any
				// page target set above.
				if (getDirXY() == DIR_X) {
					if (px > max) {
						startMoveTo(3, max, py);
					} else if (px < min) {
						startMoveTo(3, min, py);
					}
				} else if (getDirXY() == DIR_Y) {

					if (py > max) {
						startMoveTo(3, px, max);
					} else if (py < min) {
						startMoveTo(3, px, min);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Nothing to release.
	 */
	public void close() {

	}
}

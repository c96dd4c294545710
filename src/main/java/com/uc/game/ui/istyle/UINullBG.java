/*
 * A modal dialog panel anchored at (px, py). It draws a sprite background, then two text labels
 * clipped to the panel area. On touch release it turns the touch point into panel-relative
 * coordinates and tests it against three hit rectangles, recording which one was hit in keyIndex
 * for the caller to read. close() releases the sprite and nulls every rectangle, so draw and the
 * touch handlers must not run after it.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

public class UINullBG extends CustomUI {

	/**
	 * Loaded once in the constructor from the shared resource pool and released only in close().
	 */
	private QSprite spriteBg = null;

	private Rect rectClose;
	private Rect rectConfirm;
	private Rect rectCancel;
	private Rect myRect;

	/**
	 * Starts at -1, meaning no button has been hit. onTouchEventUp only overwrites it on a hit and
	 * never clears it, so the caller resets it with setKeyIndex after handling a press.
	 */
	private int keyIndex = -1; // 0 关闭, 1 确定, 2 取消
	private int saveDownX;
	private int saveDownY;

	public UINullBG(int x, int y) {
		this.setLocationXY(x, y);
		if (spriteBg == null) {
			spriteBg = ResourcesPool.CreatQsprite(5,
					"dialog1",
					AnimationConfig.UI_DIALOG_STRING_ARRAY,
					"ui_menu");
			spriteBg.setAnimation(0);
		}
		// All hit rectangles are offsets from the anchor (px, py). For example, the close box
		// spans x 180..244 and y -235..-171.
		rectClose = new Rect();
		rectClose.left = 180;
		rectClose.top = -235;
		rectClose.right = rectClose.left + 64;
		rectClose.bottom = rectClose.top + 64;

		rectConfirm = new Rect();
		rectConfirm.left = -140;
		rectConfirm.top = -66;
		rectConfirm.right = rectConfirm.left + 90;
		rectConfirm.bottom = rectConfirm.top + 40;

		rectCancel = new Rect();
		rectCancel.left = 50;
		rectCancel.top = -66;
		rectCancel.right = rectCancel.left + 90;
		rectCancel.bottom = rectCancel.top + 40;

		// The panel body is 480x230, spanning x -240..240 and y -235..-5. It serves both as the
		// draw clip and as the inside/outside test for taps.
		myRect = new Rect();
		myRect.left = -240;
		myRect.top = -235;
		myRect.right = myRect.left + 480;
		myRect.bottom = myRect.top + 230;
	}

	public void close() {
		if (spriteBg != null) {
			spriteBg.releaseMemory();
		}
		rectClose = null;
		rectCancel = null;
		rectConfirm = null;
		myRect = null;
		System.gc();
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.isVisible()) {

			if (spriteBg != null) {
				spriteBg.drawAnimation(canvas, px, py);
			}
			// Save and restore bracket the clip so that the panel clip does not leak into later
			// drawing on the same canvas.
			canvas.save();

			canvas.clipRect(myRect.left + px, myRect.top + py, myRect.right
					+ px, myRect.bottom + py);
			if (paint == null) {
				paint = new Paint();
			}
			if (rectConfirm != null) {
				// Labels are drawn at the top-left corner of their hit rectangles. Only
				// rectConfirm is null-checked because close() nulls all the rectangles together.
				DrawBase.drawText(canvas, "确定", rectConfirm.left + px, rectConfirm.top + py, 25, 0xffff0000, 5);
				DrawBase.drawText(canvas, "取消", rectCancel.left + px, rectCancel.top + py, 25, 0xffff0000, 5);
			}
			canvas.restore();

		}
	}

	@Override
	public void updata() { // 更新
		if (!isFocus()) {

		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float pointX,
			float pointY) {
		boolean b = super.onTouchEventDown(event, pointX, pointY);
		this.saveDownX = (int) pointX;
		this.saveDownY = (int) pointY;
		return b;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float pointX,
			float pointY) {

		return false;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float pointX,
			float pointY) {

		return false;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public void setKeyIndex(int key) {
		keyIndex = key;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float pointX, float pointY) {
		boolean b = super.onTouchEventDown(event, pointX, pointY);
		if (this.isFocus()) {
			// The screen point is made panel-relative. A tap at (500, 200) with px=320 and py=400
			// becomes (180, -200), which falls inside rectClose and sets keyIndex to 0.
			if (rectClose.contains((int) pointX - px, (int) pointY - py)) {
				keyIndex = 0;
				b = true;
			} else if (rectConfirm.contains((int) pointX - px,
					(int) pointY - py)) {
				keyIndex = 1;
				b = true;
			} else if (rectCancel
					.contains((int) pointX - px, (int) pointY - py)) {
				keyIndex = 2;
				b = true;
			}

			// Taps outside the panel body are also reported as handled, but keyIndex is left
			// unchanged.
			if (!myRect.contains((int) pointX - px, (int) pointY - py)) {
				b = true;
			}
		}
		return b;
	}

}

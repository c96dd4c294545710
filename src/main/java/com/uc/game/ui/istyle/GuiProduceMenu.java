/*
 * Shows a production-choice popup around an anchor point: a background sprite, up to four
 * production slots and a close box. The constructor keeps the building data array only if it has
 * more than three entries, and it loads the two slot icons named at indices 1 and 2. Slot k is
 * drawn only when its amount and time strings (indices 3/4, 5/6, 7/8 or 9/10) are both not "0".
 * Touch down records the press point. On touch up, if the finger moved at most 10 px horizontally,
 * the press and release points are hit-tested against each slot and the close box, and a hit is
 * passed to the registered GuiProduceMenuListener.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.role.Building;
import com.uc.game.ui.custom.CustomUI;

public class GuiProduceMenu extends CustomUI {

	/**
	 * These are column indices into l_bldData; the other slots' amount/time pairs are hard-coded
	 * at 5, 7 and 9 in drawButtonItems.
	 */
	private static final int D_BLDID = 0;
	private static final int D_ICONID = 1;
	private static final int D_ICONID1 = 2;
	private static final int D_NUM1 = 3;
	private static final int D_TIME1 = 4;

	public final float buttonW = 80;
	public final float buttonH = 80;

	private float locationX;
	private float locationY;

	private float closeMenuX;
	private float closeMenuY;

	private Building targetBuild = null;

	/**
	 * These are the top-left offsets of the four slots relative to the anchor. Each slot is a 127
	 * px square, and the x ranges (-271..-144, -131..-4, 6..133, 144..271) do not overlap.
	 */
	private Point[] producePoint = { new Point(-271, -155),
			new Point(-131, -155), new Point(6, -155), new Point(144, -155) };
	private float produceButtonWH = 127;
	private float closeMenuW = 50;
	private float closeMenuH = 50;

	/**
	 * The press point is stored at touch down, and a click counts only if both press and release
	 * fall inside the same box.
	 */
	private float saveDownX, saveDownY;

	private QSprite bgSprite;
	
	GuiProduceMenuListener selectListener;

	public GuiProduceMenu(String[] l_bldData, float screenX, float screenY) {
		// A shorter array leaves l_bldData null, so no slots are drawn. drawButtonItems reads up
		// to index 10, so a kept array needs at least 11 entries.
		if (l_bldData != null && l_bldData.length > 3) {
			this.l_bldData = l_bldData;
		}

		if (bgSprite == null) {
			bgSprite = ResourcesPool.CreatQsprite(5, "ui_build_produce_bg", AnimationConfig.GUIPRODECEMENU_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgSprite.setAnimation(0);
		}
		setLocationXY(screenX, screenY);
		setFocus(true);
		// The array is allocated even without data so close can iterate it; its entries stay null
		// in that case.
		iconResource = new Bitmap[2];
		if (this.l_bldData != null) {
			iconResource[0] = ResourcesPool.CreatBitmap(
					5, this.l_bldData[D_ICONID], "ui_menu");
			iconResource[1] = ResourcesPool.CreatBitmap(
					5, this.l_bldData[D_ICONID1], "ui_menu");
		}
	}

	String[] l_bldData = null;

	/**
	 * This replaces the array without the length check and without reloading iconResource.
	 */
	public void setBldData(String[] l_bldData) {
		this.l_bldData = l_bldData;
	}

	public void addOnClickSelectIndexListener(GuiProduceMenuListener _selectListener) {
		selectListener=_selectListener;
	}

	@Override
	public void setLocationXY(float screenX, float screenY) {
		this.locationX = screenX;
		this.locationY = screenY;
		// The 50x50 close box sits 233 px right of and 205 px above the anchor.
		closeMenuX = locationX + 233;
		closeMenuY = locationY - 205;
	}
	
	
	@Override
	public void close() {
		for (int i = 0; i < iconResource.length; i++) {
			if (iconResource[i] != null && !iconResource[i].isRecycled()) {
				iconResource[i].recycle();
			}
			iconResource[i] = null;
		}
		// After close, iconResource and producePoint are null, and drawButtonItems and
		// onClickSelectedMenuIndex index them, so close must be the last call.
		iconResource=null;
		if (bgSprite!=null) {
			bgSprite.releaseMemory();
			bgSprite=null;
		}
		producePoint=null;
		System.gc();
	}

	private Bitmap iconResource[];

	private Paint paint;

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (bgSprite != null)
			bgSprite.drawAnimation(canvas, locationX, locationY, paint);

		drawButtonItems(canvas);

	}

	private void drawButtonItems(Canvas canvas) {
		if (l_bldData != null) {
			if (paint == null) {
				paint = new Paint();
			}
			// One Paint is reused for both bitmaps and text, and its style is reset on every
			// frame.
			paint.setAntiAlias(true);
			paint.setColor(0xFF444444);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(10);
			paint.setTextSize(15);

			float drawX = locationX;
			float drawY = locationY;
			float iconOffX = 13;
			float offX0 = 53;
			float offY0 = 30;
			float offY1 = 78;

			// The time string is parsed as an integer and divided by 60 for display. For example,
			// "600" shows 10分钟, "90" truncates to 1, and a non-numeric value throws
			// NumberFormatException.
			if (!"0".equals(l_bldData[D_NUM1]) && !"0".equals(l_bldData[D_TIME1])) {
				drawX = locationX + producePoint[0].x;
				drawY = locationY + producePoint[0].y;

				canvas.drawBitmap(iconResource[0], drawX + iconOffX, drawY
						+ offY0, paint);
				canvas.drawBitmap(iconResource[1], drawX + iconOffX, drawY
						+ offY1, paint);
				canvas.drawText(l_bldData[D_NUM1], drawX + offX0,
						drawY + offY0 + 20, paint);
				canvas.drawText(Integer.parseInt(l_bldData[D_TIME1]) / 60 + "分钟", drawX
						+ offX0, drawY + offY1 + 20, paint);
			}

			// The guide point comes from whatever drawX/drawY hold here: slot 0's position if it
			// was drawn, otherwise the anchor. For example, anchor (400,300) with slot 0 gives
			// (400-271+53, 300-155+30-30) = (182,145).
			if (GameView.getGv().BLN_DRAW_GUIDE) {
				GameView.getGv().guideX = (int) (drawX + offX0);
				GameView.getGv().guideY = (int) (drawY + offY0)-30;
			}
			// Slots 1 to 3 use the index pairs 5/6, 7/8 and 9/10, each tied to producePoint[1..3].
			int suppleIndex = 5;
			if (!"0".equals(l_bldData[suppleIndex])
					&& !"0".equals(l_bldData[suppleIndex + 1])) {
				drawX = locationX + producePoint[1].x;
				drawY = locationY + producePoint[1].y;

				canvas.drawBitmap(iconResource[0], drawX + iconOffX, drawY
						+ offY0, paint);
				canvas.drawBitmap(iconResource[1], drawX + iconOffX, drawY
						+ offY1, paint);
				canvas.drawText(l_bldData[suppleIndex] + "", drawX + offX0,
						drawY + offY0 + 20, paint);
				canvas.drawText(Integer.parseInt(l_bldData[suppleIndex + 1]) / 60 + "分钟", drawX
						+ offX0, drawY + offY1 + 20, paint);
			}
			suppleIndex = 7;
			if (!"0".equals(l_bldData[suppleIndex])
					&& !"0".equals(l_bldData[suppleIndex + 1])) {
				drawX = locationX + producePoint[2].x;
				drawY = locationY + producePoint[2].y;

				canvas.drawBitmap(iconResource[0], drawX + iconOffX, drawY
						+ offY0, paint);
				canvas.drawBitmap(iconResource[1], drawX + iconOffX, drawY
						+ offY1, paint);
				canvas.drawText(l_bldData[suppleIndex] + "", drawX + offX0,
						drawY + offY0 + 20, paint);
				canvas.drawText(Integer.parseInt(l_bldData[suppleIndex + 1]) / 60 + "分钟", drawX
						+ offX0, drawY + offY1 + 20, paint);
			}
			suppleIndex = 9;
			if (!"0".equals(l_bldData[suppleIndex])
					&& !"0".equals(l_bldData[suppleIndex + 1])) {
				drawX = locationX + producePoint[3].x;
				drawY = locationY + producePoint[3].y;

				canvas.drawBitmap(iconResource[0], drawX + iconOffX, drawY
						+ offY0, paint);
				canvas.drawBitmap(iconResource[1], drawX + iconOffX, drawY
						+ offY1, paint);
				canvas.drawText(l_bldData[suppleIndex] + "", drawX + offX0,
						drawY + offY0 + 20, paint);
				canvas.drawText(Integer.parseInt(l_bldData[suppleIndex + 1]) / 60 + "分钟", drawX
						+ offX0, drawY + offY1 + 20, paint);
			}
		}
	}

	@Override
	public void updata() {
		super.updata();
	}

	@Override
	public boolean isFocus() {
		return super.isFocus();
	}

	@Override
	public boolean isFullScreen() {
		return super.isFullScreen();
	}

	@Override
	public void onTouch() {
		super.onTouch();
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float v, float v1) {
		boolean bln = super.onTouchEventDown(event, v, v1);
		this.saveDownX = v;
		this.saveDownY = v1;
		return bln;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float v, float v1) {
		boolean bln = super.onTouchEventMove(event, v, v1);
		if (v - this.saveDownX >= 10) {

		}
		return bln;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float v, float v1) {
		boolean bln = super.onTouchEventPointerDown(event, v, v1);
		return bln;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float v, float v1) {
		boolean bln = super.onTouchEventUp(event, v, v1);
		if (getFocus()) {

			boolean bln1 = false;
			boolean bln2 = false;

			// Only horizontal drift is checked; for example, a press at x=200 and a release at
			// x=208 gives dis=8 and counts as a tap.
			float dis = v - this.saveDownX;
			float buttonSpace = 10;
			if (dis >= -buttonSpace && dis <= buttonSpace) {
				bln1 = this.onClickSelectedMenuIndex(v, v1);
				bln2 = this.onClickSelectedClose(v, v1);
			}
			// Both helpers return false on every path, so the result stays whatever the superclass
			// returned.
			if (bln1 || bln2) {
				bln = true;
			}
		}
		return bln;
	}

	/**
	 * The bounds are strict, so a point exactly on a box edge misses. Because the boxes do not
	 * overlap, at most one index fires per tap even without a break.
	 */
	public boolean onClickSelectedMenuIndex(float v, float v1) {
		boolean bln1 = false;
		for (int i = 0; i < producePoint.length; i++) {
			if (saveDownX > locationX + producePoint[i].x
					&& saveDownX < locationX + producePoint[i].x
							+ produceButtonWH
					&& saveDownY > locationY + producePoint[i].y
					&& saveDownY < locationY + producePoint[i].y
							+ produceButtonWH) {
				if (v > locationX + producePoint[i].x
						&& v < locationX + producePoint[i].x + produceButtonWH
						&& v1 > locationY + producePoint[i].y
						&& v1 < locationY + producePoint[i].y + produceButtonWH
						&& selectListener != null) {
					selectListener.onClickSelectIndex(i);
				}
			}
		}

		return bln1;
	}

	/**
	 * Like the slot test, this requires both the press and the release inside the close box.
	 */
	public boolean onClickSelectedClose(float v, float v1) {
		boolean bln1 = false;

		if (saveDownX > closeMenuX
				&& saveDownX < closeMenuX + closeMenuW
				&& saveDownY > closeMenuY
				&& saveDownY < closeMenuY + closeMenuH) {
			if (v > closeMenuX && v < closeMenuX + closeMenuW
					&& v1 > closeMenuY && v1 < closeMenuY + closeMenuH
					&& selectListener != null) {
				selectListener.onClickClose();
			}
		}
		return bln1;
	}

	@Override
	public void setFocus(boolean bln) {
		super.setFocus(bln);

	}

	@Override
	public void setFullScreen(boolean bln) {
		super.setFullScreen(bln);
	}

}

/*
 * Shows a waiting indicator in one of two styles chosen at construction. STYLE_WAITING draws a
 * loading sprite over a frame sprite plus an optional message, and STYLE_LOADING_SIZE draws only a
 * small spinner sprite. The constructors load the sprites, but show must be called to set the
 * centre position. draw and updata do nothing unless the dialog has focus. In style one with
 * loading variant 0, updata waits 20 ticks, then slides the loading sprite toward the frame by 6
 * px per tick.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

/**
 * <p>
 * 进度对话框的客户界面实现!
 * </p>
 * 
 */
public class GuiProgressDialog extends CustomUI {

	private float locationX, locationY;
	/**
	 * These styles are compared by value with ==.
	 */
	public static byte STYLE_WAITING = 1;
	public static byte STYLE_LOADING_SIZE = 2;
	private byte styleCustom;
	// ======样式一资源
	private QSprite bgSprite, bgSpriteBase;
	/**
	 * The right-edge x of the "loading1" art; it sets the starting slide offset.
	 */
	private float bgLoading1WidthRight = 900;
	private float bgUpHeight = 145; // 进度条图片在中位上的偏移值
	private float msgX, msgY;

	private int messageTextSize = 30;
	/*** 等待提示信息 */
	private String customMessage;

	private float saveDownX, saveDownY;
	
	public int loading;
	private int loadingOffX;
	
	public GuiProgressDialog() {
		this.setFocus(true);
		this.initStyleOne();
		this.styleCustom = STYLE_WAITING;
	}

	public GuiProgressDialog(byte loading_style) {
		this.setFocus(true);
		if (loading_style == STYLE_WAITING)
			this.initStyleOne();
		else if (loading_style == STYLE_LOADING_SIZE)
			this.initStyleSecond();
		// Any other byte loads no sprite, and show then sets no location, so nothing is drawn.
		this.styleCustom = loading_style;
	}

	/**
	 * 设置加载信息
	 * 
	 * @param mesage
	 */
	public void setMessage(String mesage) {
		this.customMessage = mesage;
	}

	/**
	 * 显示等待信息
	 */
	public void show() {
		if (styleCustom == STYLE_WAITING) {
			setLocationOne();
		} else if (styleCustom == STYLE_LOADING_SIZE) {
			setLocationSecond();
		}
		this.setFocus(true);
	}

	private void initStyleOne() {
		if (this.bgSpriteBase == null) {
			this.bgSpriteBase = ResourcesPool.CreatQsprite(5 , "frame",
					AnimationConfig.PROGRESSBG_SPRITE_PNG_ARRAY, "ui_menu");
			this.bgSpriteBase.setAnimation(0);
		}
		if (this.bgSprite == null) {
			// Math.random()*10 truncates to 0..9, and % 2 picks variant 0 or 1 with roughly equal
			// odds.
			loading = (int)(Math.random() * 10) % 2;
			if (loading == 0) {
				this.bgSprite = ResourcesPool.CreatQsprite(5 , "loading1",
						AnimationConfig.PROGRESSDIALOG_SPRITE_PNG_ARRAY, "ui_menu");
				// On an 800 px wide screen this is 900 - 400 = 500, so the sprite starts 500 px
				// left of centre. Variant 1 keeps an offset of 0.
				loadingOffX = (int)(bgLoading1WidthRight - VariableUtil.screenWidth / 2);
			}else{
				this.bgSprite = ResourcesPool.CreatQsprite(5 , "loading2",
						AnimationConfig.PROGRESSDIALOG2_SPRITE_PNG_ARRAY, "ui_menu");
			}
			this.bgSprite.setAnimation(0);
		}
		
	}

	private void setLocationOne() {
		this.locationX = VariableUtil.screenWidth / 2;
		// Style one is centred horizontally and 145 px below the screen's vertical centre.
		this.locationY = VariableUtil.screenHeight / 2 + bgUpHeight;
	}

	private void initStyleSecond() {
		if (this.bgSprite == null) {
			this.bgSprite = ResourcesPool.CreatQsprite(5, "miniloading",
					AnimationConfig.PROGRESSMINI_SPRITE_PNG_ARRAY, "ui_menu");
			this.bgSprite.setAnimation(0);
		}
	}

	private void setLocationSecond() {
		this.locationX = VariableUtil.screenWidth / 2;
		this.locationY = VariableUtil.screenHeight / 2;
	}

	public void draw(Canvas canvas) {
		if (this.isFocus()) {

			super.draw(canvas);

			if (styleCustom == STYLE_WAITING) {
				drawStyleOne(canvas);
			} else if (styleCustom == STYLE_LOADING_SIZE) {
				drawStyleSecond(canvas);
			}
		}
	}

	/**
	 * 绘制样式二中的内容
	 * 
	 * @param canvas
	 *            画布
	 */
	private void drawStyleSecond(Canvas canvas) {
		if (this.bgSprite != null) {
			this.bgSprite.drawAnimation(canvas, this.locationX, this.locationY, paint);
		}
	}

	/**
	 * 绘制样式一中的内容
	 * 
	 * @param canvas
	 *            画布
	 */
	private void drawStyleOne(Canvas canvas) {
		if (this.bgSprite != null) {
			this.bgSprite.drawAnimation(canvas, this.locationX - loadingOffX, this.locationY, paint);
		}
		if (this.bgSpriteBase != null) {
			// The frame is drawn after the loading sprite so it overlaps it.
			this.bgSpriteBase.drawAnimation(canvas, this.locationX, this.locationY - 1, paint);
		}
		if (this.customMessage != null) {
			DrawBase.drawText(canvas, this.customMessage, msgX, msgY, messageTextSize, 0xFFFCF143, 5);
		}
		

	}

	public void updata() {
		if (this.isFocus()) {
			super.updata();
			if (this.bgSprite != null)
				this.bgSprite.update();
			if (this.bgSpriteBase != null)
				this.bgSpriteBase.update();
			// Starting from 500, the first 20 ticks only count curTime down. After that it takes
			// 84 steps of 6 to stop, ending at -4, since the loop stops only once the offset is no
			// longer positive.
			if (styleCustom == STYLE_WAITING && loading == 0) {
				if (curTime > 0) {
					curTime--;
				}else{
					if (loadingOffX > 0) {
						loadingOffX -= 6;
					}
				}
			}
		}
	}
	/**
	 * A frame countdown before the slide starts; nothing shown resets it.
	 */
	float curTime = 20;

	public boolean onTouchEventDown(MotionEvent event, float v, float v1) {

		boolean bln = super.onTouchEventDown(event, v, v1);

		this.saveDownX = v;
		this.saveDownY = v1;
		return bln;
	}

	public boolean onTouchEventUp(MotionEvent event, float v, float v1) {
		boolean bln = super.onTouchEventUp(event, v, v1);
		if (this.getFocus()) {
			Common.fDisTwoPoints(saveDownX, saveDownY, v, v1);
		}
		return bln;
	}
	
	/**
	 * close releases the sprites but leaves focus and style unchanged, so draw would skip both
	 * null sprites.
	 */
	public void close() {
		if (this.bgSprite != null) {
			this.bgSprite.releaseMemory();
			this.bgSprite = null;
		}
		if (this.bgSpriteBase != null) {
			this.bgSpriteBase.releaseMemory();
			this.bgSpriteBase = null;
		}
		System.gc();
	}

}

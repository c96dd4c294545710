/*
 * Draws the hero skill panel with two text buttons at fixed positions and reports which one was
 * tapped. The constructor loads the skill sprite and builds both button rectangles. setButtonName
 * then chooses the background frame and which buttons respond. Touch-down resets keyIndex to -1,
 * and touch-up sets 0 for the left button or 1 for the right only while the panel has focus and is
 * visible; getKeyIndex exposes the result.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

public class UIHeroTabSkill extends CustomUI{
	public Hero hero=null;
	private String[] buttonName={"卖",""};
	/**
	 * Frame 0 stays until setButtonName picks another, even though buttonState already enables the
	 * left button.
	 */
	private int frameId = 0;
	private int buttonState = 0;//0=仅左侧按钮 1=左右两个按钮 2=仅右侧按钮
	private int keyIndex=-1;//存储当前点击的按钮
	private QSprite heroEquip;//动画
	private Paint paint;
	private RectF rectSell =null;
	private RectF rect =null;
	private int saveDownX; //保存鼠标按下是的位置
	private int saveDownY; //保存鼠标按下是的位置
	public UIHeroTabSkill(RectF rect){
		float x = rect.left;
		float y = rect.top;
		if(paint ==null){
			paint =new Paint();
		}
		setLocationXY(x, y);
		if(heroEquip == null) {
			heroEquip = ResourcesPool.CreatQsprite(5, "ui_hero_skill",
					AnimationConfig.UIHEROTAB_HEROSKILL_STRING_ARRAY, "ui_menu");
			heroEquip.setAnimation(0);
		}
		// Both buttons are 120 by 55 in panel coordinates: the left spans x 563 to 683, the right
		// 715 to 835, and both span y 54 to 109.
		int w = 120;
		int h = 55;
		rectSell=new RectF();
		rectSell.left=563;
		rectSell.top = 54 ;
		rectSell.right = rectSell.left + w;
		rectSell.bottom = rectSell.top + h;
		this.rect=new RectF();
		this.rect.left=715;
		this.rect.top = 54;
		this.rect.right = this.rect.left + w;
		this.rect.bottom = this.rect.top + h;
	}
	@Override
	public void close() {
		if(heroEquip!=null){
			heroEquip.releaseMemory();
		}
		rect =null;
		rectSell=null;
		hero=null;//为了得到英雄信息
		System.gc();
	}
	public void setButtonName(String[] name) {
		buttonName = name;
		// A null array or two empty labels select frame 0; otherwise the frame is 1, 2 or 3, with
		// state 0, 1 or 2 for left only, both, or right only.
		if(buttonName==null||(buttonName[0].equals("")&&buttonName[1].equals(""))){
			frameId = 0;
		}
		else{
			if(buttonName !=null){
				if(!buttonName[0].equals("")&&buttonName[1].equals("")){
					frameId=1;
					buttonState=0;
				}else if(!buttonName[0].equals("")&&!buttonName[1].equals("")){
					frameId=2;
					buttonState=1;
				}else if(buttonName[0].equals("")&&!buttonName[1].equals("")){
					frameId=3;
					buttonState=2;
				}else if(buttonName[0].equals("")&&!buttonName[1].equals("")){
					frameId=4;
					buttonState=3;
				}
			}
		}
	}
	@Override
	public void draw(Canvas canvas) {
		if (isVisible()) {
			// 绘制技能背景图
			if(heroEquip !=null){
				heroEquip.drawAnimationFrame(canvas,0 ,frameId, px, py-50);
			}
			
			canvas.save();
			canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE);
			// close nulls both rectangles, and this check then skips the labels.
			if(rect !=null){
				//重置技能按钮
				DrawBase.drawText(canvas, buttonName[0], px+rectSell.left, py+rectSell.top, 30, 0xff000000,5);
				//升级技能按钮
				DrawBase.drawText(canvas, buttonName[1], px+rect.left, py+rect.top, 30, 0xff000000,17);
			}
			canvas.restore();
		}
	}
	/**
	 * 获取当前点击按钮的索引值
	 */
	public int getKeyIndex() {
		return keyIndex;
	}
	public void setKeyIndex(int nKey) {
		this.keyIndex = nKey;
	}
	
	@Override
	public boolean onTouchEventDown(final MotionEvent aEvent,
			final float aAbsoluteX, final float aAbsoluteY) {	
		keyIndex=-1;
		boolean bool = super.onTouchEventDown(aEvent, aAbsoluteX, aAbsoluteY);
		saveDownX = (int) aAbsoluteX;
		saveDownY = (int) aAbsoluteY;
		return bool;
	}
	@Override
	public boolean onTouchEventMove(MotionEvent aEvent, float aAbsoluteX,
			float aAbsoluteY) {
		return super.onTouchEventMove(aEvent, aAbsoluteX, aAbsoluteY);
	}
	@Override
	public boolean onTouchEventPointerDown(MotionEvent aEvent,
			float aAbsoluteX, float aAbsoluteY) {
		return super.onTouchEventPointerDown(aEvent, aAbsoluteX, aAbsoluteY);
	}
	/**
	 * 判断左侧按钮是否可点击
	 */
	private boolean checkSell() {
		return (buttonState == 0 || buttonState == 1) ? true : false;
	}
	/**
	 * 判断右侧按钮是否可点击
	 */
	private boolean checkRepair() {
		return (buttonState == 2 || buttonState == 1) ? true : false;
	}
	@Override
	public boolean onTouchEventUp(MotionEvent aEvent, float aAbsoluteX,
			float aAbsoluteY) {
		boolean bool = super.onTouchEventUp(aEvent, aAbsoluteX, aAbsoluteY);
		// Needs focus as well as visibility, unlike the equipment panel.
		if (isFocus() && isVisible()) {
			// Example: with px=py=0, a release at (510, 80) tests (570, 80), which is inside the
			// left button's box.
			if (checkSell() && rectSell != null
					&& rectSell.contains((aAbsoluteX - px)+60, (aAbsoluteY - py))) {
				keyIndex=0;
				return true;
			}
			else if (checkRepair() && rect != null
					&& rect.contains((aAbsoluteX - px)+60, (aAbsoluteY - py))) {

					keyIndex=1;
					return true;

			}
		}
		return bool;
	}
	
}

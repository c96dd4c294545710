/*
 * Draws an equipment or treasure detail panel with up to two text buttons and turns a touch-up
 * into a button index. setButtonName picks the background frame, and which buttons accept taps,
 * from whether each of the two labels is empty. setRectSell and setRectMend supply the button
 * rectangles, which draw needs before the panel is shown. Touch-down clears keyIndex to -1, and
 * touch-up sets it to 0 for the left button or 1 for the right, which getKeyIndex then exposes.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

public class UIHeroTabEquip extends CustomUI{
	public Hero hero=null;
	private QSprite heroEquip;//动画
	private Paint paint;
	/**
	 * Set by the constructor used: 0 draws frame frameId of the loaded sprite, and 1 always draws
	 * frame 0 of the supplied sprite.
	 */
	private byte type=0;//定义  0=装备 ,1=宝物
	private RectF rectSell =null;
	private RectF rect =null;
	private String[] buttonName={"卖",""};
	/**
	 * Starts at 1 to match the default labels, which show the left button only.
	 */
	private int frameId = 1;
	private int buttonState = 0;//0=仅左侧按钮 1=左右两个按钮 2=仅右侧按钮
	private int keyIndex=-1;//存储当前点击的按钮
	private int saveDownX; //保存鼠标按下是的位置
	private int saveDownY; //保存鼠标按下是的位置
	public UIHeroTabEquip(RectF rect){
		type=0;
		float x = rect.left;
		float y = rect.top;
		if(paint ==null){
			paint =new Paint();
		}
		setLocationXY(x, y);
		if(heroEquip == null) {
			heroEquip = ResourcesPool.CreatQsprite(5, "ui_hero_equip",
					AnimationConfig.UIHEROTAB_HEROEQUIP_STRING_ARRAY, "ui_menu");
			heroEquip.setAnimation(0);
		}
	}
	/**
	 * Uses the caller's sprite instead of loading one, yet close still calls releaseMemory on it.
	 */
	public UIHeroTabEquip(QSprite heroEquip, RectF rect){
		type=1;
		float x = rect.left;
		float y = rect.top;
		if(paint ==null){
			paint =new Paint();
		}
		setLocationXY(x, y);
		this.heroEquip=heroEquip;

	}
	@Override
	public void close() {
		if(heroEquip!=null){
			heroEquip.releaseMemory();
		}
		rect =null;
		rectSell=null;
		hero=null;//为了得到英雄信息
	}
	
	public void setHeroEquipAnimation(int animationState){
		if(heroEquip!=null){
			heroEquip.setAnimation(animationState);
		}
	}
	public void setRectSell(RectF rat){
		rectSell=rat;
	}
	/**
	 * This is the right button's rectangle; both draw and the right-button hit test read it.
	 */
	public void setRectMend(RectF rat){
		rect=rat;
	}
	@Override
	public void draw(Canvas canvas) {
		if (isVisible()) {
			// 绘制背景图
			if(heroEquip !=null){
				if(type ==0){
					heroEquip.drawAnimationFrame(canvas,0 ,frameId, px, py-50);
				}
				else if(type ==1){
					heroEquip.drawAnimationFrame(canvas,0 ,0, px, py-50);
				}
			}
			
			canvas.save();
			// Labels are placed at each rectangle's top-left, offset by px and py and nudged 10
			// left, so both rectangles must be non-null here.
			canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE);
			//卖出按钮
			DrawBase.drawText(canvas, buttonName[0], px+rectSell.left-10, py+rectSell.top, 30, 0xff000000,5);
			//强化，修理按钮
			 DrawBase.drawText(canvas, buttonName[1], px+rect.left-10, py+rect.top, 30, 0xff000000,17);
			canvas.restore();
		}
	}
	public void setButtonName(String[] name) {
		buttonName = name;
		// A null array or two empty labels select frame 0 and leave buttonState unchanged. For
		// example {"卖",""} gives frame 1 and state 0, two labels give frame 2 and state 1, and
		// only a right label gives frame 3 and state 2.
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
		// Cleared on every press so that a tap outside both buttons leaves -1 rather than an old
		// index.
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
	 * 判断“卖”按钮是否可点击
	 */
	private boolean checkSell() {
		// States 0 and 1 both include the left button.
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
		if (isVisible()) {
			// Uses the release point, made relative to the panel and shifted 60 right: px=100 and
			// a release at x=500 test x=460.
			if (checkSell() && rectSell != null
					&& rectSell.contains((aAbsoluteX - px)+60, (aAbsoluteY - py))) {
				keyIndex=0;
				return true;
			}
			else if (checkRepair() && rect != null
					&& rect.contains((aAbsoluteX - px)+60, (aAbsoluteY - py))) {
					// While the guide overlay is on, the right button is ignored and the base
					// class's result is returned.
					if(!GameView.getGv().BLN_DRAW_GUIDE){
						keyIndex=1;
						return true;
					}
			}
		}
		return bool;
	}
}

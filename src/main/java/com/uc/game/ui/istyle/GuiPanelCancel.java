/*
 * Draws a titled panel and reports a tap on its close box through a GuiOnClickListener.
 * setLocationXY places both the panel and the 50 by 50 close box, which sits 340 px right of and
 * 70 px above the location. A press stores its point. The release counts as a tap when it is
 * within 10 px horizontally of the press, and the stored press point then decides whether the
 * close box was hit.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.animation.QSprite;
import com.uc.game.ui.custom.CustomUI;

/**
 * 返回按钮
 */
public class GuiPanelCancel extends CustomUI{
	private float locationX;// 绘图坐标
	private float locationY;// 绘图坐标
	private float closeX;// 取消按钮坐标
	private float closeY;// 取消按钮坐标
	private float saveDownX;// 保存按下X坐标
	private float saveDownY;// 保存按下Y坐标
	private final float closeOffX = 340;// 取消按钮偏移
	private final float closeOffY = -70;// 取消按钮偏移
	private final float closeW = 50;// 取消按钮宽
	private final float closeH = 50;// 取消按钮高
	private QSprite bgPanelSprite;// 窗口背景
	private QSprite bgTabPanelSprite;// 窗口背景-Tab
	private String titleName;// 标题
	
	GuiOnClickListener onCancelListener;
	
	public GuiPanelCancel(String _titleName,float _locationX,float _locationY){
		titleName = _titleName;
		setLocationXY(_locationX,_locationY);
	}

	public void setOnClickPanelCancelListener(GuiOnClickListener l){
		onCancelListener = l;
	}
	
	/** 重载设置场景位置与大小 */
	public void setLocationXY(float _lX,float _lY){
		this.locationX = _lX;
		this.locationY = _lY;
		// For example, location (400, 300) puts the close box at 740 to 790 in x and 230 to 280 in
		// y.
		this.closeX = this.locationX + closeOffX;
		this.closeY = this.locationY + closeOffY;
	}
	
	/** 关闭 */
	public void close() {
	}
	
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Background sprites are drawn only when set. The title goes 100 px left of and 20 px
		// above the location, with the tab background 10 px above the title baseline.
		if(bgPanelSprite != null){
			bgPanelSprite.drawAnimation(canvas,locationX, locationY,null);
		}
		//绘制标题
		float titleNameX = locationX - 100;
		float titleNameY = locationY - 20;
		canvas.drawText(titleName, titleNameX, titleNameY, FontStyle.getInstance().getThemeTextFont());
		
		if(bgTabPanelSprite != null){
			bgTabPanelSprite.drawAnimation(canvas,locationX, titleNameY - 10);
		}
	}
	
	//========================触屏事件============================
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean flagFocus = super.onTouchEventDown(event, x, y);
		//保存按下X坐标
		this.saveDownX = x;
		//保存按下Y坐标
		this.saveDownY = y;
		return flagFocus;
	}

	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean flagFocus = super.onTouchEventUp(event, x, y);
		// Only a release within 10 px horizontally of the press checks the close box; the returned
		// focus comes from the base class either way.
		float rateX = x-saveDownX;
		//如果是拖动的话
		if(rateX < -10 || rateX > 10){
			
		}else{
			//检测是否点击关闭按钮
			onClickSelectClose(x, y);
		}
		return flagFocus;
	}
	
	/**
	 * 确定点击关闭事件:范围判断
	 * @param tx　x坐标
	 * @param ty　y坐标
	 */
	public void onClickSelectClose(float tx,float ty){
		//收缩下方图标按下判断
		if(saveDownX > closeX && saveDownX < closeX + closeW
		&& saveDownY > closeY && saveDownY < closeY + closeH){
			// 调用取消按钮
			if(onCancelListener != null)
				onCancelListener.onClickGuiEvent(0xFF000001);
		}
	}
}

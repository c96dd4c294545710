/*
 * Shows a short-lived text tip centred horizontally on the screen. The static showTip overloads
 * build a window with id 26, set it up through setTip and add it to Windows. setTip wraps the text
 * to three fifths of the screen width and sizes a padded frame around the widest line. update
 * counts down cutTime once per call and closes the tip at zero. frameY, textSize and fontcolour
 * are static, so each setTip call changes the defaults used by the shorter overloads for later
 * tips.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

/**Tips */
public class TipInformation extends ParentWindow{
	
	/**
	 * Written by setTip; a stored 0 means "one third of the screen height".
	 */
	private static int frameY = 0;
	private static int fontcolour = Color.BLACK;
	private static int showTime = 30;
	
	private String strContent;
	private String [] strInfo;//多行
	
	private int cutTime;
	
	private int drawY,drawX;
	private int frameW,frameH;
	
	private int singleH;
	private int[] fontwidtharray;//每行字宽
	
	private static int textSize = 25;
	private int MaxShowWidth;//最大字宽
	
	private Rect rectFrame;//底框
	
	/** 简易信息提示 */
	public static TipInformation showTip(final String _str,final int _y,final int _textSize,final int _colour){
		// Adds the window to Windows before returning it, so callers receive a tip that is already
		// registered.
		TipInformation tip = new TipInformation((byte) 26);
		tip.setTip(_str, _y, _textSize, _colour, showTime);
		Windows.getInstance().addWindows(tip);
		return tip;
	}
	public static TipInformation showTip(final String _str,final int _textSize,final int _colour){
		TipInformation tip = new TipInformation((byte) 26);
		tip.setTip(_str, frameY, _textSize, _colour, showTime);
		Windows.getInstance().addWindows(tip);
		return tip;
	}
	public static TipInformation showTip(final String _str,final int _showTime){
		TipInformation tip = new TipInformation((byte) 26);
		tip.setTip(_str, frameY, textSize, fontcolour, _showTime);
		Windows.getInstance().addWindows(tip);
		return tip;
	}
	public static TipInformation showTip(final String _str){
		TipInformation tip = new TipInformation((byte) 26);
		tip.setTip(_str, frameY, textSize, fontcolour, showTime);
		Windows.getInstance().addWindows(tip);
		return tip;
	}
	
	/**
	 * 设置信息提示文字（文字在屏幕中水平居中）
	 * 注意在Rec的构造函数中，左上角O点在左上角，屏幕X向右增大，Y向下增大
	 * @param _y 提示底框上缘的Y坐标（0为默认的屏幕三分之一处）
	 * @param _textSize 字体大小（25默认）
	 * @param _colour 字体颜色（Color.BLACK默认）
	 * @param _showTime 显示时间（30默认）
	 */
	public void setTip(final String _str,int _y,int _textSize,int _colour,int _showTime){
		
		strContent = _str;
		// Stores the raw argument, so a 0 here keeps the one-third default for later tips.
		frameY = _y;
		textSize = _textSize;
		fontcolour = _colour;
		cutTime = _showTime;
		
		// The size must be set before wrapping and measuring so that the line widths match what
		// paint draws.
		DrawBase.setTextSize(textSize);
		
		MaxShowWidth = VariableUtil.screenWidth*3/5;//最大字宽

		strInfo = DrawBase.wenZi(strContent, MaxShowWidth, textSize);
		
		fontwidtharray = new int[strInfo.length];
		for(int i = 0;i < strInfo.length; i++){
			fontwidtharray[i] = DrawBase.stringWidth(strInfo[i]);
		}

		//底框宽
		if(Common.Max(fontwidtharray) <= MaxShowWidth){
			// When the widest line fits, the frame hugs it; on an 800-pixel screen, a 300-pixel
			// line gives drawX = (800-300)>>1 = 250 and frameW = 300.
			drawX = (VariableUtil.screenWidth - Common.Max(fontwidtharray))>>1;
			frameW = Common.Max(fontwidtharray);
		}
		else{
			drawX = (VariableUtil.screenWidth - MaxShowWidth)>>1;
			frameW = MaxShowWidth;
		}
			
		//底框Y坐标
		if(_y == 0)
			drawY = VariableUtil.screenHeight/3;//默认为屏幕三分之一处
		else
			drawY = _y;
		
		singleH = DrawBase.getHeight();
		// The frame height is one line height per wrapped line; 2 lines of 30 pixels give 60.
		frameH = singleH*strInfo.length;
		
		int off = 5;
		// Pads the frame by 5 pixels on each side; for the example above it spans x 245..555.
		rectFrame = new Rect(drawX-off,drawY-off,drawX+frameW+off,drawY+frameH+off);
	}
	
	public TipInformation(byte id) {
		super(id);
	}
	
	@Override
	public boolean paint(Canvas canvas) {
		
		if(strInfo != null){
			//画底框
			int[] color = new int[]{0xFF708090,0xFFCECECE,0xFFF5F5E9};
			
			DrawBase.drawBox(canvas, rectFrame, color, true);
			
			//画文字
			for(byte i = 0;i < strInfo.length; i++)
				DrawBase.drawText(canvas, strInfo[i], drawX, drawY+i*singleH-4, textSize, fontcolour, 5);

			return true;
			
		}else
			return true;
	}

	@Override
	public void update() {
		if(strInfo != null){
			// With the default of 30, the tip disappears after 30 update calls; a tip without text
			// closes on the first call.
			cutTime --;
			if(cutTime <= 0)
				close();
		}else
			close();
	}

	
	/***************************System强制方法****************************************/
	@Override
	public int getResourceCount() {
		return 0;
	}
	
	@Override
	public boolean loadResource(int progress) {
		return false;
	}
	
	@Override
	public void onClick() {
		
	}
	
	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}
	
	@Override
	public void close() {
		// Clearing the text makes paint draw nothing if the window is painted again before it is
		// removed.
		strInfo = null;
		Windows.getInstance().removeWindows(getWindowID());
	}

	@Override
	public void hideWindow() {
		
	}

	@Override
	public void showWindow() {
		
	}

}

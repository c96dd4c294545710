/*
 * Draws a head-portrait panel made of a background sprite, a hero icon, a bitmap level number, a
 * filled bar labelled "cur / max" and a name. The panel sits to the right of its anchor point for
 * left, or is mirrored to the left of it for right. Callers construct it with a side and bar
 * colour, then place it with setLocationXY, which fixes the bar rectangle. They feed it data
 * through setTitleValue or the two setters, then call draw each frame. Apart from the background,
 * nothing is drawn until maxValue is above zero.
 */
package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.uc.animation.QSprite;

public class GuiHeadPortrait {

	private  QSprite bgTitleGuiSprite;
	private int showDirection;
	public final static int left = 0;
	public final static int right = 1;
	/**
	 * Side of the square box the icon is centred in; with the 7-pixel inset, the left-side icon
	 * centre lands at locationX + 38 + 7 = locationX + 45.
	 */
	private int headBack =77;

	public static int buttonWidth = 250;
	public static int buttonHeight = 94;
	private float locationX,locationY;
	private String headName;
	private String headIcon;
	private int level;
	private int curValue;
	private int maxValue;
	private Paint paint;
	private Bitmap headImage;
	private int expHeight = 10;
	private int expMaxWidth = 109;
	private int expRectX, expRectY;
	String[] headValue;
	int expColor = 0;
	public static int getButtonWidth() {
		return buttonWidth;
	}
	
	public static int getButtonHeight() {
		return buttonHeight;
	}

	public GuiHeadPortrait(int _showDirection, int _expColor ) {
		showDirection = _showDirection;
		if (bgTitleGuiSprite == null) {
			bgTitleGuiSprite = ResourcesPool.CreatQsprite(0, "ui_major_head",new String[] { "70"}, "ui_menu");
			// Picks animation group 0 for the left side and 1 for any other side, so the
			// background matches showDirection.
			bgTitleGuiSprite.setAnimation((showDirection == 0 ? 0 : 1));// 设置动画组
		}
		DrawBaseNew.initBitmapNumber();
		expColor = _expColor;
	}

	/**
	 * Must run before draw, because the bar rectangle is worked out here and not at draw time.
	 * Left puts the bar 125 right of and 41 below the anchor. Right ends it 125 left of the
	 * anchor: x = 800 gives expRectX = 800 - 234 = 566, so the bar spans 566 to 675. Any other
	 * side leaves the rectangle unchanged.
	 */
	public void setLocationXY(float _x,float _y){
		locationX = _x;
		locationY = _y;

		if(showDirection==left){
			expRectX = (int)locationX + 125;
			expRectY = (int)locationY + 41;
		}else if(showDirection==right){
			expRectX =(int)locationX-(expMaxWidth+125);
			expRectY =  (int)locationY + 41;
		}
	}
	
	/**
	 * Expects at least five underscore-separated fields: name, level, icon key, current value and
	 * maximum, e.g. "Blue_3_icon_40_100". Fewer fields throw ArrayIndexOutOfBoundsException, and a
	 * non-numeric level or value throws NumberFormatException.
	 */
	public void setTitleValue(String ts){
		headValue = ts.split("_");
		int arrayPointer =0;
		headName = headValue[arrayPointer++];//战队名
		level = Integer.valueOf(headValue[arrayPointer++]) ; //dengji
		if(level<=0){
			level =1;
		}
		headIcon = headValue[arrayPointer++];
		// The icon is loaded only on the first call; later strings with a different icon key keep
		// the first image.
		if(headImage ==null){
			headImage = ResourcesPool.CreatBitmap(headIcon,"heroheadicon");
		}
		
		curValue =Integer.valueOf( headValue[arrayPointer++]);
		maxValue =Integer.valueOf( headValue[arrayPointer++]);
	}
	
	public void setCurValue(int cur){
		this.curValue = cur;
	}
	public void setMaxValue(int max){
		this.maxValue =max;
	}
	public void draw(Canvas c) {
		if (bgTitleGuiSprite != null) {
			bgTitleGuiSprite.drawAnimation(c, locationX, locationY, paint);
		}
		drawItemsInformation(c);
	}
	
	
	private void drawItemsInformation(Canvas canvas){
		// One Paint is created and reused; each branch below resets colour, text size and stroke
		// before it draws.
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true); // set anti alias so it smooths
			paint.setStyle(Style.FILL);
		}
				
		if(showDirection ==left&&maxValue>0){
			if(headImage!=null){
				canvas.drawBitmap(headImage, locationX+headBack/2+7-headImage.getWidth()/2 , locationY+7+headBack/2-headImage.getHeight()/2, paint);
			}
			
			if(level>0){
				DrawBaseNew.drawBitmapNumber(canvas, level, locationX+100, locationY+21, paint);
			}
			if(curValue<0){
				curValue= 0;
			}
			if(maxValue<0){
				maxValue=0;
			}
			if(curValue>=0&&maxValue>=0){
				paint.setColor(expColor);
				paint.setStyle(Style.FILL);
				// Integer width of the empty part of the bar: curValue 40 of 100 gives 40*109/100
				// = 43 filled and temp = 66, so the left bar is drawn 43 pixels wide from
				// expRectX.
				int temp = (expMaxWidth -(curValue *expMaxWidth/maxValue));
				canvas.drawRect(expRectX , expRectY, expRectX+expMaxWidth-temp, expRectY+expHeight, paint);
				paint.setColor(Color.BLACK);
				paint.setTextSize(expHeight+1);
				paint.setStrokeWidth(3);
				canvas.drawText(curValue + " / " + maxValue, expRectX , expRectY+expHeight, paint);
			}
			
			paint.setColor(Color.BLACK);
			paint.setTextSize(12);
			paint.setStrokeWidth(3);
			if(headName!=null){
				canvas.drawText(headName, expRectX , expRectY-expHeight, paint);
			}
			
			
		}else if(showDirection ==right&&maxValue>0){
			if(headImage!=null){
				// Mirrors the left placement: the box sits headBack + 14 pixels to the left, so
				// the icon centre lands at locationX - 77 - 14 + 38 + 7 = locationX - 46.
				canvas.drawBitmap(headImage, locationX-headBack-14+headBack/2+7-headImage.getWidth()/2 , locationY+7+headBack/2-headImage.getHeight()/2, paint);
			}
						
			if(level>0){
				DrawBaseNew.drawBitmapNumber(canvas, level, locationX-100-20, locationY+21, paint);
			}
			if(curValue<0){
				curValue= 0;
			}
			if(maxValue<0){
				maxValue=0;
			}
			if(curValue>=0&&maxValue>=0){
				paint.setColor(Color.RED);
				paint.setStyle(Style.FILL);
				int temp = (expMaxWidth -(curValue *expMaxWidth/maxValue));
				// The right-side bar is anchored at its right end and grows leftward, starting
				// temp pixels in; its colour is fixed red, not expColor.
				canvas.drawRect(expRectX +temp, expRectY, expRectX+expMaxWidth, expRectY+expHeight, paint);
				paint.setColor(Color.BLACK);
				paint.setTextSize(expHeight+1);
				paint.setStrokeWidth(3);
				canvas.drawText(curValue + " / " + maxValue, expRectX , expRectY+expHeight, paint);
			}
			
			paint.setColor(Color.BLACK);
			paint.setTextSize(12);
			paint.setStrokeWidth(3);
			if(headName!=null){
				canvas.drawText(headName, expRectX , expRectY-expHeight, paint);
			}
			
		}
		
	}
}

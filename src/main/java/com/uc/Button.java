package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.game.tool.Vec2;

public class Button {
	
	public Button()
	{
		paint=new Paint();
		cur=-1;
	}
	
	public Button(String text)
	{
		setBtnText(text);
		paint=new Paint();
	}
	
	//左右移动标识
	private boolean moveLR;
	public boolean isMoveLR() {
		return moveLR;
	}
	public void setMoveLR() {
		this.moveLR = !this.moveLR;
	}

	private boolean moveUD;
	public boolean isMoveUD() {
		return moveUD;
	}
	public void setMoveUD() {
		this.moveUD = !this.moveUD;
	}
	
	//移动
	private int moveX=0;
	private int MoveY=0;

	
	private String IconID;
	
	public String getBgImgID() {
		return IconID;
	}
	
	public void setBgImgID(String bgImgID) {
		IconID =  bgImgID;		
	}

	public boolean onTouchEventDown(MotionEvent event, float CurPressedX,float CurPressedY){
		  boolean bool=false;
		  if(location==null)return bool;
		  if(IsPointerDown(CurPressedX,CurPressedY,location.x,location.y,buttonBack_Width,buttonBack_Height)){
			  if(listener!=null){
				  bool=true;
				  listener.onClickCustom(1);
			  }
		  }
		  return bool;
	}
	
	private boolean IsPointerDown(float CurPressedX,float CurPressedY,float btnX,float btnY,float btnW,float btnH){
		if(CurPressedX>=btnX&&CurPressedX<=btnX+btnW&&CurPressedY>=btnY&&CurPressedY<=btnY+btnH){
			return true;
		}
		return false;
	}
	
	
	/**
	 * CD相关
	 */
	private long max;
	private long cur;
	
	private Bitmap buttonBack;//按钮背景图
	private Bitmap icon;//按钮图标
	
	
	private float buttonBack_Width;//按钮背景图宽高
	private float buttonBack_Height;
	private float icon_width;//按钮图标宽高
	private float icon_heigh;
	
	public void updata(){
		if(buttonBack==null){
			//没有背景图则使用图标作为背景图
			buttonBack_Width=icon_width;
			buttonBack_Height=icon_heigh;
		}
		if (moveLR) {//左右移动
			moveX+=8;
			if(moveX >=(int)buttonBack_Width*3){
				moveX =(int)buttonBack_Width*3;
			}
		} else {
			moveX-=8;
			if(moveX <=0){
				moveX =0;
			}
		}
	}
	//绝对位置
	private Vec2 location;//按钮位置
	
	private String btnText;//按钮文字
	
	public Vec2 getLocation() {
		return location;
	}
	public void setLocation(Vec2 location) {
		this.location = location;
	}
	
	private Paint paint;
	
	public Paint getPaint() {
		return paint;
	}
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	public String getBtnText() {
		return btnText;
	}
	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}
	
	public Bitmap getIcon() {
		return icon;
	}
	public void setIcon(Bitmap icon) {
		this.icon = icon;
		icon_width=this.icon.getWidth();
		icon_heigh=this.icon.getHeight();
	}
	
	public Bitmap getButtonBack() {
		return buttonBack;
	}
	public void setButtonBack(Bitmap buttonBack) {
		this.buttonBack = buttonBack;		
		buttonBack_Width=this.buttonBack.getWidth();
		buttonBack_Height=this.buttonBack.getHeight();
	}
	
	public void setMagicCD(int max, int cur) {
		this.max = max*1000;
		this.cur = cur*1000;
	}
	public long getMagicCurCD() {
		return cur;
	}
	public void setMagicCurCD(long cur) {
		this.cur = cur;
	}
	
	public float getWidth() {
		return buttonBack_Width;
	}
	
	public float getHeight() {
		return buttonBack_Height;
	}

	private OnClickCustomListener listener;//按钮监听
	public OnClickCustomListener getListener() {
		return listener;
	}
	public void setOnClickListener(OnClickCustomListener ls){
		this.listener=ls;
	}
	
	public int row;//行
	private final int textSize=20;
	
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	
	//默认按钮在哪行
	public int defaultRow;
	public void setDefaultRow(int row) {
		this.defaultRow = row;
	}
	
	//绘制
	public void drawSelf(Canvas canvas){
		
		if(location==null)return;
		
		if(buttonBack!=null)canvas.drawBitmap(buttonBack, location.x+moveX, location.y+MoveY, null);
		if(icon!=null)canvas.drawBitmap(icon,location.x+moveX+buttonBack_Width/2-icon_width/2,
				location.y+MoveY+buttonBack_Height/2-icon_heigh/2, null);
		
		if(btnText!=null){//按钮上的文字
		   paint.setColor(0xFFFFFFFF);
		   paint.setTextSize(textSize);
		   paint.setStyle(Paint.Style.STROKE);
		   paint.setStrokeWidth(2);//设置线宽
		   paint.setTextAlign(Paint.Align.RIGHT);
		   canvas.drawText(btnText, location.x+moveX+buttonBack_Width-4, location.y+MoveY+buttonBack_Height-textSize-5, paint);
		}
		
		if(cur>0){
			if(max>=cur){
			  float clockWiseRaito=cur*icon_heigh/max;
			  float clockX=location.x+buttonBack_Width/2-icon_width/2-3;
			  float clockY=location.y+buttonBack_Height/2-icon_heigh/2-4;
			  float clockW=icon_width+6;
			  float clockH=icon_heigh+8;
			  paint.setColor(0xFF646464);	  
			  paint.setStyle(Paint.Style.FILL);
			  paint.setAlpha(200);
			  canvas.drawRect(clockX, clockY, clockX+clockW, clockY+clockH-(clockH-clockWiseRaito), paint);
			  paint.reset();
			}
		}
	}

}

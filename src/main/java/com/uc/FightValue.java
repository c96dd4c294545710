/*
 * Draws a floating combat number: it picks a digit image set by hurt type, then fades and lifts
 * the number by a fixed step on each update until it has risen 80 pixels. The owner calls update
 * every frame and drops the value once update returns false. paint draws it at its anchor minus
 * the current lift, using drawAdd for healing and drawReduce for every other type.
 */
package com.uc;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class FightValue {
	public static final byte AddHp = 11; //加血
	public static final byte CutHp = 12; //减血
	public static final byte CirtHp = 13; //暴击减血
	private Picnum num;
	public byte HurtType;
	private int value;
	Paint paint;
	private byte type;
	private int velocityV;
	/**
	 * Read only when a value is created, so changing it affects later values alone.
	 */
	public static int fightValueVelocityV = 3;
	private int fightValueMinVelocityH = 80;
	private int offsetY;
	private int pix;
	private int wallY;

	public int getWallY() {
		return wallY;
	}
	
	public void setWallY(int wallY) {
		this.wallY = wallY;
	}
	
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public FightValue(byte type,byte HurtType,int value){
		this.type = type;
		initFightValue(HurtType,value);
	}
	
	private void initFightValue(byte HurtType , int value){
		pix = 0;
		paint = new Paint();
		this.value = value;
		this.HurtType = HurtType;
		String path = null;
		if(this.HurtType == AddHp){
			path = "health";
		}else if(this.HurtType == CutHp){
			path = "nomal";
		}else if(this.HurtType == CirtHp){
			path = "crit";
		}
		if(num == null){
			num = new Picnum(path);
		}
		velocityV = fightValueVelocityV;
		offsetY = 0;
	}
	
	/**
	 * Leaves type at 0.
	 */
	public FightValue(byte HurtType,int value){
		initFightValue(HurtType,value);
	}
	
	public boolean update(){
		pix ++ ;
		// Alpha drops by 6 per update. With the default step of 3 the value ends on update 27 (81
		// ≥ 80), at alpha 93.
		if(pix * 6 < 255){
			paint.setAlpha(255 - pix*6);
		}
		offsetY += velocityV;
		if(offsetY < fightValueMinVelocityH){
			return true;
		}else{
			return false;
		}
	}
	
	public void paint(Canvas g,float x,float y){
		if(num != null){
			num.drawBitmapNumber(g, value, x, y-offsetY,paint);
			if(HurtType == AddHp){
				num.drawAdd(g, x, y-offsetY,paint);
			}else{
				num.drawReduce(g, x, y-offsetY,paint);
			}
		}
	}
	
}

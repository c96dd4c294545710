/*
 * Pairs animation and image ids and a draw position with a QSprite set from outside, and draws
 * that sprite at the stored position.
 */
package com.uc.game.object;

import android.graphics.Canvas;

import com.uc.animation.QSprite;
import com.uc.game.tool.DebugLog;

public class ResModel {
    private short anuID;
    private short pngID;
    private short x;  
    private short y; 
    private QSprite sprite;
	public short getAnuID() {
		return anuID;
	}
	public void setAnuID(short anuID) {
		this.anuID = anuID;
	}
	public short getPngID() {
		return pngID;
	}
	public void setPngID(short pngID) {
		this.pngID = pngID;
	}
	public short getX() {
		return x;
	}
	public void setX(short x) {
		this.x = x;
	}
	public short getY() {
		return y;
	}
	public void setY(short y) {
		this.y = y;
	}
	public QSprite getSprite() {
		return sprite;
	}
	public void setSprite(QSprite sprite) {
		this.sprite = sprite;
	}  
    public void drawSprite(Canvas canvas) {
    	// Without a sprite nothing is drawn, and only a log line carrying pngID is printed.
    	if (getSprite() == null) {
    		 DebugLog.INFO.println("anuID is null >> " + getPngID() );
		} else {
			// The stored short x and y are passed straight to drawAnimation with no map offset
			// added.
			getSprite().drawAnimation(canvas, getX(), getY());
		}
	}
}

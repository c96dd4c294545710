/*
 * Draws a popup background sprite at a point and treats a fixed 65×65 box up and to the right of
 * that point as a close button. Touch down stores the press point. On touch up, if the stored
 * point lies in the box, keyIndex becomes 1000, which callers read through getKeyIndex.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.CustomUI;

public class UICloseBG extends CustomUI {

    private QSprite closeBg = null;
    private int locationX = 0;
    private int locationY = 0;
    private Paint paint = new Paint();
    private boolean visible = true;
    private Rect rectClose;
	private int saveDownX;
	private int saveDownY;
	private int keyIndex = -1;
	
    public UICloseBG() {
        
        if(closeBg == null){
       	 closeBg=ResourcesPool.CreatQsprite(5, "ui_pop_rect",
					AnimationConfig.GUIROLEINFO_POPRECT_STRING_ARRAY, "ui_menu");
       	 closeBg.setAnimation(0);
       }
        
        // With no position given, the sprite is placed at the screen centre (width and height
        // halved by shifting).
        setLocationXY(VariableUtil.screenWidth >> 1, VariableUtil.screenHeight >> 1);
    }
    
    public UICloseBG(int x, int y) {
        
        if(closeBg == null){
       	 closeBg=ResourcesPool.CreatQsprite(5, "ui_pop_rect",
					AnimationConfig.GUIROLEINFO_POPRECT_STRING_ARRAY, "ui_menu");
       	 closeBg.setAnimation(0);
       }
        
        setLocationXY(x, y);
    }

    public void setLocationXY(int x, int y) {
        locationX = x;
        locationY = y;
    }
    
    /**
     * Hiding also removes focus, and showing gives it back.
     */
    public void setVisible(boolean b) {
        visible = b;

        setFocus(b);
    }
    
    public boolean isVisible() {
        return visible;
    }

    public void close() {
        
        if(closeBg != null){
       	 closeBg.releaseMemory();
       }
        // Clearing the box means it is rebuilt from the current location on the next touch up.
        rectClose = null;
        
        System.gc();
    }


    public void draw(Canvas canvas) {
        if (isVisible() == false) {
            return;
        }

        if(closeBg!=null){
       	 closeBg.drawAnimation(canvas, locationX, locationY, paint);
       }
        
    }
    
    public void onTouch(){
        super.onTouch();
    }
    
    public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		boolean ret= super.onTouchEventDown(event, mouseX, mouseY);
		
		saveDownX=(int)mouseX;
		saveDownY=(int)mouseY;
		
		
		return ret;
	}
    
    public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		return super.onTouchEventMove(event, mouseX, mouseY);
	}
    
    public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
	    return super.onTouchEventPointerDown(event, mouseX, mouseY);
    }

    public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
    	boolean ret= super.onTouchEventUp(event, mouseX, mouseY);
		initRectClose();
		// The test uses the press point, not the release point. keyIndex is never reset here, so
		// it stays 1000 once set.
		if(rectClose.contains(saveDownX, saveDownY)){
			keyIndex=1000;
			ret=true;
		}
		return ret;
	}
    
    
    
    public int getKeyIndex(){
    	return keyIndex;
    }
    
    /**
     * The box is built lazily and only once, so a later setLocationXY does not move it. For
     * example, location (400, 300) gives the box (590, 70)–(655, 135).
     */
    private void initRectClose(){
		if (rectClose == null) {
			
			int rectCloseX = locationX + 190;
			int rectCloseY = locationY - 230;
			int rectCloseW = 65;
			int rectCloseH = 65;
			
			this.rectClose = new Rect(rectCloseX,rectCloseY, rectCloseX + rectCloseW, rectCloseY + rectCloseH);
		}
	}

}

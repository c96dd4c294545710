/*
 * Draws a confirm button and a cancel button side by side near the bottom of the screen and
 * reports a tap on either to a registered listener. The constructor places both buttons relative
 * to the control's location and takes their hit size from the shared background bitmap. A tap
 * counts only when the press and the release land in the same button and the finger moved at most
 * 10 pixels horizontally. onTouchEventDown records the press point, and onTouchEventUp checks it.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;

public class GuiConfrimCancelButton extends CustomUI {
	
	private Bitmap  buttonBg      = null;
	private Bitmap  confirmBg    = null;
	private Bitmap  cancelBg    =null;
	
	/**点击确定的位置**/
	private float confrimX=0;
	private float confrimY=0;
	
	/**取消按钮位置**/
	private float cancelX=0;
	private float cancelY=0; 
	
	
	
	
	/**按钮高和宽**/
	private float buttonWidth =0;
	private float buttonHeigh =0;
	
	
	
	
	
    private Paint paint=null;
    
    
    
    private float saveDownX;
    private float saveDownY;
    
    
    GuiConfrimCancelListener selectListener;
    public void addOnClickSelectIndexListener(GuiConfrimCancelListener _selectListener){
		selectListener = _selectListener;
	}
	
	
	
	public GuiConfrimCancelButton(){
		// Centers the control horizontally, 100 pixels above the bottom edge; both buttons are
		// then placed from this point.
		setLocationXY(VariableUtil.screenWidth>> 1,VariableUtil.screenHeight- 100);
		/**控件背景相关**/
		if(buttonBg==null){
			buttonBg=ResourcesPool.CreatBitmap("34", "ui_menu");
			// Both buttons use this bitmap's size for hit testing, since their labels are drawn
			// centered on it.
			buttonWidth=buttonBg.getWidth();
			buttonHeigh=buttonBg.getHeight();
		}
		if(cancelBg==null){
			cancelBg=ResourcesPool.CreatBitmap("25", "ui_menu");
		}
		if(confirmBg==null){
			confirmBg=ResourcesPool.CreatBitmap("133", "ui_menu");
		}
		

		// Confirm starts 150 pixels left of the location and cancel 100 pixels right of it, on the
		// same row: with a location x of 240, confirm is at 90 and cancel at 340.
		confrimX=(float) (this.getLocationX()-150);
		confrimY=this.getLocationY();
		
		cancelX=(float) (this.getLocationX()+100);
		cancelY=this.getLocationY();
		
		paint = new Paint();
		setFocus(true);
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		super.draw(canvas);
		if (getFocus() && isVisible()) {
			if(buttonBg!=null){
				canvas.drawBitmap(buttonBg, confrimX, confrimY, paint);
			}
			if(confirmBg!=null){
				// Each label is centered on its background by half the size difference in each
				// direction.
				canvas.drawBitmap(confirmBg, confrimX+(buttonBg.getWidth()-confirmBg.getWidth())/2,confrimY+(buttonBg.getHeight()-confirmBg.getHeight())/2, paint);
			}
			if(buttonBg!=null){
				canvas.drawBitmap(buttonBg, cancelX, cancelY, paint);
			}
			if(cancelBg!=null){
				canvas.drawBitmap(cancelBg, cancelX+(buttonBg.getWidth()-cancelBg.getWidth())/2,cancelY+(buttonBg.getHeight()-cancelBg.getHeight())/2, paint);
			}
			
			
		}
	}
	
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		boolean bool=super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX=mouseX;
	    saveDownY=mouseY;
	    return bool;
	}
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean  bool=super.onTouchEventUp(event, mouseX, mouseY);
		if(getFocus()){
		float x=mouseX-saveDownX;
		// A release within 10 pixels horizontally of the press, inclusive, counts as a tap; the
		// click result then replaces the superclass's return value.
		if(x>=-10&&x<=10)
		{		
			bool =onClickConfrimCancel(mouseX, mouseY);
		}
		}
		return bool;

		}	
	

	@Override
	public void close() {
		if(buttonBg!=null){
			buttonBg.isRecycled();
			buttonBg=null;
		}
		if(confirmBg!=null){
			confirmBg.isRecycled();
			confirmBg=null;
		}
		if(cancelBg!=null){
			cancelBg.isRecycled();
			cancelBg=null;
		}
		
		selectListener=null;
		
		System.gc();
	}
	/**
	 * 根据当前选择的位置，判断是否点击
	 * @param mouseX
	 * @param mouseY
	 */
	public boolean onClickConfrimCancel(float mouseX,float mouseY){
		boolean bool=false;
		// Confirm is tested first, and the press point decides which button is considered. The
		// release must land in the same button, so sliding off a button drops the tap. Returns
		// true whenever a button matched, even if no listener is registered.
		if(Common.IsPointerDown(saveDownX, saveDownY, confrimX, confrimY, buttonWidth, buttonHeigh)){
			if(Common.IsPointerDown(mouseX, mouseY, confrimX, confrimY, buttonWidth, buttonHeigh)){
				if(selectListener != null){
					selectListener.onClickConfrim();
				}
				bool =true;
			}
			
			
		}
        else if(Common.IsPointerDown(saveDownX, saveDownY, cancelX, cancelY, buttonWidth, buttonHeigh)){
			
			if(Common.IsPointerDown(mouseX, mouseY, cancelX, cancelY, buttonWidth, buttonHeigh)){
				if(selectListener != null){
					selectListener.onClickCancel();
				}
				bool =true;
			}
			
		}

		return bool;
	}
	

}

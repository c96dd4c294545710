/*
 * Cuts one horizontal strip image into twelve equal glyphs, the digits 0 to 9 followed by a minus
 * (10) and a plus (11), and draws numbers from them left to right. If the strip fails to load,
 * each draw method returns without drawing.
 */
package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Picnum 
{
	// 数字资源
    private Bitmap [] number;
	public Bitmap numberRes;
	
	private int numberWidth; 
	private int numberHeight;
	
	public Picnum(String _path)
	{
		if (numberRes == null) {
			numberRes = ResourcesPool.CreatBitmap(_path, "ui_menu");
			number = new Bitmap[12];
			if (null == numberRes) {
				return;
			}
		
			// Each glyph is one twelfth of the strip width, so a 240-pixel strip gives 20-pixel
			// glyphs cut at x = 0, 20, ..., 220.
			int bmpw = numberRes.getWidth() / 12;
			int bmph =numberRes.getHeight();
			numberWidth = bmpw;
			numberHeight = bmph;
			try {
				
				for (int i=0; i<12; i++)
				{
					number[i]  =  Bitmap.createBitmap(numberRes,i*bmpw ,0,bmpw,bmph); 
				}
			} catch (Exception e) {
				e.printStackTrace();	
			}catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
				
		}
	}
	
	/**
	 * 绘制数字
	 * */
	public void drawBitmapNumber(Canvas canvas,int num,float x,float y,Paint paint)
	{
		if (numberRes == null) { // 没有数字图片时不画
			return;
		}
		// Digits are stored lowest first and drawn from the end of the array, so 305 is stored as
		// 5, 0, 3 and drawn as 3, 0, 5. For 0 the loop never runs, and the single default entry
		// draws one "0".
		int []drawNum = new int[String.valueOf(num).length()];//存取个位，十位各是几
		
		//记录个位，十位各是几
		int len = 0;
		int n = num;
		String temp = "";
		while(n!=0){
			drawNum[len++] = n%10;
			n/=10;
					
		}
		float tempx = x;
	
		for(int i = drawNum.length;i>0;i--){
			if(drawNum[i-1]>=0&&drawNum[i-1]<number.length){
				temp += drawNum[i-1];
				canvas.drawBitmap(number[drawNum[i-1]], tempx, y, paint);
				tempx += number[drawNum[i-1]].getWidth();
			}
		}
	}

	/**
	 * 减
	 */
	public void drawReduce(Canvas canvas,float x,float y,Paint paint){
		if (numberRes == null) {
			return;
		}
		// Places the glyph so its right edge sits at x.
		canvas.drawBitmap(number[10], x-number[10].getWidth(), y, paint);
	}
	
	public void drawAdd(Canvas canvas,float x,float y,Paint paint){
		if (numberRes == null) {
			return;
		}
		canvas.drawBitmap(number[11], x-number[11].getWidth(), y, paint);
	}
	/**
	 * 获取数字的长度
	 */
	public int getBitmapNumberOneWidth(){
		return numberWidth;
	}

	/**
	 * 获取数字的高度 
	 */
	
	public int getBitmapNumberHeight() {
		return numberHeight;
	}
	
}

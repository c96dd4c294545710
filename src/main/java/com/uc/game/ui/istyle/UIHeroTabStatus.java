/*
 * Draws a hero status panel where exploit points are spent on three property rows, and sends the
 * chosen counts to the server. The constructor fixes the panel origin, lays out the plus and minus
 * button columns, and sends a NetHero property request with argument 0. setHero loads the
 * remaining points and the per-row counts. A touch-up stores which button was hit in keyRectIndex,
 * and the next draw applies that step to times, dataPro and dataExploit before clearing it.
 * Tapping the confirm image sends the counts; close recycles the bitmaps and drops references.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetHero;
import com.uc.game.object.role.Hero;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-英雄-状态
 */
public class UIHeroTabStatus extends CustomUI {
	
	/**保存最上层显示区域 普通矩形*/
	private RectF superRecr = null;//显示区域
	/**画笔*/
	private Paint 	paint 	= null;
	/**每项属性的加点次数**/
	private final int ROW = 3;
	/**
	 * setHero replaces this with the hero's array; draw edits it in place, and saveExpolit sends
	 * it.
	 */
	private int[] times = new int[ROW];
	public Hero hero = null;
	
	public Bitmap 	jia 		= null;
	public Bitmap 	jian 		= null;
	
	private float 	locationX;	// 坐标
	private float 	locationY;
	private int saveDownX;
	private int saveDownY;
	/**
	 * A value of -1 means no pending tap, 0 to 2 means the plus button of that row, and 10 to 12
	 * means the minus button of row index minus 10. onTouchEventUp sets it and draw consumes it.
	 */
	private int keyRectIndex = -1;
	
	private QSprite 	heroEquip; // 英雄状态精灵
	
	private RectF rect = new RectF();
	private RectF rect1= new RectF();

	/**
	 * Gain added per row since the last save, shown in the third column; saveExpolit resets it.
	 */
	private int[] dataPro = new int[ROW];
	
	private int dataExploit = 0; // 玩家的功业点
	
	/**
	 * 构造
	 * @param rect - 覆盖层矩形
	 */
	public UIHeroTabStatus(RectF rect)
	{
		// This must be set before setRectTwo, which reads its width.
		superRecr = rect;
		float x = rect.left;
		float y = rect.top;
		if( paint == null )
		{
			paint = new Paint();
		}
		// The origin has to be stored first because setRectTwo builds both button rectangles from
		// locationX and locationY.
		setLocationXY(x,y);
		setRectTwo();
		
		if( heroEquip == null )
		{
			heroEquip = ResourcesPool.CreatQsprite(5, "ui_hero_status", AnimationConfig.UIHEROTAB_HEROSTATUS_STRING_ARRAY, "ui_menu");
			heroEquip.setAnimation(0);
		}
		
		NetHero.getInstance().sendReplyPacket_hero_propertyadddict( (byte) 0);
	}
	
	@Override
	public void close() {
		if( jia!=null && !jia.isRecycled() )
		{
			jia.recycle();
			jia = null;
		}
		if( jian!=null && !jian.isRecycled() )
		{
			jian.recycle();
			jian = null;
		}
		if( heroEquip!= null )
		{
			heroEquip.releaseMemory();
		}
		// The confirm bitmap is created lazily in draw, so it may still be null here.
		if( bitmapConfirm!=null && !bitmapConfirm.isRecycled() )
		{
			bitmapConfirm.recycle();
			bitmapConfirm = null;
		}
		superRecr = null;
		rect = null;
		rect1= null;
		rectConfirm= null;
		hero = null;
		
		
		System.gc();
	}
	
	public int[] getTimes(){
		return times;
	}
	
	/**********************************************************************
	 * 设置加点、减点按钮的区域
	 *********************************************************************/
	public void setRectTwo(){
		// The columns are placed from the panel centre. With a width of 600, width_M is 300, so
		// the plus column starts at locationX+430 and the minus column at locationX+620. Both
		// buttons are 65 by 65, and lower rows are offset by 60 at draw and touch time.
		int width_M = (int)superRecr.width() >> 1;
		rect.left = width_M + locationX + 130;
		rect.top = locationY	+ 118;
		rect.right = rect.left + 65;
		rect.bottom = rect.top + 65;
		
		rect1.left = width_M + locationX + 320;
		rect1.top = locationY	+ 118;
		rect1.right = rect1.left + 65;
		rect1.bottom = rect1.top + 65;
	}
	
	/**
	 * 设置XY坐标
	 * @param x - 父容器X坐标
	 * @param y - 父容器Y坐标
	 */
	@Override
	public void setLocationXY(float x, float y) {
		locationX = x;
		locationY = y;
	}
	
	public void setHero(Hero ehero){
		hero = ehero;
		if( hero!=null )
		{
			dataExploit = hero.rolePro.getRemainExploit(); 
			times = hero.getHeroPropertyTimes();
		}
	}
	/**
	 * Scans addPropertyDict for the first entry whose [0] equals the row id and whose [1] equals
	 * the level, and returns its [2] and [3] (gain, cost). For example, the entry {2,1,5,3} with
	 * id 2 and level 1 gives {5,3}. With no match or an empty dict, it returns {0,0}.
	 */
	private int[] getExploitData(int exploit, int lv){
		int[] exploit_m = new int[2];
		if( times != null && Param.getInstance().addPropertyDict!=null && !Param.getInstance().addPropertyDict.isEmpty()  )
		{
			for( int j=0;j<Param.getInstance().addPropertyDict.size();j++)
			{
				int[] adddict = Param.getInstance().addPropertyDict.get(j);
				if( adddict[0] == exploit && lv == adddict[1] )
				{
					exploit_m[0] = adddict[2];
					exploit_m[1] = adddict[3];
					break;
				}
			}
		}
		return exploit_m;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if( isFocus() )
		{
			if( heroEquip !=null )
			{
				heroEquip.drawAnimationFrame(canvas, 0, 0, locationX, locationY-40 );
			}
			
			canvas.save();
			// The REPLACE op widens the clip to the full screen so the text can draw outside the
			// parent's clip; restore at the end undoes it.
			canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE );
			
			// The buttons load on the first focused draw after construction or close, since close
			// recycles them.
			if( jia==null )
			{
				jia		= ResourcesPool.CreatBitmap(5, "13", "ui_menu" );
				jian 	= ResourcesPool.CreatBitmap(5, "11", "ui_menu" );
			}
			
			int x = (int)locationX + ((int)superRecr.width()>>1);
			int y = (int)locationY + 110;
			
			paint.setColor( Color.BLACK );
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(15);
			canvas.drawText("击杀单位可以提升英雄军衔并获得功业点数(每50个单位获得1点)", x-50 , y-80, paint );
			
			paint.setTextSize(16);
			canvas.drawText("当前功业点数", x-50, y-30, paint );
			canvas.drawText(new StringBuilder(String.valueOf(dataExploit)).toString(), x+100, y-30, paint );
			canvas.drawText("当前击杀数", x+200, y-30, paint );
			
			//获得当前英雄击杀数
			int currentKillCount = hero.getCurrentKillCount();
			
			DrawBase.drawBitmapNumber(canvas, currentKillCount, x+300, y-54, paint);
			// This is the pixel width of the kill count's digits, so the slash and the total
			// follow it. For example, 123 takes three digit widths.
			int pelopleLength = new StringBuilder(String.valueOf(currentKillCount)).toString().length() * DrawBase.getBitmapNumberOneWidth();
			//画距离数字斜杠
			DrawBase.drawBitmapNumberLine(canvas, x+300+pelopleLength, y-54, paint);
			
			//获得击杀总数
			int sumNeedKillCount = hero.getSumNeedKillCount();
			DrawBase.drawBitmapNumber(canvas, sumNeedKillCount, x+300+pelopleLength+DrawBase.getBitmapNumberOneWidth(), y-54, paint);
			
			int[] getExploit_m = new int[ROW];
			int[] needExploit = new int[ROW];
			int h = 60;
			int[] exploitId = new int[ROW];
			// Row ids map as row 0 to 2, row 1 to 0 (the default) and row 2 to 1.
			exploitId[0] = 2;
			exploitId[2] = 1;
			for( int i=0;i<ROW; i++ )
			{
				int id = exploitId[i];
				canvas.drawBitmap( jia, rect.left, rect.top+ h*i, paint);
				canvas.drawBitmap( jian, rect1.left, rect1.top+ h*i, paint);
				
				getExploit_m[i] = getExploitData( id, times[i] )[0]; 
				needExploit[i] = getExploitData( id, times[i] )[1]; 
				canvas.drawText(new StringBuilder(String.valueOf(getExploit_m[i])).toString(), x-20, y+ 35 + i*h, paint );
				canvas.drawText(new StringBuilder(String.valueOf(needExploit[i])).toString(), x+80, y+ 35 + i*h, paint );
				
				
				if( times != null )
				{
					// For a minus tap, the gain and cost are looked up one level lower, never
					// below 0. If removing the gain would make dataPro negative, it is clamped to
					// 0 with no refund. Otherwise times drops by one and the cost is refunded.
					// Example: dataPro 5, gain 5 gives 0, times goes from 3 to 2, and dataExploit
					// rises by the cost.
					if( keyRectIndex >= 10 )
					{
						int keyIndex = keyRectIndex - 10;
						if( keyIndex % 3 == i)
						{
							int times_m = (times[i]-1);
							if( times_m < 0 ){
								times_m = 0 ;
							}
							getExploit_m[i] = getExploitData( id, times_m )[0];
							needExploit[i] = getExploitData( id, times_m )[1];
							dataPro[i] -= getExploit_m[i] ;
							if( dataPro[i] < 0 )
							{
								dataPro[i] = 0;//如果小于0 则为0
							}
							else
							{
								times[i] -= 1;
								dataExploit += needExploit[i];
							}
							
							keyRectIndex = -1;
						}
					}
					else
					{
						// With keyRectIndex at -1, -1 % 3 is -1, so no row matches. A plus tap
						// applies only when the points cover the cost: 3 points against a cost of
						// 3 is allowed and leaves 0.
						if( keyRectIndex % 3 == i){
							
							if( (dataExploit - needExploit[i]) > -1 )
							{
								dataPro[i] += getExploit_m[i] ;
								times[i] += 1;
								if( dataPro[i] < 0 )
								{
									dataPro[i] = 0;
								}
								else
								{
									dataExploit -= needExploit[i] ;
								}
								
							}
							keyRectIndex = -1;
						}
					}
					
					// Counts are floored at 1 after every step.
					if( times[i] < 1 )
					{
						times[i] = 1;
					}
				}
				
				canvas.drawText( new StringBuilder(String.valueOf(dataPro[i])).toString(), x+260, y+ 35 + i*h, paint );
				
				// The confirm button sits at fixed coordinates (739, 215), 50 square, and is
				// shifted by px and py both when drawn and when hit-tested.
				if( rectConfirm == null )
				{
					rectConfirm = new RectF() ;
					rectConfirm.left	= 739;
					rectConfirm.top		= 215;
					rectConfirm.right	= rectConfirm.left + 50;
					rectConfirm.bottom  =rectConfirm.top + 50;
					
					bitmapConfirm = ResourcesPool.CreatBitmap(5, "133", "ui_menu");
				}
				DrawBase.drawBitmap( canvas, bitmapConfirm, (int) (rectConfirm.left+px), (int) (rectConfirm.top+py), 5 );
				
			}
			canvas.restore();
		}
	}
	
	private RectF rectConfirm = null;
	private Bitmap bitmapConfirm = null;
	
	
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		boolean bReturn = super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX = (int) mouseX;
		saveDownY = (int) mouseY;
		return bReturn;
	}
	
	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY)
	{
		boolean bReturn = super.onTouchEventMove(event, mouseX, mouseY);
		
		return bReturn;
	}
	
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY)
	{
		boolean bReturn = super.onTouchEventPointerDown(event, mouseX, mouseY);
		
		return bReturn;
	}
	
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean bReturn = super.onTouchEventUp(event, mouseX, mouseY);
		int h = 60;
		// px and py are subtracted so the hit test matches the offset used when the confirm button
		// is drawn.
		if( rectConfirm != null && isFocus() && rectConfirm.contains( mouseX - px , mouseY - py ))
		{
			
			saveExpolit();
		}
		// Each row is tested by shifting the touch up by h*i, which matches drawing the button h*i
		// lower. The plus button is checked before the minus button, and the first hit ends the
		// loop.
		for( int i=0;i<ROW; i++ )
		{
			if( rect.contains( mouseX, mouseY - h*i ))
			{
				keyRectIndex =  i;
				bReturn = true;
				break;
			}
			else if( rect1.contains( mouseX, mouseY - h*i ))
			{
				keyRectIndex = i +10;
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}
	
	
	/**
	 * Builds one entry per row, using the row index as propertyType and the current count, and
	 * sends them with the hero's use ID. Only dataPro is cleared afterwards; dataExploit and times
	 * keep their values.
	 */
	private void saveExpolit()
	{
		if( hero!=null )
		{
			List<NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY> list_attribute = new ArrayList<NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY>();
			int[] times = getTimes();
			for( int i=0;i<times.length;i++ )
			{
				NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY attribute = new NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY();
				attribute.propertyType = (byte)   i;
				attribute.thisAddTimes = times[i];
				list_attribute.add(attribute);
			}
			NetHero.getInstance().sendReplyPacket_hero_addproperty(hero.rolePro.getUseID(), list_attribute, (byte)0);
			
			dataPro = new int[ROW];
		}
	}
}

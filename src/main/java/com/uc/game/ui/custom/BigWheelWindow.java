/*
 * Full-screen prize wheel window. show takes an award list and the chosen index, builds one icon
 * and one amount per award, loads the bitmaps and registers the window with the Windows manager. A
 * quick downward drag that starts on the right half of the screen begins a spin. update then adds
 * step to arcAngle on each tick and lowers step, and when step falls below zero it sends the
 * fulfil packet for the chosen index. paint draws the rotated wheel with its icons and amounts, a
 * fixed pointer and the cancel button, and after setResult(true) it also draws a red line of text
 * showing the index.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetBuilding;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

public class BigWheelWindow extends ParentWindow
{

	private static BigWheelWindow wheelWindow;
	Bitmap wheel;
	Bitmap pointer;
	Bitmap[] number09;
	Bitmap numberRes;
	Bitmap[] wheelicon;
	int[] numberArray;
	/**
	 * Current wheel rotation in degrees, applied about the scaled wheel centre in paint.
	 */
	float arcAngle = 0;
	/**
	 * Degrees per award segment; show recomputes it from the list size.
	 */
	float singleAngle = 24;
	float scaleRote = 1;
	boolean isMove = false;
	/**
	 * Amount taken off step on each tick while step is 5 or more.
	 */
	float cutAngle = 0.1f;
	/**
	 * Degrees added to arcAngle on each update tick during a spin.
	 */
	float step = 3;
	private long downTime;
	private float downY;
	private float downX;
	private int awardSelectIndex =  0;
	private List<NetBuilding.UST_AWARDLIST_BUILDING_RAFFLE> hsAwardList;
	private int countAward = 0;
	private boolean result = false;
	/**
	 * Focus starts off, so paint and update do nothing until show sets it.
	 */
	public BigWheelWindow( byte idWindow ) {
		super( idWindow );
		setFocus(false);
		bFullScreen = true;
	}

	@Override
	public int getResourceCount ( )
	{
		return 1;
	}

	@Override
	public boolean loadResource ( int paramInt )
	{
		return true;
	}

	@Override
	public boolean paint ( Canvas canvas )
	{
		// The translate and rotate are wrapped in save/restore so the pointer and cancel button
		// drawn afterwards do not turn with the wheel.
		if(getFocus())
		{
			int tranx = 200;
			int trany = 100;
			canvas.save();
			canvas.translate(tranx, trany);
			canvas.rotate(arcAngle, (wheel.getWidth() >> 1) * scaleRote ,(wheel.getHeight() >> 1) * scaleRote);
			matrix.setScale(scaleRote, scaleRote);
			canvas.drawBitmap(wheel, matrix, paint);
			for(int i = 0; i < countAward; i++)
			{
				// Each icon is placed at (190,10) on the wheel and then rotated about the centre
				// by its segment angle, so award i sits in segment i.
				matrix.setTranslate(190,10);
				matrix.postRotate(singleAngle * i,(wheel.getWidth() >> 1) * scaleRote ,(wheel.getHeight() >> 1) * scaleRote);
				if(wheelicon != null && wheelicon[i] != null)
				{
					canvas.drawBitmap(wheelicon[i], matrix,paint);
				}
				drawNumBer(canvas,numberArray[i],210,65,singleAngle * i,paint);
			}
			canvas.restore();
			// The pointer is centred on the wheel centre, which is offset by the (200,100)
			// translation, and is raised 30 pixels.
			canvas.drawBitmap(pointer,
					tranx + ((wheel.getWidth() >> 1) * scaleRote) - (pointer.getWidth()>>1),
					trany + ((wheel.getHeight() >> 1) * scaleRote)  - (pointer.getHeight() >>1)-30, paint);
			canvas.drawBitmap(concelButton, VariableUtil.screenWidth - concelButton.getWidth(), 0, paint);
			if(result)
			{//有奖励
				paint.setColor(Color.RED);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(2);
				paint.setTextSize(20);
				canvas.drawText("您获得对应号码"+awardSelectIndex+"的奖励",300,100, paint);
			}
		}
		return false;
	}

	@Override
	public void update ( )
	{
		super.update();
		if(getFocus() && isMove)
		{//处理转动修饰的的角度的旋转的角度控制
			arcAngle += step;
			// Once the angle passes three full turns it wraps to 0, so arcAngle never grows past
			// 1080 plus one step.
			if(arcAngle > 360 * 3)
			{
				arcAngle = 0;
			}
			float limit = 5;
			if(step < limit)
			{
				// Below a step of 5 the slowdown depends on the target segment. With singleAngle
				// 24 and index 2, vt = 360 - 48 - 3 = 309, and each tick removes 2*309/1296 ≈
				// 0.48.
				float vt = 360- singleAngle * awardSelectIndex -3;
				float a = 2* (vt) /1296;
				step  = step - a;
			}
			else
			{
				step = step - cutAngle;
			}
			if(step < 0)
			{
				step = 0;
				// isMove is still true here, so the packet goes out once per spin before the flag
				// is cleared.
				if(isMove)
				{
					NetBuilding.getInstance().sendReplyPacket_building_fulfill_award((byte)awardSelectIndex, (byte)0);
					DebugLog.DEBUG.println("award", "sendReplyPacket_building_fulfill_award : "+awardSelectIndex);
				}
				isMove = false;
			}
		}
	}

	@Override
	public void onClick ( )
	{
	}

	@Override
	public void ready ( )
	{
		setCurrentFrameShowWindow(true);
	}

	public void show(List<NetBuilding.UST_AWARDLIST_BUILDING_RAFFLE> hsAwardList,int awardSelectIndex)
	{
		this.hsAwardList = hsAwardList;
		this.awardSelectIndex = awardSelectIndex;
		DebugLog.DEBUG.println("MyFilter", "-------------------------"+this.awardSelectIndex);
		countAward = hsAwardList.size();
		// This is integer division before the float assignment: 15 awards give 24 degrees, and 7
		// awards give 51 rather than 51.43.
		singleAngle = 360 / countAward;
		wheelicon = new Bitmap[countAward];
		numberArray = new int[countAward];
		for(int i = 0; i < countAward; i++)
		{
			wheelicon[i] = ResourcesPool.CreatBitmap(hsAwardList.get(i).icon + "","prop");
			numberArray[i] = hsAwardList.get(i).amount;
		}
		// The bitmaps must be loaded before focus is set, because paint reads wheel and pointer
		// without a null check.
		showWindow(); // 转盘、指针、关闭按钮和数字的图片
		Windows.getInstance().addWindows(this);
		setCurrentFrameShowWindow(true);
		setFocus(true);
	}
	private  int modeW,modeH;
	public void drawNumBer(Canvas c,int number,int x,int y,float initAngle,Paint p)
	{
		if(numberRes != null)
		{
			int radix = 10;
			int count = 0;
			// The array is sized from the decimal text of the number, and the loop fills it least
			// significant digit first.
			int[] decimal = new int[String.valueOf(number).length()];
			int bit = 0;
			do
			{
				count =  number % radix;
				decimal[bit] = count;
				number = (number / radix);
				bit += 1;
			}while(number != 0);
			c.save();
			c.rotate(initAngle, (wheel.getWidth() >> 1) * scaleRote ,(wheel.getHeight() >> 1) * scaleRote);
			// Digits are drawn from most significant to least. For 305, decimal is [5,0,3], so 3
			// is drawn at x, 0 at x plus one glyph width, and 5 at x plus two glyph widths.
			for(int i = decimal.length - 1; i >= 0; i--)
			{
				c.drawBitmap(number09[decimal[i]],x + number09[decimal[i]].getWidth() * ((decimal.length - 1) - i), y + 10, p);
			}
			c.restore();
		}
	}
	public boolean onTouchEventDown ( MotionEvent e, float x, float y )
	{
		super.onTouchEventDown(e, x, y);
		// A touch during a spin is ignored here, so it cannot reset the drag that started the
		// spin.
		if(!isMove)
		{
			downX = x;
			downY = y;
			dist = 0;
			downTime = System.currentTimeMillis();
		}
		return true;
	}
	public void setResult(boolean r)
	{
		result = r;
	}
	float dist = 0;
	public boolean onTouchEventMove ( MotionEvent e, float x, float y )
	{
		super.onTouchEventMove(e, x, y);
		// Only drags that begin on the right half of the screen count. A downward drag of more
		// than 10 pixels tilts the wheel by dist/10 degrees, capped at 10, so a 60-pixel drag
		// gives 6 degrees.
		if(!isMove && downX > VariableUtil.screenWidth >> 1)
		{
			dist = (y - downY);
			if(dist>10)
			{
				arcAngle = (dist) / 10;
				if(arcAngle > 10)
					arcAngle = 10;;
			}
		}
		return true;
	}

	public boolean onTouchEventPointerDown ( MotionEvent event, float x, float y )
	{
		return super.onTouchEventPointerDown(event, x, y);
	}

	@Override
	public boolean onTouchEventUp ( MotionEvent e, float x, float y )
	{
		super.onTouchEventUp(e, x, y);
		if(!isMove)
		{
			long cost = System.currentTimeMillis() - downTime;
			// A spin needs a downward drag of more than 100 pixels released within one second. For
			// any cost from 1 to 999, 1000/cost is at least 1, so step ends up clamped to 10.
			if(dist > 100 && cost < 1000)
			{
				isMove = true;
				step = (1000 / cost) *10;
				if(step > 10)
					step = 10;
			}
		}
		// The cancel button is checked on every release, including during a spin, and the hit area
		// is its rectangle in the top-right corner.
		if(x > VariableUtil.screenWidth -  concelButton.getWidth() && y < concelButton.getHeight())
		{
			close();
		}
		return true;
	}
	//关闭按钮
	public Bitmap concelButton = null;

	@Override
	public void close ( )
	{
		/**
		 * 获得窗口管理类的实例
		 */
		Windows w = Windows.getInstance( );
		/**
		 * 删除窗口
		 */
		w.removeWindows( getWindowID( ) );
	}
	public void hideWindow()
	{
		// The wheel, pointer and cancel button are recycled and set to null, so the next
		// showWindow loads them again.
		if(wheel!=null)
		{
			if(!wheel.isRecycled())
			{
				wheel.recycle( );
			}
			wheel = null;
		}
		if(pointer != null)
		{
			if(!pointer.isRecycled())
			{
				pointer.recycle();
			}
			pointer = null;
		}
		if(concelButton!=null)
		{
			if(!concelButton.isRecycled( ))
			{
				concelButton.recycle( );
			}
			concelButton = null;
		}
	}
	public void showWindow()
	{
		if(wheel == null)
		{
			wheel = ResourcesPool.CreatBitmap( "88", "ui_menu" );
		}
		if(pointer == null)
		{
			pointer = ResourcesPool.CreatBitmap( "89", "ui_menu" );
		}
		if(concelButton == null)
		{
			concelButton = ResourcesPool.CreatBitmap( "25", "ui_menu" );
		}
		if(numberRes == null)
		{
			numberRes = ResourcesPool.CreatBitmap("num","ui_menu");
		}
		// The digit strip is cut into ten equal cells, with digit i in column i. A 200-pixel-wide
		// strip gives cells 20 pixels wide, so digit 3 starts at x 60.
		number09 = new Bitmap[10];
		this.modeW = numberRes.getWidth()/10;
		this.modeH = numberRes.getHeight();
		for(int i =0; i < 10; i++)
		{
			number09[i] = Bitmap.createBitmap(numberRes, modeW * i, 0, modeW, modeH);
		}

	}
	Paint paint = new Paint( );
	Matrix matrix =new Matrix();
}

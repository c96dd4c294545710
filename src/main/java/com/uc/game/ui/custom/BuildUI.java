/*
 * Custom UI screen that works out a centred menu layout from the screen width when it is built.
 * Each draw fills the canvas with magenta and clips drawing to the menu rectangle inside
 * save/restore. Each touch release moves the selection index forward by one.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.constant.VariableUtil;

public class BuildUI extends CustomUI
{
	String[] ui_build_create_array = new String[]
	{ "1" , "2" , "34" , "49"
			, "45" , "25"
	};

	String[] ui_item_bg_array = new String[]
	{ "47" , "48"
	};

	String[] ui_item_title_gui_array = new String[]
	{ "40" , "36" , "37" , "39"
			, "35" , "38"
	};

	String[] ui_tab_gui_array = new String[]
	{ "4" , "6"
	};
	private Paint paint;
	private float menuX = 0F;
	private float menuY = 0F;
	private float menuW = 0F;
	private float menuH = 0F;

	private float menuMove = 0F;
	private float menuItemWidth = 0F;
	private float menuItemHeight = 0F;
	private float menuItemPadding = 3F;
	private float menuOffX = 350F;
	private float menuOffY = 15F;
	private float menuTabOffX = 225F + 30F;
	private float menuTabOffY = 29F;

	private float bgX;
	private float bgY;
	private float menuTabX;
	private float menuTabY;

	public BuildUI ( )
	{
		super( );
		menuItemWidth = 140F;
		menuItemHeight = 312F;
		// With a screen width of 800, bgX is 400, the tab origin is (145,171), and the menu is at
		// (50,185) with size 700 by 312. The width leaves a margin of menuX on each side.
		bgX = VariableUtil.screenWidth >> 1;
		bgY = 200;

		menuTabX = bgX - menuTabOffX;
		menuTabY = bgY - menuTabOffY;

		menuX = bgX - menuOffX;
		menuY = bgY - menuOffY;
		menuW = VariableUtil.screenWidth - 2F * menuX;
		menuH = menuItemHeight;
	}

	public void close ( )
	{

	}

	@Override
	public void draw ( Canvas canvas )
	{
		super.draw( canvas );

		canvas.drawColor( Color.MAGENTA );

		// 绘制裁剪区
		canvas.save( );
		// The Paint is created on the first draw and kept for the calls that follow.
		if ( paint == null )
		{
			paint = new Paint( );
		}

		// The clip holds only until the restore below, so drawing after this method is not
		// clipped.
		canvas.clipRect( menuX , menuY , menuX + menuW , menuY + menuH );
		int count = 10;

		for ( int i = 0 ; i < count ; i++ )
		{
		}

		canvas.restore( );
	}

	private int menuSelectIndex;

	public void updata ( )
	{
		super.updata( );
	}

	public boolean onTouchEventUp ( MotionEvent event , float x , float y )
	{
		boolean is = super.onTouchEventUp( event , x , y );

		// Each release increments the selection regardless of where it lands, and the method
		// returns the parent's result unchanged.
		menuSelectIndex++;

		return is;
	}
}

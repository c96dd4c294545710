/*
 * Lays out bitmaps in a scrollable grid. Each icon has an entry at the same index in listIcon,
 * listRect and listStr, and its rectangle is stored relative to px and py, spaced offx by offy.
 * The cell pitch is the icon size plus 5 pixels, taken from the background bitmap or the first
 * icon when no size is set. Drawing clips to the visible eyeRect and lays an optional row of
 * UITileHBG cells first, then the background tiles, icons and labels for col by row positions. A
 * touch-up tests the saved down position against the icon rectangles to set iconIndex, and updata
 * turns a finished scroll offset into a current index.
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
import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

public class UIIconList extends CustomUIForMove 
{
	private Bitmap bitmap				=	null;
	/**
	 * Grid size from setColRow; draw shows at most col times row icons.
	 */
	private int col						=	0;
	private int row						=	0;
	/**
	 * Horizontal and vertical cell pitch. setBKIcon sets them to the icon size plus 5, and
	 * setOffXY overrides them until the next setBKIcon.
	 */
	private int offx					=	0;
	private int offy					=	0;
	/**
	 * Parallel lists: an icon, its rectangle relative to px and py, and its label share one index.
	 */
	private List<Bitmap> listIcon		=	new ArrayList<Bitmap>();
	private List<RectF>	listRect		=	new ArrayList<RectF>();
	private List<String> listStr		=	new ArrayList<String>();
	private int IconW					=	0;
	private int IconH					=	0;
	/**
	 * Optional tiles drawn along the top with their own rectangles; both lists are created on the
	 * first addCell.
	 */
	private List<RectF>	listCellRect	=	null;
	private List<UITileHBG> cellList	=	null;
	
	private Paint paint = new Paint();
	
	public UIIconList(Bitmap bitmap, int x, int y, int w, int h)
	{
		setBKIcon(bitmap);
		// Example: a 60 by 40 background gives a pitch of 65 by 45, so w 4 and h 2 make a visible
		// area 260 wide and 90 high, starting 5 pixels below py.
		setLocationXY(x,y);
		// 设置可视区域
		setEyeRect( (int)px ,(int)py+5,offx*w,offy*h);
		//锁定区域是整个屏幕
		setMyRect(0,0, VariableUtil.screenWidth,VariableUtil.screenHeight, false);
		
	}
	
	public UIIconList(int x, int y, int w, int h)
	{
		Bitmap bitmap = ResourcesPool.CreatBitmap(5, "65", "ui_menu");
		setBKIcon(bitmap);
		setLocationXY(x,y);
		// 设置可视区域
		setEyeRect( (int)px ,(int)py+5,offx*w,offy*h);
		//锁定区域是整个屏幕
		setMyRect(0,0,VariableUtil.screenWidth,VariableUtil.screenHeight, false);
		
	}
	/**
	 * The rectangle's width and height are passed as the multipliers that the other constructors
	 * take as w and h.
	 */
	public UIIconList( RectF rect )
	{
		Bitmap bitmap = ResourcesPool.CreatBitmap(5, "65", "ui_menu");
		setBKIcon(bitmap);
		int x = (int)rect.left;
		int y = (int)rect.top;
		int w = (int)rect.width();
		int h = (int)rect.height();
		setLocationXY(x,y);
		// 设置可视区域
		setEyeRect( (int)px ,(int)py+5,offx*w,offy*h);
		//锁定区域是整个屏幕
		setMyRect(0,0,VariableUtil.screenWidth,VariableUtil.screenHeight, false);
		
	}
	
	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}
	
	public void setIconXY(int w, int h)
	{
		IconW = w;
		IconH = h;
	}
	
	/**
	 * 设置背景图，未设置项目宽高时取背景图的宽高
	 * @param bitmap
	 */
	public void setBKIcon(Bitmap bitmap)
	{
		setBitmap(bitmap);
		// The bitmap size is used only while no positive icon size is set. The pitch is recomputed
		// on every call, so a null bitmap with no size gives a pitch of 5.
		if( null != bitmap && (IconW <= 0 || IconH <= 0))
		{
			IconW = bitmap.getWidth();
			IconH = bitmap.getHeight();
		}
		
		offx = IconW + 5;
		offy = IconH + 5;
	}
	
	public void setColRow(int col, int row)
	{
		this.col = col;
		// The scroll extent is col pitches wide but only row icon heights high, without the
		// 5-pixel gap.
		this.row = row;
		
		//整个区域刷新
		setMyRect(0,0,col*( IconW + 5 ),row*IconH,true);
		
	}
	
	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public void setOffXY(int x, int y)
	{
		this.offx = x;
		this.offy = y;
	}
	
	public void addListStr(String string)
	{
		listStr.add(string);
	}
	
	/**
	 * 得到某个Item位置
	 * @param index
	 * @return
	 */
	public RectF getListRectIndex(int index){
		// Returns null for a negative or out-of-range index.
		RectF listRect = null;
		if( index > -1 ){
			if( this.listRect != null && index < this.listRect.size() ) {
				listRect = this.listRect.get(index);
			}
		}
		return listRect;
	}
	/**
	 * 得到列表长度
	 * @return
	 */
	public int getListRectLen(){
		// Counts icons, not rectangles. addCell with a rectangle adds to listRect alone, so the
		// two counts can differ.
		int len = 0;
		if( listIcon != null && !listIcon.isEmpty() )
		{
			len = listIcon.size() ;
		}
		return len ;
	}
	
	/**
	 * 重置
	 */
	public void resetListStr()
	{
		// Only the labels are replaced; icons and rectangles stay.
		listStr = null;
		listStr = new ArrayList<String>();
	}
	public void resetIcon()
	{
		// Empties all three lists; the bitmaps are not recycled here.
		listIcon = null;
		listRect = null;
		listStr = null;
		
		
		listIcon = new ArrayList<Bitmap>();
		listRect = new ArrayList<RectF>();
		listStr  = new ArrayList<String>();
		
	}
	
	/**
	 * 改变Icon
	 * @param index
	 * @param icon
	 */
	public void changeIcon(int index,Bitmap icon )
	{
		this.changeIcon(index, icon, "");
	}
	/**
	 * 改变Icon
	 * @param index
	 * @param icon
	 */
	public void changeIcon(int index,Bitmap icon,String string )
	{
		// The index must exist in all three lists, or remove throws. If it was the last index,
		// after removal it equals the new size, so the icon is appended through addIcon, which
		// stores an empty label instead of string.
		listIcon.remove(index);
		listRect.remove(index);
		listStr.remove(index);
		
		if( index < listIcon.size() )
		{
			listIcon.add(index, icon);
			RectF mRectF = new RectF();
			int col = 0;
			int row = 0; 
			// Example: with col 4, index 6 is column 2, row 1. With a 65 by 45 pitch and a 60 by
			// 40 icon, the rectangle runs from 132,47 to 192,87.
			if( this.row != 0 )
			{
				col = (int)(index % this.col);
			}
			mRectF.left	=	offx * col + 2;
			
			if( this.col != 0 )
			{
				row = (int)(index / this.col);
			}
			mRectF.top	=	offy * row + 2;
			mRectF.right 	= 	mRectF.left + IconW;
			mRectF.bottom	=	mRectF.top	+ IconH;
			
			listRect.add(index, mRectF);
			
			//整个区域刷新
			setMyRect(0, 0, this.getListRectLen()*( IconW + 5 ),IconH,true);
			
			listStr.add(index, string);
		}
		else
		{
			addIcon(icon);
		}
	}
	
	/**
	 * 改变Icon
	 * @param index
	 * @param icon
	 */
	public void addIcon(int index,Bitmap icon )
	{
		// Takes the icon size from the first icon when none is set yet and sets the tile width to
		// its pitch; offx and offy keep their earlier values.
		if( null != icon && (IconW <= 0 || IconH <= 0))
		{
			IconW = icon.getWidth();
			IconH = icon.getHeight();
			
			setmTileWidth(IconW+5);
		}
		
		// Indexes past the end append; the others replace through changeIcon.
		if( index >= listIcon.size() )
		{
			//超出列表长度 则添加到最后
			addIcon(icon);
		}
		else{
			//替换Icon
			changeIcon(index,icon);
		}
		
	}
	
	public void addIcon(Bitmap icon )
	{
		if( null != icon && (IconW <= 0 || IconH <= 0))
		{
			IconW = icon.getWidth();
			IconH = icon.getHeight();
			
			setmTileWidth(IconW+5);
		}
		this.addIcon(icon, "");
	}
	
	public void addIcon(Bitmap icon, String string)
	{
		listIcon.add(icon);
		RectF mRectF = new RectF();
		int col = 0;
		int row = 0; 
		// The position comes from listRect's size, which includes rectangles added by addCell with
		// a rectangle. With col 0, every icon lands at 2,2.
		int index = listRect.size();
		if( this.col != 0 )
		{
			col = (int)(index % this.col);
		}
		mRectF.left	=	offx * col + 2;
		
		if( this.col != 0 )
		{
			row = (int)(index / this.col);
		}
		mRectF.top	=	offy * row + 2;
		mRectF.right 	= 	mRectF.left + IconW;
		mRectF.bottom	=	mRectF.top	+ IconH;
		
		listRect.add(mRectF);
		
		//整个区域刷新
		setMyRect(0, 0, this.getListRectLen()*( IconW + 5 ),IconH,true);
		
		listStr.add(string);
	}
	
	/**
	 * 执行更新
	 */
	@Override
	public void updata()
	{
		super.updata();
		if( getmFinished() && getmMode()==0 )
		{
			// Example: eyeRect.left 300, px 40 and pitch 65 give 260 / 65 = 4; integer division
			// drops a partly scrolled column.
			int scrollValueX = (int)eyeRect.left - (int)px ;
			setCurIndex( scrollValueX / offx );
		}
	}
	
	public void addCell( UITileHBG tile )
	{
		if( this.cellList	==	null )
		{
			this.cellList		=	new ArrayList<UITileHBG>();
			this.listCellRect	=	new ArrayList<RectF>();
		}
		
		// Each new cell sits one pitch right of the previous one, at the top of the list.
		int i			=	cellList.size();
		RectF rect  		=	new RectF();
		rect.left  		=	offx*i;
		rect.top   		=	0;
		rect.right 		=	rect.left + IconW;
		rect.bottom		=	rect.top  + IconH;
		
		listCellRect.add(rect);
		cellList.add(tile);
	}
	
	public void addCell( UITileHBG tile,RectF rect )
	{
		if( this.cellList	==	null )
		{
			this.cellList		=	new ArrayList<UITileHBG>();
		}
		if( this.listCellRect	==	null )
		{
			this.listCellRect	=	new ArrayList<RectF>();
		}
		
		// The rectangle is also appended to listRect, which gives it a touch area and shifts the
		// slot of later icons.
		cellList.add(tile);
		listCellRect.add(rect);
		
		this.listRect.add(rect);
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		if( isVisible() )
		{
			canvas.save();
			// REPLACE overrides the parent's clip with the visible area; restore at the end brings
			// the parent's clip back.
			canvas.clipRect(eyeRect.left,eyeRect.top,eyeRect.right,eyeRect.bottom, Region.Op.REPLACE );
			
			if( cellList!=null && !cellList.isEmpty() )
			{
				for( int i=0; i<cellList.size();i++ )
				{
					UITileHBG tile	=	cellList.get(i);
					// The selected icon's tile shows frame 1, and all others show frame 0.
					if( i ==getIconIndex() )
					{
						tile.setFrameId(1);
					}
					else
					{
						tile.setFrameId(0);
					}
					
					tile.setLocationXY(px+listCellRect.get(i).left, py);
					tile.draw(canvas);
				}
			}
			
			// Intersects with the same area again before the grid is drawn.
			canvas.clipRect(eyeRect);
			for( int y=0; y<row; y++ )
			{
				for( int x=0; x<col; x++ )
				{
					if( bitmap != null )
					{
						canvas.drawBitmap(bitmap, (x*offx)+px, (y*offy)+py,paint);
					}
					
					if( listIcon!=null )
					{
						// Row-major index. Icons beyond col times row are kept but never drawn,
						// and a null icon or empty label is skipped.
						int index	=	x+(y*col);
						if( index < listIcon.size() )
						{
							Bitmap icon = listIcon.get(index);
							RectF rect	= listRect.get(index);
							String string =  listStr.get(index);
							
							if( icon != null )
							{
								DrawBase.drawBitmap(canvas, icon, (int)(px+rect.centerX()), (int)(py+rect.top), 17);
							}
							
							if( null!=string && !string.equals("") )
							{
								paint.setAntiAlias(true);
								DrawBase.drawText(canvas, string, 43 + px+rect.left, 18 + py + rect.top, 20,Color.BLACK, 5);
							}
						}
						
					}
				}
			}
			canvas.restore();
		}
		
	}
	
	/**
	 * Callbacks for tapping an icon and for closing; the listener installed by
	 * addOnClickSelectIndexListener has empty bodies.
	 */
	interface GridIconListListener
	{
		/**
		 * 单击选择列表图标
		 * @param selectIndex	单击的Index
		 */
		void onClickSelectIndex(int selectIndex);
		/**
		 * 点击关闭
		 */
		void onClickClose();
	}
	
	GridIconListListener selectListener;
	
	public void addOnClickSelectIndexListener()
	{
		selectListener = new GridIconListListener() 
		{
			@Override
			public void onClickSelectIndex(int selectIndex) {
			}
			@Override
			public void onClickClose() {
			}
		};
		
	}
	
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY)
	{
		boolean bReturn = false;
		bReturn = super.onTouchEventUp(event, mouseX, mouseY);
		if( isFocus() )
		{
			// Hit testing uses where the finger went down, not where it was lifted, and only while
			// the list has focus.
			bReturn = bReturn||checkTouch( getSaveDownX() , getSaveDownY() );
		}
		
		return bReturn;
	}
	
	/**
	 * Counts repeated taps on the same icon: 0 on the first tap of an icon, then 1, 2 and so on
	 * while that same icon is tapped.
	 */
	private int keyTime = 0;
	public void setkeyTime( int key ){ this.keyTime = key;}
	public int getkeyTime(){return this.keyTime;}
	
	/**
	 * checkTouch writes iconIndex directly, so preIconIndex only moves through setIconIndex, and
	 * hasChangeIcon reflects those calls alone.
	 */
	private int preIconIndex = -1;
	private int iconIndex = -1;
	public int getIconIndex()
	{
		return this.iconIndex;
	}
	public void setIconIndex( int id ){ 
		preIconIndex = this.iconIndex; 
		this.iconIndex=id; 
	}
	
	public boolean hasChangeIcon(){
		if( preIconIndex != iconIndex ){
			return true;
		}
		else{
			return false;
		}
	}
	
	@Override
	public void close() {
		if( bitmap!=null && !bitmap.isRecycled() )
		{
			bitmap.recycle();
			bitmap= null;
		}
		if( iconRect != null && !iconRect.isRecycled() )
		{
			iconRect.recycle();
			iconRect = null;
		}
		if( listIcon!=null )
		{
			for( int i=0;i<listIcon.size();i++ )
			{
				if( listIcon.get(i)!= null && listIcon.get(i).isRecycled() )
				{
					listIcon.get(i).recycle();
					listIcon.remove(i);
				}
			}
			listIcon = null;
		}
		// Rectangles, labels and cell areas are dropped here, so the grid must not be drawn or
		// changed after close.
		listRect 		= 	null;
		listStr			=	null;
		listCellRect	=	null;
		
		System.gc();
	}
	
	private Bitmap iconRect = null;
	
	/**
	 * Both the visible-area test and the icon test use screen coordinates, with the icon
	 * rectangles shifted by px and py. The first icon containing the point becomes selected, and
	 * true is returned.
	 */
	private boolean checkTouch(float SmouseX,float SmouseY)
	{
		boolean bReturn = false;
		int iconIndex_m =  this.iconIndex;
		if( eyeRect.contains( SmouseX , SmouseY ) )
		{
			// 上一次触摸状态为 1 时不处理点击
			if( getPreTouchState() == 1 ){
				return bReturn;
			}
			for( int i=0; i< listRect.size(); i++ )
			{
				RectF rect =  listRect.get(i);
				if( rect.contains( SmouseX - px, SmouseY - py ) )
				{
					if( iconIndex_m != i ){
						keyTime=0;
					}
					else{
						keyTime+=1;
					}
					this.iconIndex = i;
					
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}
	
}

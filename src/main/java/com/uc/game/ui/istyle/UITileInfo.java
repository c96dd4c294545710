/*
 * Draws a row of icon tiles, each bitmap paired by index with an optional offset rectangle and
 * caption, placed relative to the component's px/py position. The lists come from the constructor
 * or the setters and are read together in draw, which runs only while the component has focus.
 * Touch handling delegates to CustomUI but clears keyIndex on each press. The listener built by
 * addOnClickSelectIndexListener is what writes a chosen index back into keyIndex. close drops the
 * bitmap and rectangle lists, so later draws paint nothing until new icons are set.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

public class UITileInfo extends CustomUI {

	private int col = 0;

	private int row = 0;

	private List<Bitmap> myIcon = null;
	private List<String> text = null;
	private List<RectF> listRect = null;
	private RectF myRect = null;
	private Paint paint;
	/**
	 * Selection result read through getKeyIndex; -1 means nothing has been chosen since the last
	 * press, and the close callback stores 1000 instead of a tile index.
	 */
	private int keyIndex = -1;
	private int iconIndex = -1;  //界面图片下标
	
	UITileInfoListener selectListener;
	
	private int saveDownX;
	
	private int saveDownY;
	public UITileInfo(int x, int y) {
		if (paint == null) {
			paint = new Paint();
		}
		setLocationXY(x, y);
	}
	// icon ,text,rect
	public UITileInfo(ArrayList<Bitmap> bitmap,
			ArrayList<String> text, ArrayList<RectF> listRect, int x, int y) {
		if (paint == null) {
			paint = new Paint();
		}
		setLocationXY(x, y);
		if (bitmap != null) {
			setMyIcon(bitmap);
		}
		if (text != null) {
			setText(text);
		}
		if (listRect != null) {
			setRect(listRect);
		}
	}

	public void setColRow(int newCol, int newRow) {
		col = newCol;
		row = newRow;
	}

	public void setMyIcon(List<Bitmap> icon) {
		this.myIcon = icon;
	}
	
	public void setText(List<String> text) {
		this.text = text;
	}
	public void setRect(List<RectF> rect){
		this.listRect = rect;
	}
	
	public void setMyRect(RectF rect){
		this.myRect = rect;
	}
	
	/**
	 * Converts width and height into right and bottom edges, reusing the existing RectF when there
	 * is one; for example (10, 20, 30, 40) gives left 10, top 20, right 40, bottom 60.
	 */
	public void setMyRect(int x,int y,int w,int h){
		if(myRect == null){
			myRect = new RectF();
		}
		myRect.left = x;
		myRect.top = y;
		myRect.right = myRect.left + w;
		myRect.bottom = myRect.top + h;
	}
	public int getKeyIndex() {
		return keyIndex;
	}
	
	public void addOnClickSelectIndexListener(){
		this.selectListener = new UITileInfoListener(){

			@Override
			public void onClickSelectIndex(int selectIndex) {
				keyIndex = selectIndex;
			}

			@Override
			public void onClickClose() {
				keyIndex = 1000;
			}
			
		};
	}
	
	@Override
	public void draw(Canvas g) {
		if (isFocus()) {
			g.save();
			// Replacing the clip with the whole screen lets tiles draw outside any clip set by a
			// parent; save and restore put the earlier clip back afterwards.
			g.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE);
			// Index i is used for the icon, rectangle and caption lists, so non-null text and
			// rectangle lists must hold at least as many entries as myIcon; a null rectangle list
			// or entry leaves the offset at 0.
			for(int i = 0; myIcon != null && i < myIcon.size(); i++){
				int x = 0;
				int y = 0;
				RectF rect = null;
				if(listRect != null){
					rect = listRect.get(i);
				}
				if(rect != null){
					x = (int)rect.left;
					y = (int)rect.top;
				}
				if(myIcon != null ){
					Bitmap bitmap = myIcon.get(i);
					g.drawBitmap(bitmap, this.px + x, this.py + y, paint);
				}
				if(text != null){
					String lineText = text.get(i);
					DrawBase.drawText(g,lineText,this.px + x,this.py + y,(int)paint.getTextSize(), Color.BLACK,5);
				}
				}
			g.restore();
		}
	}
	
	public int getIconIndex(){
		return iconIndex;
	}
	public void setIconIndex(int index){
		this.iconIndex = index;
	}
	
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mx, float my) {
		// Clearing the previous selection before delegating means getKeyIndex reports only choices
		// made after this press.
		keyIndex = -1;
		boolean bool =  super.onTouchEventDown(event, mx, my);
		saveDownX = (int)mx;
		saveDownY = (int)my;
		return bool;
		
	}
	
	@Override
	public boolean onTouchEventMove(MotionEvent event, float mx, float my) {
		return super.onTouchEventMove(event, mx, my);
	}
		
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mx, float my) {
		return super.onTouchEventPointerDown(event, mx, my);
	}
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mx, float my) {
		return super.onTouchEventUp(event, mx, my);
	}
	

	@Override
	public void close() {
		this.listRect = null;
		this.myRect = null;
		this.myIcon = null;
		System.gc();
	}
	
	interface UITileInfoListener {
		void onClickSelectIndex(int selectIndex);
		void onClickClose();
	}
	

}

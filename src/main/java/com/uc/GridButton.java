/*
 * Lays out Button objects in a grid with a fixed column count anchored at (x, y), draws them
 * clipped to a one-row band at that anchor, sends touch-downs to a listener by list index, and can
 * cycle rows through that band. addItemButton places each button once, from the current list size,
 * column count and anchor, so those must be set before buttons are added. drawSelf and
 * onTouchEventDown walk only the first row*colum list entries. updata, armed by setButtonUpmove,
 * moves every button up one row per step and wraps it back, so successive rows appear in the
 * visible band.
 */
package com.uc;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.game.tool.Vec2;

import java.util.ArrayList;

public class GridButton {

	private ArrayList<Button> buttonList;
	private int row=1;
	private int colum=1;
	private float width;
	private float heigh;
	private float paddingX=10;
	private float paddingY=10;
	private float x=0;
	private float y=0;
	private OnClickCustomListener listener;
	private boolean upMove;
	public GridButton()
	{		
	this.setGridRowCol(1,1);
	}
	public GridButton(float _x,float _y)
	{
		x=_x;
		y=_y;
	}
	/**
	 * Uses the first button's size for every column. With width 100 and 3 columns this gives 300 +
	 * 2*10 = 320.
	 */
	public float getWidth()
	{
		width=0;
		if(buttonList!=null&&buttonList.size()>0)
		{		
			width=buttonList.get(0).getWidth()*colum+(colum-1)*paddingX;				
		}	
		return width;
	}
	public float getHeigh()
	{	heigh=0;
        if(buttonList!=null&&buttonList.size()>0)
		{		
        	heigh=buttonList.get(0).getHeight()*row+(row-1)*paddingY;			
		}		
		return heigh;
	}
	public float getX() {
		return x;
	}
	public void setX(float _x) {
		this.x = _x;
	}
	public float getY() {
		return y;
	}
	public void setY(float _y) {
		this.y = _y;
	}
	/**
	 * A null button is ignored, though the list is still created. colum must be at least 1 or the
	 * integer division and modulo throw. Later calls to setX, setY or setColum don't move buttons
	 * already placed.
	 */
	public void addItemButton(Button _button) 
	{
		if(buttonList==null)
		{
		buttonList=new ArrayList<Button>();			
		}
		  if(_button!=null)
		{		 
		 // Example with 3 columns: the fourth button (size 3) gets column 3%3 = 0 and row offset
		 // 3/3 = 1, so it sits one button height below the anchor.
		 float _y=getY()+(buttonList.size()<colum?0:buttonList.size()/colum)*_button.getHeight();
		 float _x=buttonList.size()%colum*_button.getWidth()+getX();
		 _button.setLocation(new Vec2(_x,_y));
		 // 1-based row, ceil((size+1)/colum). The fourth button with 3 columns gets 4/3 + 1 = 2.
		 // defaultRow keeps this value so updata can wrap back to it.
		 int buttonRow=((buttonList.size()+1)%colum)==0?(buttonList.size()+1)/colum:(buttonList.size()+1)/colum+1;
		 _button.setRow(buttonRow);
		 _button.setDefaultRow(buttonRow);
		 buttonList.add(_button);
		}
	}
	public ArrayList<Button> getItemButton()
	{
		return buttonList;
	}
	public int getButtonCount()
	{
		return buttonList!=null?buttonList.size():0;
	}
	private void setGridRowCol(int _row,int _colum) {
		row=_row;
		colum=_colum;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int _row) {
		this.row = _row;
	}
	public int getColum() {
		return colum;
	}
	public void setColum(int _colum) {
		this.colum = _colum;
	}
	/**
	 * Buttons are used as they are, with no change to their locations or row numbers.
	 */
	public void setCollection(ArrayList<Button> _buttonList) {
		buttonList=_buttonList;		
	}
	public void drawSelf(Canvas canvas)
	{
		if(buttonList==null||buttonList.isEmpty())
		{
			return;
		}
		// Only the first row*colum entries are drawn, and adding buttons does not change row, so
		// setRow must cover the list.
		for(int i=0;i<row;i++)
		{			
			for(int j=0;j<colum;j++)
			{
               if((colum*i)+j<buttonList.size())
               {
				if(buttonList==null||buttonList.get(colum*i+j)==null)
				{
					continue;
				}
				canvas.save();					
				float x0=getX();
            	   float y0=getY();
            	   float x1 = getX()+(buttonList.get(colum*(i)+(j)).getWidth())*getColum();
            	   float y1 = getY()+buttonList.get(colum*(i)+(j)).getHeight();
            	   
            	   // The clip is one button high and colum buttons wide at the anchor, so only
            	   // buttons currently sitting in the top row band show.
            	   canvas.clipRect(x0, y0, x1, y1);
     				buttonList.get(colum*(i)+(j)).drawSelf(canvas);	
     				canvas.restore();
               }
				
			}
			
		}
		
	}
	public boolean onTouchEventDown(MotionEvent event, float mouseX,float mouseY) 
	{
		float x=mouseX;
    	 float y=mouseY;
    	 boolean onTouch=false;
    	 if(buttonList==null||buttonList.isEmpty())
    	 {
    		 return false;
    	 }
    	 // The touch must first fall in the visible band. Each button is then tested against its
    	 // own location with edges included. A hit fires the listener with the list index, and
    	 // true is returned only when a listener exists.
    	 if(IsPointerDown(mouseX, mouseY, getX(), getY(), getColum()*buttonList.get(0).getWidth(), buttonList.get(0).getHeight()))//点在网格区域内
    	 {
    		 for (int i = 0; i < row; i++) {
    			 for(int j=0;j<colum;j++)
    			 {
    				 if((colum*i)+j<buttonList.size())
                     {  
    					
    				 if(buttonList!=null&&buttonList.get(colum*(i)+(j))!=null&&x>=buttonList.get(colum*(i)+(j)).getLocation().x&& 
							x<=buttonList.get(colum*(i)+(j)).getLocation().x+ buttonList.get(colum*(i)+(j)).getWidth()  
							&& y>= buttonList.get(colum*(i)+(j)).getLocation().y&& 
							y<= buttonList.get(colum*(i)+(j)).getLocation().y+buttonList.get(colum*(i)+(j)).getHeight()  ) 
					{
    					 if(listener!=null)
    					 {
							listener.onClickCustom(colum*(i)+(j));
							onTouch=true;
    					 }
					 }
					}
				}

			}
		}
		return onTouch;	
	}
	
    private boolean IsPointerDown(float CurPressedX, float CurPressedY, float x, float y, float w, float h)
	{
		if(CurPressedX>=x&&CurPressedX<=x+w&&CurPressedY>=y&&CurPressedY<=y+h)
		{
			return true;
		}
		return false;		
	}
	public void updata()
	{
		// Does one step per setButtonUpmove. When row is 1 the flag is not cleared.
		if(upMove&&getRow()>1)
		{
			if(buttonList!=null&&!buttonList.isEmpty())
			{
			 for (int i = 0; i < buttonList.size(); i++) {
			  Button tempButton=buttonList.get(i);
			  if(tempButton!=null)
			  {
				  int temp_row=tempButton.getRow();
				  Vec2 temp=tempButton.getLocation();
				  float x=temp.x;
				  float y;
				  // Trace with row 3, for a button with defaultRow 1 at y0: step 1 gives y0-h, row
				  // 0; step 2 gives y0-2h, row -1; step 3 has 1-(-1) = 2, not below 2, so it gives
				  // y0-2h+2h = y0, row 1.
				  if(tempButton.defaultRow-tempButton.getRow()<getRow()-1)
				  {
					  y=temp.y-tempButton.getHeight();
					  tempButton.setRow(--temp_row);
				  }else {
					  y=temp.y+(getRow()-1)*tempButton.getHeight();
					  tempButton.setRow(tempButton.defaultRow);
				}
				tempButton.setLocation(new Vec2(x,y));	  
			  }
			}

			}
			upMove=false;
		}
	}
	public void setButtonUpmove()
	{
		upMove=true;
	}
	public void setOnClickListener(OnClickCustomListener l) {
		listener=l;	
	}
}

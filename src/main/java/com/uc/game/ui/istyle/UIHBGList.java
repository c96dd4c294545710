/*
 * Draws an optional bitmap at a point, then lists each map entry below it as its string value
 * followed by ":  key", all clipped to a given rectangle. Null arguments leave the matching part
 * undrawn, and close frees the bitmap, the sprite and the data references.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.ui.custom.CustomUI;

import java.util.Iterator;
import java.util.Map;

public class UIHBGList extends CustomUI {

    QSprite bg = null;
    Bitmap bitmap = null;
    Map<Integer,String> mapData = null;
    Rect rect = null;
    private int locationX = 0;
    private int locationY = 0;
    private Paint paint = new Paint();
    
    
    /**
     * A null bitmap or map leaves the matching field null, and draw then skips that part.
     */
    public UIHBGList(Bitmap bgBitmap, Map<Integer,String> mapDate, Rect rect, int x, int y) {
        
        setLocationXY(x, y);
    	
    	setRect(rect);
    	
    	if(bg==null){
      	   bg=ResourcesPool.CreatQsprite(5, "ui_h_bg",
   					AnimationConfig.UIHEROTAB_HBG_STRING_ARRAY, "ui_menu");
         }
    	
    	if(bgBitmap!=null){
        	bitmap = bgBitmap;
        }
    	
    	setLocationXY(x, y);
    	
        if(mapDate!=null){
        	mapData = mapDate;
        }
        
    }
    
    public void setRect(Rect rects){
    	rect = rects;
    }

    public void setLocationXY(int x, int y) {
        locationX = x;
        locationY = y;
    }

    /**
     * Rows start 20 px below the bitmap and are spaced 30 px apart. With a 100 px bitmap, the
     * first row is at y + 150 and the second at y + 180. Rows follow the map's iteration order.
     */
    public void draw(Canvas canvas) {    
        
        canvas.clipRect(rect);
        int height = 0;
        
        if(bitmap!=null){
        	canvas.drawBitmap(bitmap, locationX, locationY, paint);
        	height = bitmap.getHeight()+20;
        }
        
        if(mapData!=null){
        	for(Iterator<Map.Entry<Integer,String>> iter = mapData.entrySet().iterator(); iter.hasNext(); ){
        		height+=30;
        		
        		Map.Entry<Integer, String> entry = iter.next();
        		int _key = entry.getKey();
        		String _value = entry.getValue();
        		canvas.drawText(_value, locationX, locationY+height, paint);
        		// The key is offset by 20 px per value character, so a 4-character value puts it
        		// 80 px right of locationX.
        		canvas.drawText(":  "+_key, locationX+_value.length()*20, locationY+height, paint);
            }
         }
        
    }
    
    public void close() {
        
        // The bitmap passed to the constructor is recycled here, so the caller must not use it
        // after close.
        if(bitmap!=null&&bitmap.isRecycled()==false){
        	 bitmap.recycle();
        	 bitmap=null;
       }
        
        if(bg != null){
       	 bg.releaseMemory();
       }
        
        rect = null;
        mapData = null;
        System.gc();
    }

}

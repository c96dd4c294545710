/*
 * Shows a horizontal strip of cards, clipped to a location rectangle, and builds each card from an
 * underscore-separated string. The constructor paints the selected and unselected card backgrounds
 * once into off-screen bitmaps. Each draw pass copies one of those bitmaps per item and overlays
 * the item's fields. updata copies the base-class position and advances the fly-in effect, which
 * slides the strip from the rectangle's right edge back to zero offset. When a touch ends with
 * under about 10 pixels of horizontal travel, it counts as a tap; the tap is turned into a card
 * index and passed to the listener.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

import java.util.List;

public class PavilionItem extends CustomUIForMove {
	
	/**
	 * Pre-rendered card backgrounds sized by the card width and height, so each draw only copies a
	 * bitmap. If allocation fails in the constructor, they stay null and cards are drawn without a
	 * background.
	 */
	private Bitmap menuSelectBuffer = null;
	private Canvas menuSelectCavnas = null;
	private Bitmap menuUnSelectBuffer = null;
	private Canvas menuUnSelectCavnas = null;
	
    //按钮资源
    private QSprite bgMenuItemSprite;
    private Paint paint;
    
    /**
     * The card size is also the horizontal stride between cards, and the unit used to size the
     * content rect and to map a tap to an index.
     */
    private final float menuItemWidth=146.0f; //单条menu宽
    private final float menuItemHeight=312.0f; //单条menu高
	private float menuX=0;
	private float menuY=0;
	private float menuW=0;
	private float menuH=0;
	
	List<String> itemInfo;
	//上次拖动，按下时的鼠标坐标
	private float saveDownX;
	private float saveDownY;
	private int selectItemIndex;
	
	Rect fontRect = new Rect();
	public static final int EFFECT_NONE = 0;//默认效果
	public static final int EFFECT_FLY = 1;//飞入效果
	public static final int EFFECT_DROP = 2;//掉落效果
  
	private RectF locationRect=null;
	
	/**
	 * menuMove is the horizontal offset added to every card's x. The fly effect drives it from
	 * locationRect.right down to 0, and touch down copies it into menuTempMove.
	 */
	private float menuMove= 0;
	private float menuTempMove = 0;//构建时，瞬时移动中
	//移动效果
	private float moveStep = 3;
	//构建时，开启的效果
	private int effectMode = EFFECT_NONE;
	private boolean doneEffect;
	private int effectTime;
	
	/**
	 * Only EFFECT_FLY resets any state, so locationRect must already be set, as the constructor
	 * does. Other modes just store the index, and updataEffectMode ignores them.
	 */
	public void setEffectMode(int index){
		effectMode = index;
		//初始化参数
		switch (index) {
			case EFFECT_FLY:{
				doneEffect = false;
				effectTime = 0;
				menuMove = locationRect.right;
			}
				break;
		}
	}
	
	public void updataEffectMode(){
		switch (effectMode) {
			case EFFECT_FLY:{
				// Once the effect is done, each call only clears the counter, so menuMove stays at
				// 0 until setEffectMode is called again.
				if (doneEffect) {
					effectTime = 0;
					return;
				}
				effectTime++;
				// Each step grows with the square of the tick count, so the strip speeds up. With
				// moveStep 3, ticks 1, 2 and 3 subtract 1.5, 6 and 13.5, a total of 21 px.
				// Overshooting below zero is clamped to 0 and ends the effect.
				menuMove -= (moveStep * effectTime * effectTime / 2);
				if (menuMove < 0) {
					menuMove = 0;
					effectTime = 0;
					doneEffect = true;
				}
			}
		}
	}
	

	public void addOnClickSelectIndexListener(GuiBuildGalleryItemListener _selectListener){
		selectListener=_selectListener;
	}
	GuiBuildGalleryItemListener selectListener;
    
    
    public PavilionItem(RectF _locationRect){
    	
        super();
        // The sprite is anchored at half the card width and at the full card height, so it fills
        // the buffer from the bottom centre. Frame 1 becomes the selected background and frame 0
        // the unselected one.
        if(bgMenuItemSprite==null){
        	bgMenuItemSprite=ResourcesPool.CreatQsprite(5, "ui_item_bg",
					AnimationConfig.GUIGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY, "ui_menu");
        	bgMenuItemSprite.setAnimation(0); 
        }
        
        setLocationXY(_locationRect);
        
        //初始化菜单栏
		try {
			
			//载入选中模板
			this.menuSelectBuffer = Bitmap.createBitmap((int)menuItemWidth, (int)menuItemHeight, Bitmap.Config.ARGB_8888);
			this.menuSelectCavnas = new Canvas(menuSelectBuffer);
			bgMenuItemSprite.setFrame(1);
			bgMenuItemSprite.drawAnimation(menuSelectCavnas, menuItemWidth/2, menuItemHeight, paint);
			
			//载入未选中模板
			this.menuUnSelectBuffer = Bitmap.createBitmap((int)menuItemWidth, (int)menuItemHeight, Bitmap.Config.ARGB_8888);
			this.menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
			bgMenuItemSprite.setFrame(0);
			bgMenuItemSprite.drawAnimation(menuUnSelectCavnas, menuItemWidth/2, menuItemHeight, paint);
		
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
         
    }
    
    
    

    
    /**
     * The content rect is one card wide per item; for example, 5 items give 5 × 146 = 730 px. A
     * null list still reserves one card's width.
     */
    public void setItemsMenuArray(List<String>itemInfoStr){
    	this.itemInfo = itemInfoStr;
    	if(itemInfo!=null){
    		setMyRect(0, 0, (int)(itemInfo.size()*menuItemWidth), (int)menuItemHeight, true);    		
    	}else{
    		setMyRect(0, 0, (int)menuItemWidth, (int)menuItemHeight, true);    		    		
    	}
    }
    
    /**
     * The rectangle is kept as the draw clip and as the starting offset for the fly effect. The
     * base position is set to its top-left corner.
     */
    public void setLocationXY(RectF _locationRect){
		locationRect=_locationRect;
		setLocationXY(locationRect.left, locationRect.top);
		menuX=locationRect.left;
		menuY=locationRect.top;
		menuW=locationRect.right-locationRect.left;
		menuH=locationRect.bottom-locationRect.top;
    }
    
    
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if ((isVisible()==false)){
            return;
        }
        canvas.save();
        if(paint==null)paint=new Paint();
        
        //容错范围控制
        canvas.clipRect(locationRect);
        
        if(itemInfo!=null){	     
	        for(int i=0; i < itemInfo.size(); i++){
	    	drawPlayerItem(canvas, i);
		     }
        }
        canvas.restore();
    }
    

    private void drawPlayerItem(Canvas canvas, int index){
    	//分离每项item数据
    	String item = itemInfo.get(index);
    	// Strings shorter than 9 characters are skipped. The fields read are [0] level, [1]
    	// required building level, [2] icon name, [3] description, [4] title, [5] time text, [6]
    	// duration, [7] and [8] resource texts, and [11] lock count.
    	String[] items = item.split("_");
    	if(item.length() < 9){
    		return;
    	}
    	if (paint == null) {   
            paint = new Paint();
            paint.setAntiAlias(true);
        }
    	
    	// The card's left edge: with menuX 100, menuMove 0 and index 2, it is 100 + 292 = 392.
    	// Adding half the width then moves x to the card's centre.
    	float x = menuX + menuMove + menuItemWidth*index;
    	float y = menuY;
    	
    	if(index == selectItemIndex){
    		if(menuSelectBuffer!=null){
    			//绘制选中背景图
    			canvas.drawBitmap(menuSelectBuffer, x, y, paint);	    				
    		} 
    	}else{
    		if(menuUnSelectBuffer!=null){
    			//绘制未选中背景图
    			canvas.drawBitmap(menuUnSelectBuffer, x, y, paint);
    		} 
    	} 
    	x+=(int)(menuItemWidth/2);
    	
    	float imgTitleIconY = y + 5;
    	
    	int isLock = 0;
		// A positive lock count switches the lower half of the card from cost details to a lock
		// icon plus the required level.
		if(Integer.valueOf(items[11]) > 0){isLock = 1;}//11：情报锁数量
		
		float bx = x -(menuItemWidth/2) + 10;
		float by = imgTitleIconY;
		
		//绘制建筑物标识
		if(GameView.getGv().get_img(items[2], "prop")){
			canvas.drawBitmap(GameView.getGv().tig1, x -(menuItemWidth/2)
					+ (menuItemWidth-GameView.getGv().tig1.getWidth())/2, imgTitleIconY, null);
			by += (GameView.getGv().tig1.getHeight() + 2);
		}
		
		DrawBase.setTextSize(20);
		
		//绘制模块等级
		String strInfo = items[0] + "级";
		
		// Centres the text in the card: card left + (146 − text width) / 2.
		float mbx = (menuItemWidth-DrawBase.stringWidth(strInfo))/2 + (x -(menuItemWidth/2));
		DrawBase.drawWordRightToLeft(canvas, strInfo,
			 mbx, by - 5,
			 menuItemWidth - 20, 0xFF8B4500, 20, selectItemIndex==index);
		by += (DrawBase.getHeight() + 5);
		
		//绘制模块介绍
		DrawBase.drawTextWordMoveF(canvas, items[3], bx, by - 5, menuItemWidth, 55, -1, 15, 5);
		
		by += (DrawBase.getHeight() + 35);
		DrawBase.setTextSize(15);
		
		//绘制大约耗时标题
		strInfo = items[4];
		mbx = (menuItemWidth-DrawBase.stringWidth(strInfo))/2 + (x -(menuItemWidth/2));
		
		DrawBase.drawWordRightToLeft(canvas, strInfo,
				mbx, by,
				menuItemWidth - 20, 0xFF8B4500, 15, selectItemIndex==index);
		by += (DrawBase.getHeight() + 5);
		
		if (isLock == 0) {
			
			DrawBase.setTextSize(15);
			
			//绘制耗时内容
			strInfo = items[5];
			mbx = (menuItemWidth-DrawBase.stringWidth(strInfo))/2 + (x -(menuItemWidth/2));
			
			DrawBase.drawWordRightToLeft(canvas, strInfo,
					mbx, by,
					menuItemWidth - 20, 0xFF8B4500, 15, selectItemIndex==index);
			by += (DrawBase.getHeight() + 5);
			
			//绘制时间背景
			if (GameView.getGv().get_img("37", "ui_menu")) {
				// Each resource row puts its icon 15 px in from the text margin and its text 36.5
				// px further right.
				canvas.drawBitmap(GameView.getGv().tig1, bx + (15), 5+by, null);
			}
			//绘制资源内容
			DrawBase.drawText(canvas, items[7],
					36.5f + bx + (15), by,
					20, 0xFFFF0000, 5);
			by += (DrawBase.getHeight() + 5);
			
			//绘制资源背景
			if (GameView.getGv().get_img("36", "ui_menu")) {
				canvas.drawBitmap(GameView.getGv().tig1, bx + (15), 5+by, null);
			}
			//绘制资源内容
			DrawBase.drawText(canvas, items[8],
					36.5f + bx + (15), by,
					20, 0xFFFF0000, 5);
			by += (DrawBase.getHeight() + 5);
			DrawBase.setTextSize(15);
			
			//绘制耗时
			strInfo =  "耗时 " + Common.timeIntFormatString(Integer.valueOf(items[6]));
			mbx = (menuItemWidth-DrawBase.stringWidth(strInfo))/2 + (x -(menuItemWidth/2));
			DrawBase.drawWordRightToLeft(canvas, strInfo,
					mbx, by,
					menuItemWidth - 20, 0xFF8B4500, 15, selectItemIndex==index);
			
		} else {//09:前置建筑物等级, 要求建筑等级, 与标示各等级建筑物(data设定)
			//绘制锁图标      
			if(GameView.getGv().get_img("153", "ui_menu")){
				// The lock icon is centred in the card about 195 px below the top, with the
				// requirement text about 95 px below itemLockY.
				float itemLockX = x - (menuItemWidth/2) + (menuItemWidth-GameView.getGv().tig1.getWidth())/2;
				float itemLockY = y + 180;
				canvas.drawBitmap(GameView.getGv().tig1, 
						itemLockX, 15 + itemLockY, null);
				strInfo = "需要建筑等级"+items[1]+"级";
				itemLockX = x - (menuItemWidth/2) + (menuItemWidth-DrawBase.stringWidth(strInfo))/2;
				DrawBase.drawTextWordMove(canvas, strInfo, (int)itemLockX, (int)itemLockY + 95, (int)menuItemWidth, 46, 0xFFFF0000, 15, 5);
			}
		}
    	
    }
    

    
    
    /** 模块主动更行 */
    public void updata(){
        // Position follows the base class's px/py after its update, not locationRect, so moves
        // made through the base class show up in the next draw.
        super.updata();//记录坐标
        menuX=px;
        menuY=py;
        //刷新移动模式
        updataEffectMode();
    }

    public boolean isFocus() {
        return super.isFocus();
    }
    
    public boolean isFullScreen(){
        return super.isFullScreen();
    }

    public void onTouch(){
        super.onTouch();
    }

    public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
    	boolean onTouchEventDown=super.onTouchEventDown(event, mouseX, mouseY);
    	if(isVisible()==false){
			return false;
		}
    	// The down point is kept for the tap test and for the eyeRect hit check when the finger
    	// lifts.
    	saveDownX=mouseX;
    	saveDownY=mouseY;
    	
        menuTempMove=menuMove;
        return true;
    }
    

    public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
        if(isVisible()==false){
        	return false;
        }
        
        super.onTouchEventMove(event, mouseX, mouseY);
        
        return true;
    }



  public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
	    if(isVisible()==false){
	    	return false;
	    }
	    super.onTouchEventUp(event, mouseX, mouseY);
	    
  		// Only horizontal travel counts. For example, down at 200 and up at 208 gives 8, which is
  		// a tap; up at 215 gives 15, which is not.
  		float distMove = mouseX - saveDownX;
  			if(distMove>=-10&&distMove<=10){
  					onClickSelectMenuIndex(mouseX,mouseY);
  			}
	    return true;
  }
	  	
	public void onClickSelectMenuIndex(float mouseX, float mouseY) {
	    	// Containment is tested with the down point, but the index comes from the up point.
	    	// For example, strip x 100 and mouseX 400 give (300 / 146) = 2. The mouseX > x check
	    	// is needed because the int cast truncates −0.5 to 0. With no listener set, the
	    	// selection does not change.
	    	if (eyeRect!=null&&eyeRect.contains(saveDownX,saveDownY)) {
	    		if(itemInfo!=null){
	    			float x = menuX + menuMove;
			    	int selectIndex =(int)( (mouseX - x)/menuItemWidth );
			    	if(mouseX > x&&selectIndex>=0 && selectIndex < itemInfo.size() && selectListener!=null){
			    		selectListener.onClickSelectIndex(selectIndex);
			    		selectItemIndex = selectIndex;
			    	}
	    		}
	    	}
	    	
	    }

   
    
    public void setFocus(boolean focus) {
        super.setFocus(focus);
    }

      public void setFullScreen(boolean fullScreen){
        super.setFullScreen(fullScreen);
      }

        
    /**
     * After close, locationRect is null, so draw and setEffectMode must not be called again on
     * this instance.
     */
    public void close() {
    	if(bgMenuItemSprite!=null){
    		bgMenuItemSprite.releaseMemory();
    		bgMenuItemSprite=null;
    	}
    	
    	if(menuSelectBuffer!=null&&menuSelectBuffer.isRecycled()==false){
    		menuSelectBuffer=null;
    	}
    	menuSelectBuffer=null;
    	if(menuUnSelectBuffer!=null&&menuUnSelectBuffer.isRecycled()==false){
    		menuUnSelectBuffer=null;
    	}
    	menuUnSelectBuffer=null;
    	
    	paint=null;
    	locationRect=null;
    	selectListener=null;
    	menuUnSelectCavnas=null;
    	menuSelectCavnas=null;
    	
    	System.gc();
    }


}

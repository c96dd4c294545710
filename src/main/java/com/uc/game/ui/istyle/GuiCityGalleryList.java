/*
 * Draws a horizontally scrolling row of item cards inside a clipped rectangle and reports a tap on
 * a card to a listener; each card can also scroll its own contents vertically. The constructor
 * pre-renders one card background into an off-screen bitmap, and draw() reuses it for every card.
 * setItemsMenuArray() must run before any cards appear, because it also sizes the per-card
 * vertical scroll arrays. Touch down records the start point and the card under it, move updates
 * the shared horizontal offset or that card's vertical offset, and up treats short horizontal
 * travel as a tap. close() releases the bitmaps and drops references.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

/**
 * 游戏过程的主菜单 
 *
 */
public class GuiCityGalleryList extends CustomUIForMove {
	public static final int EFFECT_FLY = 1;
	public static final int EFFECT_DROP = 2;
	
	
	/**图标背景**/
	private Bitmap  imgItemBg      = null;
	
	/**物件缓冲**/
	private Bitmap  menuBuffer  = null;
    private Canvas  menuCavnas  = null;       
    private Rect    rectFont    = new Rect();
    
    /**缓冲大小**/
    private final float menuBufferItemWidth    =176f;
    private final float menuBufferItemHeight   =293f;
    
    private final float menuSmileItemWidth   =73f;
    private final float menuSmileItemHeight  =109f;
    
    /**菜单物件位置**/
    private float menuX  = 0;
    private float menuY  = 0;
    private float menuW  = 0;
    private float menuH  = 0;
    
    /**大小，位置**/
    private RectF locationRect = null;
    
    /**移动**/
    private float menuMoveX     = 0f;
    private float menuTempMoveX = 0f; 
    private float menuMoveY[]     = null;
    private float menuTempMoveY[] = null;
    private float endmenuMoveY[] = null;
    
    /**当前选中项**/
    private int currentMoveIndex  = 0;
    
    public ItemsMenu[] itemList=null;
 
    
	private Paint paint=null;
	
	private float moveStep=3;
	
	/**是否完成效果**/
	private boolean doneEffect;
	
	/**选中项**/
	private int selectItemIndex = 0;
	
	
	/**背景layer精灵动画**/
	private QSprite  bgMenuItemSprite = null;
	
    
    private float saveDownX=0;
    private float saveDownY=0;
    
    
    /***************************效果相阐述**************************************/
	private int effectMode = 0; 
    public static final int EFFECT_NONE= 0;
	
    /**显示的时候，渐显逻辑相关**/
	private int effectTime = 0;
	/**点击对应的选择按钮**/
	GuiGalleryItemListener selectListener;
	
	/**
	 * Loads the background sprite and the slot backdrop, then fixes the layout from the rectangle.
	 * It then paints the sprite once into a 176x293 off-screen bitmap. If allocation fails, the
	 * error is only printed and menuBuffer stays null.
	 */
	public GuiCityGalleryList(RectF _locationRect){
		/**资源初始化**/
		if(bgMenuItemSprite==null){
			bgMenuItemSprite=ResourcesPool.CreatQsprite(5, "ui_city_gallary_bg", AnimationConfig.GUICITYGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY, "ui_menu");
			bgMenuItemSprite.setAnimation(0);
		}
		
		/**图标背景**/
		if(imgItemBg==null){
			imgItemBg = ResourcesPool.CreatBitmap(5, "94", "ui_menu");
		}
		
		/**
		 * 数据初始化
		 */
		setLocationXY(_locationRect);
		
		/**菜单资源**/
		try {
			menuBuffer = Bitmap.createBitmap((int)menuBufferItemWidth,(int)menuBufferItemHeight, Bitmap.Config.ARGB_8888);
			menuCavnas = new Canvas(menuBuffer);
			/**控件背景相关**/
			bgMenuItemSprite.drawAnimation(menuCavnas, 0, 0, paint);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		
	}
	
	public void setEffectMode(int _mode){
	}


	
	public void updataEffectMode(){
		
	}
	
	public void addOnClickSelectIndexListener(GuiGalleryItemListener _selectListener){
		selectListener = _selectListener;
	}
	
	/**
	 * Calls initResItemsFriends() on each entry, so no entry may be null. It then allocates fresh
	 * zero-filled scroll arrays as long as the list, so every card starts unscrolled. A null list
	 * returns early and leaves the previous arrays in place.
	 */
	public void setItemsMenuArray(ItemsMenu[] _itemList){
		itemList = _itemList;
		if(itemList!=null){
			for(int i =0;i<itemList.length;i++){
				itemList[i].initResItemsFriends();
			}
			menuMoveY     = new float[itemList.length];
			menuTempMoveY = new float[itemList.length];
			endmenuMoveY = new float[itemList.length];
		}else{
			return;
		}
	}
	
	/**每个物件前端是坐标**/
	public void setLocationXY(RectF _locationRect){
		// Cards start 10 pixels inside the left and top edges, and menuW loses 10 on each side: a
		// rectangle 400 wide gives menuX = left + 10 and menuW = 380. menuH keeps the full height.
		locationRect  = _locationRect;
		menuX = locationRect.left + 10;
		menuY = locationRect.top +10;
		menuW = locationRect.width()-20;
		menuH = locationRect.height();
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if(getFocus()){
			canvas.save();
			if(paint==null){
				paint=new Paint();
			}
			// The clip matches the 10-pixel horizontal inset, so cards scrolled past either side
			// are cut at the edges; save and restore keep the clip from affecting later drawing.
			canvas.clipRect(locationRect.left +10,locationRect.top,locationRect.right-10,locationRect.bottom);
			if (itemList != null) {
				for (int i = 0; i < itemList.length; i++) {
				   drawGalleryItem(canvas,i);	
				}
			}		
			canvas.restore();
		}
		

}

	/**物件绘制**/
	private void drawGalleryItem(Canvas canvas,int index){
		
		
		ItemsMenu item=itemList[index];
		if(item!=null){
			if(paint==null){
				paint=new Paint();
				paint.setAntiAlias(true);
			}
			
			// Cards sit at a fixed 176-pixel stride from the shared horizontal offset: with menuX
			// 10, menuMoveX -50 and index 2, x = 10 - 50 + 352 = 312.
			float x=menuX+menuMoveX+176*index;
			float y=menuY;
			
			
			// The pre-rendered background is drawn before the clip and ignores the card's vertical
			// offset, so only the contents scroll.
			canvas.drawBitmap(menuBuffer, x, y, paint);
			// Saves the canvas, then clips the contents to the card's inner area, 10 pixels in
			// from the left, top and bottom. This keeps scrolled icons from spilling onto
			// neighbouring cards, and the canvas is restored after the card is done.
			canvas.save();
			/**这里相互对齐，见下移10个像素**/
			canvas.clipRect(x+10, y+10, x+176, y+293-10);
			
			// From here on, y includes this card's vertical scroll, which is 0 or negative.
			y=menuY+menuMoveY[index];
			if (item.imgTitleIcon != null) {
				float imgTitleIconX = x + (menuBufferItemWidth - item.imgTitleIcon.getWidth()) / 2;
				float imgTitleIconY = y+5;
				canvas.drawBitmap(item.imgTitleIcon, imgTitleIconX, imgTitleIconY, paint);
			}
			if (item.titleName != null) {
				paint.getTextBounds(item.titleName, 0, item.titleName.length(), rectFont);
					float titleNameX = x + (menuBufferItemWidth - rectFont.width()) / 2;
					float titleNameY = y+80;
					// The title and the description share this paint, so the description is drawn
					// with whatever color and text size the paint last received.
					paint.setColor(0xff8b4500);
					// 实心
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeWidth(3);  
					paint.setTextSize(15);
					
					canvas.drawText(item.titleName, titleNameX, titleNameY, paint);
				

			}
			
			
			if (item.describe != null) {
				paint.getTextBounds(item.describe, 0, item.describe.length(), rectFont);
					float describeX = x + (menuBufferItemWidth - rectFont.width()) / 2;
					float describeY = y+100;
					canvas.drawText(item.describe, describeX, describeY, paint);
				
			}
			
			/**物件对应图标**/
			// 画图标
			float _tempItemIconX = 0f;
			float _tempItemIconY = 0f;
			float itemIconX=x+15;
			float itemIconY=y+110;
			if (item != null && item.itemIcon != null) {
				for (int i = 0; i < item.itemIcon.length; i++) {
					// Icons fill two columns, with even indices on the left and odd ones 73 + 3
					// pixels to the right. Each pair moves down one 109-pixel row, so i = 3 lands
					// in the right column at row offset 109 + 3.
					if (i % 2 == 0) {
						_tempItemIconX = itemIconX;
						_tempItemIconY = itemIconY + (menuSmileItemHeight) * (i / 2) + 3;
					} else {
						_tempItemIconX = itemIconX + (menuSmileItemWidth) + 3;
						_tempItemIconY = itemIconY + (menuSmileItemHeight) * (i / 2) + 3;
					}
					// The slot backdrop sits 3 pixels up and left of the icon it frames.
					float itemBgX=_tempItemIconX-3;
					float itemBgY=_tempItemIconY-3;
					if (imgItemBg != null) {
						canvas.drawBitmap(imgItemBg, itemBgX, itemBgY, paint);
					}

					if (item != null && item.imgItemIcon[i] != null) {
						canvas.drawBitmap(item.imgItemIcon[i], _tempItemIconX, _tempItemIconY, paint);
					}
					// The value is read from itemValue at the same index and drawn at offset 25,
					// 70 inside the slot. So itemValue and imgItemIcon must be at least as long as
					// itemIcon.
					DrawBase.drawBitmapNumber(canvas, item.itemValue[i], _tempItemIconX + 25, _tempItemIconY + 70, paint);

				}
				// Records how far this card may scroll up: the icon rows plus 100 pixels of
				// header, minus the card height. Five icons give (2 + 2) * 109 + 100 - 293 = 243,
				// and four give (2 + 1) * 109 + 100 - 293 = 134. The value is set only while
				// drawing, so it stays 0 until the card has been drawn once.
				endmenuMoveY[index]=(menuSmileItemHeight)*(item.itemIcon.length/2+(item.itemIcon.length%2==0?1:2))+100-menuBufferItemHeight;
			}
			canvas.restore();
		}
		
	}
	
	
	@Override
	public void updata() {
		super.updata();
		
		// Effect updates run only while the control has focus.
		if(getFocus()){
			updataEffectMode();
		}
	}
	
	@Override
	public boolean isFocus() {
		return super.isFocus();
	}

	@Override
	public boolean isFullScreen() {
		return super.isFullScreen();
	}


	@Override
	public void onTouch() {
		super.onTouch();
	}

	

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		boolean bool=super.onTouchEventDown(event, mouseX, mouseY);  
		
		// The press point is kept so that move and up can measure travel from it and check that it
		// lay inside the card area.
		saveDownX=mouseX;
		saveDownY=mouseY;
		if(saveDownX>menuX&&saveDownX<menuX+menuW){
			if(itemList!=null){
				float x=(menuX+menuMoveX);
				// Finds the card under the finger by dividing its distance from the first card by
				// the card width. mouseX 300, menuX 10 and menuMoveX -50 give (300 + 40) / 176 =
				// 1.93, so card 1. A press outside the area keeps the previous index.
				currentMoveIndex=(int) ((mouseX-x)/menuBufferItemWidth);
			}
		}
		
		// Snapshots the current offsets so a drag is applied relative to where scrolling stood at
		// the press, instead of adding up every move event.
		menuTempMoveX=menuMoveX;
		if(menuTempMoveY!=null&&menuMoveY!=null&&currentMoveIndex>=0&&currentMoveIndex<menuTempMoveY.length&&currentMoveIndex<menuMoveY.length){
		    menuTempMoveY[currentMoveIndex]=menuMoveY[currentMoveIndex];
		}
		
		return bool;
	}
	
	/**
	 * touch move单独处理
	 */
	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		boolean bool=super.onTouchEventMove(event, mouseX, mouseY);
		
		
		if(getFocus()){
			float x=0f;
			float y=0f;
			x=mouseX-saveDownX;
			// Horizontal movement under 10 pixels is ignored. Past that, 10 is subtracted so the
			// row does not jump: a 40-pixel drag to the right moves it 30 from the snapshot. This
			// code does not clamp the horizontal offset.
			if(x>=10||x<=-10){
			  if(saveDownX>menuX&&saveDownX<menuX+menuW&&saveDownY>menuY&&saveDownY<menuY+menuH){
					menuMoveX=menuTempMoveX+x+(x>0?-10:10);
				}
			}
			y=mouseY-saveDownY;
			// Vertical drags move only the pressed card and use the full drag distance, without
			// subtracting the 10-pixel threshold.
			if(y>=10||y<=-10){
				if(saveDownX>menuX&&saveDownX<menuX+menuW&&saveDownY>menuY&&saveDownY<menuY+menuH&&menuTempMoveY!=null&&currentMoveIndex>=0&&menuTempMoveY.length>currentMoveIndex)
				{
					float tempY=menuTempMoveY[currentMoveIndex]+y;
					// Dragging down past the top snaps to 0. Dragging up is applied only while it
					// stays within endmenuMoveY, so a move that would go further leaves the offset
					// where the last accepted move put it.
					if(tempY>0)
					{
						menuMoveY[currentMoveIndex]=0;
					}else{
						if(-tempY<=endmenuMoveY[currentMoveIndex])
						{
							menuMoveY[currentMoveIndex]=tempY;
						}
					}
				}
				
			}
			
			// While focused, move events always return false, whatever the superclass returned.
			bool = false;
			
		}
		
		return bool;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		boolean bool=super.onTouchEventPointerDown(event, mouseX, mouseY);
		
		return bool;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		boolean bool = super.onTouchEventUp(event, mouseX, mouseY);
		
		if(getFocus()){
			float x=mouseX-saveDownX;
			// A release within 10 pixels horizontally of the press counts as a tap; vertical
			// travel is not checked.
			if(x<10&&x>-10)
			{		
				onClickSelectMenuIndex( mouseX, mouseY);
			}
		}
		
		return bool;
	}
	
	
	
	/**点击对应的选项**/
	public void onClickSelectMenuIndex(float mouseX,float mouseY){
		// Only taps whose press began inside the card area are handled.
		if(saveDownX>menuX&&saveDownX<menuX+menuW&&saveDownY>menuY&&saveDownY<menuY+menuH){
			int selectIndex=0;
			if(itemList!=null){
				float x=(menuX+menuMoveX);
				selectIndex=(int) ((mouseX-x)/menuBufferItemWidth);
				// The mouseX > x check is needed because the int cast truncates toward zero. A tap
				// 50 pixels left of the first card gives -50 / 176 = -0.28, which would otherwise
				// become card 0.
				if(mouseX>x&&selectIndex>=0&&selectIndex<itemList.length){
						selectListener.onClickSelectIndex(selectIndex);
				}
				
				// selectItemIndex is stored even when the tap fell outside every card.
				selectItemIndex=selectIndex;
				
				
			}
			
		}
		
	}
	
	
	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}
	
	@Override
	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}

	@Override
	public void close() {
		// Releases the sprite and recycles the two bitmaps this object created. It then drops its
		// references to the layout, arrays, paint and item list, and requests a garbage
		// collection.
		if(bgMenuItemSprite!=null){
			bgMenuItemSprite.releaseMemory();
			bgMenuItemSprite=null;
		}
		
		if(imgItemBg!=null){
			if(!imgItemBg.isRecycled()){
				imgItemBg.recycle();
			}
			imgItemBg=null;
		}
	
		if(menuBuffer!=null){
			if(!menuBuffer.isRecycled()){
				menuBuffer.recycle();
			}
			menuBuffer=null;
		}
		
		
		
		locationRect=null;
		menuMoveY=null;
		menuTempMoveY=null;
	
		menuCavnas=null;
		paint=null;
		locationRect=null;
		rectFont=null;
		
		itemList=null;
		
		System.gc();
		
	}

}

/*
 * Shows a horizontal strip of mall items inside a clipping rectangle, one 120 px column per item,
 * with a fly-in effect and drag scrolling. setItemsMenuArray installs the items and initializes
 * their resources. updata runs the effect, and draw paints each column's background (frame 1 when
 * selected), icon and three centered text lines. A horizontal drag started inside the rectangle
 * moves the shared offset menuMove. A short tap maps x to a column index and notifies the
 * listener. close releases the sprite and the buffer.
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
import com.uc.game.ui.custom.CustomUI;

public class GuiMallGalleryItem extends CustomUI {

	GuiMallGalleryItemListener selectListener;
	private Bitmap menuBuffer = null;
	private Canvas menuCavnas = null;
	
	private Paint paint;
	Rect fontRect = new Rect();
	/**
	 * Column width and buffer height; the buffer width is used to center each column's contents.
	 */
	private final float menuItemWidth=120;
	private final float menuItemHeight =312;
	
	private float menuX=0,menuY=0,menuW=0,menuH=0;
	
	private float saveDownX;
	private float saveDownY;
	
	/**
	 * Horizontal scroll offset added to every column's x; menuTempMove snapshots it at touch down
	 * so drags are relative.
	 */
	private float menuMove =0;
	private float menuTempMove =0;
	/**
	 * Acceleration factor of the fly-in effect.
	 */
	private float moveStep=3;
	public ItemsMenu itemList[] =null;
	private int selectItemIndex;
	private QSprite bgMenuItemSprite;
	private RectF locationRect=null;
	
	public static final int EFFECT_NONE = 0;
	public static final int EFFECT_FLY = 1;
	public static final int EFFECT_DROP = 2;
	private int effectMode = EFFECT_NONE;
	private int effectTime;
	private boolean doneEffect;
	/**
	 * locationRect is the caller's RectF itself, not a copy.
	 */
	public GuiMallGalleryItem(RectF _locationRect) {
		super();
		if (bgMenuItemSprite == null) {
			bgMenuItemSprite = ResourcesPool.CreatQsprite(5,"ui_recruit_item_bg",AnimationConfig.GUIRECRUITGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY,"ui_menu");
			bgMenuItemSprite.setAnimation(0);
		}
    	
		setLocationXY(_locationRect);
		// Allocation failures are only logged and leave menuBuffer null.
		try {
			menuBuffer = Bitmap.createBitmap((int)menuItemWidth, (int)menuItemHeight, Bitmap.Config.ARGB_8888);
			menuCavnas = new Canvas(menuBuffer);
		} catch (Exception e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
    	
	}
	/**
	 * EFFECT_FLY restarts the timer and starts the strip at locationRect.right, so locationRect
	 * must already be set.
	 */
	public void setEffectMode(int effectMode) {
		this.effectMode = effectMode;
		switch (effectMode) {
		case EFFECT_FLY:
			doneEffect = false;
			effectTime=0;
			menuMove = (locationRect.right);
			break;
		case EFFECT_DROP:
			break;
		}
	}
	/**
	 * In fly-in, each update increments t and subtracts 3*t*t/2 from menuMove. Starting at 800,
	 * the steps are 1.5, 6, 13.5, giving 798.5, 792.5, 779. Once menuMove drops below 0 it is
	 * clamped to 0 and the effect is marked done.
	 */
	public void updataEffectMode(){
		switch(effectMode){
		case EFFECT_FLY:
			if(doneEffect)//already move in the screen
				effectTime = 0;
			else{
				
				effectTime++;
				menuMove -=  moveStep* effectTime*effectTime/2;//move in the screen
				if(menuMove<0){
					menuMove = 0;
					effectTime = 0;
					doneEffect=true;
				}
			}
			break;
		case EFFECT_DROP:
			
			
			break;
		}
	}
	public void addOnClickSelectIndexListener(GuiMallGalleryItemListener _selectListener){
		selectListener = _selectListener;
	}
	/**
	 * Every element must be non-null, since initResItems is called on each; the effect mode is
	 * reset to none while menuMove keeps its value.
	 */
	public void setItemsMenuArray(ItemsMenu _itemList[]) {
		itemList=_itemList;
		if(itemList!=null){
			for(int i=0;i<itemList.length;i++){
				itemList[i].initResItems();
			}
		}
		setEffectMode(EFFECT_NONE);
	}
// 设置显示的坐标位置
	public void setLocationXY(RectF _rect) {
		locationRect=_rect;
		locationRect.set(_rect.left,_rect.top, _rect.right, _rect.bottom);
		menuX =locationRect.left;
		menuY = locationRect.top;
		
		// Width and height bound the touch area for drags and taps.
		menuW = locationRect.right-locationRect.left;
		menuH = locationRect.bottom-locationRect.top;
	}
	@Override
	public void draw(Canvas canvas) {

		
		super.draw(canvas);
		if(getFocus()){
			// save/restore keeps the clip to locationRect local to this draw.
			canvas.save();
			if (paint == null)
				paint = new Paint();
			
			canvas.clipRect(locationRect);
			if(itemList!=null){
				for(int i=0;i<itemList.length;i++){
					drawRecruitItem(canvas,i);
				}
			}
			
			canvas.restore();
		}
	}

	private void drawRecruitItem(Canvas canvas,int index){
		ItemsMenu item=itemList[index];
		if(item!=null){
			if (paint == null) {
				paint = new Paint();
				paint.setAntiAlias(true);
			}
			float offsetXYWH =10;
			// Column x is menuX + menuMove + 120*index; menuX 100, menuMove -50 and index 2 give
			// 290.
			float x = menuX+ menuMove +menuItemWidth*index;
			float y = menuY;
			
			// The selected column uses frame 1 and the others frame 0, drawn 10 px below the top.
			if(index==selectItemIndex){
				bgMenuItemSprite.setFrame(1);
				bgMenuItemSprite.drawAnimation(canvas, x, y+offsetXYWH, paint);
			}else{
				bgMenuItemSprite.setFrame(0);
				bgMenuItemSprite.drawAnimation(canvas, x, y+offsetXYWH,  paint);
			}
			
			// Shifts the icon and all text 8 px left.
			int iconOffsetX =-8;//调整了偏移
			x+=iconOffsetX;
			int bufferW=menuBuffer.getWidth();
			// Integer division centers the icon in 120 px; a 75 px icon gives (120-75)/2 = 22.
			float xd= item.imgTitleIcon!=null ? (bufferW-item.imgTitleIcon.getWidth())/2 : 0;
			float offx = x+xd;
			float offy = y+20;
			if(item.imgTitleIcon!=null)
			canvas.drawBitmap(item.imgTitleIcon, offx,offy, paint);
			paint.setColor(0xff8b4500);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(3);
			paint.setTextSize(20);
			// titleName must be non-null; its measured bounds center it, with the baseline at
			// y+140.
			paint.getTextBounds(item.titleName, 0, item.titleName.length(), fontRect);
			float dxd= (bufferW-fontRect.width())/2;
			float offx1 = x+dxd;
			float offy1 = y+140;
			
			canvas.drawText(item.titleName, offx1, offy1, paint);
			
			// reset clears the title settings before drawing describe (y+190) and info (y+240) in
			// red at size 15.
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(0xffff0000);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(5);
			paint.setTextSize(15);
			paint.getTextBounds(item.describe, 0, item.describe.length(), fontRect);
			float dxd2= (bufferW-fontRect.width())/2;
			float offx2 = x+dxd2;
			float offy2 = y+190;
			
			canvas.drawText(item.describe, offx2, offy2, paint);
			
			
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(0xffff0000);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(5);
			paint.setTextSize(15);
			paint.getTextBounds(item.info, 0, item.info.length(), fontRect);
			float dxd3= (bufferW-fontRect.width())/2;
			float offx3 = x+dxd3;
			float offy3= y+240;
			
			canvas.drawText(item.info, offx3, offy3, paint);
		}
	}
	@Override
	public void updata() {
		super.updata();
		if (!getFocus())
			return;
		updataEffectMode();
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
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventDown(event, x, y);
		
		// The down point and scroll snapshot are recorded even without focus.
		saveDownX = x;
		saveDownY = y;
		menuTempMove = menuMove;
		return bProcessed;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		super.onTouchEventMove(event, x, y);
		boolean bProcessed=false;
		float dist =x-saveDownX;
		// A horizontal drag of at least 10 px that began inside the strip sets the offset to
		// snapshot + dx, with no clamping; the method always returns false.
		if (dist >= 10 || dist <=-10) {
			if(saveDownX >menuX  && saveDownX<menuX+menuW && saveDownY>menuY &&saveDownY<menuY+menuH)  {
				menuMove= menuTempMove+dist;
			}
		}
		return bProcessed;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventPointerDown(event, x, y);
		return bProcessed;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventUp(event, x, y);
		if (!getFocus()) return bProcessed;
		float dist =x-saveDownX;
		// A tap allows at most 10 px of horizontal travel.
		if ((dist <= 10) && (dist >= (-10))) {
			onClickSelectMenuIndex(x,y);

		} 
		
		return bProcessed;
	}

	public void onClickSelectMenuIndex(float x,float y) {
		if (saveDownX >menuX  && saveDownX<menuX+menuW && 
				saveDownY> menuY &&
				 saveDownY<menuY+menuH && itemList!=null){
			float offx =menuX+menuMove;
			// index = (x - offx)/120 truncated; with menuX 100, menuMove 0 and x 350 the index is
			// 2. The x > offx check matters because truncation maps slightly negative values to 0.
			int selectIndex = (int)((x-offx)/menuItemWidth);
			if(x>offx &&selectIndex>=0 && selectIndex<itemList.length)
				selectListener.onClickSelectIndex(selectIndex);
			// The index is stored even when out of range, in which case no column draws as
			// selected.
			selectItemIndex = selectIndex;
				
		}
	}

	
	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}
	@Override
	public void setFullScreen(boolean fullscreen) {
		super.setFullScreen(fullscreen);
	}
	@Override
	public void close() {
		if (bgMenuItemSprite != null) {
			bgMenuItemSprite.releaseMemory();
		}
		if (menuBuffer != null && !menuBuffer.isRecycled()) {
			menuBuffer.recycle();
			menuBuffer=null;
		}
		fontRect=null;
		locationRect =null;
		
		itemList=null;
		 System.gc();
	}

	
}

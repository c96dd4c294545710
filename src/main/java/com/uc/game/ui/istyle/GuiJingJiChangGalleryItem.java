/*
 * Draws a horizontal strip of arena player cards, one 146×312 card per ItemsMenu entry, and
 * reports taps as card indexes. The constructor pre-renders the selected and unselected card
 * backgrounds into two bitmaps. setItemsMenuArray supplies the cards and a parallel list of
 * String[] stat rows. updata keeps the position in sync with the base class and advances the
 * optional fly-in effect. draw clips to the location rectangle and paints each card at an x
 * shifted by menuMove. On touch-up, a press with under 10 px of horizontal travel selects the card
 * under the finger.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.ArenaPlayer;
import com.uc.game.object.ItemsMenu;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

import java.util.List;

/**
 * 竞技场玩家列表<br>
 */
public class GuiJingJiChangGalleryItem extends CustomUIForMove {
	
	//玩家数据数组下标
	private static final int D_UID = 0;//uid
	/**
	 * Column indexes into each String[] row of l_plyData, matched to cards by list position.
	 */
	private static final int D_NAME = 1;//昵称
	private static final int D_ICON = 2;//头像 
	private static final int D_LVL = 3;//等级
	private static final int D_SCORE = 4;//积分
	private static final int D_WIN = 5;//胜利
	private static final int D_LOST = 6;//失败
	private static final int D_ESP = 7;//逃跑
	private static final int D_ISATKED = 8;//是否被攻击过,1 是，0 否

	//gui menu sprite 
	private QSprite bgMenuItemSprite;
	
	/**
	 * Lock icon drawn on a card whose attacked column is "1".
	 */
	private Bitmap notAttackBg;
	/** 选中框*/
	private Bitmap menuSelectBuffer = null;//添加选中框对象
	/**
	 * Frame 1 of the background sprite, drawn once here so draw only has to blit it.
	 */
	private Canvas menuSelectCavnas = null; //画布对象
	/** 没选中框*/
	private Bitmap menuUnSelectBuffer = null;
	/**
	 * Frame 0 of the background sprite, used for every card except selectItemIndex.
	 */
	private Canvas menuUnSelectCavnas = null;
	
	private final float menuItemWidth = 146.0f;//列表项宽度
	private final float menuItemHeight = 312.0f;//列表项高度
	private float menuX = 0, menuY = 0, menuW = 0, menuH = 0;
	private RectF locationRect = null;
	/**
	 * Horizontal offset added to every card's x; the fly-in effect animates it from
	 * locationRect.right down to 0.
	 */
	private float menuMove = 0.0f;//列表移动距离
	private float menuTempMove = 0.0f;

	/**
	 * Defaults to 0, so the first card is drawn highlighted until a tap changes it.
	 */
	private int selectItemIndex;//选中索引
	
	 private float saveDownX, saveDownY;
	GuiBuildGalleryItemListener selectListener;
	
	private Paint paint;

	
	//动态效果变量
	private int effectMode;
	public static final int EFFECT_NONE = 0;//无效果
	public static final int EFFECT_FLY = 1;//飞入效果
	public static final int EFFECT_DROP = 2;//掉落
	private boolean doneEffect;
	/**
	 * Frames elapsed in the fly-in; the step grows with its square.
	 */
	private int effectTime;
	private float moveStep = 3.0f;

	/** 数组组件列表*/
	public ItemsMenu[] itemList = null;

	Rect fontRect = new Rect();
	
	List<ArenaPlayer> playerList;
	List<String[]> l_plyData = null;

	/**
	 * A caught exception or OutOfMemoryError leaves a background buffer null, and drawPlayerItem
	 * then skips that card's frame.
	 */
	public GuiJingJiChangGalleryItem(RectF _locationRect) {
		if (bgMenuItemSprite == null) {
			bgMenuItemSprite = ResourcesPool.CreatQsprite(5, "ui_item_bg", AnimationConfig.GUIGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY, "ui_menu");
			bgMenuItemSprite.setAnimation(0);
		}
		setLocationXY(_locationRect);
		
		try{
			menuSelectBuffer = Bitmap.createBitmap((int) menuItemWidth,
					(int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuSelectCavnas = new Canvas(menuSelectBuffer);
			bgMenuItemSprite.setFrame(1); //选中
			bgMenuItemSprite.drawAnimation(menuSelectCavnas,
					menuItemWidth/2,menuItemHeight , paint);
		
			menuUnSelectBuffer = Bitmap.createBitmap((int) menuItemWidth,
					(int) menuItemHeight, Bitmap.Config.ARGB_8888);
			menuUnSelectCavnas = new Canvas(menuUnSelectBuffer);
			bgMenuItemSprite.setFrame(0);//没有选中
			bgMenuItemSprite.drawAnimation(menuUnSelectCavnas,
					menuItemWidth/2,menuItemHeight, paint);
		}catch(Exception e){
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if(notAttackBg == null){
			notAttackBg = ResourcesPool.CreatBitmap(5, "lock_small", "ui_menu");
		}		
	}

	/**
	 * Only EFFECT_FLY resets state: it starts the cards one rectangle-right away, so locationRect
	 * must already be set, as the constructor does.
	 */
	public void setEffectMode(int effectMode) {//动态效果
		this.effectMode = effectMode;
		switch (effectMode) {
		case EFFECT_FLY:
			doneEffect = false;
			effectTime = 0;
			menuMove = locationRect.right;
			break;
		default:
			break;
		}
	}

	public void updataEffectMode() {//动态效果刷新
		switch (effectMode) {
		case EFFECT_FLY:
			if (!doneEffect) {
				effectTime++;
				// The per-frame step is 1.5·t², so the total travel after t frames is 1.5, 7.5,
				// 21, 45… With right = 480, the total is 427.5 at t = 9 and 577.5 at t = 10, so
				// the effect ends on the tenth update.
				menuMove -= moveStep * effectTime * effectTime / 2;
				if (menuMove < 0) {
					menuMove = 0.0f;
					effectTime = 0;
					doneEffect = true;
				}
			} else {
				effectTime = 0;
			}
			break;
		default:
			break;
		}
	}

	public void addOnClickSelectIndexListener(
			GuiBuildGalleryItemListener _selectListener) {
		selectListener = _selectListener;
	}

	/**
	 * Every entry of _itemList must be non-null here, because initResItemsFriends is called on
	 * each one. The content width becomes 146 × count, or a single card width when the array is
	 * null.
	 */
	public void setItemsMenuArray(ItemsMenu[] _itemList, List<String[]> plyData) {
    	l_plyData = plyData;
    	
		itemList = _itemList;
		
		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				itemList[i].initResItemsFriends();
			}
			setMyRect(0, 0, (int) (menuItemWidth * itemList.length),
					(int) (menuItemHeight), true);	
		}else{
			setMyRect(0, 0, (int) (menuItemWidth),
					(int) (menuItemHeight), true);	
		}
		
	}

	/**
	 * Stores the rectangle for clipping and the fly-in start, and mirrors its origin and size into
	 * the menu fields.
	 */
	public void setLocationXY(RectF _locationRect) {
		
		locationRect = _locationRect;
		this.setLocationXY(_locationRect.left, _locationRect.top);
		
		menuX = _locationRect.left;
		menuY = _locationRect.top;
		menuW = _locationRect.right - _locationRect.left;
		menuH = _locationRect.bottom - _locationRect.top;
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		if (!isVisible()) {
			return;
		}
		c.save();
		if(paint == null){
			paint = new Paint();
		}
		//设置局部刷新区域
		c.clipRect(locationRect);
		
		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				drawPlayerItem(c, i);

			}
		}
		c.restore();
	}

	/**
	 * @param c 画布对象
	 * @param index 图元的索引号
	 */
	private void drawPlayerItem(Canvas c, int index) {
		ItemsMenu cci = itemList[index];
		if (cci == null) {
			return;
		}
		if(paint == null){
			paint = new Paint();
			paint.setAntiAlias(true);
		}
		// 绘制框
		float imgCenterX = menuX + menuMove + menuItemWidth * index;
		float imgCenterY = menuY;
		if (index == selectItemIndex) {
			if(menuSelectBuffer != null){
			c.drawBitmap(menuSelectBuffer, imgCenterX , imgCenterY, paint);
			}
		} else {
			if(menuUnSelectBuffer != null){
			c.drawBitmap(menuUnSelectBuffer, imgCenterX, imgCenterY, paint);
			}
		}

		
		// From here imgCenterX is the card's horizontal centre (left edge + 73).
		imgCenterX = imgCenterX + menuItemWidth/2;
		
		// 绘制头像
		float imgTitleIconX = imgCenterX - 32;
		float imgTitleIconY = imgCenterY + 15;
		if (cci.imgTitleIcon != null) {
			c.drawBitmap(cci.imgTitleIcon, imgTitleIconX, imgTitleIconY, paint);
		}
		//绘制等级
		float levelX = imgCenterX;
		float levelY = imgCenterY + 100;
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(20);
		paint.setTextAlign(Align.CENTER);
		c.drawText(cci.describe, levelX, levelY, paint);
		//玩家名字
		float titleNameX = imgCenterX -73 + 10;
		float titleNameY = imgCenterY + 110;
		DrawBase.drawWordRightToLeft(c, cci.titleName, titleNameX, titleNameY, 126,
				0xff8b4500, 22, (selectItemIndex == index));
		
		
		// 其他文本信息
		float infoX = imgCenterX;
		float infoY = imgCenterY + 150 + 20;
		
        // Clears the level-text settings before the stats rows; the reset also drops
        // anti-aliasing, so it is set again.
        paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(0xff444444);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		paint.setTextSize(20);
		
		// Stats appear only when a row exists at the same index as the card.
		if (null != l_plyData && index < l_plyData.size()) {
			String[] tempPlayer = l_plyData.get(index);
			if (null != tempPlayer) {
				float offx = 20;
				float offy = 25;
				int color0 = 0xff444444;
				int color1 = 0xff59b73b;
				int color2 = 0xffbf2644;
				String strJinfen = "积分:";
				String strWin = "胜利:";
				String strShibai = "失败:";
				String strTaopao = "逃跑:";
				paint.setTextAlign(Align.CENTER);
				
				paint.setColor(color0);
				// Each label is centred at infoX − 20, and its value is placed one measured label
				// width to the right; rows are 25 px apart, starting 170 px below the card top.
				c.drawText(strJinfen, infoX - offx, infoY + offy * 0, paint);
				paint.setColor(color1);
				paint.getTextBounds(strJinfen, 0, strJinfen.length(), fontRect);
				c.drawText(""+tempPlayer[D_SCORE], infoX - offx + fontRect.width(), infoY + offy * 0, paint);
				
				paint.setColor(color0);
				c.drawText(strWin, infoX - offx, infoY + offy * 1, paint);
				paint.setColor(color2);
				paint.getTextBounds(strWin, 0, strWin.length(), fontRect);
				c.drawText(""+tempPlayer[D_WIN], infoX - offx + fontRect.width(), infoY + offy * 1, paint);
				
				paint.setColor(color0);
				c.drawText(strShibai, infoX - offx, infoY + offy * 2, paint);
				paint.setColor(color2);
				paint.getTextBounds(strShibai, 0, strShibai.length(), fontRect);
				c.drawText(""+tempPlayer[D_LOST], infoX - offx + fontRect.width(), infoY + offy * 2, paint);
				
				paint.setColor(color0);
				c.drawText(strTaopao, infoX - offx, infoY + offy * 3, paint);
				paint.setColor(color1);
				paint.getTextBounds(strTaopao, 0, strTaopao.length(), fontRect);
				c.drawText(""+tempPlayer[D_ESP], infoX - offx + fontRect.width(), infoY + offy * 3, paint);
				
				// The y position of the lock is the fixed value 129 + 25·3 = 204.
				int isAttack=Integer.parseInt(tempPlayer[D_ISATKED]);
				if(isAttack==1){
					if(notAttackBg!=null){
						//锚点 20：顶部|左侧
						DrawBase.drawBitmap(c, notAttackBg, (int)imgCenterX+16, (int)(129 + offy * 3), 20);
					}
				}
			}
		}	
		
	}

	/**
	 * The base update runs first so px/py are current before they are copied, then the fly-in
	 * advances one frame.
	 */
	public void updata() {

		super.updata();
		// 同步位置
		menuX = px;
		menuY = py;
		updataEffectMode();
	}

	//允许该控当前是否可以进行交互
	public boolean isFocus() {
		return super.isFocus();
	}

	//判断是否是全景显示。全景显示,就是当前控件的优先级最高。始终都不会失去响应
	public boolean isFullScreen() {
		return super.isFullScreen();
	}

	//加载即时资源，可以刷新图片资源
	public void onTouch() {
		super.onTouch();
	}

	/**
	 * The down point is kept for the drag test and the hit test in onClickSelectMenuIndex.
	 */
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		super.onTouchEventDown(event, x, y);
		if (!isVisible()) {
			return false;
		}
		// 保存按下坐标
		saveDownX = x;
		saveDownY = y;
		menuTempMove = menuMove;
		return true;
	}

	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		if (!isVisible()) {
			return false;
		}
		super.onTouchEventMove(event, x, y);
		return true;
	}

	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		if (!isVisible()) {
			return false;
		}

		super.onTouchEventUp(event, x, y);
		
		//菜单触发选择活动事件
		float deltaX = x - saveDownX;
		float temp = 10.0f;
		if (deltaX < -temp || deltaX > temp) {
			return true;
		}
		
		//选择哪一个玩家action
		onClickSelectMenuIndex(x, y);
		
		return true;
	}
	
	//选择哪一个玩家
	public void onClickSelectMenuIndex(float pointX, float pointY){
		if (eyeRect == null) {
			return;
		}
		if (!eyeRect.contains(saveDownX, saveDownY)) {
			return;
		}
		if (itemList == null) {
			return;
		}
		float tempX = menuX + menuMove;
		int selectIndex = (int)((pointX - tempX)/menuItemWidth);
		if (pointX > tempX && selectIndex >= 0 && selectIndex < itemList.length) {
			// Without a listener the selection highlight is not changed either.
			if(!(selectListener != null)){
				return;
			}
			// The listener is told before selectItemIndex changes, so during the callback the old
			// card is still the highlighted one.
			selectListener.onClickSelectIndex(selectIndex);
			selectItemIndex = selectIndex;
		}
	}

	public void setFocus(boolean focus) {
		super.setFocus(focus);
	}

	public void setFullScreen(boolean fullScreen) {
		super.setFullScreen(fullScreen);
	}

	/**
	 * Releases the sprite and drops the bitmaps, canvases, cards and listener; the object can't be
	 * drawn again afterwards because locationRect is null.
	 */
	public void close() {
		// 释放位图资源
		if (bgMenuItemSprite != null) {
			bgMenuItemSprite.releaseMemory();
			bgMenuItemSprite = null;
		}
		if(notAttackBg != null && !notAttackBg.isRecycled()){
			notAttackBg = null;
		}
		if (menuSelectBuffer != null && !menuSelectBuffer.isRecycled()) {
			menuSelectBuffer = null;
		}
		menuSelectBuffer = null;
		if (menuUnSelectBuffer != null && !menuUnSelectBuffer.isRecycled()) {
			menuUnSelectBuffer = null;
		}
		menuUnSelectBuffer = null;
		paint = null;
		locationRect = null;
		if (itemList != null) {
			for (int i = 0; i < itemList.length; i++) {
				if (itemList[i] != null) {
					if (itemList[i].imgTitleIcon != null
							&& !itemList[i].imgTitleIcon.isRecycled()) {
						itemList[i].imgTitleIcon = null;
					}
				}
			}
		}
		itemList = null;
		selectListener = null;
		playerList = null;
		menuUnSelectCavnas = null;
		menuSelectCavnas = null;
		System.gc();
	}

}

/*
 * Draws a hero panel inside a parent rectangle: a background sprite frame, a centred title, and,
 * when a Hero is set, its rank, level, HP, attack and defence plus the global coin and cash
 * counts. Touch-down records the press point. Touch-up builds the close-button rectangle on first
 * use and, if the press began inside it, calls the listener's close handler. That listener exists
 * only after addOnClickSelectIndexListener has run, so that call must come before any touch-up
 * reaches the close area. The handlers report through the public keyIndex field rather than a
 * return value.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Hero;
import com.uc.game.object.role.RoleProperty;
import com.uc.game.ui.custom.CustomUI;

//用于显示英雄面板的界面
public class UIHeroTab extends CustomUI{
	/**
	 * draw reads rolePro from this hero every frame; while it is null the stats block is skipped.
	 */
	public Hero hero=null;

	//图片
	private QSprite heroEquip;  //动画
	private Paint paint;
	private String title;//名字
	//操作区域
	private RectF superRect=null;//存储父窗口的矩阵
	private Rect rectClose;//关闭按钮
	/**
	 * Starts at -1; onClickSelectIndex stores the chosen index here and onClickClose stores 1000.
	 */
	public int keyIndex=-1;
	//监听事件参数
	UIHeroTabListener selectListener;
	/**
	 * Touch-up tests the close area against this press point, not the release point.
	 */
	private int saveDownX; //保存鼠标按下是的位置
	private int saveDownY; //保存鼠标按下是的位置

	public UIHeroTab(RectF rect,String tittle) {
		superRect=rect;
		float x = rect.left;
		float y = rect.top;
		this.title=tittle;
		// Places the panel at the parent's top-left corner; every px and py used below comes from
		// this.
		setLocationXY(x, y);
		// 初始化图片
		if(heroEquip == null) {
			heroEquip = ResourcesPool.CreatQsprite(5, "ui_hero_equip",
					AnimationConfig.UIHEROTAB_HEROEQUIP_STRING_ARRAY, "ui_menu");
			heroEquip.setAnimation(0);
		}
	}
	@Override
	public void close() {
		if(heroEquip!=null){
			heroEquip.releaseMemory();
		}
		superRect=null;//存储父窗口的矩阵
		rectClose=null;//关闭按钮
		hero=null;
		System.gc();//给Dalvik 虚拟机一个提示，再有空的时候可以回收一下
	}
	@Override
	public void draw(Canvas canvas) {
		if (isVisible()) {
			canvas.save();
			// 绘制背景图
			if(heroEquip !=null){
				// The background sits 50 pixels above py, and the title, stats and close rectangle
				// all use the same py-50 baseline.
				heroEquip.drawAnimationFrame(canvas,0 ,0, px, py-50);
			}
			
			
			int xx = (int)superRect.width();
			// x is the parent's horizontal centre: px=100 and width 800 give x=500, so the title
			// starts at 455.
			float x = px + (xx >> 1);
			float y = py-50	;
			// Replaces any inherited clip with the whole screen so the text is not cut off; the
			// restore below brings back the earlier clip.
			canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE);
			if(paint ==null){
				paint =new Paint();
			}
			paint.setColor(0xff472825);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(10);

			paint.setTextSize(35);
			if(!title.equals("")){
				canvas.drawText(title, x-45, y+30, paint);
			}
			
			if(hero!=null){
				RoleProperty pro=hero.rolePro;
				int atk=pro.getAtk();//获取攻击力
				int def=pro.getDef();//获取防御力
				int hp=pro.getCurrentHP();//获取血量
				paint.setColor(0xff000000);
				paint.setTextSize(30);
				// The stats column sits 160 left of centre, with the rank 95 below the baseline
				// and the level 35 under that.
				x=x-160;;
				y=y+95;
				canvas.drawText(pro.getRank(), x, y, paint);
				canvas.drawText(pro.getLevel()+"级", x, y+35, paint);
				
				
				paint.setTextSize(20);
				x=x+5;
				// After these moves HP, attack and defence are drawn 155 left of centre, at 200,
				// 255 and 310 below the baseline.
				y=y+105;
				canvas.drawText(hp+"", x, y, paint);
				canvas.drawText(atk+"", x,y+55, paint);
				canvas.drawText(def+"", x,y+110, paint);		
				x=x+140;
				// Moves back up to 18 below the baseline (200-182), so coin lands 140 and cash 260
				// right of centre.
				y=y-182;
				int coin=GameView.coin;
				int cash=GameView.cash;
				canvas.drawText(coin+"", x+155, y, paint);

				canvas.drawText(cash+"", x+275, y, paint);
			}
			canvas.restore();
		}
	}
	public void addOnClickSelectIndexListener() {
		// The listener is an anonymous inner object, so its handlers write straight into this
		// panel's keyIndex and heroEquip.
		selectListener = new UIHeroTabListener() {
			@Override
			public void onClickSelectIndex(int selectIndex) {
				keyIndex=selectIndex;
			}
			@Override
			public void onClickClose() {
				// While the guide overlay is on, closing happens only when the guide data allows
				// it.
				if(GameView.getGv().BLN_DRAW_GUIDE){
					String guideStr = GameView.getGv().guideBtn;
					// guideBtn needs at least four '_'-separated parts, and the fourth needs at
					// least two comma-separated values whose second is an integer; otherwise the
					// indexing or parsing throws.
					String[] guideStrs=guideStr.split("_");
					
					String[] guideStrs2=guideStrs[3].split(",");
					int id2=Integer.valueOf(guideStrs2[1]);		

					// Only a value of -1 turns the guide off, sends a message built from the first
					// two parts and closes the panel; any other value leaves it open.
					if(id2==-1){
						GameView.getGv().BLN_DRAW_GUIDE = false;
						
						String sendGuide= "m NG_"+guideStrs[0]+"_"+guideStrs[1];
						GameView.getGv().SND(sendGuide);

						// draw checks heroEquip for null, so dropping the reference stops the
						// background from painting.
						heroEquip=null;
						keyIndex=1000;
						
					}
					
				}
				else
				{
					heroEquip=null;
					keyIndex=1000;
				}
			}
		};
	}
	
	@Override
	public void onTouch() {
		super.onTouch();

	}
	@Override
	public boolean onTouchEventDown(final MotionEvent aEvent,
			final float aAbsoluteX, final float aAbsoluteY) {
		boolean bool = super.onTouchEventDown(aEvent, aAbsoluteX, aAbsoluteY);
		saveDownX = (int) aAbsoluteX;
		saveDownY = (int) aAbsoluteY;
		return bool;
	}
	@Override
	public boolean onTouchEventMove(MotionEvent aEvent, float aAbsoluteX,
			float aAbsoluteY) {
		return super.onTouchEventMove(aEvent, aAbsoluteX, aAbsoluteY);
	}
	@Override
	public boolean onTouchEventPointerDown(MotionEvent aEvent,
			float aAbsoluteX, float aAbsoluteY) {
		return super.onTouchEventPointerDown(aEvent, aAbsoluteX, aAbsoluteY);
	}
	@Override
	public boolean onTouchEventUp(MotionEvent aEvent, float aAbsoluteX,
			float aAbsoluteY) {
		boolean bool = super.onTouchEventUp(aEvent, aAbsoluteX, aAbsoluteY);
		// Built once, at the first touch-up, so it keeps the px, py and parent width of that
		// moment and ignores later moves.
		initRectClose();
		// Because the stored press point is tested, a press that starts on the close button closes
		// the panel wherever it is released.
		if(rectClose.contains(saveDownX, saveDownY)){
			setWindowClose();
			bool = true;
		}
		
		return bool;
	}
	
	/**
	 * 初始化关闭按钮的矩形值，防止多次创建
	 */
	private void initRectClose() {
		if(rectClose==null){
			 // The 80 by 65 box starts 65 inside the parent's right edge and reaches 15 past it:
			 // px=100 and width 800 give left 835 and right 915.
			 int aLeft=(int)(px+superRect.width()-65);
			 int aTop=py-50;
			 int aWidth=80;
			 int aHeight=65;
			 rectClose=new Rect(aLeft, aTop, aLeft+aWidth, aTop+aHeight);
			
		}
	}
	/**
	 * 关闭框
	 */
	public void setWindowClose(){
		// selectListener is set only by addOnClickSelectIndexListener, which must run before this.
		selectListener.onClickClose();
	}
	
	interface UIHeroTabListener {
		/**
		 * 获得英雄的索引的监听接口
		 */
		public void onClickSelectIndex(int selectIndex);
		public void onClickClose();
	}
}

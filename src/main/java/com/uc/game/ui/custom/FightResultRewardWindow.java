/*
 * Shows the end-of-battle dialog: a win or loss background, the enemy's and the player's unit
 * losses as two icon rows, and a row of reward icons with their amounts. The caller passes the
 * loss maps and the reward task to fightResult, which loads images, sets the layout and fills both
 * GridSoliderList rows; paint, update and the touch handlers then read that state. Lifting a touch
 * on the top-right corner leaves the fight through GameView and calls close, which frees the
 * sprite, the bitmaps and both lists.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.object.Task;
import com.uc.game.ui.istyle.GridSoliderList;
import com.uc.game.ui.system.ParentWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FightResultRewardWindow  extends ParentWindow{
	/**
	 * Created on the first fightResult call, using win or loss frames. While it is non-null, later
	 * calls reuse it whatever the outcome. close releases it and sets it to null.
	 */
	private QSprite bgSprite;
	private RectF bgRectf;
	/**
	 * A 70x70 touch area in the top-right corner of the dialog that closes it.
	 */
	private RectF closeRectF;
	public FightResultRewardWindow(byte idWindow) {
		super(idWindow);
	}
 
	private int textSize=20;
	private int bgWidth;
	private int bgHeight;
	/**
	 * Used in paint as the horizontal gap after each reward amount.
	 */
	private int offYValue=5;
	private int beginDrawY=60;//标题文字所在的y的起点
	private GridSoliderList guiListMenu = new GridSoliderList();;//这是显示内容
	private GridSoliderList guiTargetListMenu = new GridSoliderList();;//这是显示内容

	/**
	 * Set in fightResult from DrawBase at textSize; it spaces the headings and list rows.
	 */
	private int textHeight ;//一行大概的高度
	/**
	 * 
	 * @param soliderMatrix
	 * @param targetSoliderMatrix 
	 * @param task 战斗中获得的奖励
	 */
	public void fightResult(HashMap<Integer, Integer> soliderMatrix,HashMap<Integer, Integer> targetSoliderMatrix,Task task,boolean isWin) {
		// Must run before paint or any touch, because bgRectf, closeRectF, textHeight and both
		// list frames are set only here.
		this.task = task;
		if(isWin){
			if(bgSprite==null){
				bgSprite = ResourcesPool.CreatQsprite(5, "bg_fight_reward", AnimationConfig.FIGHTWIN_PNG_ARRAY,"ui_menu");
				bgSprite.setAnimation(0);
			} 
		}else{
			if(bgSprite==null){
				bgSprite = ResourcesPool.CreatQsprite(5, "bg_fight_reward", AnimationConfig.FIGHTFAIL_PNG_ARRAY,"ui_menu");
				bgSprite.setAnimation(0);
			}   
		}
		// setLayoutParam reads these, so they must be set before it is called.
		bgWidth = 555;
		bgHeight = 350;
		setLayoutParam();
		// The text size is set first so that getHeight measures lines at 20.
		DrawBase.setTextSize(textSize);
		textHeight = DrawBase.getHeight();
		// A null map shows a no-troops tip; an empty map gets a different tip inside setItemsMenu.
		if(soliderMatrix!=null)
			setItemsMenu(soliderMatrix, guiListMenu);//基地的icon合成基本矩阵
		else
			guiListMenu.setTipInfo("无兵力");
		
		if(targetSoliderMatrix!=null)
			setItemsMenu(targetSoliderMatrix, guiTargetListMenu);//基地的icon合成基本矩阵
		else
			guiTargetListMenu.setTipInfo("无兵力");
		
		
		// The enemy row sits first, one text line below the title start; the player's row sits a
		// further text line plus the enemy row's icon height lower. With top 65 and textHeight 24,
		// the enemy row starts at y = 65 + 60 + 24 = 149.
		guiTargetListMenu.setLayoutFrame(bgRectf.left+30,bgRectf.top+beginDrawY+textHeight,bgRectf.width()-60,guiTargetListMenu.getIconH());
		guiListMenu.setLayoutFrame(bgRectf.left+30, bgRectf.top+beginDrawY+textHeight*2+guiTargetListMenu.getIconH(),bgRectf.width()-60,guiListMenu.getIconH());
		addComponentUI(guiListMenu);
		addComponentUI(guiTargetListMenu);
		// Only rewards above zero load an icon, and paint checks both the amount and the bitmap
		// before drawing.
		if(task.getRewardwood()>0)
			woodBit =ResourcesPool.CreatBitmap(5, "37", "ui_menu");
		if(task.getRewardsliver()>0)
			sliverBit =ResourcesPool.CreatBitmap(5, "36", "ui_menu");
		if(task.getRewardcoin()>0)
			coinBit =ResourcesPool.CreatBitmap(5, "35", "ui_menu");
		if(task.getRewardcash()>0)
			cashBit =ResourcesPool.CreatBitmap(5, "39", "ui_menu");
		if(task.getRewardExp()>0)
			expBit =ResourcesPool.CreatBitmap(5, "162", "ui_menu");
	}
	
 
	
	private void setLayoutParam(){
		// Centres the box: on an 800x480 screen, x = (800-555)>>1 = 122 and y = (480-350)>>1 = 65,
		// giving (122,65)-(677,415).
		float x = (VariableUtil.screenWidth-bgWidth)>>1;
		float y = (VariableUtil.screenHeight-bgHeight)>>1;
		bgRectf = new RectF(x,y,bgWidth+x,bgHeight+y);
		// With the example above, the close area is (607,65)-(677,135).
		closeRectF = new RectF(bgRectf.right-70,bgRectf.top,bgRectf.right,bgRectf.top+70);
	}
	
	private Bitmap woodBit;
	private Bitmap sliverBit;
	private Bitmap coinBit;
	private Bitmap cashBit;
	private Bitmap expBit;
	private Task task;

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resCount) {
		return true;
	}

	@Override
	public void onClick() {
		
	}
	/**
	 * 设置需要显示的内容的矩阵
	 * @param typeIconCount
	 * @param gridSolider
	 */
	private void setItemsMenu(HashMap<Integer, Integer> typeIconCount,GridSoliderList gridSolider){
		// An empty map shows a no-losses tip. Otherwise the grid becomes one row with one column
		// per entry; each key is an icon id and each value its count, added in HashMap iteration
		// order.
		if(typeIconCount==null||typeIconCount.isEmpty()){
			gridSolider.setTipInfo("无损失");
			return;
		}else{
			int size = typeIconCount.size();
			gridSolider.setBKIcon("34");
			gridSolider.setIconNum(size);
			gridSolider.setColRow(size, 1);
			Iterator<Map.Entry<Integer, Integer>> iter = typeIconCount.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> entry = iter.next();
				int icon = entry.getKey();
				int num = entry.getValue();
				gridSolider.addIcon(icon, num);
			}
		}
	}
	@Override
	public boolean paint(Canvas canvas) {
		if(bgSprite!=null)
			bgSprite.drawAnimation(canvas, bgRectf.left, bgRectf.top);
		
		DrawBase.drawText(canvas, "敌方损失", bgRectf.left+40, beginDrawY+bgRectf.top, textSize, Color.BLACK,5);
		DrawBase.drawText(canvas, "己方损失", bgRectf.left+40, bgRectf.top+beginDrawY+textHeight+guiTargetListMenu.getIconH(), textSize, Color.BLACK,5);
		guiListMenu.draw(canvas);
		guiTargetListMenu.draw(canvas);
		//奖励不合并到原来的兵力矩阵中，所以在此单独显示奖励
		float y = bgRectf.top+beginDrawY+textHeight*2+guiListMenu.getIconH()+guiTargetListMenu.getIconH();
		if(task!=null){
			// The heading is drawn only if at least one reward is above zero.
			if(task.getRewardwood()>0||task.getRewardsliver()>0||task.getRewardcoin()>0||task.getRewardcash()>0||task.getRewardExp()>0)
			DrawBase.drawText(canvas, "战斗奖励 ",  bgRectf.left+40, y, textSize, Color.BLACK,5);
			int ws = (int)bgRectf.left+30;
			y += textHeight+15;
			//木材icon在初始化的时候已加载
			if(task.getRewardwood()>0&&woodBit!=null){
				DrawBase.drawBitmap(canvas, woodBit, ws, (int)y, 20);
				ws += 26;
				DrawBase.drawText(canvas, task.getRewardwood()+"", ws,y-5, textSize, Color.BLACK,5);
				ws = ws+DrawBase.stringWidth(""+task.getRewardwood())+offYValue;
			}
			if(task.getRewardsliver()>0&&sliverBit!=null){
				DrawBase.drawBitmap(canvas, sliverBit, ws, (int)y, 20);
				ws += 26;
				DrawBase.drawText(canvas, task.getRewardsliver()+"", ws,y-5, textSize, Color.BLACK,5);
				ws = ws+DrawBase.stringWidth(""+task.getRewardsliver())+offYValue;
			}
			if(task.getRewardcoin()>0&&coinBit!=null){
				DrawBase.drawBitmap(canvas, coinBit, ws, (int)y, 20);
				ws += 26;
				DrawBase.drawText(canvas, task.getRewardcoin()+"", ws,y-5, textSize, Color.BLACK,5);
				ws = ws+DrawBase.stringWidth(""+task.getRewardcoin())+offYValue;
			}
			if(task.getRewardcash()>0&&cashBit!=null){
				DrawBase.drawBitmap(canvas, cashBit, ws, (int)y, 20);
				ws += 26;
				DrawBase.drawText(canvas, task.getRewardcash()+"", ws,y-5, textSize, Color.BLACK,5);
				ws = ws+DrawBase.stringWidth(""+task.getRewardcash())+offYValue;
			}
			if(task.getRewardExp()>0&&expBit!=null){
				DrawBase.drawBitmap(canvas, expBit, ws, (int)y, 20);
				ws += 26;
				DrawBase.drawText(canvas, task.getRewardExp()+"", ws,y-5, textSize, Color.BLACK,5);
			}
		}
		return true;
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}
	@Override
	public void update() {
		super.update();
		guiListMenu.updata();
		guiTargetListMenu.updata();
	}
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		guiListMenu.onTouchEventDown(event, mouseX, mouseY);
		guiTargetListMenu.onTouchEventDown(event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		guiListMenu.onTouchEventMove(event, mouseX, mouseY);
		guiTargetListMenu.onTouchEventMove(event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		// The close area is tested before the lists, so a tap there never reaches them.
		if(closeRectF!=null&&closeRectF.contains(mouseX, mouseY)){
			GameView.getGv().exitFight();
			close();
			return true;
		}
		guiListMenu.onTouchEventUp(event, mouseX, mouseY);
		guiTargetListMenu.onTouchEventUp(event, mouseX, mouseY);
		return true;
	}
	
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,float mouseY) {
		return true;
	}



	@Override
	public void showWindow() {
		
	}

	@Override
	public void hideWindow() {
		
	}

	@Override
	public void close() {
		// Resources are set to null after release, so a second close skips them.
		if(bgSprite!=null){
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		if(woodBit!=null&&!woodBit.isRecycled()){
			woodBit.recycle();
			woodBit=null;
		}
		if(sliverBit!=null&&!sliverBit.isRecycled()){
			sliverBit.recycle();
			sliverBit=null;
		}
		if(expBit!=null&&!expBit.isRecycled()){
			expBit.recycle();
			expBit=null;
		}
		if(coinBit!=null&&!coinBit.isRecycled()){
			coinBit.recycle();
			coinBit=null;
		}
		if(cashBit!=null&&!cashBit.isRecycled()){
			cashBit.recycle();
			cashBit=null;
		}
		guiListMenu.close();
		guiTargetListMenu.close();
	}

	
}

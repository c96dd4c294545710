/*
 * Shows a task detail panel: a background sprite, the task's name, its word-wrapped description
 * and, for the daily-task style, a reward heading with wood, silver and experience amounts. The
 * style passed to the constructor picks both the sprite's frame data and whether the reward
 * section is drawn. The panel paints nothing of its own until setShow(true) and setTask have both
 * been called, and setPosition supplies the coordinates every line is placed from. While focused
 * it claims down, move and up events, except a release inside the close rectangle; pointer-down is
 * always claimed.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.game.object.Task;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

public class WindowImageList extends CustomUI {
	/**
	 * Style codes chained from 0, so everyTask, complayTask, fightComplay and systemTips are 0, 1,
	 * 2 and 3.
	 */
	public static int everyTask = 0;
	public static int complayTask = everyTask + 1;
	public static int fightComplay = complayTask + 1;
	public static int systemTips = fightComplay + 1;
	private int textSize = 30;
	private boolean isShow = false;
	private QSprite sprite;
	private Task task;
	private int backX;
	private int backY;
	private int backW;
	private int backH;
	private int closeH;
	private RectF closeRectF;
	private int istyle;
	
	public WindowImageList(int _istyle){
		istyle = _istyle;
		String[] GUIROLEINFO_EVERYTASK_INFRO_STRING_ARRAY = { "50", "114", "25",
				"97", "36", "162" };
		// Styles other than everyTask pass the same array with its last two entries blank.
		if (istyle != everyTask) {
			GUIROLEINFO_EVERYTASK_INFRO_STRING_ARRAY = new String[]{ "50", "114", "25",
					"97", "", "" };
		}
		if (sprite == null) {
			sprite = ResourcesPool.CreatQsprite(5, "ui_everyday_infortask",
					GUIROLEINFO_EVERYTASK_INFRO_STRING_ARRAY, "ui_menu");
			sprite.setAnimation(0);
		}
	}
	
	public void setPosition(int _x,int _y,int _w,int _h,int _closeH){
		backX = _x;
		backY = _y;
		backW = _w;
		backH = _h;
		closeH = _closeH;
	}
	public void setBackCloseRect(RectF _closeRectf){
		closeRectF = _closeRectf; 
	}
	@Override
	public void draw(Canvas g) {
		super.draw(g);
		if(sprite != null){
			if(isShow() && getTask() != null){
				sprite.drawAnimation(g, backX, backY);
			Paint paint = new Paint();
			paint.setColor(0xff4b2824);
			paint.setTextSize(textSize);
			// The title baseline sits below the close bar: with backY 100, closeH 40 and textSize
			// 30 it lands at 182; description lines start textSize + 5 lower and step by textSize
			// - 10.
			g.drawText(getTask().getTaskName(), backX+33, backY + closeH+12+textSize, paint);
			if (istyle == everyTask) {
				g.drawText("任务奖励", backX+33, backY + backH / 2 + textSize+textSize, paint);
			}
			paint.setColor(0xff01000a);
			paint.setTextSize(textSize - 10);
			// Wraps the description into lines for a width of 478 at the smaller text size.
			String[] textDes = DrawBase.wenZi(getTask().getDescribe(), 478, textSize - 10);
			  for (int i = 0; i < textDes.length; i++) {
		    	  g.drawText(textDes[i], backX+33, backY + closeH+12+textSize+5+textSize + (textSize-10)*i, paint);
		    }
			  if(istyle == everyTask){
				  //画按钮
				  if (GameView.getGv().get_img("37", "ui_menu")) {
					  g.drawBitmap(GameView.getGv().tig1, backX+250-145-28-10, backY + backH - 40, paint);  
				  }
				// Zero or negative rewards print as "0"; the three amounts sit at x offsets 105,
				// 250 and 395 from backX.
				g.drawText(getTask().getRewardwood()>0?getTask().getRewardwood()+"":"0", backX+250-145, backY + backH - 20, paint);
				g.drawText(getTask().getRewardsliver()>0?getTask().getRewardsliver()+"":"0", backX+250, backY + backH - 20, paint);
				g.drawText(getTask().getRewardExp()>0?getTask().getRewardExp()+"":"0", backX+395, backY + backH - 20, paint);
			  }
			}
		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent el, float mx, float my) {
		return getFocus();
	}

	@Override
	public boolean onTouchEventMove(MotionEvent el, float mx, float my) {
		return getFocus();
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent el, float mx, float my) {
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent el, float mx, float my) {
		if (!getFocus()) {
			return false;
		}
		// A release inside the close rectangle returns false, so the event is not consumed; in
		// ParentWindow that lets the window's own onTouchEventUp run if no other component claims
		// it. closeRectF must be set through setBackCloseRect before a focused release.
		return !closeRectF.contains(mx, my);
	}

	@Override
	public void updata() {
		super.updata();
	}
	@Override
	public void close() {
		if (sprite != null) {
			sprite.releaseMemory();
			sprite = null;
		}
		task = null;
		System.gc();
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}
}

/*
 * Draws a task detail panel around an anchor point and turns taps on its close, fight and
 * see-details buttons into GuiTaskPanelListener calls. setLocationXY derives every button position
 * from fixed offsets to the anchor. Both draw and the tap handlers read those derived fields, so
 * the anchor must be set before either runs; the constructor sets it. setTaskItem supplies the
 * task whose description and rewards drawItemContext renders, and it decides whether the fight
 * button shows. A tap is a down/up pair whose horizontal drift is at most 10 px.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.object.Task;
import com.uc.game.tool.Common;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

/**
 * 二级界面面板
 * 
 */
public class GuiTaskPanel extends CustomUI {

	// ** 背景
	private QSprite bgPanelSprite;
	// ** 查看按钮
	private QSprite bgSeeButtonSprite;

	/** 任务名 */
	private String titleName;

	// ** 关闭按钮
	private final float closeOffX = 340;
	private final float closeOffY = -70;
	private final float closeW = 50;
	private final float closeH = 50;
	private float closeX;
	private float closeY;// 关闭按钮

	// ** 出战按钮
	private final float taskButtonOffX = 80;
	private final float taskButtonOffY = 115;
	private final float taskButtonW = 78;
	private final float taskButtonH = 78;
	private float taskButtonX;
	private float taskButtonY;// 出战按钮

	// ** 查看按钮
	private final float seeButtonOffX = -350;
	private final float seeButtonOffY = 135;
	private final float seeButtonW = 120;
	private final float seeButtonH = 60;
	private float seeButtonX;
	private float seeButtonY;// 查看按钮
	private final float paddingButtonOff = 5;
	private RectF rectdetial;
	// 任务目标与奖励文本的起始位置
	private float itemMenuX;
	private float itemMenuY;

	private Task taskItem;
	private boolean seeDisplayButton = true;
	private boolean taskDisplayButton;

	public Task getTaskItem() {
		return taskItem;
	}

	/**
	 * Shows the fight button only for a task with a formation ID above zero; a null task is stored
	 * but leaves the button flag as it was.
	 */
	public void setTaskItem(Task task) {
		this.taskItem = task;
		if (task != null) {
			if (task.getFormationID() > 0) {
				this.setShowButton(true);
			} else {
				this.setShowButton(false);
			}
		}
	}

	/** 显示隐藏查看按钮 */
	public boolean isSeeDisplayButton() {
		return seeDisplayButton;
	}

	/** 显示隐藏查看按钮 */
	public void setSeeDisplayButton(boolean isDisplay) {
		this.seeDisplayButton = isDisplay;
	}

	/** 是否显示战斗按钮 */
	public boolean isShowButton() {
		return taskDisplayButton;
	}

	/** 出战按钮，是否显示 */
	public void setShowButton(boolean showButton) {
		this.taskDisplayButton = showButton;
	}

	private float locationX;
	private float locationY;

	/**
	 * Loads the panel and see-button sprites and the button bitmaps from the "ui_menu" resources,
	 * then places everything at (sx, sy) through setLocationXY.
	 */
	public GuiTaskPanel(String titleName, float sx, float sy) {
		super();
		this.titleName = titleName;
		paint = new Paint();
		if (bgPanelSprite == null) {
			bgPanelSprite = ResourcesPool
					.CreatQsprite(
							5,
							"ui_task_panel_bg",
							AnimationConfig.GUITASKPANEL_BGSPRITE_STRING_ARRAY,
							"ui_menu");
			bgPanelSprite.setAnimation(0);
		}
		if (bgSeeButtonSprite == null) {
			bgSeeButtonSprite = ResourcesPool
					.CreatQsprite(
							5,
							"ui_short_button_bg",
							AnimationConfig.GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING_ARRAY,
							"ui_menu");
			bgSeeButtonSprite.setAnimation(0);
		}
		if (taskButtonBg == null) {
			taskButtonBg = ResourcesPool.CreatBitmap(
					5, "34", "ui_menu");
			taskButtonIcon = ResourcesPool.CreatBitmap(
					5, "start_fight", "ui_menu");
		}
		if (fightBitmap == null) {
			fightBitmap = ResourcesPool.CreatBitmap(
					5, "20", "ui_menu");
		}
		setLocationXY(sx, sy);// 初始化界面位置
	}

	@Override
	public void setLocationXY(float x, float y) {
		locationX = x;
		locationY = y;
		closeX = locationX + closeOffX;
		closeY = locationY + closeOffY;
		taskButtonX = locationX + taskButtonOffX;
		taskButtonY = locationY + taskButtonOffY;
		seeButtonX = locationX + seeButtonOffX;
		seeButtonY = locationY + seeButtonOffY;
		// The see-button rectangle is built once from the offsets, not from the anchor, so it
		// stays panel-relative. draw adds locationX/locationY to it and onClickSelectSeeButton
		// subtracts them from the touch, which keeps it valid when the panel moves.
		if (rectdetial == null) {
			rectdetial = Common.initRectF((int) seeButtonOffX,
					(int) seeButtonOffY, (int) seeButtonW, (int) seeButtonH);
		}
		itemMenuX = locationX - 370;
		itemMenuY = locationY + 40;
	}

	private final String[] titleMenu = new String[] { "任务目标",// 任务描述
			"任务奖励",// 任务奖励
	};
	private Bitmap taskButtonBg;
	private Bitmap taskButtonIcon;
	/** 战斗图标 */
	private Bitmap fightBitmap;
	/** 画笔 */
	private Paint paint;

	@Override
	public void close() {
		if (bgPanelSprite != null) {
			bgPanelSprite.releaseMemory();
			bgPanelSprite = null;
		}
		if (bgSeeButtonSprite != null) {
			bgSeeButtonSprite.releaseMemory();
			bgSeeButtonSprite = null;
		}
		titleName = null;
		fightBitmap = null;
		taskButtonBg = null;
		taskButtonIcon = null;
		System.gc();
	}

	/**
	 * Receives all three button callbacks and must be set through addOnClickSelectIndexListener
	 * before any tap lands on a button, since the close and fight handlers call it without a null
	 * check.
	 */
	GuiTaskPanelListener selectListener;

	public void addOnClickSelectIndexListener(GuiTaskPanelListener listener) {
		selectListener = listener;
	}

	/**
	 * 绘制任务面板
	 * 
	 * @param g
	 */
	@Override
	public void draw(Canvas g) {
		super.draw(g);
		if (bgPanelSprite != null) {
			bgPanelSprite.drawAnimation(g, locationX, locationY, null);
		}
		// The see button appears only for a task with a details tip ID of 0 or more. It uses frame
		// 0 while seeDisplayButton is true and frame 1 otherwise, and its label sits 10 px right
		// of and 40 px below the button's corner.
		if (bgSeeButtonSprite != null && (getTaskItem() != null)
				&& getTaskItem().getTaskDetailsTipId() > -1) {// 任务可查看详情时才画查看按钮
			if (seeDisplayButton) {
				bgSeeButtonSprite.setFrame(0);
			} else {
				bgSeeButtonSprite.setFrame(1);
			}
			bgSeeButtonSprite.drawAnimation(g, rectdetial.left + locationX,
					rectdetial.top + locationY, null);
			g.drawText("查看详情", rectdetial.left + locationX + paddingButtonOff * 2,
					rectdetial.top + locationY + paddingButtonOff * 8,
					FontStyle.getInstance().getButtonTextFont());
		}
		// The task title is drawn 100 px left of and 20 px above the anchor.
		float textX = locationX - 100;
		float textY = (locationY - 20);
		g.drawText(titleName, textX, textY,
				FontStyle.getInstance().getThemeTextFont());
		if (taskDisplayButton) {
			drawTaskButton(g);
		}
		drawItemContext(g);
	}

	/**
	 * Draws the two section headers 180 px apart. When a task is set, it also draws the wrapped
	 * description under the first header and the reward numbers under the second.
	 */
	private void drawItemContext(Canvas g) {
		float na = itemMenuX;
		float oa = itemMenuY;
		g.drawText(titleMenu[0], na, oa, FontStyle.getInstance()
				.getButtonTextFont());
		g.drawText(titleMenu[1], na, oa + 180, FontStyle.getInstance()
				.getButtonTextFont());
		if (taskItem != null) {
			if (taskItem.getDescribe() != null) {
				float na1 = itemMenuX;
				float oa1 = itemMenuY + 10;
				// A daily recruit count above zero is appended to the description before wrapping;
				// zero or less adds nothing.
				String recruitSoldierCountOfDay = "";
				if (taskItem.getRecruitSoldierCountOfDay() > 0) {
					recruitSoldierCountOfDay = "招募数量"
							+ taskItem.getRecruitSoldierCountOfDay();
				}
				String[] taskDescribe = DrawBase.wenZi(taskItem.getDescribe()
						+ recruitSoldierCountOfDay, 490, 20);
				// Each line returned by DrawBase.wenZi is drawn 22 px below the previous one,
				// starting 10 px under the first header.
				for (int i = 0; i < taskDescribe.length; i++) {
					DrawBase.drawText(g, taskDescribe[i], na1, oa1 + i * 22,
							20, 0xff8b4500, 5);
				}
			}
			// 奖励
			final float gridW = 81;
			float na2 = itemMenuX + 10;
			float oa2 = itemMenuY + 192;
			int wealth = taskItem.getRewardcoin() <= 0 ? 0 : taskItem
					.getRewardcoin();
			DrawBase.drawBitmapNumber(g, wealth, na2 + gridW * 1, oa2, paint);
			int sliver = taskItem.getRewardsliver() <= 0 ? 0 : taskItem
					.getRewardsliver();
			DrawBase.drawBitmapNumber(g, sliver, na2 + gridW * 2, oa2, paint);
			int wood = taskItem.getRewardwood() <= 0 ? 0 : taskItem
					.getRewardwood();
			DrawBase.drawBitmapNumber(g, wood, na2 + gridW * 3, oa2, paint);
			int exp = taskItem.getRewardExp() <= 0 ? 0 : taskItem
					.getRewardExp();
			DrawBase.drawBitmapNumber(g, exp, na2 + gridW * 4, oa2, paint);
			int cash = taskItem.getRewardcash() <= 0 ? 0 : taskItem
					.getRewardcash();
			DrawBase.drawBitmapNumber(g, cash, na2 + gridW * 5, oa2, paint);
		}
	}

	private void drawTaskButton(Canvas g) {
		// While the guide is active, publishes a point on the fight button to GameView. It lies
		// half the background width minus 5 px right of the button (39 px if the bitmap is
		// missing) and 20 px above it.
		if (GameView.getGv().BLN_DRAW_GUIDE) {
			GameView.getGv().guideX = (int) taskButtonX
					+ (taskButtonBg != null ? (taskButtonBg.getWidth() / 2 - 5)
							: 39);
			GameView.getGv().guideY = (int) taskButtonY - 20;
		}
		if (taskButtonBg != null) {
			g.drawBitmap(taskButtonBg, taskButtonX, taskButtonY, paint);
		}
		if (taskButtonIcon != null) {
			g.drawBitmap(taskButtonIcon, taskButtonX + 5, taskButtonY + 5, paint);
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

	/**
	 * Down position of the current touch; the close and fight hit tests use it rather than the up
	 * position.
	 */
	private float saveDownX;
	private float saveDownY;

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean bln = super.onTouchEventDown(event, x, y);
		saveDownX = x;
		saveDownY = y;
		return bln;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean bln = super.onTouchEventMove(event, x, y);
		if ((x - saveDownX) >= 10) {
		} else {
		}
		return bln;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean bln = super.onTouchEventPointerDown(event, x, y);
		return bln;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		// Counts as a tap only if the finger moved at most 10 px horizontally between down and up;
		// vertical movement is not checked, and all three buttons are tested in turn.
		boolean bln = super.onTouchEventUp(event, x, y);
		float tempX = x - saveDownX;
		if (tempX >= -10 && tempX <= 10) {
			onClickSelectClose(x, y);
			onClickSelectTaskButton(x, y);
			onClickSelectSeeButton(x, y);
		}
		return bln;
	}

	public void onClickSelectClose(float x, float y) {
		if (saveDownX > closeX && saveDownX < closeX + closeW
				&& saveDownY > closeY && saveDownY < closeY + closeH) {
			selectListener.onClickClose();
			DebugLog.DEBUG.println("GuiTabPanel", "on click close button");
		}
	}

	public void onClickSelectTaskButton(float x, float y) {
		// Reacts only while the fight button is shown, using the 78 x 78 area at (taskButtonX,
		// taskButtonY) with exclusive bounds.
		if (taskDisplayButton && saveDownX > taskButtonX
				&& saveDownX < taskButtonX + taskButtonW
				&& saveDownY > taskButtonY && saveDownY < taskButtonY
				+ taskButtonH) {
			selectListener.onClickMenuAciton();
			DebugLog.DEBUG.println("GuiTabPanel", "on click close button");
		}
	}

	public void onClickSelectSeeButton(float x, float y) {
		// Unlike the other two buttons, this test converts the up position to panel-relative
		// coordinates to check it against rectdetial. It also requires the same details tip
		// condition that draw uses to show the button.
		if (seeDisplayButton && (getTaskItem() != null)
				&& getTaskItem().getTaskDetailsTipId() > -1
				&& rectdetial.contains(x - locationX, y - locationY))// 任务可查看详情时才显示查看详情，并且点击有反应
		{
			selectListener.onClickSeeAction();
		}
	}

	@Override
	public void setFocus(boolean isFocus) {
		super.setFocus(isFocus);
	}

	@Override
	public void setFullScreen(boolean isFullScreen) {
		super.setFullScreen(isFullScreen);
	}

	@Override
	public void updata() {
		super.updata();
	}

}

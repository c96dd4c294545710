/*
 * Shows the reward panel for a completed task, built from one comma-separated string instead of a
 * Task object. The constructor fixes the 556x276 size, centers the background and close box
 * through initRewardTask, then splits info into infoList. paint draws the heading, and only when
 * there are exactly six fields does it add the task name and the five reward figures. A release
 * inside the top-right close box closes the window and unregisters it by windowID.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

/**
 * 完成任务的奖励窗体，info为逗号分隔的任务名称及各项奖励。
 */
public class ComplayTaskWindow extends ParentWindow {
	// 窗体背景
	private QSprite sprite;

	// 窗体背景矩形
	private int backX /* 窗体X坐标 */, backY /* 窗体Y坐标 */, backWidth, backHeight /*
																 * 窗体背景宽度、高度
																 */;

	// 关闭按钮
	private int closeX, closeY, closeW, closeH;

	// 字体
	private int textSize, RewardTasktextSize;

	// 绘图笔
	private Paint paint = new Paint();

	// 当前任务信息
	String[] infoList;

	public ComplayTaskWindow(byte idWindow, String info) {
		super(idWindow);
		// 初始化宽度
		backWidth = 556;
		backHeight = 276;
		closeH = 60;
		textSize = 28;
		RewardTasktextSize = 30;
		initRewardTask();
		// info must not be null. Fields are read in the order name, wood, silver, coin, cash, exp,
		// so "Scout,10,20,30,0,5" gives six parts. String.split drops trailing empty strings, so
		// "Scout,10,20,30,0," gives only five, and just the heading is drawn.
		infoList = info.split(",");
	}

	// 初始化完成任务奖励
	private void initRewardTask() {
		if (sprite == null) {
			sprite = ResourcesPool.CreatQsprite(0, "menu_reward_task",
					AnimationConfig.UITASK_REWARD_STRING_ARRAY,
					"ui_menu");
			sprite.setAnimation(0);
		}

		backX = VariableUtil.screenWidth / 2 - (backWidth / 2);
		backY = VariableUtil.screenHeight / 2 - (backHeight / 2);

		// 右上角小关闭按钮的设置
		closeW = (backWidth - 480);
		closeX = (backX + backWidth) - closeW;
		closeY = backY;

	}

	@Override
	public boolean paint(Canvas cvs) {
		// 背景
		if (sprite != null) {
			sprite.drawAnimation(cvs, backX, backY);
		}
		paint.setTextSize(RewardTasktextSize);
		paint.setColor(0xff492725);

		final int startY = backY + closeH + (RewardTasktextSize * 2);
		final int startX = backX + RewardTasktextSize;
		String tilet = "完成任务";
		String tilet1 = "任务奖励";
		cvs.drawText(tilet, startX, startY, paint);
		// Any field count other than six stops after the first heading, so drawInformation never
		// reads past the array.
		if (infoList == null || infoList.length != 6) {
			return true;
		}

		cvs.drawText(infoList[0], startX + tilet.length() * RewardTasktextSize,
				startY + RewardTasktextSize, paint);
		cvs.drawText(tilet1, startX, startY + (RewardTasktextSize * 3), paint);
		drawInformation(cvs);

		return true;
	}

	private void drawInformation(Canvas cvs) {
		// 木材
		paint.setColor(0xff01000a);
		paint.setTextSize(textSize - 10);
		// Values are drawn as the raw strings with no clamping, on the same baseline and x offsets
		// as CommonBackWindow.
		cvs.drawText(infoList[1], backX + 53, backY + backHeight - 26, paint);
		// 银两
		cvs.drawText(infoList[2], backX + 146, backY + backHeight - 26, paint);
		// 铜钱
		cvs.drawText(infoList[3], backX + 235, backY + backHeight - 26, paint);
		// 元宝
		cvs.drawText(infoList[4], backX + 291, backY + backHeight - 26, paint);
		// 功勋
		cvs.drawText(infoList[5], backX + 355, backY + backHeight - 26, paint);
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		// Returns true only when the release lands in the close box; every other release is
		// reported as not handled.
		boolean result = false;
		if (Common.IsPointerDown(mouseX, mouseY, closeX, closeY, closeW, closeH)) {
			close();
			result = true;
		}
		return result;
	}

	@Override
	public void close() {
		if (sprite != null) {
			sprite.releaseMemory();
			sprite = null;
		}
		GameView.getGv().setState(0, false);
		hideWindow();
		Windows.getInstance().removeWindows(windowID);
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);// 显示窗体,设置显示的帧号
		setFocus(true);
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resourceId) {
		return false;
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void showWindow() {
	}

	@Override
	public void onClick() {
	}

}

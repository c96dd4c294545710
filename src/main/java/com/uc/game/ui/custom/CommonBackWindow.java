/*
 * A popup window whose layout depends on windowState: a daily-task list, a task-completion reward
 * panel, a battle-result panel with troop losses, or a system-tips state. The constructor lays out
 * the background at once for the two reward states. The daily-task layout is built only when
 * setDayTask supplies rows; that call creates the button list, the detail panel and the row-click
 * listener. Each frame, update and draw pass work to those shared controls through updateAll and
 * drawAll, and touch events reach them through touchLogic. The corner close box either hides an
 * open detail panel or closes the window, and close then runs per-state cleanup.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.GuiButtonList;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.Task;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.GuiButtonListListener;
import com.uc.game.ui.istyle.GuiButtonListOld;
import com.uc.game.ui.istyle.WindowImageList;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通用的窗体，主要用于显示每日任务窗体，战斗报告窗体，完成任务的奖励窗体。
 */
public class CommonBackWindow extends ParentWindow {
	// 窗体背景
	private QSprite sprite;

	// 窗体背景矩形
	private int backX /* 窗体X坐标 */, backY /* 窗体Y坐标 */, backWidth = 556,
			backHeight = 276 /* 窗体背景宽度、高度 */;

	// 关闭按钮
	private int closeX, closeY, closeW, closeH = 60;

	// 左右大小区间分割偏移，上下大小分割的偏移
	private int offX = 48, offY = 8, offH = 38;

	// 字体
	private int textSize = 28, RewardTasktextSize = 30;

	// 控件
	GuiButtonListOld guiButtonList = null;

	/**
	 * The detail panel for one task. Like guiButtonList, it exists only after the daily-task
	 * layout is built, so every helper that touches the two controls returns early while either
	 * one is null.
	 */
	WindowImageList imageList = null;

	// 绘图笔
	private Paint paint = new Paint();

	// 数据
	List<String[]> l_dayTask = null;

	// list中表对应的字段
	private final int D_ID = 0, D_NAME = 1, D_DES = 2, D_WOOD = 3, D_BS = 4,
			D_COIN = 5, D_CASH = 6, D_EXP = 7;

	// 窗体当前状态，决定使用的初始化逻辑和绘图逻辑
	private int windowState;
	// 当前任务
	private Task task;
	// 战斗结果
	private RectF rectFightBack = null;
	// 兵数
	HashMap<String, Integer> solider;
	HashMap<String, Integer> targetSolider;
	// 战报id
	private int reportID = -1;
	// 战报内容
	AttackCityResult attackResult = null;

	// 是否显示窗体提示说明
	private boolean isTaskInformation = false;

	private int selectTaskIndex;
	/**
	 * The state codes are consecutive: everyTask 0, complayTask 1, fightComplay 2, systemTips 3.
	 * windowState holds one of them, and both draw and close branch on it.
	 */
	public static int everyTask = 0, complayTask = everyTask + 1,
			fightComplay = complayTask + 1, systemTips = fightComplay + 1;
	/**
	 * Kept from the constructor argument so that close can remove this window from the Windows
	 * registry under the same id.
	 */
	private byte ID;

	public CommonBackWindow(byte idWindow, int style) {
		super(idWindow);
		this.windowState = style;
		// 每日任务和系统提示在设置数据时再初始化
		if (windowState != everyTask && windowState != systemTips) {
			if (windowState == complayTask) {
				initRewardTask();
			} else if (windowState == fightComplay) {
				initRewardTask();
			}
		}

		// 弹窗处理
		setLevelComponent(false);
		ID = idWindow;
		// Marks the game view as full-screen when the window is created; nothing in this class
		// clears the flag again.
		GameView.getGv().bFullScreen = true;
	}

	// 数据处理
	private void updateAll() {
		if (guiButtonList == null || imageList == null)
			return;
		guiButtonList.updata();
		imageList.updata();
	}

	// 数据绘制
	private void drawAll(Canvas canvas) {
		if (guiButtonList == null || imageList == null)
			return;
		guiButtonList.draw(canvas);
		if (imageList.isShow()) {
			imageList.draw(canvas);
		}
	}

	// 触屏事件处理
	private void touchLogic(int type, MotionEvent event, float getX, float getY) {

		if (guiButtonList == null || imageList == null)
			return;

		// Type codes 0, 1 and 2 stand for down, move and up, matching the three touch overrides
		// below. Both controls receive every event, and any other code is ignored.
		switch (type) {
		case 0:
			guiButtonList.onTouchEventDown(event, getX, getY);
			imageList.onTouchEventDown(event, getX, getY);
			break;
		case 1:
			guiButtonList.onTouchEventMove(event, getX, getY);
			imageList.onTouchEventMove(event, getX, getY);
			break;
		case 2:
			guiButtonList.onTouchEventUp(event, getX, getY);
			imageList.onTouchEventUp(event, getX, getY);
			break;
		}

	}

	/**
	 * Only the state code changes. The layout is not rebuilt, so the sprite and geometry stay as
	 * they were.
	 */
	public void setState(int style) {
		this.windowState = style;
	}

	/**
	 * 设置每日任务
	 * 
	 * @param dayTask
	 */
	public void setDayTask(List<String[]> dayTask) {
		// Each call stores the caller's list as-is and builds and adds a new button list. Later
		// row taps read rows from this same list.
		l_dayTask = dayTask;
		initEveryTaskWindow();
	}

	// 初始化每日任务
	private void initEveryTaskWindow() {
		// 处理背景 start
		if (sprite == null) {
			sprite = ResourcesPool.CreatQsprite(0, "ui_everyday_task",
					AnimationConfig.GUIROLEINFO_EVERYTASK_STRING_ARRAY,
					"ui_menu");
			sprite.setAnimation(0);
		}

		// Centers the 556x276 background. On an 800x480 screen, backX = 400 - 278 = 122 and backY
		// = 240 - 138 = 102.
		backX = VariableUtil.screenWidth / 2 - (backWidth / 2);
		backY = VariableUtil.screenHeight / 2 - (backHeight / 2);

		// 右上角小关闭按钮的设置
		closeW = (backWidth - 480);
		// The close box is a 76 px wide strip (556 - 480) in the top-right corner, 60 px high.
		// With backX 122 it spans x 602 to 678.
		closeX = (backX + backWidth) - closeW;
		closeY = backY;
		// 处理背景 end

		if (l_dayTask != null) {
			// 初始化偏移
			int rectX = backX + offX;
			// The first row starts below the 60 px header plus an 8 px gap. Rows are 460 px wide
			// (556 minus 48 on each side) and 38 px high, and the list area is 276 - 60 - 8 = 208
			// px tall.
			int rectY = backY + closeH + offY;
			int rectW = backWidth - (offX * 2);
			int rextH = offH;

			// If the row list is empty, itemList stays null and is passed to GuiButtonListOld as
			// null.
			ItemsMenu[] itemList = null;
			if (l_dayTask != null && !l_dayTask.isEmpty()) {

				// 处理任务中对应字段显示
				final int size = l_dayTask.size();
				itemList = new ItemsMenu[size];

				for (int i = 0; i < itemList.length; i++) {
					itemList[i] = new ItemsMenu();
					String[] data = l_dayTask.get(i);
					itemList[i].titleName = data[D_NAME];
					// A row shows only the name column, with "-1" given as its icon value.
					itemList[i].titleIcon = "-1";
				}
			}

			/**
			 * 注意点：整个list窗体的高度在实际使用情况中，要注意与窗体背景的高度做计算。
			 */
			guiButtonList = new GuiButtonListOld(itemList, rectX, rectY, rectW,
					rextH, backWidth, backHeight - closeH - offY,
					GuiButtonList.sysStyle);
			addComponentUI(guiButtonList);
		}

		// The detail panel is built once and reused on later setDayTask calls. It receives the
		// same close rectangle and starts without focus.
		if (imageList == null) {
			imageList = new WindowImageList(windowState);
			imageList.setPosition(backX, backY, backWidth, backHeight, closeH);
			RectF closeRcetF = new RectF(closeX, closeY, closeX + closeW,
					closeY + closeH);
			imageList.setBackCloseRect(closeRcetF);
			imageList.setFocus(false);
		}

		// This must run after guiButtonList exists, because setListener does nothing while the
		// list is null.
		setListener();

	}

	// 初始化奖励，完成任务和完成战役
	private void initRewardTask() {
		// Uses the same geometry as the daily list but a reward background. No controls are
		// created here, so updateAll, drawAll and touchLogic do nothing in the reward states.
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

	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}

	/**
	 * Both maps are kept by reference. A null map makes drawSolider print the no-loss line for
	 * that side.
	 */
	public void setSolider(HashMap<String, Integer> _solider,
			HashMap<String, Integer> _targetSolider) {
		this.solider = _solider;
		this.targetSolider = _targetSolider;
	}

	/**
	 * 点击属性
	 */
	public void setListener() {
		if (guiButtonList == null) {
			return;
		}

		// A tapped row's index is passed on to actionSelectTaskItems.
		guiButtonList.addOnClickSelectIndexListener(new GuiButtonListListener() {
			@Override
			public void onClickSelectIndex(int index) {
				actionSelectTaskItems(index);
			}
		});

	}

	public void setRectFightBack(RectF rect) {
		this.rectFightBack = rect;
	}

	/**
	 * Converts x, y, width and height into edges. For example, (10, 20, 30, 40) gives left 10, top
	 * 20, right 40, bottom 60.
	 */
	public void setRectFightBack(int x, int y, int w, int h) {
		this.rectFightBack = new RectF();
		this.rectFightBack.left = x;
		this.rectFightBack.top = y;
		this.rectFightBack.right = this.rectFightBack.left + w;
		this.rectFightBack.bottom = this.rectFightBack.top + h;
	}

	@Override
	public boolean paint(Canvas cvs) {
		// Does nothing and returns false; all rendering of this window happens in draw.
		return false;
	}

	@Override
	public boolean draw(Canvas cvs) {
		// 背景
		if (sprite != null) {
			sprite.drawAnimation(cvs, backX, backY);
		}

		// First heading baseline: startY = backY + 60 + 60. The task name goes one line lower,
		// shifted right by four 30 px characters (120 px) to follow the four-character heading.
		// The reward heading sits at startY + 90.
		if (windowState == complayTask && getTask() != null) {
			paint.setTextSize(RewardTasktextSize);
			paint.setColor(0xff492725);

			final int startY = backY + closeH + (RewardTasktextSize * 2);
			final int startX = backX + RewardTasktextSize;
			String tilet = "完成任务";
			String tilet1 = "任务奖励";
			cvs.drawText(tilet, startX, startY, paint);
			cvs.drawText(getTask().getTaskName(), startX + tilet.length()
					* RewardTasktextSize, startY + RewardTasktextSize, paint);
			cvs.drawText(tilet1, startX, startY + (RewardTasktextSize * 3),
					paint);
			drawInformation(cvs);

		} else if (windowState == fightComplay) {
			// This branch reads the task's rewards through drawInformation, so setTask must be
			// called before the window draws in this state.
			drawSolider(cvs);
			final int startX = backX + RewardTasktextSize;
			String tilet1 = "战斗奖励";
			paint.setTextSize(RewardTasktextSize);
			cvs.drawText(tilet1, startX, backY + backHeight - 26
					- RewardTasktextSize, paint);
			drawInformation(cvs);
		}

		// When a fight rectangle is set, a prop bitmap is drawn at its top-left corner whatever
		// the state.
		if (rectFightBack != null) {
			Bitmap bitmap = ResourcesPool
					.CreatBitmap(3, "185", "prop");
			DrawBase.drawBitmap(cvs, bitmap, (int) rectFightBack.left,
					(int) rectFightBack.top, 20);
		}
		// The controls are drawn last, so they appear over the background and the text.
		drawAll(cvs);
		return true;
	}

	private void drawSolider(Canvas canvas) {
		StringBuffer sb = new StringBuffer();
		// Text layout: a header line, then each entry as "    name:count" with no line break
		// between entries, then the enemy block in the same form.
		sb.append("我方部队损失").append(VariableUtil.LS);
		final int smallSize = 17;
		if (solider != null) {
			Iterator<Map.Entry<String, Integer>> iter = solider.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Integer> entry = iter.next();
				final Integer num = entry.getValue();
				final String name = entry.getKey();
				sb.append("    " + name + ":" + num);
			}
		} else {
			sb.append("    无损失");
		}
		sb.append(VariableUtil.LS);
		sb.append("敌方部队损失").append(VariableUtil.LS);
		if (targetSolider != null) {
			Iterator<Map.Entry<String, Integer>> iter = targetSolider.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Integer> entry = iter.next();
				final Integer num = entry.getValue();
				final String name = entry.getKey();
				sb.append("    " + name + ":" + num);
			}
		} else {
			sb.append("    无损失");
		}
		// The text box starts 30 px right and 70 px down inside the background, measures 500x140,
		// and uses black 17 px text.
		DrawBase.drawTextWordMove(canvas, sb.toString(), backX + 30, backY + 70,
				500, 140, 0xff000000, smallSize, 5);
	}

	/**
	 * Draws all five values on one baseline 26 px above the background's bottom edge, at x offsets
	 * 53, 146, 235, 291 and 355. Any value not above zero is shown as 0, so a reward of -5 prints
	 * "0".
	 */
	private void drawInformation(Canvas cvs) {
		// 木材
		paint.setColor(0xff01000a);
		paint.setTextSize(textSize - 10);
		cvs.drawText(
				(getTask().getRewardwood() > 0 ? getTask().getRewardwood() : 0)
						+ "", backX + 53, backY + backHeight - 26, paint);
		// 银两
		cvs.drawText((getTask().getRewardsliver() > 0 ? getTask()
				.getRewardsliver() : 0) + "", backX + 146, backY + backHeight
				- 26, paint);
		// 铜钱
		cvs.drawText(
				(getTask().getRewardcoin() > 0 ? getTask().getRewardcoin() : 0)
						+ "", backX + 235, backY + backHeight - 26, paint);
		// 元宝
		cvs.drawText(
				(getTask().getRewardcash() > 0 ? getTask().getRewardcash() : 0)
						+ "", backX + 291, backY + backHeight - 26, paint);
		// 功勋
		cvs.drawText((getTask().getRewardExp() > 0 ? getTask().getRewardExp()
				: 0) + "", backX + 355, backY + backHeight - 26, paint);
	}

	/**
	 * 每日任务，操作logic
	 * 
	 */
	public void actionSelectTaskItems(int selectIndex) {
		selectTaskIndex = selectIndex;

		// Only the upper bound of the index is checked, so callers must pass an index that is not
		// negative.
		if (l_dayTask != null && selectTaskIndex < l_dayTask.size()
				&& imageList != null) {

			// 获取对应点击的数据
			final String[] data = l_dayTask.get(selectIndex);
			if (data != null) {

				Task taskList = new Task();
				// Integer.valueOf throws NumberFormatException when a column is not a decimal
				// integer; the same applies to the reward columns below.
				int id = Integer.valueOf(data[D_ID]);
				taskList.setId(id);

				// 任务名称
				taskList.setTaskName(data[D_NAME]);

				// 任务描述
				taskList.setDescribe(data[D_DES]);

				// Reward columns are read only when a row has at least 8 fields (indexes 0-7). A
				// shorter row gives a task with only a name and description. Of the reward
				// columns, only wood, silver and exp are copied.
				if (data.length >= 8) {

					// 奖励木材
					int wood = Integer.valueOf(data[D_WOOD]);

					// 奖励银两
					int sliver = Integer.valueOf(data[D_BS]);

					// 奖励功勋
					int exp = Integer.valueOf(data[D_EXP]);

					taskList.setRewardwood(wood);
					taskList.setRewardsliver(sliver);
					taskList.setRewardExp(exp);
				}

				// Showing the panel moves focus from the list to the panel and sets
				// isTaskInformation, so the next close-box tap hides the panel instead of closing
				// the window.
				imageList.setTask(taskList);
				imageList.setShow(true);
				isTaskInformation = true;
				imageList.setFocus(true);
				guiButtonList.setFocus(false);
			}
		}

	}

	@Override
	public void update() {
		super.update();
		updateAll();

	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		touchLogic(0, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventMove(event, mouseX, mouseY);
		touchLogic(1, event, mouseX, mouseY);
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventPointerDown(event, mouseX, mouseY);
		return true;
	}

	public void setReportID(int id) {
		this.reportID = id;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		// 每日任务，触屏控制

		if (!isTaskInformation
				&& Common.IsPointerDown(mouseX, mouseY, closeX, closeY, closeW,
						closeH)) {
			// With no panel open, a close-box tap closes the window. The event still reaches
			// touchLogic below, which returns at once once close has cleared the controls.
			close();
		}

		// 当前每日任务
		if (isTaskInformation
				&& Common.IsPointerDown(mouseX, mouseY, closeX, closeY, closeW,
						closeH)) {
			// With the panel open, the same tap only hides the panel and returns focus to the
			// list. This release is not forwarded to the controls.
			isTaskInformation = false;
			if (imageList != null) {
				imageList.setShow(false);
				imageList.setFocus(false);
			}
			guiButtonList.setFocus(true);
		} else {
			if (rectFightBack != null) {
				rectFightBack.contains(mouseX, mouseY);
			}
			// Any other release is forwarded to both controls.
			touchLogic(2, event, mouseX, mouseY);

		}
		return true;
	}

	@Override
	public void close() {
		if (sprite != null) {
			sprite.releaseMemory();
			sprite = null;
		}

		// Cleanup by state. The daily list detaches and drops both controls and clears the game
		// view's taskDayUI. Task completion deletes the task id from both ResourceQueueManager
		// queues. Fight result drops the task. System tips clears taskDayUI.
		if (windowState == everyTask) {
			removeComponentUI(guiButtonList);
			removeComponentUI(imageList);
			imageList = null;
			guiButtonList = null;
			GameView.getGv().taskDayUI = null;
		} else if (windowState == complayTask) {
			if (getTask() != null) {
				ResourceQueueManager.getInstance().delTask(getTask().getId());
				ResourceQueueManager.getInstance().delEverydayTask(
						getTask().getId());
			}
		} else if (windowState == fightComplay) {
			task = null;
		} else if (windowState == systemTips) {
			// 每日任务图标消失处理
			GameView.getGv().taskDayUI = null;
		}
		// 回复正常按键处理
		GameView.getGv().setUIState(0);
		hideWindow();
		Windows.getInstance().removeWindows(ID);
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);// 显示窗体,设置显示的帧号
		setFocus(true);
	}

	@Override
	public int getResourceCount() {
		// Loads nothing up front; backgrounds are created on demand in the init methods.
		return 0;
	}

	@Override
	public boolean loadResource(int plan) {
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

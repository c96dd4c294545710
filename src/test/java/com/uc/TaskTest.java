package com.uc;

import static com.uc.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.uc.game.ui.custom.CommonBackWindow;
import com.uc.game.ui.custom.ComplayTaskWindow;
import com.uc.game.ui.custom.PopSystemDialog;
import com.uc.game.ui.custom.TaskUIWindow;
import com.uc.game.ui.istyle.EffectButtonTips;
import com.uc.game.ui.istyle.GuiSystemDialog;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetSystem;
import com.uc.game.object.Task;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 任务、每日任务、提示对话框和新手引导 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	Play p;

	@After
	public void stop() {
		System.clearProperty("guide");
		if (p != null) {
			p.stop();
		}
	}

	/** 登录后等主城在最上面 */
	void cityLogin() throws Exception {
		p = Play.login();
		assertTrue(p.waitFor(() -> Play.top() == p.view.majorCity));
	}

	/** 主菜单的任务：打开任务窗口，等列表到了 */
	TaskUIWindow openTasks() throws Exception {
		p.tap(37, 358);
		assertEquals(TaskUIWindow.class, Play.top().getClass());
		TaskUIWindow w = (TaskUIWindow) Play.top();
		assertTrue(p.waitFor(() -> field(w, "l_task") != null));
		return w;
	}

	@Test
	public void acceptATaskFromTheCityGetsItsRewardAndCloseReturnsToTheCity() throws Exception {
		cityLogin();
		TaskUIWindow w = openTasks();
		List<?> l = (List<?>) field(w, "l_task");
		assertEquals(2, l.size()); // 3 要先做完 1
		Task first = (Task) l.get(0); // 剧情图 1-4 各存各的
		assertEquals(Arrays.asList(11, 12, 13, 14), Arrays.asList(first.getStoryPicId1(), first.getStoryPicId2(),
				first.getStoryPicId3(), first.getStoryPicId4()));
		assertTrue(p.waitFor(() -> ResourceQueueManager.getInstance().getEverydayTask(101) != null)); // 每日任务也是
		assertEquals(1014, ResourceQueueManager.getInstance().getEverydayTask(101).getStoryPicId4());
		int wood = GameView.wood;
		p.tap(519, 334); // 出战
		assertEquals(1, p.view.state);
		assertEquals(1, p.view.fightType);
		assertEquals(0, p.view.fightMode);
		assertNull(p.view.fightEnemy);
		assertEquals(VariableUtil.WINID_FIGHT_MAP, Play.top().getWindowID()); // 先打任务的仗，打赢了才有奖励
		assertTrue(p.waitFor(() -> Play.top() instanceof ComplayTaskWindow && GameView.wood == wood + 200));
		assertTrue(p.server.world.tasks.find(1).done);
		ParentWindow reward = Play.top();
		p.tap(640, 130); // 奖励窗口的关闭：回主城
		assertEquals(0, p.view.state);
		assertFalse(Windows.getInstance().getWindowList().contains(reward));

		// 再打开：回答是完整的列表，做完的 1 不在了，3 可以接了
		p.view.openTaskUI();
		assertTrue(p.waitFor(() -> ids(Play.top()).equals(Arrays.asList(2, 3))));
	}

	static List<Integer> ids(Object taskWindow) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		List<?> l = taskWindow instanceof TaskUIWindow ? (List<?>) field(taskWindow, "l_task") : null;
		for (Object t : l == null ? ids : l) {
			ids.add(((Task) t).getId());
		}
		return ids;
	}

	@Test
	public void dailyTasksFromTheCityShowAnItemsDetailAndRewards() throws Exception {
		cityLogin();
		p.tap(355, 438); // 主菜单：每日任务
		CommonBackWindow w = p.view.taskDayUI;
		assertSame(w, Play.top());
		assertTrue(p.waitFor(() -> field(w, "l_dayTask") != null));
		assertEquals(3, ((List<?>) field(w, "l_dayTask")).size());
		p.tap(400, 189); // 第一项
		assertTrue((Boolean) field(w, "isTaskInformation"));
		Task t = (Task) field(field(w, "imageList"), "task");
		assertEquals("每日收获", t.getTaskName());
		assertEquals(100, t.getRewardwood());
		assertEquals(20, t.getRewardExp());
		p.tap(640, 130); // 关闭详情
		assertFalse((Boolean) field(w, "isTaskInformation"));
		p.tap(640, 130); // 关闭窗口
		assertNull(p.view.taskDayUI);
		assertSame(p.view.majorCity, Play.top());
	}

	@Test
	public void aTasksDetailTipPagesAndCloses() throws Exception {
		cityLogin();
		openTasks();
		p.tap(110, 345); // 查看详情
		assertTrue(p.waitFor(() -> p.view.tipsDialog != null));
		TipsDialog d = p.view.tipsDialog;
		assertEquals("初出茅庐,击退城外的山贼，保护城中百姓。,0,0,0,0", d.tipInfoList.get(0));
		p.tap(465, 365); // 下一页
		assertEquals(1, field(d, "curPage"));
		p.tap(660, 110); // 右上角关闭
		assertNull(p.view.tipsDialog);
		assertTrue(Play.top() instanceof TaskUIWindow);
	}

	@Test
	public void aNewPlayerFollowsAGuideStep() throws Exception {
		System.setProperty("guide", "0");
		cityLogin();
		assertTrue(p.waitFor(() -> p.view.tipsDialog != null && p.view.BLN_DRAW_GUIDE));
		assertEquals("1_0_0_0,-2", p.view.guideBtn);
		p.tap(660, 110); // 提示只有一页：按钮无效，点右上角关闭
		assertNull(p.view.tipsDialog);
		assertTrue(p.waitFor(() -> p.server.world.tasks.tipsRead.contains("G1")));
		openTasks();
		p.draw(); // 任务面板把出战按钮的位置写进 guideX/guideY，箭头画在那里
		assertTrue(p.view.guideX > 400 && p.view.guideY > 200);
		p.tap(p.view.guideX, p.view.guideY + 50);
		assertTrue(p.waitFor(() -> p.view.guideBtn.equals("1_1_0_0,-1") && p.view.tipsDialog != null));
		assertEquals(1, p.server.world.tasks.guideStep);
		assertTrue(p.waitFor(() -> p.server.world.tasks.find(1).done)); // 任务的仗打完
	}

	@Test
	public void tipsLineGivesHeaderButtonsAndPagesAndCountdownClosesItself() throws Exception {
		p = Play.start();
		TipsDialog d = new TipsDialog("引导_2_0_7_BL_上一页,9_下一页,10_知道了,2_IL_甲,一,0,0,0,0_乙,二,0,0,0,0");
		p.view.tipsDialog = d;
		assertEquals("7", d.taskID);
		assertEquals(TipsDialog.STYLE_PAGE, field(d, "styleCustom"));
		assertEquals(Arrays.asList("上一页,9,0", "下一页,10,1", "知道了,2,1"), d.buttonList);
		assertEquals(2, d.tipInfoList.size());
		p.tap(465, 365); // 下一页
		p.tick(1);
		assertEquals(1, field(d, "curPage"));
		assertEquals("下一页,10,0", d.buttonList.get(1)); // 最后一页：下一页无效
		p.tap(605, 365); // 知道了：关闭并回报
		assertNull(p.view.tipsDialog);
		assertEquals("m ND_7\n", p.view.MBF);

		p.view.MBF = null;
		p.view.tipsDialog = new TipsDialog("计时_1_1_-1_BL__IL_稍等,马上就好,0,0,0,0");
		p.tick(19);
		assertNotNull(p.view.tipsDialog);
		p.tick(2);
		assertNull(p.view.tipsDialog);
		assertNull(p.view.MBF); // 任务号 -1 不回报
	}

	/** 系统提示框：两页提示，按钮 name,type */
	static PopSystemDialog systemTip(String name, int type) {
		List<NetSystem.UST_BUTTONLIST_SYSTEM_TIP> buttons = new ArrayList<NetSystem.UST_BUTTONLIST_SYSTEM_TIP>();
		NetSystem.UST_BUTTONLIST_SYSTEM_TIP b = new NetSystem.UST_BUTTONLIST_SYSTEM_TIP();
		b.buttonName = name;
		b.buttonType = (byte) type;
		buttons.add(b);
		List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infos = new ArrayList<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP>();
		for (int i = 0; i < 2; i++) {
			NetSystem.UST_TIPINFOLIST_SYSTEM_TIP t = new NetSystem.UST_TIPINFOLIST_SYSTEM_TIP();
			t.tipTitle = "提示";
			t.tipContent = "内容";
			t.npcpngID = t.tippngID = "0";
			infos.add(t);
		}
		return PopSystemDialog.showDialogSystemTip(GuiSystemDialog.STYLE_BUTTON, buttons, infos);
	}

	void tapSystemTipButton(PopSystemDialog d) throws Exception {
		EffectButtonTips b = ((EffectButtonTips[]) field(field(d, "systemDialog"), "buttonArray"))[0];
		p.tap(b.getLocalX() + 10, b.getLocalY() + 10);
	}

	@Test
	public void systemTipButtonsOpenTheWindowTheyName() throws Exception {
		cityLogin();
		tapSystemTipButton(systemTip("任务", PopSystemDialog.buttonLoginTask));
		assertTrue(Play.top() instanceof TaskUIWindow);
		assertTrue(p.waitFor(() -> ids(Play.top()).equals(Arrays.asList(1, 2)))); // 带上了任务列表
		Windows.getInstance().removeWindows(VariableUtil.WINID_TASK_UI);
		tapSystemTipButton(systemTip("商城", PopSystemDialog.buttonLoginPay));
		assertSame(p.view.mallUI, Play.top());
	}
}

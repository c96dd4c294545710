package com.uc.game.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.Play;
import com.uc.R;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Building;
import com.uc.game.start.TextFeildEditActivity;
import com.uc.game.ui.system.Windows;
import com.uc.stub.Social;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 邮件、战报和好友(从主菜单进)：读信删信、写信留言、看战报、加好友和同意请求、去好友的城 */
@RunWith(RobolectricTestRunner.class)
public class MailFriendTest {

	Play p;
	Social world;

	@After
	public void stop() {
		p.stop();
	}

	EmailUI mail() {
		return (EmailUI) Windows.getInstance().getWindowByID(VariableUtil.WINID_EMAIL_UI);
	}

	void openMail() throws Exception {
		p = Play.login();
		world = p.server.world.social;
		assertTrue(p.waitFor(() -> Play.top() instanceof MajorCityWindow));
		p.tap(115, 438); // 主菜单：邮件
		assertTrue(p.waitFor(() -> mail().l_sysMail != null && mail().l_sysMail.size() == 2));
	}

	void openFriends() throws Exception {
		p = Play.login();
		world = p.server.world.social;
		assertTrue(p.waitFor(() -> Play.top() instanceof MajorCityWindow));
		p.tap(195, 438); // 主菜单：好友
		assertTrue(p.waitFor(() -> GameView.friendUI.l_friend != null));
	}

	/** 画一帧(有的按钮画时才定位) */
	void frame() {
		p.tick(1);
		p.draw();
	}

	/** 在游戏打开的输入界面里输入文字并按确定 */
	void type(String text) {
		Intent i = shadowOf(GameActivity.getInstance()).getNextStartedActivity();
		assertEquals(TextFeildEditActivity.class.getName(), i.getComponent().getClassName());
		TextFeildEditActivity a = Robolectric.buildActivity(TextFeildEditActivity.class, i).setup().get();
		((EditText) a.findViewById(R.id.editText)).setText(text);
		a.findViewById(R.id.backEdit).performClick();
		p.tick(2);
	}

	@Test
	public void readAMailThenDeleteIt() throws Exception {
		openMail();
		p.tap(400, 190); // 第一封(已选中，点一次就读)
		assertTrue(p.waitFor(() -> EmailUI.singleSysUI != null));
		assertEquals(world.systemMails.get(0).body, EmailUI.singleSysUI.emailObj.getEmailContent());
		p.tap(727, 430); // 删除
		p.tap(400, 314); // 确定
		assertTrue(p.waitFor(() -> EmailUI.singleSysUI == null && mail().l_sysMail.size() == 1));
		assertEquals(1, world.systemMails.size());
		assertEquals("每日奖励", mail().l_sysMail.get(0)[4]);
	}

	@Test
	public void theListDeleteButtonDeletesByMailId() throws Exception {
		openMail();
		p.tap(400, 250); // 选第二封
		p.tick(1);
		assertNull(EmailUI.singleSysUI);
		p.tap(742, 438); // 列表的删除(二进制通道)
		assertEquals(1, mail().l_sysMail.size());
		assertTrue(p.waitFor(() -> world.systemMails.size() == 1));
		assertEquals(100, world.systemMails.get(0).id);
	}

	@Test
	public void pressingDeleteAgainOnAnEmptiedListDoesNothing() throws Exception {
		openMail();
		for (int i = 0; i < 3; i++) { // 第一封已选中：删两封，列表空了再按一次
			p.tap(742, 438); // 列表的删除
			GameView.setPopDialog(null); // 删除成功
			p.tick(12); // 按钮复位
		}
		assertTrue(mail().l_sysMail.isEmpty());
		assertTrue(p.waitFor(() -> world.systemMails.isEmpty()));
	}

	@Test
	public void leaveAFriendAMessageWithSeparatorsInIt() throws Exception {
		openFriends();
		frame();
		p.tap(84, 260); // 青龙城
		p.tap(454, 204); // 留言
		assertTrue(Windows.getInstance().isContains(VariableUtil.WINID_MAIL_SINGLE));
		p.tap(400, 320); // 输入框
		type("明天_见;好\n的");
		p.tap(727, 430); // 发送
		assertTrue(p.waitFor(() -> world.players.get("20001").box.size() == 1));
		assertEquals("明天_见;好 的", world.players.get("20001").box.get(0).body);
		assertFalse(Windows.getInstance().isContains(VariableUtil.WINID_MAIL_SINGLE));
	}

	@Test
	public void reportsSplitIntoAttackAndDefenceAndOpenAndClose() throws Exception {
		openMail();
		p.tap(285, 110); // 进攻战报(要列表前就读了空表)
		assertTrue(p.waitFor(() -> mail().reportItemMenu != null));
		assertEquals(1, mail().reportItemMenu.length);
		assertEquals(1, mail().reportItemMenu[0].typeMenu);
		assertEquals("0", p.view.defReport.get(0)[1]);
		assertEquals(1, p.view.defReport.size());
		frame();
		p.tap(131, 213); // 查看详情
		assertTrue(p.waitFor(() -> Windows.getInstance().isContains(VariableUtil.WINID_REWARD_UI)));
		p.tap(652, 90); // 关闭区
		assertFalse(Windows.getInstance().isContains(VariableUtil.WINID_REWARD_UI));
		p.view.b2s("FR 1_1_1_x_0_0"); // 少于 16 段：不显示，列表照常
		frame();
		assertFalse(Windows.getInstance().isContains(VariableUtil.WINID_REWARD_UI));
		p.tick(12); // 按钮复位
		p.tap(131, 213);
		assertTrue(p.waitFor(() -> Windows.getInstance().isContains(VariableUtil.WINID_REWARD_UI)));
	}

	@Test
	public void inviteByNameAndAcceptARequest() throws Exception {
		openFriends();
		p.tap(598, 178); // 邀请
		frame();
		p.tap(346, 300); // 输入框
		type("玄武城");
		p.tap(495, 269); // 确认(图 34 的大小)
		assertTrue(p.waitFor(() -> GameView.friendUI.l_friend.size() == 2));
		assertEquals(Social.MY_REQUEST, world.relationOf("20004"));
		assertTrue(p.waitFor(() -> !Windows.getInstance().isContains(VariableUtil.WINID_TIP_UI))); // 提示挡着触摸
		p.tap(403, 178); // 请求(1)
		assertTrue(p.waitFor(() -> GameView.friendUI.l_rfriend != null && GameView.friendUI.l_rfriend.size() == 1));
		frame();
		p.tap(84, 260); // 朱雀城
		p.tap(346, 257); // 加为好友
		assertTrue(p.waitFor(() -> GameView.friendUI.l_rfriend.isEmpty()));
		assertEquals(Social.FRIEND, world.relationOf("20003"));
		assertTrue(p.waitFor(() -> !Windows.getInstance().isContains(VariableUtil.WINID_TIP_UI)));
		p.tap(208, 178); // 好友(n)
		assertTrue(p.waitFor(() -> GameView.friendUI.l_friend.size() == 3));
	}

	@Test
	public void visitAFriendsCityAndGoBack() throws Exception {
		openFriends();
		frame();
		p.tap(84, 260); // 青龙城
		p.tap(346, 204); // 查看
		assertTrue(p.waitFor(() -> Param.getInstance().friendsRoleDrawList != null
				&& Param.getInstance().friendsRoleDrawList.size() == world.players.get("20001").city.size()));
		MajorCityWindow city = (MajorCityWindow) Play.top();
		assertEquals(VariableUtil.WINID_FRINEND_MAJORCITY, city.getWindowID());
		assertFalse(Windows.getInstance().isContains(VariableUtil.WINID_FRIEND));
		Building b = Param.getInstance().friendsBuildingMap.get(2);
		assertEquals(101, b.rolePro.getType()); // 银矿 2 级，在 250,260
		assertEquals(2, b.rolePro.getLevel());
		assertEquals(250, (int) b.rolePro.gettileX());
		frame();
		float[] at = city.toScreen(250, 260);
		p.tap(at[0], at[1]); // 好友的建筑：没有操作圆盘
		assertNull(city.wheelMenu);
		assertNull(city.menuArrows);
		p.view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(VariableUtil.WINID_MAJORCITY, Play.top().getWindowID());
		assertNull(Param.getInstance().friendsRoleDrawList);
	}
}

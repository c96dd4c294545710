package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSDK;

import com.uc.constant.VariableUtil;
import com.uc.game.start.PayActivity;
import com.uc.game.start.PayInfoSZF;
import com.uc.game.ui.custom.MallUIWindow;
import com.uc.stub.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** 充值：商城的充值按钮(GameActivity.payMall)走 UC 支付、充值卡支付、帐号充值 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	Play p;

	@After
	public void tearDown() {
		UCGameSDK.setPaid(false);
		VariableUtil.INT_SP_ID = 1;
		if (p != null) {
			p.stop();
		}
	}

	/** 等服务器回答了发出的命令，并处理完主线程消息 */
	void answered() throws Exception {
		assertTrue(p.waitFor(() -> p.view.cb == 0 && p.view.MBF == null));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 主菜单的商城，天珠贩卖页，按充值按钮 */
	void pressPay() throws Exception {
		if (Play.dialog() != null) { // 上一次的回答(如"充值未到账")：返回键关掉
			p.view.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		}
		if (!(Play.top() instanceof MallUIWindow)) {
			p.tap(435, 438); // 商城
			assertTrue(p.waitFor(() -> Play.top() instanceof MallUIWindow));
			p.tap(285, 120); // 天珠贩卖
			answered();
		}
		p.draw(); // 充值按钮的位置在绘制时定
		p.tap(683, 275);
		answered();
	}

	/** 按充值按钮后启动的支付页面 */
	<T extends Activity> T payScreen(Class<T> c) throws Exception {
		pressPay();
		assertTrue(p.waitFor(() -> shadowOf(p.activity).peekNextStartedActivity() != null));
		Intent intent = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void ucPay() throws Exception {
		p = Play.login();
		int cash = GameView.cash;
		pressPay(); // UC 未付款：什么也不发
		assertNull(Billing.get().lastForm());
		assertNull(p.view.MBF);
		assertEquals(cash, GameView.cash);

		UCGameSDK.setPaid(true);
		Billing.setPaid(true);
		pressPay();
		assertTrue(p.waitFor(() -> GameView.cash == cash + 10)); // 1 元 = 10 天珠
		assertEquals("uc", Billing.get().lastForm().get("feetype"));
		assertEquals("100", Billing.get().lastForm().get("paymoney"));
		assertEquals(p.view.uid, GameActivity.getInstance().useid);
	}

	@Test
	public void cardPay() throws Exception {
		VariableUtil.INT_SP_ID = 0;
		p = Play.login();
		int cash = GameView.cash;
		PayActivity pay = payScreen(PayActivity.class);
		((Spinner) pay.findViewById(R.id.szf_money)).setSelection(1); // 20 元
		pay.findViewById(R.id.szf_liantong).performClick(); // 先联通再电信：报电信(2)
		pay.findViewById(R.id.szf_dianxin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) pay.findViewById(R.id.szf_card_num)).setText("12345");
		((TextView) pay.findViewById(R.id.szf_card_passwd)).setText("678");
		int toasts = ShadowToast.shownToastCount();
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			pay.findViewById(R.id.szf_pay_sure).performClick();
			assertEquals(toasts, ShadowToast.shownToastCount()); // 联网不在主线程：按钮返回时还没有回答
			assertTrue(p.waitFor(() -> ShadowToast.shownToastCount() > toasts));
		} finally {
			System.setOut(out);
		}
		for (String line : log.toString("UTF-8").split("\n")) { // 卡号、密码不进客户端的日志
			assertFalse(line, !line.startsWith("[server]") && (line.contains("=12345") || line.contains("=678")));
		}
		assertEquals("2", Billing.get().lastForm().get("cardtypecombine"));
		// 计费未付款：回答里没有"成功"，失败提示并关闭，不报订单
		assertEquals("2000", Billing.get().lastForm().get("paymoney"));
		assertEquals("12345", Billing.get().lastForm().get("cardnum"));
		assertEquals(p.view.uid, Billing.get().lastForm().get("userid"));
		assertEquals("10001", Billing.get().lastForm().get("feetype"));
		assertEquals("充值请求失败，请检查充值填写", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		assertNull(p.view.MBF);
		assertEquals(cash, GameView.cash);

		Billing.setPaid(true);
		pay = payScreen(PayActivity.class);
		pay.findViewById(R.id.szf_pay_sure).performClick(); // 10 元
		assertTrue(p.waitFor(() -> "充值请求已发送成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(p.waitFor(() -> GameView.cash == cash + 100));
		assertEquals(cash + 100, p.server.world.cash);
	}

	@Test
	public void accountPay() throws Exception {
		VariableUtil.INT_SP_ID = 2;
		p = Play.login();
		int cash = GameView.cash;
		PayInfoSZF szf = payScreen(PayInfoSZF.class);
		PayInfoSZF.account.setText(p.view.uid);
		PayInfoSZF.secontAccout.setText(p.view.uid + "1");
		szf.findViewById(R.id.szf_sure).performClick(); // 两个帐号不同：提示、清空，不发送
		assertEquals("账号输入不匹配，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", PayInfoSZF.account.getText().toString());
		assertFalse(szf.isFinishing());
		assertNull(p.view.MBF);

		PayInfoSZF.account.setText(p.view.uid);
		PayInfoSZF.secontAccout.setText(p.view.uid);
		szf.findViewById(R.id.szf_sure).performClick(); // 计费未付款：不到账
		assertTrue(szf.isFinishing());
		assertTrue(p.waitFor(() -> Play.dialog() != null)); // 充值未到账
		assertEquals(cash, GameView.cash);
		assertEquals(cash, p.server.world.cash);

		Billing.setPaid(true);
		szf = payScreen(PayInfoSZF.class);
		PayInfoSZF.account.setText(p.view.uid);
		PayInfoSZF.secontAccout.setText(p.view.uid);
		szf.findViewById(R.id.szf_sure).performClick();
		assertTrue(p.waitFor(() -> GameView.cash == cash + 100));
	}
}

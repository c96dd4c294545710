package com.uc;

import static com.uc.Play.dialog;
import static com.uc.Play.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.uc.constant.VariableUtil;
import com.uc.game.start.RegistUI;
import com.uc.game.start.TextFeildEditActivity;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.RoleInfoWindow;
import com.uc.game.ui.custom.SettingWindow;
import com.uc.game.ui.custom.TopUI;
import com.uc.game.ui.system.Windows;
import com.uc.stub.BinaryChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** 角色信息(签名)、GM 留言和兑奖、排行榜、音量设置、更新检查和退出 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

	static final int TIP = 26;
	Play p;

	@After
	public void stop() {
		BinaryChannel.newerClient = false;
		p.stop();
	}

	void key(int code) {
		p.activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** 点一下后等提示消失(提示在最上层时接走触摸) */
	void tapWhenFree(float x, float y) throws Exception {
		assertTrue(p.waitFor(() -> !Windows.getInstance().isContains(TIP)));
		p.tap(x, y);
	}

	/** 游戏刚 startActivity 的界面，像系统那样打开 */
	Activity started(Class<? extends Activity> c) {
		Intent i = shadowOf(p.activity).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static <T extends View> T find(View v, Class<T> c) {
		if (c.isInstance(v)) {
			return c.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** 在文字界面里输入并按确定 */
	void type(Activity a, String text) {
		View root = a.getWindow().getDecorView();
		find(root, EditText.class).setText(text);
		find(root, Button.class).performClick();
		assertTrue(a.isFinishing());
	}

	/** 弹窗的标题或内容 */
	static String dialogText() throws Exception {
		PopDialog d = dialog();
		return d == null ? null : field(PopDialog.class, d, "tile") + "|" + field(PopDialog.class, d, "describ");
	}

	/** 签名区 → RegistUI(签名) → 输入 */
	void sign(String text) throws Exception {
		tapWhenFree(400, 390);
		assertEquals(RegistUI.TYPE_SIGN, RegistUI.changeType);
		type(started(RegistUI.class), text);
	}

	@Test
	public void signatureChangesThroughRegistUiAndSeparatorsAreRefused() throws Exception {
		p = Play.login();
		p.tap(100, 40); // 主城左上角的头像
		sign("天下无双");
		assertTrue(p.waitFor(() -> GameView.citySign.equals("天下无双")));
		assertEquals("天下无双", p.server.world.sign);
		sign("a,b");
		assertTrue(Windows.getInstance().isContains(TIP)); // 签名不能带','或者'_'
		sign("a_b");
		p.tick(5);
		assertEquals("天下无双", p.server.world.sign);
		assertEquals("天下无双", GameView.citySign);
	}

	/** 角色信息里按菜单键：GM 留言和兑奖 */
	RoleInfoWindow service() {
		p.tap(100, 40); // 主城左上角的头像
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(GameView.roleInfoWindow, Play.top());
		return GameView.roleInfoWindow;
	}

	/** 点输入框，在 TextFeildEditActivity 里输入，再点它旁边的按钮 */
	void enterAndPress(float fieldY, String text) throws Exception {
		for (int k = 0; k < 5 && shadowOf(p.activity).peekNextStartedActivity() == null; k++) {
			GameView.setPopDialog(null); // 上一个回答迟到的弹窗会接走这一下
			tapWhenFree(300, fieldY);
			p.tick(2);
		}
		type(started(TextFeildEditActivity.class), text);
		p.draw(); // 窗口在 draw 里读输入框的结果
		p.tick(12); // 按钮按下后要 10 帧才能再按
		tapWhenFree(598, fieldY + 1);
	}

	@Test
	public void gmMessageIsSentAndAcknowledged() throws Exception {
		p = Play.login();
		service();
		enterAndPress(185, "你好GM");
		assertTrue(p.waitFor(() -> p.server.world.profile.gmMessages.contains("你好GM")));
		assertTrue(p.waitFor(() -> Windows.getInstance().isContains(TIP)));
	}

	@Test
	public void redeemCodeGivesItsRewardOnceAndWrongCodesAreRefused() throws Exception {
		p = Play.login();
		service();
		int cash = GameView.cash;
		enterAndPress(245, "VIP888");
		assertTrue(p.waitFor(() -> GameView.cash == cash + 100));
		GameView.setPopDialog(null);
		enterAndPress(245, "VIP888");
		assertTrue(p.waitFor(() -> dialogText() != null && dialogText().contains("已经用过")));
		GameView.setPopDialog(null);
		enterAndPress(245, "NOSUCH");
		assertTrue(p.waitFor(() -> dialogText() != null && dialogText().contains("无效")));
		assertEquals(cash + 100, GameView.cash);
	}

	@SuppressWarnings("unchecked")
	static List<String[]> board(TopUI t) throws Exception {
		return (List<String[]>) field(TopUI.class, t, "l_contentData");
	}

	@Test
	public void leaderboardTabsAndButtonsAskForTheirBoard() throws Exception {
		p = Play.login();
		key(KeyEvent.KEYCODE_SEARCH);
		TopUI t = (TopUI) Play.top();
		assertTrue(p.waitFor(() -> board(t).size() > 1));
		assertEquals("0_0", p.server.world.profile.ranking);
		assertEquals("1", board(t).get(0)[0]);
		assertEquals("朱雀城", board(t).get(0)[1]); // 等级最高
		assertEquals("12", board(t).get(0)[2]);
		p.tap(282, 110); // 月排行
		assertTrue(p.waitFor(() -> p.server.world.profile.ranking.equals("2_0")));
		p.tap(680, 245); // 第二个榜
		assertTrue(p.waitFor(() -> p.server.world.profile.ranking.equals("2_1")));
	}

	@Test
	public void volumeSliderSetsTheMusicVolume() throws Exception {
		p = Play.login();
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(Play.top() instanceof SettingWindow);
		AudioManager am = (AudioManager) p.activity.getSystemService(Activity.AUDIO_SERVICE);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		p.touch(210, 285, 500, 285);
		assertEquals(75 * max / 100, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backKeyOnTheCityAsksBeforeLeaving() throws Exception {
		p = Play.login();
		assertEquals(VariableUtil.WINID_MAJORCITY, Play.top().getWindowID());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(dialogText().startsWith("确定退出游戏"));
		assertEquals(VariableUtil.WINID_MAJORCITY, Play.top().getWindowID());
	}

	@Test
	public void newerClientShowsTheUpdateDialog() throws Exception {
		BinaryChannel.newerClient = true;
		p = Play.login();
		assertTrue(p.waitFor(() -> dialogText() != null && dialogText().startsWith("有新版本")));
	}
}

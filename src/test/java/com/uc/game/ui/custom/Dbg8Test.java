package com.uc.game.ui.custom;

import com.uc.GameView;
import com.uc.Play;
import com.uc.game.ui.system.Windows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Dbg8Test {
	@Test
	public void dbg() throws Exception {
		Play p = Play.login();
		p.view.openFriendUI();
		p.waitFor(() -> GameView.friendUI.l_friend != null);
		p.tick(3);
		FriendUI f = GameView.friendUI;
		System.out.println("DBG item menuX " + f.guiFriendItem.px + "," + f.guiFriendItem.py + " eye " + f.guiFriendItem.eyeRect + " top=" + Play.top());
		p.tap(84, 260);
		java.lang.reflect.Field pd = GameView.class.getDeclaredField("popDialog");
		pd.setAccessible(true);
		System.out.println("DBG pop " + pd.get(null));
		p.stop();
	}
}

package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.uc.game.ui.system.Windows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeroMallExploreTest {
	Play p;

	@After
	public void tearDown() {
		if (p != null) p.stop();
	}

	void shot(String n) throws Exception {
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		p.view.draw(new Canvas(b));
		FileOutputStream o = new FileOutputStream("/tmp/s7/" + n + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
	}

	@Test
	public void explore() throws Exception {
		p = Play.login();
		p.view.openHeroInfo();
		p.waitFor(() -> GameView.heroInfoWindows.getHero() != null);
		p.tick(3);
		shot("h1");
		Object w = Play.top();
		for (String f : new String[] { "gridEquip", "gridEquipBar", "gridEquipBarWeapon", "gridSkill", "gridSkillBar", "guiTabPanel", "rectHeroLeft", "rectHeroRight" }) {
			java.lang.reflect.Field fl = w.getClass().getDeclaredField(f);
			fl.setAccessible(true);
			Object o = fl.get(w);
			String extra = "";
			if (o instanceof com.uc.game.ui.custom.CustomUIForMove) extra = " eye=" + ((com.uc.game.ui.custom.CustomUIForMove) o).eyeRect;
			if (o instanceof com.uc.game.ui.istyle.GuiTabPanel) extra = " panel=" + ((com.uc.game.ui.istyle.GuiTabPanel) o).getPanelPoint();
			System.out.println("COMP " + f + " " + o + extra);
		}
		p.view.MBF = null;
		for (int[] xy : new int[][] { { 377, 345 }, { 377, 410 }, { 377, 410 }, { 380, 210 }, { 510, 275 } }) {
			p.tap(xy[0], xy[1]);
			p.tick(1);
			System.out.println("TAP " + xy[0] + "," + xy[1] + " " + p.view.MBF);
			p.waitFor(() -> p.view.cb == 0 && p.view.MBF == null);
			p.tick(2);
			System.out.println("  cur=" + GameView.heroInfoWindows.curIconIndex + " chk=" + GameView.heroInfoWindows.curcheckID);
		}
		shot("h2");
		p.tap(610, 200);
		p.tick(2);
		shot("h3");
		System.out.println("POP " + p.view.MBF);
	}
}

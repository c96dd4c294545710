package com.uc.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.uc.GameActivity;
import com.uc.ResourcesPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QSpriteTest {

	// 记录每次 drawBitmap：图片下标 @ 目标矩形 源矩形 alpha
	static class RecordingCanvas extends Canvas {
		final List<String> calls = new ArrayList<String>();
		final Bitmap[] imgs;

		RecordingCanvas(Bitmap[] imgs) {
			this.imgs = imgs;
		}

		@Override
		public void drawBitmap(Bitmap b, Rect src, RectF dst, Paint p) {
			int i = 0;
			while (imgs[i] != b) {
				i++;
			}
			calls.add(i + "@" + (int) dst.left + "," + (int) dst.top + " " + src.toShortString() + " a" + p.getAlpha());
		}
	}

	private static Bitmap[] images(int n) {
		Bitmap[] imgs = new Bitmap[n];
		for (int i = 0; i < n; i++) {
			imgs[i] = Bitmap.createBitmap(10 + i, 20 + i, Bitmap.Config.ARGB_8888);
		}
		return imgs;
	}

	private static QSprite sprite(String anu, Bitmap[] imgs) throws Exception {
		QSprite s = new QSprite(0, "test/none.anu", new String[imgs.length], imgs, "test");
		s.data = QSpriteData.parse(anu.getBytes("UTF-8"), "test.anu");
		return s;
	}

	private static void updates(QSprite s, int n) {
		for (int i = 0; i < n; i++) {
			s.update();
		}
	}

	@Test
	public void frameTicksAdvanceOnUpdateAndZeroHolds() throws Exception {
		QSprite s = sprite("A\nF 2\nF 0\nF 1\n", new Bitmap[0]);
		s.setAnimation(0);
		s.update();
		assertEquals(0, s.getCurrentFrame());
		s.update();
		assertEquals(1, s.getCurrentFrame());
		updates(s, 50);
		assertEquals("ticks 0 holds the frame", 1, s.getCurrentFrame());
		assertFalse(s.isPlayDone());

		s.setFrame(2);
		s.update();
		assertEquals("loop -1 by default wraps", 0, s.getCurrentFrame());
		s.update();
		s.setFrame(0);
		s.update();
		assertEquals("setFrame resets the frame clock", 0, s.getCurrentFrame());
		s.setFrame(9);
		assertEquals(2, s.getCurrentFrame());
	}

	@Test
	public void loopCountsAndDoneFlags() throws Exception {
		QSprite s = sprite("A\nF 0\nA\nF 1\nF 1\n", new Bitmap[0]);
		s.setLoopOffset(1);
		s.setAnimation(1);
		s.update();
		assertEquals(1, s.getCurrentFrame());
		assertTrue(s.isPlaying());
		s.update();
		updates(s, 5);
		assertTrue(s.isPlayDone() && s.bActionDone() && !s.isPlaying());
		assertEquals("stays on the last frame", 1, s.getCurrentFrame());

		s.setLoopOffset(3);
		s.setAnimation(1);
		assertEquals(1, s.getAnimation());
		updates(s, 5);
		assertFalse(s.isPlayDone());
		s.update();
		assertTrue(s.isPlayDone());

		s.setLoopOffset(0);
		s.setAnimation(1);
		updates(s, 2);
		assertTrue("0 plays once", s.isPlayDone());

		s.setLoopOffset(-1);
		s.setAnimation(1);
		updates(s, 101);
		assertFalse(s.isPlayDone());
		assertEquals(1, s.getCurrentFrame());

		s.notifyEndOfAnimation();
		assertFalse(s.isPlaying());
		s.notifyStartOfAnimation();
		assertTrue(s.isPlaying());
		assertEquals(0, s.getCurrentFrame());

		s.setAnimation(5);
		assertTrue("a missing animation counts as done", s.isPlayDone());
	}

	@Test
	public void readsAnimationsFramesAndParts() throws Exception {
		Bitmap[] imgs = images(3);
		imgs[1] = null;
		QSprite s = sprite("\uFEFF# two animations\nA\nF 0\nM 0 -5 -10  # whole image\nM 1 0 0\nM 2 1 2 3 4 5 6 HV\n"
				+ "F 0\nA\nF 3\nM 2 7 8 H\n", imgs);
		RecordingCanvas c = new RecordingCanvas(imgs);
		s.setAnimation(0);
		s.drawAnimation(c, 100, 200);
		assertEquals("[0@95,190 [0,0][10,20] a255, 2@101,202 [3,4][8,10] a255]", c.calls.toString());

		c.calls.clear();
		s.setAnimationAlpha(128);
		s.drawAnimationFrame(c, 1, 0, 0, 0, null);
		s.drawAnimationFrame(c, 1, 1, 0, 0);
		s.drawAnimationFrame(c, 2, 0, 0, 0);
		assertEquals("[2@7,8 [0,0][12,22] a128]", c.calls.toString());
		assertEquals(0, s.getAnimation());

		String[] bad = { "", "F 1\n", "A\n", "A\nF 1\nM 0 0\n", "A\nF -1\n", "A\nF 0\nM 0 0 0 X\n", "A\nM 0 0 0\n", "A\nF x\n" };
		for (int i = 0; i < bad.length; i++) {
			try {
				QSpriteData.parse(bad[i].getBytes("UTF-8"), "bad.anu");
				fail("accepted: " + bad[i]);
			} catch (java.io.IOException e) {
			}
		}
	}

	@Test
	public void missingDataFileGivesSpriteThatDrawsNothingAndIsDone() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		QSprite s = ResourcesPool.CreatQsprite(1, "no_such_anu", new String[] { "no_such_png", "-1" }, "ui_menu");
		assertNotNull(s);
		assertNull(s.getData());
		assertEquals(2, s.imgList.length);
		assertNull(s.imgList[0]);
		s.setLoopOffset(1);
		s.setAnimation(0);
		s.setFrame(1);
		s.update();
		assertTrue(s.isPlayDone());
		assertFalse(s.isPlaying());
		assertEquals(0, s.getCurrentFrame());

		s.imgList = images(2);
		RecordingCanvas c = new RecordingCanvas(s.imgList);
		s.drawAnimation(c, 0, 0);
		s.drawAnimationFrame(c, 0, 0, 0, 0);
		assertTrue(c.calls.isEmpty());
		s.releaseMemory();
		s.reloadBitMap();
		assertNull(s.imgList[0]);
	}
}

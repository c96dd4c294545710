// Stand-in for the phone (replaces the handset the game ran on): its screen, touch, keys and keyboard.
// Robolectric plays the Android system: it starts GameActivity on an 800x480 landscape screen
// (src/test/resources/robolectric.properties) with the game-server stand-in (GameServer) on 127.0.0.1, and then
// a person's actions are read from a script file, one a line ('#' starts a comment):
//   tap X Y               a finger down and up at X,Y (screen pixels)
//   swipe X1 Y1 X2 Y2     a finger down at X1,Y1, moved to X2,Y2 in 300 ms, and up
//   key NAME              a key: BACK, MENU, SEARCH ...
//   type TEXT             types TEXT into the text-entry activity the game opened: into the text box that the last
//                         tap put the focus on, else the first; where it has one text box, also presses its button
//                         (with several, the script taps the button)
//   wait MS               lets the game run for MS ms of real time
//   shot NAME             saves what the screen shows as target/NAME.png
// The game runs on its own Timer thread; between and during the steps the main looper is kept running and, as the
// display would, the screen on top is drawn every frame (into an offscreen bitmap): the game does work while drawing.
// Not a test: it is named so that the normal test run skips it. Run it with
//   mvn -q test -Dtest=Phone -Dscript=play/start.txt
package com.uc.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.R;
import com.uc.constant.VariableUtil;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	/** how long the system runs after a touch or a key */
	static final int SETTLE_MS = 100;
	/** how long a swipe's finger moves, and in how many steps */
	static final int SWIPE_MS = 300, SWIPE_STEPS = 10;
	/** the game's frame interval (GameView's timer) */
	static final int FRAME_MS = 50;

	ActivityController<GameActivity> game;
	/** the text-entry activity while it is open */
	ActivityController<? extends Activity> editor;
	long lastIdle, lastFrame;
	/** the display: the screen on top, drawn every frame */
	Bitmap frame;
	/** toasts shown so far */
	int toasts;

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script", "play/start.txt");
		List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
		ShadowLog.stream = System.out;
		VariableUtil.BLN_SHOW_LOG = true;
		// the phone's channel (VariableUtil.INT_SP_ID): -Dsp=0 card pay, 2 account pay, default 1 UC
		VariableUtil.INT_SP_ID = Integer.parseInt(System.getProperty("sp", "" + VariableUtil.INT_SP_ID));
		GameServer server = GameServer.start();
		try {
			say("start GameActivity, script " + script);
			game = Robolectric.buildActivity(GameActivity.class).setup();
			lastIdle = System.currentTimeMillis();
			settle(SETTLE_MS);
			View screen = game.get().getWindow().getDecorView(), v = gameView();
			int[] at = new int[2];
			v.getLocationInWindow(at);
			say("screen " + screen.getWidth() + "x" + screen.getHeight() + ", the game's view " + v.getWidth() + "x"
					+ v.getHeight() + " at " + at[0] + "," + at[1]);
			for (String line : lines) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				say(line);
				step(line);
				if (ShadowToast.shownToastCount() > toasts) {
					toasts = ShadowToast.shownToastCount();
					say("toast: " + ShadowToast.getTextOfLatestToast());
				}
				closeFinishedActivity();
				openStartedActivity();
			}
			say("end of script");
		} finally {
			if (GameView.getGv() != null) {
				GameView.getGv().GT.cancel();
			}
			server.stop();
		}
	}

	void step(String line) throws IOException {
		String[] w = line.split("\\s+");
		String cmd = w[0];
		if (cmd.equals("wait")) {
			settle(Integer.parseInt(w[1]));
		} else if (cmd.equals("tap")) {
			float x = Float.parseFloat(w[1]), y = Float.parseFloat(w[2]);
			long down = SystemClock.uptimeMillis();
			touch(MotionEvent.ACTION_DOWN, down, down, x, y);
			touch(MotionEvent.ACTION_UP, down, down + 50, x, y);
			settle(SETTLE_MS);
		} else if (cmd.equals("swipe")) {
			float x1 = Float.parseFloat(w[1]), y1 = Float.parseFloat(w[2]);
			float x2 = Float.parseFloat(w[3]), y2 = Float.parseFloat(w[4]);
			long down = SystemClock.uptimeMillis();
			touch(MotionEvent.ACTION_DOWN, down, down, x1, y1);
			for (int i = 1; i <= SWIPE_STEPS; i++) {
				settle(SWIPE_MS / SWIPE_STEPS);
				touch(MotionEvent.ACTION_MOVE, down, SystemClock.uptimeMillis(), x1 + (x2 - x1) * i / SWIPE_STEPS,
						y1 + (y2 - y1) * i / SWIPE_STEPS);
			}
			touch(MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), x2, y2);
			settle(SETTLE_MS);
		} else if (cmd.equals("key") && w.length > 1) {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
			if (editor != null && code == KeyEvent.KEYCODE_BACK) {
				editor.get().onBackPressed();
			} else {
				GameActivity a = game.get();
				a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
				a.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
			}
			settle(SETTLE_MS);
		} else if (cmd.equals("type")) {
			openStartedActivity();
			if (editor == null) {
				throw new IllegalStateException("type: the game has no text-entry activity open");
			}
			String text = line.substring(line.indexOf(' ') + 1);
			Activity a = editor.get();
			View edit = a.findViewById(R.id.editText), button = a.findViewById(R.id.backEdit);
			if (edit == null) { // RegistUI and the pay screens: the focused or first text box, the first push button
				List<View> boxes = all(a.getWindow().getDecorView(), EditText.class, new ArrayList<View>());
				edit = boxes.get(0);
				for (View box : boxes) {
					edit = box.isFocused() ? box : edit;
				}
				button = boxes.size() == 1 ? first(a.getWindow().getDecorView(), android.widget.Button.class) : null;
			}
			((EditText) edit).setText(text);
			if (button != null) {
				button.performClick();
			}
			settle(SETTLE_MS);
		} else if (cmd.equals("shot")) {
			shot(w[1]);
		} else {
			throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	/** the first view of that type in the tree that is not a check box or radio button */
	static View first(View v, Class<?> type) {
		for (View found : all(v, type, new ArrayList<View>())) {
			if (!(found instanceof android.widget.CompoundButton)) {
				return found;
			}
		}
		return null;
	}

	static List<View> all(View v, Class<?> type, List<View> found) {
		if (type.isInstance(v)) {
			found.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all(((ViewGroup) v).getChildAt(i), type, found);
		}
		return found;
	}

	/** the game's own view: the activity's content */
	View gameView() {
		return ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	void touch(int action, long downTime, long eventTime, float x, float y) {
		MotionEvent e = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
		try {
			(editor != null ? editor.get() : game.get()).getWindow().getDecorView().dispatchTouchEvent(e);
		} finally {
			e.recycle();
		}
	}

	/** draws the screen that is on top, as the display does each frame */
	Bitmap frame() {
		View v = (editor != null ? editor.get() : game.get()).getWindow().getDecorView();
		if (frame == null || frame.getWidth() != v.getWidth() || frame.getHeight() != v.getHeight()) {
			frame = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		}
		v.draw(new Canvas(frame));
		lastFrame = System.currentTimeMillis();
		return frame;
	}

	/** saves what the screen shows as target/NAME.png */
	void shot(String name) throws IOException {
		Bitmap b = frame();
		File f = new File("target", name + ".png");
		f.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(f);
		try {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		say("saved " + f.getAbsolutePath() + "; windows, bottom to top: " + windows());
	}

	/** the game's window stack as "id Class" items */
	static String windows() {
		StringBuilder b = new StringBuilder();
		synchronized (GameView.getGv()) {
			for (ParentWindow w : Windows.getInstance().getWindowList().toArray(new ParentWindow[0])) {
				b.append(b.length() == 0 ? "" : ", ").append(w.getWindowID()).append(' ').append(w.getClass().getSimpleName());
			}
		}
		return b.length() == 0 ? "none" : b.toString();
	}

	/** opens the activity the game started (startActivity), as the system would */
	void openStartedActivity() {
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return;
		}
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			say("the game opens " + c.getSimpleName());
			game.pause();
			editor = Robolectric.buildActivity(c, intent).setup();
			game.stop();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** back to the game when the text-entry activity has finished */
	void closeFinishedActivity() {
		if (editor != null && editor.get().isFinishing()) {
			say(editor.get().getClass().getSimpleName() + " closed, back to the game");
			editor.pause();
			game.restart().resume();
			editor.stop().destroy();
			editor = null;
		}
	}

	/** lets ms of real time pass, running the main looper, moving its clock along and drawing each frame */
	void settle(int ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - lastIdle)));
			lastIdle = now;
			if (now - lastFrame >= FRAME_MS) {
				frame();
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	static void say(String s) {
		System.out.println("[phone] " + s);
	}
}

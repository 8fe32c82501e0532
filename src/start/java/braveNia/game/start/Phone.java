package braveNia.game.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.GamePages.ChoiceLevel;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.EffectNextLv;
import braveNia.game.Pages.Util.Loading;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.CBase;
import braveNia.game.android.Static;
import lorvirix.FatCatKungfu.GameActivity;

/**
 * The phone: launches the game's launcher activity (under Robolectric, on the 800x480 screen the caller's
 * @Config gives), runs script lines on it and prints what the game does. Used by StartRun and by the tests.
 */
public class Phone {
	ActivityController<GameActivity> ctl;
	GameActivity act;
	/** Every frame is drawn through this one Canvas into bmp, the screen that shots save. */
	Bitmap bmp;
	Canvas canvas;
	File out = new File("target/shots");
	boolean shown;
	int page = -1, toasts;
	long downTime;
	TreeMap<Integer, float[]> pointers = new TreeMap<>();

	/** Where the game's private files are kept between runs (null: not kept). */
	File data;

	/**
	 * Starts the game as a fresh process would: the game's singletons of an earlier run in this JVM are
	 * dropped, the kept files become the app's files, the activity is created, started and resumed.
	 */
	public Phone launch() throws Exception {
		if (GCanvas.instance != null) GCanvas.instance.close();
		GCanvas.instance = null;
		GameMain.instance = null;
		GamePlay.Instance = null;
		ChoiceLevel.indexFocusLv = -1;
		FacebookAPI.Ins = null;
		Command.Instance = null;
		Loading.Instance = null;
		EffectNextLv.Instance = null;
		SMSSender.isSending = false;
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // an SMS of an earlier test
		CBase.isStart = CBase.isStop = false;
		Control.resetCommand();
		Control.resetDlg();
		GUIManager.isSendSms = Boolean.getBoolean("game.sms");
		String domain = System.getProperty("game.domain", "");
		if (!domain.isEmpty()) Data.domain = domain;
		if (data != null) keep();
		out.mkdirs();
		bmp = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmp);
		String uri = System.getProperty("start.data-uri", ""); // the launch intent's data, e.g. a link with request_ids
		ctl = (uri.isEmpty() ? Robolectric.buildActivity(GameActivity.class)
				: Robolectric.buildActivity(GameActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)))).create();
		act = ctl.get();
		draw(); // the first frame, before the window is shown
		ctl.start().postCreate(null).resume().visible().topActivityResumed(true);
		shown = true;
		report();
		return this;
	}

	/** Runs script lines (README): each line, then a look at what the game did. */
	public Phone run(String... lines) throws Exception {
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			say("> " + line);
			step(line.split("\\s+", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "");
			report();
		}
		return this;
	}

	/** Stops the game's second thread, as the end of a run. */
	public void close() {
		GCanvas.getInstance().close();
	}

	/**
	 * The game's files folder becomes a link to data, so every save lands there at once, also the one
	 * GCanvas.destroy makes just before it ends the process.
	 */
	void keep() throws IOException {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		if (Files.isSymbolicLink(files.toPath())) return;
		data.mkdirs();
		for (File f : files.listFiles()) f.delete();
		files.delete();
		Files.createSymbolicLink(files.toPath(), data.getAbsoluteFile().toPath());
	}

	void step(String cmd, String rest) throws Exception {
		String[] a = rest.split("\\s+");
		switch (cmd) {
		case "wait": frames(Integer.parseInt(a[0])); break;
		case "tap": { int id = freeId(); touch("down", id, f(a[0]), f(a[1])); touch("up", id, f(a[0]), f(a[1])); break; }
		case "down": case "move": case "up": touch(cmd, Integer.parseInt(a[0]), f(a[1]), f(a[2])); break;
		case "hold": { int id = freeId(); touch("down", id, f(a[0]), f(a[1])); frames(Integer.parseInt(a[2])); touch("up", id, f(a[0]), f(a[1])); break; }
		case "key": {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + rest.toUpperCase());
			if (code <= 0) { say("unknown key " + rest); break; }
			long t = SystemClock.uptimeMillis();
			key(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
			key(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
			break;
		}
		case "type": {
			KeyEvent[] evs = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(rest.toCharArray());
			if (evs == null) { say("cannot type " + rest); break; }
			for (KeyEvent e : evs) key(e);
			break;
		}
		case "shot": {
			File f = new File(out, rest);
			try (FileOutputStream o = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
			say("shot " + f.getPath());
			break;
		}
		case "background": shown = false; ctl.pause().stop(); break;
		case "foreground": ctl.restart().resume().topActivityResumed(true); shown = true; break; // restart() also starts
		default: say("unknown line: " + cmd + " " + rest);
		}
	}

	static float f(String s) { return Float.parseFloat(s); }

	/** One frame: 40 ms of the main looper, then a drawing of the game's view while it is shown. */
	void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			if (shown) draw();
			report();
			Thread.sleep(2); // as on a phone, the frame leaves the game's Thread_2 a moment to take the canvas' lock
		}
	}

	void draw() {
		bmp.eraseColor(Color.BLACK); // the window's background under the view
		Static.view.draw(canvas);
	}

	int freeId() {
		int id = 0;
		while (pointers.containsKey(id)) id++;
		return id;
	}

	/** A touch event carrying every finger that is down, as a touch screen sends it. */
	void touch(String what, int id, float x, float y) {
		if (!what.equals("down") && !pointers.containsKey(id)) { say("pointer " + id + " is not down"); return; }
		if (pointers.isEmpty()) downTime = SystemClock.uptimeMillis();
		pointers.put(id, new float[] { x, y });
		int n = pointers.size(), index = pointers.headMap(id).size(), i = 0;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (Map.Entry<Integer, float[]> e : pointers.entrySet()) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = e.getKey();
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = e.getValue()[0];
			pc[i].y = e.getValue()[1];
			pc[i].pressure = 1;
			pc[i].size = 1;
			i++;
		}
		int action = what.equals("move") ? MotionEvent.ACTION_MOVE
				: n == 1 ? (what.equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)
				: (what.equals("down") ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
						| index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, pp, pc, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		Static.view.dispatchTouchEvent(ev);
		ev.recycle();
		if (what.equals("up")) pointers.remove(id);
	}

	/**
	 * A key goes in as on a phone: to the activity, which hands it to the focused view (the game's
	 * view, focused as a hardware key leaves touch mode) and, when unused, to its own onKeyDown (BACK).
	 */
	void key(KeyEvent e) {
		if (!Static.view.isFocused()) Static.view.requestFocusFromTouch();
		act.dispatchKeyEvent(e);
	}

	/** Prints what the game did since the last look: page, Toasts, started intents, SMS (answered unpaid). */
	void report() throws Exception {
		if (STATE.currentState != page) {
			page = STATE.currentState;
			say("page " + stateName(page));
		}
		if (ShadowToast.shownToastCount() != toasts) {
			toasts = ShadowToast.shownToastCount();
			say("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Intent in;
		while ((in = shadowOf(act).getNextStartedActivity()) != null) say("intent " + describe(in));
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams p = sms.getLastSentTextMessageParams();
		if (p != null) {
			sms.clearLastSentTextMessageParams();
			say("sms to " + p.getDestinationAddress() + ": " + p.getText());
			if (p.getSentIntent() != null) p.getSentIntent().send(act, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
			say("sms answer: unpaid");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String stateName(int s) throws IllegalAccessException {
		for (Field f : STATE.class.getFields())
			if (Modifier.isFinal(f.getModifiers()) && f.getType() == int.class && f.getInt(null) == s) return f.getName();
		return String.valueOf(s);
	}

	static String describe(Intent in) {
		StringBuilder s = new StringBuilder("action=" + in.getAction() + " data=" + in.getData() + " type=" + in.getType());
		if (in.getComponent() != null) s.append(" component=").append(in.getComponent().flattenToShortString());
		Bundle b = in.getExtras();
		if (b != null) {
			s.append(" extras={");
			String sep = "";
			for (String k : new TreeSet<>(b.keySet())) {
				Object v = b.get(k);
				if (v instanceof Uri && "file".equals(((Uri) v).getScheme())) { // a file handed on: its image format and size
					BitmapFactory.Options o = new BitmapFactory.Options();
					o.inJustDecodeBounds = true;
					try (InputStream i = new FileInputStream(((Uri) v).getPath())) { BitmapFactory.decodeStream(i, null, o); }
					catch (IOException e) { }
					if (o.outWidth > 0) v = v + " (" + o.outMimeType + " " + o.outWidth + "x" + o.outHeight + ")";
				}
				s.append(sep).append(k).append('=').append(v instanceof Intent ? "(" + describe((Intent) v) + ")"
						: v instanceof Object[] ? Arrays.toString((Object[]) v) : String.valueOf(v));
				sep = ", ";
			}
			s.append('}');
		}
		return s.toString();
	}

	static void say(String s) {
		System.out.println("[start] " + s);
	}
}

package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.android.Adv;
import braveNia.game.android.Static;
import braveNia.game.start.Phone;

/** Job 1: the start opens the splash, loads, then the main menu with the banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	Phone phone = new Phone();

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void startOpensTheMainMenu() throws Exception {
		GUIManager.isPlaySound = false;
		phone.launch();
		assertEquals(STATE.SPLASH_SCREEN, STATE.currentState);
		phone.run("wait 50");
		assertEquals(STATE.MAINMENU, STATE.currentState);
		assertNotNull(Adv.adView);
		assertTrue(GUIManager.isPlaySound); // from the new save's sound setting
		assertEquals(MainMenu.class, GameMain.getInstance().currenPage.getClass());
	}

	@Test
	public void theViewDrawsOnTheCanvasGivenTakesTheTrackballAndALateScreenSize() throws Exception {
		phone.launch().run("wait 50");
		Bitmap other = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Static.view.draw(new Canvas(other)); // a view may hand a new Canvas each frame
		assertEquals(255, Color.alpha(other.getPixel(400, 240)));

		long t = SystemClock.uptimeMillis();
		Static.view.requestFocusFromTouch(); // the trackball goes to the focused view
		Static.view.dispatchTrackballEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(Key.keyPressed[16]); // the centre key, as FIRE
		Static.view.dispatchTrackballEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(Key.keyPressed[16]);

		// A first measurement that failed left no logical size: the next size, or the next frame, picks it.
		GUIManager.WIDTH = GUIManager.HEIGHT = 0;
		GUIManager.scaleScreenError = true;
		GCanvas.getInstance().sizeChanged(800, 480);
		assertEquals(800, GUIManager.WIDTH);
		assertEquals(1, GUIManager.zoomInX, 0);
		GUIManager.WIDTH = GUIManager.HEIGHT = 0;
		GUIManager.scaleScreenError = true;
		phone.run("wait 1");
		assertEquals(480, GUIManager.HEIGHT);
		assertEquals(1, GUIManager.zoomOutY, 0);
		assertFalse(GUIManager.scaleScreenError);
	}
}

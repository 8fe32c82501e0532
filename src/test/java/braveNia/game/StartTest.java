package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.android.Adv;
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
}

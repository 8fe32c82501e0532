/*
 * Drives the launched game through its menus by feeding tap and key lines to Phone, then checks
 * STATE.currentState, the Control dialog flag and the values Database saves. Each test starts from
 * the main menu after a launch and 20 wait steps, and closes the phone afterwards. run captures
 * what the start prints, so tests can look for page changes and intents. reload sets three Data
 * fields to -1 before loading, so a passing value can only have come from the save.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.Option;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.start.Phone;

/** Jobs 2 and 11-14: PLAY and the intro, options, info, the links, the exit; BACK once per press. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenusTest {
	/**
	 * YES, OPTIONS and BACK_BUTTON share the bottom-left point (60,420), so what a tap there does
	 * depends on the page or dialog showing. NO sits at the bottom right.
	 */
	static final String PLAY = "tap 580 260", OPTIONS = "tap 60 420", FACEBOOK = "tap 155 420", YES = "tap 60 420",
			NO = "tap 740 420", BACK_KEY = "key BACK", BACK_BUTTON = "tap 60 420";
	/** The option buttons' centres, in Option's order. */
	static final String INFO = "tap 235 240", SCORES = "tap 345 240", SOUND = "tap 455 240", START_OVER = "tap 565 240";
	Phone phone = new Phone();

	@Before
	public void start() throws Exception {
		phone.launch().run("wait 20");
		assertEquals(STATE.MAINMENU, STATE.currentState);
	}

	@After
	public void close() {
		phone.close();
	}

	/** The lines' output (page changes, intents), as the start prints it. */
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The autoflush stream puts every printed line into b before toString reads it.
		System.setOut(new PrintStream(b, true));
		try {
			phone.run(lines);
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}

	/** The save as a new run would load it. */
	static void reload() {
		Data.isNewGame = -1;
		Data.modePlaySound = -1;
		Data.level = -1;
		Database.loadDataBase();
	}

	@Test
	public void firstPlayShowsTheIntroOnceThenTheLevelChoice() throws Exception {
		run(PLAY, "wait 2");
		assertEquals(STATE.INTRO, STATE.currentState);
		reload();
		assertEquals(1, Data.isNewGame);
		// 80 steps give the intro time to finish and hand over to the level choice.
		run("wait 80");
		assertEquals(STATE.CHOICE_LEVEL, STATE.currentState);
		// The second PLAY skips the intro because the first play saved isNewGame as 1.
		run(BACK_KEY, "wait 2", PLAY, "wait 2");
		assertEquals(STATE.CHOICE_LEVEL, STATE.currentState);
	}

	@Test
	public void optionsLeadToInfoAndHighScoresAndBackWithOneActionPerBack() throws Exception {
		// A BACK while the page slides in is ignored, and must not act at a later key.
		run(OPTIONS, "wait 1", BACK_KEY, "wait 13");
		assertEquals(STATE.OPTION, STATE.currentState);
		run(INFO, "wait 23");
		assertEquals(STATE.INFO, STATE.currentState);
		run(BACK_KEY, "wait 23");
		assertEquals(STATE.OPTION, STATE.currentState);
		run(SCORES, "wait 23");
		assertEquals(STATE.HIGHSCORE, STATE.currentState);
		// state_to_go is where BACK from the high scores returns to, here OPTION.
		assertEquals(STATE.OPTION, HighScore.state_to_go);
		run(BACK_KEY, "wait 23");
		assertEquals(STATE.OPTION, STATE.currentState);
		run(BACK_BUTTON, "wait 15");
		assertEquals(STATE.MAINMENU, STATE.currentState);
		run(PLAY, "wait 2", BACK_KEY, "wait 2");
		assertEquals(STATE.CHOICE_LEVEL, STATE.currentState);
	}

	@Test
	public void soundSettingIsSavedAndReadAtStart() throws Exception {
		run(OPTIONS, "wait 13", SOUND, "wait 2");
		assertFalse(GUIManager.isPlaySound);
		reload();
		assertEquals(0, Data.modePlaySound);
		assertSame(IconToolBar.imgIcon[IconToolBar.SOUND_OFF].imgObject[0],
				Control.OthersCommand.elementAt(Option.SOUND).imgIcon.imgObject[0]);
		// Resetting the flag to its on value means the relaunch can only show sound off by reading
		// the save.
		GUIManager.isPlaySound = true; // a new process: only the save says off
		phone.launch().run("wait 20");
		assertFalse(GUIManager.isPlaySound);
		run(OPTIONS, "wait 13", SOUND, "wait 2");
		assertTrue(GUIManager.isPlaySound);
		reload();
		assertEquals(1, Data.modePlaySound);
	}

	@Test
	public void startOverAsksThenResetsProgressOnYesOnly() throws Exception {
		// Seeds a save with progress and a high-score name. YES must then reset level, money and
		// isNewGame while keeping top_names, and NO must change nothing.
		Data.level = 4;
		Data.money = 500;
		Data.isNewGame = 1;
		Data.top_names[0] = "kept";
		Database.saveDataBase();
		run(OPTIONS, "wait 13", START_OVER, "wait 2");
		assertTrue(Control.paintDlg);
		run(NO, "wait 2");
		assertFalse(Control.paintDlg);
		assertEquals(4, Data.level);
		run(START_OVER, "wait 2", YES, "wait 2");
		assertFalse(Control.paintDlg);
		assertEquals(STATE.OPTION, STATE.currentState);
		reload();
		assertEquals(1, Data.level);
		assertEquals(0, Data.money, 0);
		assertEquals(0, Data.isNewGame);
		assertEquals("kept", Data.top_names[0]);
	}

	@Test
	public void linksOpenTheBrowserAndTheGameResumes() throws Exception {
		String out = run(FACEBOOK, "wait 2");
		assertTrue(out, out.contains("intent action=android.intent.action.VIEW data=https://m.facebook.com/"));
		// Leaving for the browser and coming back must restart the loop (isRun) and clear the
		// pending platform request.
		run("background", "foreground", "wait 2");
		assertEquals(STATE.MAINMENU, STATE.currentState);
		assertTrue(GCanvas.getInstance().isRun);
		assertFalse(GUIManager.isplatformRequest);
		// The high scores' second tab has the search link.
		out = run(OPTIONS, "wait 13", SCORES, "wait 23", "tap 550 155", "wait 2", "tap 740 420", "wait 2");
		assertTrue(out, out.contains("intent action=android.intent.action.VIEW data=https://"));
		assertEquals(STATE.HIGHSCORE, STATE.currentState);
	}

	@Test
	public void backOnTheMenuAsksBeforeExiting() throws Exception {
		run(BACK_KEY, "wait 2");
		assertTrue(Control.paintDlg);
		// Modal: the Facebook key under the dialog takes no tap.
		String out = run(FACEBOOK, "wait 2", NO, "wait 2");
		assertFalse(out, out.contains("intent"));
		assertFalse(Control.paintDlg);
		assertEquals(STATE.MAINMENU, STATE.currentState);
		// YES exits through GMidlet.exit, whose GCanvas.destroy ends the process: it is only recorded here.
		final boolean[] exited = { false };
		// The test relies on creating this GMidlet being enough for YES to reach its exit. The
		// override records the call instead of ending the process.
		new GMidlet() {
			@Override
			public void exit() {
				exited[0] = true;
			}
		};
		run(BACK_KEY, "wait 2", YES, "wait 2");
		assertTrue(exited[0]);
		assertFalse(Control.paintDlg);
	}
}

package braveNia.game.Pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Static;

/** The rules the pages rest on: split, Control's routing and dialogs, Button's touch codes. No game runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoreRulesTest {
	/** How often each made button's action ran. */
	int[] done = new int[4];

	@Before
	public void screen() {
		Static.App = Robolectric.buildActivity(Activity.class).create().get();
		GUIManager.STYLE_SCREEN = 1;
		GUIManager.WIDTH = 800;
		GUIManager.HEIGHT = 480;
		IconToolBar.loadIconToolBar(); // small buttons 90x90, large 120x120
		Control.resetCommand();
		Control.resetDlg();
	}

	@After
	public void clear() {
		Control.resetCommand();
		Control.resetDlg();
		Command.Instance = null;
	}

	Button button(final int n, int x, int y, int w, int h) {
		Button b = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.BACK], new Action() {
			public void perform() {
				done[n]++;
			}
		});
		b.RegisTouch(x, y, w, h);
		return b;
	}

	/** Runs the actions that releases handed to Command (on the UI thread). */
	static void actions() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splitKeepsEmptyAndTrailingFieldsAndTakesTheSeparatorLiterally() {
		assertArrayEquals(new String[] { "a", "", "b", "" }, StaticObj.split("a||b|", "|"));
		assertArrayEquals(new String[] { "" }, StaticObj.split("", ","));
		assertArrayEquals(new String[] { "", "" }, StaticObj.split(",", ","));
		assertArrayEquals(new String[] { "1", "5" }, StaticObj.split("1.5", "."));
		assertArrayEquals(new String[] { "x", "y" }, StaticObj.split("x::y", "::"));
	}

	@Test
	public void whileADialogIsUpOnlyItsKeysReactAndEveryTapIsTaken() {
		Control.leftSoftKey = button(0, -1, -1, -1, -1);
		Control.OthersCommand.addElement(button(1, 300, 100, -1, -1));
		assertFalse(Control.pointerPressed(0, 400, 300)); // on no button, no dialog: not taken
		Control.showDlg("?", button(2, -1, -1, -1, -1), button(3, -3, -1, -1, -1), null);
		// The soft key lies under the dialog's left key: the dialog key takes it.
		assertTrue(Control.pointerPressed(0, 50, 420));
		assertFalse(Control.leftSoftKey.bgIcon.isAction);
		assertTrue(Control.DlgLeftCommand.bgIcon.isAction);
		assertTrue(Control.pointerReleased(0, 50, 420));
		// A page button and empty space: taken, nothing pressed.
		assertTrue(Control.pointerPressed(1, 340, 140));
		assertFalse(Control.OthersCommand.elementAt(0).bgIcon.isAction);
		assertTrue(Control.pointerReleased(1, 340, 140));
		assertTrue(Control.pointerPressed(2, 400, 20));
		assertTrue(Control.pointerReleased(2, 400, 20));
		actions();
		assertArrayEquals(new int[] { 0, 0, 1, 0 }, done);
		// Its action closes the dialog: the page's buttons react again.
		Control.resetDlg();
		assertTrue(Control.pointerPressed(0, 340, 140));
		Control.pointerReleased(0, 340, 140);
		actions();
		assertArrayEquals(new int[] { 0, 1, 1, 0 }, done);
	}

	@Test
	public void eachPointerHoldsItsOwnButton() {
		Control.leftSoftKey = button(0, -1, -1, -1, -1);
		Control.rightSoftKey = button(1, -3, -1, -1, -1);
		Control.pointerPressed(0, 50, 420);
		Control.pointerPressed(1, 750, 420);
		Control.pointerReleased(1, 750, 420);
		assertTrue(Control.leftSoftKey.bgIcon.isAction);
		assertFalse(Control.rightSoftKey.bgIcon.isAction);
		// A second finger on a held button does not take it over.
		assertFalse(Control.pointerPressed(2, 60, 430));
		Control.pointerReleased(2, 60, 430);
		assertTrue(Control.leftSoftKey.bgIcon.isAction);
		// Dragged off, the button shows released; let go outside, it does nothing.
		Control.pointerDragged(0, 400, 200);
		assertFalse(Control.leftSoftKey.bgIcon.isAction);
		Control.pointerReleased(0, 400, 200);
		actions();
		assertArrayEquals(new int[] { 0, 1, 0, 0 }, done);
	}

	@Test
	public void resetCommandDropsSoftKeysAndOtherButtons() {
		Control.leftSoftKey = button(0, -1, -1, -1, -1);
		Control.rightSoftKey = button(1, -3, -1, -1, -1);
		Control.centerSoftKey = button(2, 300, 100, -1, -1);
		Control.OthersCommand.addElement(button(3, 500, 100, -1, -1));
		Control.resetCommand();
		assertNull(Control.leftSoftKey);
		assertNull(Control.rightSoftKey);
		assertNull(Control.centerSoftKey);
		assertEquals(0, Control.OthersCommand.size());
		assertFalse(Control.pointerPressed(0, 50, 420));
	}

	/** Whether a press at x,y hits b (the only button). */
	static boolean hits(Button b, int x, int y) {
		Control.resetCommand();
		Control.leftSoftKey = b;
		boolean hit = Control.pointerPressed(9, x, y);
		Control.pointerReleased(9, -100, -100);
		return hit;
	}

	@Test
	public void touchCodesPlaceSoftKeysAndSizes() {
		// -1, -1: bottom left, 10 px in; -1 size: the 90x90 background.
		Button left = button(0, -1, -1, -1, -1);
		assertTrue(hits(left, 10, 380));
		assertTrue(hits(left, 99, 469));
		assertFalse(hits(left, 9, 420));
		assertFalse(hits(left, 100, 420));
		assertFalse(hits(left, 50, 379));
		assertFalse(hits(left, 50, 470));
		// -3: bottom right.
		Button right = button(0, -3, -1, -1, -1);
		assertTrue(hits(right, 700, 380));
		assertTrue(hits(right, 789, 469));
		assertFalse(hits(right, 699, 420));
		assertFalse(hits(right, 790, 420));
		// A larger touch area is centred on the background (300..389 grows to 270..419).
		Button big = button(0, 300, 100, 150, 150);
		assertTrue(hits(big, 270, 70));
		assertTrue(hits(big, 419, 219));
		assertFalse(hits(big, 269, 100));
		assertFalse(hits(big, 420, 100));
		actions();
		assertArrayEquals(new int[4], done);
	}
}

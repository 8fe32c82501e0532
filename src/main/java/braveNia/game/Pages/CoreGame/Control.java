package braveNia.game.Pages.CoreGame;

import java.util.Vector;

import android.os.SystemClock;

import braveNia.game.Pages.Util.PopUp;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

/**
 * The current page's buttons: three soft keys, OthersCommand (keypad, menu rows) and, on top, a
 * modal dialog or a self-closing info box. Pages hand every pointer event here first.
 */
public class Control {
	public static Button leftSoftKey, rightSoftKey, centerSoftKey;
	public static Vector<Button> OthersCommand = new Vector<Button>();
	public static Button DlgLeftCommand, DlgRightCommand;
	/** A dialog or an info box is shown; input then goes to its keys only. */
	public static boolean paintDlg = false, paintMenu = false;
	/** -1 for a dialog, counts Thread_2 passes for an info box. */
	public static int timeshowDlg = -1;
	/** An info box closes this many ms (app clock) after showInfo. */
	static final int TIME_INFO = 2000;
	static long timeStartInfo;
	static String stDlg;
	static String[] stDlgLines;
	static PopUp popup = new PopUp();

	/** While true GCanvas drops input and Thread_2 ticks waitSpinner. */
	public static boolean isWait = false;
	public static Wait waitSpinner = new Wait();

	public static class Wait {
		int frame;

		public void tick() {
			frame++;
		}
	}

	public static void resetCommand() {
		leftSoftKey = null;
		rightSoftKey = null;
		centerSoftKey = null;
		OthersCommand.removeAllElements();
	}

	public static void resetOtherCommands() {
		OthersCommand.removeAllElements();
	}

	/** The keys are placed by the caller after this returns; center is never given. */
	public static void showDlg(String msg, Button left, Button right, Button center) {
		stDlg = msg;
		stDlgLines = null;
		DlgLeftCommand = left;
		DlgRightCommand = right;
		timeshowDlg = -1;
		paintDlg = true;
	}

	public static void showInfo(String msg) {
		showDlg(msg, null, null, null);
		timeStartInfo = SystemClock.uptimeMillis();
		timeshowDlg = 0;
	}

	public static void resetDlg() {
		paintDlg = false;
		DlgLeftCommand = null;
		DlgRightCommand = null;
		timeshowDlg = -1;
	}

	/** Thread_2, while an info box is shown. */
	public static void updateShowDialog() {
		timeshowDlg++;
		if (SystemClock.uptimeMillis() - timeStartInfo > TIME_INFO)
			resetDlg();
	}

	public static void sizeChanged() {
		Button[] all = getAll();
		for (int i = 0; i < all.length; i++)
			if (all[i] != null)
				all[i].setBound();
	}

	private static Button[] getAll() {
		Button[] all = new Button[5 + OthersCommand.size()];
		all[0] = leftSoftKey;
		all[1] = rightSoftKey;
		all[2] = centerSoftKey;
		all[3] = DlgLeftCommand;
		all[4] = DlgRightCommand;
		for (int i = 0; i < OthersCommand.size(); i++)
			all[5 + i] = OthersCommand.elementAt(i);
		return all;
	}

	/** The buttons that take input now: the dialog keys while a dialog is up, otherwise the rest. */
	private static boolean isActive(Button b) {
		return (b == DlgLeftCommand || b == DlgRightCommand) == (paintDlg || paintMenu);
	}

	/**
	 * Presses the first live button under the pointer (bgIcon.isAction, held by id). Returns true
	 * when a button took it, and always while a dialog is up.
	 */
	public static boolean pointerPressed(int id, int x, int y) {
		Button[] all = getAll();
		boolean isTaken = false;
		for (int i = 0; i < all.length; i++) {
			Button b = all[i];
			if (b == null)
				continue;
			// A new press with this id means its last gesture is over, even if its release was lost.
			if (b.idTouch == id) {
				b.idTouch = -1;
				b.bgIcon.isAction = false;
			}
			if (!isTaken && isActive(b) && b.idTouch == -1 && b.isInside(x, y)) {
				b.idTouch = id;
				b.bgIcon.isAction = true;
				isTaken = true;
			}
		}
		return isTaken || paintDlg || paintMenu;
	}

	/** The button held by id shows pressed only while the pointer is inside it. */
	public static boolean pointerDragged(int id, int x, int y) {
		Button[] all = getAll();
		boolean isTaken = false;
		for (int i = 0; i < all.length; i++) {
			if (all[i] != null && all[i].idTouch == id) {
				all[i].bgIcon.isAction = all[i].isInside(x, y);
				isTaken = true;
			}
		}
		return isTaken || paintDlg || paintMenu;
	}

	/** Lets go of the button held by id and fires its action (see Command) if released inside. */
	public static boolean pointerReleased(int id, int x, int y) {
		Button[] all = getAll();
		boolean isTaken = false;
		for (int i = 0; i < all.length; i++) {
			Button b = all[i];
			if (b != null && b.idTouch == id) {
				if (isActive(b) && b.isInside(x, y) && b.action != null)
					Command.add(b.action);
				b.idTouch = -1;
				b.bgIcon.isAction = false;
				isTaken = true;
			}
		}
		return isTaken || paintDlg || paintMenu;
	}

	public static void paintCommand(Graphics g) {
		paintCommand(g, true, true, true, true);
	}

	/** The flags choose OthersCommand and the left, centre and right soft keys. */
	public static void paintCommand(Graphics g, boolean isOthers, boolean isLeft, boolean isCenter, boolean isRight) {
		if (isOthers)
			for (int i = 0; i < OthersCommand.size(); i++)
				OthersCommand.elementAt(i).paint(g);
		if (isLeft && leftSoftKey != null)
			leftSoftKey.paint(g);
		if (isCenter && centerSoftKey != null)
			centerSoftKey.paint(g);
		if (isRight && rightSoftKey != null)
			rightSoftKey.paint(g);
		if (paintDlg)
			paintDlg(g);
		if (isWait) {
			g.setColor(0xFFFFFF);
			g.drawArc(GUIManager.WIDTH / 2 - 20, GUIManager.HEIGHT / 2 - 20, 40, 40, waitSpinner.frame * 30, 270);
		}
	}

	/** Shadow over the page, the popup with the message centred, then the dialog keys. */
	private static void paintDlg(Graphics g) {
		int pad = GUIManager.STYLE_SCREEN == 0 ? 15 : 30;
		int w = GUIManager.WIDTH * 2 / 3;
		if (stDlgLines == null)
			stDlgLines = StaticObj.bmf_bold.splitStrInLine(stDlg, w - 2 * pad);
		int hLine = StaticObj.getHeightFont(true);
		int h = stDlgLines.length * hLine + 2 * pad;
		int y = GUIManager.HEIGHT / 2 - h / 2;
		StaticObj.drawShadow(g);
		popup.initPopUp(GUIManager.WIDTH / 2 - w / 2, y, w, h, 1, false);
		popup.paint(g);
		for (int i = 0; i < stDlgLines.length; i++)
			StaticObj.drawStringBold(g, stDlgLines[i], GUIManager.WIDTH / 2, y + pad + i * hLine, 2, 0x000000, -1);
		Button left = DlgLeftCommand, right = DlgRightCommand;
		if (left != null)
			left.paint(g);
		if (right != null)
			right.paint(g);
	}
}

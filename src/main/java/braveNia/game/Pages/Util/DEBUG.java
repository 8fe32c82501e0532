package braveNia.game.Pages.Util;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

/**
 * The error log: catch blocks add to it, and the debug overlay shows its last lines.
 */
public class DEBUG {
	/** Device label put into the log lines. */
	public static String model = android.os.Build.MODEL;
	
	private static Vector bugs = new Vector();
	private static final int MAX_BUG = 10;

	public static void addBug(String s) {
		StaticObj.PrintOut(s);
		bugs.addElement(s);
		if (bugs.size() > MAX_BUG)
			bugs.removeElementAt(0);
	}

	/** The kept lines, top left, over a dark band. */
	public static void paintDebug(Graphics g) {
		int h = StaticObj.getHeightFont(true);
		g.fillColor(0, 0, GUIManager.WIDTH, h * bugs.size(), 0xAA000000);
		for (int i = 0; i < bugs.size(); i++)
			StaticObj.drawStringBold(g, (String) bugs.elementAt(i), 0, h * i, 0, 0xFFFF00, 0);
	}
}

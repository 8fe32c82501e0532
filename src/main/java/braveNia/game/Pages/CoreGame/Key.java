package braveNia.game.Pages.CoreGame;

/**
 * Key state by index (GUIManager maps key codes): 0-9 digits, 16 left soft key / OK, 19 CLEAR,
 * 20 right soft key and BACK. keyPressed is cleared by whoever handles the key.
 */
public class Key {
	public static boolean[] keyPressed = new boolean[21];
	public static boolean[] keyHold = new boolean[21];
	/** The typed character, 0 when none. */
	public static int currentAsciiKeyPressed = 0;
	public static boolean isHoldKey = false;
}

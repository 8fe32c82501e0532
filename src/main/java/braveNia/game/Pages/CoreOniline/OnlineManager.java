package braveNia.game.Pages.CoreOniline;

/**
 * Online mode (GUIManager.GAMEMODE == 2) only. The game's online server and its protocol are not
 * part of this project, so there is nothing to connect to.
 */
public class OnlineManager {
	/** Called on the UI thread from the GCanvas constructor; must not block. */
	public static void initConnect() {
	}
}

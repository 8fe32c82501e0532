package braveNia.game.Pages.CoreOniline;

/**
 * Online mode (GUIManager.GAMEMODE == 2) only.
 */
public class Socket {
	/** Partner code, the trimmed text of the asset code.dat (set by GCanvas). */
	public static String Partner = "";
}

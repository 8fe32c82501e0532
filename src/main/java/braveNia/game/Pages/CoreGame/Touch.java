package braveNia.game.Pages.CoreGame;

/**
 * Pointer state kept by GUIManager. ptime counts frames while a pointer is down (GCanvas.update)
 * and is -1 when idle.
 */
public class Touch {
	public static int ptime = -1;
	/** Set by a drag away from the press point; still valid in the page's release handler. */
	public static boolean isPointerDragged = false;
	public static int xPressed, yPressed;
}

package braveNia.game.Pages.CoreGame;

import android.provider.Settings;

import braveNia.game.android.Static;

/**
 * Screen metrics, build flags and the key and pointer bookkeeping that GCanvas calls before
 * handing an event to the page.
 */
public class GUIManager {
	/** Logical size the pages draw in (0 until GCanvas.initScreen picks it); beginW/beginH is the physical one. */
	public static int WIDTH, HEIGHT;
	public static int beginW, beginH;
	/** 0 = 400x240 layout, 1 = 800x480 layout; also the asset folder. */
	public static int STYLE_SCREEN = 1;
	public static float zoomInX = 1, zoomInY = 1, zoomOutX = 1, zoomOutY = 1;
	public static boolean isScaleScreen = true;
	public static boolean scaleScreenError = false, isRotate = false;

	public static boolean TestMode = false, can_debug = false, debug = false;
	/** 2 = online. */
	public static int GAMEMODE = 0;
	public static boolean isPlaySound = true;
	/** The SMS variant: save score and gold by SMS. */
	public static boolean isSendSms = false;
	public static boolean hasAskWhenSendSMS = true;
	/** Set before opening a URL, so CBase.onResume starts the app again. */
	public static boolean isplatformRequest = false;

	/**
	 * Runs once from the GCanvas constructor, before GCanvas.instance is set, so it must not use
	 * GCanvas.getInstance(). Images, sounds and the save are loaded by the splash page.
	 */
	public static void onceInit() {
		Control.resetCommand();
		Control.resetDlg();
		resetPointer();
	}

	/** Index into Key.keyPressed for a J2ME key code, -1 for none. */
	private static int getIndexKey(int keyCode) {
		if (keyCode >= '0' && keyCode <= '9')
			return keyCode - '0';
		switch (keyCode) {
		case '*': return 10;
		case '#': return 11;
		case -1: return 12; // UP
		case -2: return 13; // DOWN
		case -3: return 14; // LEFT
		case -4: return 15; // RIGHT
		case -5: // FIRE / OK
		case -6: return 16; // left soft key
		case -8: return 19; // CLEAR
		case -7: return 20; // right soft key
		}
		return -1;
	}

	public static void keyPressed(int keyCode) {
		int index = getIndexKey(keyCode);
		boolean isAscii = keyCode >= 32 && keyCode < 127;
		if (index < 0 && !isAscii)
			return;
		if (index >= 0) {
			Key.keyPressed[index] = true;
			Key.keyHold[index] = true;
		}
		Key.currentAsciiKeyPressed = isAscii ? keyCode : 0;
		Key.isHoldKey = true;
	}

	public static void keyReleased(int keyCode) {
		int index = getIndexKey(keyCode);
		if (index >= 0) {
			Key.keyPressed[index] = false;
			Key.keyHold[index] = false;
		}
		Key.isHoldKey = false;
	}

	public static void pointerPressed(int x, int y) {
		Touch.ptime = 0;
		Touch.isPointerDragged = false;
		Touch.xPressed = x;
		Touch.yPressed = y;
	}

	public static void pointerDragged(int x, int y) {
		if (x != Touch.xPressed || y != Touch.yPressed)
			Touch.isPointerDragged = true;
	}

	/** Leaves isPointerDragged for the page's release handler; GCanvas calls resetPointer after it. */
	public static void pointerReleased(int x, int y) {
	}

	public static void resetPointer() {
		Touch.ptime = -1;
		Touch.isPointerDragged = false;
	}

	/** The device id sent with the ad request (ANDROID_ID: the IMEI is closed to apps now). */
	public static String getIMEI() {
		try {
			return Settings.Secure.getString(Static.App.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return "";
		}
	}
}

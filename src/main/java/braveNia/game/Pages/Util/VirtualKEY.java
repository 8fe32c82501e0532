package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.android.Graphics;

/**
 * An on-screen keyboard of four rows of ten keys at the bottom of the screen, between the soft
 * keys. A hit key acts like a hardware key: a character (8 for backspace) goes to
 * Key.currentAsciiKeyPressed, OK sets Key.keyPressed[16] (submit), and shift switches the case
 * of the letters.
 */
public class VirtualKEY {
	/** '\b' is backspace, '\1' shift and '\r' OK. */
	public static final String[] ROWS = { "1234567890", "qwertyuiop", "asdfghjkl\b", "\1zxcvbnm \r" };
	public boolean bShow;
	public int iTop_Qwerty;
	public int x0, kw, kh;
	/** The key held down (row * 10 + column), or -1. */
	public int pressed = -1;
	public boolean isShift;

	public void initVirtualKEY(int w, int h) {
		// The soft keys take w/8 at each side (a 90 px key and a 10 px margin at 800).
		x0 = w / 8 + w / 80;
		kw = (w - 2 * x0) / 10;
		kh = h / 10;
		iTop_Qwerty = h - 4 * kh - h / 48;
		bShow = true;
	}

	/** True when a key was hit. */
	public boolean pointer(int x, int y) {
		if (x < x0 || y < iTop_Qwerty || x >= x0 + 10 * kw || y >= iTop_Qwerty + 4 * kh)
			return false;
		pressed = (y - iTop_Qwerty) / kh * 10 + (x - x0) / kw;
		char c = ROWS[pressed / 10].charAt(pressed % 10);
		if (c == '\1')
			isShift = !isShift;
		else if (c == '\r')
			Key.keyPressed[16] = true;
		else
			Key.currentAsciiKeyPressed = isShift ? Character.toUpperCase(c) : c;
		return true;
	}

	public void pointer_Released(int x, int y) {
		pressed = -1;
	}

	/** style 0 is the only one. */
	public void paint(Graphics g, int style) {
		for (int i = 0; i < 40; i++) {
			char c = ROWS[i / 10].charAt(i % 10);
			int kx = x0 + i % 10 * kw, ky = iTop_Qwerty + i / 10 * kh;
			g.fillColor(kx + 2, ky + 2, kw - 4, kh - 4, i == pressed || c == '\1' && isShift ? 0xFFFEAF01 : 0xCC333333);
			String label = c == '\b' ? "<" : c == '\1' ? "^" : c == '\r' ? "OK" : "" + (isShift ? Character.toUpperCase(c) : c);
			StaticObj.drawStringBold(g, label, kx + kw / 2, ky + (kh - StaticObj.getHeightFont(true)) / 2, 2, 0xFFFFFF, 0);
		}
	}

	public void destroy() {
		bShow = false;
		pressed = -1;
	}
}

package braveNia.game.Pages.Util;

import braveNia.game.android.Graphics;

/**
 * A one-line text box. Characters come one at a time through updateKeyPressed (8 deletes the one
 * before the caret), a tap on the box moves the caret, and the caret blinks.
 */
public class TextField {
	public String text;
	public int maxLen;
	public int x, y, w, h = StaticObj.HIGHT_TEXT_FIELD;
	public int caret;
	public int time;

	/** mode 0 takes any character; no caller uses another. */
	public TextField(String _text, int _maxLen, int mode) {
		text = _text;
		maxLen = _maxLen;
		caret = text.length();
	}

	public int getHeight() {
		return h;
	}

	public void setBound(int _x, int _y, int _w, int _h) {
		x = _x;
		y = _y;
		w = _w;
		h = _h;
	}

	public void update() {
		time++;
	}

	public String getText() {
		return text;
	}

	public void clear() {
		text = "";
		caret = 0;
	}

	/** A character is refused past maxLen or when the text would no longer fit the box. */
	public void updateKeyPressed(int ascii) {
		time = 0;
		if (ascii == 8) {
			if (caret > 0) {
				text = text.substring(0, caret - 1) + text.substring(caret);
				caret--;
			}
		} else if (ascii >= ' ' && text.length() < maxLen) {
			String s = text.substring(0, caret) + (char) ascii + text.substring(caret);
			if (StaticObj.bmf_bold.stringWidth(s) <= w - 2 * pad()) {
				text = s;
				caret++;
			}
		}
	}

	/** Puts the caret at the character gap nearest the tap. */
	public void updateTouch(int px, int py) {
		if (px < x || px > x + w || py < y || py > y + h)
			return;
		px -= x + pad();
		caret = 0;
		while (caret < text.length() && (width(caret) + width(caret + 1)) / 2 < px)
			caret++;
		time = 0;
	}

	public void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRoundRect(x, y, w, h, h / 4, h / 4);
		g.setColor(0x66cc);
		g.drawRoundRect(x, y, w, h, h / 4, h / 4);
		int ty = y + (h - StaticObj.getHeightFont(true)) / 2;
		StaticObj.drawStringBold(g, text, x + pad(), ty, 0, 0x000000, 0xFFFFFF);
		// On for 8 frames, off for 8.
		if (time % 16 < 8) {
			g.setColor(0x000000);
			g.fillRect(x + pad() + width(caret), ty, 2, StaticObj.getHeightFont(true));
		}
	}

	private int pad() {
		return h / 4;
	}

	private int width(int n) {
		return StaticObj.bmf_bold.stringWidth(text.substring(0, n));
	}
}

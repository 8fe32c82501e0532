package braveNia.game.Pages.Util;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;

/**
 * The font of StaticObj.bmf_bold: an Android paint for the text and one for its outline. The size
 * follows the layout (STYLE_SCREEN 0 small, otherwise large) and is set on each use, since the
 * font is made before the screen is measured.
 */
public class CFont {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CFont(boolean bold) {
		paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		border.setTypeface(paint.getTypeface());
		border.setStyle(Paint.Style.STROKE);
	}

	/** The text paint, sized for the layout. */
	public Paint getPaint() {
		int size = GUIManager.STYLE_SCREEN == 0 ? 12 : 22;
		paint.setTextSize(size);
		border.setTextSize(size);
		border.setStrokeWidth(size / 6f);
		return paint;
	}

	/** The outline paint: a stroke around the same glyphs. */
	public Paint getBorder() {
		getPaint();
		return border;
	}

	/** Line height: from the top of the tallest glyph to the bottom of the lowest. */
	public int getHeight() {
		Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(getPaint().measureText(s));
	}

	/**
	 * Breaks text at each '\n' and wraps each part at spaces so no line is wider than maxWidth (a
	 * single word wider than that keeps its own line).
	 */
	public String[] splitStrInLine(String text, int maxWidth) {
		Vector lines = new Vector();
		String[] parts = StaticObj.split(text, "\n");
		for (int i = 0; i < parts.length; i++) {
			String[] words = StaticObj.split(parts[i], " ");
			String line = words[0];
			for (int j = 1; j < words.length; j++) {
				if (stringWidth(line + " " + words[j]) > maxWidth) {
					lines.addElement(line);
					line = words[j];
				} else
					line += " " + words[j];
			}
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}

package braveNia.game.Pages.Util;

import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * The change of level: the frames of StaticImage.imgEffectChangePage played once over the
 * screen while Instance is set (GCanvas drops all input meanwhile); it closes itself at the end.
 */
public class EffectNextLv {
	/** Updates each frame stays. */
	public static final int FRAME_TIME = 2;
	public static EffectNextLv Instance;
	public int time;

	public void update() {
		if (++time >= StaticImage.imgEffectChangePage.length * FRAME_TIME)
			Instance = null;
	}

	public void paint(Graphics g) {
		Image img = StaticImage.imgEffectChangePage[time / FRAME_TIME];
		if (img != null)
			g.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}

package braveNia.game.Pages.autogt;

import braveNia.game.android.Image;

/**
 * One animation of a sprite: its frames in order.
 */
public class CAnim {
	public Image[] frames;

	public CAnim(Image[] _frames) {
		frames = _frames;
	}
}

package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.android.Graphics;

/**
 * Slides a page's content in (state 1) or out (state 2), then runs the given action once.
 * _Command holds the state while the slide runs and is 0 when idle; pages take no input until then.
 */
public class Effect_Show_Page {
	/** Frames one slide takes (25 a second). */
	public static final int MAX_FRAME = 10;
	public int _Command = 0;
	/** 1 slides along x, otherwise along y. */
	public int type;
	public int distance;
	/** -1: the content moves toward the left (or the top), 1: the other way. */
	public int direction;
	public int offset;
	public int frame;
	public Action onEnd;

	public void initInfo(int _type, int _distance, int _direction) {
		type = _type;
		distance = _distance;
		direction = _direction;
	}

	public void initEffectChangeState(int state, Action action) {
		_Command = state;
		onEnd = action;
		frame = 0;
		// Slide in starts a whole distance behind the rest place, slide out at it.
		offset = state == 1 ? -direction * distance : 0;
	}

	/**
	 * One frame of the slide. In eases to a stop, out speeds up. The offset and _Command are final
	 * before the action runs, since the action may snapshot or destroy the page.
	 */
	public void update() {
		if (_Command == 0)
			return;
		frame++;
		int left = _Command == 1 ? MAX_FRAME - frame : frame;
		offset = (_Command == 1 ? -direction : direction) * distance * left * left / (MAX_FRAME * MAX_FRAME);
		if (frame >= MAX_FRAME) {
			_Command = 0;
			Action action = onEnd;
			onEnd = null;
			action.perform();
		}
	}

	public void translate(Graphics g) {
		g.translate(type == 1 ? offset : 0, type == 1 ? 0 : offset);
	}

	public void ResetTranslate(Graphics g) {
		g.translate(type == 1 ? -offset : 0, type == 1 ? 0 : -offset);
	}
}

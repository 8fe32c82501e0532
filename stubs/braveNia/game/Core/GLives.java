// Stand-in for the in-game promotion service ("more games" slides); it has no slides to show.
package braveNia.game.Core;

import braveNia.game.android.CanvasJ2ME;
import braveNia.game.android.Graphics;

public class GLives {
	/** The slide on show; a placeholder once InitializeIGP has run. */
	public Object currSlide = null;

	public GLives(CanvasJ2ME canvas) {
	}

	public void init(boolean hasPointer, String platform, int keyCode, boolean qwerty) {
	}

	public void init(int w, int h) {
	}

	public void InitializeIGP() {
		currSlide = new Object();
	}

	public void paint(Graphics g) {
	}

	public void onkeyDown(int keyCode) {
	}

	public void onkeyUp(int keyCode) {
	}

	public void touchDown(int x, int y) {
	}

	public void touchDrag(int x, int y) {
	}

	public void touchUp(int x, int y) {
	}
}

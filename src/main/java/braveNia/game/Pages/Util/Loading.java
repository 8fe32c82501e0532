package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

/**
 * A wait screen over the page while a slow job runs. It shows while Instance is set (and GCanvas
 * drops all input); the job runs once the screen has been painted, then the overlay closes itself.
 */
public class Loading {
	public static Loading Instance;
	public Action job;
	public int time;

	public void update() {
		// The job blocks the screen, so it waits for the second update: a paint of the overlay
		// always comes between the two.
		if (++time == 2) {
			Instance = null;
			job.perform();
		}
	}

	/** The darkened page and three dots in its middle. */
	public void paint(Graphics g) {
		StaticObj.drawShadow(g);
		int s = GUIManager.HEIGHT / 24;
		for (int i = 0; i < 3; i++)
			g.fillColor(GUIManager.WIDTH / 2 + (2 * i - 3) * s + s / 2, GUIManager.HEIGHT / 2 - s / 2, s, s, 0xFFFFFFFF);
	}
}

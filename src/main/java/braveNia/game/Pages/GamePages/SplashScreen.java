package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

/**
 * First page. It loads the shared images, the sounds and the save, one step per update so frames
 * are drawn in between, takes the sound setting from the save and opens the main menu.
 */
public class SplashScreen extends Page {

	public int step = 0;

	public SplashScreen() {
		super();
		this.init();
	}

	@Override
	public void update() {
		// The step moves on first, so a step that throws is not retried on every frame.
		switch (step++) {
			case 0:
				StaticImage.loadImg();
				break;
			case 1:
				StaticSound.loadSound();
				break;
			case 2:
				Database.loadDataBase();
				GUIManager.isPlaySound = (Data.modePlaySound == 1);
				break;
			case 3:
				GameMain.getInstance().changePage(STATE.MAINMENU, true);
				// The menu pages expect the menu music to be playing already.
				if (GUIManager.isPlaySound) {
					StaticSound.Sou_bg_menu.play();
				}
				break;
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}
}

package braveNia.game.Pages.IGP_Page;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.android.Graphics;

/**
 * The promotion page (STATE.IGP). GCanvas hands keys and touches to its GLives while this page is
 * on; the page opens it and paints it. BACK returns to the main menu.
 */
public class IGP extends Page {

	public IGP() {
		super();
		this.init();
	}

	@Override
	public void init() {
		super.init();
		GCanvas.getInstance().openIGP();
	}

	@Override
	public void update() {
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		if (keypressed[20]) {
			Key.keyPressed[20] = false;
			GameMain.getInstance().changePage(STATE.MAINMENU, true);
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}

	@Override
	public void paintMain(Graphics g) {
		GCanvas.getInstance().paintGlives(g);
	}
}

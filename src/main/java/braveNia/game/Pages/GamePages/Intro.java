package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Shown on the first PLAY of a new game (Data.isNewGame == 0). It marks the game as started and
 * leads on to the level choice after MAX_TIME frames, or at once on SKIP or BACK.
 */
public class Intro extends Page {

	public Image imgBg;
	public Image imgGameName;
	public int time = 0;
	/** About 3 s at one update per 40 ms frame. */
	public static final int MAX_TIME = 75;
	public int xSkip;
	public int ySkip;

	public Intro() {
		super();
		this.init();
	}

	@Override
	public void init() {
		super.init();
		// Saved at once, so every later PLAY goes straight to the level choice.
		Data.isNewGame = 1;
		Database.saveDataBase();
	}

	@Override
	public void loadImg() {
		try {
			imgBg = Image.createImage("/background/mainmenu.jpg");
			imgGameName = Image.createImage("/menu/gameName.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initCommand() {
		Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
				IconToolBar.imgIcon[IconToolBar.CONTINUE], new Action() {

					public void perform() {
						next();
					}
				});
		// Bottom-right corner, placed here so the SKIP label can sit beside it.
		xSkip = GUIManager.WIDTH - Control.rightSoftKey.bgIcon.width - (GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
		ySkip = GUIManager.HEIGHT - Control.rightSoftKey.bgIcon.height - (GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
		Control.rightSoftKey.RegisTouch(xSkip, ySkip, -1, -1, true);
	}

	/** Leads on once, whichever of timer, button or BACK comes first. */
	public void next() {
		if (GameMain.getInstance().currenPage == this) {
			GameMain.getInstance().changePage(STATE.CHOICE_LEVEL, true);
		}
	}

	@Override
	public void update() {
		if (++time >= MAX_TIME) {
			next();
		}
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		if (keypressed[20]) {
			Key.keyPressed[20] = false;
			next();
		}
	}

	@Override
	public void pointerPressed(int id, int x, int y) {
		Control.pointerPressed(id, x, y);
	}

	@Override
	public void pointerDragged(int id, int x, int y) {
		Control.pointerDragged(id, x, y);
	}

	@Override
	public void pointerReleased(int id, int x, int y) {
		Control.pointerReleased(id, x, y);
	}

	@Override
	public void paintBackground(Graphics g) {
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(imgGameName, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	@Override
	public void paintMain(Graphics g) {
		StaticObj.drawStringBold(g, StaticMessage.SKIP[StaticMessage.langue], xSkip - 10,
				ySkip + IconToolBar.bgIcon[IconToolBar.bgIcon_small].height / 2 - StaticObj.getHeightFont(true) / 2, 1, 0xffffff, -1);
		Control.paintCommand(g);
	}

	public void destroy() {
		imgBg = null;
		imgGameName = null;
	}
}

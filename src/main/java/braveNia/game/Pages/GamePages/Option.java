/*
 * Builds the options page: four buttons in a centred row over a band of shadow tiles, plus a BACK
 * soft key. Every exit goes through leave, which restarts scroolPage with a page change as its end
 * action. Keys and touches are handled only while scroolPage._Command is 0. The sound button
 * toggles the music, swaps its own icon and saves the setting; Start over asks first through a
 * Control dialog.
 */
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
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Options, opened from the main menu: info, high scores, sound on/off and starting over, in a row
 * of buttons on a shadow strip, with BACK to the main menu.
 */
public class Option extends Page {

	public Effect_Show_Page scroolPage;
	public Image imgBg;
	/** Button labels [langue][i]; OthersCommand.elementAt(i) is button i. */
	public String[][] stMenu = {
			{ "Giới thiệu", "Điểm cao", "Âm thanh", "Chơi lại" },
			{ "Info", "High scores", "Sound", "Start over" } };
	/**
	 * These indices pick both the label column in stMenu and the button's place in OthersCommand.
	 * addButton appends, so the calls in initCommand must stay in this order, and OthersCommand
	 * must be empty when they start, for elementAt(SOUND) to find the sound button.
	 */
	public static final int INFO = 0, HIGHSCORE = 1, SOUND = 2, START_OVER = 3;
	public String[] ASK_TO_START_OVER = { "Bạn có muốn chơi lại từ đầu?",
			"Do you want to start over?" };
	public int numHeightPopup;
	public int hPopup;
	public int yPopup;
	public int wMenu;
	public int hMenu;
	public int xMenu;
	public int yMenu;
	public int dxMenu;

	public Option() {
		super();
		this.init();
	}

	@Override
	public void init() {
		super.init();
		scroolPage = new Effect_Show_Page();
		scroolPage.initInfo(1, GUIManager.WIDTH, -1);
		// The first effect ends with an action that does nothing; leave replaces it with effect 2,
		// which ends in a page change.
		scroolPage.initEffectChangeState(1, new Action() {

			public void perform() {
			}
		});
	}

	@Override
	public void loadImg() {
		try {
			imgBg = Image.createImage("/background/mainmenu.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initCommand() {
		// The strip is a whole number of shadow tiles, like InPause's.
		int h = (GUIManager.STYLE_SCREEN == 0 ? 100 : 200);
		// Ceiling division, so the band is never shorter than h. With h = 200 and a 64 px tile:
		// 200 / 64 = 3, remainder 8, so 4 tiles and hPopup = 256.
		numHeightPopup = h / StaticImage.imgShadow.getHeight() + (h % StaticImage.imgShadow.getHeight() == 0 ? 0 : 1);
		hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
		yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;
		wMenu = IconToolBar.bgIcon[IconToolBar.bgIcon_small].width;
		hMenu = IconToolBar.bgIcon[IconToolBar.bgIcon_small].height;
		dxMenu = GUIManager.STYLE_SCREEN == 0 ? 10 : 20;
		// The row is n buttons and n - 1 gaps wide. With w = 80, dx = 20 and WIDTH 800: 4 * 100 -
		// 20 = 380, so xMenu = 400 - 190 = 210.
		xMenu = GUIManager.WIDTH / 2 - (stMenu[0].length * (wMenu + dxMenu) - dxMenu) / 2;
		yMenu = GUIManager.HEIGHT / 2 - hMenu / 2;

		addButton(INFO, IconToolBar.SEARCH, new Action() {

			public void perform() {
				leave(STATE.INFO);
			}
		});
		addButton(HIGHSCORE, IconToolBar.SAVE, new Action() {

			public void perform() {
				HighScore.state_to_go = STATE.OPTION;
				leave(STATE.HIGHSCORE);
			}
		});
		// The starting icon follows the setting at the moment the page is built.
		addButton(SOUND, GUIManager.isPlaySound ? IconToolBar.SOUND_ON : IconToolBar.SOUND_OFF, new Action() {

			public void perform() {
				StaticSound.Switch_ON_OFF_SoundBG();
				// The icon frames are swapped in place, as InPause does it.
				int icon = GUIManager.isPlaySound ? IconToolBar.SOUND_ON : IconToolBar.SOUND_OFF;
				Button b = Control.OthersCommand.elementAt(SOUND);
				b.imgIcon.create_Number_of_Image(IconToolBar.imgIcon[icon].imgObject.length);
				b.imgIcon.loadImage(IconToolBar.imgIcon[icon].imgObject);
				b.imgIcon.set_size();
				// Stored as 1 or 0; SplashScreen reads it back as isPlaySound = (modePlaySound ==
				// 1).
				Data.modePlaySound = (short) (GUIManager.isPlaySound ? 1 : 0);
				Database.saveDataBase();
			}
		});
		addButton(START_OVER, IconToolBar.REPLAY, new Action() {

			public void perform() {
				// The dialog keys are placed after showDlg returns, at the left and right soft-key
				// slots (-1, -3) on the bottom row. While the dialog is up, only these two keys
				// take input.
				Control.showDlg(ASK_TO_START_OVER[StaticMessage.langue],
						new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {

					public void perform() {
						// showDlg does not close itself on a press, so each key closes the dialog
						// first.
						Control.resetDlg();
						Database.resetDataInGame();
					}
				}),
						new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.DO_NOT_AGREE], new Action() {

					public void perform() {
						Control.resetDlg();
					}
				}), null);
				Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1, true);
				Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1, true);
			}
		});

		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
				IconToolBar.imgIcon[IconToolBar.BACK], new Action() {

					public void perform() {
						leave(STATE.MAINMENU);
					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
	}

	public void addButton(int index, int icon, Action action) {
		Button b = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[icon], action);
		// Button i sits (wMenu + dxMenu) * i to the right of xMenu. With the numbers above, index
		// 2 is at 210 + 200 = 410.
		b.RegisTouch(xMenu + (wMenu + dxMenu) * index, yMenu, -1, -1, true);
		Control.OthersCommand.addElement(b);
	}

	/** Slides out, then opens the given page. */
	public void leave(final int state) {
		scroolPage.initEffectChangeState(2, new Action() {

			public void perform() {
				GameMain.getInstance().changePage(state, true);
			}
		});
	}

	@Override
	public void update() {
		scroolPage.update();
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		// While a dialog or menu is up, BACK is consumed without leaving the page.
		if (scroolPage._Command == 0) {
			if (keypressed[20]) {
				if (Control.paintDlg == false && Control.paintMenu == false) {
					leave(STATE.MAINMENU);
				}
				Key.keyPressed[20] = false;
			}
		}
	}

	@Override
	public void pointerPressed(int id, int x, int y) {
		if (scroolPage._Command == 0) {
			Control.pointerPressed(id, x, y);
		}
	}

	@Override
	public void pointerDragged(int id, int x, int y) {
		if (scroolPage._Command == 0) {
			Control.pointerDragged(id, x, y);
		}
	}

	@Override
	public void pointerReleased(int id, int x, int y) {
		if (scroolPage._Command == 0) {
			Control.pointerReleased(id, x, y);
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		// WIDTH / tile width + 1 tiles cover the leftover strip. With an 800 px screen and 64 px
		// tiles: 800 / 64 = 12, plus 1 is 13 tiles, or 832 px.
		for (int i = 0, w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1; i < w_num_pieces; i++) {
			for (int j = 0; j < numHeightPopup; j++) {
				g.drawImage(StaticImage.imgShadow, StaticImage.imgShadow.getWidth() * i, yPopup + StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	@Override
	public void paintMain(Graphics g) {
		// Labels and buttons are drawn inside the effect's translation; the background and shadow
		// band are not. ResetTranslate runs afterwards so later painting is not offset.
		scroolPage.translate(g);
		for (int i = 0; i < stMenu[0].length; i++) {
			// The label is drawn at the button's centre x, 5 px below the button.
			StaticObj.drawStringBold(g, stMenu[StaticMessage.langue][i], xMenu + (wMenu + dxMenu) * i + wMenu / 2,
					yMenu + hMenu + 5, 2, 0xffffff, -1);
		}
		Control.paintCommand(g);
		scroolPage.ResetTranslate(g);
	}

	public void destroy() {
		imgBg = null;
	}
}

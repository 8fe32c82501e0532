/*
 * Draws the title screen, a menu background with the game name image, and registers three soft-key
 * buttons with Control: a large play button below the game name and two small ones for the options
 * page and an external web page. Touch input always goes straight to Control, and key 20 opens a
 * dialog asking whether to quit the application. init reads imgGameName's width, so that image
 * must be loaded before it runs.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class MainMenu extends Page {
    //<editor-fold defaultstate="collapsed" desc="Members">

    public Image imgBg;
    public Image imgGameName;
    public int xGameName;
    public int yGameName;
//</editor-fold>


    public MainMenu() {
        super();
        this.init();
    }

    @Override
    public void init() {
        super.init();
        // The name is drawn centred on this x, so its right edge sits 20 or 40 pixels inside the
        // screen edge.
        xGameName = GUIManager.WIDTH - imgGameName.getWidth() / 2 - (GUIManager.STYLE_SCREEN == 0?20:40);
        yGameName = (GUIManager.STYLE_SCREEN == 0?5:10);
    }

    //<editor-fold defaultstate="collapsed" desc="Load img">

    @Override
    public void loadImg() {
        try {
            imgBg = Image.createImage("/background/mainmenu.jpg");
            imgGameName = Image.createImage("/menu/gameName.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    @Override
    public void sizeChanged() {
    }

    @Override
    public void initCommand() {
        Control.centerSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_large],
                IconToolBar.imgIcon[IconToolBar.PLAY], new Action() {

            public void perform() {
                // When isNewGame is 0, level focus resets to the first entry before the intro opens.
                // Otherwise the level choice opens.
                if (Data.isNewGame == 0) {
                    ChoiceLevel.indexFocusLv = 0;
                    GameMain.getInstance().changePage(STATE.INTRO, true);
                } else {
                    GameMain.getInstance().changePage(STATE.CHOICE_LEVEL, true);
                }
            }
        });
        if (GUIManager.STYLE_SCREEN == 0) {
            // The x repeats xGameName's formula minus half the play button's background width,
            // with y at 100, so the button follows the name's column.
            Control.centerSoftKey.RegisTouch(GUIManager.WIDTH - imgGameName.getWidth() / 2 - 20 - Control.centerSoftKey.bgIcon.width / 2, 100, -1, -1, true);
        } else {
            // The larger screen style doubles both the margin and the y position.
            Control.centerSoftKey.RegisTouch(GUIManager.WIDTH - imgGameName.getWidth() / 2 - 40 - Control.centerSoftKey.bgIcon.width / 2, 200, -1, -1, true);
        }
        //left
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                IconToolBar.imgIcon[IconToolBar.TUYCHON], new Action() {

                    public void perform() {
                        GameMain.getInstance().changePage(STATE.OPTION, true);
                    }
                });
                
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
         
		Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                IconToolBar.imgIcon[IconToolBar.FACEBOOK], new Action() {

                    public void perform() {
                        StaticObj.PrintOut("FB");
                        try {
							// The flag is set before the request is made and stays set even if the
							// request throws, in which case the trace is printed and the menu
							// stays.
							GUIManager.isplatformRequest = true;
							GMidlet.getInstance().platformRequest("https://m.facebook.com/example.page");
						} catch (Exception e) {
							e.printStackTrace();
						}
                    }
                });
        if (GUIManager.STYLE_SCREEN == 0) {
            // Places the second small button to the right of the first, at that button's width
            // plus a 10-pixel gap (20 in the larger style).
            Control.rightSoftKey.RegisTouch(Control.leftSoftKey.bgIcon.width + 5 + 5, -1, -1, -1, true);
        } else {
            Control.rightSoftKey.RegisTouch(Control.leftSoftKey.bgIcon.width + 10 + 10, -1, -1, -1, true);
        }

    }

    @Override
    public void update() {
    }

    @Override
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        //exit game
        if (keypressed[20]) {
            // The quit dialog opens only when no dialog or menu is already showing, and the key
            // press is cleared either way so it fires once.
            if (Control.paintDlg == false && Control.paintMenu == false) {
                Control.showDlg(StaticMessage.ASK_TO_OUT_GAME[StaticMessage.langue],
                        new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {

                    public void perform() {
                        Control.resetDlg();
                        // Agreeing closes the dialog before asking the midlet to exit.
                        GMidlet.getInstance().exit();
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
            Key.keyPressed[20] = false;
        }
    }

    @Override
    public void pointerPressed(int id, int x, int y) {
        // Unlike the pause page there is no effect check here, so every touch reaches the
        // registered buttons.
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
        g.drawImage(imgGameName, xGameName, yGameName, Graphics.HCENTER | Graphics.TOP);
    }

    @Override
    public void paintMain(Graphics g) {
        // The foreground is only what Control paints for its registered commands.
        Control.paintCommand(g);
    }

    public void destroy() {
        // Only the background image reference is dropped; imgGameName is kept.
        imgBg = null;
    }
}

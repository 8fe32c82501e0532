/*
 * Runs one level, with a Screen that updates and paints the play and a KeyPad for on-screen input.
 * ChoiceLevel calls initLV after switching here, which resets the win and lose flags and the score
 * and passes the level on to the screen. endgame records the result; on a win updateDataBase
 * unlocks the next level, adds the score and saves, and then the end-game page is shown with the
 * level and the total score. Pausing by soft key or by key 20 hides the keypad and opens the PAUSE
 * sub-page. The static Instance is set by initLV and cleared by destroy.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.MyGamePlay.KeyPad;
import braveNia.game.Pages.MyGamePlay.Screen;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

public class GamePlay extends Page {

    /**
     * 1-based number of the level being played; static, so it outlives the page.
     */
    public static int level;
    public KeyPad keypad = new KeyPad();
    public Screen screen;
    public int score;
    public boolean isWin, isLose;
    /**
     * _Command is either _Command_Unknown (0) or _Command_ChangeNextPage (1); endgame sets it and
     * resets it in one call.
     */
    public int _Command_Unknown = 0;
    public int _Command_ChangeNextPage = 1;
    public int _Command;
    public static GamePlay Instance;

    public GamePlay() {
        super();
        init();
    }

    public void init() {
        super.init();
        screen = new Screen();
    }

    /**
     * Also points ChoiceLevel's focus at this level, as a 0-based index, and registers this page
     * as Instance.
     */
    public void initLV(int lv) {
        isLose = false;
        isWin = false;
        _Command = _Command_Unknown;
        level = lv;
        score = 0;
        ChoiceLevel.indexFocusLv = level - 1;
        screen.initLv(lv);
        keypad.showKeyPad();
        GamePlay.Instance = this;
    }

    /**
     * Builds a new page only when none is registered, so a page after destroy is a fresh one.
     */
    public static GamePlay getInstance() {
        if (GamePlay.Instance == null) {
            GamePlay.Instance = new GamePlay();
        }
        return GamePlay.Instance;
    }

    public void loadImg() {
    }

    public void sizeChanged() {
    }

    public void initCommand() {
        // The keypad is hidden before the pause sub-page opens; the cast needs changeSubPage to
        // have made an InPause the current page.
        Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.PAUSE], new Action() {
            public void perform() {
                StaticObj.PrintOut("PAUSE");
                keypad.hideKeyPad();
                GameMain.getInstance().changeSubPage(STATE.PAUSE, false, false, false);
                ((InPause) GameMain.getInstance().currenPage).initButton();
                if (GUIManager.isPlaySound) {
                    StaticSound.stopAll();
                }
            }
        });
        Control.rightSoftKey.RegisTouch(-3, GUIManager.STYLE_SCREEN == 0 ? 5 : 10, -1, -1);
        Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
    }

    public void update() {
        if (keypad.isShow) {
            keypad.holdKeyPad();
        }
        screen.update();
    }

    /**
     * Both branches set _Command to _Command_ChangeNextPage, and the block that then runs resets
     * it. A win adds level * 200 to the score, e.g. 600 for level 3. A loss sets the score to 0,
     * and updateDataBase changes nothing when only isLose is set.
     */
    public void endgame(boolean _iswin) {
        if (_iswin == true) {
            isWin = true;
            _Command = _Command_ChangeNextPage;
        } else {
            isLose = true;
            _Command = _Command_ChangeNextPage;
        }
        if (isWin && _Command == _Command_ChangeNextPage) {
            _Command = _Command_Unknown;
            score += level * 200;
            updateDataBase();
            GameMain.getInstance().changePage(STATE.ENDGAME, true);
            ((InEndGame) GameMain.getInstance().currenPage).initInfo(level, (int) Data.total_score, true);
            if (GUIManager.isPlaySound) {
                StaticSound.Sou_bg_play.stop();
                StaticSound.Sou_win.play();
            }
        }
        if (isLose && _Command == _Command_ChangeNextPage) {
            _Command = _Command_Unknown;
            score = 0;
            updateDataBase();
            GameMain.getInstance().changePage(STATE.ENDGAME, true);
            ((InEndGame) GameMain.getInstance().currenPage).initInfo(level, (int) Data.total_score, false);
            if (GUIManager.isPlaySound) {
                StaticSound.Sou_bg_play.stop();
                StaticSound.Sou_lose.play();
            }
        }
    }

    /**
     * status_Level is 0-based, so status_Level[level] is the next level: winning level 3 unlocks
     * index 3, i.e. level 4, and focuses it. The last level has no next one. Data.level then
     * becomes the highest unlocked level, found by scanning down, before the total is saved.
     */
    public void updateDataBase() {
        if (isWin) {
            if (level < Data.maxlevel) {
                if (Data.status_Level[level] == 0) {
                    Data.status_Level[level] = 1;
                }
                ChoiceLevel.indexFocusLv = level;
            }
            for (int i = Data.maxlevel - 1; i >= 0; i--) {
                if (Data.status_Level[i] == 1) {
                    Data.level = Short.parseShort("" + (i + 1));
                    break;
                }
            }
            Data.total_score += score;
            Database.saveDataBase();
        }
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        if (keypressed[20]) {
            if (!Control.paintDlg && !Control.paintMenu) {
                keypad.hideKeyPad();
                GameMain.getInstance().changeSubPage(STATE.PAUSE, false, false, false);
                ((InPause) GameMain.getInstance().currenPage).initButton();
                if (GUIManager.isPlaySound) {
                    StaticSound.stopAll();
                }
            }
            Key.keyPressed[20] = false;
        }
    }

    /**
     * Touches reach the keypad only when Control reports true for them and the keypad is shown;
     * the drag and release handlers below follow the same rule.
     */
    public void pointerPressed(int id, int x, int y) {
        if (Control.pointerPressed(id, x, y)) {
            if (keypad.isShow) {
                keypad.pointerPressed(x, y);
            }
        }
    }

    public void pointerDragged(int id, int x, int y) {
        if (Control.pointerDragged(id, x, y)) {
            if (keypad.isShow) {
                keypad.pointerDragged(x, y);
            }
        }
    }

    public void pointerReleased(int id, int x, int y) {
        if (Control.pointerReleased(id, x, y)) {
            if (keypad.isShow) {
                keypad.pointerReleased(x, y);
            }
        }
    }

    public void paintBackground(Graphics g) {
    }

    public void paintMain(Graphics g) {
        screen.paint(g);
        // The command layer is told whether the keypad is shown so it can paint it with the soft
        // keys.
        Control.paintCommand(g, keypad.isShow, true, true, true);
    }

    /**
     * Clearing Instance makes getInstance build a new page next time.
     */
    public void destroy() {
        screen.destroy();
        Instance = null;
    }
}

/*
 * Switches the game between pages and keeps the one on screen in currenPage, reached through the
 * lazily created shared instance. changePage builds a fresh page for a STATE id, optionally
 * destroying the current page and the one below it. changeSubPage opens a page over the current
 * one and links the old page as its prePage, and changePrePage drops that overlay and returns to
 * the linked page. Every switch writes STATE.currentState and resets the pointer through
 * GUIManager, and the ad view is hidden only while the state is GAMEPLAY.
 */
package braveNia.game.Pages.CoreGame;

import android.view.View;

import braveNia.game.Pages.GamePages.ChoiceLevel;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.GioiThieu;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.InPause;
import braveNia.game.Pages.GamePages.Intro;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.Option;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.GamePages.ShareGame;
import braveNia.game.Pages.GamePages.Shop;
import braveNia.game.Pages.GamePages.SplashScreen;
import braveNia.game.Pages.IGP_Page.IGP;
import braveNia.game.android.Adv;

public class GameMain {

    public static GameMain instance = null;
    /**
     * Head of a chain linked through prePage: an overlay opened by changeSubPage points back at
     * the page it covers.
     */
    public Page currenPage;

    public static GameMain getInstance() {
        if (instance == null) {
            instance = new GameMain();
        }
        return instance;
    }

    public void changePrePage() {
        try {
            // Restores the global state from the covered page first; with no covered page, the
            // NullPointerException here is swallowed before anything has changed.
            STATE.currentState = currenPage.prePage.state;
            Page overlay = currenPage;
            currenPage = currenPage.prePage;
            Control.resetCommand();
            currenPage.initCommand();
            overlay.destroy();
            GUIManager.resetPointer();
            if (STATE.currentState == STATE.GAMEPLAY) {
                Adv.adView.setVisibility(View.INVISIBLE);
            } else {
                Adv.adView.setVisibility(View.VISIBLE);
            }
            System.gc();
        } catch (Exception e) {
        }
    }

    public void changeSubPage(int state, boolean isInitPrePage, boolean isInitShadow, boolean isInitCommandPrePage) {
        try {
            Page oldPage = currenPage;
            int oldState = currenPage.state;
            // Passing false keeps the old page alive so it can be linked below the new one;
            // changePage also writes the new state into STATE.currentState and into the new page.
            changePage(state, false);
            currenPage.prePage = oldPage;
            // Stores the covered page's state so changePrePage can put it back into
            // STATE.currentState.
            currenPage.prePage.state = oldState;
            // hideNotify passes false for all three flags, so the paused gameplay page gets no
            // background or command setup here.
            if (isInitPrePage) {
                currenPage.initBgPrePage(isInitShadow, isInitCommandPrePage);
            }
            GUIManager.resetPointer();
        } catch (Exception e) {
        }
    }

    /**
     * Phương thức cho phép bạn thay đổi trạng thái.
     * </b></b>Có hai cách là: </b>- isDestroyOldPage = true: thay đổi và tự hủy
     * bỏ trạng thái </b>- isDestroyOldPage = false: thay đổi trạng thái và giữ
     * trạng thái cũ
     *
     * @param isDestroyOldPage
     */
    public void changePage(int state, boolean isDestroyOldPage) {
        // Only the current page and its direct prePage are destroyed; deeper pages in the chain
        // are not destroyed here.
        if (isDestroyOldPage && currenPage != null) {
            if (currenPage.prePage != null) {
                currenPage.prePage.destroy();
            }
            currenPage.destroy();
            System.gc();
            try {
                Thread.sleep(10);
                Thread.yield();
            } catch (Exception e) {
            }
        }
        changePage(state);
    }

    private void changePage(int state) {
        try {
            // Set before construction, so a page constructor already sees its own state in
            // STATE.currentState; if a constructor throws, the global holds the new state while
            // currenPage still holds the old page.
            STATE.currentState = state;
            // Shown by default and hidden again only in the GAMEPLAY case.
            Adv.adView.setVisibility(View.VISIBLE);
            switch (state) {
                case STATE.SPLASH_SCREEN:
                    currenPage = new SplashScreen();
                    break;
                case STATE.MAINMENU:
                    currenPage = new MainMenu();
                    break;
                case STATE.INFO:
                    currenPage = new GioiThieu();
                    break;
                case STATE.CHOICE_LEVEL:
                    currenPage = new ChoiceLevel();
                    break;
                case STATE.GAMEPLAY:
                    Adv.adView.setVisibility(View.INVISIBLE);
                    currenPage = new GamePlay();
                    break;
                case STATE.IGP:
                    currenPage = new IGP();
                    break;
                case STATE.PAUSE:
                    currenPage = new InPause();
                    break;
                case STATE.SAVESCORE:
                    currenPage = new SaveScore();
                    break;
                case STATE.HIGHSCORE:
                    currenPage = new HighScore();
                    break;
                case STATE.ENDGAME:
                    currenPage = new InEndGame();
                    break;
                case STATE.OPTION:
                    currenPage = new Option();
                    break;
                case STATE.SHOP:
                    currenPage = new Shop();
                    break;
                case STATE.INTRO:
                    currenPage = new Intro();
                    break;
                case STATE.SHARE:
                    currenPage = new ShareGame();
                    break;
            }
            // UNKNOW and NEW_IGP have no case, so for them currenPage stays the previous page and
            // only its state field is overwritten.
            if (currenPage != null) {
                currenPage.state = STATE.currentState;
            }
            GUIManager.resetPointer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

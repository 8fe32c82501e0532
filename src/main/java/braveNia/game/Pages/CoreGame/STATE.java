/*
 * Integer ids from 0 to 15 that name each page the game can show; GameMain.changePage maps them to
 * page classes.
 */
package braveNia.game.Pages.CoreGame;

public class STATE {

    /**
     * The id of the page on screen, written by GameMain and read by GCanvas to route input and
     * updates.
     */
    public static int currentState;
    public final static int UNKNOW = 0;
    public final static int SPLASH_SCREEN = 1;
    public final static int MAINMENU = 2;
    public final static int INFO = 3;
    public final static int CHOICE_LEVEL = 4;
    public final static int GAMEPLAY = 5;
    public final static int IGP = 6;
    public final static int PAUSE = 7;
    public final static int SAVESCORE = 8;
    public final static int HIGHSCORE = 9;
    public final static int ENDGAME = 10;
    public final static int NEW_IGP = 11;
    public final static int OPTION = 12;
    public final static int SHOP = 13;
    public final static int INTRO = 14;
    public final static int SHARE = 15;
}

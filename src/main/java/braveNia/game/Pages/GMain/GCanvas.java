/*
 * Drives the game on a J2ME-style canvas: construction picks the message language, derives the
 * logical screen size and scale factors into GUIManager, connects online when GAMEMODE is 2, and
 * opens the splash page. run performs one frame update plus a garbage collection at most every 10
 * seconds, while paint draws the current page and then any Loading or EffectNextLv overlay on top.
 * Key and pointer events are dropped while an SMS is sending, an overlay is up or Control.isWait
 * is set. Otherwise pointer coordinates are scaled to logical units when scaling is on, and each
 * event goes to the glives component in the IGP state, or to GUIManager and the current page. A
 * second thread, started by showNotify and stopped by hideNotify, runs pending commands and
 * animates dialogs and the wait spinner; its work and the frame methods are synchronized on the
 * canvas, so they never run at the same time.
 */
package braveNia.game.Pages.GMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import braveNia.game.Core.GLives;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.CoreOniline.OnlineManager;
import braveNia.game.Pages.CoreOniline.Socket;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.InPause;
import braveNia.game.Pages.IGP_Page.IGP;
import braveNia.game.Pages.Util.DEBUG;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.EffectNextLv;
import braveNia.game.Pages.Util.Loading;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.CanvasJ2ME;
import braveNia.game.android.Graphics;
import braveNia.game.android.Static;

public class GCanvas extends CanvasJ2ME {

    public static GCanvas instance;
    /**
     * Worker started by RunThread_2; setting it to null lets a later showNotify start a fresh one,
     * and the running loop exits once this field no longer refers to it.
     */
    public volatile Thread Thread_2;
    public volatile boolean isRun;
    /**
     * Minimum period in milliseconds of each Thread_2 iteration, so commands and animations tick
     * at most 20 times a second.
     */
    public long limitTime = 50;
    /**
     * Set by close; sizeChanged ignores every event after that.
     */
    public boolean isClose = false;
    /**
     * Time of the last System.gc call requested by run.
     */
    public long lastGcTime = System.currentTimeMillis();
    /**
     * Created on the first openIGP call; paintGlives and the IGP-state input paths use it.
     */
    public GLives glives;
    public GCanvas() {

        // Only a default locale whose language display name is exactly Tiếng Việt selects
        // Vietnamese; any other language falls back to English.
        if (Locale.getDefault().getDisplayLanguage().equals("Tiếng Việt")) {
            StaticMessage.langue = StaticMessage.VietNamese;
        } else {
            StaticMessage.langue = StaticMessage.EngLish;
        }



        // Gives GUIManager a logical size before the splash page is constructed below.
        initScreen();

        if (GUIManager.GAMEMODE == 2) {
            try {
                // A failure reading code.dat leaves Socket.Partner as it was; initConnect still
                // runs.
                Socket.Partner = readDatConfig();
            } catch (Exception e) {
            }
            OnlineManager.initConnect();
        }
        // Assigned before the splash page is created, so a getInstance call made while pages are
        // built returns this canvas instead of constructing another.
        instance = this;
        GameMain.getInstance().changePage(STATE.SPLASH_SCREEN, false);
    }

    public void initScreen() {
        setFullScreenMode(true);
        GUIManager.beginW = getWidth();
        GUIManager.beginH = getHeight();

        // Scaling maps the physical size onto a fixed logical size: zoomIn converts logical to
        // physical, and zoomOut converts touches back.
        if (GUIManager.isScaleScreen) {

            // A zero measurement leaves the logical size unpicked; run and sizeChanged measure
            // again while scaleScreenError is set.
            if (GUIManager.beginW == 0 || GUIManager.beginH == 0) {
                GUIManager.scaleScreenError = true;
            } else {
                // Example: 854x480 fails this tier and picks 800x480 below, giving zoomInX 854/800
                // = 1.0675 and zoomOutX about 0.937; 480x320 picks 400x240 here, with zoomInX 1.2
                // and zoomInY about 1.333.
                if (GUIManager.beginW >= 400 && GUIManager.beginH >= 240 && GUIManager.beginW < 800 && GUIManager.beginH < 480) {
                    GUIManager.STYLE_SCREEN = 0;
                    GUIManager.WIDTH = 400;
                    GUIManager.HEIGHT = 240;
                    GUIManager.zoomInX = GUIManager.beginW / (float) GUIManager.WIDTH;
                    GUIManager.zoomInY = GUIManager.beginH / (float) GUIManager.HEIGHT;
                    GUIManager.zoomOutX = GUIManager.WIDTH / (float) GUIManager.beginW;
                    GUIManager.zoomOutY = GUIManager.HEIGHT / (float) GUIManager.beginH;
                } else if (GUIManager.beginW >= 800 && GUIManager.beginH >= 480) {
                    GUIManager.STYLE_SCREEN = 1;
                    GUIManager.WIDTH = 800;
                    GUIManager.HEIGHT = 480;
                    GUIManager.zoomInX = GUIManager.beginW / (float) GUIManager.WIDTH;
                    GUIManager.zoomInY = GUIManager.beginH / (float) GUIManager.HEIGHT;
                    GUIManager.zoomOutX = GUIManager.WIDTH / (float) GUIManager.beginW;
                    GUIManager.zoomOutY = GUIManager.HEIGHT / (float) GUIManager.beginH;
                } else {
                    GUIManager.STYLE_SCREEN = 0;
                    GUIManager.WIDTH = GUIManager.beginW;
                    GUIManager.HEIGHT = GUIManager.beginH;
                    GUIManager.zoomInX = 1;
                    GUIManager.zoomInY = 1;
                    GUIManager.zoomOutX = 1;
                    GUIManager.zoomOutY = 1;
                }
            }

        } else {
            // Without scaling, the logical size equals the physical one and the zoom factors are
            // not touched.
            GUIManager.STYLE_SCREEN = 2;

            GUIManager.WIDTH = GUIManager.beginW;
            GUIManager.HEIGHT = GUIManager.beginH;
        }
        // Runs in every branch, including a failed measurement.
        GUIManager.onceInit();
    }

    /**
     * Đọc tệp code.dat trong assets
     *
     * @return
     * @throws IOException
     */
    private String readDatConfig() throws IOException {
        String str = "";
        // The whole asset is read in one call sized by available(), decoded with the platform
        // default charset and trimmed; an IOException is printed and yields the empty string.
        try (InputStream is = Static.App.getAssets().open("code.dat")) {
            byte[] data = new byte[is.available()];
            is.read(data, 0, data.length);
            str = new String(data);
            str = str.trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println(str);
        return str;
    }

    public void init() {
    }

    /**
     * Lazily constructs the canvas when none has registered itself yet.
     */
    public static GCanvas getInstance() {
        if (instance == null) {
            instance = new GCanvas();
        }
        return instance;
    }

    /**
     * When not scaling, the first non-zero size becomes beginW/beginH. A later size differing from
     * it is applied and sets isRotate, and the next call applies its size and clears isRotate.
     * Only this branch notifies the page and Control. When scaling, WIDTH/HEIGHT stay fixed once
     * picked and only the physical size and zoom factors are recomputed.
     */
    @Override
    public void sizeChanged(int ww, int hh) {
        try {
            if (isClose) {
                return;
            }
            // In this branch ww and hh are used only for later changes; the first size comes from
            // getWidth and getHeight.
            if (!GUIManager.isScaleScreen) {
                setFullScreenMode(true);
                if (GUIManager.beginW == 0 || GUIManager.beginH == 0) {
                    GUIManager.beginW = getWidth();
                    GUIManager.beginH = getHeight();
                    GUIManager.WIDTH = GUIManager.beginW;
                    GUIManager.HEIGHT = GUIManager.beginH;
                    GUIManager.isRotate = false;
                } else {
                    if (GUIManager.isRotate) {
                        GUIManager.WIDTH = ww;
                        GUIManager.HEIGHT = hh;
                        GUIManager.isRotate = false;
                    } else if (ww != GUIManager.beginW || hh != GUIManager.beginH) {
                        GUIManager.WIDTH = ww;
                        GUIManager.HEIGHT = hh;
                        GUIManager.isRotate = true;
                    }
                }

                // Page and Control are told only after WIDTH and HEIGHT hold the new size, and
                // only once a page exists.
                if (GameMain.getInstance().currenPage != null) {
                    GameMain.getInstance().currenPage.sizeChanged();
                    Control.sizeChanged();
                }
            } else {
                if (GUIManager.scaleScreenError) {
                    setFullScreenMode(true);
                    GUIManager.beginW = getWidth();
                    GUIManager.beginH = getHeight();
                    if (GUIManager.isScaleScreen) {
                        GUIManager.zoomInX = GUIManager.beginW / (float) GUIManager.WIDTH;
                        GUIManager.zoomInY = GUIManager.beginH / (float) GUIManager.HEIGHT;
                        GUIManager.zoomOutX = GUIManager.WIDTH / (float) GUIManager.beginW;
                        GUIManager.zoomOutY = GUIManager.HEIGHT / (float) GUIManager.beginH;
                    }
                    // A size still zero is measured again later. No logical size is picked yet
                    // when the first measurement failed: initScreen picks it now.
                    GUIManager.scaleScreenError = GUIManager.beginW == 0 || GUIManager.beginH == 0;
                    if (GUIManager.WIDTH == 0 && !GUIManager.scaleScreenError) {
                        initScreen();
                    }
                } else {
                    // The scaling branch ignores ww and hh and re-reads the size from the canvas
                    // itself.
                    try {
                        setFullScreenMode(true);
                        GUIManager.beginW = getWidth();
                        GUIManager.beginH = getHeight();
                        GUIManager.zoomInX = GUIManager.beginW / (float) GUIManager.WIDTH;
                        GUIManager.zoomInY = GUIManager.beginH / (float) GUIManager.HEIGHT;
                        GUIManager.zoomOutX = GUIManager.WIDTH / (float) GUIManager.beginW;
                        GUIManager.zoomOutY = GUIManager.HEIGHT / (float) GUIManager.beginH;
                        // A zero size gives an infinite zoomOut factor; the flag makes run and
                        // this method measure again.
                        if (GUIManager.beginW == 0 || GUIManager.beginH == 0) {
                            GUIManager.scaleScreenError = true;
                        }
                    } catch (Exception e) {
                        GUIManager.scaleScreenError = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Change Size " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }

    }

    public void close() {
        StaticObj.PrintOut("CLOSE");
        // Clearing isRun and Thread_2 ends the worker loop after its current iteration; the canvas
        // instance itself stays registered.
        isClose = true;
        isRun = false;
        Thread_2 = null;
    }

    public void destroy() {
        StaticObj.PrintOut("Destroy");
        StaticImage.destroy();

        // The sound setting is copied into Data as 1 or 0 before the database is saved.
        if (GUIManager.isPlaySound) {
            Data.modePlaySound = 1;
        } else {
            Data.modePlaySound = 0;
        }
        Database.saveDataBase();


        // Saving must finish before this line, since the process ends here.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public synchronized void update() {
        try {

            // In the IGP state only the IGP page updates: the touch timer and the loading and
            // level-change overlays are not advanced.
            if (STATE.currentState == STATE.IGP) {
                ((IGP) GameMain.getInstance().currenPage).update();
            } else {
                // A negative ptime stays as it is, so counting only runs once something sets it to
                // zero or more.
                if (Touch.ptime >= 0) {
                    Touch.ptime++;
                }
                // Loading takes precedence; EffectNextLv advances only when no loading overlay
                // exists, and the page keeps updating under either.
                if (Loading.Instance != null) {
                    Loading.Instance.update();
                } else if (EffectNextLv.Instance != null) {
                    EffectNextLv.Instance.update();
                }
                if (GameMain.getInstance().currenPage != null) {
                    GameMain.getInstance().currenPage.update();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Update " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    public synchronized void paint(Graphics g) {
        try {
            // Translation and clip are reset to the full logical screen before each frame, so a
            // page starts without offsets left from an earlier draw.
            g.resetTranslate();
            g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
            if (GameMain.getInstance().currenPage != null) {
                GameMain.getInstance().currenPage.paint(g);
            }
            // Overlays draw after the page so they sit on top, with the same Loading-first
            // precedence as update.
            if (Loading.Instance != null) {
                Loading.Instance.paint(g);
            } else if (EffectNextLv.Instance != null) {
                EffectNextLv.Instance.paint(g);
            }

        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Paint " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    public void openIGP() {
        // glives is built and sized once; later calls only restart the IGP through InitializeIGP.
        if (glives == null) {
            glives = new GLives(this);
            glives.init(hasPointerEvents(), System.getProperty("microedition.platform"), getKeyCode(8), isQwertyKeyPad());
            glives.init(GUIManager.WIDTH, GUIManager.HEIGHT);
        }
        glives.InitializeIGP();
    }

    // Bàn phím QWERTY nếu mọi mã từ 'A' đến 'Z' đều hợp lệ
    public boolean isQwertyKeyPad() {
        // i runs over 65 to 90, the 26 codes of 'A' to 'Z'; the first code that throws ends the
        // test with false.
        for (int i = 65; i < 91; i++) {
            try {
                getKeyCode(i);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public void paintGlives(Graphics g) {
        // Draws only in the IGP state; glives must already exist from openIGP.
        if (STATE.currentState == STATE.IGP) {
            glives.paint(g);
        }
    }

    @Override
    public void keyPressed(int keyCode) {
        StaticObj.PrintOut("keyPressed + " + keyCode);
        try {
            // Input is discarded, not queued, while an SMS is sending, an overlay is up or Control
            // waits; the other input handlers use the same test.
            if (SMSSender.isSending || Loading.Instance != null || EffectNextLv.Instance != null || Control.isWait) {
                return;
            }
            if (STATE.currentState == STATE.IGP) {
                glives.onkeyDown(keyCode);
            } else {
                GUIManager.keyPressed(keyCode);
                // In test mode with debugging allowed, key slot 0 toggles the debug flag and is
                // cleared so the page does not also act on it.
                if (GUIManager.TestMode && GUIManager.can_debug) {
                    if (Key.keyPressed[0]) {
                        GUIManager.debug = !GUIManager.debug;
                        Key.keyPressed[0] = false;
                    }
                }
                if (GameMain.getInstance().currenPage != null) {
                    // The page receives the static Key arrays after GUIManager has processed this
                    // key.
                    GameMain.getInstance().currenPage.updateKeyPressed(Key.keyPressed, Key.keyHold, Key.currentAsciiKeyPressed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Keypress " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    public void keyReleased(int keyCode) {
        StaticObj.PrintOut("keyReleased + " + keyCode);
        try {
            if (SMSSender.isSending || Loading.Instance != null || EffectNextLv.Instance != null || Control.isWait) {
                return;
            }
            if (STATE.currentState == STATE.IGP) {
                glives.onkeyUp(keyCode);
            } else {
                // Releases reach GUIManager only; pages get no key-release callback.
                GUIManager.keyReleased(keyCode);
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi KeyReleased " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    protected void keyRepeated(int keyCode) {
        // Repeats are only logged; holding a key produces no further action here.
        StaticObj.PrintOut("keyRepeated + " + keyCode);

    }

    @Override
    protected void pointerPressed(int id, int x, int y) {
        try {
            StaticObj.PrintOut("Pressed x: " + x + " - y: " + y);

            if (SMSSender.isSending || Loading.Instance != null || EffectNextLv.Instance != null || Control.isWait) {
                return;
            }
            // Converts physical to logical coordinates: on a 1600x960 screen mapped to 800x480,
            // zoomOutX is 0.5, so a touch at x = 1000 arrives as 500.
            if (GUIManager.isScaleScreen) {
                x = (int) (x * GUIManager.zoomOutX);
                y = (int) (y * GUIManager.zoomOutY);
            }

            StaticObj.PrintOut("Pressed x: " + x + " - y: " + y);

            if (STATE.currentState == STATE.IGP) {
                glives.touchDown(x, y);
            } else {
                GUIManager.pointerPressed(x, y);
                if (GUIManager.TestMode && GUIManager.can_debug) {
                    // In test mode, a press in the 50 by 50 top-left corner, in logical
                    // coordinates, toggles debug; the press still goes on to the page.
                    if (x >= 0 && x <= 50 && y >= 0 && y <= 50) {
                        GUIManager.debug = !GUIManager.debug;
                    }
                }
                if (GameMain.getInstance().currenPage != null) {
                    GameMain.getInstance().currenPage.pointerPressed(id, x, y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Pointer Pressed " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    protected void pointerDragged(int id, int x, int y) {
        try {
            if (SMSSender.isSending || Loading.Instance != null || EffectNextLv.Instance != null || Control.isWait) {
                return;
            }
            if (GUIManager.isScaleScreen) {
                x = (int) (x * GUIManager.zoomOutX);
                y = (int) (y * GUIManager.zoomOutY);
            }

            StaticObj.PrintOut("Dragged x: " + x + " - y: " + y);

            if (STATE.currentState == STATE.IGP) {
                glives.touchDrag(x, y);
            } else {
                GUIManager.pointerDragged(x, y);
                if (GameMain.getInstance().currenPage != null) {
                    GameMain.getInstance().currenPage.pointerDragged(id, x, y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Pointer Dragged " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    protected void pointerReleased(int id, int x, int y) {
        try {
            if (SMSSender.isSending || Loading.Instance != null || EffectNextLv.Instance != null || Control.isWait) {
                return;
            }
            if (GUIManager.isScaleScreen) {
                x = (int) (x * GUIManager.zoomOutX);
                y = (int) (y * GUIManager.zoomOutY);
            }

            StaticObj.PrintOut("Released x: " + x + " - y: " + y);

            if (STATE.currentState == STATE.IGP) {
                // With no slide showing, currenPage is replaced by a fresh IGP page directly,
                // without changePage, so STATE.currentState stays IGP and the old page is not
                // destroyed.
                if (glives.currSlide == null) {
                    GameMain.getInstance().currenPage = new IGP();
                }
                glives.touchUp(x, y);
            } else {
                GUIManager.pointerReleased(x, y);
                if (GameMain.getInstance().currenPage != null) {
                    GameMain.getInstance().currenPage.pointerReleased(id, x, y);
                }
                // Pointer state is reset only after the page has handled the release.
                GUIManager.resetPointer();
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Pointer Released " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    public synchronized void run() {
        try {
            // Retries a failed screen measurement on every frame until a non-zero size is read.
            if (GUIManager.scaleScreenError) {
                setFullScreenMode(true);
                GUIManager.beginW = getWidth();
                GUIManager.beginH = getHeight();

                if (GUIManager.isScaleScreen) {
                    GUIManager.zoomInX = GUIManager.beginW / (float) GUIManager.WIDTH;
                    GUIManager.zoomInY = GUIManager.beginH / (float) GUIManager.HEIGHT;
                    GUIManager.zoomOutX = GUIManager.WIDTH / (float) GUIManager.beginW;
                    GUIManager.zoomOutY = GUIManager.HEIGHT / (float) GUIManager.beginH;
                }
                // As in sizeChanged: measured again while zero, the logical size picked if none is.
                GUIManager.scaleScreenError = GUIManager.beginW == 0 || GUIManager.beginH == 0;
                if (GUIManager.WIDTH == 0 && !GUIManager.scaleScreenError) {
                    initScreen();
                }
            }
        } catch (Exception e) {
            try {
                GUIManager.scaleScreenError = true;
            } catch (Exception ee) {
                ee.printStackTrace();

                return;
            }
        }

        try {
            update();
            // At most one System.gc per 10 seconds, measured from the last request.
            if (System.currentTimeMillis() - lastGcTime > 10000) {

                lastGcTime = System.currentTimeMillis();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void RunThread_2() {
        // Starts a worker only when none is registered, so repeated showNotify calls do not create
        // duplicates.
        if (Thread_2 == null) {
            Thread_2 = new Thread() {
                public void run() {
                    // A thread replaced by a newer one (hide and show in quick succession) ends too.
                    while (isRun && Thread_2 == this) {
                        long time = System.currentTimeMillis();
                        try {
                            update_thread_2();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // chờ cho đủ limitTime mỗi vòng
                        while (System.currentTimeMillis() - time < limitTime) {
                            // Busy-yields until limitTime has passed since the iteration began: a
                            // 20 ms update waits 30 ms more, while one over 50 ms starts the next
                            // round at once.
                            Thread.yield();
                        }
                    }
                }
            };
            Thread_2.start();
        }
    }

    public synchronized void update_thread_2() {
        try {
            // One action per tick, in priority order: a pending command (run only when its
            // isAction is set), then the dialog animation, then the wait spinner.
            if (Command.Instance != null) {
                if (Command.Instance.isAction) {
                    Command.Instance.doCommand();
                }
            } else if (Control.paintDlg && Control.timeshowDlg >= 0) {
                Control.updateShowDialog();
                repaint();
                serviceRepaints();
            } else if (Control.isWait) {
                Control.waitSpinner.tick();
                repaint();
                serviceRepaints();
            }
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi Update Thread 2 " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
    }

    @Override
    protected void showNotify() {
        try {
            StaticObj.PrintOut("showNotify-------------------------------------");
            // isRun must be true before the worker starts, or its loop would exit on the first
            // check.
            isRun = true;
            RunThread_2();
        } catch (Exception e) {
            e.printStackTrace();
            DEBUG.addBug("--- Loi showNotify " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
        try {
            StaticSound.resume();
        } catch (Exception e) {
        }
        // Cleared on every return to the foreground.
        GUIManager.isplatformRequest = false;
    }

    @Override
    protected void hideNotify() {
        try {
            StaticObj.PrintOut("hideNotify------------------------------------");
            // Leaving the foreground mid-game hides the touch keypad and opens the pause page over
            // GamePlay, which stays linked as its prePage.
            if (STATE.currentState == STATE.GAMEPLAY) {
                GamePlay.getInstance().keypad.hideKeyPad();
                GameMain.getInstance().changeSubPage(STATE.PAUSE, false, false, false);
                ((InPause) GameMain.getInstance().currenPage).initButton();
            }

            // Stops the worker; the next showNotify starts a fresh one.
            isRun = false;
            Thread_2 = null;
        } catch (Exception e) {
            e.printStackTrace();

            DEBUG.addBug("--- Loi hideNotify " + DEBUG.model + " ---");
            DEBUG.addBug(e.toString());
        }
        try {
            // Sounds are stopped here and resumed by showNotify.
            StaticSound.stopAll();
            System.gc();
        } catch (Exception e) {
        }

    }
}

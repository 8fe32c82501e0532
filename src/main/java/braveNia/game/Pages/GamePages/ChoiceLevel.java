/*
 * Shows a level-selection map of 15 markers and turns taps into either moving the focus or
 * starting a level. The constructor picks a position table for the marker centers, with larger
 * offsets for the large screen style, and then init sizes each marker's hit box from the map
 * images and places the animated focus marker. A tap on an unlocked marker moves the static
 * indexFocusLv there, and a tap on the marker already focused calls selectLv, which switches to
 * the gameplay page and starts that level. Data.status_Level decides both which images are drawn
 * and which markers can take focus. When layvitri is set, taps are instead collected as up to 15
 * points, and the markers are drawn at those points.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Object.Point;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class ChoiceLevel extends Page {

    /**
     * Centers and hit-box sizes of the 15 level markers, indexed by level minus one.
     */
    public int wTouch[], hTouch[], xTouch[], yTouch[];
    public Image imgMapSmallUnlock;
    public Image imgMapLargeUnlock;
    public Image imgMapSmallLock;
    public Image imgMapLargeLock;
    public Image imgStTieuDe;
    public Image imgBg;
    public Image imgNumber[];
    public short[] status;
    /**
     * Tap positions recorded while layvitri is true; init creates it only in that mode.
     */
    public Vector point;
    /**
     * Static, so the focused level survives the page being rebuilt; -1 means not yet set, and
     * GamePlay overwrites it when a level starts or is won.
     */
    public static int indexFocusLv = -1;
    public boolean layvitri = false;//de tim vi tri
    /**
     * Two-frame marker drawn just below the focused level.
     */
    public Object focus;

    public ChoiceLevel() {
        super();
        // On first construction the focus goes to Data.level, which is 1-based, so Data.level 4
        // gives index 3.
        if (indexFocusLv == -1) {
            indexFocusLv = Data.level - 1;
        }

        // Positions are offsets from the screen center, so the map stays centered at any
        // resolution; on a 480x320 screen marker 0 sits at (138, 121).
        xTouch = new int[]{GUIManager.WIDTH / 2 - 102, GUIManager.WIDTH / 2 - 130, GUIManager.WIDTH / 2 - 140,
            GUIManager.WIDTH / 2 - 90, GUIManager.WIDTH / 2 - 45, GUIManager.WIDTH / 2 - 30, GUIManager.WIDTH / 2 - 20, GUIManager.WIDTH / 2 + 14,
            GUIManager.WIDTH / 2 + 74, GUIManager.WIDTH / 2 + 58, GUIManager.WIDTH / 2 + 37, GUIManager.WIDTH / 2 + 45, GUIManager.WIDTH / 2 + 89, GUIManager.WIDTH / 2 + 111,
            GUIManager.WIDTH / 2 + 140};
        yTouch = new int[]{GUIManager.HEIGHT / 2 - 39, GUIManager.HEIGHT / 2 - 6, GUIManager.HEIGHT / 2 + 37,
            GUIManager.HEIGHT / 2 + 72, GUIManager.HEIGHT / 2 + 76, GUIManager.HEIGHT / 2 + 30, GUIManager.HEIGHT / 2 - 17, GUIManager.HEIGHT / 2 - 37,
            GUIManager.HEIGHT / 2 - 65, GUIManager.HEIGHT / 2 - 15, GUIManager.HEIGHT / 2 + 21, GUIManager.HEIGHT / 2 + 69, GUIManager.HEIGHT / 2 + 43, GUIManager.HEIGHT / 2 + 4,
            GUIManager.HEIGHT / 2 - 35};
        // The large style uses roughly doubled offsets for larger artwork, e.g. -102 becomes -204
        // and -39 becomes -78.
        if (GUIManager.STYLE_SCREEN == 1) {//large
            xTouch = new int[]{GUIManager.WIDTH / 2 - 204, GUIManager.WIDTH / 2 - 260, GUIManager.WIDTH / 2 - 280,
                GUIManager.WIDTH / 2 - 180, GUIManager.WIDTH / 2 - 90, GUIManager.WIDTH / 2 - 60, GUIManager.WIDTH / 2 - 40, GUIManager.WIDTH / 2 + 28,
                GUIManager.WIDTH / 2 + 148, GUIManager.WIDTH / 2 + 116, GUIManager.WIDTH / 2 + 74, GUIManager.WIDTH / 2 + 115, GUIManager.WIDTH / 2 + 170, GUIManager.WIDTH / 2 + 222,
                GUIManager.WIDTH / 2 + 280};
            yTouch = new int[]{GUIManager.HEIGHT / 2 - 78, GUIManager.HEIGHT / 2 - 12, GUIManager.HEIGHT / 2 + 74,
                GUIManager.HEIGHT / 2 + 144, GUIManager.HEIGHT / 2 + 152, GUIManager.HEIGHT / 2 + 60, GUIManager.HEIGHT / 2 - 34, GUIManager.HEIGHT / 2 - 74,
                GUIManager.HEIGHT / 2 - 130, GUIManager.HEIGHT / 2 - 30, GUIManager.HEIGHT / 2 + 42, GUIManager.HEIGHT / 2 + 150, GUIManager.HEIGHT / 2 + 86, GUIManager.HEIGHT / 2 + 8,
                GUIManager.HEIGHT / 2 - 70};
        }
        // init runs last because it indexes both tables with indexFocusLv.
        init();
    }

    /**
     * Needs the map images already loaded and indexFocusLv within 0..14, since it reads image
     * sizes and indexes the tables with the focus index.
     */
    public void init() {
        status = Data.status_Level;
        super.init();
        // In layvitri mode a fresh list is created, so each init drops the taps recorded before.
        if (layvitri) {
            point = new Vector();
        }
        wTouch = new int[xTouch.length];
        hTouch = new int[yTouch.length];
        for (int i = 0; i < wTouch.length; i++) {
            // Every third marker is large, i.e. indices 2, 5, 8, 11 and 14; for i = 2, (2 + 1) % 3
            // == 0. paintMain uses the same rule.
            if ((i + 1) % 3 == 0) {
                wTouch[i] = imgMapLargeUnlock.getWidth();
                hTouch[i] = imgMapLargeUnlock.getHeight();
            } else {
                wTouch[i] = imgMapSmallUnlock.getWidth();
                hTouch[i] = imgMapSmallUnlock.getHeight();
            }
        }
        // The focus marker is anchored at the bottom edge of the focused marker: center y plus
        // half its height.
        focus = new Object(xTouch[indexFocusLv], yTouch[indexFocusLv] + hTouch[indexFocusLv] / 2);
        // Frames are loaded in order as frame 0 and frame 1; paintMain draws frame 0 lower than
        // frame 1.
        focus.create_Number_of_Image(2);
        focus.load_frame_image("/choiceLv/focus_0.png");
        focus.load_frame_image("/choiceLv/focus_1.png");
    }

    /**
     * Loads the background, the title, number_0 to number_14, and the lock and unlock art for
     * small (_0) and large (_1) markers; a failure is printed and leaves that image and every
     * later one null.
     */
    public void loadImg() {
        try {
            imgBg = Image.createImage("/background/selectLv.jpg");
            imgStTieuDe = StaticObj.loadImgText("stTieuDe_ChonMan");
            imgNumber = new Image[15];
            for (int i = 0; i < imgNumber.length; i++) {
                imgNumber[i] = Image.createImage("/choiceLv/number_" + i + ".png");
            }
            imgMapSmallUnlock = Image.createImage("/choiceLv/map_unlock_0.png");
            imgMapSmallLock = Image.createImage("/choiceLv/map_lock_0.png");
            imgMapLargeUnlock = Image.createImage("/choiceLv/map_unlock_1.png");
            imgMapLargeLock = Image.createImage("/choiceLv/map_lock_1.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sizeChanged() {
    }

    public void initCommand() {
        // The left soft key goes back to the main menu and the right soft key opens the shop.
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.BACK], new Action() {
            public void perform() {
                GameMain.getInstance().changePage(STATE.MAINMENU, true);
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
        Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.SHOP], new Action() {
            public void perform() {
                GameMain.getInstance().changePage(STATE.SHOP, true);
            }
        });
        Control.rightSoftKey.RegisTouch(-3, -1, -1, -1, true);
    }

    public void update() {
        // update only animates the focus marker; every change of level happens in the touch
        // handlers.
        focus.Loop(4, 0);
    }

    /**
     * _i is 0-based, so _i 4 starts level 5. The cast after changePage needs changePage to have
     * made a GamePlay the current page, and initLV then resets its round. The music is switched
     * only when sound is enabled.
     */
    public void selectLv(int _i) {
        indexFocusLv = _i;
        StaticObj.PrintOut("level: " + (indexFocusLv + 1));
        int _lv = indexFocusLv + 1;
        GameMain.getInstance().changePage(STATE.GAMEPLAY, true);
        ((GamePlay) GameMain.getInstance().currenPage).initLV(_lv);
        if (GUIManager.isPlaySound) {
            StaticSound.Sou_bg_menu.stop();
            StaticSound.Sou_bg_play.play();
        }
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        // Key 20 returns to the main menu unless a dialog or menu is drawn; the flag is cleared
        // either way, so one press is handled once.
        if (keypressed[20]) {
            if (!Control.paintDlg && !Control.paintMenu) {
                GameMain.getInstance().changePage(STATE.MAINMENU, true);
            }
            Key.keyPressed[20] = false;
        }
    }

    public void pointerPressed(int id, int x, int y) {
        // Taps taken by the soft keys, or made while a menu or dialog is shown, never reach the
        // map.
        if (Control.pointerPressed(id, x, y) || Control.paintMenu || Control.paintDlg) {
            return;
        }
        if (!layvitri) {
            int hitIndex = indexFocusLv;
            boolean hasChange = false;
            // The first marker whose box holds the tap wins; edges count, with half the width on
            // each side of the center, e.g. center 138 and width 40 span 118 to 158.
            for (int i = 0; i < 15; i++) {
                if (x >= xTouch[i] - wTouch[i] / 2 && x <= xTouch[i] + wTouch[i] / 2
                        && y >= yTouch[i] - hTouch[i] / 2 && y <= yTouch[i] + hTouch[i] / 2) {
                    hitIndex = i;
                    hasChange = true;
                    break;
                }
            }
            if (hasChange) {
                // Tapping the focused marker starts its level; tapping another marker moves the
                // focus only when its status is nonzero, so taps on locked markers are ignored.
                if (indexFocusLv == hitIndex) {
                    selectLv(indexFocusLv);
                    return;
                } else if (Data.status_Level[hitIndex] != 0) {
                    indexFocusLv = hitIndex;
                    return;
                }
            } else {
                return;
            }
        } else if (point.size() < 15) {
            Point tapPoint = new Point();
            tapPoint.setPosition(x, y);
            point.addElement(tapPoint);
        }
    }

    public void pointerDragged(int id, int x, int y) {
        Control.pointerDragged(id, x, y);
    }

    public void pointerReleased(int id, int x, int y) {
        if (Control.pointerReleased(id, x, y)) {
            return;
        }
        if (Touch.isPointerDragged) {
        }
    }

    /**
     * The background is centered, then shadow tiles form a strip behind the title, then the title
     * is drawn on top. In the small style, one row of tiles is centered on the title's midline at
     * 10 plus half the title height. The tile count is WIDTH / tileWidth + 1, so a partial last
     * tile covers the right edge: with 480 and 100 that gives 5 tiles, or 500 pixels.
     */
    public void paintBackground(Graphics g) {
        int yTitle = 10;
        g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (GUIManager.STYLE_SCREEN == 0) {
            int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
            for (int piece = 0; piece < w_num_pieces; piece++) {
                for (int row = 0; row < 1; row++) {
                    g.drawImage(StaticImage.imgShadow, 0 + StaticImage.imgShadow.getWidth() * piece,
                            (GUIManager.STYLE_SCREEN == 0 ? yTitle : 20) + imgStTieuDe.getHeight() / 2 + StaticImage.imgShadow.getHeight() * row, Graphics.LEFT | Graphics.VCENTER);
                }
            }
        } else {

            // In the large style the clip is saved and narrowed to a 52-pixel band centered on the
            // title midline (20 + height/2 ± 26). Two rows are drawn inside it, and the old clip
            // is restored so that later painting is not cut.
            int _xClip = g.getClipX();
            int _yClip = g.getClipY();
            int _wClip = g.getClipWidth();
            int _hClip = g.getClipHeight();
            g.setClip(0, 20 + imgStTieuDe.getHeight() / 2 - 26, GUIManager.WIDTH, 26 * 2);
            int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
            for (int piece = 0; piece < w_num_pieces; piece++) {
                for (int row = 0; row < 2; row++) {
                    g.drawImage(StaticImage.imgShadow, 0 + StaticImage.imgShadow.getWidth() * piece,
                            imgStTieuDe.getHeight() / 2 + 20 - 26 + StaticImage.imgShadow.getHeight() * row, Graphics.TOP | Graphics.LEFT);
                }
            }
            g.setClip(_xClip, _yClip, _wClip, _hClip);
        }
        // The title's top sits at y 20 in the large style and at yTitle (10) in the small style.
        g.drawImage(imgStTieuDe, GUIManager.WIDTH / 2,
                GUIManager.STYLE_SCREEN != 0 ? 20 : yTitle, Graphics.HCENTER | Graphics.TOP);
    }

    public void paintMain(Graphics g) {
        // The layvitri branch draws each recorded point with the same size and lock rules, but
        // draws the number even on locked markers.
        if (layvitri) {
            if (point != null && point.size() > 0) {
                for (int i = 0; i < point.size(); i++) {
                    if (point.elementAt(i) != null) {
                        if ((i + 1) % 3 == 0) {
                            if (Data.status_Level[i] == 1) {
                                g.drawImage(imgMapLargeUnlock, (int) (((Point) point.elementAt(i)).x),
                                        (int) (((Point) point.elementAt(i)).y), Graphics.VCENTER | Graphics.HCENTER);
                            } else {
                                g.drawImage(imgMapLargeLock, (int) (((Point) point.elementAt(i)).x),
                                        (int) (((Point) point.elementAt(i)).y), Graphics.VCENTER | Graphics.HCENTER);
                            }
                        } else {
                            if (Data.status_Level[i] == 1) {
                                g.drawImage(imgMapSmallUnlock, (int) (((Point) point.elementAt(i)).x),
                                        (int) (((Point) point.elementAt(i)).y), Graphics.VCENTER | Graphics.HCENTER);
                            } else {
                                g.drawImage(imgMapSmallLock, (int) (((Point) point.elementAt(i)).x),
                                        (int) (((Point) point.elementAt(i)).y), Graphics.VCENTER | Graphics.HCENTER);
                            }
                        }
                        g.drawImage(imgNumber[i], (int) (((Point) point.elementAt(i)).x),
                                (int) (((Point) point.elementAt(i)).y), Graphics.VCENTER | Graphics.HCENTER);
                    }
                }
            }
        } else {
            // Marker size comes from the index and the image from status 1 versus anything else.
            // Numbers appear only on unlocked markers. The focus is drawn under the focused
            // marker, with frame 0 shifted 5 or 10 pixels further down by screen style.
            for (int i = 0; i < 15; i++) {
                if ((i + 1) % 3 == 0) {
                    if (Data.status_Level[i] == 1) {
                        g.drawImage(imgMapLargeUnlock, xTouch[i], yTouch[i], Graphics.VCENTER | Graphics.HCENTER);
                    } else {
                        g.drawImage(imgMapLargeLock, xTouch[i], yTouch[i], Graphics.VCENTER | Graphics.HCENTER);
                    }
                } else {
                    if (Data.status_Level[i] == 1) {
                        g.drawImage(imgMapSmallUnlock, xTouch[i], yTouch[i], Graphics.VCENTER | Graphics.HCENTER);
                    } else {
                        g.drawImage(imgMapSmallLock, xTouch[i], yTouch[i], Graphics.VCENTER | Graphics.HCENTER);
                    }
                }
                if (Data.status_Level[i] == 1) {
                    g.drawImage(imgNumber[i], xTouch[i], yTouch[i], Graphics.VCENTER | Graphics.HCENTER);
                }
                if (i == indexFocusLv) {
                    if (focus.index_frame == 0) {
                        focus.drawImage(g, xTouch[i], yTouch[i] + hTouch[i] / 2 + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10), Graphics.TOP | Graphics.HCENTER);
                    } else {
                        focus.drawImage(g, xTouch[i], yTouch[i] + hTouch[i] / 2, Graphics.TOP | Graphics.HCENTER);
                    }
                }
            }
        }
        // Soft keys are painted last so that they sit above the map.
        Control.paintCommand(g);
    }

    /**
     * Releases the image references; the focus object and the position tables are kept.
     */
    public void destroy() {
        imgMapLargeLock = null;
        imgMapSmallLock = null;
        imgMapLargeUnlock = null;
        imgMapSmallUnlock = null;
        imgStTieuDe = null;
        imgBg = null;
        for (int i = 0; i < imgNumber.length; i++) {
            imgNumber[i] = null;
        }
        imgNumber = null;
    }
}

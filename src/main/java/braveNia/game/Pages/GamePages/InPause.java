/*
 * Overlays the pause screen: a fixed tiled shadow band across the screen centre, with a title and
 * a centred row of three icon buttons that slide in and out through an Effect_Show_Page. init lays
 * everything out and starts the slide-in, and loadImg loads the title. initButton registers the
 * buttons in Control.OthersCommand, one per stMenu label, in array order. Input is handled only
 * while scroolPage._Command is 0. Each of the exit paths runs a slide-out first, and the
 * slide-out's callback then returns to the previous page or opens level choice.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class InPause extends Page {
    //<editor-fold defaultstate="collapsed" desc="Members">

    //1 trang scrollPage
    public Effect_Show_Page scroolPage;
    /**
     * initButton matches these labels by exact text, so changing one here without changing its
     * branch there leaves that entry without a button.
     */
    public String[] stMenu = {"VỀ MENU", "CHƠI TIẾP", "ÂM THANH"};
    public Image imgStTieuDe;
    public int wPopup;
    public int numHeightPopup;
    public int hPopup;
    public int xPopup;
    public int yPopup;
    public int wMenu;
    public int hMenu;
    public int xMenu;
    public int yMenu;
    public int dxMenu;
    public int xTieuDe;
    public int yTieuDe;
//</editor-fold>


    public InPause() {
        super();
        this.init();
    }

    @Override
    public void init() {
        super.init();
        wPopup = GUIManager.WIDTH;
        // Rounds 80 or 160 up to whole shadow tiles: with a 30-pixel tile, 80/30 is 2 with
        // remainder 20, so 3 rows and hPopup becomes 90.
        numHeightPopup = (GUIManager.STYLE_SCREEN == 0 ? 80 : 160) / StaticImage.imgShadow.getHeight() + (((GUIManager.STYLE_SCREEN == 0 ? 80 : 160) % StaticImage.imgShadow.getHeight() == 0) ? 0 : 1);
        hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
        xPopup = 0;
        yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;
        xTieuDe = GUIManager.WIDTH / 2;
        yTieuDe = yPopup;
        wMenu = IconToolBar.bgIcon[IconToolBar.bgIcon_small].width;
        hMenu = IconToolBar.bgIcon[IconToolBar.bgIcon_small].height;
        dxMenu = GUIManager.STYLE_SCREEN == 0 ? 10 : 20;
        // Centres the button row vertically inside the band.
        yMenu = yPopup + hPopup / 2 - hMenu / 2;
        // Centres the row of buttons with gaps between them, whose total width is n*(w+dx)-dx:
        // with w 50, dx 10 and three labels that is 170, so on a 480-wide screen xMenu is 155 and
        // the buttons sit at 155, 215 and 275.
        xMenu = GUIManager.WIDTH / 2 - (stMenu.length * (wMenu + dxMenu) - dxMenu) / 2;

        scroolPage = new Effect_Show_Page();
        scroolPage.initInfo(1, GUIManager.WIDTH, -1);
        // The slide-in needs no follow-up work, so its action is empty.
        scroolPage.initEffectChangeState(1, new Action() {

            public void perform() {
            }
        });
    }

    //<editor-fold defaultstate="collapsed" desc="Load img">

    @Override
    public void loadImg() {
        try {
            // If loading fails, imgStTieuDe keeps its previous value and no trace is printed.
            imgStTieuDe = StaticObj.loadImgText("stTieuDe_TamDung");
        } catch (Exception e) {
        }
    }
    //</editor-fold>

    @Override
    public void sizeChanged() {
    }

    @Override
    public void initCommand() {
    }

    public void initButton() {
        // Control holds commands in static fields shared with other pages, so they are reset
        // before this page's buttons are added.
        Control.resetCommand();
        for (int i = 0; i < stMenu.length; i++) {
            // The final copy lets the anonymous actions capture the button's position; the sound
            // button uses it as its index into OthersCommand.
            final int index = i;
            if (stMenu[i].equals("VỀ MENU")) {
                Button button = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                        IconToolBar.imgIcon[IconToolBar.GO_TO_CHOICELV], new Action() {

                    @Override
                    public void perform() {
                        // Asks for confirmation first; agreeing closes the dialog and runs the
                        // slide-out, and only when that finishes are game play and this page torn
                        // down, level choice opened and the menu music started if sound is on.
                        Control.showDlg(StaticMessage.ASK_TO_GIVE_UP[StaticMessage.langue],
                                new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {

                            @Override
                            public void perform() {
                                Control.resetDlg();
                                scroolPage.initEffectChangeState(2, new Action() {

                                    @Override
                                    public void perform() {
                                        GamePlay.getInstance().destroy();
                                        InPause.this.destroy();
                                        GameMain.getInstance().changePage(STATE.CHOICE_LEVEL, false);
                                        if (GUIManager.isPlaySound) {
                                            StaticSound.Sou_bg_menu.play();
                                        }
                                    }
                                });
                            }
                        }),
                                new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.DO_NOT_AGREE], new Action() {

                            @Override
                            public void perform() {
                                // Declining only closes the dialog, leaving the pause screen as it
                                // was.
                                Control.resetDlg();
                            }
                        }), null);
                        Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1, true);
                        Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1, true);
                    }
                });
                // Buttons are laid out left to right from xMenu, one button width plus gap per
                // index.
                button.RegisTouch(xMenu + (wMenu + dxMenu) * index, yMenu, -1, -1, true);
                Control.OthersCommand.addElement(button);
            } else if (stMenu[i].equals("CHƠI TIẾP")) {
                Button button = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                        IconToolBar.imgIcon[IconToolBar.CONTINUE], new Action() {

                    public void perform() {
                        // Same resume path as key 20 in updateKeyPressed: after the slide-out it
                        // returns to the previous page, shows the game play keypad again and
                        // restarts the in-game music when sound is on.
                        scroolPage.initEffectChangeState(2, new Action() {

                            @Override
                            public void perform() {
                                GameMain.getInstance().changePrePage();
                                GamePlay.getInstance().keypad.showKeyPad();
                                if (GUIManager.isPlaySound) {
                                    StaticSound.Sou_bg_play.play();
                                }
                            }
                        });
                    }
                });
                button.RegisTouch(xMenu + (wMenu + dxMenu) * index, yMenu, -1, -1, true);
                Control.OthersCommand.addElement(button);
            } else if (stMenu[i].equals("ÂM THANH")) {
                Button button = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                        IconToolBar.imgIcon[GUIManager.isPlaySound ? IconToolBar.SOUND_ON : IconToolBar.SOUND_OFF], new Action() {

                    @Override
                    public void perform() {
                        StaticObj.PrintOut("AM THANH");
                        // Toggles the global sound flag and rebuilds this button's icon frames
                        // from the matching shared icon, so the picture follows the new state;
                        // elementAt(index) finds this button only because OthersCommand holds
                        // exactly the buttons added here, in stMenu order.
                        GUIManager.isPlaySound = !GUIManager.isPlaySound;
                        if (GUIManager.isPlaySound) {
                            Control.OthersCommand.elementAt(index).imgIcon.create_Number_of_Image(IconToolBar.imgIcon[IconToolBar.SOUND_ON].imgObject.length);
                            for (int i = 0; i < Control.OthersCommand.elementAt(index).imgIcon.imgObject.length; i++) {
                                Control.OthersCommand.elementAt(index).imgIcon.loadImage(IconToolBar.imgIcon[IconToolBar.SOUND_ON].imgObject);
                            }
                            Control.OthersCommand.elementAt(index).imgIcon.set_size();
                        }else{
                            Control.OthersCommand.elementAt(index).imgIcon.create_Number_of_Image(IconToolBar.imgIcon[IconToolBar.SOUND_OFF].imgObject.length);
                            for (int i = 0; i < Control.OthersCommand.elementAt(index).imgIcon.imgObject.length; i++) {
                                Control.OthersCommand.elementAt(index).imgIcon.loadImage(IconToolBar.imgIcon[IconToolBar.SOUND_OFF].imgObject);
                            }
                            Control.OthersCommand.elementAt(index).imgIcon.set_size();
                        }
                    }
                });
                button.RegisTouch(xMenu + (wMenu + dxMenu) * index, yMenu, -1, -1, true);
                Control.OthersCommand.addElement(button);
            }
        }
    }

    @Override
    public void update() {
        // Advancing the effect is all the per-frame work; page changes happen in the actions the
        // effect runs.
        scroolPage.update();
    }

    @Override
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        // Keys are ignored whenever the effect's _Command is non-zero.
        if (scroolPage._Command == 0) {
            // Key 20 resumes play like the "CHƠI TIẾP" button, unless a dialog or menu is showing;
            // the press is cleared either way so it is not handled again on a later frame.
            if (keypressed[20]) {
                if (Control.paintDlg == false && Control.paintMenu == false) {
                    scroolPage.initEffectChangeState(2, new Action() {

                        @Override
                        public void perform() {
                            GameMain.getInstance().changePrePage();
                            GamePlay.getInstance().keypad.showKeyPad();
                            if (GUIManager.isPlaySound) {
                                StaticSound.Sou_bg_play.play();
                            }
                        }
                    });
                }
                Key.keyPressed[20] = false;
            }
        }
    }

    @Override
    public void pointerPressed(int id, int x, int y) {
        // Touches go to Control only under the same _Command check, so the buttons cannot be
        // pressed while it is non-zero.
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
        paintPopup(g);
    }

    @Override
    public void paintMain(Graphics g) {
        // Title and buttons are drawn inside the translation so they slide with the effect, while
        // the band from paintBackground stays put.
        scroolPage.translate(g);
        g.drawImage(imgStTieuDe, xTieuDe, yTieuDe, Graphics.HCENTER | Graphics.VCENTER);
        Control.paintCommand(g);
        scroolPage.ResetTranslate(g);
    }

    public void paintPopup(Graphics g) {
        // The extra column covers leftover width when the screen is not a whole number of tiles
        // wide.
        int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
        for (int i = 0; i < w_num_pieces; i++) {
            for (int j = 0; j < numHeightPopup; j++) {
                g.drawImage(StaticImage.imgShadow, xPopup + StaticImage.imgShadow.getWidth() * i, yPopup + StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public void destroy() {
        // Only the title image is released; the layout fields and the scroolPage effect are left
        // as they are.
        imgStTieuDe = null;
    }
}

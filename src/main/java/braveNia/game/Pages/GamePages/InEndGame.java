/*
 * Shows the end-of-level result page over the menu background: a tiled shadow band across the
 * screen centre, holding a title, a score label and a score that counts up from zero to the saved
 * score. init and initInfo read images set by loadImg, so loadImg must run first. init lays out
 * positions, and initInfo stores the level, score and outcome and creates the slide effect. When
 * the slide-in finishes, its callback may capture the rendered page into ShareGame.imgShare and
 * starts a hold counted in update. After the hold, a slide-out leads to the save-score page or the
 * share page, depending on GUIManager.isSendSms.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class InEndGame extends Page {
    //<editor-fold defaultstate="collapsed" desc="Members">

    public Image imgBg;
    public boolean isWin;
    public int currentScore;
    public int saveScore;
    public int sp_score;
    public Image imgNumber;
    public Image imgStTieuDe;
    public Image imgBgInfo;
    public Image imgGameName;
    public Image imgStDiem;
    public int xGameName;
    public int yGameName;
    //1 trang scrollPage
    public Effect_Show_Page scrollPage;
    public int level;
    //Info
    public int wPopup;
    public int numHeightPopup;
    public int hPopup;
    public int xPopup;
    public int yPopup;
    public int xStDiem;
    public int yStDiem;
    public int wInfo;
    public int hInfo;
    public int xInfo;
    public int yInfo;
    /**
     * -1 means the hold counter is stopped; from 0 it counts frames in update until it passes
     * maxtimeshow.
     */
    public int timeshow;
    public int maxtimeshow;
//</editor-fold>


    public InEndGame() {
        super();
        this.init();
    }

    @Override
    public void init() {
        super.init();
        isWin = true;
        // The game name is drawn horizontally centred on this x, so subtracting half its width
        // keeps its right edge 20 or 40 pixels inside the screen edge; like the rest of init this
        // reads image sizes, so the images must already be loaded.
        xGameName = GUIManager.WIDTH - imgGameName.getWidth() / 2 - (GUIManager.STYLE_SCREEN == 0?20:40);
        yGameName = (GUIManager.STYLE_SCREEN == 0?5:10);
        if (GUIManager.STYLE_SCREEN == 0) {
            wPopup = GUIManager.WIDTH;
            // Rounds 140 up to whole shadow tiles: with a 30-pixel tile, 140/30 is 4 with
            // remainder 20, so 5 rows and hPopup becomes 150.
            numHeightPopup = 140 / StaticImage.imgShadow.getHeight() + ((140 % StaticImage.imgShadow.getHeight() == 0) ? 0 : 1);
            hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
            xPopup = 0;
            // Centres the band vertically; the title is later drawn centred on yPopup, so it
            // straddles the band's top edge.
            yPopup = GUIManager.HEIGHT / 2 - hPopup / 2 ;
            xStDiem = GUIManager.WIDTH / 2;
            yStDiem = yPopup + imgStTieuDe.getHeight() / 2 + 20;
            wInfo = imgBgInfo.getWidth();
            hInfo = imgBgInfo.getHeight();
            xInfo = GUIManager.WIDTH / 2;
            yInfo = yStDiem + imgStDiem.getHeight() + 7;
        } else {
            wPopup = GUIManager.WIDTH;
            // Same rounding as the small layout, with the band height and every spacing doubled
            // for the larger screen style.
            numHeightPopup = 280 / StaticImage.imgShadow.getHeight() + ((280 % StaticImage.imgShadow.getHeight() == 0) ? 0 : 1);
            hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
            xPopup = 0;
            yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;
             xStDiem = GUIManager.WIDTH / 2;
            yStDiem = yPopup + imgStTieuDe.getHeight() / 2 + 40;
            wInfo = imgBgInfo.getWidth();
            hInfo = imgBgInfo.getHeight();
            xInfo = GUIManager.WIDTH / 2;
            yInfo = yStDiem + imgStDiem.getHeight()+14;
        }
        maxtimeshow=40;
        // Starting at -1 keeps the hold stopped until the slide-in callback sets it to 0.
        timeshow=-1;
    }

    //<editor-fold defaultstate="collapsed" desc="Init">
    public void initInfo(int _lv,int _sc,boolean _isWin) {
        isWin = _isWin;
        level = _lv;
        currentScore = 0;
        saveScore=_sc;
        // The step makes the count-up take about 15 frames: a score of 100 gives a step of 6,
        // reaching 96 after 16 frames and being clamped to 100 on the 17th; any score below 15
        // gives 0, which is raised to 1.
        sp_score = saveScore / 15;
        if (sp_score < 1) {
            sp_score = 1;
        }
        // A loss swaps in its own title and info background; if loading fails the trace is printed
        // and the images from loadImg stay in place.
        if (!isWin) {
            try {
                imgStTieuDe=StaticObj.loadImgText("stTieuDe_ThatBai");
                imgBgInfo = Image.createImage("/menu/bgInfoScore_1.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        scrollPage = new Effect_Show_Page();
        scrollPage.initInfo(1, GUIManager.WIDTH, -1);
        scrollPage.initEffectChangeState(1, new Action() {

            public void perform() {
                // Arms the hold countdown that update advances; this callback is the only place
                // that sets it to 0.
                timeshow=0;
                //lay' anh' hien tai~ cua' state paint'
             if (!GUIManager.isSendSms)
                {
                // Unless isSendSms is set, renders the whole page into a screen-sized image for
                // the share page, then stamps a title image just above the background; if that
                // image fails to load the capture is kept without it.
                ShareGame.imgShare = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
				Graphics gg = ShareGame.imgShare.getGraphics();
				paint(gg);
				try {
                Image _imgTenGame = Image.createImage("/menu/tengame_share.png");
				gg.drawImage(_imgTenGame, GUIManager.WIDTH/2,GUIManager.HEIGHT/2 - imgBg.getHeight()/2 - (GUIManager.STYLE_SCREEN == 0?5:10), Graphics.HCENTER | Graphics.BOTTOM);
				}catch(Exception e) {

				}
            }}
        });
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Load img">

    public void loadImg() {
        try {
            imgBg = Image.createImage("/background/mainmenu.jpg");
            imgStTieuDe = StaticObj.loadImgText("stTieuDe_ChienThang");
            imgStDiem = StaticObj.loadImgText("stDiem");
            imgBgInfo = Image.createImage("/menu/bgInfoScore_0.png");
            //Chu so
            imgNumber = Image.createImage("/menu/number_1.png");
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
    }

    @Override
    public void update() {
        // Count-up toward saveScore, clamped so the last step never overshoots the real score.
        if (currentScore < saveScore) {
            currentScore += sp_score;
            if (currentScore >= saveScore) {
                currentScore = saveScore;
            }
        }
        if (scrollPage != null) {
            scrollPage.update();
        }
		// Once armed, counts frames; on the 41st update it disarms back to -1, so the slide-out is
		// started only once.
		if(timeshow>=0){
		timeshow++;
		if(timeshow>maxtimeshow){
			 timeshow=-1;
		 scrollPage.initEffectChangeState(2, new Action() {

            public void perform() {
				// The same flag that skipped the capture picks the save-score page over the share
				// page.
				if(GUIManager.isSendSms)
					{
						 StaticObj.PrintOut("Save Game");
						 GameMain.getInstance().changePage(STATE.SAVESCORE, true);
					}
                 else
				 GameMain.getInstance().changePage(STATE.SHARE, true);
				}
            });

		}
		}
    }

    @Override
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
    }

    @Override
    public void pointerPressed(int id, int x, int y) {
    }

    @Override
    public void pointerDragged(int id, int x, int y) {
    }

    @Override
    public void pointerReleased(int id, int x, int y) {
    }

    @Override
    public void paintBackground(Graphics g) {
        g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgGameName, xGameName, yGameName, Graphics.HCENTER | Graphics.TOP);
        paintPopup(g);
    }

    @Override
    public void paintMain(Graphics g) {
        // Everything drawn between translate and ResetTranslate moves with the slide effect, while
        // the band from paintBackground stays fixed.
        if (scrollPage != null) {
            scrollPage.translate(g);
        }
        g.drawImage(imgStTieuDe, xPopup + wPopup / 2, yPopup, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgStDiem, xStDiem,yStDiem, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(imgBgInfo, xInfo, yInfo, Graphics.HCENTER | Graphics.TOP);
        // Centres the digits vertically inside the info background, nudged up 3 or 6 pixels
        // depending on screen style.
        StaticObj.drawNumber(g, imgNumber, currentScore, xInfo, yInfo + hInfo / 2 - imgNumber.getHeight() / 2-(GUIManager.STYLE_SCREEN == 0?3:6), 2);
        if (scrollPage != null) {
            scrollPage.ResetTranslate(g);
        }
    }

    public void paintPopup(Graphics g) {
        // The extra column covers leftover width when the screen is not a whole number of tiles
        // wide, e.g. 480/70 gives 6 columns plus 1.
        int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
        for (int i = 0; i < w_num_pieces; i++) {
            for (int j = 0; j < numHeightPopup; j++) {
                g.drawImage(StaticImage.imgShadow, xPopup + StaticImage.imgShadow.getWidth() * i, yPopup + StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public void destroy() {
        imgNumber = null;
        imgBgInfo=null;
        imgStDiem=null;
        imgStTieuDe=null;
        imgBg = null;
    }
}

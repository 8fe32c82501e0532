/*
 * Shows a scrolling about/credits screen over a background image and a horizontal band of tiled
 * shadow images. init sizes the band, picks the Vietnamese or English text table by
 * StaticMessage.langue, wraps each section body to the text-area width and starts the page effect.
 * Each paintMain frame draws the sections from curT downward, clipped to the inner area, then
 * moves curT up unless paused. The back soft key and key 20 both start effect state 2 with an
 * action that changes to the OPTION page, and the key and pointer handlers act only while the
 * effect's _Command is 0.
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
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class GioiThieu extends Page {
	public Image imgBg;
	public Image imgStTieuDe;

	public int xTitle;
	public int yTitle;
	public int xPopup;
	public int yPopup;
	public int wPopup;
	public int hPopup;

	/**
	 * Number of shadow tiles stacked vertically to form the band.
	 */
	public int numHeightPopup;
	public String[][] str;
	public String[][] strVN;
	public String[][] strEN;

	public Effect_Show_Page scroolpage;

	public boolean isPause = false;

	/**
	 * sPart[i] holds the wrapped lines of str[i][1], so it is indexed in step with str.
	 */
	public String[][] sPart = null;
	/**
	 * Y of the first title line; it shrinks each unpaused frame to scroll the text upward.
	 */
	public int curT;
	public int inY = 0;
	public int inX = 0;
	public int inW;// Bề rộng vùng kẻ.
	public int inH;// Chiều cao vùng kẻ.

	public GioiThieu() {

		init();
	}

	public void init() {
		super.init();
		wPopup = GUIManager.WIDTH;
		hPopup = (GUIManager.STYLE_SCREEN == 0 ? 140 : 280);
		// Rounds up to whole tiles: with a 32-pixel tile and hPopup 140, 140/32 is 4 with
		// remainder 12, so 5 tiles and hPopup becomes 160.
		numHeightPopup = hPopup / StaticImage.imgShadow.getHeight()
				+ (hPopup % StaticImage.imgShadow.getHeight() != 0 ? 1 : 0);
		hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();

		xPopup = 0;
		yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;

		xTitle = GUIManager.WIDTH / 2;
		yTitle = yPopup;
		strVN = new String[][] {
				{ "Kungfu Santa", "Version 1.0" },
				{
						"A. Giới thiệu",
						"- Thể loại: Hành động, vui nhộn.\n- Lứa tuổi: từ 6-30 tuổi\n- Mục đích: luyện khả năng quan sát và sự khéo léo của người chơi." },
				{
						"B. Thực hiện",
						" Lập trình: Lê Văn An.\n Đồ họa: Phạm Minh Tuấn.\nHoàng Bảo Châu" },
				{ "C. Bản quyền",
						" Sản phẩm được phát triển bởi Acme Games\nthuộc công ty cổ phần Acme Holdings" } };

		strEN = new String[][] {{"Doremon Kungfu", "Version 1.0" },
		          {"A. Introduction", "- Game Style: Highscore.\n- Age: from 6-30 years old\n"},
		          {"B. Team", " Coder: John Doe.\n Graphic: Phạm Minh Tuấn.\nHoàng Bảo Châu"},
		          {"C. CopyRight", " Acme Games - Acme Holdings"}};

		if (StaticMessage.langue == StaticMessage.VietNamese)
			str = strVN;
		else
			str = strEN;

		curT = GUIManager.HEIGHT / 2;
		isPause = false;

		// The wrap width equals inW, so wrapped lines fit between the side margins.
		sPart = new String[str.length][];
		for (int i = 0; i < sPart.length; i++) {
			sPart[i] = StaticObj.bmf_bold.splitStrInLine(str[i][1],
					GUIManager.WIDTH
							- (GUIManager.STYLE_SCREEN == 0 ? 60 : 120));
		}

		inX = (GUIManager.STYLE_SCREEN == 0 ? 30 : 60);
		// Reads imgStTieuDe's height, so loadImg must already have set it when init runs; the text
		// area starts half a title image plus a margin below the band's top.
		inY = yPopup + imgStTieuDe.getHeight() / 2
				+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		inW = GUIManager.WIDTH - (GUIManager.STYLE_SCREEN == 0 ? 60 : 120);
		inH = hPopup - imgStTieuDe.getHeight() / 2
				- (GUIManager.STYLE_SCREEN == 0 ? 40 : 80);

		scroolpage = new Effect_Show_Page();
		scroolpage.initInfo(1, GUIManager.WIDTH, -1);
		// Starts effect state 1 with an empty action when the page opens.
		scroolpage.initEffectChangeState(1, new Action() {

			@Override
			public void perform() {

			}
		});
	}

	public void loadImg() {
		try {

			imgBg = Image.createImage("/background/mainmenu.jpg");
			imgStTieuDe = StaticObj.loadImgText("stTieuDe_GioiThieu");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sizeChanged() {

	}

	public void initCommand() {

		Control.leftSoftKey = new Button(
				IconToolBar.bgIcon[IconToolBar.bgIcon_small],
				IconToolBar.imgIcon[IconToolBar.BACK], new Action() {

					@Override
					public void perform() {
						scroolpage.initEffectChangeState(
								2, new Action() {

									@Override
									public void perform() {
										StaticObj.PrintOut("Ve Menu");
										GameMain.getInstance().changePage(
												STATE.OPTION, true);
									}
								});

					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch,
				StaticObj.dy_touch);
	}

	public void update() {
		scroolpage.update();
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		// Input is ignored while the page effect is busy, so a second back press cannot restart
		// the transition.
		if (scroolpage._Command == 0) {
			if (keypressed[20]) {
				if (Control.paintDlg || Control.paintMenu) {

				} else {
					scroolpage.initEffectChangeState(2,
							new Action() {

								@Override
								public void perform() {
									StaticObj.PrintOut("Ve Menu");
									GameMain.getInstance().changePage(
											STATE.OPTION, true);
								}
							});
				}

				// Cleared even when a dialog or menu blocked the action, so the same press is not
				// handled again next frame.
				Key.keyPressed[20] = false;
			}
		}
	}

	public void pointerPressed(int id, int x, int y) {
		if (scroolpage._Command == 0) {

			// A tap that no control consumes toggles the scrolling pause.
			if (!Control.pointerPressed(id, x, y)) {
				isPause = !isPause;
			}

		}
	}

	public void pointerDragged(int id, int x, int y) {
		if (scroolpage._Command == 0) {
			Control.pointerDragged(id, x, y);
		}
	}

	public void pointerReleased(int id, int x, int y) {
		if (scroolpage._Command == 0) {
			Control.pointerReleased(id, x, y);
		}
	}

	public void paintBackground(Graphics g) {
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		paintPopup(g);
	}

	public void paintMain(Graphics g) {
		scroolpage.translate(g);

		g.drawImage(imgStTieuDe, xTitle, yTitle, Graphics.HCENTER | Graphics.VCENTER);
		if (str != null) {
			// Ve noi dung------------
			int curY = curT;
			for (int i = 0; i < str.length; i++) {
				// A line is drawn only if it lies strictly between inY and the area bottom minus
				// one font height, but curY still advances, so hidden lines keep their places.
				if (curY > inY
						&& curY < inY + inH - StaticObj.bmf_bold.getHeight())
					StaticObj.drawStringBold(g, str[i][0], inX, curY,
							0, 0x66cc, -1);
				curY += StaticObj.bmf_bold.getHeight();
				for (int j = 0; j < sPart[i].length; j++) {
					if (curY > inY
							&& curY < inY + inH - StaticObj.bmf_bold.getHeight())
						StaticObj.drawStringBold(g, sPart[i][j], inX, curY,
								0, 0xffffff, -1);
					curY += StaticObj.bmf_bold.getHeight();
				}

				// Adds one blank line after each section.
				curY += StaticObj.bmf_bold.getHeight();
			}

			if (!isPause) {

				// Once all text has scrolled above the area, restart from its bottom.
				if (curY < inY) {
					curT = inY + inH - StaticObj.bmf_bold.getHeight();
				} else
					curT -= (GUIManager.STYLE_SCREEN == 0 ? 1 : 2);
			}
		}
		scroolpage.ResetTranslate(g);
		Control.paintCommand(g);

	}

	public void paintPopup(Graphics g) {
		// The +1 covers the width remainder: width 240 with a 32-pixel tile gives 7+1 = 8 tiles,
		// 256 pixels wide.
		for (int i = 0, w_num_pieces = GUIManager.WIDTH
				/ StaticImage.imgShadow.getWidth() + 1; i < w_num_pieces; i++) {
			for (int j = 0; j < numHeightPopup; j++) {
				g.drawImage(StaticImage.imgShadow, xPopup + StaticImage.imgShadow.getWidth() * i, yPopup
						+ StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	public void destroy() {

		// init and paintMain read these images, so loadImg must run again before this page is
		// reused.
		imgStTieuDe = null;

		imgBg = null;
	}

}

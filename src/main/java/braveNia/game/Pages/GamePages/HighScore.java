/*
 * Shows a two-tab score table on a tiled shadow band: each tab fills parallel name and score lists
 * from a pair of arrays, and the page draws them as up to maxList framed rows inside a vertically
 * scrolling area. init sizes the band, the title, the tab strip and the rows, then builds the two
 * arrow buttons and the page transition effect. Touch taps on the arrows change indexTab, reload
 * the lists, recentre both scroll areas and rebuild the soft keys. A tap elsewhere in the row band
 * starts a drag that is passed on to scroll_Info. All input waits until scroolpage._Command is 0,
 * and leaving the page runs the transition effect before changing to state_to_go.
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
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.ScrollMe.ScrollScreen_Freedom;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class HighScore extends Page {

	/**
	 * Fallback data for tab 1, used until other code replaces these arrays; _Score must be at
	 * least as long as _Name, because InitData indexes both with the same i.
	 */
	public static String[] _Name = { "Lỗi mạng." };
	public static double[] _Score = { 0 };
	/**
	 * Page that both the back soft key and key 20 switch to once the exit effect has run.
	 */
	public static int state_to_go = STATE.MAINMENU;

	public Image imgBg;

	// ve popup
	public int wPopup, hPopup, numHeightPopup;
	public int xPopup, yPopup;

	public Image[] imgNextTab;

	public int indexTab;

	/**
	 * Number of row frames drawn and the count used for the scroll height, whatever the number of
	 * entries loaded.
	 */
	public int maxList;

	/**
	 * Text-image keys, one per tab; its size sets the tab strip width, the number of tab images
	 * loaded and the upper clamp for indexTab.
	 */
	public Vector ListTab;

	public Image[] imgstTab;
	public int wTab, hTab, xTab, yTab, dx_Tab;

	/**
	 * Index 0 is the previous-tab arrow to the left of the strip, and index 1 is the next-tab
	 * arrow to its right.
	 */
	public Object[] Button_ChangeTab;

	public ScrollScreen_Freedom scroll_Tab;

	// khung Info
	public Image imgKhung;
	public int x_khung_Info, y_khung_info, w_khung_info, h_khung_info;
	public ScrollScreen_Freedom scroll_Info;
	public boolean isFocusInfo;
	public int wInfo, hInfo;
	public int dyInfo;
	public int xInfo, yInfo;
	public int indexInfo;

	public Image imgNamePage;
	public int xNamePage, yNamePage;

	/**
	 * Parallel lists: entry i of topScore belongs to entry i of topName, because InitData appends
	 * to both in the same step.
	 */
	public Vector topName;
	public Vector topScore;

	public Image[] imgMedal;

	public Effect_Show_Page scroolpage;

	public HighScore() {

		maxList = 10;
		init();
	}

	@Override
	public void init() {

		// ListTab is filled before super.init() and before anything reads it: loadImg builds
		// imgstTab only when ListTab has more than one entry, and the layout below branches on its
		// size.
		ListTab = new Vector();
		ListTab.addElement("stDiemCuaBan");
		ListTab.addElement("stTopCaoThu");

		super.init();
		wPopup = GUIManager.WIDTH;
		// popup height rounded up to a whole number of shadow tiles
		hPopup = GUIManager.STYLE_SCREEN == 0 ? 140 : 280;
		// With a shadow tile 32 pixels high, a height of 140 gives 140/32 = 4 plus 1 for the
		// remainder of 12, so 5 tiles and hPopup = 160.
		numHeightPopup = hPopup / StaticImage.imgShadow.getHeight()
				+ (hPopup % StaticImage.imgShadow.getHeight() == 0 ? 0 : 1);
		hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
		xPopup = 0;
		yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;
		indexTab = 0;
		indexInfo = 0;
		isFocusInfo = false;
		// imgKhung, imgNamePage and imgNextTab are read from here on, so they must already be
		// loaded when this runs.
		wInfo = imgKhung.getWidth();
		hInfo = imgKhung.getHeight();
		// indexTab was just set to 0, so the first tab always shows Data.top_names and
		// Data.top_scores.
		if (indexTab == 0) {
			InitData(Data.top_names, Data.top_scores);
		} else if (indexTab == 1) {
			InitData(_Name, _Score);
		}
		dyInfo = 0;
		xNamePage = GUIManager.WIDTH / 2;
		yNamePage = yPopup - imgNamePage.getHeight() / 2;

		// With several tabs, the rows start under the tab strip and a horizontal scroll is made
		// for the tabs; otherwise scroll_Tab stays null and the rows start right under the title.
		if (ListTab.size() > 1) {

			wTab = GUIManager.STYLE_SCREEN == 0 ? 110
					: 220;
			hTab = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;
			xTab = (GUIManager.WIDTH / 2) - wTab / 2;
			yTab = yNamePage + imgNamePage.getHeight();
			dx_Tab = GUIManager.STYLE_SCREEN == 0 ? 30
					: 60;

			scroll_Tab = new ScrollScreen_Freedom();
			loadCameraTab();

			xInfo = GUIManager.WIDTH >> 1;
			yInfo = yTab + hTab;
			scroll_Info = new ScrollScreen_Freedom();
			scroll_Info.SetStylePaintScroolBar(2);
			loadCameraInfo();
		} else {
			wTab = GUIManager.STYLE_SCREEN == 0 ? 110
					: 220;
			hTab = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;
			xTab = (GUIManager.WIDTH / 2) - wTab / 2;
			yTab = yNamePage + imgNamePage.getHeight();
			dx_Tab = GUIManager.STYLE_SCREEN == 0 ? 30
					: 60;

			xInfo = GUIManager.WIDTH >> 1;
			yInfo = yNamePage + imgNamePage.getHeight();
			scroll_Info = new ScrollScreen_Freedom();
			loadCameraInfo();
		}

		Button_ChangeTab = new Object[2];
		// The left arrow sits 10 or 20 pixels left of the strip and is drawn right-aligned, so its
		// image extends away from the tabs.
		Button_ChangeTab[0] = new Object(xTab
				- (GUIManager.STYLE_SCREEN == 0 ? 10 : 20),
				yTab + hTab / 2);
		Button_ChangeTab[0].create_Number_of_Image(1);
		Button_ChangeTab[0].load_frame_image(imgNextTab[1]);
		if (GUIManager.STYLE_SCREEN == 0) {
			Button_ChangeTab[0].set_size();
			Button_ChangeTab[0].set_size_check(30, 30);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Button_ChangeTab[0].set_size();
			Button_ChangeTab[0].set_size_check(60, 60);
		}
		// Centres the touch box on the image: with x = 100, width 20 and a 30 pixel box, x_check =
		// 100 - 10 - 15 = 75, since the anchor is the image's right edge.
		Button_ChangeTab[0].set_position_check(
				Button_ChangeTab[0].x - Button_ChangeTab[0].width / 2
						- Button_ChangeTab[0].w_check / 2,
				Button_ChangeTab[0].y - Button_ChangeTab[0].h_check / 2);
		Button_ChangeTab[0].Align = Graphics.RIGHT | Graphics.VCENTER;
		Button_ChangeTab[0]._Sprite = 0;

		Button_ChangeTab[1] = new Object(xTab + wTab
				+ (GUIManager.STYLE_SCREEN == 0 ? 10 : 20),
				yTab + hTab / 2);
		Button_ChangeTab[1].create_Number_of_Image(1);
		Button_ChangeTab[1].load_frame_image(imgNextTab[0]);
		if (GUIManager.STYLE_SCREEN == 0) {
			Button_ChangeTab[1].set_size();
			Button_ChangeTab[1].set_size_check(30, 30);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Button_ChangeTab[1].set_size();
			Button_ChangeTab[1].set_size_check(60, 60);
		}
		// Mirror of the left arrow: the anchor is the image's left edge, so the image centre is at
		// x + width / 2.
		Button_ChangeTab[1].set_position_check(
				Button_ChangeTab[1].x + Button_ChangeTab[1].width / 2
						- Button_ChangeTab[1].w_check / 2,
				Button_ChangeTab[1].y - Button_ChangeTab[1].h_check / 2);
		Button_ChangeTab[1].Align = Graphics.LEFT | Graphics.VCENTER;
		Button_ChangeTab[1]._Sprite = 0;

		scroolpage = new Effect_Show_Page();
		scroolpage.initInfo(1,
				GUIManager.WIDTH, -1);
		scroolpage.initEffectChangeState(1,
				new Action() {

					@Override
					public void perform() {
					}
				});

	}

	/**
	 * Sets the vertical scroll range for the rows, using the current y_page so that a repeated
	 * call keeps the scrolled position.
	 */
	public void loadCameraInfo() {

		int _yLimTop = yInfo;
		// The visible band is 180 or 360 pixels high but is cut so it ends above the soft-key bar.
		int _yLimBottom = yInfo + (GUIManager.STYLE_SCREEN == 0 ? 180 : 360);
		if (_yLimBottom > GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY) {
			_yLimBottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;
		}

		// Content height counts maxList rows with gaps only between them; with hInfo 40 and dyInfo
		// 0 this is 10 * 40 - 0 = 400.
		int _HScreen = maxList * (hInfo + dyInfo) - dyInfo;
		int _yT = yInfo + scroll_Info.y_page;
		int _yBT = -1;

		scroll_Info.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT,
				_HScreen);
	}

	/**
	 * The visible window is one tab wide, so only one tab image shows at a time and the strip
	 * scrolls under it.
	 */
	public void loadCameraTab() {

		int _xLimLeft = xTab;
		int _xLimRight = xTab + wTab;

		// For two tabs in the small style, 2 * (110 + 30) - 30 = 250 pixels of strip.
		int _WScreen = ListTab.size() * (wTab + dx_Tab) - dx_Tab;
		int _xL = xTab + scroll_Tab.x_page;
		int _xR = -1;
		scroll_Tab.setWidthScrollScreen(_xLimLeft, _xLimRight, _xL, _xR,
				_WScreen);
	}

	/**
	 * Rebuilds both lists from scratch; entries with an empty name are skipped together with their
	 * score, so the lists stay the same length.
	 */
	public void InitData(String[] _topName, double[] _topScore) {

		topName = new Vector();
		topScore = new Vector();
		for (int i = 0; i < _topName.length; i++) {

			if (!_topName[i].equals("")) {
				String _tmp_name = StaticObj.cutString(StaticObj.bmf_bold,
						_topName[i], wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 35 : 70));
				topName.addElement(_tmp_name);
				// The score is cast to int before it is turned into text, so 123.9 shows as "123".
				String _tmp_score = StaticObj.cutString(StaticObj.bmf_bold, ""
						+ (int) _topScore[i], wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 35 : 70));
				topScore.addElement(_tmp_score);

			}

		}
	}

	@Override
	public void loadImg() {
		try {
			imgBg = Image.createImage("/background/mainmenu.jpg");

			imgNamePage = StaticObj.loadImgText("stTieuDe_DiemCao");

			imgKhung = Image.createImage("/menu/HighScoreToolBar.png");
			int i;
			// Tab text images are loaded only when there is more than one tab, so imgstTab stays
			// null for a single tab.
			if (ListTab != null && ListTab.size() > 1) {
				imgstTab = new Image[ListTab.size()];
				for (i = 0; i < imgstTab.length; ++i) {
					imgstTab[i] = Image.createImage("/text/"
							+ StaticMessage.langue + "/"
							+ (String) ListTab.elementAt(i) + ".png");
				}
			}

			imgNextTab = new Image[2];
			for (i = 0; i < imgNextTab.length; ++i) {
				imgNextTab[i] = Image.createImage("/menu/next_" + i + ".png");
			}

			imgMedal = new Image[3];
			for (i = 0; i < imgMedal.length; ++i) {
				imgMedal[i] = Image.createImage("/menu/medal_" + i + ".png");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sizeChanged() {
	}

	/**
	 * Rebuilds both soft keys for the current indexTab; it is called again after each tab change,
	 * so the right key appears only on tab 1.
	 */
	@Override
	public void initCommand() {

		Control.leftSoftKey = new Button(
				IconToolBar.bgIcon[IconToolBar.bgIcon_small],
				IconToolBar.imgIcon[IconToolBar.BACK], new Action() {

					@Override
					public void perform() {

						// The page change happens only in the callback of effect 2, after the exit
						// transition.
						scroolpage.initEffectChangeState(
								2, new Action() {

									@Override
									public void perform() {
										GameMain.getInstance().changePage(
												state_to_go, true);
									}
								});
					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch,
				StaticObj.dy_touch);

		// Tab 0 has no right soft key; on tab 1 that key opens a web page through the platform
		// request.
		if (indexTab == 0)
			Control.rightSoftKey = null;
		else {
			Control.rightSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.bgIcon_small],
					IconToolBar.imgIcon[IconToolBar.SEARCH], new Action() {

						@Override
						public void perform() {
							try {
								GMidlet.getInstance().platformRequest(
										"https://games.example/game-mobile/flappy.htm");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
			Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch,
					StaticObj.dy_touch);
		}
	}

	/**
	 * Advances both scroll cameras and the page effect on each frame; scroll_Tab may be null when
	 * there is only one tab.
	 */
	@Override
	public void update() {

		if (scroll_Info != null) {
			scroll_Info.updateCamera();
		}
		if (scroll_Tab != null) {
			scroll_Tab.updateCamera();
		}
		scroolpage.update();
	}

	/**
	 * The input handlers below act only while this holds, so taps and keys are ignored while
	 * scroolpage._Command is non-zero.
	 */
	public boolean CanDoCommand() {
		return (scroolpage._Command == 0);
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {

		if (CanDoCommand()) {
			if (keypressed[20]) {

				if (!Control.paintDlg && !Control.paintMenu) {
					scroolpage.initEffectChangeState(
							2, new Action() {
								@Override
								public void perform() {

									GameMain.getInstance().changePage(
											state_to_go, true);
								}
							});
				}
				// The press is cleared even when a dialog or menu is open, so it cannot fire again
				// later.
				Key.keyPressed[20] = false;
			}

		}

	}

	@Override
	public void pointerPressed(int id, int x, int y) {
		if (CanDoCommand()) {
			// Soft keys and other Control elements get the touch first; if one takes it, the
			// arrows and the row band do not see it.
			if (Control.pointerPressed(id, x, y))
				return;

			if (!Control.paintDlg && !Control.paintMenu) {
				if (x >= Button_ChangeTab[0].x_check
						&& x <= Button_ChangeTab[0].x_check
								+ Button_ChangeTab[0].w_check
						&& y >= Button_ChangeTab[0].y_check
						&& y <= Button_ChangeTab[0].y_check
								+ Button_ChangeTab[0].h_check) {

					// At the first tab the index is clamped back to 0, and the data and soft keys
					// are left unchanged.
					indexTab--;
					if (indexTab < 0) {
						indexTab = 0;
					} else {

						// ve info bang diem

						if (indexTab == 0) {
							InitData(Data.top_names, Data.top_scores);
						} else if (indexTab == 1) {
							InitData(_Name, _Score);
						}
						indexInfo = 0;
						// Brings row 0's centre to the middle of the visible row band.
						scroll_Info.setCorrectPosition(-1, yInfo + indexInfo
								* (hInfo + dyInfo) + hInfo / 2, -1,
								scroll_Info.y_lim_tren
										+ (scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren)
										/ 2);
						initCommand();
					}

					// Centres the selected tab in the tab window; tab n's centre is xTab + wTab /
					// 2 + n * (wTab + dx_Tab).
					scroll_Tab.setCorrectPosition(xTab + wTab / 2 + indexTab
							* (wTab + dx_Tab), -1, scroll_Tab.x_lim_trai
							+ (scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai)
							/ 2, -1);

				} else if (x >= Button_ChangeTab[1].x_check
						&& x <= Button_ChangeTab[1].x_check
								+ Button_ChangeTab[1].w_check
						&& y >= Button_ChangeTab[1].y_check
						&& y <= Button_ChangeTab[1].y_check
								+ Button_ChangeTab[1].h_check) {

					indexTab++;
					// Clamped to the last tab, so taps at the end leave indexTab at ListTab.size()
					// - 1.
					if (indexTab > ListTab.size() - 1) {
						indexTab = ListTab.size() - 1;
					} else {

						// ve info bang diem

						if (indexTab == 0) {
							InitData(Data.top_names, Data.top_scores);
						} else if (indexTab == 1) {
							InitData(_Name, _Score);
						}
						indexInfo = 0;
						scroll_Info.setCorrectPosition(-1, yInfo + indexInfo
								* (hInfo + dyInfo) + hInfo / 2, -1,
								scroll_Info.y_lim_tren
										+ (scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren)
										/ 2);
						initCommand();
					}

					scroll_Tab.setCorrectPosition(xTab + wTab / 2 + indexTab
							* (wTab + dx_Tab), -1, scroll_Tab.x_lim_trai
							+ (scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai)
							/ 2, -1);

				} else if (x >= 0 && x <= GUIManager.WIDTH
						&& y >= scroll_Info.y_lim_tren
						&& y <= scroll_Info.y_lim_duoi) {
					// Marks that a drag started inside the rows; only then are later drags and the
					// release passed to scroll_Info.
					isFocusInfo = true;
					scroll_Info.pointerPressed(x, y);

				}
			}
		}

	}

	@Override
	public void pointerReleased(int id, int x, int y) {
		if (CanDoCommand()) {
			if (!Control.pointerReleased(id, x, y) && !Control.paintDlg
					&& !Control.paintMenu) {
				if (scroll_Info != null && isFocusInfo) {
					scroll_Info.pointerReleased(x, y);
				}
			}
			// Focus is cleared on every release, so a drag starting elsewhere never scrolls the
			// rows.
			isFocusInfo = false;
		}
	}

	@Override
	public void pointerDragged(int id, int x, int y) {
		if (CanDoCommand()) {
			if (Control.pointerDragged(id, x, y))
				return;

			if (scroll_Info != null && isFocusInfo) {
				scroll_Info.pointerDragged(x, y);
			}
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		// The background is centred on the screen, then the shadow band is tiled over it.
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		paintPopup(g);
	}

	@Override
	public void paintMain(Graphics g) {

		// Shifts everything drawn up to ResetTranslate by the page transition offset.
		scroolpage.translate(g);

		g.drawImage(imgNamePage, xNamePage, yNamePage, Graphics.HCENTER | Graphics.TOP);

		if (scroll_Tab != null) {
			// Clips to the one-tab window and shifts by the tab scroll offset; both are undone
			// before the rows are drawn.
			g.setClip(scroll_Tab.x_lim_trai, 0, scroll_Tab.x_lim_phai
					- scroll_Tab.x_lim_trai, GUIManager.HEIGHT);
			g.translate(scroll_Tab.x_page, scroll_Tab.y_page);
		}

		int i;
		if (ListTab != null && ListTab.size() > 1) {
			for (i = 0; i < ListTab.size(); ++i) {
				g.drawImage(imgstTab[i], xTab + (wTab + dx_Tab) * i + wTab / 2,
						yTab + hTab / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		if (scroll_Tab != null) {
			g.translate(-scroll_Tab.x_page, -scroll_Tab.y_page);
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		}

		if (scroll_Info != null) {
			g.setClip(0, scroll_Info.y_lim_tren, GUIManager.WIDTH,
					scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren);
			g.translate(scroll_Info.x_page, scroll_Info.y_page);
		}
		// All maxList frames are drawn even when fewer entries were loaded, so empty frames fill
		// the rest.
		for (i = 0; i < maxList; i++) {
			g.drawImage(imgKhung, xInfo, yInfo + (hInfo + dyInfo) * i,
					Graphics.HCENTER | Graphics.TOP);
		}

		for (i = 0; i < topName.size(); ++i) {
			// Medals go on the first imgMedal.length rows only, and not on the "Lỗi mạng." (network
			// error) row.
			if (i < imgMedal.length
					&& !((String) topName.elementAt(i)).equals("Lỗi mạng.")) {
				g.drawImage(imgMedal[i], xInfo - wInfo / 2
						+ (GUIManager.STYLE_SCREEN == 0 ? 15 : 30),
						yInfo + (hInfo + dyInfo) * i + hInfo / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}

			StaticObj
					.drawStringBold(g, " - ", xInfo, yInfo + (hInfo + dyInfo) * i
							+ hInfo / 2 - StaticObj.getHeightFont(true) / 2,
							2, 0xFFFFFF, -1);
			StaticObj.drawStringBold(g, (String) topName.elementAt(i), xInfo
					- wInfo / 2 + (GUIManager.STYLE_SCREEN == 0 ? 25 : 50), yInfo
					+ (hInfo + dyInfo) * i + hInfo / 2
					- StaticObj.getHeightFont(true) / 2, 0, 0xFFFFFF, -1);
			StaticObj.drawStringBold(g, (String) topScore.elementAt(i), xInfo
					+ wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 25 : 50), yInfo
					+ (hInfo + dyInfo) * i + hInfo / 2
					- StaticObj.getHeightFont(true) / 2, 1, 0xFFFFFF, -1);
		}

		if (scroll_Info != null) {
			g.translate(-scroll_Info.x_page, -scroll_Info.y_page);
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		}

		// vẽ nút tab next
		if (indexTab > 0) {
			Button_ChangeTab[0].isdraw = true;
		} else {
			Button_ChangeTab[0].isdraw = false;
		}
		if (indexTab < ListTab.size() - 1) {
			Button_ChangeTab[1].isdraw = true;
		} else {
			Button_ChangeTab[1].isdraw = false;
		}

		for (i = 0; i < Button_ChangeTab.length; ++i) {
			Button_ChangeTab[i].drawRegion(g, Button_ChangeTab[i]._Sprite,
					Button_ChangeTab[i].Align);
		}

		// Undoes the transition offset so the soft keys from Control.paintCommand are drawn in
		// place.
		scroolpage.ResetTranslate(g);
		g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		Control.paintCommand(g);

	}

	public void paintPopup(Graphics g) {
		// One extra column covers the right edge: with width 480 and 50 pixel tiles, 480 / 50 + 1
		// = 10 tiles reach 500 pixels.
		int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
		for (int i = 0; i < w_num_pieces; i++) {
			for (int j = 0; j < numHeightPopup; j++) {
				g.drawImage(StaticImage.imgShadow, xPopup
						+ StaticImage.imgShadow.getWidth() * i, yPopup
						+ StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	@Override
	public void destroy() {
		int i;
		for (i = 0; i < imgMedal.length; ++i) {
			imgMedal[i] = null;
		}
		imgMedal = null;

		for (i = 0; i < imgstTab.length; ++i) {
			imgstTab[i] = null;
		}
		imgstTab = null;

		for (i = 0; i < imgNextTab.length; ++i) {

			imgNextTab[i] = null;
		}
		imgNextTab = null;

		imgKhung = null;
		imgNamePage = null;
		imgBg = null;

		imgKhung = null;

		topName.removeAllElements();
		topName = null;
		topScore.removeAllElements();
		topScore = null;
	}
}

/*
 * Runs the upgrade shop page: it lays out a tiled popup with a two-column grid of four upgrade
 * tiles, draws each tile's level as ten bars and the selected tile's name and price, and turns
 * taps into purchases. Upgrade levels and money live in the static Data fields, and each purchase
 * is saved through Database. The price and level arrays copy those values and are refreshed after
 * every purchase attempt. Layout happens in init, which reads image sizes, so the images must
 * already be loaded when it runs. An optional soft key buys gold over SMS, and a successful send
 * adds money.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

import braveNia.game.Core.Event;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * One page object holds all layout state; paintMain, paintInfo and pointerPressed all read the
 * coordinates that init computes, so any layout change must be made there.
 */
public class Shop extends Page {

	// Các ảnh vẽ thông tin
	public Image imgStTieuDe;
	public Image imgStMoney;
	public Image imgNumber;
	public Image imgGold;

	public Image imgBgIcon;
	public Image imgFocusIcon;
	public Image imgBg;		// Ảnh nền của trang

	public Image[] imgIcon;

	/**
	 * Base prices at level 0; each level adds a fixed step, set in the field initializers and
	 * again at the end of selectMenu.
	 */
	public final int PRICE_HP_START = 300;
	public final int PRICE_DAMGE_WEAPON_START = 300;
	public final int PRICE_DAMGE_PUNCH_START = 200;
	public final int PRICE_SKILL_START = 1000;

	/**
	 * These read Data when the object is built, so a Shop made before the saved data is loaded
	 * starts with level-0 prices until selectMenu recomputes them. Example: hpLimit 3 gives 300 +
	 * 3*1000 = 3300.
	 */
	public int price_HP_Up = PRICE_HP_START + Data.hpLimit*1000;
	public int price_Damge_Weapon_Up = PRICE_DAMGE_WEAPON_START + Data.damgeWeapon*2500;
	public int price_Damge_Punch_Up = PRICE_DAMGE_PUNCH_START + Data.damgePunch*2500;
	public int price_Damge_Skill_Up = PRICE_SKILL_START + Data.damgeSkill*5000;
	/**
	 * Parallel to optionMenu: slot 0 is HP, 1 weapon, 2 punch, 3 skill. paintInfo and paintMain
	 * index these with index_menu and the tile index, so the order must match the menu order.
	 */
	public int prices[] = new int[4];
	public int skills[] = new int[4];

	public int wCoinInfo, xCoinInfo, yCoinInfo, hInfo, wInfo, xInfo, yInfo;
	public int xMyCoin, yMyCoin;

	public int wPopup, hPopup, xPopup, yPopup;
	public int numWidthPopup, numHeightPopup;
	public int numWidthInfo, numHeightInfo;

	public int wIcon, hIcon;
	public int dxIcon, dyIcon, dxSkill, wSkill, hSkill, totalCol, totalRow, xStartIcon, yStartIcon;
	/**
	 * One hit rectangle per menu entry, filled in the same row and column order as paintMain draws
	 * the tiles, so a tap index matches the drawn tile.
	 */
	public int[] xTouch, yTouch, wTouch, hTouch;

	/**
	 * Starts at 0 from the int default, so the first tile is focused and paintInfo has a valid
	 * index before any tap.
	 */
	public int index_menu;
	public Vector<String> optionMenu;

	public Shop() {
		prices[0] = price_HP_Up;
		prices[1] = price_Damge_Weapon_Up;
		prices[2] = price_Damge_Punch_Up;
		prices[3] = price_Damge_Skill_Up;

		skills[0] = Data.hpLimit;
		skills[1] = Data.damgeWeapon;
		skills[2] = Data.damgePunch;
		skills[3] = Data.damgeSkill;

		// Called last so that prices and skills are filled before any layout or paint reads them.
		init();
	}

	@Override
	public void init() {
		// loadImg sizes imgIcon from optionMenu.size(), so the menu must be built before the
		// images are loaded.
		optionMenu = new Vector<String>();
		optionMenu.addElement(StaticMessage.INCREASE_YOUR_HP[StaticMessage.langue]);
		optionMenu.addElement(StaticMessage.INCREASE_YOUR_WEAPON[StaticMessage.langue]);
		optionMenu.addElement(StaticMessage.INCREASE_YOUR_PUNCH[StaticMessage.langue]);
		optionMenu.addElement(StaticMessage.INCREASE_YOUR_SKILL[StaticMessage.langue]);

		super.init();

		if (GUIManager.STYLE_SCREEN == 0) {
			// Ceiling division that gives the number of shadow tiles covering 200 pixels. Example:
			// a 64-pixel tile gives 200/64 = 3 with remainder 8, so 4 tiles and wPopup = 256.
			numWidthPopup = 200 / StaticImage.imgShadow.getWidth()
					+ (200 % StaticImage.imgShadow.getWidth() != 0 ? 1 : 0);
			numHeightPopup = GUIManager.HEIGHT / StaticImage.imgShadow.getHeight()
					+ (GUIManager.HEIGHT % StaticImage.imgShadow.getHeight() != 0 ? 1 : 0);
			wPopup = numWidthPopup * StaticImage.imgShadow.getWidth();
			hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
			xPopup = GUIManager.WIDTH / 2 - wPopup / 2;
			yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;

			// imgNumber is read as a strip of ten equal digit glyphs, so width/10 is one digit.
			// Money 1500 has four digits, so this width is label + 10 + 4 digits + 3 + gold icon,
			// and xCoinInfo centers that width in the popup.
			wCoinInfo = imgStMoney.getWidth() + 10
					+ (imgNumber.getWidth() / 10) * String.valueOf((int) Data.money).length()
					+ 3 + imgGold.getWidth();
			xCoinInfo = xPopup + wPopup/2 - wCoinInfo/2;
			yCoinInfo = GUIManager.HEIGHT - 5 - imgStMoney.getHeight();

			numWidthInfo = 200 / StaticImage.imgShadow.getWidth()
					+ (200 % StaticImage.imgShadow.getWidth() != 0 ? 1 : 0);
			numHeightInfo = 1;
			wInfo = numWidthInfo * StaticImage.imgShadow.getWidth();
			// The info band is a fixed 26 pixels tall. paintInfo clips to it, so shadow tiles
			// taller than the band are cut off.
			hInfo = 26;
			xInfo = xPopup + wPopup/2 - wInfo/2;
			yInfo = yCoinInfo - 3 - hInfo;

			wIcon = imgBgIcon.getWidth();
			hIcon = imgBgIcon.getHeight();
			dxIcon = 14;
			dyIcon = 16;
			totalCol = 2;
			// Ceiling of entries over columns: 4 entries in 2 columns give 2 rows, and 5 would
			// give 3.
			totalRow = optionMenu.size() / totalCol + (optionMenu.size() % totalCol != 0 ? 1 : 0);
			// The grid width is totalCol tiles plus one gap fewer than tiles, and this centers it
			// in the popup.
			xStartIcon = xPopup + wPopup/2 - (totalCol * (wIcon + dxIcon) - dxIcon)/2;
			yStartIcon = imgStTieuDe.getHeight() + 5 + 15;

			dxSkill = 2;
			// Fits ten level bars and nine gaps into one icon width. Example: a 60-pixel icon with
			// a 2-pixel gap gives (60 - 18) / 10 = 4 pixels per bar.
			wSkill = (imgBgIcon.getWidth() - dxSkill*9) / 10;
			hSkill = 10;

			yMyCoin = imgStTieuDe.getHeight() + 5 - imgNumber.getHeight();
			// Right edge for the player's money readout; the gold icon is anchored RIGHT here and
			// the digits are placed to its left.
			xMyCoin = xPopup + wPopup - 5;

		} else {
			// Same layout as the branch above with every distance doubled for the larger screen
			// style.
			numWidthPopup = 400 / StaticImage.imgShadow.getWidth()
					+ (400 % StaticImage.imgShadow.getWidth() != 0 ? 1 : 0);
			numHeightPopup = GUIManager.HEIGHT / StaticImage.imgShadow.getHeight()
					+ (GUIManager.HEIGHT % StaticImage.imgShadow.getHeight() != 0 ? 1 : 0);
			wPopup = numWidthPopup * StaticImage.imgShadow.getWidth();
			hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
			xPopup = GUIManager.WIDTH / 2 - wPopup / 2;
			yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;

			wCoinInfo = imgStMoney.getWidth() + 20
					+ (imgNumber.getWidth() / 10) * String.valueOf((int) Data.money).length()
					+ 6 + imgGold.getWidth();
			xCoinInfo = xPopup + wPopup/2 - wCoinInfo/2;
			yCoinInfo = GUIManager.HEIGHT - 10 - imgStMoney.getHeight();

			numWidthInfo = 400 / StaticImage.imgShadow.getWidth()
					+ (400 % StaticImage.imgShadow.getWidth() != 0 ? 1 : 0);
			numHeightInfo = 2;
			wInfo = numWidthInfo * StaticImage.imgShadow.getWidth();
			hInfo = 52;
			xInfo = xPopup + wPopup/2 - wInfo/2;
			yInfo = yCoinInfo - 6 - hInfo;

			wIcon = imgBgIcon.getWidth();
			hIcon = imgBgIcon.getHeight();
			dxIcon = 28;
			dyIcon = 32;
			totalCol = 2;
			totalRow = optionMenu.size() / totalCol + (optionMenu.size() % totalCol != 0 ? 1 : 0);
			xStartIcon = xPopup + wPopup/2 - (totalCol * (wIcon + dxIcon) - dxIcon)/2;
			yStartIcon = imgStTieuDe.getHeight() + 10 + 30;

			dxSkill = 4;
			wSkill = (imgBgIcon.getWidth() - dxSkill*9) / 10;
			hSkill = 20;
			yMyCoin = imgStTieuDe.getHeight() + 10 - imgNumber.getHeight();
			xMyCoin = xPopup + wPopup - 10;
		}

		xTouch = new int[optionMenu.size()];
		yTouch = new int[optionMenu.size()];
		wTouch = new int[optionMenu.size()];
		hTouch = new int[optionMenu.size()];

		// The break fires once the last entry is filled, before index is incremented, so the outer
		// test sees the same index. This stops a partly filled last row from writing past the
		// arrays.
		for (int i = 0, index = 0; i < totalRow; i++) {
			for (int j = 0; j < totalCol; j++, index++) {
				xTouch[index] = xStartIcon + (wIcon + dxIcon) * j;
				yTouch[index] = yStartIcon + (hIcon + dyIcon) * i;
				wTouch[index] = imgBgIcon.getWidth();
				hTouch[index] = imgBgIcon.getHeight();

				if (index >= optionMenu.size() - 1) { break; }
			}
			if (index >= optionMenu.size() - 1) { break; }
		}
	}

	@Override
	public void loadImg() {
		// Any load failure is swallowed, which leaves that image field null, and later layout or
		// drawing that uses it will fail.
		try {
			imgBg = Image.createImage("/background/mainmenu.jpg");
			imgStTieuDe = StaticObj.loadImgText("stTieuDe_CuaHang");
			imgStMoney = StaticObj.loadImgText("stTien");
			imgNumber = Image.createImage("/menu/number_0.png");
			imgGold = Image.createImage("/shop/gold.png");
			imgBgIcon = Image.createImage("/icon_toolbar/bg_icon_2_0.png");
			imgFocusIcon = Image.createImage("/icon_toolbar/bg_icon_2_1.png");
			imgIcon = new Image[optionMenu.size()];
			for (int i = 0; i < imgIcon.length; i++) {
				// Tile icons are loaded by position, so file /shop/0.png belongs to menu entry 0
				// and so on.
				imgIcon[i] = Image.createImage("/shop/" + i + ".png");
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void sizeChanged() {
	}

	@Override
	public void initCommand() {
		// Back returns to the level choice screen. The same transition is made by key 20 in
		// updateKeyPressed.
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
				IconToolBar.imgIcon[IconToolBar.BACK],
				new Action() {
					public void perform() {
						GameMain.getInstance().changePage(STATE.CHOICE_LEVEL, true);
					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		
		braveNia.game.Pages.Object.Object smsImage = new braveNia.game.Pages.Object.Object();
		smsImage.create_Number_of_Image(2);
		smsImage.load_frame_image("/shop/sms_0.png");
		smsImage.load_frame_image("/shop/sms_1.png");
		smsImage.set_size();
		
		// The gold purchase key is only created when sending SMS is enabled. Otherwise
		// rightSoftKey is left as it was.
		if (GUIManager.isSendSms) {
			Control.rightSoftKey = new Button(smsImage, null, new Action() {
				public void perform() {
					if (GUIManager.hasAskWhenSendSMS) {
						// The prompt is rebuilt on every press so that it shows the current SMS
						// price. The array has two entries, read through StaticMessage.langue like
						// the other messages.
						StaticMessage.ASK_TO_BUY_GOLD = new String[] {
								"Bạn đồng ý trả phí "
								+ SMSSender.TIEN_MUAVANG + "đ\n"
								+ " để mua thêm vàng?",

								"Do you want to pay " + SMSSender.TIEN_MUAVANG + "đ\n"
								+ " to buy gold?"
						};
						Control.showDlg(StaticMessage.ASK_TO_BUY_GOLD[StaticMessage.langue],
								new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
										IconToolBar.imgIcon[IconToolBar.AGREE],
										new Action() {
											public void perform() {
												// The dialog is closed before the purchase starts,
												// so the result message from MuaVang is not shown
												// under the old dialog.
												Control.resetDlg();
												MuaVang();
											}
										}),
								new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
										IconToolBar.imgIcon[IconToolBar.DO_NOT_AGREE],
										new Action() {
											public void perform() {
												System.out.println("Khong mua!");
												Control.resetDlg();
											}
										}), null);
						Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
						Control.DlgLeftCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
						
						Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
						Control.DlgRightCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
	
					} else {
						MuaVang();
					}
				}
			});
			Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
			Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		}
	}

	@Override
	public void update() {
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		// Leaves the page only when no dialog or menu is showing. The key flag is cleared in
		// either case so the same press is not handled again.
		if (keypressed[20]) {
			if (!Control.paintDlg)
				if (!Control.paintMenu) {
					GameMain.getInstance().changePage(STATE.CHOICE_LEVEL, true);
				}
			Key.keyPressed[20] = false;
		}
	}

	@Override
	public void pointerPressed(int id, int x, int y) {
		// Controls and dialogs get the tap first, and tiles react only when Control does not
		// consume it.
		if (!Control.pointerPressed(id, x, y)) {
			for (int i = 0; i < optionMenu.size(); i++) {
				if (x >= xTouch[i] && x <= xTouch[i] + wTouch[i]
						&& y >= yTouch[i] && y <= yTouch[i] + hTouch[i]) {
					// Two-step selection: the first tap on a tile focuses it, and a tap on the
					// already focused tile buys it. The edges are inclusive.
					if (index_menu != i) {
						index_menu = i;
					} else {
						selectMenu(i);
					}
				}
			}
		}
	}

	@Override
	public void pointerReleased(int id, int x, int y) {
		Control.pointerReleased(id, x, y);
	}

	@Override
	public void pointerDragged(int id, int x, int y) {
		Control.pointerDragged(id, x, y);
	}

	/**
	 * Acts on index_menu rather than the argument; pointerPressed has already made them equal.
	 */
	public void selectMenu(int i) {
		if (this.index_menu != -1) {
			if (index_menu == 0) {
				System.out.println(new StringBuilder().append(Data.hpLimit).append(" - ").append(10).toString());
				// A purchase needs both the level below the cap of 10 and enough money. On failure
				// the max-level message takes precedence over the not-enough-money one.
				if (Data.hpLimit < 10
						&& Data.money >= price_HP_Up) {
					Data.money -= price_HP_Up;
					// Clamps the balance at zero after the deduction.
					if (Data.money <= 0) {
						Data.money = 0;
					}
					Data.hpLimit = Data.hpLimit + 1;
					// Saved at once after each purchase, so the new level and balance persist even
					// if the page is left straight away.
					Database.saveDataBase();
				} else {
					if (Data.hpLimit >= 10) {
						Control.showInfo(StaticMessage.ASK_WHEN_UPGRADE_MAXLV[StaticMessage.langue]);
					} else {
						Control.showInfo(StaticMessage.NOT_ENOUGH_MONEY[StaticMessage.langue]);
					}
				}

			} else if (index_menu == 1) {
				if (Data.damgeWeapon < 10
						&& Data.money >= price_Damge_Weapon_Up) {
					Data.money -= price_Damge_Weapon_Up;
					if (Data.money <= 0) {
						Data.money = 0;
					}
					Data.damgeWeapon = Data.damgeWeapon + 1;
					Database.saveDataBase();
				} else {
					if (Data.damgeWeapon >= 10) {
						Control.showInfo(StaticMessage.ASK_WHEN_UPGRADE_MAXLV[StaticMessage.langue]);
					} else {
						Control.showInfo(StaticMessage.NOT_ENOUGH_MONEY[StaticMessage.langue]);
					}
				}

			} else if (index_menu == 2) {
				if (Data.damgePunch < 10
						&& Data.money >= price_Damge_Punch_Up) {
					Data.money -= price_Damge_Punch_Up;
					if (Data.money <= 0) {
						Data.money = 0;
					}
					Data.damgePunch = Data.damgePunch + 1;
					Database.saveDataBase();
				} else {
					if (Data.damgePunch >= 10) {
						Control.showInfo(StaticMessage.ASK_WHEN_UPGRADE_MAXLV[StaticMessage.langue]);
					} else {
						Control.showInfo(StaticMessage.NOT_ENOUGH_MONEY[StaticMessage.langue]);
					}
				}

			} else if (index_menu == 3) {
				if (Data.damgeSkill < 10
						&& Data.money >= price_Damge_Skill_Up) {
					Data.money -= price_Damge_Skill_Up;
					if (Data.money <= 0) {
						Data.money = 0;
					}
					Data.damgeSkill = Data.damgeSkill + 1;
					Database.saveDataBase();
				} else {
					if (Data.damgeSkill >= 10) {
						Control.showInfo(StaticMessage.ASK_WHEN_UPGRADE_MAXLV[StaticMessage.langue]);
					} else {
						Control.showInfo(StaticMessage.NOT_ENOUGH_MONEY[StaticMessage.langue]);
					}
				}
			}
			// Prices and levels are recomputed for every item after any attempt, successful or
			// not. Example: HP going from level 2 to 3 raises its price from 2300 to 3300.
			price_HP_Up = PRICE_HP_START + Data.hpLimit*1000;
			price_Damge_Weapon_Up = PRICE_DAMGE_WEAPON_START + Data.damgeWeapon*2500;
			price_Damge_Punch_Up = PRICE_DAMGE_PUNCH_START + Data.damgePunch*2500;
			price_Damge_Skill_Up = PRICE_SKILL_START + Data.damgeSkill*5000;

			prices[0] = price_HP_Up;
			prices[1] = price_Damge_Weapon_Up;
			prices[2] = price_Damge_Punch_Up;
			prices[3] = price_Damge_Skill_Up;

			this.skills[0] = Data.hpLimit;
			this.skills[1] = Data.damgeWeapon;
			this.skills[2] = Data.damgePunch;
			this.skills[3] = Data.damgeSkill;
		}
	}

	public void MuaVang() {
		// A second request is ignored while one is pending. Both callbacks clear isSending so the
		// key works again.
		if (!SMSSender.isSending) {
			SMSSender.sendSMSToConfirmReward(SMSSender.CUPHAP + " KH "
					+ Data.Magame, SMSSender.DAUSO_MUAVANG, new Event() {
				public void action() {					
					Control.resetDlg();
					SMSSender.isSending = false;
					// A successful send adds a fixed 3000 money and saves it. A failure changes no
					// data.
					Data.money += 3000;
					Control.showInfo(StaticMessage.BUY_SUCCESS[StaticMessage.langue]);
					Database.saveDataBase();
				}
			}, new Event() {
				public void action() {
					SMSSender.isSending = false;
					Control.showInfo(StaticMessage.BUY_FAIL[StaticMessage.langue]);
				}
			});
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);

		// Order matters: the background is drawn first, then the tiled popup over it, then the
		// title and money on top.
		paintPopup(g);

		if (GUIManager.STYLE_SCREEN == 0) {
			g.drawImage(imgStTieuDe, xPopup + 5, 5, Graphics.LEFT | Graphics.TOP);

			g.drawImage(imgGold, xMyCoin, yMyCoin + imgNumber.getHeight()/2,
					Graphics.RIGHT | Graphics.VCENTER);

			// The digits end 3 pixels left of the gold icon, which is right-anchored at xMyCoin.
			StaticObj.drawNumber(g, imgNumber, (int) Data.money, xMyCoin - imgGold.getWidth() - 3, yMyCoin,
					1);


		} else {
			g.drawImage(imgStTieuDe, xPopup + 10, 10, Graphics.LEFT | Graphics.TOP);

			g.drawImage(imgGold, xMyCoin, yMyCoin + imgNumber.getHeight()/2,
					Graphics.RIGHT | Graphics.VCENTER);

			StaticObj.drawNumber(g, imgNumber, (int) Data.money, xMyCoin - imgGold.getWidth() - 6, yMyCoin,
					1);
		}

	}

	@Override
	public void paintMain(Graphics g) {
		paintInfo(g);

		// Walks the grid in the same order and with the same break rule as the touch setup in
		// init, so every drawn tile lines up with its hit rectangle.
		for (int i = 0, index = 0; i < totalRow; i++) {
			for (int j = 0; j < totalCol; j++, index++) {
				if (index_menu == index) {
					g.drawImage(imgFocusIcon, xStartIcon + (wIcon + dxIcon) * j,
							yStartIcon + (hIcon + dyIcon) * i, Graphics.LEFT | Graphics.TOP);
				} else {
					g.drawImage(imgBgIcon, xStartIcon + (wIcon + dxIcon) * j,
							yStartIcon + (hIcon + dyIcon) * i, Graphics.LEFT | Graphics.TOP);
				}

				g.drawImage(imgIcon[index], xStartIcon + (wIcon + dxIcon) * j,
						yStartIcon + (hIcon + dyIcon) * i, Graphics.LEFT | Graphics.TOP);

				// Ten bar slots under each tile: every slot is filled gray, then the first
				// skills[index] slots are filled magenta over it. Example: level 3 colors slots 0
				// to 2.
				for (int k = 0; k < 10; k++) {
					if (GUIManager.STYLE_SCREEN == 0) {
						g.setColor(0xBDBDBD);
						g.fillRect(
								xStartIcon + (wIcon + dxIcon) * j + (wSkill + dxSkill) * k + 2,
								yStartIcon + (hIcon + dyIcon) * i + imgBgIcon.getHeight() + 1,
								wSkill, hSkill);

						if (skills[index] > 0 && k <= skills[index] - 1) {
							g.setColor(0xFF00F6);
							g.fillRect(
									xStartIcon + (wIcon + dxIcon) * j + (wSkill + dxSkill) * k + 2,
									yStartIcon + (hIcon + dyIcon) * i + imgBgIcon.getHeight() + 1,
									wSkill, hSkill);
						}

					} else {
						g.setColor(0xBDBDBD);
						g.fillRect(
								xStartIcon + (wIcon + dxIcon) * j + (wSkill + dxSkill) * k,
								yStartIcon + (hIcon + dyIcon) * i + imgBgIcon.getHeight() + 2,
								wSkill, hSkill);

						if (skills[index] > 0 && k <= skills[index] - 1) {
							g.setColor(0xFF00F6);
							g.fillRect(
									xStartIcon + (wIcon + dxIcon) * j + (wSkill + dxSkill) * k,
									yStartIcon + (hIcon + dyIcon) * i + imgBgIcon.getHeight() + 2,
									wSkill, hSkill);
						}
					}
				}

				if (index >= optionMenu.size() - 1) { break; }
			}

			if (index >= optionMenu.size() - 1) { break; }
		}

		// Soft keys are painted last so they stay above the tiles.
		Control.paintCommand(g);
	}

	public void paintPopup(Graphics g) {
		for (int i = 0; i < numWidthPopup; i++) {
			for (int j = 0; j < numHeightPopup; j++) {
				g.drawImage(StaticImage.imgShadow, xPopup
						+ StaticImage.imgShadow.getWidth() * i,
						yPopup + StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
			}
		}

	}

	public void paintInfo(Graphics g) {
		// The current clip is saved so that restricting drawing to the info band does not affect
		// anything painted later.
		int ClipX, ClipY, ClipW, ClipH;
		ClipX = g.getClipX();
		ClipY = g.getClipY();
		ClipW = g.getClipWidth();
		ClipH = g.getClipHeight();
		g.setClip(xInfo, yInfo, wInfo, hInfo);
		for (int i = 0; i < numWidthInfo; i++) {
			for (int j = 0; j < numHeightInfo; j++) {
				g.drawImage(StaticImage.imgShadow, xInfo
						+ StaticImage.imgShadow.getWidth() * i,
						yInfo + StaticImage.imgShadow.getHeight() * j,
						Graphics.LEFT | Graphics.TOP);
			}
		}
		g.setClip(ClipX, ClipY, ClipW, ClipH);
		
		// Looks up the name through index_menu, so index_menu must stay within 0 to 3 here.
		String name_item = optionMenu.elementAt(index_menu);
		StaticObj.drawStringBold(g, name_item, xInfo + wInfo/2,
				yInfo + hInfo/2 - StaticObj.getHeightFont(true) / 2,
				2, 0xffffff, 0xffffffff);


		// The price line is hidden once an item reaches level 10, matching the cap checked in
		// selectMenu.
		if (skills[index_menu] < 10) {
			if (GUIManager.STYLE_SCREEN == 0) {
				g.drawImage(imgStMoney, xCoinInfo, yCoinInfo, Graphics.LEFT | Graphics.TOP);

				StaticObj.drawNumber(g, imgNumber, prices[index_menu],
						xCoinInfo + imgStMoney.getWidth() + 10,
						yCoinInfo + imgStMoney.getHeight() - imgNumber.getHeight(), 0);

				// The gold icon goes right after the price digits. Example: price 3300 has four
				// digits, so x = xCoinInfo + label width + 10 + 4 digit widths + 3.
				g.drawImage(imgGold, xCoinInfo + imgStMoney.getWidth() + 10
						+ (imgNumber.getWidth() / 10) * String.valueOf(prices[index_menu]).length() + 3,
						yCoinInfo + imgStMoney.getHeight() - imgNumber.getHeight() / 2,
						Graphics.LEFT | Graphics.VCENTER);

			} else {
				g.drawImage(imgStMoney, xCoinInfo, yCoinInfo, Graphics.LEFT | Graphics.TOP);

				StaticObj.drawNumber(g, imgNumber, prices[index_menu],
						xCoinInfo + imgStMoney.getWidth() + 20,
						yCoinInfo + imgStMoney.getHeight() - imgNumber.getHeight(), 0);

				g.drawImage(imgGold, xCoinInfo + imgStMoney.getWidth() + 20
						+ (imgNumber.getWidth() / 10) * String.valueOf(prices[index_menu]).length() + 6,
						yCoinInfo + imgStMoney.getHeight() - imgNumber.getHeight() / 2,
						Graphics.LEFT | Graphics.VCENTER);
			}

		}
	}

	@Override
	public void destroy() {
		// Drops image references so they can be reclaimed once the page is left. loadImg has to
		// run again before this page is drawn.
		imgFocusIcon = null;
		imgBgIcon = null;

		imgGold = null;
		imgNumber = null;
		imgStMoney = null;
		imgStTieuDe = null;

		imgBg = null;

		for (int i = 0; i < imgIcon.length; i++) {
			imgIcon[i] = null;
		}
		imgIcon = null;
	}

}

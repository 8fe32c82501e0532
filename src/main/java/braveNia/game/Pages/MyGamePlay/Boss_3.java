/*
 * Drives the third boss as a per-frame state machine: update runs Xuly_AI, which picks a state
 * through the CaiDat_ methods, then advances only the first set flag among DungYen, DiChuyen,
 * Danh, TrungDon, Chet and SKILL through its Xuly_ handler. Each CaiDat_ method clears every flag
 * with resetStatus before setting its own flag and frame range, so the loaded frames 0 to 26 map
 * to idle, walk, two attacks, charge, dash, hurt and death. Damage to the player goes through the
 * shared GamePlay screen's doremon, and hits taken arrive through CaiDat_TrungDon. paint and
 * paintInfo draw the boss, its hit effects and its HP bar from that same state.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Boss_3 extends Enemy {

	/**
	 * Damage of the dash skill, dealt on each dash update in which the boss touches the player;
	 * the basic attack uses ATK instead.
	 */
	int ATK_SKILL;
	/**
	 * Offsets added only to the drawn position in paint; Xuly_Skill sets dx to a random shake
	 * while charging and back to 0 when the dash starts.
	 */
	public int dx;
	public int dy;

	public Boss_3() {
		// Style 0 uses the small sizes and any other style doubles them; only the large style
		// places the avatar used by paintInfo.
		if (GUIManager.STYLE_SCREEN == 0) {
			khoangCachKhiChuyenHuong = 25;
			sp_x = 2;
			phamViGaySatThuong = 70;
			set_size_check(28, 70);
		} else {
			khoangCachKhiChuyenHuong = 50;
			sp_x = 4;
			phamViGaySatThuong = 140;
			set_size_check(56, 140);
			xAvata = GUIManager.WIDTH - 10
					- IconToolBar.bgIcon[IconToolBar.bgIcon_small].width - 20;
			yAvata = 10;
		}
		time_delay = 0;
		// -1 means no recovery window is running; update counts it up from 0 only after a stagger.
		thoi_gian_phuc_hoi = -1;
		ID = boss_3;
		this.MAX_HP = 160;
		this.HP = this.MAX_HP;
		this.ATK = 6;
		this.ATK_SKILL = 10;
		max_time_delay = 12;
		goldBonus = 150;
		scoreBonus = 120;
		max_thoi_gian_phuc_hoi = 60;
		loadImg();
		set_size();
	}

	public Image imgAvata;
	public int xAvata, yAvata;
	public Image imgMaxHP, imgHP;

	public void loadImg() {
		try {
			if (GUIManager.STYLE_SCREEN == 1) {
				imgAvata = Image
						.createImage("/nhanvat/" + "boss_3" + "/avata.png");
				imgMaxHP = Image.createImage("/gameplay/" + "boss_hp_0.png");
				imgHP = Image.createImage("/gameplay/" + "boss_hp_1.png");
			}

			// Loads 27 frames named 0.png to 26.png, matching the highest frame, 26, used by the
			// death animation; any exception stops loading and is ignored.
			create_Number_of_Image(27);
			int size = imgObject.length;
			for (int i = 0; i < size; i++) {
				load_frame_image("/nhanvat/" + "boss_3" + "/" + i + ".png");
			}
		} catch (Exception e) {
		}
	}

	public boolean SKILL;

	/**
	 * Clearing every flag before setting one keeps at most one state active, which the if-else
	 * chain in update relies on.
	 */
	public void resetStatus() {
		SKILL = false;
		Chet = false;
		TrungDon = false;
		Danh = false;
		DiChuyen = false;
		DungYen = false;
	}

	public void initLv(int _lv) {
		level = _lv;
		// From level 15 only the HP changes, to 240; ATK and ATK_SKILL keep their constructor
		// values.
		if (level >= 15) {
			this.MAX_HP = 240;
			this.HP = MAX_HP;
			this.ATK = 6;
			this.ATK_SKILL = 10;
		}
	}

	public void update() {
		if (!isEnd) {
			Xuly_AI();
			if (DungYen) {
				Xuly_DungYen(Frame_Start, Frame_End);
			} else if (DiChuyen) {
				Xuly_DiChuyen(Frame_Start, Frame_End);
			} else if (Danh) {
				Xuly_Danh(Frame_Start, Frame_End);
			} else if (TrungDon) {
				Xuly_TrungDon(Frame_Start, Frame_End);
			} else if (Chet) {
				Xuly_Chet(Frame_Start, Frame_End);
			} else if (SKILL) {
				Xuly_Skill(Frame_Start, Frame_End);
			}
			// update hieu ung mat mau
			if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
				// Each effect advances one frame every max_count_delay + 1 updates (2 for the
				// value set in addEffTrungDon) and is removed after its last frame; i-- keeps the
				// next element from being skipped after a removal.
				for (int i = 0; i < HieuUngTrungDon.size(); i++) {
					if (HieuUngTrungDon.elementAt(i) != null) {
						((Object) HieuUngTrungDon.elementAt(i)).count_delay++;
						if (((Object) HieuUngTrungDon.elementAt(i)).count_delay > ((Object) HieuUngTrungDon
								.elementAt(i)).max_count_delay) {
							((Object) HieuUngTrungDon.elementAt(i)).count_delay = 0;
							((Object) HieuUngTrungDon.elementAt(i)).index_frame++;
							if (((Object) HieuUngTrungDon.elementAt(i)).index_frame >= ((Object) HieuUngTrungDon
									.elementAt(i)).count_frame) {
								HieuUngTrungDon.removeElementAt(i);
								i--;
							}
						}
					}
				}
			}

			init_Again_Position_Check();

			// After a stagger sets this to 0 it climbs past max_thoi_gian_phuc_hoi (60) and resets
			// to -1, so a new stagger is blocked for about 60 updates unless knockback is active;
			// starting to walk also clears it.
			if (thoi_gian_phuc_hoi >= 0) {
				thoi_gian_phuc_hoi++;
				if (thoi_gian_phuc_hoi > max_thoi_gian_phuc_hoi) {
					thoi_gian_phuc_hoi = -1;
				}
			}

			// A stagger sets sp_x to 0, and here it ramps back toward the walk speed of 2 or 4.
			if (sp_x < (GUIManager.STYLE_SCREEN == 0 ? 2 : 4)) {
				sp_x += GUIManager.STYLE_SCREEN == 0 ? 0.1 : 0.2;
			}
		}
	}

	public void addEffTrungDon() {
		// _sp is the draw transform for the effect, 0 when facing TRAI and 2 otherwise, the same
		// pair paint uses for the boss itself.
		int _sp = 0;
		if (huongdichuyen == TRAI) {
			xHieuUngTrungDon = x
					- (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
			yHieuUngTrungDon = y
					- (GUIManager.STYLE_SCREEN == 0 ? 60 :120);
			_sp = 0;
		} else {
			xHieuUngTrungDon = x
					+ (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
			yHieuUngTrungDon = y
					- (GUIManager.STYLE_SCREEN == 0 ? 60: 120);
			_sp = 2;
		}
		if (HieuUngTrungDon == null) {
			HieuUngTrungDon = new Vector<>();
		}
		Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);
		hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
		hieuUng._Sprite = _sp;
		hieuUng.max_count_delay = 1;
		HieuUngTrungDon.addElement(hieuUng);
	}

	public void init_Again_Position_Check() {
		// The hitbox is shifted 16 or 32 px toward the facing side and lifted 13 or 26 px; with
		// w_check 28 on the small screen the x passed is x - 30 facing TRAI and x + 2 facing PHAI.
		if (huongdichuyen == TRAI) {
			set_position_check(
					x - w_check / 2
							- (GUIManager.STYLE_SCREEN == 0 ? 16 : 32), y
							- h_check - (GUIManager.STYLE_SCREEN == 0 ? 13 : 26));
		} else {
			set_position_check(
					x - w_check
							/ 2 + (GUIManager.STYLE_SCREEN == 0 ? 16 : 32), y
							- h_check - (GUIManager.STYLE_SCREEN == 0 ? 13 : 26));
		}
	}

	public void Xuly_AI() {
		// Reach is a band phamViGaySatThuong wide starting at x on the facing side, spanning the
		// hitbox height; any overlap with the player's box starts an attack.
		if (huongdichuyen == PHAI
				&& StaticObj.isColLeftTop((int) x, (int) y_check,
						phamViGaySatThuong, h_check,
						(int) GamePlay.getInstance().screen.doremon.x_check,
						(int) GamePlay.getInstance().screen.doremon.y_check,
						GamePlay.getInstance().screen.doremon.w_check,
						GamePlay.getInstance().screen.doremon.h_check)) {
			CaiDat_Danh();
		} else if (huongdichuyen == TRAI
				&& StaticObj.isColLeftTop((int) (x - phamViGaySatThuong),
						(int) y_check, phamViGaySatThuong, h_check,
						(int) GamePlay.getInstance().screen.doremon.x_check,
						(int) GamePlay.getInstance().screen.doremon.y_check,
						GamePlay.getInstance().screen.doremon.w_check,
						GamePlay.getInstance().screen.doremon.h_check)) {
			CaiDat_Danh();
		} else {
			// Out of reach the boss walks toward the player, with a 1 in 100 chance per update of
			// starting the skill instead; when neither side test holds, no new state is chosen.
			if (x_check + w_check / 2 < (GamePlay.getInstance().screen.doremon.x_check
					- GamePlay.getInstance().screen.doremon.w_check / 2)) {
				if (StaticObj.getRandom(1, 100) == 100) {
					CaiDat_Skill();
				} else {
					CaiDat_DiChuyen(PHAI);
				}
			} else if (x_check - w_check / 2 > (GamePlay.getInstance().screen.doremon.x_check
					+ GamePlay.getInstance().screen.doremon.w_check / 2)) {
				if (StaticObj.getRandom(1, 100) == 100) {
					CaiDat_Skill();
				} else {
					CaiDat_DiChuyen(TRAI);
				}
			}
		}
	}

	public void CaiDat_DungYen() {
		// The DungYen guard keeps repeated calls from restarting the idle animation.
		if (Chet || DungYen)
			return;
		resetStatus();

		DungYen = true;
		index_frame = 0;
		Frame_Start = 0;
		Frame_End = 2;
		count_delay = 0;
		max_count_delay = 3;
	}

	public void CaiDat_DiChuyen(int _huong) {
		if (Chet || TrungDon || SKILL)
			return;

		// Only entering the walk resets the animation and cancels the recovery window; later calls
		// just handle turning.
		if (!DiChuyen) {
			resetStatus();
			DiChuyen = true;
			index_frame = 3;
			Frame_Start = 3;
			Frame_End = 8;
			count_delay = 0;
			max_count_delay = 2;
			thoi_gian_phuc_hoi = -1;
		}
		// On a turn x jumps by khoangCachKhiChuyenHuong (25 or 50), reduced when the old facing is
		// TRAI and increased otherwise, before the facing flips.
		if (huongdichuyen != _huong) {
			if (huongdichuyen == TRAI) {
				x -= khoangCachKhiChuyenHuong;
			} else {
				x += khoangCachKhiChuyenHuong;
			}
			huongdichuyen = _huong;
		}
	}

	public void CaiDat_Danh() {
		if (Chet || TrungDon || Danh || SKILL || Danh)
			return;
		resetStatus();
		Danh = true;
		// Half the time the attack uses frames 9 to 13 at a slower pace, otherwise frames 14 to 17
		// faster; index_frame 0 marks that Xuly_Danh must jump to the start frame once the wind-up
		// ends.
		if (StaticObj.getRandom(1, 2) == 1) {
			index_frame = 0;
			Frame_Start = 9;
			Frame_End = 13;
			count_delay = 0;
			max_count_delay = 3;
		} else {
			index_frame = 0;
			Frame_Start = 14;
			Frame_End = 17;
			count_delay = 0;
			max_count_delay = 1;
		}
		time_delay = 0;
	}

	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
		// time_delay is a wind-up: no frame moves until it reaches max_time_delay (12), so the
		// first strike comes at least 12 updates after the attack starts.
		time_delay++;
		if (time_delay >= max_time_delay) {
			if (index_frame == 0) {
				index_frame = _f_batdau;
			}
			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = 0;
				index_frame++;
				if (index_frame > _f_ketthuc) {
					index_frame = _f_batdau;
					CaiDat_DungYen();
					return;
				}
			}
			// count_delay is 0 only on the update a frame is entered, so each of frames 10, 13 and
			// 17 strikes once: the 9 to 13 attack hits twice and the 14 to 17 attack once.
			if (count_delay == 0
					&& (index_frame == 10 || index_frame == 13 || index_frame == 17)) {
				// The x test also requires the player not to be behind the boss's x.
				if (huongdichuyen == PHAI
						&& x <= GamePlay.getInstance().screen.doremon.x
						&& StaticObj
								.isColLeftTop(
										(int) x,
										(int) y_check,
										phamViGaySatThuong,
										h_check,
										(int) GamePlay.getInstance().screen.doremon.x_check,
										(int) GamePlay.getInstance().screen.doremon.y_check,
										GamePlay.getInstance().screen.doremon.w_check,
										GamePlay.getInstance().screen.doremon.h_check)) {
					GamePlay.getInstance().screen.doremon
							.CaiDat_TrungDon(ATK);
				} else if (huongdichuyen == TRAI
						&& x >= GamePlay.getInstance().screen.doremon.x
						&& StaticObj
								.isColLeftTop(
										(int) (x - phamViGaySatThuong),
										(int) y_check,
										phamViGaySatThuong,
										h_check,
										(int) GamePlay.getInstance().screen.doremon.x_check,
										(int) GamePlay.getInstance().screen.doremon.y_check,
										GamePlay.getInstance().screen.doremon.w_check,
										GamePlay.getInstance().screen.doremon.h_check)) {
					GamePlay.getInstance().screen.doremon
							.CaiDat_TrungDon(ATK);
				}
			}
		}
	}

	public void CaiDat_Skill() {
		if (Chet || TrungDon || SKILL)
			return;
		resetStatus();
		SKILL = true;
		index_frame = 14;
		Frame_Start = 14;
		Frame_End = 15;
		step = 0;
		count_delay = 0;
		max_count_delay = 3;
		time_delay = 0;
	}

	public void Xuly_Skill(int _f_batdau, int _f_ketthuc) {
		// Step 0 is the charge: frames 14 to 15 play once, then count_delay stays at its maximum
		// so every update re-clamps at frame 15, counts time_delay and rolls a new shake dx of ±1
		// to 5 (±1 to 10 on the large screen); after 41 such updates time_delay passes 40 and the
		// dash begins.
		if (step == 0) {
			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = max_count_delay;
				index_frame++;
				if (index_frame > _f_ketthuc) {
					index_frame = _f_ketthuc;
					time_delay++;
					dx = StaticObj.getRandom(1,
							GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
					if (StaticObj.getRandom(1, 2) == 1) {
						dx = 0 - dx;
					}
					if (time_delay > 40) {
						time_delay = 40;
						dx = 0;
						step = 1;
						index_frame = 18;
						Frame_Start = 18;
						Frame_End = 20;
						count_delay = 0;
						max_count_delay = 1;
						// Dash speed is 16 or 32, eight times the walk speed.
						sp_x = GUIManager.STYLE_SCREEN == 0 ? 16 : 32;
					}
				}
			}
		} else {
			// Step 1 is the dash: frames 18 to 20 loop while x moves sp_x per update in the facing
			// direction; it ends only when the sprite's half width reaches a map edge, where x is
			// clamped, the boss goes idle and walk speed is restored.
			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = 0;
				index_frame++;
				if (index_frame > _f_ketthuc) {
					index_frame = _f_batdau;
				}
			}
			if (huongdichuyen == TRAI) {
				x -= sp_x;
				if (x - width / 2 <= 0) {
					x = width / 2;
					CaiDat_DungYen();
					sp_x = GUIManager.STYLE_SCREEN == 0 ? 2 : 4;
					return;
				}
			} else if (huongdichuyen == PHAI) {
				x += sp_x;
				if (x + width / 2 >= GamePlay.getInstance().screen.map.width) {
					x = GamePlay.getInstance().screen.map.width - width / 2;
					CaiDat_DungYen();
					sp_x = GUIManager.STYLE_SCREEN == 0 ? 2 : 4;
					return;
				}
			}
			// CaiDat_TrungDon is called on every dash update in which CheckVaCham reports contact.
			if (StaticObj.CheckVaCham(this,
					GamePlay.getInstance().screen.doremon)) {
				GamePlay.getInstance().screen.doremon
						.CaiDat_TrungDon(ATK_SKILL);
			}
		}
	}

	public void CaiDat_TrungDon(boolean phagiap, int damge) {
		// While dead or using the skill, a hit is ignored entirely, including the mana gain and
		// the effect.
		if (Chet || SKILL)
			return;
		if (GUIManager.isPlaySound) {
			StaticSound.play_Sou_Enemy_TrungDon();
		}
		// Every accepted hit gives the player 2 mana, capped at MAX_MANA.
		GamePlay.getInstance().screen.doremon.MANA += 2;
		if (GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA)
			GamePlay.getInstance().screen.doremon.MANA = GamePlay.getInstance().screen.doremon.MAX_MANA;
		addEffTrungDon();
		HP -= damge;
		if (HP <= 0) {
			HP = 0;
			CaiDat_Chet();
		} else {
			// An ongoing stagger takes the damage without restarting; a new stagger needs the
			// recovery window idle (-1) or a nonzero dxDayLui.
			if (TrungDon)
				return;
			if (thoi_gian_phuc_hoi == -1 || dxDayLui != 0) {
				resetStatus();
				TrungDon = true;
				thoi_gian_phuc_hoi = 0;
				index_frame = 21;
				Frame_Start = 21;
				Frame_End = 21;
				count_delay = 0;
				max_count_delay = 5;
				sp_x = 0;
			}
		}
	}

	public void CaiDat_Chet() {
		if (Chet)
			return;
		resetStatus();
		Chet = true;
		index_frame = 22;
		Frame_Start = 22;
		Frame_End = 26;
		count_delay = 0;
		max_count_delay = 3;
	}

	public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
		super.Xuly_Chet(_f_batdau, _f_ketthuc);
	}

	public void paint(Graphics g) {

		if (huongdichuyen == TRAI) {
			// dx and dy shift only the drawing, not x or the hitbox; the transform 0 or 2 follows
			// the facing.
			drawRegion(g, (int) (x + dx), (int) (y + dy), 0, 33);
		} else {
			drawRegion(g, (int) (x + dx), (int) (y + dy), 2, 33);
		}
		if (!Chet) {
			g.drawImage(StaticImage.imgBongNv, (int) x_check + w_check / 2,
					GamePlay.getInstance().screen.y_matdat, 3);
		}
		if (GUIManager.TestMode) {
			g.setColor(0xffffff);
			g.drawLine((int) x, 0, (int) x, GUIManager.HEIGHT);
		}
		if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
			for (int i = 0; i < HieuUngTrungDon.size(); i++) {
				if (HieuUngTrungDon.elementAt(i) != null) {
					((Object) HieuUngTrungDon.elementAt(i)).drawRegion(g,
							(((Object) HieuUngTrungDon.elementAt(i))._Sprite),
							3);
				}
			}
		}
		// On the small screen a 60 px bar sits 5 px above the sprite; the red part is HP * 60 /
		// MAX_HP wide, so 80 of 160 HP gives 30 px.
		if (HP > 0 && GUIManager.STYLE_SCREEN == 0) {
			g.setColor(0x7c7c7c);
			g.fillRect((int) (x_check + w_check / 2 - 30),
					(int) (y - height - 5), 60, 5);

			g.setColor(0xff1212);
			g.fillRect((int) (x_check + w_check / 2 - 30),
					(int) (y - height - 5), (HP * 60 / MAX_HP), 5);
		}
	}

	public void paintInfo(Graphics g) {
		// Only the large style loads imgAvata and the bar images and sets xAvata, so drawing is
		// limited to that style.
		if (GUIManager.STYLE_SCREEN == 1) {
			g.drawImage(imgMaxHP, xAvata - imgAvata.getWidth() + 10, yAvata
					+ imgAvata.getHeight() / 2 - imgMaxHP.getHeight() / 2,
					24);

			// The fill is cut from the right end of imgHP: for a 200 px wide image at 120 of 240
			// HP the source starts at x 100 and is 100 px wide.
			g.drawRegion(imgHP, imgHP.getWidth() - HP * imgHP.getWidth()
					/ MAX_HP, 0, HP * imgHP.getWidth() / MAX_HP, imgHP
					.getHeight(), 0, xAvata - imgAvata.getWidth() + 10, yAvata
					+ imgAvata.getHeight() / 2 - imgMaxHP.getHeight() / 2,
					24);

			g.drawImage(imgAvata, xAvata, yAvata, 24);
		}
	}

	public void destroy() {
		// The image references are dropped after the base class cleanup.
		super.destroy();
		imgHP = null;
		imgMaxHP = null;
		imgAvata = null;
	}
}

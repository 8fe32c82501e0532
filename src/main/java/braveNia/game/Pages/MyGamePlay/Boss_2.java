/*
 * A boss enemy sets its size, speed, stats and 24 animation frames according to
 * GUIManager.STYLE_SCREEN. Each update runs the AI, then advances the animation for whichever
 * state flag is set, ages its hit-effect sprites, and counts down a recovery timer. An attack
 * waits a windup and then plays one of two randomly chosen frame ranges. On certain frames it
 * damages the doremon object reached through GamePlay if the attack box overlaps that object.
 * Taking damage gives doremon mana, spawns a hit effect, and either kills the boss or staggers it.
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

//class con của Enemy
//Boss mới 
public class Boss_2 extends Enemy {

	/**
	 * These images are loaded only when STYLE_SCREEN is 1, and paintInfo uses them only in that
	 * style.
	 */
	public Image imgMaxHP, imgHP, imgAvata;
	public int xAvata, yAvata;

	public Boss_2() {
		if (GUIManager.STYLE_SCREEN == 0) {
			khoangCachKhiChuyenHuong = 30;
			sp_x = 2;
			phamViGaySatThuong = 70;
			set_size_check(28, 70);
		} else {
			khoangCachKhiChuyenHuong = 60;
			sp_x = 4;
			phamViGaySatThuong = 140;
			set_size_check(56, 140);

			// The portrait is placed from the right edge, inset by 10, the width of the small
			// toolbar icon, and 20.
			xAvata = GUIManager.WIDTH - 10 - IconToolBar.bgIcon[IconToolBar.bgIcon_small].width - 20;
			yAvata = 10;
		}

		time_delay = 0;
		// A value of -1 means no recovery countdown is running; a value of 0 or more counts up
		// toward max_thoi_gian_phuc_hoi.
		thoi_gian_phuc_hoi = -1;

		ID = boss_2;

		MAX_HP = 80;
		HP = MAX_HP;
		ATK = 4;

		max_time_delay = 16;

		goldBonus = 100;
		scoreBonus = 80;

		max_thoi_gian_phuc_hoi = 60;

		loadImg();
	}

	public void loadImg() {

		// Any exception while loading is swallowed, so frames after a failed one stay unloaded.
		try {

			// Image
			if (GUIManager.STYLE_SCREEN == 1) {
				imgAvata = Image.createImage("/nhanvat/boss_2/avata.png");

				imgMaxHP = Image.createImage("/gameplay/boss_hp_0.png");
				imgHP = Image.createImage("/gameplay/boss_hp_1.png");
			}

			// The frames used by each state are 0-2 idle, 3-8 walk, 9-13 and 14-17 attacks, 18
			// hit, and 19-23 death.
			create_Number_of_Image(24);

			int size = imgObject.length;
			for (int i = 0; i < size; i++) {
				load_frame_image("/nhanvat/boss_2/" + i + ".png");
			}
		} catch (Exception e) {
		}
	}

	public void initLv(int _lv) {
		level = _lv;
		// From level 15 on, HP rises to 120 and ATK stays 4; lower levels keep the stats set in
		// the constructor.
		if (level >= 15) {
			MAX_HP = 120;
			HP = MAX_HP;
			ATK = 4;
		}
	}

	public void update() {
		if (!isEnd) {
			Xuly_AI();

			// Only the first set flag is processed; the CaiDat methods call resetStatus before
			// setting a flag.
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
			}

			if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
				// With max_count_delay 1, each effect advances a frame every second tick. An
				// effect is removed once index_frame reaches count_frame, and i-- keeps the next
				// element from being skipped.
				for (int i = 0; i < HieuUngTrungDon.size(); i++) {
					if (HieuUngTrungDon.elementAt(i) != null) {
						((Object) HieuUngTrungDon.elementAt(i)).count_delay++;
						if (((Object) HieuUngTrungDon.elementAt(i)).count_delay > ((Object) HieuUngTrungDon.elementAt(i)).max_count_delay) {
							((Object) HieuUngTrungDon.elementAt(i)).count_delay = 0;
							((Object) HieuUngTrungDon.elementAt(i)).index_frame++;
							if (((Object) HieuUngTrungDon.elementAt(i)).index_frame >= ((Object) HieuUngTrungDon.elementAt(i)).count_frame) {
								HieuUngTrungDon.removeElementAt(i);
								i--;
							}
						}
					}
				}
			}

			init_Again_Position_Check();

			// A hit sets this timer to 0. It counts up to 61, then resets to -1, which allows
			// another stagger.
			if (thoi_gian_phuc_hoi >= 0) {
				thoi_gian_phuc_hoi++;
				if (thoi_gian_phuc_hoi > max_thoi_gian_phuc_hoi) {
					thoi_gian_phuc_hoi = -1;
				}
			}

			// A stagger sets sp_x to 0, and here it regrows by 0.1 or 0.2 per tick up to the cap
			// of 2 or 4.
			if (sp_x < ((GUIManager.STYLE_SCREEN == 0) ? 2 : 4))
				sp_x += ((GUIManager.STYLE_SCREEN == 0) ? 0.1 : 0.2);
		}
	}

	public void addEffTrungDon() {
		int _sp;

		// huongdichuyen: 2 = left, 1 = right
		if (huongdichuyen == TRAI) {
			// The effect sits 10 or 20 pixels toward the facing side and 60 or 120 pixels above y.
			// _sp, 0 or 2, is the transform passed to drawRegion in paint.
			xHieuUngTrungDon = x - ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20);
			yHieuUngTrungDon = y - ((GUIManager.STYLE_SCREEN == 0) ? 60 : 120);
			_sp = 0;
		} else {
			xHieuUngTrungDon = x + ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20);
			yHieuUngTrungDon = y - ((GUIManager.STYLE_SCREEN == 0) ? 60 : 120);
			_sp = 2;
		}

		if (HieuUngTrungDon == null)
			HieuUngTrungDon = new Vector<>();

		Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);
		hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
		hieuUng._Sprite = _sp;
		hieuUng.max_count_delay = 1;
		HieuUngTrungDon.addElement(hieuUng);
	}

	@Override
	public void init_Again_Position_Check() {
		if (huongdichuyen == TRAI) {
			// The hitbox is centred on x, then shifted 16 or 32 pixels toward the facing side.
			set_position_check(x - w_check / 2 - ((GUIManager.STYLE_SCREEN == 0) ? 16 : 32), y - h_check);
		} else
			set_position_check(x - w_check / 2 + ((GUIManager.STYLE_SCREEN == 0) ? 16 : 32), y - h_check);
	}

	@Override
	public void CaiDat_DungYen() {
		// This guard keeps repeated calls from restarting the idle animation.
		if (!Chet && !DungYen) {
			resetStatus();
			DungYen = true;
			index_frame = 0;

			Frame_Start = 0;
			Frame_End = 2;

			count_delay = 0;

			max_count_delay = 3;

		}
	}

	@Override
	public void CaiDat_DiChuyen(int _huong) {
		if (!Chet && !TrungDon) {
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
			// On a turn, x shifts by khoangCachKhiChuyenHuong (30 or 60) in the old facing
			// direction before the new direction is stored.
			if (huongdichuyen != _huong) {
				if (huongdichuyen == TRAI)
					x -= khoangCachKhiChuyenHuong;
				else
					x += khoangCachKhiChuyenHuong;
				huongdichuyen = _huong;
			}
		}
	}

	@Override
	public void CaiDat_Danh() {
		if (!Chet && !TrungDon && !Danh && !Danh) {
			resetStatus();
			Danh = true;
			// A random 1 picks frames 9-13 at delay 3; a 2 picks frames 14-17 at delay 1.
			// index_frame stays 0 so Xuly_Danh can snap it to the start frame.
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
	}

	@Override
	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
		// The animation does not start until time_delay reaches 16 ticks.
		time_delay++;
		if (time_delay >= max_time_delay) {

			if (index_frame == 0) {
				index_frame = _f_batdau;
			}

			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = 0;
				index_frame++;

				// After the last frame, the boss goes back to idle.
				if (index_frame > _f_ketthuc) {
					index_frame = _f_batdau;
					CaiDat_DungYen();
					return;
				}
			}

			// Gay sat thuong
			if (count_delay == 0) {
				// Damage is checked only on a tick where the frame just changed, at frames 10, 13
				// or 17. So the first attack can hit twice and the second once.
				if (index_frame == 10 || index_frame == 13 || index_frame == 17) {
					// --> Gay sat thuong cong thuc
					if (huongdichuyen == PHAI) {
						// Facing right, doremon must be at or past x, and the attack box runs
						// phamViGaySatThuong to the right of x. Facing left, the box starts at x
						// minus that range.
						if (x <= GamePlay.getInstance().screen.doremon.x
								&& StaticObj.isColLeftTop((int) x, (int) y_check, phamViGaySatThuong, h_check, (int)GamePlay.getInstance().screen.doremon.x_check,
										(int) GamePlay.getInstance().screen.doremon.y_check,
										GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
						}
					} else if (huongdichuyen == TRAI) {
						if (x >= GamePlay.getInstance().screen.doremon.x
								&& StaticObj.isColLeftTop((int) (x - phamViGaySatThuong), (int) y_check,
										phamViGaySatThuong, h_check, (int)GamePlay.getInstance().screen.doremon.x_check,
										(int) GamePlay.getInstance().screen.doremon.y_check,
										GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
						}
					}
				}
			}
		}
	}

	@Override
	public void CaiDat_TrungDon(boolean phagiap, int damge) {
		if (!Chet) {
			if (GUIManager.isPlaySound)
				StaticSound.play_Sou_Enemy_TrungDon();

			// Each hit gives 2 mana, capped at MAX_MANA, even when the hit kills.
			GamePlay.getInstance().screen.doremon.MANA += 2;
			if (GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA)
				GamePlay.getInstance().screen.doremon.MANA = GamePlay.getInstance().screen.doremon.MAX_MANA;

			addEffTrungDon();

			// With HP 80, a damage of 30 leaves 50 and may stagger. A damage of 90 clamps HP to 0
			// and the boss dies.
			HP -= damge;
			if (HP <= 0) {
				HP = 0;
				CaiDat_Chet();
				return;
			}
			// A stagger happens only when no recovery is running or dxDayLui is nonzero. Otherwise
			// HP drops without interrupting the current action.
			if (!TrungDon && (thoi_gian_phuc_hoi == -1 || dxDayLui != 0)) {
				resetStatus();
				TrungDon = true;
				index_frame = 18;

				Frame_Start = 18;
				Frame_End = 18;

				count_delay = 0;

				max_count_delay = 5;

				sp_x = 0;
				thoi_gian_phuc_hoi = 0;
			}
		}
	}

	@Override
	public void CaiDat_Chet() {
		if (!Chet) {
			resetStatus();
			Chet = true;
			index_frame = 19;
			Frame_Start = 19;
			Frame_End = 23;

			count_delay = 0;

			max_count_delay = 3;

		}
	}

	@Override
	public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
		super.Xuly_Chet(_f_batdau, _f_ketthuc);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
			for (int i = 0; i < HieuUngTrungDon.size(); i++) {
				if (HieuUngTrungDon.elementAt(i) != null) {
					((Object) HieuUngTrungDon.elementAt(i)).drawRegion(g, ((Object) HieuUngTrungDon.elementAt(i))._Sprite, 3);
				}
			}
		}

		// The bar is 60 pixels wide and filled to HP*60/MAX_HP; for example, 40 of 80 HP gives 30
		// pixels.
		if (HP > 0 && GUIManager.STYLE_SCREEN == 0) {
			g.setColor(0x7C7C7C);
			g.fillRect((int) (x_check + w_check / 2 - 30.0), (int) (y - height - 5.0), 60, 5);
			g.setColor(0xFF1212);
			g.fillRect((int) (x_check + w_check / 2 - 30.0), (int) (y - height - 5.0), HP * 60 / MAX_HP, 5);
		}
	}

	@Override
	public void paintInfo(Graphics g) {
		if (GUIManager.STYLE_SCREEN == 1) {
			g.drawImage(imgMaxHP, xAvata - imgAvata.getWidth() + 10,
					yAvata + imgAvata.getHeight() / 2 - imgMaxHP.getHeight() / 2, 24);
			// The fill is cropped from the right part of imgHP. With 60 of 80 HP and a width of
			// 200, it draws 150 pixels starting at source x 50.
			g.drawRegion(imgHP, imgHP.getWidth() - HP * imgHP.getWidth() / MAX_HP, 0,
					HP * imgHP.getWidth() / MAX_HP, imgHP.getHeight(), 0,
					xAvata - imgAvata.getWidth() + 10,
					yAvata + imgAvata.getHeight() / 2 - imgMaxHP.getHeight() / 2,
					24);
			g.drawImage(imgAvata, xAvata, yAvata, 24);
		}
	}

	/**
	 * The boss images are released after the parent's own cleanup.
	 */
	public void destroy() {
		super.destroy();

		imgHP = null;
		imgMaxHP = null;
		imgAvata = null;

	}
}

/*
 * Defines one enemy kind by filling in Enemy's hooks with its own frame ranges: idle 0–2, walk
 * 3–10, attack 11–18, hit 19 and death 20–23. Attack range, turn offset and check box size are
 * doubled when STYLE_SCREEN is not 0, and initLv picks stats by level band. The Xuly_Danh override
 * applies damage to doremon on attack frames 13 and 17. Every accepted hit pushes a new effect
 * into HieuUngTrungDon, which Enemy ages and paints.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;

public class Enemy_1 extends Enemy {

	public Enemy_1() {
		if (GUIManager.STYLE_SCREEN == 0) {
			phamViGaySatThuong = 50;
			khoangCachKhiChuyenHuong = 13;
			set_size_check(28, 70);
		} else {
			phamViGaySatThuong = 100;
			khoangCachKhiChuyenHuong = 26;
			set_size_check(56, 140);
		}
		ID = quaivat_1;
		loadImg();
		set_size();
	}

	public void loadImg() {
		try {
			loadImage(StaticImage.imgEnemy_1);
		} catch (Exception e) {
		}
	}

	/**
	 * Both branches place the effect at x and 50 px above y (100 when STYLE_SCREEN is not 0); only
	 * the sprite differs, 0 for TRAI and 2 otherwise. With max_count_delay 1, each effect frame
	 * lasts 2 ticks.
	 */
	public void addEffTrungDon() {
		int ofset_y = 50;
		int _sp = 0;
		if (huongdichuyen == TRAI) {
			xHieuUngTrungDon = x;
			yHieuUngTrungDon = y-(GUIManager.STYLE_SCREEN != 0 ? 100 : ofset_y);
		} else {
			xHieuUngTrungDon = x;
			yHieuUngTrungDon = y-(GUIManager.STYLE_SCREEN != 0 ? 100 : ofset_y);
			_sp = 2;
		}

		if (HieuUngTrungDon == null) {
			HieuUngTrungDon = new Vector<>();
		}
		Object hieuUng = new Object(
				xHieuUngTrungDon, yHieuUngTrungDon);
		hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
		hieuUng._Sprite = _sp;
		hieuUng.max_count_delay = 1;
		HieuUngTrungDon.addElement(hieuUng);
	}

	@Override
	public void initLv(int _lv) {
		level = _lv;
		if (level < 3) {
			HP = 3;
			ATK = 1;
			scoreBonus = 5;
			goldBonus = 0;
		} else if (level < 6) {
			HP = 6;
			ATK = 1;
			scoreBonus = 10;
			goldBonus = 0;
		} else if (level < 9) {
			HP = 12;
			ATK = 2;
			scoreBonus = 15;
			goldBonus = 0;
		} else if (level < 12) {
			HP = 18;
			ATK = 2;
			scoreBonus = 20;
			goldBonus = 5;
		} else {
			HP = 30;
			ATK = 3;
			scoreBonus = 25;
			goldBonus = 5;
		}
	}

	@Override
	public void init_Again_Position_Check() {
		if (huongdichuyen == TRAI) {
			set_position_check(x - w_check / 2-(GUIManager.STYLE_SCREEN != 0 ? 16 : 8), y - h_check);
		} else {
			set_position_check(x - w_check / 2+(GUIManager.STYLE_SCREEN != 0 ? 16 : 8), y - h_check);
		}
	}

	@Override
	public void CaiDat_DungYen() {
		// Idle cannot interrupt a hit or death, and calling it while already idle does not restart
		// the ping-pong cycle.
		if (Chet || TrungDon || DungYen)
			return;
		resetStatus();
		this.DungYen = true;
		index_frame = 0;
		Frame_Start = 0;
		Frame_End = 2;
		count_delay = 0;
		max_count_delay = 3;
	}

	@Override
	public void CaiDat_DiChuyen(int _huong) {
		// Danh also blocks walking, so an attack always plays to its end before the AI can move
		// the enemy.
		if (Chet || TrungDon || Danh)
			return;
		// The walk animation is reset only when the enemy enters the state, so Xuly_AI can call
		// this every tick without freezing the cycle.
		if (!DiChuyen) {
			resetStatus();
			this.DiChuyen = true;
			index_frame = 3;
			Frame_Start = 3;
			Frame_End = 10;
			count_delay = 0;
			max_count_delay = 2;
			sp_x = GUIManager.STYLE_SCREEN == 0 ? 2 : 4;
		}
		// A turn shifts x against the new direction; for example, going from TRAI to PHAI at x=200
		// gives x=187 when the shift is 13.
		if (huongdichuyen != _huong) {
			if (huongdichuyen == TRAI) {
				x -= khoangCachKhiChuyenHuong;
			} else {
				x += khoangCachKhiChuyenHuong;
			}
			huongdichuyen = _huong;
		}
	}

	@Override
	public void CaiDat_TrungDon(boolean phagiap, int damge) {
		if (Chet)
			return;
		if (TrungDon && !phagiap)
			return;
		addEffTrungDon();
		HP -= damge;
		if (HP <= 0) {
			HP = 0;
			CaiDat_Chet();
		} else {
			resetStatus();
			this.TrungDon = true;
			index_frame = 19;
			Frame_Start = 19;
			Frame_End = 19;
			count_delay = 0;
			max_count_delay = 6;
		}
	}

	@Override
	public void CaiDat_Chet() {
		// The guard keeps a second fatal hit from restarting the death animation, which pays out
		// only when that animation finishes.
		if (Chet)
			return;
		resetStatus();
		this.Chet = true;
		index_frame = 20;
		Frame_Start = 20;
		Frame_End = 23;
		count_delay = 0;
		max_count_delay = 3;
	}

	@Override
	public void CaiDat_Danh() {
		if (Chet || TrungDon || Danh)
			return;
		resetStatus();
		this.Danh = true;
		index_frame = 11;
		Frame_Start = 11;
		Frame_End = 18;
		count_delay = 0;
		max_count_delay = 3;
	}

	@Override
	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
		super.Xuly_Danh(_f_batdau, _f_ketthuc);
		if (count_delay == 0) {
			if ((index_frame == 13 || index_frame == 17)) {
				if (huongdichuyen == PHAI) {
					if (x <= GamePlay.getInstance().screen.doremon.x
							&& StaticObj.isColLeftTop((int) x, (int) y_check,
									phamViGaySatThuong, h_check,
									(int) GamePlay.getInstance().screen.doremon.x_check,
									(int) GamePlay.getInstance().screen.doremon.y_check,
									GamePlay.getInstance().screen.doremon.w_check,
									GamePlay.getInstance().screen.doremon.h_check)) {
						GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
					}
				} else if (huongdichuyen == TRAI) {
					if (x >= GamePlay.getInstance().screen.doremon.x
							&& StaticObj.isColLeftTop(
									(int) (x - phamViGaySatThuong),
									(int) y_check, phamViGaySatThuong, h_check,
									(int) GamePlay.getInstance().screen.doremon.x_check,
									(int) GamePlay.getInstance().screen.doremon.y_check,
									GamePlay.getInstance().screen.doremon.w_check,
									GamePlay.getInstance().screen.doremon.h_check)) {
						GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
					}
				}
			}
		}
	}
}

/*
 * Defines a second enemy kind using the same Enemy hooks but with a longer reach and its own
 * frames: idle 0–2, walk 3–8, attack 9–12, hit 13 and death 14–17. It walks faster and has higher
 * stats per level band. Damage lands once per attack, on frame 12. An accepted hit also plays a
 * sound when sound is on and gives doremon 2 MANA, capped at MAX_MANA, before the same effect and
 * HP handling used by Enemy_1.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;

public class Enemy_2 extends Enemy {

	/**
	 * Reach is 66 px and the turn offset 14 px, both doubled along with the check box when
	 * STYLE_SCREEN is not 0.
	 */
	public Enemy_2() {
		if (GUIManager.STYLE_SCREEN == 0) {
			phamViGaySatThuong = 66;
			khoangCachKhiChuyenHuong = 14;
			set_size_check(28, 70);
		} else {
			phamViGaySatThuong = 132;
			khoangCachKhiChuyenHuong = 28;
			set_size_check(56, 140);
		}
		ID = quaivat_2;
		loadImg();
		set_size();
	}

	public void loadImg() {
		try {
			loadImage(StaticImage.imgEnemy_2);
		} catch (Exception e) {
		}
	}

	/**
	 * Same band limits as Enemy_1 with stronger values; for example level 10 gives HP 24, ATK 3,
	 * score 25 and gold 5.
	 */
	@Override
	public void initLv(int _lv) {
		level = _lv;
		if (level < 3) {
			HP = 4;
			ATK = 2;
			scoreBonus = 10;
			goldBonus = 0;
		} else if (level < 6) {
			HP = 8;
			ATK = 2;
			scoreBonus = 15;
			goldBonus = 0;
		} else if (level < 9) {
			HP = 16;
			ATK = 3;
			scoreBonus = 20;
			goldBonus = 0;
		} else if (level < 12) {
			HP = 24;
			ATK = 3;
			scoreBonus = 25;
			goldBonus = 5;
		} else {
			HP = 36;
			ATK = 4;
			scoreBonus = 30;
			goldBonus = 5;
		}
	}

	/**
	 * Both branches place the effect at the same point; the sprite is 0 for TRAI and 2 otherwise,
	 * and each frame lasts 2 ticks.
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
	public void init_Again_Position_Check() {
		if (huongdichuyen == TRAI) {
			set_position_check(x - w_check / 2-(GUIManager.STYLE_SCREEN != 0 ? 16 : 8), y - h_check);
		} else {
			set_position_check(x - w_check / 2+(GUIManager.STYLE_SCREEN != 0 ? 16 : 8), y - h_check);
		}
	}

	@Override
	public void CaiDat_DungYen() {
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
		if (Chet || TrungDon || Danh)
			return;
		if (!DiChuyen) {
			resetStatus();
			this.DiChuyen = true;
			index_frame = 3;
			Frame_Start = 3;
			Frame_End = 8;
			count_delay = 0;
			max_count_delay = 2;
			sp_x = GUIManager.STYLE_SCREEN != 0 ? 6 : 3;
		}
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
		// The sound plays only when GUIManager.isPlaySound is set.
		if (GUIManager.isPlaySound)
			StaticSound.play_Sou_Enemy_TrungDon();
		GamePlay.getInstance().screen.doremon.MANA += 2;
		if (GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA) {
			GamePlay.getInstance().screen.doremon.MANA = GamePlay.getInstance().screen.doremon.MAX_MANA;
		}
		addEffTrungDon();
		HP -= damge;
		// HP is clamped to 0 and death begins; otherwise frame 13 is held for 7 ticks before
		// Xuly_TrungDon returns to idle.
		if (HP <= 0) {
			HP = 0;
			CaiDat_Chet();
		} else {
			resetStatus();
			this.TrungDon = true;
			index_frame = 13;
			Frame_Start = 13;
			Frame_End = 13;
			count_delay = 0;
			max_count_delay = 6;
		}
	}

	@Override
	public void CaiDat_Chet() {
		// The guard stops a repeated kill from restarting the death animation.
		if (Chet)
			return;
		resetStatus();
		this.Chet = true;
		index_frame = 14;
		Frame_Start = 14;
		Frame_End = 17;
		count_delay = 0;
		max_count_delay = 3;
	}

	@Override
	public void CaiDat_Danh() {
		if (Chet || TrungDon || Danh)
			return;
		resetStatus();
		this.Danh = true;
		index_frame = 9;
		Frame_Start = 9;
		Frame_End = 12;
		count_delay = 0;
		max_count_delay = 3;
	}

	@Override
	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
		super.Xuly_Danh(_f_batdau, _f_ketthuc);
		if (count_delay == 0) {
			if (index_frame == 12) {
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

/*
 * Runs a ranged enemy that watches a strip in front of it, walks toward the player otherwise, and
 * fires bullets that fly horizontally and hurt the player on contact. Each update, Xuly_AI calls
 * one of the CaiDat_ setters, which set a state flag and a frame range, and update then runs the
 * matching Xuly_ handler. Xuly_Danh queues volleys in bangdan, update turns them into bullets
 * through addBullet, and updateBullet moves, collides and culls those bullets. Sizes and offsets
 * double when GUIManager.STYLE_SCREEN is non-zero.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

public class Enemy_5 extends Enemy {
	
	/**
	 * bullet holds live bullet Objects; bangdan is a queue of volley records
	 * "count|delay|direction|offsetMs", processed head first.
	 */
	public  Vector bullet, bangdan;
	/**
	 * saveTimeShoot is reset only when a record goes into an empty queue; time_delay_shoot counts
	 * updates between shots and carries over from one record to the next.
	 */
	public long saveTimeShoot;
	public int time_delay_shoot;
	
	/**
	 * Muzzle flash; addBullet places it at the barrel and update clears its isdraw flag every
	 * tick.
	 */
	Object effLua = null;

	public Enemy_5() {
		if (GUIManager.STYLE_SCREEN == 0) {
			// phamViGaySatThuong is the width of the sighting strip tested in Xuly_AI;
			// khoangCachKhiChuyenHuong is the x shift applied when the enemy turns.
			phamViGaySatThuong = 200;
			khoangCachKhiChuyenHuong = 9;

			set_size_check(28, 70);
		} else {
			phamViGaySatThuong = 400;
			khoangCachKhiChuyenHuong = 18;

			set_size_check(28 * 2, 70 * 2);
		}
		ID = quaivat_5;
		loadImg();

		set_size();
		
		effLua = new Object();
		effLua.create_Number_of_Image(1);
		effLua.load_frame_image(StaticImage.imgEffLua);
		// Hidden until the first shot.
		effLua.isdraw = false;
	}

	public void loadImg() {
		try {
			loadImage(StaticImage.imgEnemy_5);
		} catch (Exception e) {
		}
	}

	@Override
	public void initLv(int _lv) {
		level = _lv;
		// Stat tiers are levels 7–8, 9–11 and 12 or more; levels up to 6 only store level.
		if (level <= 6) {
		} else if (level < 9) {
			HP = 9;
			ATK = 1;
			scoreBonus = 25;
			goldBonus = 10;
		} else if (level < 12) {
			HP = 15;
			ATK = 1;
			scoreBonus = 30;
			goldBonus = 10;
		} else {
			HP = 21;
			ATK = 2;
			scoreBonus = 35;
			goldBonus = 15;
		}
	}

	public void addEffTrungDon() {

		int _sp;

		// Both facings use the same point; only the sprite row differs, 0 facing TRAI and 2
		// otherwise.
		if (huongdichuyen == TRAI) {
			xHieuUngTrungDon = x;
			yHieuUngTrungDon = y - (GUIManager.STYLE_SCREEN != 0 ? 100 : 50);
			_sp = 0;
		} else {
			xHieuUngTrungDon = x;
			yHieuUngTrungDon = y - (GUIManager.STYLE_SCREEN != 0 ? 100 : 50);
			_sp = 2;
		}

		if (HieuUngTrungDon == null) {
			HieuUngTrungDon = new Vector();
		}
		Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);

		hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
		hieuUng._Sprite = _sp;
		hieuUng.max_count_delay = 1;

		HieuUngTrungDon.addElement(hieuUng);
	}

	public void addBangDan(int soluong, int _tDelay, int huong) {
		if (bangdan == null) {
			bangdan = new Vector();
		}
		// Example: addBangDan(3, 1, TRAI) builds "3|1|TRAI-value", then the offset is appended.
		String _tmp = soluong + "|" + _tDelay + "|" + huong;
		// The first record restarts the clock, so its offset is 0 and the shot counter starts
		// fresh.
		if (bangdan.size() == 0) {
			long _tmpDtime = 0;
			_tmp += "|" + _tmpDtime;

			saveTimeShoot = System.currentTimeMillis();
			time_delay_shoot = 0;
		} else {
			// Later records store how long after the clock start they were queued, e.g. queued 300
			// ms in gives offset 300, so they wait at least that long after saveTimeShoot.
			long _tmpDtime = System.currentTimeMillis() - saveTimeShoot;
			_tmp += "|" + _tmpDtime;
		}
		bangdan.addElement(_tmp);
	}

	// huong = 1 la chuyen' phai`, huong = 2 la chuyen sang trai
	public void addBullet(int huong) {

		double _tmpx;
		double _tmpy;
		int _sp;

		// Spawn point is 67 px ahead of x (134 when doubled) at a random height above the feet;
		// the flash sits 62 px ahead and 49 px up.
		if (GUIManager.STYLE_SCREEN == 0) {
			if (huong == TRAI) {
				_tmpx = x - 67;
				_tmpy = y - StaticObj.getRandom(40, 58);
				_sp = 0;
				
				effLua._Sprite = 0;
				effLua.set_position(x - 62, y - 49);
				effLua.Align = 10;
			} else {
				_tmpx = x + 67;
				_tmpy = y - StaticObj.getRandom(40, 58);
				_sp = 2;
				effLua._Sprite = 2;
				effLua.set_position(x + 62, y - 49);
				effLua.Align = 6;
			}
		} else {
			if (huong == TRAI) {
				_tmpx = x - 67 * 2;
				_tmpy = y - StaticObj.getRandom(40 * 2, 58 * 2);
				_sp = 0;
				
				effLua._Sprite = 0;
				effLua.set_position(x - 62 * 2, y - 49 * 2);
				effLua.Align = 10;
			} else {
				_tmpx = x + 67 * 2;
				_tmpy = y - StaticObj.getRandom(40 * 2, 58 * 2);
				_sp = 2;
				
				effLua._Sprite = 2;
				effLua.set_position(x + 62 * 2, y - 49 * 2);
				effLua.Align = 6;
			}
		}
		if (bullet == null) {
			bullet = new Vector();
		}
		
		// Flag the flash for this frame; update clears it again next tick.
		effLua.isdraw = true;

		Object _tmpBullet = new Object(_tmpx, _tmpy);

		_tmpBullet.create_Number_of_Image(1);
		_tmpBullet.load_frame_image(StaticImage.imgBullet);

		_tmpBullet.set_size();
		_tmpBullet.set_size_check(_tmpBullet.width, _tmpBullet.height);

		_tmpBullet._Sprite = _sp;
		_tmpBullet.max_count_delay = 1;
		_tmpBullet.huongdichuyen = huong;
		// Bullets travel 15 px per update, or 30 when doubled.
		_tmpBullet.sp_x = GUIManager.STYLE_SCREEN == 0 ? 15 : 15 * 2;

		bullet.addElement(_tmpBullet);
	}

	@Override
	public void update() {
		if (isEnd) {
			return;
		}

		Xuly_AI();

		if (DungYen) {
			Xuly_DungYen(Frame_Start, Frame_End);
		} else if (DiChuyen) {
			Xuly_DiChuyen(Frame_Start, Frame_End);
		} else if (TrungDon) {
			Xuly_TrungDon(Frame_Start, Frame_End);
		} else if (Danh) {
			Xuly_Danh(Frame_Start, Frame_End);
		} else if (Chet) {
			Xuly_Chet(Frame_Start, Frame_End);
		}

		// Cleared before the queue check so the flash shows only on frames where a shot fires.
		effLua.isdraw = false;
		
		if (bangdan != null && bangdan.size() > 0) {
			String[] _tmpData = StaticObj.split((String) bangdan.elementAt(0), "|");

			int soluongdan = Integer.parseInt(_tmpData[0]);
			int max_time_delay_shoot = Integer.parseInt(_tmpData[1]);
			int huongdan = Integer.parseInt(_tmpData[2]);
			long _tmpdTime = Long.parseLong(_tmpData[3]);

			// The head record waits until its offset has elapsed since saveTimeShoot.
			if (System.currentTimeMillis() - saveTimeShoot >= _tmpdTime) {
				time_delay_shoot++;
				// With delay 1 the counter goes 1, then 2 > 1, so one bullet fires every second
				// update; a count of 3 takes six updates.
				if (time_delay_shoot > max_time_delay_shoot) {
					time_delay_shoot = 0;
					
					addBullet(huongdan);
					effLua.isdraw = true;
					soluongdan--;
					if (soluongdan == 0) {
						bangdan.removeElementAt(0);
					} else {
						// Rewrite the head record with one fewer shot, keeping its delay,
						// direction and offset.
						bangdan.setElementAt(soluongdan + "|" + max_time_delay_shoot + "|" + huongdan + "|" + _tmpdTime, 0);
					}
				}
			}
		}

		updateBullet();

		// Hieu Ung Trung Don
		if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
			for (int i = 0; i < HieuUngTrungDon.size(); i++) {
				if (HieuUngTrungDon.elementAt(i) != null) {
					((Object) HieuUngTrungDon.elementAt(i)).count_delay++;
					if (((Object) HieuUngTrungDon.elementAt(i)).count_delay > ((Object) HieuUngTrungDon
							.elementAt(i)).max_count_delay) {
						((Object) HieuUngTrungDon.elementAt(i)).count_delay = 0;
						((Object) HieuUngTrungDon.elementAt(i)).index_frame++;
						if (((Object) HieuUngTrungDon.elementAt(i)).index_frame >= ((Object) HieuUngTrungDon
								.elementAt(i)).count_frame) {
							// Step back after removal so the element shifted into slot i is not
							// skipped.
							HieuUngTrungDon.removeElementAt(i);
							i--;
						}
					}
				}
			}
		}

		init_Again_Position_Check();
	}

	public void updateBullet() {
		if (bullet != null && bullet.size() > 0) {
			// Each bullet moves by sp_x, recentres its hit box on x, y, then either hits the
			// player or is culled once a screen width past x_save.
			for (int i = 0; i < bullet.size(); i++) {
				if (bullet.elementAt(i) != null) {

					if (((Object) bullet.elementAt(i)).huongdichuyen == TRAI) {
						((Object) bullet.elementAt(i)).x -= ((Object) bullet
								.elementAt(i)).sp_x;

						((Object) bullet.elementAt(i)).set_position_check(
								((Object) bullet.elementAt(i)).x - ((Object) bullet
										.elementAt(i)).w_check / 2,
								((Object) bullet.elementAt(i)).y - ((Object) bullet
										.elementAt(i)).h_check / 2);

						// On contact the player takes this enemy's ATK and the bullet is removed;
						// i-- keeps the loop from skipping the next bullet.
						if (StaticObj.CheckVaCham(((Object) bullet.elementAt(i)),
								GamePlay.getInstance().screen.doremon)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
							bullet.removeElementAt(i);
							i--;
						} else {
							// Leftward bullets go once their right edge is GUIManager.WIDTH or
							// more left of x_save.
							if (((Object) bullet.elementAt(i)).x
									+ ((Object) bullet.elementAt(i)).width / 2 <= ((Object) bullet
									.elementAt(i)).x_save
									- GUIManager.WIDTH) {
								bullet.removeElementAt(i);
								i--;
							}
						}
					} else {
						((Object) bullet.elementAt(i)).x += ((Object) bullet
								.elementAt(i)).sp_x;
						((Object) bullet.elementAt(i)).set_position_check(
								((Object) bullet.elementAt(i)).x - ((Object) bullet
										.elementAt(i)).w_check / 2,
								((Object) bullet.elementAt(i)).y - ((Object) bullet
										.elementAt(i)).h_check / 2);

						if (StaticObj.CheckVaCham(((Object) bullet.elementAt(i)),
								GamePlay.getInstance().screen.doremon)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
							bullet.removeElementAt(i);
							i--;
						} else {
							// Rightward bullets go once their left edge is GUIManager.WIDTH or
							// more right of x_save.
							if (((Object) bullet.elementAt(i)).x
									- ((Object) bullet.elementAt(i)).width / 2 >= ((Object) bullet
									.elementAt(i)).x_save
									+ GUIManager.WIDTH) {
								bullet.removeElementAt(i);
								i--;
							}
						}
					}
				}
			}
		}
	}

	// Dieu Khien
	@Override
	public void Xuly_AI() {
		// Facing right, the sighting strip runs phamViGaySatThuong px right from x at the hit box
		// height; facing left, it runs the same distance left of x.
		if (huongdichuyen == PHAI
				&& StaticObj.isColLeftTop((int) x, (int) y_check, phamViGaySatThuong, h_check,
						(int) GamePlay.getInstance().screen.doremon.x_check,
						(int) GamePlay.getInstance().screen.doremon.y_check,
						GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)) {
			// Neu huong me ra va Enemy ko quan sat dc map
			if (x + w_check / 2 < 0) {
				CaiDat_DiChuyen(PHAI);
			} else {
				// A roll above 95 from StaticObj.getRandom(1, 100) starts an attack; otherwise it
				// stands still while the player is in sight.
				if (StaticObj.getRandom(1, 100) > 95) {
					CaiDat_Danh();
				} else {
					CaiDat_DungYen();
				}
			}
		} else if (huongdichuyen == TRAI
				&& StaticObj.isColLeftTop((int) (x - phamViGaySatThuong), (int) y_check, phamViGaySatThuong, h_check,
						(int) GamePlay.getInstance().screen.doremon.x_check,
						(int) GamePlay.getInstance().screen.doremon.y_check,
						GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)) {
			// Neu huong me ra va Enemy ko quan sat dc map
			if (x - w_check / 2 > GamePlay.getInstance().screen.map.width) {
				CaiDat_DiChuyen(TRAI);
			} else {
				if (StaticObj.getRandom(1, 100) > 95) {
					CaiDat_Danh();
				} else {
					CaiDat_DungYen();
				}
			}
		} else {
			// Player not in sight: walk toward the player only when the two boxes do not overlap
			// horizontally; otherwise the current state stays.
			if (x + w_check / 2 < GamePlay.getInstance().screen.doremon.x
					- GamePlay.getInstance().screen.doremon.w_check / 2) {
				CaiDat_DiChuyen(PHAI);
			} else if (x - w_check / 2 > GamePlay.getInstance().screen.doremon.x
					+ GamePlay.getInstance().screen.doremon.w_check / 2) {
				CaiDat_DiChuyen(TRAI);
			}
		}
	}

	@Override
	public void init_Again_Position_Check() {
		if (huongdichuyen == TRAI) {
			// Hit box top-left is offset 8 px (16 doubled) toward the facing side and sits h_check
			// above y, so y is the enemy's feet.
			set_position_check(x - w_check / 2 - (GUIManager.STYLE_SCREEN != 0 ? 16 : 8), y - h_check);
		} else {
			set_position_check(x - w_check / 2 + (GUIManager.STYLE_SCREEN != 0 ? 16 : 8), y - h_check);
		}
	}

	// Trang thai may
	@Override
	public void CaiDat_DungYen() {
		// Returning when already idle keeps repeated calls from restarting the idle animation.
		if (Chet || TrungDon || Danh || DungYen) {
			return;
		}

		resetStatus();

		DungYen = true;

		index_frame = 0;
		Frame_Start = 0;
		Frame_End = 2;
		count_delay = 0;
		max_count_delay = 3;
	}

	// huong = 1 la chuyen sang phai`, huong = 2 la chuyen sang trai
	@Override
	public void CaiDat_DiChuyen(int _huong) {
		if (Chet || TrungDon || Danh) {
			return;
		}

		// Animation resets only on entering the walk state, so calling this every update keeps the
		// walk cycle running.
		if (!DiChuyen) {
			resetStatus();
			DiChuyen = true;
			index_frame = 3;
			Frame_Start = 3;
			Frame_End = 8;
			count_delay = 0;
			max_count_delay = 3;
			sp_x = GUIManager.STYLE_SCREEN != 0 ? 3 * 2 : 3;
		}
		// Ban dau, cau` an nam ve huong nay nhung bay gio lai chay ve huong
		// khac
		// --> Phai` xoay sang
		if (huongdichuyen != _huong) {
			// Before flipping, x shifts further along the old facing by khoangCachKhiChuyenHuong.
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
		// Hits are ignored when dead, and while already stunned unless phagiap is true.
		if (Chet || (TrungDon && !phagiap)) {
			return;
		}

		if (GUIManager.isPlaySound) {
			StaticSound.play_Sou_Enemy_TrungDon();
		}
		// Each hit gives the player 2 mana, capped at MAX_MANA.
		GamePlay.getInstance().screen.doremon.MANA += 2;
		if (GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA) {
			GamePlay.getInstance().screen.doremon.MANA = GamePlay.getInstance().screen.doremon.MAX_MANA;
		}

		addEffTrungDon();

		HP -= damge;

		// Example: HP 9 taking 4 per hit goes 5, 1, then -3, which is clamped to 0 and starts the
		// death state.
		if (HP <= 0) {
			HP = 0;
			CaiDat_Chet();
			return;
		}

		resetStatus();

		TrungDon = true;

		// Stun holds frame 13, advancing every seventh update.
		index_frame = 13;
		Frame_Start = 13;
		Frame_End = 13;
		count_delay = 0;
		max_count_delay = 6;
	}

	@Override
	public void CaiDat_Chet() {
		// Dying twice would restart the death animation, so later calls return.
		if (Chet) {
			return;
		}

		resetStatus();

		Chet = true;

		index_frame = 14;
		Frame_Start = 14;
		Frame_End = 17;
		count_delay = 0;
		max_count_delay = 3;
	}

	@Override
	public void CaiDat_Danh() {
		if (Chet || TrungDon || Danh) {
			return;
		}

		resetStatus();

		Danh = true;

		index_frame = 9;
		Frame_Start = 9;
		Frame_End = 12;
		count_delay = 0;
		max_count_delay = 4;
		// step counts completed passes of the attack animation.
		step = 0;
	}

	@Override
	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			// Trace from frame 9: 10, 11 (volley), 12, wrap to 10 with step 1, 11 (volley), 12,
			// wrap with step 2, then idle, so each attack queues two volleys of three shots.
			if (index_frame > _f_ketthuc) {
				index_frame = _f_batdau + 1;
				step++;
				if (step > 1) {
					// Danh must be cleared first because CaiDat_DungYen returns while Danh is
					// true.
					Danh = false;
					CaiDat_DungYen();
				}
			}

			// The volley fires in the current facing whenever the animation reaches the third
			// frame of the range.
			if (index_frame == _f_batdau + 2) {
				addBangDan(3, 1, huongdichuyen);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Bullets and the flash are drawn after the body, so they appear on top of it.
		super.paint(g);
		if (bullet != null && bullet.size() > 0) {
			for (int i = 0; i < bullet.size(); i++) {
				if (bullet.elementAt(i) != null) {
					((Object) bullet.elementAt(i)).drawRegion(g,
							((Object) bullet.elementAt(i))._Sprite, 3);
				}
			}
		}
		
		effLua.drawRegion(g, effLua._Sprite, effLua.Align);
	}
}

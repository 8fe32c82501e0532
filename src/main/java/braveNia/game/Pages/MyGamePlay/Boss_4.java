/*
 * A boss enemy that, on each update() tick, chooses between idling, walking, fleeing, a
 * three-burst gun attack and a skill that lobs a bouncing grenade. update() first runs the AI,
 * then the handler for the one active state flag, then fires from the burst queue (bangdan), then
 * advances the bullets, grenades (luudan), explosions (effNoLua) and hit sparks. Damage to the
 * player goes through the player's CaiDat_TrungDon. Damage to the boss goes through
 * CaiDat_TrungDon here, which also empties the burst queue. Sizes, offsets and speeds are doubled
 * when GUIManager.STYLE_SCREEN is not 0. paint and paintLuuDan draw separate layers, and paintInfo
 * draws the large-screen HP panel.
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

public class Boss_4 extends Enemy {

	/**
	 * Muzzle flash. It is visible only on a tick where a bullet is fired, because update hides it
	 * again at the start of the firing step on every tick.
	 */
	public Object effLua;

	public Vector bullet;
	public Vector luudan;
	public boolean SKILL;
	/**
	 * Queue of pending bursts. Only the head entry fires. Entries queued behind it carry their
	 * start time as an offset from saveTimeShoot.
	 */
	public Vector bangdan;
	/**
	 * Explosions left by grenades. Each one can damage the player at most once.
	 */
	public Vector effNoLua;
	/**
	 * These images and the avatar are loaded only when STYLE_SCREEN is 1, and only paintInfo uses
	 * them.
	 */
	public Image imgHP, imgMaxHP;
	public Image imgAvata;
	int ATK_SKILL;
	/**
	 * Time at which the queue last went from empty to non-empty. Every queued offset is measured
	 * from it.
	 */
	public long saveTimeShoot;
	/**
	 * Ticks counted since the last shot of the head burst.
	 */
	public int time_delay_shoot;

	/**
	 * Flee mode. It walks in the current facing direction until the boss is khoangcachchay away
	 * from the position saved when fleeing began.
	 */
	public boolean ChayTron;
	public int khoangcachchay, dx, dy;
	/**
	 * These are set only in the large-screen branch of the constructor.
	 */
	public int xAvata, yAvata;

	public Boss_4() {
		if (GUIManager.STYLE_SCREEN == 0) {
			khoangCachKhiChuyenHuong = 34;
			sp_x = 8;
			phamViGaySatThuong = 200;
			set_size_check(28, 70);
		} else {
			khoangCachKhiChuyenHuong = 68;
			sp_x = 16;
			phamViGaySatThuong = 400;
			set_size_check(56, 140);
			// Right-aligns the avatar: 10 px margin, the width of a small toolbar icon, and a
			// further 20 px.
			xAvata = GUIManager.WIDTH - 10 - IconToolBar.bgIcon[IconToolBar.bgIcon_small].width - 20;
			yAvata = 10;
		}
		time_delay = 0;
		// A value of -1 means no recovery window is running, so the first hit always stuns.
		thoi_gian_phuc_hoi = -1;
		ID = boss_4;// Boss
		MAX_HP = 160;
		HP = MAX_HP;
		ATK = 4;

		// The explosion deals three times the bullet damage: 4 × 3 = 12.
		ATK_SKILL = ATK * 3;
		max_time_delay = 8;
		goldBonus = 200;
		scoreBonus = 160;
		max_thoi_gian_phuc_hoi = 60;
		loadImg();
		set_size();

		effLua = new Object();
		effLua.create_Number_of_Image(1);
		effLua.load_frame_image(StaticImage.imgEffLua);
		// Kept hidden until addBullet places and shows it.
		effLua.isdraw = false;

	}

	public void loadImg() {
		try {
			if (GUIManager.STYLE_SCREEN == 1) {
				imgAvata = Image.createImage("/nhanvat/boss_4/avata.png");
				imgMaxHP = Image.createImage("/gameplay/boss_hp_0.png");
				imgHP = Image.createImage("/gameplay/boss_hp_1.png");
			}
			// Frame layout used by the state setters: 0–2 idle, 3–8 walk, 9–11 attack, 12–15
			// skill, 16 hit, 17–20 death.
			create_Number_of_Image(21);
			int size = imgObject.length;
			for (int i = 0; i < size; ++i) {
				load_frame_image("/nhanvat/boss_4/" + i + ".png");
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void resetStatus() {
		// ChayTron is not cleared here, so fleeing survives state changes and ends only in
		// Xuly_ChayTron.
		SKILL = Chet = TrungDon = Danh = DiChuyen = DungYen = false;
	}

	@Override
	public void initLv(int _lv) {
		level = _lv;
		// From level 15 only HP rises, to 240. ATK stays 4, so ATK_SKILL stays 12.
		if (level >= 15) {
			MAX_HP = 240;
			HP = MAX_HP;
			ATK = 4;
			ATK_SKILL = ATK * 3;
		}

	}

	@Override
	public void update() {

		// Once isEnd is set, nothing moves, including projectiles already in flight.
		if (!isEnd) {
			// The AI runs first, so a state it sets is animated on the same tick.
			Xuly_AI();
			if (ChayTron) {
				Xuly_ChayTron();
			}
			// Only one state handler runs per tick. The else-if order gives idle the highest
			// priority and the skill the lowest.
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

			effLua.isdraw = false;
			// each entry: count|delay|direction|start offset in ms
			if (bangdan != null && bangdan.size() > 0) {
				String[] _tmpData = StaticObj.split((String) bangdan.elementAt(0), "|");
				int soluongdan = Integer.parseInt(_tmpData[0]);
				int max_time_delay_shoot = Integer.parseInt(_tmpData[1]);
				int huongdan = Integer.parseInt(_tmpData[2]);
				long _tmpdTime = Long.parseLong(_tmpData[3]);
				// The head burst waits until its offset has passed, then fires one bullet every
				// max_time_delay_shoot + 1 ticks. Example: "3|1|d|0" fires on ticks 2, 4 and 6,
				// then the entry is removed.
				if (System.currentTimeMillis() - saveTimeShoot >= _tmpdTime) {
					time_delay_shoot++;
					if (time_delay_shoot > max_time_delay_shoot) {
						time_delay_shoot = 0;
						addBullet(huongdan);
						effLua.isdraw = true;
						soluongdan--;
						if (soluongdan == 0) {
							bangdan.removeElementAt(0);
						} else {
							// The count is written back into the entry. The offset is kept, and
							// saveTimeShoot is not reset, so later entries keep their timing
							// relative to the first burst.
							bangdan.setElementAt(soluongdan + "|" + max_time_delay_shoot + "|" + huongdan + "|" + _tmpdTime, 0);
						}
					}
				}

			}
			updateBullet();
			updateLuuDan();
			updateHieuUngNo();
			// Each spark advances one frame every max_count_delay + 1 ticks and is removed after
			// its last frame. Stepping i back keeps the loop on the element that shifted into the
			// removed slot.
			if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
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
			// The recovery window counts from 0 up to max_thoi_gian_phuc_hoi (60), then resets to
			// -1. While it runs, CaiDat_TrungDon does not re-stun the boss unless dxDayLui is
			// non-zero.
			if (thoi_gian_phuc_hoi >= 0) {

				thoi_gian_phuc_hoi++;
				if (thoi_gian_phuc_hoi > max_thoi_gian_phuc_hoi) {
					thoi_gian_phuc_hoi = -1;
				}
			}

			// Restores speed after a hit zeroes it. On a large screen the speed climbs 0→4→8→12→16
			// over four ticks.
			if (sp_x < (GUIManager.STYLE_SCREEN == 0 ? 8 : 16))
				sp_x += (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
		}
	}

	/**
	 * Each bullet moves sp_x per tick in its own direction, with its hit box recentred on x,y. It
	 * is removed when it hits the player, or once it is a full screen width beyond x_save.
	 */
	public void updateBullet() {
		if (bullet != null && bullet.size() > 0) {
			for (int i = 0; i < bullet.size(); i++) {
				if (bullet.elementAt(i) != null) {
					if (((Object) bullet.elementAt(i)).huongdichuyen == TRAI) {
						((Object) bullet.elementAt(i)).x -= ((Object) bullet.elementAt(i)).sp_x;
						((Object) bullet.elementAt(i)).set_position_check(((Object) bullet.elementAt(i)).x - (((Object) bullet.elementAt(i)).w_check / 2),
								((Object) bullet.elementAt(i)).y - (((Object) bullet.elementAt(i)).h_check / 2));
						// The bullet is removed on impact, so one bullet deals ATK only once.
						if (StaticObj.CheckVaCham((Object) bullet.elementAt(i), GamePlay.getInstance().screen.doremon)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
							bullet.removeElementAt(i);
							i--;
						} else if (((Object) bullet.elementAt(i)).x + (((Object) bullet.elementAt(i)).width / 2) <= ((Object) bullet.elementAt(i)).x_save - GUIManager.WIDTH) {
							bullet.removeElementAt(i);
							i--;
						}
					} else {
						((Object) bullet.elementAt(i)).x += ((Object) bullet.elementAt(i)).sp_x;
						((Object) bullet.elementAt(i)).set_position_check(((Object) bullet.elementAt(i)).x - (((Object) bullet.elementAt(i)).w_check / 2),
								((Object) bullet.elementAt(i)).y - (((Object) bullet.elementAt(i)).h_check / 2));
						if (StaticObj.CheckVaCham((Object) bullet.elementAt(i), GamePlay.getInstance().screen.doremon)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
							bullet.removeElementAt(i);
							i--;
						} else if (((Object) bullet.elementAt(i)).x - (((Object) bullet.elementAt(i)).width / 2) >= ((Object) bullet.elementAt(i)).x_save + GUIManager.WIDTH) {
							bullet.removeElementAt(i);
							i--;
						}
					}
				}
			}
		}
	}

	/**
	 * A grenade is in flight while sp_y_save is non-zero: frame 0 while rising, frame 1 while
	 * falling, with gravity adding 2 (or 4) to sp_y each tick. Once stopped, its remaining frames
	 * act as a fuse.
	 */
	public void updateLuuDan() {
		if (luudan != null && luudan.size() > 0) {
			for (int i = 0; i < luudan.size(); i++) {
				if (luudan.elementAt(i) != null) {
					// A stopped grenade animates at one frame every three ticks. After its last
					// frame it spawns an explosion at its bottom edge and is removed. The continue
					// skips the movement block for the removed slot.
					if (((Object) luudan.elementAt(i)).sp_y_save == 0) {
						((Object) luudan.elementAt(i)).count_delay++;
						if (((Object) luudan.elementAt(i)).count_delay > ((Object) luudan.elementAt(i)).max_count_delay) {
							((Object) luudan.elementAt(i)).count_delay = 0;
							((Object) luudan.elementAt(i)).index_frame++;
							if (((Object) luudan.elementAt(i)).index_frame >= ((Object) luudan.elementAt(i)).count_frame) {
								addEffNo(((Object) luudan.elementAt(i)).x, ((Object) luudan.elementAt(i)).y + (((Object) luudan.elementAt(i)).height / 2));
								luudan.removeElementAt(i);
								i--;
								continue;
							}
						}
					} else {
						if (((Object) luudan.elementAt(i)).sp_y < 0) {
							((Object) luudan.elementAt(i)).index_frame = 0;
						} else if (((Object) luudan.elementAt(i)).sp_y >= 0) {
							((Object) luudan.elementAt(i)).index_frame = 1;
						}
					}

					if (((Object) luudan.elementAt(i)).sp_y_save != 0) {
						((Object) luudan.elementAt(i)).y += ((Object) luudan.elementAt(i)).sp_y;
						((Object) luudan.elementAt(i)).sp_y += (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
						if (((Object) luudan.elementAt(i)).huongdichuyen == TRAI) {
							((Object) luudan.elementAt(i)).x -= ((Object) luudan.elementAt(i)).sp_x;
						} else
							((Object) luudan.elementAt(i)).x += ((Object) luudan.elementAt(i)).sp_x;
						// bounce on the ground, losing speed each time
						if (((Object) luudan.elementAt(i)).y + (((Object) luudan.elementAt(i)).height / 2) >= GamePlay.getInstance().screen.y_matdat) {
							((Object) luudan.elementAt(i)).sp_x_save -= 1;
							// Each ground contact slows the grenade horizontally by 1, but never
							// below 1 (or 2), so it keeps rolling until the bounce dies out.
							if (((Object) luudan.elementAt(i)).sp_x_save <= (GUIManager.STYLE_SCREEN == 0 ? 1 : 2)) {
								((Object) luudan.elementAt(i)).sp_x_save = (GUIManager.STYLE_SCREEN == 0 ? 1 : 2);
							}
							((Object) luudan.elementAt(i)).y = GamePlay.getInstance().screen.y_matdat - (((Object) luudan.elementAt(i)).height / 2);
							((Object) luudan.elementAt(i)).sp_y_save /= 2;
							// Each bounce halves the upward speed. Once that speed is at most 0.5
							// (or 1), the grenade stops in place.
							if (Math.abs(((Object) luudan.elementAt(i)).sp_y_save) <= (GUIManager.STYLE_SCREEN == 0 ? 0.5 : 1)) {
								((Object) luudan.elementAt(i)).sp_x_save = 0;
								((Object) luudan.elementAt(i)).sp_y_save = 0;
								((Object) luudan.elementAt(i)).index_frame = 1;
							}

							((Object) luudan.elementAt(i)).sp_x = ((Object) luudan.elementAt(i)).sp_x_save;
							((Object) luudan.elementAt(i)).sp_y = ((Object) luudan.elementAt(i)).sp_y_save;
						}

						((Object) luudan.elementAt(i)).set_position_check(((Object) luudan.elementAt(i)).x - (((Object) luudan.elementAt(i)).w_check / 2),
								((Object) luudan.elementAt(i)).y - (((Object) luudan.elementAt(i)).h_check / 2));
					}
				}
			}
		}
	}

	/**
	 * Each explosion hits the player for ATK_SKILL at most once, because CoTheGaySatThuong is
	 * cleared on contact. With max_count_delay set to 0 it advances one frame per tick and is
	 * removed after its last frame.
	 */
	public void updateHieuUngNo() {
		if (effNoLua != null && effNoLua.size() > 0) {
			for (int i = 0; i < effNoLua.size(); i++) {
				if (effNoLua.elementAt(i) != null) {
					if (((Object) effNoLua.elementAt(i)).CoTheGaySatThuong) {
						if (StaticObj.CheckVaCham((Object) effNoLua.elementAt(i), GamePlay.getInstance().screen.doremon)) {
							GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK_SKILL);
							((Object) effNoLua.elementAt(i)).CoTheGaySatThuong = false;
						}
					}
					((Object) effNoLua.elementAt(i)).count_delay++;
					if (((Object) effNoLua.elementAt(i)).count_delay > ((Object) effNoLua.elementAt(i)).max_count_delay) {
						((Object) effNoLua.elementAt(i)).count_delay = 0;
						((Object) effNoLua.elementAt(i)).index_frame++;
						if (((Object) effNoLua.elementAt(i)).index_frame >= ((Object) effNoLua.elementAt(i)).count_frame) {
							effNoLua.removeElementAt(i);
							i--;
						}
					}
				}
			}
		}
	}

	/**
	 * Appends a burst in the form count|delay|direction|offset.
	 */
	public void addBangDan(int soluong, int _tDelay, int huong) {
		if (bangdan == null)
			bangdan = new Vector<String>();
		String _tmp = soluong + "|" + _tDelay + "|" + huong;
		long _tmpDtime;
		// An empty queue restarts the clock: offset 0, saveTimeShoot set to now, and the shot
		// counter reset. Example: a burst queued 400 ms after that start gets offset 400 and
		// cannot fire before that point, even once it reaches the head.
		if (bangdan.size() == 0) {
			_tmpDtime = 0;
			_tmp += "|" + _tmpDtime;
			saveTimeShoot = System.currentTimeMillis();
			time_delay_shoot = 0;
		} else {
			_tmpDtime = System.currentTimeMillis() - saveTimeShoot;
			_tmp += "|" + _tmpDtime;
		}
		bangdan.addElement(_tmp);
	}

	/**
	 * Spawns one bullet at the gun, 55 (or 110) px ahead of the boss and at a random height 49–67
	 * (or 98–134) above y. It also places the muzzle flash 50 (or 100) px ahead and shows it.
	 */
	public void addBullet(int huong) {
		double _tmpx = 0, _tmpy = 0;
		int _sp = 0;
		if (GUIManager.STYLE_SCREEN == 0) {
			if (huong == TRAI) {
				_tmpx = x - 55;
				_tmpy = y - StaticObj.getRandom(49, 67);
				_sp = 0;
				effLua._Sprite = 0;
				effLua.set_position(x - 50, y - 58);
				effLua.Align = 10;
			} else {
				_tmpx = x + 55;
				_tmpy = y - StaticObj.getRandom(49, 67);
				_sp = 2;
				effLua._Sprite = 2;
				effLua.set_position(x + 50, y - 58);
				effLua.Align = 6;
			}
		} else {
			if (huong == TRAI) {
				_tmpx = x - 110;
				_tmpy = y - StaticObj.getRandom(98, 134);
				_sp = 0;
				effLua._Sprite = 0;
				effLua.set_position(x - 100, y - 116);
				effLua.Align = 10;
			} else {
				_tmpx = x + 110;
				_tmpy = y - StaticObj.getRandom(98, 134);
				_sp = 2;

				effLua._Sprite = 2;
				effLua.set_position(x + 100, y - 116);
				effLua.Align = 6;
			}
		}
		if (bullet == null)
			bullet = new Vector();
		effLua.isdraw = true;
		Object _tmpBullet = new Object(_tmpx, _tmpy);
		_tmpBullet.create_Number_of_Image(1);
		_tmpBullet.load_frame_image(StaticImage.imgBullet);
		_tmpBullet.set_size();
		// The hit box is the full sprite, which updateBullet keeps centred on x,y.
		_tmpBullet.set_size_check(_tmpBullet.width, _tmpBullet.height);
		_tmpBullet._Sprite = _sp;
		_tmpBullet.max_count_delay = 1;
		_tmpBullet.huongdichuyen = huong;
		// Bullets move 15 (or 30) px per tick and never change speed.
		_tmpBullet.sp_x = (GUIManager.STYLE_SCREEN == 0 ? 15 : 30);
		bullet.addElement(_tmpBullet);
	}

	/**
	 * Launches a grenade from in front of the boss, in its facing direction. Its horizontal speed
	 * is random in 4–8 (or 8–16), and it starts upward at half of sp_y_save, which is -20 (or
	 * -40).
	 */
	public void addLuuDan() {
		double _tmpX = 0, _tmpY = 0;
		int _sp = 0;
		if (GUIManager.STYLE_SCREEN == 0) {
			if (huongdichuyen == TRAI) {
				_tmpX = x - 53;
				_tmpY = y - 64;
				_sp = 0;
			} else {
				_tmpX = x + 53;
				_tmpY = y - 64;
				_sp = 2;
			}
		} else {
			if (huongdichuyen == TRAI) {
				_tmpX = x - 106;
				_tmpY = y - 128;
				_sp = 0;
			} else {
				_tmpX = x + 106;
				_tmpY = y - 128;
				_sp = 2;
			}
		}
		if (luudan == null)
			luudan = new Vector();
		Object _tmpLuuDan = new Object(_tmpX, _tmpY);
		_tmpLuuDan.loadImage(StaticImage.imgLuuDan);
		_tmpLuuDan.set_size();
		_tmpLuuDan.set_size_check(_tmpLuuDan.width, _tmpLuuDan.height);
		_tmpLuuDan.huongdichuyen = huongdichuyen;
		if (GUIManager.STYLE_SCREEN == 0) {
			_tmpLuuDan.sp_x_save = StaticObj.getRandom(4, 8);

		} else {
			_tmpLuuDan.sp_x_save = StaticObj.getRandom(8, 16);

		}
		_tmpLuuDan.sp_x = _tmpLuuDan.sp_x_save;
		_tmpLuuDan.sp_y_save = -(GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		_tmpLuuDan.sp_y = _tmpLuuDan.sp_y_save / 2;
		_tmpLuuDan._Sprite = _sp;
		_tmpLuuDan.max_count_delay = 2;
		luudan.addElement(_tmpLuuDan);
	}

	/**
	 * Creates an explosion at (_x, _y). Its hit box is two thirds of the sprite width and the full
	 * sprite height, spanning upward from _y with its centre at _x.
	 */
	public void addEffNo(double _x, double _y) {
		if (effNoLua == null)
			effNoLua = new Vector<Object>();
		Object _tmpEffLuuDan = new Object(_x, _y);
		_tmpEffLuuDan.loadImage(StaticImage.imgEffLuuDanNo);
		_tmpEffLuuDan.set_size();
		_tmpEffLuuDan.set_size_check((_tmpEffLuuDan.width * 2) / 3, _tmpEffLuuDan.height);
		_tmpEffLuuDan.set_position_check(_tmpEffLuuDan.x - (_tmpEffLuuDan.w_check / 2), _tmpEffLuuDan.y - (_tmpEffLuuDan.h_check));
		_tmpEffLuuDan.Align = 33;
		_tmpEffLuuDan.max_count_delay = 0;
		_tmpEffLuuDan.CoTheGaySatThuong = true;
		effNoLua.addElement(_tmpEffLuuDan);
	}

	/**
	 * Places a hit spark 10 (or 20) px toward the facing side and 60 (or 120) px above y.
	 */
	public void addEffTrungDon() {
		int _sp = 0;
		if (GUIManager.STYLE_SCREEN == 0) {
			if (huongdichuyen == TRAI) {
				xHieuUngTrungDon = x - 10;
				yHieuUngTrungDon = y - 60;
				_sp = 0;
			} else {
				xHieuUngTrungDon = x + 10;
				yHieuUngTrungDon = y - 60;
				_sp = 2;
			}
		} else {
			if (huongdichuyen == TRAI) {
				xHieuUngTrungDon = x - 20;
				yHieuUngTrungDon = y - 120;
				_sp = 0;
			} else {
				xHieuUngTrungDon = x + 20;
				yHieuUngTrungDon = y - 120;
				_sp = 2;
			}
		}

		if (HieuUngTrungDon == null) {
			HieuUngTrungDon = new Vector<Object>();
		}
		Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);
		hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
		hieuUng._Sprite = _sp;
		hieuUng.max_count_delay = 1;
		HieuUngTrungDon.addElement(hieuUng);
	}

	/**
	 * Moves the hit box 16 (or 32) px toward the facing side and raises it 13 (or 26) px above y -
	 * h_check. Example on a small screen with w_check 28 and x 100: the left edge is 70 when
	 * facing left and 102 when facing right.
	 */
	@Override
	public void init_Again_Position_Check() {
		int xOffset = 16, yOffset = 13;

		if (huongdichuyen == TRAI) {
			set_position_check(x - (w_check / 2) - (GUIManager.STYLE_SCREEN != 0 ? 32 : xOffset), y - h_check - (GUIManager.STYLE_SCREEN == 0 ? 13 : 26));
		} else {
			set_position_check((x - (w_check / 2)) + (GUIManager.STYLE_SCREEN != 0 ? 32 : xOffset), y - h_check - (GUIManager.STYLE_SCREEN != 0 ? 26 : yOffset));
		}
	}

	public void CaiDat_Skill() {
		// The skill starts only from idle or walking, and never while fleeing.
		if (!Chet && !TrungDon && !Danh && !ChayTron && !SKILL) {
			resetStatus();
			SKILL = true;
			index_frame = 12;
			Frame_Start = 12;
			Frame_End = 15;
			count_delay = 0;
			max_count_delay = 3;
			time_delay = 0;
		}
	}

	public void Xuly_Skill(int _f_batdau, int _f_ketthuc) {

		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			// The grenade is thrown once, when the animation reaches frame 14.
			if (index_frame == 14) {
				addLuuDan();
			}
			// SKILL must be cleared first, because CaiDat_DungYen refuses to act while it is set.
			if (index_frame > _f_ketthuc) {
				SKILL = false;
				CaiDat_DungYen();
			}
		}
	}

	@Override
	public void Xuly_AI() {
		// If the player's hit-box centre is within 60 (or 120) px of the boss's centre, the boss
		// flees instead of acting.
		if (Math.abs((x_check + w_check / 2) - (GamePlay.getInstance().screen.doremon.x_check + GamePlay.getInstance().screen.doremon.w_check / 2)) <= (GUIManager.STYLE_SCREEN == 0 ? 60 : 120)) {
			CaiDat_ChayTron();
		} else {
			// When the player is inside the range rectangle in front of the boss, each tick rolls
			// 1–100: 100 casts the skill (1%), 96–99 starts the attack (4%), and anything lower
			// idles.
			if (huongdichuyen == PHAI && StaticObj.isColLeftTop((int) x, (int) y_check, phamViGaySatThuong, h_check, (int) GamePlay.getInstance().screen.doremon.x_check, (int) GamePlay.getInstance().screen.doremon.y_check, GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)) {
				// A boss still off the left edge walks in before it attacks.
				if (x + w_check / 2 < 0) {
					CaiDat_DiChuyen(PHAI);
				} else {
					int _tyle = StaticObj.getRandom(1, 100);
					if (_tyle == 100) {
						CaiDat_Skill();
					} else if (_tyle > 95) {
						CaiDat_Danh();
					} else {
						CaiDat_DungYen();
					}
				}
			} else if (huongdichuyen == TRAI && StaticObj.isColLeftTop((int) (x - phamViGaySatThuong), (int) y_check, phamViGaySatThuong, h_check, (int) GamePlay.getInstance().screen.doremon.x_check, (int) GamePlay.getInstance().screen.doremon.y_check, GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)) {
				// The same rule for a boss still past the right edge of the map.
				if (x - w_check / 2 > GamePlay.getInstance().screen.map.width) {
					CaiDat_DiChuyen(TRAI);
				} else {
					int _tyle = StaticObj.getRandom(1, 100);
					if (_tyle == 100) {
						CaiDat_Skill();
					} else if (_tyle > 95) {
						CaiDat_Danh();
					} else {
						CaiDat_DungYen();
					}
				}
			} else {
				// Out of range, the boss walks toward the player, with a 1% chance per tick of
				// casting the skill instead. It does not walk while fleeing.
				if (x_check + w_check / 2 < GamePlay.getInstance().screen.doremon.x_check - GamePlay.getInstance().screen.doremon.w_check / 2) {
					if (StaticObj.getRandom(1, 100) == 100) {
						CaiDat_Skill();
					} else if (!ChayTron)
						CaiDat_DiChuyen(PHAI);
				} else if (x_check - w_check / 2 > GamePlay.getInstance().screen.doremon.x_check + GamePlay.getInstance().screen.doremon.w_check / 2) {
					if (StaticObj.getRandom(1, 100) == 100) {
						CaiDat_Skill();
					} else if (!ChayTron) {
						CaiDat_DiChuyen(TRAI);
					}
				}
			}
		}
	}

	public void CaiDat_ChayTron() {
		if (!ChayTron) {
			// The distance run is measured from this saved x.
			save_position(x, y);
			ChayTron = true;
			khoangcachchay = (GUIManager.STYLE_SCREEN == 0 ? 200 : 400);
		}
	}

	public void Xuly_ChayTron() {
		CaiDat_DiChuyen(huongdichuyen);
		if (Math.abs(x_save - x) >= khoangcachchay) {
			ChayTron = false;
		}
	}

	@Override
	public void CaiDat_DungYen() {
		if (!Chet && !TrungDon && !Danh && !SKILL && !DungYen) {
			resetStatus();
			DungYen = true;
			index_frame = 0;
			Frame_Start = 0;
			Frame_End = 2;
			count_delay = 0;
			max_count_delay = 3;
		}
	}

	/**
	 * Also called every tick by flee mode. Walking cannot interrupt death, a hit, the skill or the
	 * attack.
	 */
	@Override
	public void CaiDat_DiChuyen(int _huong) {
		if (!Chet && !TrungDon && !SKILL && !Danh) {
			if (!DiChuyen) {
				resetStatus();
				DiChuyen = true;
				index_frame = 3;
				Frame_Start = 3;
				Frame_End = 8;
				count_delay = 0;
				max_count_delay = 2;
				// Walking cancels any recovery window, so the next hit stuns again.
				thoi_gian_phuc_hoi = -1;
			}
			// Turning shifts x by khoangCachKhiChuyenHuong. Example: a small-screen boss facing
			// left loses 34 px of x when it turns right.
			if (huongdichuyen != _huong) {
				if (huongdichuyen == TRAI) {
					x -= khoangCachKhiChuyenHuong;
				} else {
					x += khoangCachKhiChuyenHuong;
				}
				huongdichuyen = _huong;
			}
		}
	}

	@Override
	public void CaiDat_Danh() {
		if (!Chet && !TrungDon && !Danh && !SKILL && !ChayTron && !Danh) {
			resetStatus();
			Danh = true;
			index_frame = 9;
			Frame_Start = 9;
			Frame_End = 11;
			count_delay = 0;
			max_count_delay = 4;
			time_delay = 0;
			step = 0;
			// This is the first of three bursts. Xuly_Danh queues the other two.
			addBangDan(3, 1, huongdichuyen);
		}
	}

	@Override
	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {

		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			// For steps 0 and 1, frames 9–10 loop, and each loop queues another 3-bullet burst,
			// giving 9 bullets in all. The third pass speeds the animation from frame 10 onward
			// and returns to idle after frame 11.
			if (step < 2) {
				if (index_frame > _f_batdau + 1) {
					addBangDan(3, 1, huongdichuyen);
					index_frame = _f_batdau;
					step++;
				}
			} else {
				if (index_frame == _f_batdau + 1) {
					max_count_delay = 0;
				}
				if (index_frame > _f_ketthuc) {
					Danh = false;
					// back to idle once the attack animation has finished
					CaiDat_DungYen();
				}
			}

		}
	}

	@Override
	public void CaiDat_TrungDon(boolean phagiap, int damge) {
		// Every hit gives the player 2 mana, capped at MAX_MANA, spawns a spark and subtracts
		// damage. HP is clamped at 0, which triggers death.
		if (!Chet) {
			if (GUIManager.isPlaySound) {
				StaticSound.play_Sou_Enemy_TrungDon();
			}
			GamePlay.getInstance().screen.doremon.MANA += 2;
			if (GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA) {
				GamePlay.getInstance().screen.doremon.MANA = GamePlay.getInstance().screen.doremon.MAX_MANA;
			}
			addEffTrungDon();
			HP -= damge;
			if (HP <= 0) {
				HP = 0;
				CaiDat_Chet();
			} else {
				// Stuns only if not already stunned and if no recovery window is running, unless
				// dxDayLui is non-zero. A stun zeroes the speed, which update then ramps back up,
				// and drops all queued bursts.
				if (!TrungDon && (thoi_gian_phuc_hoi == -1 || dxDayLui != 0)) {
					resetStatus();
					TrungDon = true;
					thoi_gian_phuc_hoi = 0;
					index_frame = 16;
					Frame_Start = 16;
					Frame_End = 16;
					count_delay = 0;
					max_count_delay = 5;

					sp_x = 0;
					if (bangdan != null) {
						bangdan.removeAllElements();
					}
				}
			}
		}
	}

	@Override
	public void CaiDat_Chet() {
		if (!Chet) {
			resetStatus();
			Chet = true;
			// A dead boss fires no more: the queued bursts go. Bullets already fired keep flying.
			if (bangdan != null) {
				bangdan.removeAllElements();
			}

			// The death animation is frames 17–20. Its playback is handled by the base class's
			// Xuly_Chet.
			index_frame = 17;
			Frame_Start = 17;
			Frame_End = 20;
			count_delay = 0;
			max_count_delay = 3;

		}
	}

	@Override
	public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
		super.Xuly_Chet(_f_batdau, _f_ketthuc);


	}

	/**
	 * Draws the boss, its shadow, the sparks, the bullets and the flash. Grenades and explosions
	 * are drawn only by paintLuuDan, so both calls are needed.
	 */
	@Override
	public void paint(Graphics g) {
		if (huongdichuyen == TRAI) {
			// Transform 0 is used when facing left and 2 when facing right. Bullets and sparks
			// reuse the same pair through _Sprite.
			drawRegion(g, (int) x, (int) y, 0, 33);
		} else {
			drawRegion(g, (int) x, (int) y, 2, 33);
		}
		if (!Chet)
			g.drawImage(StaticImage.imgBongNv, (int) x_check + w_check / 2, GamePlay.getInstance().screen.y_matdat, 3);
		if (GUIManager.TestMode) {
			g.setColor(0xFFFFFF);
			g.drawLine((int) x, 0, (int) x, GUIManager.HEIGHT);
		}
		if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
			for (int i = 0; i < HieuUngTrungDon.size(); i++) {
				if (HieuUngTrungDon.elementAt(i) != null) {
					((Object) HieuUngTrungDon.elementAt(i)).drawRegion(g, ((Object) HieuUngTrungDon.elementAt(i))._Sprite, 3);
				}
			}
		}
		if (bullet != null && bullet.size() > 0) {
			for (int i = 0; i < bullet.size(); i++) {
				if (bullet.elementAt(i) != null) {
					((Object) bullet.elementAt(i)).drawRegion(g, ((Object) bullet.elementAt(i))._Sprite, 3);
				}
			}
		}
		effLua.drawRegion(g, effLua._Sprite, effLua.Align);

		// on small screens the HP bar is drawn above the boss
		if (HP > 0 && GUIManager.STYLE_SCREEN == 0) {
			g.setColor(0x7C7C7C);
			g.fillRect((int) (x_check + w_check / 2 - 30), (int) (y - height - 5), 60, 5);
			g.setColor(0xFF1212);
			// The red width is HP × 60 / MAX_HP. Example: 80 of 160 HP gives 30 px.
			g.fillRect((int) (x_check + w_check / 2 - 30), (int) (y - height - 5), (HP * 60) / MAX_HP, 5);
		}
	}

	public void paintLuuDan(Graphics g) {
		if (luudan != null && luudan.size() > 0) {
			for (int i = 0; i < luudan.size(); i++) {
				if (luudan.elementAt(i) != null) {
					((Object) luudan.elementAt(i)).drawRegion(g, ((Object) luudan.elementAt(i))._Sprite, 3);
				}
			}
		}
		if (effNoLua != null && effNoLua.size() > 0) {
			for (int i = 0; i < effNoLua.size(); i++) {
				if (effNoLua.elementAt(i) != null) {
					((Object) effNoLua.elementAt(i)).drawRegion(g, ((Object) effNoLua.elementAt(i))._Sprite, ((Object) effNoLua.elementAt(i)).Align);
				}
			}
		}
	}

	@Override
	public void paintInfo(Graphics g) {
		// The HP image is cut from its right side: the shown width is HP × width / MAX_HP.
		// Example: for a 200 px image at 120 of 160 HP, 150 px are drawn from source x 50. The
		// avatar is drawn last, on top.
		if (GUIManager.STYLE_SCREEN == 1) {
			g.drawImage(imgMaxHP, xAvata - imgAvata.getWidth() + 10, yAvata + imgAvata.getHeight() / 2 - imgMaxHP.getHeight() / 2, 24);
			g.drawRegion(imgHP, imgHP.getWidth() - HP * imgHP.getWidth() / MAX_HP, 0, HP * imgHP.getWidth() / MAX_HP, imgHP.getHeight(), 0, xAvata - imgAvata.getWidth() + 10, yAvata + imgAvata.getHeight() / 2 - imgMaxHP.getHeight() / 2, 24);

			g.drawImage(imgAvata, xAvata, yAvata, 24);
		}
	}

	@Override
	public void destroy() {
		// Images are released after the base class cleanup. They are only loaded on large screens.
		super.destroy();
		imgHP = null;
		imgMaxHP = null;
		imgAvata = null;
	}
}

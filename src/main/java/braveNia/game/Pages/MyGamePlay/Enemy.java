/*
 * Drives a shared per-tick state machine for enemies. Each update first runs Xuly_AI, which picks
 * attack or movement through the subclass CaiDat_ setters. It then advances the animation of the
 * first status flag that is set and ages the hit effects in HieuUngTrungDon. Last, it moves the
 * check box to follow x and y. The CaiDat_ setters write Frame_Start, Frame_End, count_delay and
 * max_count_delay, and the Xuly_ handlers read them. When the Chet animation finishes, isEnd halts
 * all later updates and the rewards are paid once.
 */
package braveNia.game.Pages.MyGamePlay;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public abstract class Enemy extends NhanVat {
	/**
	 * update tests these flags in a fixed order (DungYen, DiChuyen, TrungDon, Danh, Chet), so if
	 * more than one were set only the first would animate; the subclass setters call resetStatus
	 * before raising one.
	 */
	public boolean
			Chet, TrungDon, Danh,
			DiChuyen,
			// Dung yen
			DungYen;
	
	public final static int quaivat_1 = 1, quaivat_2 = 2, quaivat_3 = 3, quaivat_4 = 4, quaivat_5 = 5, boss_1 = 6, boss_2 = 7, boss_3 = 8, boss_4 = 10;
	// Thoi gian Fix sau khi bi trung don.
	public int thoi_gian_phuc_hoi, max_thoi_gian_phuc_hoi;
	public int goldBonus;
	public int scoreBonus;
	/**
	 * Added to x on every tick while TrungDon runs, and cleared when that animation ends.
	 */
	public int dxDayLui;
	
	public void resetStatus() {
		this.Chet = false;
		this.TrungDon = false;
		this.Danh = false;
		this.DiChuyen = false;
		this.DungYen = false;
	}
	
	public void update() {
		// Xuly_Chet sets isEnd after the final death frame, so from then on the enemy no longer
		// changes.
		if (isEnd)return;
		// Runs before the animation step so that a state chosen this tick is animated in the same
		// tick.
		Xuly_AI();
		if(DungYen){
			Xuly_DungYen(Frame_Start, Frame_End);
		}else if(DiChuyen){
			Xuly_DiChuyen(Frame_Start,Frame_End);
		}else if(TrungDon){
			Xuly_TrungDon(Frame_Start,Frame_End);
		}else if(Danh){
			Xuly_Danh(Frame_Start, Frame_End);
		}else if(Chet){
			Xuly_Chet(Frame_Start, Frame_End);
		}
		
		// Each effect advances one frame every max_count_delay+1 ticks and is removed once
		// index_frame reaches count_frame; the i-- keeps the loop on the element that shifted into
		// slot i.
		if(HieuUngTrungDon != null && HieuUngTrungDon.size() > 0){
			for (int i = 0; i < HieuUngTrungDon.size(); i++) {
				if(HieuUngTrungDon.elementAt(i) == null)continue;
				Object hieuUng = (Object) HieuUngTrungDon.elementAt(i);
				hieuUng.count_delay ++;
				if(hieuUng.count_delay > hieuUng.max_count_delay){
					hieuUng.count_delay = 0;
					hieuUng.index_frame ++;
					if(hieuUng.index_frame >= hieuUng.count_frame){
						HieuUngTrungDon.removeElementAt(i);
						i --;
					}
				}
			}
		}
		
		// Runs after x may have changed from walking, knockback or the death slide, so collision
		// tests on the next tick use the new position.
		init_Again_Position_Check();
	}
	
	/**
	 * The knockback step is 8 px per tick, or 16 when STYLE_SCREEN is not 0, with its sign taken
	 * from huongday (negative for TRAI).
	 */
	public void CaiDat_DayLui(int huongday){
		if(GUIManager.STYLE_SCREEN == 0){
			if(huongday == TRAI){
				this.dxDayLui = -8;
			}else{
				this.dxDayLui = 8;
			}
		}else{
			if(huongday == TRAI){
				this.dxDayLui = -16;
			}else{
				this.dxDayLui = 16;
			}
		}
	}
	
	
	/**
	 * The attack box is phamViGaySatThuong wide and h_check tall, starting at x when huongdichuyen
	 * is PHAI and ending at x when it is TRAI. If it overlaps doremon's check box the enemy
	 * attacks; otherwise it walks toward doremon when the horizontal gap is large enough, and if
	 * neither holds the current state is left alone.
	 */
	public void Xuly_AI() {
		if (huongdichuyen == PHAI &&
				StaticObj.isColLeftTop((int) x, (int) y_check,
						phamViGaySatThuong, h_check, (int) GamePlay.getInstance().screen.doremon.x_check,
						(int) GamePlay.getInstance().screen.doremon.y_check,
						GamePlay.getInstance().screen.doremon.w_check,
						GamePlay.getInstance().screen.doremon.h_check)) {
			// Danh
			CaiDat_Danh();
			return;
		} else if (huongdichuyen == TRAI &&
				StaticObj.isColLeftTop((int) (x - phamViGaySatThuong),
						(int) y_check, phamViGaySatThuong, h_check,
						(int) GamePlay.getInstance().screen.doremon.x_check,
						(int) GamePlay.getInstance().screen.doremon.y_check,
						GamePlay.getInstance().screen.doremon.w_check,
						GamePlay.getInstance().screen.doremon.h_check)){
			// Danh
			CaiDat_Danh();
			return;
		} else if (x_check + w_check / 2 < GamePlay.getInstance().screen.doremon.x_check
				- GamePlay.getInstance().screen.doremon.w_check / 2) {
			// Di chuyen
			CaiDat_DiChuyen(PHAI);
			return ;
		} else if (x_check - w_check / 2 > GamePlay.getInstance().screen.doremon.x_check
				+ GamePlay.getInstance().screen.doremon.w_check / 2) {
			// Di chuyen
			CaiDat_DiChuyen(TRAI);
			return ;
		}
	}
	
	/**
	 * Centres the box horizontally on x and puts its bottom on y, so y acts as the foot line.
	 */
	public void init_Again_Position_Check(){
		set_position_check(x - w_check/2, y - h_check);
	}
	
	public abstract void CaiDat_Chet();
	
	public abstract void CaiDat_Danh();
	
	public abstract void initLv(int _lv);
	
	public abstract void CaiDat_DungYen();
	
	public abstract void CaiDat_DiChuyen(int _huong);
	
	public abstract void CaiDat_TrungDon(boolean hieuUngDay, int damage);
	
	/**
	 * Plays the frames back and forth, using step as the direction; with 0..2 and max_count_delay
	 * 3 the sequence is 0,1,2,1,0,1… and each frame is held for 4 ticks.
	 */
	public void Xuly_DungYen(int _f_batdau,int _f_ketthuc){
		count_delay ++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			if(step == 0){
				index_frame++;
				if(index_frame >= _f_ketthuc){
					index_frame = _f_ketthuc;
					step = 1;
				}
			}else{
				index_frame--;
				if(index_frame <= _f_batdau){
					index_frame = _f_batdau;
					step = 0;
				}
			}
		}
	}
	
	/**
	 * The frames loop from _f_ketthuc back to _f_batdau, while x moves by sp_x on every tick, not
	 * only on frame changes.
	 */
	public void Xuly_DiChuyen(int _f_batdau,int _f_ketthuc){
		count_delay ++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame++;
			if(index_frame > _f_ketthuc){
				index_frame = _f_batdau;
			}
		}
		if(huongdichuyen == TRAI)x-=sp_x;
		else x+=sp_x;
	}
	
	/**
	 * resetStatus must come before CaiDat_DungYen because the subclass setters return early while
	 * TrungDon is set. Once dxDayLui is cleared, the x update on that final tick adds 0.
	 */
	public void Xuly_TrungDon(int _f_batdau,int _f_ketthuc){
		count_delay++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame++;
			if(index_frame > _f_ketthuc){
				index_frame = _f_batdau;
				resetStatus();
				CaiDat_DungYen();
				dxDayLui = 0;
			}
		}
		x+=dxDayLui;
	}
	
	/**
	 * No reset is needed here, because the subclass CaiDat_DungYen is not blocked by Danh and
	 * clears the flags itself.
	 */
	public void Xuly_Danh(int _f_batdau,int _f_ketthuc){
		count_delay++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame++;
			if(index_frame > _f_ketthuc){
				index_frame = _f_batdau;
				CaiDat_DungYen();
			}
		}
	}
	
	/**
	 * While dying the enemy slides against huongdichuyen by 3 px per tick, or 6 when STYLE_SCREEN
	 * is not 0. After the last frame it stops drawing and pays goldBonus into Data.money and
	 * scoreBonus into score; isEnd makes sure this happens only once.
	 */
	public void Xuly_Chet(int _f_batdau,int _f_ketthuc){
		if(GUIManager.STYLE_SCREEN == 0){
			if(huongdichuyen == TRAI){
				x+=3;
			}else{
				x-=3;
			}
		}else{
			if(huongdichuyen == TRAI){
				x+=6;
			}else{
				x-=6;
			}
		}
		
		count_delay++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame++;
			if(index_frame > _f_ketthuc){
				index_frame = _f_batdau;
				isEnd = true;
				isdraw = false;
				Data.money += this.goldBonus;
				GamePlay.getInstance().score += scoreBonus;
			}
		}
	}

	/**
	 * Sprite variant 0 is used for TRAI and 2 otherwise. The shadow is drawn at the centre of the
	 * check box on the screen's y_matdat line, and hit effects are painted on top.
	 */
	public void paint(Graphics g) {
		if(huongdichuyen == TRAI)
			drawRegion(g,0,33);
		else drawRegion(g,2,33);
		if(!Chet){//khong draw bong khi chet
			g.drawImage(StaticImage.imgBongNv, (int)x_check + w_check/2,GamePlay.getInstance().screen.y_matdat, 3);
		}
		
		// In test mode, draws a vertical line through x to show the anchor point.
		if(GUIManager.TestMode){
			g.setColor(0xffffff);
			g.drawLine((int)x, 0, (int)x, GUIManager.HEIGHT);
		}
		if(HieuUngTrungDon!= null && HieuUngTrungDon.size()>0){
			for (int i = 0; i < HieuUngTrungDon.size(); i++) {
				if(HieuUngTrungDon.elementAt(i) == null)continue;
				Object hieuUng = (Object) HieuUngTrungDon.elementAt(i);
				hieuUng.drawRegion(g, hieuUng._Sprite, 3);
			}
		}
	}
	
	public void paintInfo(Graphics g){
	}
}

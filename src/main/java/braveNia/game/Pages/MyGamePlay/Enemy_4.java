/*
 * Defines a second enemy type built like Enemy_3: CaiDat_ methods pick frame ranges under flag
 * guards, and CaiDat_TrungDon applies damage, refills the doremon object's MANA and leads to
 * CaiDat_Chet at zero HP. Its attack differs: CaiDat_Danh sets step to 1, and Xuly_Danh advances
 * the frames itself, playing forward and then rewinding. It can strike on three frames of one
 * swing. Every size and speed doubles when GUIManager.STYLE_SCREEN is not 0.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;

public class Enemy_4 extends Enemy {
    public Enemy_4() {
        // Style 0 uses the base measurements, and other styles use double each one: reach 60 or
        // 120, turn shift 18 or 36, check box 28x70 or 56x140.
        if (GUIManager.STYLE_SCREEN==0) {
            phamViGaySatThuong=60;
            khoangCachKhiChuyenHuong=18;
            set_size_check(28,70);
        } else {
            phamViGaySatThuong=120;
            khoangCachKhiChuyenHuong=36;
            set_size_check(56, 140);
        }
        ID=quaivat_4;
        
        loadImg();
        set_size();
    }
    
    public void loadImg() {
        try {
            loadImage(StaticImage.imgEnemy_4);
        } catch (Exception e) {
        }
    }

    @Override
    public void initLv(int _lv) {
        // Only levels above 3 assign stats. For level 3 or below no branch runs, so HP, ATK and
        // the bonuses keep whatever values they already held. For example, level 10 gives HP 28,
        // ATK 2, scoreBonus 25 and goldBonus 10.
        level = _lv;
        if (level>3) {
            if (level<6) {
                HP=12;
                ATK=1;
                scoreBonus=15;
                goldBonus=5;
            } else if (level<9) {
                HP=20;
                ATK=2;
                scoreBonus=20;
                goldBonus=5;
            } else if (level<12) {
                HP=28;
                ATK=2;
                scoreBonus=25;
                goldBonus=10;
            } else {
                HP=40;
                ATK=4;
                scoreBonus=30;
                goldBonus=10;
            }
        }
    }

    public void addEffTrungDon() {
        int yOffsetNormal = 50; // offset mặc định
        int spriteIndex;
        // The hit effect sits 50 units above y, or 100 on larger styles.
        int yOffset = (GUIManager.STYLE_SCREEN != 0) ? yOffsetNormal * 2 : yOffsetNormal;

        // Position is the same either way. Facing TRAI selects sprite 0, otherwise sprite 2.
        if (huongdichuyen == TRAI) {
            xHieuUngTrungDon = x;
            yHieuUngTrungDon = y - yOffset;
            spriteIndex = 0;
        } else {
            xHieuUngTrungDon = x;
            yHieuUngTrungDon = y - yOffset;
            spriteIndex = 2;
        }

        // The list is created lazily and reused for later effects.
        if (HieuUngTrungDon == null) {
            HieuUngTrungDon = new Vector<>();
        }

        Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);
        hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
        hieuUng._Sprite = spriteIndex;
        hieuUng.max_count_delay = 1;
        HieuUngTrungDon.addElement(hieuUng);
    }

    @Override
    public void init_Again_Position_Check() {
        int xOffsetNormal = 8; 
        if (huongdichuyen==TRAI) {
            // The check box is centred on x and shifted 8 units (16 on larger styles) toward the
            // facing side. For example, x=100 and w_check=28 on style 0 facing PHAI gives a left
            // edge of 100-14+8=94 and a top of y-70.
            set_position_check(x-w_check/2 -(GUIManager.STYLE_SCREEN != 0 ? (2*xOffsetNormal) : xOffsetNormal), y-h_check);
        } else {
            set_position_check((x-w_check/2)+(GUIManager.STYLE_SCREEN != 0 ? (2*xOffsetNormal) : xOffsetNormal), y-h_check);
        }
    }
    @Override
    public void CaiDat_DungYen() {
        // Idle frames 0-2 are only set when not dead, not hit and not already idle.
        if (!Chet && !TrungDon && !DungYen) {
            resetStatus();
            DungYen=true;
            //0-2
            index_frame=0;
            Frame_Start=0;
            Frame_End=2;
            count_delay=0;
            max_count_delay=3;
        }
    }
    @Override
    public void CaiDat_DiChuyen(int _huong) {
        // Frames 3-10 and sp_x (2, or 4 on larger styles) are set only when the moving state
        // starts.
        if (!Chet && !TrungDon && !Danh) {
            if (!DiChuyen) {
                resetStatus();
                DiChuyen=true;
                //3-10
                index_frame=3;
                Frame_Start=3;
                Frame_End=10;
                count_delay=0;
                max_count_delay=2;
            
                sp_x = GUIManager.STYLE_SCREEN==0 ? 2 : 4;
            }
            // A turn shifts x by khoangCachKhiChuyenHuong according to the old direction. For
            // example, x=300 facing PHAI on style 0 becomes 318 when turning to TRAI.
            if (huongdichuyen!=_huong) {
                if (huongdichuyen==TRAI) {
                    x=x-khoangCachKhiChuyenHuong;
                } else {
                    x=x+khoangCachKhiChuyenHuong;
                }
                huongdichuyen=_huong;
            }
        }
    }
    @Override
    public void CaiDat_TrungDon(boolean phagiap, int damge) {
        // Ignored when dead. A repeat hit while already in the hit pose needs phagiap.
        if (!Chet && (!TrungDon || phagiap)) {
            if (GUIManager.isPlaySound) {
                StaticSound.play_Sou_Enemy_TrungDon();
            }
            // Each accepted hit adds 2 MANA to doremon, capped at MAX_MANA.
            GamePlay.getInstance().screen. doremon.MANA+=2;
            if (GamePlay.getInstance().screen. doremon.MANA>=GamePlay.getInstance().screen. doremon.MAX_MANA) {
                GamePlay.getInstance().screen. doremon.MANA=GamePlay.getInstance().screen. doremon.MAX_MANA;
            }
            addEffTrungDon();
            HP-=damge;
            // For example, HP 12 taking 5 damage leaves 7 and holds frame 22 with delay 6. Damage
            // that drops HP to 0 or below sets it to 0 and starts death frames 23-26.
            if (HP<=0) {
                HP=0;
                CaiDat_Chet();
            } else {
                resetStatus();
                TrungDon = true;
                //22
                index_frame=22;
                Frame_Start=22;
                Frame_End=22;
                count_delay=0;
                max_count_delay=6;
            }
        }
    }
    @Override
    public void CaiDat_Chet() {
        // The Chet guard keeps the death animation from restarting on later calls.
        if (!Chet) {
            resetStatus();
            Chet=true;
            //23-26
            index_frame=23;
            Frame_Start=23;
            Frame_End=26;
            count_delay=0;
            max_count_delay=3;
        }
    }
    @Override
    public void CaiDat_Danh() {
        // step=1 marks the forward half of the swing for Xuly_Danh. max_count_delay 1 advances a
        // frame on every second call.
        if (!Chet && !TrungDon && !Danh) {
            resetStatus();
            Danh = true;
            //11-21
            index_frame = 11;
            Frame_Start = 11;
            Frame_End = 21;
            count_delay = 0;
            max_count_delay = 1;
            step=1;
        }
    }

    @Override
    public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
        // count_delay is incremented first and reset to 0 on each frame change, so the damage test
        // below sees 0 only on the call that just changed frame.
        count_delay++;
        if (count_delay>max_count_delay) {
            count_delay=0;
            // step 1 plays the attack forward, step 2 rewinds it before going idle
            if (step==1) {
                index_frame++;
                // Called with 11 and 21, the swing runs 11 up to 21 and switches to step 2 on
                // reaching 21.
                if (index_frame>=_f_ketthuc) {
                    step=2;
                }
            } else {
                index_frame--;
                // Rewinding goes 20, 19, 18; at 18 the frame drops below 19, so it jumps to
                // _f_batdau and CaiDat_DungYen is tried.
                if (index_frame<19) {
                    index_frame=_f_batdau;
                    CaiDat_DungYen();
                }
            }
        }
        if (count_delay==0) {
            // Damage is checked on frames 13, 17 and 21, each reached once on the forward pass, so
            // one swing can call doremon.CaiDat_TrungDon up to three times.
            if (index_frame==13 || index_frame==17 || index_frame==21) {
                // Facing PHAI with doremon at or right of x, the box runs phamViGaySatThuong units
                // right from x at y_check, h_check high.
                if(huongdichuyen==PHAI && x<=GamePlay.getInstance().screen. doremon.x){
                    if(StaticObj.isColLeftTop((int)x, (int)y_check, phamViGaySatThuong, h_check,(int)GamePlay.getInstance().screen. doremon.x_check,(int)GamePlay.getInstance().screen. doremon.y_check,GamePlay.getInstance().screen. doremon.w_check,GamePlay.getInstance().screen. doremon.h_check)){
                        GamePlay.getInstance().screen. doremon.CaiDat_TrungDon(ATK);
                    }
                } else if(huongdichuyen==TRAI && x>=GamePlay.getInstance().screen. doremon.x){
                    // Facing TRAI with doremon at or left of x, the box of the same size ends at
                    // x.
                    if(StaticObj.isColLeftTop((int)(x-phamViGaySatThuong), (int)y_check, phamViGaySatThuong, h_check,(int)GamePlay.getInstance().screen. doremon.x_check,(int)GamePlay.getInstance().screen. doremon.y_check,GamePlay.getInstance().screen. doremon.w_check,GamePlay.getInstance().screen. doremon.h_check)){
                        GamePlay.getInstance().screen. doremon.CaiDat_TrungDon(ATK);
                    }
                }
            }
        }
    }
}

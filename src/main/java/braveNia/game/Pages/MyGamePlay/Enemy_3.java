/*
 * Defines one enemy type whose behaviour is driven by animation state. Each CaiDat_ method checks
 * the Chet, TrungDon, DungYen, DiChuyen and Danh flags, then switches to a frame range and delay.
 * Xuly_Danh deals damage when the attack reaches frame 12. Incoming damage goes through
 * CaiDat_TrungDon, which also refills the doremon object's MANA, spawns an effect via
 * addEffTrungDon and hands over to CaiDat_Chet once HP reaches 0. Sizes and distances double
 * whenever GUIManager.STYLE_SCREEN is not 0.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;

public class Enemy_3 extends Enemy{
    public Enemy_3() {
        // Screen style 0 uses the base measurements, and any other style uses exactly twice each
        // value: attack reach, turn shift and check box size.
        if (GUIManager.STYLE_SCREEN==0) {
            phamViGaySatThuong=64;
            khoangCachKhiChuyenHuong=23;
            set_size_check(28,60);
        } else {
            phamViGaySatThuong=128;
            khoangCachKhiChuyenHuong=46;
            set_size_check(56, 120);
        }
        ID=quaivat_3;
        
        loadImg();
        set_size();
    }
    
    public void loadImg() {
        try {
            loadImage(StaticImage.imgEnemy_3);
        } catch (Exception e) {
        }
    }

    @Override
    public void initLv(int _lv) {
        // Stats are picked by level band. For example, level 7 fails level<3 and level<6 but
        // passes level<9, giving HP 16, ATK 3, scoreBonus 20 and goldBonus 0. Any level of 12 or
        // more falls into the last band.
        level = _lv;
        if (level<3) {
            HP=4;
            ATK=2;
            scoreBonus=10;
            goldBonus=0;
        } else if (level<6) {
            HP=8;
            ATK=2;
            scoreBonus=15;
            goldBonus=0;
        } else if (level<9) {
            HP=16;
            ATK=3;
            scoreBonus=20;
            goldBonus=0;
        } else if (level<12) {
            HP=24;
            ATK=3;
            scoreBonus=25;
            goldBonus=5;
        } else {
            HP=36;
            ATK=4;
            scoreBonus=30;
            goldBonus=5;
        }
    }

    public void addEffTrungDon() {
        int yOffsetNormal = 50; // offset mặc định
        int spriteIndex;
        // The effect is placed 50 units above y on style 0 and 100 units on larger styles, so it
        // scales with the doubled sprites.
        int yOffset = (GUIManager.STYLE_SCREEN != 0) ? yOffsetNormal * 2 : yOffsetNormal;

        // Both branches use the same position. Only the sprite differs: frame 0 when facing TRAI
        // and frame 2 otherwise.
        if (huongdichuyen == TRAI) {
            xHieuUngTrungDon = x;
            yHieuUngTrungDon = y - yOffset;
            spriteIndex = 0;
        } else {
            xHieuUngTrungDon = x;
            yHieuUngTrungDon = y - yOffset;
            spriteIndex = 2;
        }

        // The effect list is created on first use, so later hits append to the same Vector.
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
        int xOffsetNormal = 13; 
        if (huongdichuyen==TRAI) {
            // The check box is centred on x and then shifted by 13 units (26 on larger styles) in
            // the facing direction. For example, with x=100 and w_check=28 on style 0 facing TRAI,
            // the left edge is 100-14-13=73, and the top is y-60 because h_check is 60.
            set_position_check(x-w_check/2 -(GUIManager.STYLE_SCREEN != 0 ? (2*xOffsetNormal) : xOffsetNormal), y-h_check);
        } else {
            set_position_check((x-w_check/2)+(GUIManager.STYLE_SCREEN != 0 ? (2*xOffsetNormal) : xOffsetNormal), y-h_check);
        }
    }
    @Override
    public void CaiDat_DungYen() {
        // The idle pose is only entered when not dead, not in the hit pose and not already idle,
        // so repeated calls do not restart frames 0-2.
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
        // Movement is refused while dead, hit or attacking. The frame range and sp_x are set only
        // on entering the moving state, so staying in motion does not restart the walk cycle.
        if (!Chet && !TrungDon && !Danh) {
            if (!DiChuyen) {
                resetStatus();
                DiChuyen=true;
                //3-8
                index_frame=3;
                Frame_Start=3;
                Frame_End=8;
                count_delay=0;
                max_count_delay=2;
            
                sp_x = GUIManager.STYLE_SCREEN==0 ? 4 : 8;
            }
            // Turning shifts x by khoangCachKhiChuyenHuong based on the old direction. For
            // example, on style 0 an enemy at x=200 facing TRAI that turns to PHAI ends at x=177
            // before huongdichuyen changes.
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
        // A hit is ignored once dead. While already in the hit pose, it only lands when phagiap is
        // true.
        if (!Chet && (!TrungDon || phagiap)) {
            if (GUIManager.isPlaySound) {
                StaticSound.play_Sou_Enemy_TrungDon();
            }
            // Every accepted hit adds 2 MANA to doremon, clamped to MAX_MANA.
            GamePlay.getInstance().screen. doremon.MANA+=2;
            if (GamePlay.getInstance().screen. doremon.MANA>=GamePlay.getInstance().screen. doremon.MAX_MANA) {
                GamePlay.getInstance().screen. doremon.MANA=GamePlay.getInstance().screen. doremon.MAX_MANA;
            }
            addEffTrungDon();
            HP-=damge;
            // For example, HP 4 taking 2 damage leaves 2 and shows hit frame 13. A second 2-damage
            // hit brings HP to 0, clamps it there and calls CaiDat_Chet.
            if (HP<=0) {
                HP=0;
                CaiDat_Chet();
            } else {
                resetStatus();
                TrungDon = true;
            //13
            index_frame=13;
            Frame_Start=13;
            Frame_End=13;
            count_delay=0;
            max_count_delay=6;
            }
        }
    }
    @Override
    public void CaiDat_Chet() {
        // The Chet guard makes death play frames 14-17 once, even if several hits arrive.
        if (!Chet) {
            resetStatus();
            Chet=true;
            //14-17
            index_frame=14;
            Frame_Start=14;
            Frame_End=17;
            count_delay=0;
            max_count_delay=3;
        }
    }
    @Override
    public void CaiDat_Danh() {
        // An attack cannot start while dead, hit or already attacking, so frames 9-12 are not
        // restarted mid-swing.
        if (!Chet && !TrungDon && !Danh) {
            resetStatus();
            Danh = true;
            //9-12
            index_frame = 9;
            Frame_Start = 9;
            Frame_End = 12;
            count_delay = 0;
            max_count_delay = 3;
        }
    }

    @Override
    public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
        super.Xuly_Danh(_f_batdau, _f_ketthuc);
        // After the base handling, damage is only tested when count_delay is 0 and the attack
        // frame is 12.
        if (count_delay==0) {
            if (index_frame==12) {
                // Facing PHAI with doremon at or right of x, the damage box spans
                // phamViGaySatThuong units rightward from x at height h_check from y_check, and it
                // is tested against doremon's check box.
                if(huongdichuyen==PHAI && x<=GamePlay.getInstance().screen. doremon.x){
                    if(StaticObj.isColLeftTop((int)x, (int)y_check, phamViGaySatThuong, h_check,(int)GamePlay.getInstance().screen. doremon.x_check,(int)GamePlay.getInstance().screen. doremon.y_check,GamePlay.getInstance().screen. doremon.w_check,GamePlay.getInstance().screen. doremon.h_check)){
                        GamePlay.getInstance().screen. doremon.CaiDat_TrungDon(ATK);
                    }
                } else if(huongdichuyen==TRAI && x>=GamePlay.getInstance().screen. doremon.x){
                    // Facing TRAI with doremon at or left of x, the same-sized box ends at x,
                    // starting phamViGaySatThuong units to its left.
                    if(StaticObj.isColLeftTop((int)(x-phamViGaySatThuong), (int)y_check, phamViGaySatThuong, h_check,(int)GamePlay.getInstance().screen. doremon.x_check,(int)GamePlay.getInstance().screen. doremon.y_check,GamePlay.getInstance().screen. doremon.w_check,GamePlay.getInstance().screen. doremon.h_check)){
                        GamePlay.getInstance().screen. doremon.CaiDat_TrungDon(ATK);
                    }
                }
            }
        }
    }
}

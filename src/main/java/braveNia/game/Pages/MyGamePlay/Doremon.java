/*
 * Drives a player-controlled fighter that walks, jumps, punches in combos, fires two pickup guns
 * and casts a beam skill, and it damages the enemies held in GamePlay's screen.quaivat list. Each
 * action has a CaiDat_* method that checks the blocking flags, calls resetStatus, and then sets
 * one state flag plus a frame range, timers and effects. update, called once per tick, runs the
 * matching Xuly_* handler and then advances hit effects, the laser, the post-hit blink, map
 * clamping, gravity and the held gun's frame. paint draws everything from the state update leaves.
 * Speeds, sizes and pixel offsets take a small value when STYLE_SCREEN is 0 and twice that value
 * otherwise.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

/**
 * Extends NhanVat, whose inherited position, hitbox fields (x_check, y_check, w_check, h_check),
 * frame counters, step and HP/MANA fields this class reads and writes directly.
 */
public class Doremon extends NhanVat {

    /**
     * Weapon IDs stored in vukhi.ID and matched by update, CamVuKhi, CaiDat_RaDon and Xuly_RaDon;
     * NONE matches no case in any of those switches.
     */
    public class VUKHI {

        public static final int NONE = 0;
        public static final int ID_SUNGBEBU = 1;
        public static final int ID_SUNGLAZE = 2;
    }
    /**
     * Ground line in world y, set through initMatDat; XuLy_TrongLuc snaps the hitbox bottom onto
     * it on landing.
     */
    public int y_matdat;
    /**
     * Base values for initInfo, which adds a per-level step to each: 3 per level for HP, weapon
     * and skill damage, and 2 for punch damage.
     */
    public final int HP_START = 10;
    public int ATK_WEAPON;
    public final int DAMGE_WEAPON_START = 2;
    public final int DAMGE_PUNCH_START = 1;
    public int ATK_SKILL;
    public final int DAMGE_SKILL_START = 5;
    /**
     * combo counts presses accepted during the current punch chain, capped by max_combo (4);
     * indexCombo counts finished segments; comboPunch is a queue of body frame numbers stored as
     * strings and popped one per animation step.
     */
    public int combo;
    public int max_combo;
    public Vector comboPunch;
    public int indexCombo;

    // Boolean
    public boolean CoTheNhay;
    /**
     * False during the post-hit blink, when CaiDat_TrungDon ignores damage. CoTheNhay above starts
     * true, is cleared by a jump and is set again on landing.
     */
    public boolean CoTheTrungDon;
    /**
     * True while a gun is held; SoLanDanhBangVuKhi counts the shots left with it.
     */
    public boolean CamVuKhi;
    // Hiệu ứng
    public Object vukhi;
    /**
     * Gun effect objects built once in the constructor and reused for every shot; their isdraw
     * flag marks them active for update and paint.
     */
    public Object danSungBeBu;
    public Object danSungLaze;
    public Object effSungLaze;

    /**
     * Ticks since the last accepted hit; update ends the blink once this exceeds maxtime_trungdon.
     */
    public int time_trungdon;
    public int maxtime_trungdon;
    /**
     * Action flags. update checks them in a fixed chain and runs only the first one set.
     * resetStatus clears all but Chet, and every CaiDat_* action method first tests !Chet, so a
     * death is never undone.
     */
    public boolean TrungDon;
    public boolean Danh;
    public boolean Skill;
    public boolean Chet;
    public boolean DiChuyen;
    public boolean DungYen;
    public boolean Nhay;
    /**
     * Pending horizontal push for the current jump: -1 for none, otherwise TRAI or PHAI. Xuly_Nhay
     * uses it for one tick and then clears it.
     */
    public int huongnhay;
    /**
     * Shots left with the held gun; CamVuKhi sets 100, each finished shot animation takes one, and
     * reaching zero drops the gun.
     */
    public int SoLanDanhBangVuKhi;


    /**
     * Scales walking speed by the highest of the four saved upgrade levels in Data. With a highest
     * level of 10, sp_x is 4 + 3 = 7 on the small layout and 8 + 6 = 14 on the large one. It then
     * loads the body frames and every effect object, each hidden until an action shows it.
     */
    public Doremon() {
        if (GUIManager.STYLE_SCREEN == 0) {
            a_y = 2;
            sp_x = 4;
            int _maxLv = Data.hpLimit;
            if (_maxLv < Data.damgePunch) {
                _maxLv = Data.damgePunch;
            }
            if (_maxLv < Data.damgeSkill) {
                _maxLv = Data.damgeSkill;
            }
            if (_maxLv < Data.damgeWeapon) {
                _maxLv = Data.damgeWeapon;
            }
            sp_x += 0.3 * _maxLv;
            set_size_check(26, 50);
            // Reach of the punch box in front of x, used by check_danh_trung_quai_vat.
            phamViGaySatThuong = 50;
        } else {
            a_y = 4;
            sp_x = 8;
            int _maxLv = Data.hpLimit;
            if (_maxLv < Data.damgePunch) {
                _maxLv = Data.damgePunch;
            }
            if (_maxLv < Data.damgeSkill) {
                _maxLv = Data.damgeSkill;
            }
            if (_maxLv < Data.damgeWeapon) {
                _maxLv = Data.damgeWeapon;
            }
            sp_x += 0.6 * _maxLv;
            set_size_check(52, 100);
            phamViGaySatThuong = 100;
        }
        loadImg();
        CoTheNhay = true;
        CoTheTrungDon = true;
        CamVuKhi = false;
        SoLanDanhBangVuKhi = 0;
        // One image, shown only as a muzzle flash; addDanSungBeBu applies its damage directly.
        danSungBeBu = new Object();
        danSungBeBu.create_Number_of_Image(1);
        danSungBeBu.load_frame_image("/nhanvat/effect/daibac.png");
        danSungBeBu.set_size();
        danSungBeBu._Sprite = 0;
        danSungBeBu.max_count_delay = 1;
        danSungBeBu.isdraw = false;
        // Five laser frames; updateDanLaze advances them and starts effSungLaze at laser frame 2.
        danSungLaze = new Object();
        danSungLaze.create_Number_of_Image(5);
        for (int i = 0, size = danSungLaze.imgObject.length; i < size; i++) {
            danSungLaze.load_frame_image("/nhanvat/effect/laze_" + i + ".png");
        }
        danSungLaze.set_size();
        danSungLaze._Sprite = 0;
        danSungLaze.max_count_delay = 1;
        danSungLaze.isdraw = false;
        // Three tail frames for the laser, which paint tiles out to the screen edge.
        effSungLaze = new Object();
        effSungLaze.create_Number_of_Image(3);
        for (int i = 0, size = effSungLaze.imgObject.length; i < size; i++) {
            effSungLaze.load_frame_image("/nhanvat/effect/duoilaze_" + i + ".png");
        }
        effSungLaze.set_size();
        effSungLaze.index_frame =0;
        effSungLaze._Sprite = 0;
        effSungLaze.max_count_delay = 1;
         effSungLaze.isdraw = false;
        // Starts in DungYen; every flag is still false here, so the entry guard passes.
        CaiDat_Dungyen();
        // Skill objects: effVongNangLuong plays during the freeze, then effQuaChuong,
        // skillLightBall and the tiled effLightBall form the beam.
        skillLightBall = new Object();
        skillLightBall.create_Number_of_Image(6);
        for (int i = 0; i < skillLightBall.imgObject.length; i++) {
            skillLightBall.load_frame_image("/nhanvat/doremon/skill_" + i + ".png");
        }
        skillLightBall.set_size();
        skillLightBall.isdraw = false;
        effVongNangLuong = new Object();
        effVongNangLuong.create_Number_of_Image(4);
        for (int i = 0; i < effVongNangLuong.imgObject.length; i++) {
            effVongNangLuong.load_frame_image("/nhanvat/effect/aura_" + i + ".png");
        }
        effVongNangLuong.set_size();
        effVongNangLuong.isdraw = false;
        effQuaChuong = new Object();
        effQuaChuong.create_Number_of_Image(1);
        effQuaChuong.load_frame_image("/nhanvat/doremon/ball.png");
        effQuaChuong.set_size();
        effQuaChuong.isdraw = false;
        effLightBall = new Object();
        effLightBall.create_Number_of_Image(6);
        for (int i = 0; i < effLightBall.imgObject.length; i++) {
            effLightBall.load_frame_image("/nhanvat/effect/skill_" + i + ".png");
        }
        effLightBall.set_size();
        effLightBall.isdraw = false;
        // Requests a collection and pauses briefly after the image loading; an interruption during
        // the sleep is ignored.
        System.gc();
        try {
            Thread.sleep(10);
            Thread.yield();
        } catch (Exception ex) {
        }
    }

    /**
     * Loads 31 body frames, numbered 0 to 30. The actions use 0-2 idle, 3-10 walk, 11-14 jump,
     * 15-25 punches, 26 hit and death, 27-28 skill and 29-30 gun fire.
     */
    public void loadImg() {
        create_Number_of_Image(31);
        for (int i = 0; i < imgObject.length; i++) {
            load_frame_image("/nhanvat/doremon/" + i + ".png");
        }
    }

    /**
     * Must be given the ground y before gravity runs, since XuLy_TrongLuc lands the character
     * against y_matdat.
     */
    public void initMatDat(int _y) {
        y_matdat = _y;
    }

    /**
     * Turns upgrade levels into stats and refills HP. Levels 4, 2, 3 and 1 give MAX_HP 10 + 12 =
     * 22, ATK_WEAPON 2 + 6 = 8, ATK 1 + 6 = 7 and ATK_SKILL 5 + 3 = 8. MANA starts empty out of
     * 100, and the character faces PHAI.
     */
    public void initInfo(int _lvHp, int _lvAtkWeapon, int _lvAtkPunch, int _lvAtkSkill) {
        this.MAX_HP = HP_START + 3 * _lvHp;
        this.HP = this.MAX_HP;
        this.ATK_WEAPON = DAMGE_WEAPON_START + 3 * _lvAtkWeapon;
        this.ATK = DAMGE_PUNCH_START + 2 * _lvAtkPunch;
        this.ATK_SKILL = DAMGE_SKILL_START + 3 * _lvAtkSkill;
        this.MANA = 0;
        this.MAX_MANA = 100;
        huongdichuyen = PHAI;
    }

    /**
     * Clears every action flag except Chet. Each CaiDat_* method calls it before setting its own
     * flag, so only one action is active at a time.
     */
    public void resetStatus() {
        Danh = false;
        Skill = false;
        Nhay = false;
        TrungDon = false;
        // di chuyen
        DiChuyen = false;
        DungYen = false;
    }

    @Override
    public void update() {
        // The muzzle image stays up only while the body shows frame 29, the first gun frame.
        if (danSungBeBu.isdraw == true && index_frame != 29) {
            danSungBeBu.isdraw = false;
        }
        // Only the first set flag in this chain runs its handler.
        if (DungYen == true) {
            Xuly_DungYen(Frame_Start, Frame_End);
        } else if (DiChuyen == true) {
            Xuly_DiChuyen(Frame_Start, Frame_End);
        } else if (Nhay == true) {
            Xuly_Nhay(Frame_Start, Frame_End);
        } else if (TrungDon == true) {
            Xuly_TrungDon(Frame_Start, Frame_End);
        } else if (Danh == true) {
            Xuly_RaDon();
        } else if (Skill == true) {
            Xuly_TuyetChieu(Frame_Start, Frame_End);
        } else if (Chet == true) {
            Xuly_Chet(Frame_Start, Frame_End);
        }
        // Hit effects advance one frame every max_count_delay + 1 ticks (every 2 ticks here) and
        // are removed after their last frame. The i-- keeps the loop from skipping the element
        // that shifts into the removed slot.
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
        updateDanLaze();
        // Post-hit blink: isdraw toggles every third tick. Starting from 0 with maxtime_trungdon
        // 10, it toggles on ticks 3, 6 and 9. On tick 11 the counter resets, the body is forced
        // visible and hits land again.
        if (CoTheTrungDon == false) {
            time_trungdon++;
            if (time_trungdon % 3 == 0) {
                isdraw = !isdraw;
            }
            if (time_trungdon > maxtime_trungdon) {
                time_trungdon = 0;
                isdraw = true;
                CoTheTrungDon = true;
            }
        }
        // Keeps the body centre at least half a hitbox from either map edge; only the side being
        // faced is checked.
        if (huongdichuyen == TRAI && x - w_check / 2 <= 0) {
            x = w_check / 2;
        } else if (huongdichuyen == PHAI && x + w_check / 2 >= GamePlay.getInstance().screen.map.width) {
            x = GamePlay.getInstance().screen.map.width - w_check / 2;
        }

        // Rebuilds the hitbox from x and y every tick; while airborne, gravity then moves y and
        // rebuilds it again.
        init_Again_Position_Check();
        XuLy_TrongLuc();
        // The held gun takes its frame from the BinhKhiPho table entry for the current body frame,
        // or hides on -1. It also copies the body's isdraw, so it blinks with the body.
        if (CamVuKhi == true && vukhi != null) {
            switch (vukhi.ID) {
                case VUKHI.ID_SUNGBEBU:
                    if (BinhKhiPho.SUNGBEBU[index_frame] == -1) {
                        vukhi.isdraw = false;
                    } else {
                        vukhi.index_frame = BinhKhiPho.SUNGBEBU[index_frame];
                        vukhi.isdraw = isdraw;
                    }
                    break;
                case VUKHI.ID_SUNGLAZE:
                    if (BinhKhiPho.SUNGLAZE[index_frame] == -1) {
                        vukhi.isdraw = false;
                    } else {
                        vukhi.index_frame = BinhKhiPho.SUNGLAZE[index_frame];
                        vukhi.isdraw = isdraw;
                    }
                    break;
            }
            vukhi.set_position(x, y);
        }
    }

    /**
     * Advances the laser one frame per tick, because addDanSungLaze sets max_count_delay to 0. At
     * laser frame 2 the tail appears, and from then on its frame is the laser frame minus 2, so
     * laser frames 2, 3 and 4 show tail frames 0, 1 and 2. Once the laser passes its last frame,
     * both are hidden.
     */
    public void updateDanLaze() {
        if (danSungLaze.isdraw == true) {
            danSungLaze.count_delay++;
            if (danSungLaze.count_delay > danSungLaze.max_count_delay) {
                danSungLaze.count_delay = 0;
                danSungLaze.index_frame++;
                if (danSungLaze.index_frame == 2) {
                    effSungLaze.index_frame = 0;
                    effSungLaze.isdraw = true;
                } else if (danSungLaze.index_frame >= danSungLaze.count_frame) {
                    effSungLaze.isdraw = false;
                    danSungLaze.isdraw = false;
                }
                if (effSungLaze.isdraw == true) {
                    effSungLaze.index_frame = danSungLaze.index_frame - 2;
                }
            }
            // While the laser is visible, every enemy touching its stretched box is pushed back
            // and damaged on every tick. The damage is a third of ATK_WEAPON rounded down, but
            // never less than 1: ATK_WEAPON 2 deals 1 and 8 deals 2.
            if (danSungLaze.isdraw == true) {
                for (int i = 0; i < GamePlay.getInstance().screen.quaivat.size(); i++) {
                    if (GamePlay.getInstance().screen.quaivat.elementAt(i)
                            != null && StaticObj.CheckVaCham(danSungLaze, (Object) GamePlay.getInstance().screen.quaivat.elementAt(i)) == true) {
                        ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).CaiDat_DayLui(danSungLaze.huongdichuyen);
                        ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).CaiDat_TrungDon(false, (ATK_WEAPON / 3 == 0) ? 1 : ATK_WEAPON / 3);
                    }
                }
            }
        }
    }

    /**
     * Spawns one hit effect 36 px (72 on the large layout) above the feet. Both facings use the
     * same spot and differ only in the _Sprite value, 0 or 2, that paint passes to drawRegion.
     * Effects pile up in HieuUngTrungDon, which is created on first use, and update removes each
     * one after its last frame.
     */
    public void addEffTrungDon() {
        int _sp;
        if (huongdichuyen == TRAI) {// XUANG TRÁI
            _sp = 0;
            xHieuUngTrungDon = x;
            yHieuUngTrungDon = y - ((GUIManager.STYLE_SCREEN == 0) ? 36 : 72);
        } else {
            _sp = 2;
            xHieuUngTrungDon = x;
            yHieuUngTrungDon = y - ((GUIManager.STYLE_SCREEN == 0) ? 36 : 72);
        }
        // HIỆU ỨNGD TRÚNG ĐÒN
        if (HieuUngTrungDon == null) {
            HieuUngTrungDon = new Vector();
        }

        Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);
        hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
        hieuUng._Sprite = _sp;
        hieuUng.max_count_delay = 1;
        HieuUngTrungDon.addElement(hieuUng);
    }
    /*
     * Khai báo hiệu ứng skill
     * HIỆU ỨNG SKILL LIGHT BALL
     */
    public Object skillLightBall;
    public Object effVongNangLuong;
    public Object effQuaChuong;
    public Object effLightBall;
    /**
     * Counts of tail tiles that paint draws after the skill beam head and after the laser,
     * computed when each is fired.
     */
    public int numPieceEffLightBall;
    public int numPieceEffSungLaze;

    /**
     * Places the aura at the hitbox side, the energy ball above the head and the beam head beside
     * the ball. It then sizes the beam's collision box to run from the head to the screen edge.
     * Facing right, the tile count is the screen distance from the head's far edge to
     * GUIManager.WIDTH, divided by the tile width, plus one: WIDTH 480, a head ending at screen x
     * 200 and 40 px tiles give 280 / 40 + 1 = 8.
     */
    public void addEffSkill() {
        if (huongdichuyen == PHAI) { // BÊN PHẢI
            if (GUIManager.STYLE_SCREEN == 0) {
                effVongNangLuong.set_position((x_check + w_check / 2 + 2), y + 3);
                effQuaChuong.set_position(x - 3, y - 50);
                skillLightBall.set_position(effQuaChuong.x - effQuaChuong.width / 2, effQuaChuong.y);
                skillLightBall._Sprite = 0;
                skillLightBall.Align = 6;
                numPieceEffLightBall = (int) ((GUIManager.WIDTH - (skillLightBall.x + skillLightBall.width + GamePlay.getInstance().screen.camera.x)) / effLightBall.width) + 1;
                skillLightBall.set_size_check(skillLightBall.width + numPieceEffLightBall * effLightBall.width, skillLightBall.height);
                // Centres the box vertically on the head and starts it at the head's x, so it
                // extends to the right.
                skillLightBall.set_position_check(skillLightBall.x, skillLightBall.y - skillLightBall.h_check / 2);
            } else {
                effVongNangLuong.set_position((x_check + w_check / 2 + 4), y + 6);
                effQuaChuong.set_position(x - 6, y - 100);
                skillLightBall.set_position(effQuaChuong.x - effQuaChuong.width / 2, effQuaChuong.y);
                skillLightBall._Sprite = 0;
                skillLightBall.Align = 6;
                numPieceEffLightBall = (int) ((GUIManager.WIDTH - (skillLightBall.x + skillLightBall.width + GamePlay.getInstance().screen.camera.x)) / effLightBall.width) + 1;
                skillLightBall.set_size_check(skillLightBall.width + numPieceEffLightBall * effLightBall.width, skillLightBall.height);
                skillLightBall.set_position_check(skillLightBall.x, skillLightBall.y - skillLightBall.h_check / 2);
            }
        } else {  // BÊN TRÁI
            if (GUIManager.STYLE_SCREEN == 0) {
                effVongNangLuong.set_position((x_check + w_check / 2 - 2), y + 3);
                effQuaChuong.set_position(x - 3, y - 50);
                skillLightBall.set_position(effQuaChuong.x + effQuaChuong.width / 2, effQuaChuong.y);
                skillLightBall._Sprite = 2;
                skillLightBall.Align = 10;
                // Facing left, the count is the head's screen x minus its width, divided by the
                // tile width, plus one, which reaches the left edge.
                numPieceEffLightBall = (int) ((skillLightBall.x - skillLightBall.width + GamePlay.getInstance().screen.camera.x) / effLightBall.width) + 1;
                skillLightBall.set_size_check(skillLightBall.width + numPieceEffLightBall * effLightBall.width, skillLightBall.height);
                // The box begins w_check to the left of the head, so it extends leftwards.
                skillLightBall.set_position_check(skillLightBall.x - skillLightBall.w_check, skillLightBall.y - skillLightBall.h_check / 2);
            } else {
                effVongNangLuong.set_position((x_check + w_check / 2 - 4), y + 6);
                effQuaChuong.set_position(x - 6, y - 100);
                skillLightBall.set_position(effQuaChuong.x + effQuaChuong.width / 2, effQuaChuong.y);
                skillLightBall._Sprite = 2;
                skillLightBall.Align = 10;
                numPieceEffLightBall = (int) ((skillLightBall.x - skillLightBall.width + GamePlay.getInstance().screen.camera.x) / effLightBall.width) + 1;
                skillLightBall.set_size_check(skillLightBall.width + numPieceEffLightBall * effLightBall.width, skillLightBall.height);
                skillLightBall.set_position_check(skillLightBall.x - skillLightBall.w_check, skillLightBall.y - skillLightBall.h_check / 2);
            }
        }
        // The beam's first two frames advance every tick; Xuly_TuyetChieu slows the rest down. The
        // aura loops max_step + 1 = 3 times, with 3 ticks per frame.
        skillLightBall.index_frame = 0;
        skillLightBall.count_delay = 0;
        skillLightBall.max_count_delay = 0;
        effVongNangLuong.index_frame = 0;
        effVongNangLuong.max_count_delay = 2;
        effVongNangLuong.isdraw = true;
        effVongNangLuong.step = 0;
        effVongNangLuong.max_step = 2;
        effVongNangLuong.Align = 33;
    }

    /**
     * Shows the muzzle flash ahead of the gun and hits at once, with no travelling projectile. It
     * locks onto the living enemy whose hitbox centre is nearest on the fired side of the player's
     * hitbox centre. Example facing right from centre 300, with enemies at 250, 420 and 360: 250
     * is behind, 420 is taken first, then 360 replaces it as closer.
     */
    public void addDanSungBeBu(int huong) {
        double _tmpX, _tmpY;
        int _sp;
        if (huong == TRAI) {
            _tmpX = x - ((GUIManager.STYLE_SCREEN == 0) ? 30 : 60);
            _tmpY = y - ((GUIManager.STYLE_SCREEN == 0) ? 45 : 90);
            _sp = 2;
            danSungBeBu.Align = 10;
        } else {
            _tmpX = x + ((GUIManager.STYLE_SCREEN == 0) ? 30 : 60);
            _tmpY = y - ((GUIManager.STYLE_SCREEN == 0) ? 45 : 90);
            _sp = 0;
            danSungBeBu.Align = 6;
        }
        danSungBeBu.set_position(_tmpX, _tmpY);
        danSungBeBu._Sprite = _sp;
        danSungBeBu.isdraw = true;
        danSungBeBu.huongdichuyen = huong;
        // AUTO LOCK ĐỒNG BỌN ĐỐI PHƯƠNG
        int _index = -1;
        for (int i = 0; i < GamePlay.getInstance().screen.quaivat.size(); i++) {
            if (GamePlay.getInstance().screen.quaivat.elementAt(i)
                    != null && ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).Chet == false) {
                double _tmpXCheckEnemy = ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).x_check + ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).w_check / 2;
                double _tmpXCheckEnemy_2 = 0;
                if (_index != -1) {
                    _tmpXCheckEnemy_2 = ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(_index)).x_check + ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(_index)).w_check / 2;
                }
                if (huong == TRAI) {// BÊN TRÁI
                    if (_tmpXCheckEnemy < (x_check + w_check / 2)) {
                        if (_index != -1) {
                            if (_tmpXCheckEnemy > _tmpXCheckEnemy_2) {
                                _index = i;
                            }
                        } else {
                            _index = i;
                        }
                    }
                } else { // BÊN PHẢI
                    if (_tmpXCheckEnemy > (x_check + w_check / 2)) {
                        if (_index != -1) {
                            if (_tmpXCheckEnemy < _tmpXCheckEnemy_2) {
                                _index = i;
                            }
                        } else {
                            _index = i;
                        }
                    }
                }
            }
        }
        // The locked enemy is pushed back and takes the full ATK_WEAPON only if its centre is on
        // screen, between 0 and WIDTH after adding camera.x. Otherwise the shot deals nothing.
        if (_index != -1) {
            double _tmpXCheckEnemy = ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(_index)).x_check + ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(_index)).w_check / 2;
            if (GamePlay.getInstance().screen.camera.x + _tmpXCheckEnemy >= 0 && GamePlay.getInstance().screen.camera.x + _tmpXCheckEnemy <= GUIManager.WIDTH) {
                ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(_index)).CaiDat_DayLui(danSungBeBu.huongdichuyen);
                ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(_index)).CaiDat_TrungDon(true, ATK_WEAPON);
            }
        }
    }

    /**
     * Restarts the laser at its first frame next to the gun and stretches its collision box from
     * the head to the screen edge, counting tail tiles the same way addEffSkill does. The hits
     * happen later, each tick, in updateDanLaze.
     */
    public void addDanSungLaze(int huong) {
        double _tmpX, _tmpY;
        if (huong == TRAI) {
            _tmpX = x - ((GUIManager.STYLE_SCREEN == 0) ? 37 : 74);
            _tmpY = y - ((GUIManager.STYLE_SCREEN == 0) ? 55 : 110);
            danSungLaze._Sprite = 2;
            danSungLaze.Align = 10;
            danSungLaze.set_position(_tmpX, _tmpY);
            danSungLaze.index_frame = 0;
            danSungLaze.count_delay = 0;
            // A delay of 0 makes updateDanLaze advance the laser every tick.
            danSungLaze.max_count_delay = 0;
            numPieceEffSungLaze = (int) ((danSungLaze.x - danSungLaze.width + GamePlay.getInstance().screen.camera.x) / effSungLaze.width) + 1;
            danSungLaze.set_size_check(danSungLaze.width + numPieceEffSungLaze * effSungLaze.width, danSungLaze.height);
            danSungLaze.set_position_check(danSungLaze.x - danSungLaze.w_check, danSungLaze.y - danSungLaze.h_check / 2);
            danSungLaze.isdraw = true;
        } else {
            _tmpX = x + ((GUIManager.STYLE_SCREEN == 0) ? 37 : 74);
            _tmpY = y - ((GUIManager.STYLE_SCREEN == 0) ? 55 : 110);
            danSungLaze._Sprite = 0;
            danSungLaze.Align = 6;
            danSungLaze.set_position(_tmpX, _tmpY);
            danSungLaze.index_frame = 0;
            danSungLaze.count_delay = 0;
            danSungLaze.max_count_delay = 0;
            numPieceEffSungLaze = (int) ((GUIManager.WIDTH - (danSungLaze.x + danSungLaze.width + GamePlay.getInstance().screen.camera.x)) / effSungLaze.width) + 1;
            danSungLaze.set_size_check(danSungLaze.width + numPieceEffSungLaze * effSungLaze.width, danSungLaze.height);
            danSungLaze.set_position_check(danSungLaze.x, danSungLaze.y - danSungLaze.h_check / 2);
            danSungLaze.isdraw = true;
        }
        // updateDanLaze pushes enemies back in this stored direction.
        danSungLaze.huongdichuyen = huong;
    }

    /**
     * Places the hitbox with its bottom at y, the feet, and shifts it 10 px (20 on the large
     * layout) away from the facing side, toward the character's back.
     */
    public void init_Again_Position_Check() {
        if (huongdichuyen == PHAI) {// BÊN PHẢI
            set_position_check(x - w_check / 2 - ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20), y - h_check);
        } else { // BÊN TRÁI
            set_position_check((x - w_check / 2 + ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20)), y - h_check);
        }
    }

    /**
     * Applies gravity only while airborne, that is while CoTheNhay is false: y moves by sp_y, then
     * sp_y grows by a_y. A small-layout jump starting at sp_y -20 with a_y 2 rises 20, 18, ..., 2
     * px over ten ticks, 110 px in all, before it falls.
     */
    public void XuLy_TrongLuc() {
        if (CoTheNhay == false) {
            y += sp_y;
            sp_y += a_y;
            init_Again_Position_Check();
            // On reaching the ground line, the hitbox and feet snap onto it, jumping is enabled
            // again and the character goes idle. sp_y is left as it is until the next jump resets
            // it.
            if (y_check + h_check >= y_matdat) {
                y_check = y_matdat - h_check;
                y = y_check + h_check;
                CoTheNhay = true;
                CaiDat_Dungyen();
            }
        }
    }

    /**
     * Enters idle unless dead, in TrungDon or casting. If already idle, nothing is reset, so
     * repeated calls do not restart the loop. Callers leaving TrungDon or Skill call resetStatus
     * first so that this guard lets them through.
     */
    public void CaiDat_Dungyen() {
        if (!Chet && !TrungDon && !Skill) {
            if (!DungYen) {
                resetStatus();
                DungYen = true;
                index_frame = 0;
                Frame_Start = 0;
                Frame_End = 2;
                count_delay = 0;
                max_count_delay = 3;
            }
        }
    }

    /**
     * Ping-pongs between the two frames, using the inherited step as the direction: 0 climbs to
     * _f_ketthuc, and any other value descends to _f_batdau. With max_count_delay 3 the frame
     * changes every fourth tick, so the 0-1-2-1-0 cycle takes 16 ticks.
     */
    public void Xuly_DungYen(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            if (step == 0) {
                index_frame++;
                if (index_frame >= _f_ketthuc) {
                    index_frame = _f_ketthuc;
                    step = 1;
                }
            } else {
                index_frame--;
                if (index_frame <= _f_batdau) {
                    index_frame = _f_batdau;
                    step = 0;
                }
            }
        }
    }

    /**
     * Starts the walk loop only if not already walking, but updates the direction on every call,
     * so turning while walking keeps the animation running.
     */
    public void CaiDat_DiChuyen(int _huong) {
        if (!Chet && !TrungDon && !Skill) {
            if (!DiChuyen) {
                resetStatus();
                DiChuyen = true;
                index_frame = 3;
                Frame_Start = 3;
                Frame_End = 10;
                count_delay = 0;
                max_count_delay = 2;
            }
            huongdichuyen = _huong;
        }
    }

    /**
     * Walk frames 3 to 10 advance every third tick and wrap around; the body moves sp_x every tick
     * in the facing direction.
     */
    public void Xuly_DiChuyen(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_batdau;
            }
        }
        if (huongdichuyen == PHAI) { // BÊN PHẢI
            x += sp_x;
        } else { // BÊN TRÁI
            x -= sp_x;
        }
    }

    /**
     * Starts a jump only from the ground and not mid-jump, with sp_y -20 (-40 on the large
     * layout). A direction other than -1, given now or on later calls during the jump, sets the
     * facing and a one-tick horizontal step, so steering in the air needs one call per tick.
     */
    public void CaiDat_Nhay(int _huong) {
        if (!Chet && !TrungDon && !Skill) {
            if (!Nhay && CoTheNhay) {
                resetStatus();
                Nhay = true;
                CoTheNhay = false;
                index_frame = 11;
                Frame_Start = 11;
                Frame_End = 14;
                count_delay = 0;
                max_count_delay = 3;
                huongnhay = -1;
                sp_y = -((GUIManager.STYLE_SCREEN == 0) ? 20 : 40);
            }
            if (_huong != -1) {
                huongnhay = _huong;
                huongdichuyen = _huong;
            }

        }
    }

    /**
     * Frames step every fourth tick. While rising they stop at 13; while falling they go on to
     * _f_ketthuc (14).
     */
    public void Xuly_Nhay(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            if (sp_y < 0) {
                if (index_frame < 13) {
                    index_frame++;
                }
            } else {
                if (index_frame < _f_ketthuc) {
                    index_frame++;
                }
            }
        }
        if (huongnhay == PHAI) {// BÊN PHẢI
            x += sp_x;
            huongnhay = -1;
        } else if (huongnhay == TRAI) { // BÊN TRÁI
            x -= sp_x;
            huongnhay = -1;
        }
    }

    /**
     * Ignored while dead, casting, already in TrungDon or blinking. Each accepted hit plays the
     * sound, adds a hit effect and adds 4 MANA, capped at MAX_MANA, before taking damage; 25 hits
     * fill 100. HP at or below zero is clamped to 0 and starts death.
     */
    public void CaiDat_TrungDon(int damge) {
        if (!Chet && !Skill && !TrungDon && CoTheTrungDon) {
            if (GUIManager.isPlaySound) {
                StaticSound.play_Sou_ong_gia_bi_danh();
            }
            addEffTrungDon();
            MANA += 4;
            if (MANA >= MAX_MANA) {
                MANA = MAX_MANA;
            }
            HP -= damge;
            if (HP <= 0) {
                HP = 0;
                CaiDat_Chet();
            } else {
                // Otherwise the single frame 26 is held and the blink starts. Any upward speed is
                // zeroed, so gravity pulls a jumping character down at once.
                resetStatus();
                TrungDon = true;
                CoTheTrungDon = false;
                index_frame = 26;
                Frame_Start = 26;
                Frame_End = 26;
                count_delay = 0;
                max_count_delay = 3;
                time_trungdon = 0;
                maxtime_trungdon = 10;
                if (sp_y < 0) {
                    sp_y = 0;
                }
            }
        }
    }

    /**
     * With max_count_delay 3 and a one-frame range, the first advance, after four ticks, passes
     * frame 26 and ends the stagger. resetStatus runs first so that CaiDat_Dungyen's TrungDon
     * guard does not block it. The blink in update outlasts this stagger.
     */
    public void Xuly_TrungDon(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_batdau;
                resetStatus();
                CaiDat_Dungyen();
            }
        }
    }

    /**
     * Casting needs the character on the ground and not dead, in TrungDon or already casting. It
     * empties MANA, holds frame 27, starts the aura through addEffSkill and freezes the screen
     * with CaiDat_Freeze(true) until Xuly_TuyetChieu lifts it.
     */
    public void CaiDat_TuyetChieu() {
        if (!Chet && !TrungDon && CoTheNhay && !Skill) {
            if (GUIManager.isPlaySound) {
                StaticSound.Sou_VanNoiCong.play();
            }
            MANA = 0;
            resetStatus();
            Skill = true;
            index_frame = 27;
            Frame_Start = 27;
            Frame_End = 28;
            count_delay = 0;
            max_count_delay = 2;
            step = 0;
            addEffSkill();
            GamePlay.getInstance().screen.CaiDat_Freeze(true);
        }
    }

    /**
     * A four-step sequence on the inherited step field. Step 0 plays the aura loops while frame 27
     * holds, then switches to frame 28. Step 1 unfreezes the screen and shows the beam in a single
     * tick. Step 2 animates the beam and hits enemies. Step 3 returns to idle.
     */
    public void Xuly_TuyetChieu(int _f_batdau, int _f_ketthuc) {
        if (step == 0) { //HIỆU ỨNG
            if (effVongNangLuong.isdraw) {
                effVongNangLuong.count_delay++;
                if (effVongNangLuong.count_delay > effVongNangLuong.max_count_delay) {
                    effVongNangLuong.count_delay = 0;
                    effVongNangLuong.index_frame++;
                    if (effVongNangLuong.index_frame >= effVongNangLuong.count_frame) {
                        if (effVongNangLuong.step < effVongNangLuong.max_step) {
                            effVongNangLuong.step++;
                            effVongNangLuong.index_frame = 0;
                        } else {
                            effVongNangLuong.index_frame = 0;
                            effVongNangLuong.isdraw = false;
                            index_frame = _f_ketthuc;
                            step = 1;
                        }
                    }
                }
            }
        } else if (step == 1) {// BẮT ĐẦU SKILL
            if (GUIManager.isPlaySound) {
                StaticSound.Sou_Skill.play();
            }
            GamePlay.getInstance().screen.CaiDat_Freeze(false);
            effQuaChuong.isdraw = true;
            effLightBall.isdraw = true;
            skillLightBall.isdraw = true;
            step = 2;
        } else if (step == 2) {
            // effLightBall copies the head's frame on every advance. Passing the last frame hides
            // all the beam parts and returns before the hit loop, so that tick deals no damage.
            if (skillLightBall.isdraw) {
                skillLightBall.count_delay++;
                if (skillLightBall.count_delay > skillLightBall.max_count_delay) {
                    skillLightBall.count_delay = 0;
                    skillLightBall.index_frame++;
                    effLightBall.index_frame = skillLightBall.index_frame;
                    if (skillLightBall.index_frame >= 2) {
                        skillLightBall.max_count_delay = 1;
                    } else {
                        skillLightBall.max_count_delay = 0;
                    }
                    if (skillLightBall.index_frame >= skillLightBall.count_frame) {
                        skillLightBall.index_frame = 0;
                        effLightBall.index_frame = 0;
                        skillLightBall.isdraw = false;
                        effLightBall.isdraw = false;
                        effQuaChuong.isdraw = false;
                        step = 3;
                        return;
                    }
                }
                // Every enemy overlapping the beam box is pushed back and takes ATK_SKILL on each
                // tick of the beam, not once per cast.
                for (int i = 0; i < GamePlay.getInstance().screen.quaivat.size(); i++) {
                    if (GamePlay.getInstance().screen.quaivat.elementAt(i)
                            != null && StaticObj.CheckVaCham(skillLightBall, (Object) GamePlay.getInstance().screen.quaivat.elementAt(i)) == true) {
                        ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).CaiDat_DayLui(huongdichuyen);
                        ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).CaiDat_TrungDon(false, ATK_SKILL);
                    }
                }
            }
        } else if (step == 3) { // END
            // Resets the body to frame 27 and clears Skill before CaiDat_Dungyen, whose guard
            // would otherwise refuse.
            index_frame = _f_batdau;
            resetStatus();
            CaiDat_Dungyen();
        }
    }

    /**
     * Sets Chet, which resetStatus never clears, so every later CaiDat_* action is refused. Frame
     * 26 is held with a delay of 10.
     */
    public void CaiDat_Chet() {
        if (!Chet) {
            resetStatus();
            Chet = true;
            index_frame = 26;
            Frame_Start = 26;
            Frame_End = 26;
            count_delay = 0;
            max_count_delay = 10;
        }
    }

    /**
     * After eleven ticks the frame passes 26. The body and held gun are hidden, isEnd is set and
     * GamePlay's endgame(false) is called.
     */
    public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_batdau;
                isdraw = false;
                isEnd = true;
                GamePlay.getInstance().endgame(false);
                if (CamVuKhi == true && vukhi != null) {
                    vukhi.isdraw = false;
                }
            }
        }
    }

    /**
     * Gives a gun with 100 shots, replacing any gun already held. An ID that matches neither case
     * sets CamVuKhi without changing vukhi.
     */
    public void CamVuKhi(int idVuKhi) {
        CamVuKhi = true;
        SoLanDanhBangVuKhi = 100;
        switch (idVuKhi) {
            case VUKHI.ID_SUNGBEBU:
                vukhi = new Object();
                vukhi.loadImage(StaticImage.imgSungBeBu);
                vukhi.ID = VUKHI.ID_SUNGBEBU;
                break;
            case VUKHI.ID_SUNGLAZE:
                vukhi = new Object();
                vukhi.loadImage(StaticImage.imgSungLaze);
                vukhi.ID = VUKHI.ID_SUNGLAZE;
                break;
        }
    }

    /**
     * Needs the character on the ground and free of death, TrungDon and Skill. With a gun, a press
     * while already firing is ignored. Without one, a press during a punch raises combo by one, up
     * to max_combo, which adds one segment to the chain.
     */
    public void CaiDat_RaDon() {
        if (!Chet && !TrungDon && !Skill && CoTheNhay) {
            if (CamVuKhi == true) {
                if (vukhi != null && !Danh) {
                    resetStatus();
                    Danh = true;
                    count_delay = 0;
                    max_count_delay = 1;
                    switch (vukhi.ID) {
                        case VUKHI.ID_SUNGBEBU:
                            if (GUIManager.isPlaySound) {
                                StaticSound.play_Sou_BanSungBeBu();
                            }
                            index_frame = 29;
                            Frame_Start = 29;
                            Frame_End = 30;
                            // Gun frames 29 and 30 advance every second tick; addDanSungBeBu
                            // applies the hit now.
                            addDanSungBeBu(huongdichuyen);
                            break;
                        case VUKHI.ID_SUNGLAZE:
                            if (GUIManager.isPlaySound) {
                                StaticSound.play_Sou_BanSungLaze();
                            }
                            index_frame = 29;
                            Frame_Start = 29;
                            Frame_End = 30;
                            // The laser gun holds each body frame for four ticks, longer than the
                            // other gun.
                            max_count_delay = 3;
                            addDanSungLaze(huongdichuyen);
                            break;
                    }
                }
            } else {
                if (!Danh) {
                    if (GUIManager.isPlaySound) {
                        StaticSound.play_Sou_RaDon();
                    }
                    resetStatus();
                    Danh = true;
                    // The first segment is 15, 16, 17. A queue that still holds frames after an
                    // interrupted chain is continued from its next frame instead of being
                    // refilled.
                    if (comboPunch == null || comboPunch.size() == 0) {
                        comboPunch = new Vector();
                        comboPunch.addElement("15");
                        comboPunch.addElement("16");
                        comboPunch.addElement("17");
                    }
                    // The first frame is shown at once. Xuly_RaDon pops the rest, one every third
                    // tick, and combo restarts at 1 for this press.
                    index_frame = Integer.parseInt((String) comboPunch.elementAt(0));
                    comboPunch.removeElementAt(0);
                    count_delay = 0;
                    max_count_delay = 2;
                    indexCombo = 0;
                    combo = 1;
                    max_combo = 4;
                } else {
                    if (combo < max_combo) {
                        combo++;
                    }
                }
            }

        }
    }

    /**
     * Punch chains play their queued frames one per three ticks; frames 17, 20, 22 and 25 are the
     * strikes that call check_danh_trung_quai_vat. When a segment's queue runs dry, indexCombo
     * counts it, and the chain either ends once indexCombo equals combo or loads the next segment.
     * One press plays 16, then 17 (a strike), then goes idle on the ninth tick. Two presses add
     * the segment 18, 19, 20 before going idle.
     */
    public void Xuly_RaDon() {
        if (CamVuKhi == true) {
            if (vukhi != null) {
                switch (vukhi.ID) {
                    case VUKHI.ID_SUNGBEBU:
                        Xuly_RaDon_SungBeBu(Frame_Start, Frame_End);
                        break;
                    case VUKHI.ID_SUNGLAZE:
                        Xuly_RaDon_SungLaze(Frame_Start, Frame_End);
                        break;
                }
            }
        } else {
            count_delay++;
            if (count_delay > max_count_delay) {
                count_delay = 0;
                if (comboPunch.size() <= 0) {
                    indexCombo++;
                    if (indexCombo == combo) {
                        CaiDat_Dungyen();
                    } else {
                        if (GUIManager.isPlaySound) {
                            StaticSound.play_Sou_RaDon();
                        }
                        // Later segments: indexCombo 1 loads 18-20, 2 loads 15, 21, 22 and 3 loads
                        // 21, 23, 24, 25. With max_combo 4, indexCombo reaching 4 ends the chain,
                        // so no fifth segment exists.
                        switch (indexCombo) {
                            case 1:
                                if (comboPunch.size() == 0) {
                                    comboPunch.addElement("18");
                                    comboPunch.addElement("19");
                                    comboPunch.addElement("20");
                                }
                                index_frame = Integer.parseInt((String) comboPunch.elementAt(0));
                                comboPunch.removeElementAt(0);
                                break;
                            case 2:
                                if (comboPunch.size() == 0) {
                                    comboPunch.addElement("15");
                                    comboPunch.addElement("21");
                                    comboPunch.addElement("22");
                                }
                                index_frame = Integer.parseInt((String) comboPunch.elementAt(0));
                                comboPunch.removeElementAt(0);
                                break;
                            case 3:
                                if (comboPunch.size() == 0) {
                                    comboPunch.addElement("21");
                                    comboPunch.addElement("23");
                                    comboPunch.addElement("24");
                                    comboPunch.addElement("25");
                                }
                                index_frame = Integer.parseInt((String) comboPunch.elementAt(0));
                                comboPunch.removeElementAt(0);
                                break;
                        }
                    }
                } else {
                    index_frame = Integer.parseInt((String) comboPunch.elementAt(0));
                    switch (index_frame) {
                        case 17:
                        case 20:
                        case 22:
                        case 25:
                            check_danh_trung_quai_vat(ATK);
                            break;
                    }
                    comboPunch.removeElementAt(0);
                }
            }
        }
    }

    /**
     * Hides the muzzle on the first advance. Frames 29 and 30 last two ticks each, and passing 30
     * on the fourth tick ends the shot. Ending spends one of SoLanDanhBangVuKhi, drops the gun
     * when none remain, then goes idle.
     */
    public void Xuly_RaDon_SungBeBu(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            danSungBeBu.isdraw = false;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_ketthuc;
                SoLanDanhBangVuKhi--;
                if (SoLanDanhBangVuKhi <= 0) {
                    SoLanDanhBangVuKhi = 0;
                    CamVuKhi = false;
                    vukhi = null;
                }
                CaiDat_Dungyen();
            }
        }
    }

    /**
     * Ends the same way as the other gun but at four ticks per frame, so a laser shot animation
     * lasts eight ticks, while updateDanLaze runs the beam on its own timer.
     */
    public void Xuly_RaDon_SungLaze(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_ketthuc;
                SoLanDanhBangVuKhi--;
                if (SoLanDanhBangVuKhi <= 0) {
                    SoLanDanhBangVuKhi = 0;
                    CamVuKhi = false;
                    vukhi = null;
                }
                CaiDat_Dungyen();
            }
        }
    }

    /**
     * Melee strike. A box phamViGaySatThuong wide and as tall as the hitbox, starting at x and
     * reaching forward in the facing direction, is tested against each enemy's hitbox. Only
     * enemies whose x is on the faced side of x, or equal to it, take the damage through
     * CaiDat_TrungDon(true, ...).
     */
    private void check_danh_trung_quai_vat(int damge) {
        if (!Chet && !TrungDon) {
            if (GamePlay.getInstance().screen.quaivat != null && GamePlay.getInstance().screen.quaivat.size() > 0) {
                for (int i = 0; i < GamePlay.getInstance().screen.quaivat.size(); i++) {
                    if (GamePlay.getInstance().screen.quaivat.elementAt(i) != null) {
                        if (!Skill) {
                            if (huongdichuyen == PHAI) { // BÊN PHẢI
                                if (((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).x >= x) {
                                    if (StaticObj.isColLeftTop((int) x, (int) y_check, phamViGaySatThuong, h_check,
                                            (int) ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).x_check,
                                            (int) ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).y_check,
                                            ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).w_check,
                                            ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).h_check) == true) {
                                        ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).CaiDat_TrungDon(true, damge);
                                    }
                                }
                            } else if (huongdichuyen == TRAI) { // BÊN TRÁI
                                if (((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).x <= x) {
                                    if (StaticObj.isColLeftTop((int) x - phamViGaySatThuong, (int) y_check, phamViGaySatThuong, h_check,
                                            (int) ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).x_check,
                                            (int) ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).y_check,
                                            ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).w_check,
                                            ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).h_check) == true) {
                                        ((Enemy) GamePlay.getInstance().screen.quaivat.elementAt(i)).CaiDat_TrungDon(true, damge);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws in a fixed order: body, held gun, gun effects, tiled laser tail, shadow, test line,
     * hit effects, then the skill aura, ball, beam head and tiled beam tail. Later items cover
     * earlier ones.
     */
    @Override
    public void paint(Graphics g) {
        if (huongdichuyen == PHAI) { // BÊN PHẢI
            drawRegion(g, 0, 33);
        } else {
            drawRegion(g, 2, 33);
        }
        if (CamVuKhi == true && vukhi != null) {
            if (huongdichuyen == PHAI) { // BÊN PHẢI
                vukhi.drawRegion(g, 0, 33);
            } else {
                vukhi.drawRegion(g, 2, 33);
            }
        }
        danSungBeBu.drawRegion(g, danSungBeBu._Sprite, danSungBeBu.Align);
        danSungLaze.drawRegion(g, danSungLaze._Sprite, danSungLaze.Align);
        // Laser tail tiles start at the head's far edge and step outward by the tile width, on the
        // side given by the character's current facing.
        if (effSungLaze.isdraw == true) {
            for (int i = 0; i < numPieceEffSungLaze; i++) {
                if (huongdichuyen == PHAI) { // BÊN PHẢI
                    effSungLaze.drawImage(g, (int) (danSungLaze.x + danSungLaze.width + effSungLaze.width * i), (int) danSungLaze.y, 6);
                } else {
                    effSungLaze.drawImage(g, (int) (danSungLaze.x - danSungLaze.width - effSungLaze.width * i), (int) danSungLaze.y, 10);
                }
            }
        }
        // The shadow sits under the hitbox centre on the screen's ground line, whatever the height
        // of a jump.
        g.drawImage(StaticImage.imgBongNv, (int) x_check + (w_check >> 1), GamePlay.getInstance().screen.y_matdat, 3);
        if (GUIManager.TestMode == true) {
            g.setColor(0xffffff);
            g.drawLine((int) x, 0, (int) x, GUIManager.HEIGHT);
        }
         /* HIỆU ỨNG TRÚNG ĐÒN */
        if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
            for (int i = 0; i < HieuUngTrungDon.size(); i++) {
                if (HieuUngTrungDon.elementAt(i) != null) {
                    ((Object) HieuUngTrungDon.elementAt(i)).drawRegion(g,
                            ((Object) HieuUngTrungDon.elementAt(i))._Sprite,
                            3);
                }
            }
        }
         // HIỂN THỊ
        effVongNangLuong.drawImage(g, effVongNangLuong.Align);
        effQuaChuong.drawImage(g, 3);
        skillLightBall.drawRegion(g, skillLightBall._Sprite, skillLightBall.Align);
        // Beam tail tiles are laid out like the laser's, from the beam head's far edge toward the
        // screen edge, numPieceEffLightBall of them.
        if (effLightBall.isdraw == true) {
            for (int i = 0; i < numPieceEffLightBall; i++) {
                if (huongdichuyen == PHAI) { // BÊN PHẢI
                    effLightBall.drawImage(g, (int) (skillLightBall.x + skillLightBall.width + effLightBall.width * i), (int) skillLightBall.y, 6);
                } else {
                    effLightBall.drawImage(g, (int) (skillLightBall.x - skillLightBall.width - effLightBall.width * i), (int) skillLightBall.y, 10);
                }
            }
        }
    }

    /**
     * Runs the base cleanup, then destroys and nulls the four skill effect objects. The null
     * checks let it run more than once.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (skillLightBall != null) {
            skillLightBall.destroy();
            skillLightBall = null;
        }
        if (effVongNangLuong != null) {
            effVongNangLuong.destroy();
            effVongNangLuong = null;
        }
        if (effLightBall != null) {
            effLightBall.destroy();
            effLightBall = null;
        }
        if (effQuaChuong != null) {
            effQuaChuong.destroy();
            effQuaChuong = null;
        }
    }
}

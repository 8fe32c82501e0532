/*
 * Runs one level of a side-scrolling fight: it owns the map, camera, player character, the live
 * enemy and dropped-item lists, the falling particles in tuyet and the HUD images. initLv must run
 * before update or paint. It resets the per-level counters, builds the pool of enemy IDs in
 * init_quai_vat and the pool of item IDs in Khoi_tao_list_item. Each frame, update checks the win
 * and lose countdowns, spawns enemies from the pool in capped waves, moves particles and enemies,
 * drops items when an enemy ends, collects items the player touches, and then recentres the
 * camera. paint draws the world translated by the camera, then the HUD and floating bonus texts in
 * screen coordinates.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Screen {

    /**
     * y_matdat is the ground line: 210 in screen style 0 and 420 otherwise. The player is placed
     * on it, and each spawned enemy's y is derived from it with a per-type offset.
     */
    public Map map;
    public Camera camera;
    public Doremon doremon;
    /**
     * quaivat holds live Enemy instances and vatpham holds dropped item Objects. Both are replaced
     * with fresh vectors by initLv, so anything left from a previous level is dropped there.
     */
    public Vector quaivat;
    public Vector vatpham;
    public int y_matdat;

    /**
     * Counts enemies of the level not yet finished. init_quai_vat sets it to the sum of the
     * per-type counts, and update lowers it each time an enemy ends. At zero, and with no win
     * recorded yet, update starts the win countdown.
     */
    public int SoLuongQuaiVat = 1;

    /**
     * The spawn timer counts frames up to the maximum, and Khoi_tao_quai_vat spawns once it passes
     * the maximum. The maximum shrinks with the level in initLv.
     */
    public int thoi_gian_xuat_hien_quai_vat, max_thoi_gian_xuat_hien_quai_vat;
    /**
     * Created on first use by addInfoBonus. Each entry rises in update and is removed after a
     * fixed distance.
     */
    public Vector stInfoBonus;
    /**
     * The item bonus amounts are fixed in initLv from the level. update credits them to mana or
     * Data.money on pickup.
     */
    public int item_mana_bonus;
    public int item_small_money_bonus;
    public int item_large_money_bonus;
    public int item_score_bonus;

    /**
     * Each entry falls by its own sp_y per unfrozen frame. It is removed once its y reaches
     * GUIManager.HEIGHT + 10, and it is drawn in screen space rather than world space.
     */
    public Vector<Object> tuyet;
    /**
     * Both are pools of numeric codes stored as Strings. Entries are drawn at random and removed
     * when used, so each pool is sampled without replacement. Codes are parsed back with
     * Integer.parseInt at the point of use.
     */
    public Vector ID_vatpham, ID_quaivat;
    /**
     * ty_le_xuat_hien_vat_pham is the percent chance (out of 100) that a finished enemy drops an
     * item. The four per-kind values are relative weights used when filling ID_vatpham.
     */
    public int ty_le_xuat_hien_vat_pham;
    public int ty_le_xuat_hien_small_coin, ty_le_xuat_hien_large_coin, ty_le_xuat_hien_mana, ty_le_xuat_hien_vu_khi;
    public int SoLuongQuaiVat_1, SoLuongQuaiVat_2, SoLuongQuaiVat_3, SoLuongQuaiVat_4, SoLuongQuaiVat_5,
            SoLuongQuaiVat_6, SoLuongQuaiVat_7, SoLuongQuaiVat_8, SoLuongQuaiVat_9;
    public int level;
    public boolean isFreeze;
    public int xAvataNv, yAvataNv;

    /**
     * Wave state works as follows. indexEnemyInWave counts spawns in the current wave, and
     * spawning stops once it reaches maxCountEnemyInWave. countEnemyInWave counts down finished
     * enemies, and at zero both counters reset so the next wave can spawn.
     */
    public int maxCountEnemyInWave;
    public int countEnemyInWave;
    public int indexWave;
    public int indexEnemyInWave;
    /**
     * timeToEnd counts frames after the level is decided (all enemies gone, or the player ended).
     * endgame is called once it reaches maxTimeToEnd, which initLv sets to 40.
     */
    public int maxTimeToEnd;
    public int timeToEnd;

    /**
     * -1 means the mana pickup flash is off. addHieuUngTangMana sets it to 0, update then counts
     * it up, and after 30 it returns to -1. paint therefore sees the values 0 through 30, which is
     * 31 frames of flashing.
     */
    public int count_delay_hieuung_tang_mana = -1;

    /**
     * These values are the same codes as the "1" to "4" strings put into ID_vatpham and copied
     * into each dropped Object's ID. Changing one side requires changing the other.
     */
    class IDItem {

        public static final int SMALLCOIN = 1;
        public static final int LARGECOIN = 2;
        public static final int MANABONUS = 3;
        public static final int WEAPON = 4;
    }

    /**
     * These are HUD images loaded once by loadImg. imgHpNv and imgPowerNv hold a frame at index 0
     * and fill images at index 1 and up.
     */
    public Image imgAvataNv, imgGoldNv, imgNumberGoldNv;
    public Image imgHpNv[], imgPowerNv[];
    public Object iconPower;

    /**
     * The constructor fixes the ground line first, because doremon.initMatDat needs it. It also
     * loads the HUD images, which initLv does not reload.
     */
    public Screen() {
        y_matdat = GUIManager.STYLE_SCREEN == 0 ? 210 : 420;
        doremon = new Doremon();
        doremon.initMatDat(this.y_matdat);
        map = new Map();
        camera = new Camera();

        ty_le_xuat_hien_vat_pham = 10;
        ty_le_xuat_hien_small_coin = 10;
        ty_le_xuat_hien_large_coin = 5;
        ty_le_xuat_hien_mana = 40;
        ty_le_xuat_hien_vu_khi = 45;

        loadImg();
        xAvataNv = 5;
        yAvataNv = 5;
    }

    /**
     * Every asset is loaded inside one try block. An exception is printed and not rethrown, so any
     * image after the failing one keeps its previous value, null on first construction.
     */
    public void loadImg() {
        try {
            imgAvataNv = Image.createImage("/gameplay/avataNv.png");
            imgHpNv = new Image[2];
            for (int i = 0; i < imgHpNv.length; i++) {
                imgHpNv[i] = Image.createImage("/gameplay/santa_hp_" + i + ".png");
            }
            imgPowerNv = new Image[3];
            for (int i = 0; i < imgPowerNv.length; i++) {
                imgPowerNv[i] = Image.createImage("/gameplay/santa_power_" + i + ".png");
            }
            // iconPower gets two frames. update cycles them with Loop(3, 0) while mana is full,
            // and otherwise pins it to frame 0. paintInfo reads index_frame to pick the matching
            // bar image.
            iconPower = new Object();
            iconPower.create_Number_of_Image(2);
            iconPower.load_frame_image("/gameplay/power_0.png");
            iconPower.load_frame_image("/gameplay/power_1.png");
            imgGoldNv = Image.createImage("/gameplay/gold.png");
            imgNumberGoldNv = Image.createImage("/gameplay/number_money.png");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initLv prepares a level. The steps run in dependency order: map.initLv comes before
     * map.setSize reads map.imgbg, the camera is sized from the resulting map dimensions, and
     * init_quai_vat runs before countEnemyInWave copies maxCountEnemyInWave.
     */
    public void initLv(final int lv) {
        this.level = lv;
        StaticImage.loadImgCharactorInGamePlay(this.level);
        this.timeToEnd = 0;
        this.maxTimeToEnd = 40;
        this.isFreeze = false;
        this.item_mana_bonus = 40;
        // The bonuses grow linearly with the level. For example, at level 3 the large coin gives
        // 3*40+100 = 220, the small coin 3*5+40 = 55 and the score 3*50+300 = 450.
        this.item_large_money_bonus = this.level * 40 + 100;
        this.item_small_money_bonus = this.level * 5 + 40;
        this.item_score_bonus = this.level * 50 + 300;
        this.quaivat = new Vector();
        this.vatpham = new Vector();
        this.map.initLv(this.level);
        this.map.setSize(map.imgbg.getWidth(), map.imgbg.getHeight());
        this.camera.setSize(map.width, map.height);
        this.camera.initCamera(0, map.width, 0, GUIManager.HEIGHT);
        this.camera.setCamera(0, 0);
        this.doremon.initInfo(Data.hpLimit, Data.damgeWeapon, Data.damgePunch, Data.damgeSkill);
        this.doremon.set_position((GUIManager.STYLE_SCREEN == 0 ? 100 : 200), y_matdat);
        this.thoi_gian_xuat_hien_quai_vat = 0;
        // The spawn interval drops by 2 frames per level, with a floor of 10. Level 1 gives 42,
        // level 5 gives 34, and level 17 gives exactly 10. Level 18 would give 8, which the check
        // below raises to 10.
        this.max_thoi_gian_xuat_hien_quai_vat = 42 - (this.level - 1) * 2;
        if (this.max_thoi_gian_xuat_hien_quai_vat < 10) {
            this.max_thoi_gian_xuat_hien_quai_vat = 10;
        }
        init_quai_vat(this.level);
        Khoi_tao_list_item();
        indexWave = 0;
        countEnemyInWave = maxCountEnemyInWave;
        indexEnemyInWave = 0;
    }

    /**
     * Sets per-type enemy counts and the wave cap for a level, then expands them into ID_quaivat.
     * Levels 3, 6, 9 and 12 place a single enemy of one type, and level 15 places one each of four
     * types. Every other level number falls through to the level 1 numbers.
     */
    public void init_quai_vat(final int lv) {
        switch (lv) {
            case 1:
                this.SoLuongQuaiVat_1 = 5;
                this.SoLuongQuaiVat_2 = 5;
                this.SoLuongQuaiVat_3 = 5;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 5;
                break;
            case 2:
                this.SoLuongQuaiVat_1 = 10;
                this.SoLuongQuaiVat_2 = 10;
                this.SoLuongQuaiVat_3 = 10;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 5;
                break;
            case 3:
                this.SoLuongQuaiVat_1 = 0;
                this.SoLuongQuaiVat_2 = 0;
                this.SoLuongQuaiVat_3 = 0;
                this.SoLuongQuaiVat_4 = 1;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 1;
                break;
            case 4:
                this.SoLuongQuaiVat_1 = 15;
                this.SoLuongQuaiVat_2 = 15;
                this.SoLuongQuaiVat_3 = 15;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 5;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 7;
                break;
            case 5:
                this.SoLuongQuaiVat_1 = 20;
                this.SoLuongQuaiVat_2 = 20;
                this.SoLuongQuaiVat_3 = 20;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 10;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 7;
                break;
            case 6:
                this.SoLuongQuaiVat_1 = 0;
                this.SoLuongQuaiVat_2 = 0;
                this.SoLuongQuaiVat_3 = 0;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 1;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 1;
                break;
            case 7:
                this.SoLuongQuaiVat_1 = 25;
                this.SoLuongQuaiVat_2 = 25;
                this.SoLuongQuaiVat_3 = 25;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 15;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 5;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 9;
                break;
            case 8:
                this.SoLuongQuaiVat_1 = 30;
                this.SoLuongQuaiVat_2 = 30;
                this.SoLuongQuaiVat_3 = 30;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 20;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 10;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 9;
                break;
            case 9:
                this.SoLuongQuaiVat_1 = 0;
                this.SoLuongQuaiVat_2 = 0;
                this.SoLuongQuaiVat_3 = 0;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 1;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 1;
                break;
            case 10:
                this.SoLuongQuaiVat_1 = 35;
                this.SoLuongQuaiVat_2 = 35;
                this.SoLuongQuaiVat_3 = 35;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 25;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 15;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 11;
                break;
            case 11:
                this.SoLuongQuaiVat_1 = 40;
                this.SoLuongQuaiVat_2 = 40;
                this.SoLuongQuaiVat_3 = 40;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 30;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 20;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 11;
                break;
            case 12:
                this.SoLuongQuaiVat_1 = 0;
                this.SoLuongQuaiVat_2 = 0;
                this.SoLuongQuaiVat_3 = 0;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 1;
                this.maxCountEnemyInWave = 1;
                break;
            case 13:
                this.SoLuongQuaiVat_1 = 45;
                this.SoLuongQuaiVat_2 = 45;
                this.SoLuongQuaiVat_3 = 45;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 35;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 25;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 13;
                break;
            case 14:
                this.SoLuongQuaiVat_1 = 50;
                this.SoLuongQuaiVat_2 = 50;
                this.SoLuongQuaiVat_3 = 50;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 40;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 30;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 13;
                break;
            case 15:
                this.SoLuongQuaiVat_1 = 0;
                this.SoLuongQuaiVat_2 = 0;
                this.SoLuongQuaiVat_3 = 0;
                this.SoLuongQuaiVat_4 = 1;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 1;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 1;
                this.SoLuongQuaiVat_9 = 1;
                this.maxCountEnemyInWave = 1;
                break;
            default:
                this.SoLuongQuaiVat_1 = 5;
                this.SoLuongQuaiVat_2 = 5;
                this.SoLuongQuaiVat_3 = 5;
                this.SoLuongQuaiVat_4 = 0;
                this.SoLuongQuaiVat_5 = 0;
                this.SoLuongQuaiVat_6 = 0;
                this.SoLuongQuaiVat_7 = 0;
                this.SoLuongQuaiVat_8 = 0;
                this.SoLuongQuaiVat_9 = 0;
                this.maxCountEnemyInWave = 5;
                break;
        }
        // Counters map to codes out of sequence: counter 4 adds "6", counter 5 adds "4", counter 6
        // adds "7", counter 7 adds "5", counter 8 adds "8" and counter 9 adds "10".
        // Khoi_tao_quai_vat matches these codes against the Enemy constants. Append order matters
        // at level 15, where spawns always take index 0.
        ID_quaivat = new Vector();
        for (int i = 0; i < SoLuongQuaiVat_1; i++) {
            ID_quaivat.addElement("1");
        }
        for (int i = 0; i < SoLuongQuaiVat_2; i++) {
            ID_quaivat.addElement("2");
        }
        for (int i = 0; i < SoLuongQuaiVat_3; i++) {
            ID_quaivat.addElement("3");
        }
        for (int i = 0; i < SoLuongQuaiVat_4; i++) {
            ID_quaivat.addElement("6");
        }
        for (int i = 0; i < SoLuongQuaiVat_5; i++) {
            ID_quaivat.addElement("4");
        }
        for (int i = 0; i < SoLuongQuaiVat_6; i++) {
            ID_quaivat.addElement("7");
        }
        for (int i = 0; i < SoLuongQuaiVat_7; i++) {
            ID_quaivat.addElement("5");
        }
        for (int i = 0; i < SoLuongQuaiVat_8; i++) {
            ID_quaivat.addElement("8");
        }
        for (int i = 0; i < SoLuongQuaiVat_9; i++) {
            ID_quaivat.addElement("10");
        }

        // The total equals the pool size. For example, level 4 gives 15+15+15+5 = 50 and level 1
        // gives 15, so the win check fires only after every pooled enemy has been spawned and
        // finished.
        this.SoLuongQuaiVat = SoLuongQuaiVat_1 + SoLuongQuaiVat_2 + SoLuongQuaiVat_3 + SoLuongQuaiVat_4 + SoLuongQuaiVat_5
                + SoLuongQuaiVat_6 + SoLuongQuaiVat_7 + SoLuongQuaiVat_8 + SoLuongQuaiVat_9;
    }

    /**
     * While isFreeze is true, spawning stops and particles, enemies and items are not updated, but
     * the player still updates. paint also overlays a full-screen shadow.
     */
    public void CaiDat_Freeze(final boolean _flag) {
        isFreeze = _flag;
    }

    /**
     * update advances one frame. It calls endgame at most once per call and returns immediately
     * after, so nothing else runs on the deciding frame.
     */
    public void update() {

        if (this.doremon.MANA >= this.doremon.MAX_MANA) {
            this.iconPower.Loop(3, 0);
        } else {
            this.iconPower.index_frame = 0;
        }
        // The first branch covers a win already recorded or enemies still left. In that case only
        // a loss can start the countdown, once the player is ended. The else branch means every
        // enemy is finished, so the same 40-frame countdown leads to endgame(true).
        if (GamePlay.getInstance().isWin || SoLuongQuaiVat > 0) {
            if (!GamePlay.getInstance().isWin && this.doremon.isEnd) {
                this.timeToEnd++;
                if (this.timeToEnd >= this.maxTimeToEnd) {
                    GamePlay.getInstance().endgame(false);
                    return;
                }
            }
        } else {
            SoLuongQuaiVat = 0;
            this.timeToEnd++;
            if (this.timeToEnd >= this.maxTimeToEnd) {
                GamePlay.getInstance().endgame(true);
                return;
            }
        }

        // Stops the player's movement when the on-screen keypad is hidden and no key is held.
        if (!GamePlay.getInstance().keypad.isShow && !Key.isHoldKey && doremon.DiChuyen) {
            doremon.CaiDat_Dungyen();
        }
        // The item pool is refilled whenever drops have used it up. A refill always contains 70
        // codes with the current weights.
        if (ID_vatpham == null || ID_vatpham.size() == 0) {
            Khoi_tao_list_item();
        }
        // Spawning runs before the updates below, so a newly added enemy gets its first update in
        // the same frame.
        Khoi_tao_quai_vat();

        // floating bonus texts rise and disappear after a short distance
        if (stInfoBonus != null && stInfoBonus.size() > 0) {
            for (int i = 0; i < stInfoBonus.size(); i++) {
                if (stInfoBonus.elementAt(i) != null) {
                    ((StInfoBonus) stInfoBonus.elementAt(i)).y -= (GUIManager.STYLE_SCREEN == 0 ? 1 : 2);
                    if ((((StInfoBonus) stInfoBonus.elementAt(i)).y_save - ((StInfoBonus) stInfoBonus.elementAt(i)).y) >= (GUIManager.STYLE_SCREEN == 0 ? 15 : 30)) {
                        stInfoBonus.removeElementAt(i);
                        // Stepping the index back after removeElementAt keeps the element that
                        // shifted into slot i from being skipped. The same pattern is used in the
                        // loops below.
                        i--;
                    }
                }
            }
        }
        if (count_delay_hieuung_tang_mana >= 0) {
            count_delay_hieuung_tang_mana++;
            if (count_delay_hieuung_tang_mana > 30) {
                count_delay_hieuung_tang_mana = -1;
            }
        }
        // The player updates before the freeze check, so the player keeps acting while everything
        // else is paused.
        doremon.update();
        if (!isFreeze) {
            if (tuyet != null && tuyet.size() > 0) {
                for (int i = 0; i < tuyet.size(); i++) {
                    if (tuyet.elementAt(i) != null) {
                        tuyet.elementAt(i).y += tuyet.elementAt(i).sp_y;
                        if (tuyet.elementAt(i).y >= GUIManager.HEIGHT + 10) {
                            tuyet.removeElementAt(i);
                            i--;
                        }
                    }
                }
            }
            if (quaivat != null && quaivat.size() > 0) {
                for (int i = 0; i < quaivat.size(); i++) {
                    if (quaivat.elementAt(i) != null) {
                        ((Enemy) quaivat.elementAt(i)).update();
                        // A finished enemy may drop an item at its position, lowers the level
                        // total, and is removed. Bosses get destroy and a garbage-collection hint,
                        // since their resources are released here rather than only when the screen
                        // is destroyed.
                        if (((Enemy) quaivat.elementAt(i)).isEnd) {
                            xuat_hien_vat_pham((int) ((Enemy) quaivat.elementAt(i)).x,
                                    (int) ((Enemy) quaivat.elementAt(i)).y);
                            SoLuongQuaiVat--;
                            if (SoLuongQuaiVat <= 0) {
                                SoLuongQuaiVat = 0;
                            }
                            if (((Enemy) quaivat.elementAt(i)).ID == Enemy.boss_1 || ((Enemy) quaivat.elementAt(i)).ID == Enemy.boss_2 || ((Enemy) quaivat.elementAt(i)).ID == Enemy.boss_3 || ((Enemy) quaivat.elementAt(i)).ID == Enemy.boss_4) {
                                ((Enemy) quaivat.elementAt(i)).destroy();
                                System.gc();
                            }
                            quaivat.removeElementAt(i);
                            i--;
                            countEnemyInWave--;
                            // When a whole wave has finished, indexEnemyInWave resets so
                            // Khoi_tao_quai_vat can spawn again. At level 1, for example, five
                            // enemies spawn, then spawning waits until those five are finished.
                            if (countEnemyInWave <= 0) {
                                countEnemyInWave = maxCountEnemyInWave;
                                indexEnemyInWave = 0;
                                indexWave++;
                            }
                        }
                    }
                }
            }
            if (vatpham != null && vatpham.size() > 0) {
                for (int i = 0; i < vatpham.size(); i++) {
                    if (vatpham.elementAt(i) != null) {
                        ((Object) vatpham.elementAt(i)).Loop(3, 0);
                        // Items are only collected by touching the player, checked through
                        // StaticObj.CheckVaCham. Each collected item is removed from vatpham in
                        // the same pass.
                        if (StaticObj.CheckVaCham((Object) vatpham.elementAt(i), doremon)) {
                            if (GUIManager.isPlaySound) {
                                StaticSound.play_Sou_LumItem();
                            }
                            switch (((Object) vatpham.elementAt(i)).ID) {
                                case IDItem.SMALLCOIN:
                                    if (GUIManager.STYLE_SCREEN == 0) {
                                        // The floating label recomputes the small-coin formula
                                        // from GamePlay.level, while the credit uses
                                        // item_small_money_bonus built from this.level. Keep the
                                        // two formulas in step. The label sits near the HUD gold
                                        // counter, with offsets doubled in the large style.
                                        addInfoBonus(xAvataNv + 55, yAvataNv + 25, "+" + (GamePlay.level * 5 + 40), 0xFEAF01);
                                    } else {
                                        addInfoBonus(xAvataNv + 110, yAvataNv + 50, "+" + (GamePlay.level * 5 + 40), 0xFEAF01);
                                    }
                                    Data.money += item_small_money_bonus;
                                    break;
                                case IDItem.LARGECOIN:
                                    if (GUIManager.STYLE_SCREEN == 0) {
                                        // The large-coin label uses the same pattern, with the
                                        // initLv formula level*40+100 repeated here.
                                        addInfoBonus(xAvataNv + 55, yAvataNv + 25, "+" + (GamePlay.level * 40 + 100), 0xFEAF01);
                                    } else {
                                        addInfoBonus(xAvataNv + 110, yAvataNv + 50, "+" + (GamePlay.level * 40 + 100), 0xFEAF01);
                                    }
                                    Data.money += item_large_money_bonus;
                                    break;
                                case IDItem.MANABONUS:
                                    addHieuUngTangMana();
                                    // Adds the fixed mana bonus of 40 and caps it at MAX_MANA.
                                    // Full mana then makes the HUD bar and icon flash.
                                    doremon.MANA += item_mana_bonus;
                                    if (doremon.MANA >= doremon.MAX_MANA) {
                                        doremon.MANA = doremon.MAX_MANA;
                                    }
                                    break;
                                case IDItem.WEAPON:
                                    // The weapon kind comes from the subID chosen when the item
                                    // was dropped. Any other subID leaves the player's weapon
                                    // unchanged.
                                    if (((Object) vatpham.elementAt(i)).subID == Doremon.VUKHI.ID_SUNGBEBU) {
                                        doremon.CamVuKhi(Doremon.VUKHI.ID_SUNGBEBU);
                                    } else if (((Object) vatpham.elementAt(i)).subID == Doremon.VUKHI.ID_SUNGLAZE) {
                                        doremon.CamVuKhi(Doremon.VUKHI.ID_SUNGLAZE);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            vatpham.removeElementAt(i);
                            i--;
                        }
                    }
                }
            }
        }
        // Centres the camera on the player horizontally: camera x = -(player x - screen width /
        // 2). For example, a player at x 600 on a 480-wide screen gives -360.
        this.camera.setCamera((int) -(doremon.x - GUIManager.WIDTH / 2), 0);
    }

    /**
     * Coordinates are screen-space, because paint draws these texts after resetting the
     * translation.
     */
    public void addInfoBonus(final int x, final int y, final String st, final int color) {
        if (stInfoBonus == null) {
            stInfoBonus = new Vector();
        }
        this.stInfoBonus.addElement(new StInfoBonus(x, y, st, color));
    }

    public void addHieuUngTangMana() {
        count_delay_hieuung_tang_mana = 0;
    }

    /**
     * Spawns up to two enemies once the timer passes its interval. It does nothing while frozen,
     * while the pool is empty, or while the current wave has spawned its cap. Wave limits are
     * checked only on entry, so a two-enemy tick at one below the cap spawns one past it.
     */
    public void Khoi_tao_quai_vat() {
        if (this.isFreeze || (ID_quaivat == null || ID_quaivat.size() == 0) || indexEnemyInWave >= maxCountEnemyInWave) {
            return;
        }
        this.thoi_gian_xuat_hien_quai_vat++;
        if (this.thoi_gian_xuat_hien_quai_vat > this.max_thoi_gian_xuat_hien_quai_vat) {
            this.thoi_gian_xuat_hien_quai_vat = 0;
            int _so_quai_vat_xuat_hien = 0;
            // There is a 75 percent chance of one enemy and a 25 percent chance of two. Level 15
            // always spawns one, and the count is cut to the pool size so the loop never draws
            // from an empty pool.
            if (StaticObj.getRandom(1, 100) <= 75) {
                _so_quai_vat_xuat_hien = 1;
            } else {
                _so_quai_vat_xuat_hien = 2;
            }
            if (this.level == 15) {
                _so_quai_vat_xuat_hien = 1;
            }
            if (_so_quai_vat_xuat_hien > ID_quaivat.size()) {
                _so_quai_vat_xuat_hien = ID_quaivat.size();
            }
            for (int i = 0; i < _so_quai_vat_xuat_hien; i++) {
                // The 1-based random draw is shifted to a vector index. At level 15 the index is
                // forced to 0, so its four single enemies arrive in pool order: "6", "7", "8",
                // "10".
                int _tmpIndex = StaticObj.getRandom(1, ID_quaivat.size()) - 1;
                int _tmpID = Integer.parseInt((String) ID_quaivat.elementAt(_tmpIndex));
                if (this.level == 15) {
                    _tmpIndex = 0;
                    _tmpID = Integer.parseInt((String) ID_quaivat.elementAt(_tmpIndex));
                }
                Enemy _tmpQuaiVat;
                boolean isBoss = false;
                // Each type gets its own ground offset, doubled in the large style. Any code with
                // no match falls back to Enemy_1, so a pool code without a branch still spawns
                // something.
                if (_tmpID == Enemy.quaivat_1) {
                    _tmpQuaiVat = new Enemy_1();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 3 : 6);
                } else if (_tmpID == Enemy.quaivat_2) {
                    _tmpQuaiVat = new Enemy_2();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 6 : 12);
                } else if (_tmpID == Enemy.quaivat_3) {
                    _tmpQuaiVat = new Enemy_3();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 3 : 6);
                } else if (_tmpID == Enemy.boss_1) {
                    _tmpQuaiVat = new Boss_1();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
                    isBoss = true;
                } else if (_tmpID == Enemy.quaivat_4) {
                    _tmpQuaiVat = new Enemy_4();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 3 : 6);
                } else if (_tmpID == Enemy.boss_2) {
                    _tmpQuaiVat = new Boss_2();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
                    isBoss = true;
                } else if (_tmpID == Enemy.quaivat_5) {
                    _tmpQuaiVat = new Enemy_5();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 6 : 12);
                } else if (_tmpID == Enemy.boss_3) {
                    _tmpQuaiVat = new Boss_3();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
                    isBoss = true;
                } else if (_tmpID == Enemy.boss_4) {
                    _tmpQuaiVat = new Boss_4();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 15 : 30);
                    isBoss = true;
                } else {
                    _tmpQuaiVat = new Enemy_1();
                    _tmpQuaiVat.y = this.y_matdat + (GUIManager.STYLE_SCREEN == 0 ? 3 : 6);
                }
                // bosses always enter from the right; other enemies from a random side
                if (isBoss) {
                    _tmpQuaiVat.initLv(this.level);
                    _tmpQuaiVat.set_size();
                    _tmpQuaiVat.x = StaticObj.getRandom(map.width + _tmpQuaiVat.width / 2,
                            map.width + _tmpQuaiVat.width / 2 + (GUIManager.STYLE_SCREEN == 0 ? 50 : 100));
                    _tmpQuaiVat.CaiDat_DiChuyen(NhanVat.TRAI);
                } else {
                    _tmpQuaiVat.initLv(this.level);
                    _tmpQuaiVat.set_size();
                    if (StaticObj.getRandom(1, 2) == 1) {
                        _tmpQuaiVat.x = 0 - StaticObj.getRandom((_tmpQuaiVat.width / 2),
                                (_tmpQuaiVat.width / 2 + (GUIManager.STYLE_SCREEN == 0 ? 50 : 100)));
                        _tmpQuaiVat.CaiDat_DiChuyen(NhanVat.PHAI);
                    } else {
                        _tmpQuaiVat.x = StaticObj.getRandom(map.width + _tmpQuaiVat.width / 2,
                                map.width + _tmpQuaiVat.width / 2 + (GUIManager.STYLE_SCREEN == 0 ? 50 : 100));
                        _tmpQuaiVat.CaiDat_DiChuyen(NhanVat.TRAI);
                    }
                }
                // Records the spawn point after x and y are final. The code is then removed from
                // the pool at the same index that was drawn, which keeps SoLuongQuaiVat and the
                // pool size in agreement.
                _tmpQuaiVat.save_position(_tmpQuaiVat.x, _tmpQuaiVat.y);
                this.quaivat.addElement(_tmpQuaiVat);
                this.ID_quaivat.removeElementAt(_tmpIndex);
                indexEnemyInWave++;
            }
        }
    }

    /**
     * Khoi_tao_list_item builds a fresh 70-entry item pool (10+5+40+45). Each draw is taken
     * against a total that shrinks by one, so the upper bands become unreachable near the end.
     * Once 10 or fewer draws remain, every entry is "1", and between 11 and 15 remaining only "1"
     * or "2" can appear.
     */
    public void Khoi_tao_list_item() {
        ID_vatpham = new Vector();
        int _tmp_tong = ty_le_xuat_hien_small_coin + ty_le_xuat_hien_large_coin + ty_le_xuat_hien_mana
                + ty_le_xuat_hien_vu_khi;
        int tyle;
        while (_tmp_tong > 0) {
            tyle = StaticObj.getRandom(1, _tmp_tong);
            /*ID_vatpham=1 la dong tien nho*/
            if (tyle <= ty_le_xuat_hien_small_coin) {
                ID_vatpham.addElement("1");
                _tmp_tong--;
            } /*ID_vatpham=2 la dong tien lon*/ else if (tyle <= ty_le_xuat_hien_small_coin + ty_le_xuat_hien_large_coin) {
                ID_vatpham.addElement("2");
                _tmp_tong--;
            } /*ID_vatpham=3 la item tang mana*/ else if (tyle <= ty_le_xuat_hien_small_coin + ty_le_xuat_hien_large_coin
                    + ty_le_xuat_hien_mana) {
                ID_vatpham.addElement("3");
                _tmp_tong--;
            } /*ID_vatpham=4 la vu khi*/ else {
                ID_vatpham.addElement("4");
                _tmp_tong--;
            }
        }
    }

    /**
     * With a 10 percent chance, a code is taken from ID_vatpham and removed, and an item of that
     * kind is spawned where the enemy ended. A weapon item gets one of two weapons with even odds,
     * stored in subID for pickup.
     */
    public void xuat_hien_vat_pham(final int x, final int y) {
        if (StaticObj.getRandom(1, 100) <= this.ty_le_xuat_hien_vat_pham) {
            final int index = StaticObj.getRandom(1, ID_vatpham.size()) - 1;
            final Object _tmpVatPham = new Object(x, y);
            _tmpVatPham.ID = Integer.parseInt((String) ID_vatpham.elementAt(index));
            if (Integer.parseInt((String) ID_vatpham.elementAt(index)) == IDItem.SMALLCOIN) {
                _tmpVatPham.create_Number_of_Image(1);
                _tmpVatPham.load_frame_image(StaticImage.imgItemSmallCoin);
            } else if (Integer.parseInt((String) ID_vatpham.elementAt(index)) == IDItem.LARGECOIN) {
                _tmpVatPham.create_Number_of_Image(1);
                _tmpVatPham.load_frame_image(StaticImage.imgItemLargeCoin);
            } else if (Integer.parseInt((String) ID_vatpham.elementAt(index)) == IDItem.MANABONUS) {
                _tmpVatPham.create_Number_of_Image(1);
                _tmpVatPham.load_frame_image(StaticImage.imgItemManaBonus);
            } else if (Integer.parseInt((String) ID_vatpham.elementAt(index)) == IDItem.WEAPON) {
                _tmpVatPham.create_Number_of_Image(1);
                if (StaticObj.getRandom(1, 100) <= 50) {
                    _tmpVatPham.subID = Doremon.VUKHI.ID_SUNGBEBU;
                    _tmpVatPham.load_frame_image(StaticImage.imgItemSungBeBu);
                } else {
                    _tmpVatPham.subID = Doremon.VUKHI.ID_SUNGLAZE;
                    _tmpVatPham.load_frame_image(StaticImage.imgItemSungLaze);
                }
            }
            _tmpVatPham.set_size();
            // The collision box is the full image, positioned so its bottom centre sits at (x, y).
            // This matches the HCENTER|BOTTOM anchor used when the item is drawn.
            _tmpVatPham.set_size_check(_tmpVatPham.width, _tmpVatPham.height);
            _tmpVatPham.set_position_check(x - _tmpVatPham.w_check / 2, y - _tmpVatPham.h_check);
            this.vatpham.addElement(_tmpVatPham);
            ID_vatpham.removeElementAt(index);
        }
    }

    /**
     * paint draws layers from back to front: map, enemies and items in world space, particles in
     * screen space, the freeze shadow, the player, the level 12 and 15 boss extra layer, and then
     * the HUD and bonus texts in screen space.
     */
    public void paint(final Graphics g) {
        g.translate((int) camera.x, (int) camera.y);
        map.paint(g);
        if (quaivat != null && quaivat.size() > 0) {
            // Enemies are drawn from last to first, so earlier-spawned enemies appear on top of
            // later ones.
            for (int i = quaivat.size() - 1; i >= 0; i--) {
                if (quaivat.elementAt(i) != null) {
                    ((Enemy) quaivat.elementAt(i)).paint(g);
                }
            }
        }
        if (vatpham != null && vatpham.size() > 0) {
            for (int i = 0; i < vatpham.size(); i++) {
                if (vatpham.elementAt(i) != null) {
                    ((Object) vatpham.elementAt(i)).drawImage(g, Graphics.HCENTER | Graphics.BOTTOM);
                }
            }
        }
        if (tuyet != null && tuyet.size() > 0) {
            // Subtracting the current translation returns the origin to the screen corner. The
            // camera translation is reapplied afterwards so the player and later world layers stay
            // in world space.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            for (int i = 0; i < tuyet.size(); i++) {
                if (tuyet.elementAt(i) != null) {
                    tuyet.elementAt(i).drawImage(g, Graphics.VCENTER | Graphics.HCENTER);
                }
            }
            g.translate((int) camera.x, (int) camera.y);
        }
        if (this.isFreeze) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            StaticObj.drawShadow(g);
            g.translate((int) camera.x, (int) camera.y);
        }
        doremon.paint(g);
        // Only the first live enemy is checked. When it is of type boss_4, its extra paintLuuDan
        // layer is drawn above the player.
        if (this.level == 12 || this.level == 15) {
            if (quaivat != null && quaivat.size() > 0 && quaivat.elementAt(0) != null
                    && ((Enemy) quaivat.elementAt(0)).ID == Enemy.boss_4) {
                ((Boss_4) quaivat.elementAt(0)).paintLuuDan(g);
            }
        }
        // The translation is reset so the HUD and floating texts do not scroll with the camera.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        paintInfo(g);

        if (stInfoBonus != null && stInfoBonus.size() > 0) {
            for (int i = 0; i < stInfoBonus.size(); i++) {
                if (stInfoBonus.elementAt(i) != null) {
                    StaticObj.drawStringBold(g, ((StInfoBonus) stInfoBonus.elementAt(i)).stInfo,
                            (int) ((StInfoBonus) stInfoBonus.elementAt(i)).x, (int) ((StInfoBonus) stInfoBonus.elementAt(i)).y, 0,
                            ((StInfoBonus) stInfoBonus.elementAt(i)).color, 0);
                }
            }
        }
    }

    /**
     * paintInfo has two identical layouts, and the second doubles every offset for the large
     * screen style. Bars are drawn as a clipped region of the fill image, with width = value *
     * imageWidth / max, computed multiply-first in integers. For example, HP 30 of 120 on an 80 px
     * bar gives 20 px.
     */
    public void paintInfo(final Graphics g) {
        if (GUIManager.STYLE_SCREEN == 0) {
            /*hp-start*/
            g.drawImage(imgHpNv[0], xAvataNv + imgAvataNv.getWidth() - 15, yAvataNv + 5, Graphics.LEFT | Graphics.TOP);
            g.drawRegion(imgHpNv[1], 0, 0, doremon.HP * imgHpNv[1].getWidth() / doremon.MAX_HP,
                    imgHpNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 15, yAvataNv + 5, Graphics.LEFT | Graphics.TOP);
            g.drawImage(imgPowerNv[0], xAvataNv + imgAvataNv.getWidth() - 15,
                    yAvataNv + 5 + imgHpNv[0].getHeight() + 1, Graphics.LEFT | Graphics.TOP);
            // With full mana, the fill alternates between images 1 and 2 following iconPower's
            // frame. Otherwise, during a pickup flash, image 1 shows on counter values divisible
            // by 3 (0, 3, 6 and so on) and image 2 on the rest. With no flash, image 1 shows.
            if (doremon.MANA >= doremon.MAX_MANA) {
                if (iconPower.index_frame == 0) {
                    g.drawRegion(imgPowerNv[1], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                            imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 15,
                            yAvataNv + 5 + imgHpNv[0].getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                } else {
                    // The region size always comes from imgPowerNv[1], even when drawing
                    // imgPowerNv[2], so both fill images are expected to share dimensions.
                    g.drawRegion(imgPowerNv[2], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                            imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 15,
                            yAvataNv + 5 + imgHpNv[0].getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                }
            } else {
                if (count_delay_hieuung_tang_mana >= 0) {
                    if (count_delay_hieuung_tang_mana % 3 == 0) {
                        g.drawRegion(imgPowerNv[1], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                                imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 15,
                                yAvataNv + 5 + imgHpNv[0].getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                    } else {
                        g.drawRegion(imgPowerNv[2], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                                imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 15,
                                yAvataNv + 5 + imgHpNv[0].getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                    }
                } else {
                    g.drawRegion(imgPowerNv[1], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                            imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 15,
                            yAvataNv + 5 + imgHpNv[0].getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                }
            }
            // The power icon is centred on the right end of the empty power bar.
            iconPower.drawImage(g, xAvataNv + imgAvataNv.getWidth() - 15 + imgPowerNv[0].getWidth(),
                    yAvataNv + 5 + imgHpNv[0].getHeight() + 1 + imgPowerNv[0].getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(imgAvataNv, xAvataNv, yAvataNv, Graphics.LEFT | Graphics.TOP);
            g.drawImage(imgGoldNv, xAvataNv + 48, yAvataNv + 31, Graphics.LEFT | Graphics.TOP);
            // Data.money is cast to int and drawn with the digit strip image, aligned to the
            // bottom of the gold icon.
            StaticObj.drawNumber(g, imgNumberGoldNv, (int) Data.money, xAvataNv + 48 + imgGoldNv.getWidth() + 3,
                    yAvataNv + 31 + imgGoldNv.getHeight() - imgNumberGoldNv.getHeight() + 2, 0);
        } else {
            /*hp-start*/
            g.drawImage(imgHpNv[0], xAvataNv + imgAvataNv.getWidth() - 30, yAvataNv + 10, Graphics.LEFT | Graphics.TOP);
            g.drawRegion(imgHpNv[1], 0, 0, doremon.HP * imgHpNv[1].getWidth() / doremon.MAX_HP,
                    imgHpNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 30, yAvataNv + 10,
                    Graphics.LEFT | Graphics.TOP);
            g.drawImage(imgPowerNv[0], xAvataNv + imgAvataNv.getWidth() - 30,
                    yAvataNv + 10 + imgHpNv[0].getHeight() + 2, Graphics.LEFT | Graphics.TOP);
            if (doremon.MANA >= doremon.MAX_MANA) {
                if (iconPower.index_frame == 0) {
                    g.drawRegion(imgPowerNv[1], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                            imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 30,
                            yAvataNv + 10 + imgHpNv[0].getHeight() + 2, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawRegion(imgPowerNv[2], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                            imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 30,
                            yAvataNv + 10 + imgHpNv[0].getHeight() + 2, Graphics.LEFT | Graphics.TOP);
                }
            } else {
                if (count_delay_hieuung_tang_mana >= 0) {
                    if (count_delay_hieuung_tang_mana % 3 == 0) {
                        g.drawRegion(imgPowerNv[1], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                                imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 30,
                                yAvataNv + 10 + imgHpNv[0].getHeight() + 2, Graphics.LEFT | Graphics.TOP);
                    } else {
                        g.drawRegion(imgPowerNv[2], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                                imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 30,
                                yAvataNv + 10 + imgHpNv[0].getHeight() + 2, Graphics.LEFT | Graphics.TOP);
                    }
                } else {
                    g.drawRegion(imgPowerNv[1], 0, 0, doremon.MANA * imgPowerNv[1].getWidth() / doremon.MAX_MANA,
                            imgPowerNv[1].getHeight(), 0, xAvataNv + imgAvataNv.getWidth() - 30,
                            yAvataNv + 10 + imgHpNv[0].getHeight() + 2, Graphics.LEFT | Graphics.TOP);
                }
            }
            iconPower.drawImage(g, xAvataNv + imgAvataNv.getWidth() - 30 + imgPowerNv[0].getWidth(),
                    yAvataNv + 10 + imgHpNv[0].getHeight() + 2 + imgPowerNv[0].getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(imgAvataNv, xAvataNv, yAvataNv, Graphics.LEFT | Graphics.TOP);
            // In the large style the gold icon and counter use doubled offsets from the avatar.
            g.drawImage(imgGoldNv, xAvataNv + 96, yAvataNv + 62, Graphics.LEFT | Graphics.TOP);
            StaticObj.drawNumber(g, imgNumberGoldNv, (int) Data.money, xAvataNv + 96 + imgGoldNv.getWidth() + 6,
                    yAvataNv + 62 + imgGoldNv.getHeight() - imgNumberGoldNv.getHeight() + 4, 0);
        }
        // Each enemy's own paintInfo runs in screen coordinates after the player HUD, again from
        // last to first.
        if (quaivat != null && quaivat.size() > 0) {
            for (int i = quaivat.size() - 1; i >= 0; i--) {
                if (quaivat.elementAt(i) != null) {
                    ((Enemy) quaivat.elementAt(i)).paintInfo(g);
                }
            }
        }
    }

    /**
     * destroy releases level images, HUD images, the player, the map, and every enemy and item,
     * then hints garbage collection. HUD images are loaded only by the constructor, so a new
     * Screen is needed before painting again.
     */
    public void destroy() {
        StaticImage.destroyImgCharactorInGamePlay();
        imgNumberGoldNv = null;
        imgGoldNv = null;
        imgAvataNv = null;
        for (int i = 0; i < imgHpNv.length; i++) {
            imgHpNv[i] = null;
        }
        imgHpNv = null;
        for (int i = 0; i < imgPowerNv.length; i++) {
            imgPowerNv[i] = null;
        }
        imgPowerNv = null;
        iconPower.destroy();
        iconPower = null;
        doremon.destroy();
        map.destroy();
        if (quaivat != null) {
            if (quaivat.size() > 0) {
                for (int i = 0; i < quaivat.size(); i++) {
                    ((Enemy) quaivat.elementAt(i)).destroy();
                }
            }
            // Each element is destroyed before the vector is cleared and the field nulled, so
            // destroyed objects are not left reachable from this screen.
            quaivat.removeAllElements();
        }
        quaivat = null;
        if (vatpham != null) {
            if (vatpham.size() > 0) {
                for (int i = 0; i < vatpham.size(); i++) {
                    ((Object) vatpham.elementAt(i)).destroy();
                }
            }
            vatpham.removeAllElements();
        }
        vatpham = null;
        // Particles are only cleared and not destroyed individually, unlike enemies and items.
        if (tuyet != null) {
            tuyet.removeAllElements();
        }
        tuyet = null;
        System.gc();
    }
}

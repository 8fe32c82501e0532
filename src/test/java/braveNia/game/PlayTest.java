package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.ChoiceLevel;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.MyGamePlay.Doremon;
import braveNia.game.Pages.MyGamePlay.Enemy;
import braveNia.game.Pages.MyGamePlay.Enemy_5;
import braveNia.game.Pages.MyGamePlay.KeyPad;
import braveNia.game.Pages.MyGamePlay.Screen;
import braveNia.game.Pages.Util.Data;
import braveNia.game.start.Phone;

/** Jobs 3-7: choose a level, play it, pause, win or lose, the share page after the end screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayTest {
	Phone phone = new Phone();

	@After
	public void close() {
		phone.close();
	}

	/** Frames until the page is state (button actions run on the game's second thread). */
	public static void waitFor(Phone phone, int state) throws Exception {
		for (int i = 0; i < 200 && STATE.currentState != state; i++)
			phone.run("wait 1");
		assertEquals(state, STATE.currentState);
	}

	/** A fresh save: PLAY, the intro, the level choice. */
	public static void toChoice(Phone phone) throws Exception {
		phone.launch().run("wait 50", "tap 580 260");
		waitFor(phone, STATE.INTRO);
		phone.run("tap 60 420");
		waitFor(phone, STATE.CHOICE_LEVEL);
	}

	/** Level 1 started from its marker, as a player does. */
	public static Screen toLevel1(Phone phone) throws Exception {
		toChoice(phone);
		phone.run("tap 196 162");
		waitFor(phone, STATE.GAMEPLAY);
		return GamePlay.Instance.screen;
	}

	/** The first enemy to come, put facing the player 60 px before him, with HP to spare. */
	public static Enemy enemyInFront(Phone phone, Screen s) throws Exception {
		for (int i = 0; i < 200 && s.quaivat.isEmpty(); i++)
			phone.run("wait 1");
		Enemy e = (Enemy) s.quaivat.elementAt(0);
		e.HP = 100;
		e.x = s.doremon.x + (s.doremon.huongdichuyen == 1 ? 60 : -60);
		e.CaiDat_DungYen();
		return e;
	}

	/** The player takes no hit for a while (the blink after a hit, made long). */
	public static void shield(Doremon d) {
		d.CoTheTrungDon = false;
		d.time_trungdon = 0;
		d.maxtime_trungdon = 100000;
	}

	@Test
	public void chooseLevelFocusesThenStarts() throws Exception {
		toChoice(phone);
		Data.status_Level[1] = 1;
		phone.run("tap 120 314", "wait 2"); // level 3 is locked
		assertEquals(0, ChoiceLevel.indexFocusLv);
		phone.run("tap 140 228", "wait 2"); // level 2: focus only
		assertEquals(1, ChoiceLevel.indexFocusLv);
		assertEquals(STATE.CHOICE_LEVEL, STATE.currentState);
		phone.run("tap 740 420");
		waitFor(phone, STATE.SHOP);
		phone.run("tap 60 420");
		waitFor(phone, STATE.CHOICE_LEVEL);
		phone.run("tap 60 420");
		waitFor(phone, STATE.MAINMENU);
		phone.run("tap 580 260");
		waitFor(phone, STATE.CHOICE_LEVEL);
		phone.run("tap 196 162", "wait 2"); // level 1: the focus moves
		assertEquals(STATE.CHOICE_LEVEL, STATE.currentState);
		phone.run("tap 196 162"); // the focused marker starts it
		waitFor(phone, STATE.GAMEPLAY);
		assertEquals(1, GamePlay.level);
		assertTrue(GamePlay.Instance.keypad.isShow);
	}

	@Test
	public void playMovesJumpsFightsAndBringsEnemiesAndBosses() throws Exception {
		Screen s = toLevel1(phone);
		Doremon d = s.doremon;
		double x0 = d.x;
		phone.run("down 1 270 390", "wait 10");
		assertTrue(d.DiChuyen);
		assertEquals(x0 + 10 * d.sp_x, d.x, 1);
		phone.run("tap 560 410", "wait 4"); // jump while right stays held
		assertTrue(d.Nhay);
		assertTrue(d.y < s.y_matdat);
		double xAir = d.x;
		phone.run("wait 4");
		assertTrue(d.x > xAir);
		phone.run("wait 25");
		assertEquals(s.y_matdat, d.y, 0);
		phone.run("tap 730 410", "wait 2"); // a tap of fight does not let go of the held direction
		assertTrue(Control.OthersCommand.elementAt(KeyPad.IDTOUCH.QUA_PHAI).bgIcon.isAction);
		double xWalk = d.x;
		phone.run("wait 3");
		assertTrue(d.x > xWalk);
		phone.run("up 1 270 390", "wait 2");
		assertTrue(d.DungYen);

		shield(d);
		Enemy e = enemyInFront(phone, s);
		phone.run("tap 730 410", "wait 3", "tap 730 410", "wait 3", "tap 730 410", "wait 3", "tap 730 410", "wait 40");
		assertEquals(4, d.combo);
		assertEquals(100 - 4 * d.ATK, e.HP);

		d.CamVuKhi(Doremon.VUKHI.ID_SUNGBEBU); // the cannon hits the nearest enemy on the facing side
		e.HP = 100;
		e.x = d.x + 200;
		phone.run("tap 730 410", "wait 10");
		assertEquals(100 - d.ATK_WEAPON, e.HP);
		assertEquals(99, d.SoLanDanhBangVuKhi);
		d.CamVuKhi(Doremon.VUKHI.ID_SUNGLAZE); // the laser's beam runs to the screen's edge
		e.HP = 100;
		e.x = d.x + 300;
		phone.run("tap 730 410", "wait 10");
		assertTrue(e.HP < 100);
		d.CamVuKhi = false;
		d.vukhi = null;

		e.HP = 100;
		e.x = d.x + 250;
		d.MANA = d.MAX_MANA;
		phone.run("tap 730 240", "wait 2"); // the skill: the aura freezes the enemies, then the beam
		assertTrue(d.Skill);
		assertTrue(s.isFreeze);
		assertEquals(0, d.MANA);
		phone.run("wait 60");
		assertFalse(s.isFreeze);
		assertTrue(e.HP <= 100 - d.ATK_SKILL);

		// level 15 brings the four bosses one after another; each fights
		GamePlay.Instance.initLV(15);
		d.HP = d.MAX_HP = 1000;
		d.x = 1400;
		d.maxtime_trungdon = 10;
		int[] bosses = { Enemy.boss_1, Enemy.boss_2, Enemy.boss_3, Enemy.boss_4 };
		for (int id : bosses) {
			for (int i = 0; i < 300 && (s.quaivat.isEmpty() || ((Enemy) s.quaivat.elementAt(0)).ID != id); i++)
				phone.run("wait 1");
			Enemy b = (Enemy) s.quaivat.elementAt(0);
			assertEquals(id, b.ID);
			int hp = d.HP;
			for (int i = 0; i < 400 && d.HP == hp; i++)
				phone.run("wait 1");
			assertTrue("boss " + id + " hits", d.HP < hp);
			for (int i = 0; i < 400 && id != Enemy.boss_4 && !b.Chet; i++) {
				b.CaiDat_TrungDon(true, b.HP); // Boss_3 takes no hit while it charges
				phone.run("wait 1");
			}
		}
		// level 7 brings Enemy_4 and the shooter Enemy_5 among the others; the shooter fights from afar
		GamePlay.Instance.initLV(7);
		assertTrue(s.ID_quaivat.contains("4") && s.ID_quaivat.contains("5"));
		s.ID_quaivat.removeAllElements();
		Enemy_5 shooter = new Enemy_5();
		shooter.initLv(7);
		shooter.set_size();
		shooter.y = s.y_matdat + 12;
		shooter.x = d.x + 300;
		shooter.CaiDat_DiChuyen(2);
		s.quaivat.addElement(shooter);
		int hp = d.HP;
		for (int i = 0; i < 400 && d.HP == hp; i++)
			phone.run("wait 1");
		assertTrue(d.HP < hp);
	}

	@Test
	public void pauseResumeSoundAndGiveUp() throws Exception {
		toLevel1(phone);
		phone.run("tap 740 55");
		waitFor(phone, STATE.PAUSE);
		assertFalse(GamePlay.Instance.keypad.isShow);
		boolean sound = GUIManager.isPlaySound;
		phone.run("wait 12", "tap 510 240", "wait 5"); // after the slide-in
		assertEquals(!sound, GUIManager.isPlaySound);
		phone.run("tap 400 240");
		waitFor(phone, STATE.GAMEPLAY);
		assertTrue(GamePlay.Instance.keypad.isShow);
		phone.run("key BACK");
		waitFor(phone, STATE.PAUSE);
		phone.run("wait 15", "key BACK");
		waitFor(phone, STATE.GAMEPLAY);
		phone.run("background", "wait 2", "foreground", "wait 15");
		assertEquals(STATE.PAUSE, STATE.currentState);
		phone.run("tap 290 240", "wait 5");
		assertTrue(Control.paintDlg);
		phone.run("tap 740 420", "wait 5"); // NO
		assertFalse(Control.paintDlg);
		assertEquals(STATE.PAUSE, STATE.currentState);
		phone.run("tap 290 240", "wait 5", "tap 60 420"); // YES
		waitFor(phone, STATE.CHOICE_LEVEL);
	}

	/** Kills what is on the map and what is still to come (the win check then runs by itself). */
	public static void killAll(Screen s) {
		s.ID_quaivat.removeAllElements();
		s.SoLuongQuaiVat = s.quaivat.size();
		for (int i = 0; i < s.quaivat.size(); i++)
			((Enemy) s.quaivat.elementAt(i)).CaiDat_TrungDon(true, 10000);
	}

	@Test
	public void winUnlocksTheNextLevelAndTheEndScreenCountsTheScore() throws Exception {
		Screen s = toLevel1(phone);
		shield(s.doremon);
		for (int i = 0; i < 200 && s.quaivat.isEmpty(); i++)
			phone.run("wait 1");
		killAll(s);
		waitFor(phone, STATE.ENDGAME);
		InEndGame end = (InEndGame) GameMain.getInstance().currenPage;
		assertTrue(end.isWin);
		assertEquals(1, Data.status_Level[1]);
		assertEquals(2, Data.level);
		assertTrue(Data.total_score >= 200);
		assertEquals((int) Data.total_score, end.saveScore);
		phone.run("wait 1");
		assertTrue(end.currentScore > 0 && end.currentScore < end.saveScore);
		phone.run("wait 20");
		assertEquals(end.saveScore, end.currentScore);
		waitFor(phone, STATE.SHARE);
		phone.run("wait 5", "tap 319 400"); // next level
		waitFor(phone, STATE.GAMEPLAY);
		assertEquals(2, GamePlay.level);
	}

	@Test
	public void lossLeadsToTheSharePageRetryAndBackToLevelChoice() throws Exception {
		Screen s = toLevel1(phone);
		s.doremon.CaiDat_TrungDon(s.doremon.HP);
		waitFor(phone, STATE.ENDGAME);
		assertFalse(((InEndGame) GameMain.getInstance().currenPage).isWin);
		waitFor(phone, STATE.SHARE);
		phone.run("wait 5", "tap 319 400"); // retry
		waitFor(phone, STATE.GAMEPLAY);
		assertEquals(1, GamePlay.level);
		s = GamePlay.Instance.screen;
		s.doremon.CaiDat_TrungDon(s.doremon.HP);
		waitFor(phone, STATE.SHARE);
		phone.run("wait 5", "tap 480 400"); // back to the level choice
		waitFor(phone, STATE.CHOICE_LEVEL);
		assertEquals(0, Data.status_Level[1]);
	}
}

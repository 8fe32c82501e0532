package braveNia.game.Pages.MyGamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.PlayTest;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.ChoiceLevel;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.start.Phone;

/** The rules the play rests on: damage and HP, the win and lose checks, item pick-up, unlocking, the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayRulesTest {
	Phone phone = new Phone();

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void hitsCostHpAndThePlayerAtZeroLosesWithNothingSaved() throws Exception {
		PlayTest.toChoice(phone);
		Data.damgePunch = 2; // a punch upgrade from the shop
		phone.run("tap 196 162");
		PlayTest.waitFor(phone, STATE.GAMEPLAY);
		Screen s = GamePlay.Instance.screen;
		Doremon d = s.doremon;
		assertEquals(5, d.ATK);
		Enemy e = PlayTest.enemyInFront(phone, s);
		s.quaivat.removeAllElements();
		s.quaivat.addElement(e);

		// the enemy's blow costs its ATK and gives 4 mana; during the blink after it nothing hurts
		int hp = d.HP;
		for (int i = 0; i < 100 && d.HP == hp; i++)
			phone.run("wait 1");
		assertEquals(hp - e.ATK, d.HP);
		assertEquals(4, d.MANA);
		d.CaiDat_TrungDon(3);
		assertEquals(hp - e.ATK, d.HP);
		e.x += 1000;
		phone.run("wait 12");
		assertTrue(d.CoTheTrungDon && d.isdraw);

		// one punch segment costs the enemy the player's ATK; the killing one ends it with its bonus
		PlayTest.shield(d);
		e.x = d.x + (d.huongdichuyen == 1 ? 60 : -60);
		e.CaiDat_DungYen();
		e.HP = 100;
		phone.run("tap 730 410", "wait 15");
		assertEquals(95, e.HP);
		e.HP = 1;
		int left = s.SoLuongQuaiVat;
		phone.run("tap 730 410", "wait 40");
		assertTrue(e.isEnd);
		assertEquals(left - 1, s.SoLuongQuaiVat);
		assertEquals(e.scoreBonus, GamePlay.Instance.score);

		// HP 0 loses; the money picked up is not saved
		Data.money += 100;
		d.CoTheTrungDon = true;
		d.CaiDat_TrungDon(d.HP);
		assertTrue(d.Chet);
		PlayTest.waitFor(phone, STATE.ENDGAME);
		assertFalse(((InEndGame) GameMain.getInstance().currenPage).isWin);
		assertEquals(0, Data.status_Level[1]);
		assertEquals(0, Data.total_score, 0);
		Database.loadDataBase();
		assertEquals(0, Data.money, 0);
	}

	@Test
	public void aWinNeedsEveryEnemyDeadThenUnlocksTheNextLevelAndSaves() throws Exception {
		PlayTest.toChoice(phone);
		Data.status_Level[2] = 1; // level 3 open, level 2 not yet
		phone.run("tap 196 162");
		PlayTest.waitFor(phone, STATE.GAMEPLAY);
		Screen s = GamePlay.Instance.screen;
		PlayTest.shield(s.doremon);
		for (int i = 0; i < 200 && s.quaivat.isEmpty(); i++)
			phone.run("wait 1");
		for (int i = 0; i < s.quaivat.size(); i++)
			((Enemy) s.quaivat.elementAt(i)).CaiDat_TrungDon(true, 10000);
		phone.run("wait 60"); // those on the map are dead, more are to come: no win
		assertEquals(STATE.GAMEPLAY, STATE.currentState);
		assertTrue(s.SoLuongQuaiVat > 0);

		int bonus = GamePlay.Instance.score; // the dead so far, and those on the map now
		for (int i = 0; i < s.quaivat.size(); i++)
			bonus += ((Enemy) s.quaivat.elementAt(i)).scoreBonus;
		PlayTest.killAll(s);
		PlayTest.waitFor(phone, STATE.ENDGAME);
		assertTrue(((InEndGame) GameMain.getInstance().currenPage).isWin);
		assertEquals(1, Data.status_Level[1]);
		assertEquals(3, Data.level); // the highest open level
		assertEquals(1, ChoiceLevel.indexFocusLv);
		assertEquals(bonus + 200, Data.total_score, 0);

		Data.status_Level[1] = 0;
		Data.total_score = 0;
		Database.loadDataBase(); // it was saved
		assertEquals(1, Data.status_Level[1]);
		assertEquals(bonus + 200, Data.total_score, 0);

		// the last level has no next one to open
		PlayTest.waitFor(phone, STATE.SHARE);
		phone.run("wait 5", "tap 319 400");
		PlayTest.waitFor(phone, STATE.GAMEPLAY);
		GamePlay.Instance.initLV(15);
		PlayTest.killAll(GamePlay.Instance.screen);
		PlayTest.waitFor(phone, STATE.ENDGAME);
		assertEquals(3, Data.level);
		assertEquals(14, ChoiceLevel.indexFocusLv);
		assertEquals(bonus + 200 + 3000, Data.total_score, 0);
	}

	/** Drops an item of the kind id in front of the player and walks him over it. */
	Vector drop(Screen s, String id) throws Exception {
		s.ID_vatpham = new Vector();
		s.ID_vatpham.addElement(id);
		s.ty_le_xuat_hien_vat_pham = 100;
		s.xuat_hien_vat_pham((int) s.doremon.x + 100, s.y_matdat);
		phone.run("wait 1");
		assertEquals(1, s.vatpham.size()); // not reached yet
		phone.run("hold 270 390 15");
		return s.vatpham;
	}

	@Test
	public void itemsArePickedUpByWalkingOverThem() throws Exception {
		Screen s = PlayTest.toLevel1(phone);
		Doremon d = s.doremon;
		PlayTest.shield(d);
		assertEquals(0, drop(s, "1").size());
		assertEquals(45, Data.money, 0); // small coin: 5 * level + 40
		drop(s, "2");
		assertEquals(45 + 140, Data.money, 0); // large coin: 40 * level + 100
		assertEquals("+140", ((StInfoBonus) s.stInfoBonus.lastElement()).stInfo); // as shown
		d.MANA = 90;
		drop(s, "3");
		assertEquals(d.MAX_MANA, d.MANA); // +40, up to the top
		drop(s, "4");
		assertTrue(d.CamVuKhi);
		assertEquals(100, d.SoLanDanhBangVuKhi);

		// the last shot drops the weapon: fight punches again
		d.SoLanDanhBangVuKhi = 1;
		phone.run("tap 730 410", "wait 12");
		assertFalse(d.CamVuKhi);
		phone.run("tap 730 410", "wait 1");
		assertTrue(d.Danh && d.index_frame >= 15 && d.index_frame <= 17);
	}

	@Test
	public void theCameraStaysOnTheMapWhereItsLimitsReachPastIt() {
		GUIManager.WIDTH = 800;
		GUIManager.HEIGHT = 480;
		Camera c = new Camera();
		c.setSize(1000, 600);
		c.initCamera(0, 1200, 0, 700);
		c.setCamera(-1100, -650);
		assertEquals(-200, c.x, 0);
		assertEquals(-120, c.y, 0);
	}
}

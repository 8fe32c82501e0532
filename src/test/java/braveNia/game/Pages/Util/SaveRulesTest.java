/*
 * Robolectric tests of the game's save record: they fill the static Data fields, save them through
 * Database, read the stored text back with recordSet, then clear or spoil the fields and the file
 * and reload to check each value or the full reset. The shop test instead launches a Phone and
 * drives the running game by taps, reading the dialog text from Control by reflection. Static.App
 * is set before every test because the record file is deleted through it.
 */
package braveNia.game.Pages.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.android.Static;
import braveNia.game.start.Phone;

/** The save record through Crypto and recordSet, Database's resets, and the shop's refusals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveRulesTest {
	Phone phone;

	@Before
	public void app() {
		// Only the Activity object is needed, as a Context; its lifecycle is never run.
		Static.App = Robolectric.buildActivity(Activity.class).get();
	}

	@After
	public void close() {
		if (phone != null) phone.close();
	}

	/**
	 * Encrypts a hand-made record text and stores it as the single entry under the key Database
	 * reads, so a test can plant records of its own shape.
	 */
	static void save(String record) {
		recordSet.saveRMS(Database.RS_DATA_GAME, new String[] { new String(new Crypto().encrypt(record.getBytes())) });
	}

	/** Every field is written and read back; the stored text is encoded, and start-over keeps the top table and sound. */
	@Test
	public void recordRoundTripsAndStartOverKeepsTheTopTable() throws Exception {
		// Starting from the reset gives every array its full size before single entries are set.
		Database.resetAllDataBase();
		Data.top_scores[0] = 900;
		Data.top_names[0] = "Nia";
		Data.level = 3;
		Data.total_score = 1234.5;
		Data.status_Level[2] = 1;
		Data.scores[2] = 50;
		Data.hpLimit = 2;
		Data.damgeWeapon = 3;
		Data.damgePunch = 4;
		Data.damgeSkill = 5;
		Data.money = 777.5;
		Data.isNewGame = 1;
		Data.modePlaySound = 0;
		Database.saveDataBase();
		String stored = recordSet.loadRMS(Database.RS_DATA_GAME, 1)[0];
		// Neither the name nor the field separator shows in the stored text, so the record is kept
		// encoded.
		assertFalse(stored.contains("Nia") || stored.contains("|"));

		// Nulling each array and putting 9 in each scalar proves the load refills every field
		// instead of keeping old values.
		Data.top_scores = null;
		Data.top_names = null;
		Data.status_Level = null;
		Data.scores = null;
		Data.level = Data.isNewGame = Data.modePlaySound = 9;
		Data.hpLimit = Data.damgeWeapon = Data.damgePunch = Data.damgeSkill = 9;
		Data.total_score = Data.money = 9;
		Database.loadDataBase();
		assertEquals(900, Data.top_scores[0], 0);
		assertEquals(-1, Data.top_scores[9], 0);
		assertEquals("Nia", Data.top_names[0]);
		assertEquals("", Data.top_names[9]);
		assertEquals(3, Data.level);
		assertEquals(1234.5, Data.total_score, 0);
		// Index 0 holds 1 from the reset; index 2 is the one set above.
		assertArrayEquals(new short[] { 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, Data.status_Level);
		assertEquals(50, Data.scores[2], 0);
		assertArrayEquals(new int[] { 2, 3, 4, 5 }, new int[] { Data.hpLimit, Data.damgeWeapon, Data.damgePunch, Data.damgeSkill });
		assertEquals(777.5, Data.money, 0);
		assertEquals(1, Data.isNewGame);
		assertEquals(0, Data.modePlaySound);

		// The in-game reset writes its own save, so the reload shows progress, money and upgrades
		// cleared while the top table and the sound mode survive.
		Database.resetDataInGame();
		Database.loadDataBase();
		assertEquals(1, Data.level);
		assertEquals(0, Data.money, 0);
		assertEquals(0, Data.damgeSkill);
		assertEquals(0, Data.status_Level[2]);
		assertEquals(0, Data.isNewGame);
		assertEquals("Nia", Data.top_names[0]);
		assertEquals(900, Data.top_scores[0], 0);
		assertEquals(0, Data.modePlaySound);
	}

	/** A missing record, a damaged one and one short of a field each give the full reset, which is saved at once. */
	@Test
	public void missingOrDamagedRecordResetsEverything() throws Exception {
		// This text has twelve fields, one short; only with the added field is it a full record,
		// used as the base for the damaged one.
		String good = "5.0,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0|A,,,,,,,,,|2|10.0|1,1,0,0,0,0,0,0,0,0,0,0,0,0,0"
				+ "|0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0|1|1|1|1|50.0|1";
		save(good + "|0");
		String damaged = recordSet.loadRMS(Database.RS_DATA_GAME, 1)[0];
		// Flips the character at index 10 between 0 and 1 (any other character becomes 0), so the
		// stored text differs in one place.
		damaged = damaged.substring(0, 10) + (damaged.charAt(10) == '0' ? '1' : '0') + damaged.substring(11);
		String[] records = { null, damaged, new String(new Crypto().encrypt(good.getBytes())) };
		for (String record : records) {
			Static.App.deleteFile(Database.RS_DATA_GAME);
			if (record != null) recordSet.saveRMS(Database.RS_DATA_GAME, new String[] { record });
			// Each value differs from its reset value, so every assertion below proves the reset
			// ran.
			Data.money = 50;
			Data.level = 2;
			Data.hpLimit = 1;
			Data.isNewGame = 1;
			Data.modePlaySound = 0;
			Database.loadDataBase();
			assertEquals(0, Data.money, 0);
			assertEquals(1, Data.level);
			assertEquals(0, Data.hpLimit);
			assertEquals(0, Data.isNewGame);
			assertEquals(1, Data.modePlaySound);
			assertEquals(-1, Data.top_scores[0], 0);
			assertEquals(0, Data.status_Level[1]);
			assertEquals(1, Data.status_Level[0]);
			Data.money = 50;
			Database.loadDataBase(); // the reset was saved
			assertEquals(0, Data.money, 0);
		}
	}

	/**
	 * Returns null when no dialog is painted, so a stale message never counts.
	 */
	static String shown() throws Exception {
		Field f = Control.class.getDeclaredField("stDlg");
		f.setAccessible(true);
		return Control.paintDlg ? (String) f.get(null) : null;
	}

	/** The shop refuses a purchase without enough money and one at the top level, with their messages. */
	@Test
	public void shopRefusesWithoutMoneyAndAtMaxLevel() throws Exception {
		phone = new Phone();
		phone.launch().run("wait 50");
		Data.isNewGame = 1;
		Data.money = 299;
		// The weapon costs 300 (1000 becomes 700 in the shop test), so 299 is one short; the first
		// tap focuses the weapon, the second tries to buy it.
		phone.run("tap 580 260", "wait 30", "tap 740 420", "wait 30", "tap 464 140", "wait 2", "tap 464 140", "wait 2");
		assertEquals(StaticMessage.NOT_ENOUGH_MONEY[StaticMessage.langue], shown());
		assertEquals(299, Data.money, 0);
		assertEquals(0, Data.damgeWeapon);

		Control.resetDlg();
		Data.money = 100000;
		Data.damgePunch = Data.MAXSKILL;
		// Focus, then buy the punch upgrade, already at MAXSKILL (10), so the question shows and
		// nothing is spent.
		phone.run("tap 336 272", "wait 2", "tap 336 272", "wait 2");
		assertEquals(StaticMessage.ASK_WHEN_UPGRADE_MAXLV[StaticMessage.langue], shown());
		assertEquals(100000, Data.money, 0);
		assertEquals(10, Data.damgePunch);
		assertTrue(Control.paintDlg);
	}
}

package braveNia.game;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.Shop;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.start.Phone;

/** Job 10: the shop from level choice buys an upgrade; the save made by the purchase loads back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveShopTest {
	Phone phone = new Phone();

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void shopBuysAnUpgradeAndTheSaveLoadsBack() throws Exception {
		phone.launch().run("wait 50");
		assertEquals("", Data.Magame); // the hidden literal Adv decrypts stays hidden
		Data.money = 1000; // as won in a level
		// PLAY on a new game: the intro, skipped; then SHOP on level choice
		phone.run("tap 580 260", "wait 30", "tap 740 420", "wait 30", "tap 740 420", "wait 30");
		assertEquals(STATE.SHOP, STATE.currentState);
		Shop shop = (Shop) GameMain.getInstance().currenPage;
		phone.run("tap 464 140", "wait 2", "tap 464 140", "wait 2"); // focus the weapon, then buy it
		assertEquals(700, Data.money, 0);
		assertEquals(1, Data.damgeWeapon);
		assertEquals(1, shop.skills[1]); // its level bar
		assertEquals(2800, shop.prices[1]);

		Data.money = 0;
		Data.damgeWeapon = 0;
		Data.isNewGame = 0;
		Data.status_Level = null;
		Database.loadDataBase();
		assertEquals(700, Data.money, 0);
		assertEquals(1, Data.damgeWeapon);
		assertEquals(1, Data.isNewGame);
		assertEquals(1, Data.status_Level[0]);
	}
}

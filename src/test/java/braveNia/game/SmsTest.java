package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSmsManager;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.start.Phone;

/**
 * The SMS variant (GUIManager.isSendSms): save a score with a name after a level (job 8), the
 * high-score page (job 9), gold by SMS in the shop (job 10). The phone answers every SMS unpaid;
 * a paid answer is given here, before the phone sees the SMS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SmsTest {
	Phone phone = new Phone();

	@After
	public void close() {
		phone.close();
	}

	/** Launches the SMS variant and waits for the main menu. */
	void launch() throws Exception {
		phone.launch();
		GUIManager.isSendSms = true;
		phone.run("wait 50");
		assertEquals(STATE.MAINMENU, STATE.currentState);
	}

	/** The message or question of the dialog or info box shown now, null when none. */
	public static String dlg() throws Exception {
		Field f = Control.class.getDeclaredField("stDlg");
		f.setAccessible(true);
		return Control.paintDlg ? (String) f.get(null) : null;
	}

	/** Runs the pending button action, which sends the SMS, and answers it paid as the carrier would. */
	static ShadowSmsManager.TextSmsParams answerPaid() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams p = sms.getLastSentTextMessageParams();
		assertNotNull("no SMS sent", p);
		sms.clearLastSentTextMessageParams();
		assertTrue(SMSSender.isSending);
		p.getSentIntent().send(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SMSSender.isSending);
		return p;
	}

	/**
	 * Frames until cond holds, at most n: info boxes close on Thread_2, which keeps its own pace
	 * against the frames.
	 */
	public static void until(Phone phone, BooleanSupplier cond, int n) throws Exception {
		for (int i = 0; i < n && !cond.getAsBoolean(); i++)
			phone.run("wait 1");
		assertTrue(cond.getAsBoolean());
	}

	static String ask(String[] msg) {
		return msg[StaticMessage.langue];
	}

	/**
	 * Job 8: a won level leads to the save-score page; the name is typed on the on-screen keyboard
	 * and with keys; unpaid gives SAVE_FAIL and the page takes input again; paid puts the name in
	 * the top ten and opens the high scores, whose back goes to the main menu.
	 */
	@Test
	public void saveScoreAfterALevel() throws Exception {
		launch();
		Data.isNewGame = 1; // past the intro
		phone.run("tap 580 260", "wait 30", "tap 196 162", "wait 5");
		assertEquals(STATE.GAMEPLAY, STATE.currentState);
		GamePlay.Instance.endgame(true); // level 1 won: 200 points
		phone.run("wait 80");
		assertEquals(STATE.SAVESCORE, STATE.currentState);
		SaveScore page = (SaveScore) GameMain.getInstance().currenPage;
		assertEquals(200, page.saveScore);

		// 'x' by key, DEL (key 19) clears, 'k' 'o' on the on-screen keyboard, "ng" by keys
		phone.run("type x", "key DEL", "tap 545 398", "tap 603 350", "type ng");
		assertEquals("kong", page.tfUserName.getText());
		phone.run("key ENTER"); // key 16 submits
		assertEquals(ask(StaticMessage.ASK_TO_SAVE_SCORE), dlg());

		// YES: the phone answers the SMS unpaid
		phone.run("tap 60 420", "wait 5");
		assertEquals(ask(StaticMessage.SAVE_FAIL), dlg());
		assertFalse(SMSSender.isSending);
		assertNotEquals("kong", Data.top_names[0]);
		until(phone, () -> !Control.paintDlg, 100); // the info closes; a key and the on-screen backspace act again
		phone.run("type a", "tap 661 398");
		assertEquals("kong", page.tfUserName.getText());

		// SAVE, YES, and this time the carrier reports the SMS sent: paid
		phone.run("tap 60 420", "wait 1", "tap 60 420");
		ShadowSmsManager.TextSmsParams sms = answerPaid();
		assertEquals(SMSSender.DAUSO_LUUDIEM, sms.getDestinationAddress());
		assertTrue(sms.getText(), sms.getText().startsWith(SMSSender.CUPHAP + " ") && sms.getText().endsWith(" kong_200"));
		assertEquals(ask(StaticMessage.SAVE_SUCCESS), dlg());
		assertEquals("kong", Data.top_names[0]);
		assertEquals(200, Data.top_scores[0], 0);
		until(phone, () -> STATE.currentState == STATE.HIGHSCORE, 100);
		HighScore hs = (HighScore) GameMain.getInstance().currenPage;
		assertEquals("kong", hs.topName.elementAt(0));
		until(phone, hs::CanDoCommand, 100); // slid in
		phone.run("key BACK", "wait 40");
		assertEquals(STATE.MAINMENU, STATE.currentState);
	}

	/**
	 * Job 9: the high scores from options: your scores with medals on the top three, drag
	 * scrolling, the second tab (network-error row, SEARCH), back to options.
	 */
	@Test
	public void highScoresFromOptions() throws Exception {
		launch();
		Data.top_names = new String[] { "an", "binh", "chi", "dung", "", "", "", "", "", "" };
		Data.top_scores = new double[] { 900, 800, 700, 600, 0, 0, 0, 0, 0, 0 };
		phone.run("tap 60 420", "wait 30", "tap 345 240", "wait 40", "shot sms_hs_0.png");
		assertEquals(STATE.HIGHSCORE, STATE.currentState);
		assertEquals(STATE.OPTION, HighScore.state_to_go);
		HighScore hs = (HighScore) GameMain.getInstance().currenPage;
		assertEquals(4, hs.topName.size());
		assertEquals("900", hs.topScore.elementAt(0));

		// a drag up scrolls the list with the finger; after release it flings on, within the list
		phone.run("down 0 400 380", "move 0 400 330", "move 0 400 300");
		assertEquals(-80, hs.scroll_Info.y_page);
		phone.run("up 0 400 300", "wait 10");
		assertTrue(hs.scroll_Info.y_page < -80 && hs.scroll_Info.y_page >= hs.scroll_Info.yMin);

		phone.run("tap 550 155", "wait 30", "shot sms_hs_1.png");
		assertEquals(1, hs.indexTab);
		assertEquals(HighScore._Name[0], hs.topName.elementAt(0));
		assertNotNull(Control.rightSoftKey); // SEARCH
		assertEquals(0, hs.scroll_Info.y_page); // back to the top row
		// a medal on the first row of your scores, none on the network-error row
		int medal = pixel("sms_hs_0.png", 130, 210), none = pixel("sms_hs_1.png", 130, 210);
		assertNotEquals(medal, none);
		assertEquals(none, pixel("sms_hs_0.png", 130, 360)); // row 4: no medal

		phone.run("tap 250 155", "wait 5");
		assertEquals(0, hs.indexTab);
		assertNull(Control.rightSoftKey);
		phone.run("tap 60 420", "wait 40");
		assertEquals(STATE.OPTION, STATE.currentState);
	}

	static int pixel(String shot, int x, int y) throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("target/shots", shot));
		return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(x, y);
	}

	/**
	 * Job 10: gold by SMS in the shop, after the confirm dialog: unpaid gives BUY_FAIL and no gold,
	 * paid adds 3000 and saves it.
	 */
	@Test
	public void shopGoldBySms() throws Exception {
		launch();
		Data.isNewGame = 1;
		phone.run("tap 580 260", "wait 30", "tap 740 420", "wait 30");
		assertEquals(STATE.SHOP, STATE.currentState);
		double money = Data.money;
		phone.run("tap 740 420", "wait 1");
		assertEquals(ask(StaticMessage.ASK_TO_BUY_GOLD), dlg());
		phone.run("tap 60 420", "wait 5");
		assertEquals(ask(StaticMessage.BUY_FAIL), dlg());
		assertEquals(money, Data.money, 0);

		until(phone, () -> !Control.paintDlg, 100);
		phone.run("tap 740 420", "wait 1", "tap 60 420");
		ShadowSmsManager.TextSmsParams sms = answerPaid();
		assertEquals(SMSSender.DAUSO_MUAVANG, sms.getDestinationAddress());
		assertEquals(ask(StaticMessage.BUY_SUCCESS), dlg());
		assertEquals(money + 3000, Data.money, 0);
		Data.money = 0;
		Database.loadDataBase();
		assertEquals(money + 3000, Data.money, 0);
	}
}

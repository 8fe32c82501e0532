package braveNia.game.Pages;

import static braveNia.game.SmsTest.dlg;
import static braveNia.game.SmsTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSmsManager;

import braveNia.game.Core.Event;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.android.Static;
import braveNia.game.start.Phone;

/** The rules under the SMS jobs: the name checks, the top-ten insertion, SMSSender's answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SmsRulesTest {
	Phone phone;

	@After
	public void close() {
		if (phone != null)
			phone.close();
	}

	SaveScore saveScorePage(int score) throws Exception {
		phone = new Phone().launch();
		phone.run("wait 50");
		Data.total_score = score;
		GameMain.getInstance().changePage(STATE.SAVESCORE, true);
		return (SaveScore) GameMain.getInstance().currenPage;
	}

	static String msg(String[] m) {
		return m[StaticMessage.langue];
	}

	/**
	 * Empty and all-space names, and each separator of the save record among the special
	 * characters, get their message; a good name gets the paid-save question, whose NO sends
	 * nothing. BACK while a message shows does not act on the next key.
	 */
	@Test
	public void nameChecks() throws Exception {
		SaveScore page = saveScorePage(100);
		String[][] cases = { { "", msg(StaticMessage.infoNotEnough) }, { "   ", msg(StaticMessage.infoNotEnough) },
				{ "an#", msg(StaticMessage.INVALID_INPUT) }, { " ,", msg(StaticMessage.INVALID_INPUT) },
				{ "a|b", msg(StaticMessage.INVALID_INPUT) }, { "a/b", msg(StaticMessage.INVALID_INPUT) } };
		for (String[] c : cases) {
			page.tfUserName.text = c[0];
			page.check_input();
			assertEquals("name '" + c[0] + "'", c[1], dlg());
			Control.resetDlg();
		}
		page.tfUserName.text = " an b ";
		page.check_input();
		assertTrue(dlg().contains("" + SMSSender.TIEN_LUU_DIEM));
		phone.run("tap 740 420", "wait 1"); // NO
		assertNull(dlg());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		page.tfUserName.clear();
		phone.run("key ENTER", "key BACK");
		until(phone, () -> !Control.paintDlg, 100);
		phone.run("type a");
		assertEquals(STATE.SAVESCORE, STATE.currentState);
		assertEquals("a", page.tfUserName.getText());
	}

	/** The score goes above the first entry it equals or beats, the rest move down, the last drops off. */
	@Test
	public void topTenInsertion() throws Exception {
		SaveScore page = saveScorePage(300);
		page.nick = "new";
		Data.top_scores = new double[] { 500, 300, 100, 90, 80, 70, 60, 50, 40, 30 };
		Data.top_names = new String[] { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j" };
		page.saveDataBase();
		assertArrayEquals(new double[] { 500, 300, 300, 100, 90, 80, 70, 60, 50, 40 }, Data.top_scores, 0);
		assertArrayEquals(new String[] { "a", "new", "b", "c", "d", "e", "f", "g", "h", "i" }, Data.top_names);
		page.setContent(20); // below every entry: nothing changes
		page.saveDataBase();
		assertEquals(40, Data.top_scores[9], 0);
		assertEquals("i", Data.top_names[9]);
	}

	int paid, unpaid;

	/** Exactly one of the two Events runs, once: paid only on RESULT_OK; a refused send fails at once. */
	@Test
	public void smsSenderCallsExactlyOneEvent() throws Exception {
		Static.App = Robolectric.setupActivity(Activity.class);
		Event onPaid = new Event() {
			public void action() {
				paid++;
			}
		}, onUnpaid = new Event() {
			public void action() {
				unpaid++;
			}
		};
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		int[] answers = { Activity.RESULT_OK, SmsManager.RESULT_ERROR_GENERIC_FAILURE, SmsManager.RESULT_ERROR_NO_SERVICE };
		int[][] counts = { { 1, 0 }, { 1, 1 }, { 1, 2 } };
		int receivers = shadowOf(Static.App.getApplication()).getRegisteredReceivers().size();
		for (int i = 0; i < answers.length; i++) {
			SMSSender.sendSMSToConfirmReward("GAME X", "8100", onPaid, onUnpaid);
			assertTrue(SMSSender.isSending);
			sms.getLastSentTextMessageParams().getSentIntent().send(Static.App, answers[i], null);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(SMSSender.isSending);
			assertArrayEquals("answer " + answers[i], counts[i], new int[] { paid, unpaid });
			// the answer is taken once: the receiver is gone
			assertEquals(receivers, shadowOf(Static.App.getApplication()).getRegisteredReceivers().size());
		}
		SMSSender.sendSMSToConfirmReward("GAME X", "", onPaid, onUnpaid); // no number: the send is refused
		assertFalse(SMSSender.isSending);
		assertArrayEquals(new int[] { 1, 3 }, new int[] { paid, unpaid });
	}
}

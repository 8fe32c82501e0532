package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.ShareGame;
import braveNia.game.Pages.Util.Data;
import braveNia.game.android.Adv;
import braveNia.game.android.CBase;
import braveNia.game.android.Static;
import braveNia.game.start.Phone;

/** Job 7 (SHARE on the share page, a launch with request_ids) and job 16 (the ad unit code from the game's server). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShareAdTest {
	Phone phone = new Phone();
	PrintStream was = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	String domain = Data.domain, code = Adv.AdvCode;
	HttpServer server;
	String reply, agent;

	/** What the game and the phone print is kept for the checks, and still shown. */
	@Before
	public void keepPrinted() {
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				was.write(b);
				printed.write(b);
			}
		}, true));
	}

	@After
	public void close() {
		phone.close();
		System.setOut(was);
		System.clearProperty("start.data-uri");
		Data.domain = domain;
		Adv.AdvCode = code;
		if (server != null) server.stop(0);
	}

	int count(String regex) {
		Matcher m = Pattern.compile(regex).matcher(printed.toString());
		int n = 0;
		while (m.find()) n++;
		return n;
	}

	void waitFor(int state, int frames) throws Exception {
		for (int i = 0; i < frames && STATE.currentState != state; i++) phone.run("wait 1");
		assertEquals(state, STATE.currentState);
	}

	@Test
	public void shareSendsTheEndScreenPictureAndShowsTheLaunchRequestOnce() throws Exception {
		System.setProperty("start.data-uri", "https://game.example/?request_ids=123,456");
		phone.launch();
		waitFor(STATE.MAINMENU, 50);
		// the end of a won level, as GamePlay.endgame makes it; the end screen draws imgShare, then the share page
		GameMain.getInstance().changePage(STATE.ENDGAME, true);
		((InEndGame) GameMain.getInstance().currenPage).initInfo(1, 200, true);
		waitFor(STATE.SHARE, 100);

		phone.run("tap 400 200", "wait 2"); // signs in, then shares
		Matcher m = Pattern.compile("intent action=android.intent.action.SEND data=null type=image/png "
				+ "extras=\\{android.intent.extra.STREAM=file://(\\S+) \\(image/png 800x480\\), "
				+ "android.intent.extra.SUBJECT=, android.intent.extra.TEXT=\\}").matcher(printed.toString());
		assertTrue(m.find());
		try (FileInputStream png = new FileInputStream(m.group(1))) {
			assertTrue(BitmapFactory.decodeStream(png).sameAs(ShareGame.imgShare.bmp));
		}
		// after the sign-in the launch's request (its first id only) is fetched; no server: the plain message
		assertEquals("Incoming request", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("FACEBOOK").stream().anyMatch(l -> l.type == Log.INFO && l.msg.equals("Request id: 123")));

		int toasts = ShadowToast.shownToastCount();
		phone.run("tap 400 200", "wait 2"); // signed in: shared at once, the request is not shown again
		assertEquals(2, count("intent action=android.intent.action.SEND "));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void adCodeComesFromTheGameServerAndOnlyACodeReplacesTheDefault() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/highscore/", ex -> {
			agent = ex.getRequestHeaders().getFirst("User-Agent");
			byte[] b = ex.getRequestURI().getQuery().equals("ctrl=gameadv") ? reply.getBytes() : new byte[0];
			ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		Data.domain = "127.0.0.1:" + server.getAddress().getPort();
		reply = "ca-app-pub-1234567890123456/7777777777";
		phone.launch();
		assertEquals(reply, Adv.AdvCode);
		assertEquals(1, count("AdView loadAd ca-app-pub-1234567890123456/7777777777\\R"));
		assertTrue(agent, agent.startsWith("Android;") && agent.endsWith(";play"));

		// the server's "R:" reply, its empty reply, and no server: the default code stays
		Adv.AdvCode = code;
		for (String r : new String[] { "R:", "", null }) {
			if (r == null) server.stop(0);
			reply = r;
			Static.view.removeView(Adv.adView); // the game's view holds one banner
			new Adv(CBase.ins).LoadAdv();
			assertEquals(code, Adv.AdvCode);
		}
		assertEquals(3, count("AdView loadAd " + Pattern.quote(code) + "\\R"));
	}
}

// Stand-in for Simple Facebook (com.sromku.simple.fb); it does no network work.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnRequestListener;

/**
 * Sign-in and sign-out succeed at once. Everything that needs the Facebook server fails, since
 * there is none. Listeners are answered on the main thread after the call returns, as the real
 * dialogs would.
 */
public class SimpleFacebook {

	static final String NO_SERVER = "No Facebook server";

	private static SimpleFacebook ins;
	private Handler main = new Handler(Looper.getMainLooper());
	private boolean login;
	private Activity activity;

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
	}

	/** One per activity: a new launch of the game starts signed out. */
	public static SimpleFacebook getInstance(Activity activity) {
		if (ins == null || ins.activity != activity) {
			ins = new SimpleFacebook();
			ins.activity = activity;
		}
		return ins;
	}

	public boolean isLogin() {
		return login;
	}

	public void login(final OnLoginListener listener) {
		main.post(new Runnable() {
			public void run() {
				login = true;
				listener.onLogin();
			}
		});
	}

	public void logout(final OnLogoutListener listener) {
		main.post(new Runnable() {
			public void run() {
				login = false;
				listener.onLogout();
			}
		});
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		fail(listener);
	}

	public void publish(Score score, OnPublishListener listener) {
		fail(listener);
	}

	public void invite(String message, final OnInviteListener listener, String data) {
		main.post(new Runnable() {
			public void run() {
				listener.onFail(NO_SERVER);
			}
		});
	}

	public void sendRequest(String title, String message, String data, final OnRequestListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onFail(NO_SERVER);
			}
		});
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	private void fail(final OnPublishListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onFail(NO_SERVER);
			}
		});
	}
}

// Stand-in for the Facebook SDK 3 (com.facebook); it does no network work.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.callback = callback;
	}

	/**
	 * Nothing is sent: each callback gets, later on the main thread, a Response carrying a
	 * FacebookRequestError.
	 */
	public static void executeBatchAsync(Request... requests) {
		Handler main = new Handler(Looper.getMainLooper());
		for (final Request r : requests) {
			if (r.callback != null) {
				main.post(new Runnable() {
					public void run() {
						r.callback.onCompleted(new Response(new FacebookRequestError()));
					}
				});
			}
		}
	}
}

// Stand-in for the Facebook SDK 3 (com.facebook); it does no network work.
package com.facebook;

public class Session {

	/** No Facebook session is ever opened here. */
	public static Session getActiveSession() {
		return null;
	}
}

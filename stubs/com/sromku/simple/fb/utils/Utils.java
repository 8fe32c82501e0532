// Stand-in for Simple Facebook (com.sromku.simple.fb.utils); it does no network work.
package com.sromku.simple.fb.utils;

import android.content.Context;

public class Utils {

	/** No key hash is registered with Facebook here; FacebookAPI only logs it. */
	public static String getHashKey(Context context) {
		return null;
	}
}

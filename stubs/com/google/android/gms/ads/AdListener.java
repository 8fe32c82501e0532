// Stand-in for Google Mobile Ads: banner events; the stand-in raises none.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLeftApplication() {
	}
}

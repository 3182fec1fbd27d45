// Stand-in for the Google Mobile Ads class of this name; the ad service is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}

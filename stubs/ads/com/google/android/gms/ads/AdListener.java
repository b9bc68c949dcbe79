/*
 * Stand-in for Google Mobile Ads (the ad service is not rebuilt here): the listener an interstitial tells when its ad
 * has loaded.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded here; the real class has more callbacks.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}

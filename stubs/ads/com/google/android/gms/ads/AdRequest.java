/*
 * Stand-in for Google Mobile Ads (the ad service is not rebuilt here): a request for an ad, with no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * No targeting options; the real Builder has many.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

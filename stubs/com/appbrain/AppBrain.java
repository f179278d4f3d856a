// Stand-in for the AppBrain ad service (ad services are not rebuilt here): asked for interstitials, shows none.
package com.appbrain;

import android.content.Context;

public final class AppBrain {
	private static final Ads ADS = new Ads();

	/**
	 * Does nothing; the real SDK initializes here.
	 */
	public static void initApp(Context context) {
	}

	public static Ads getAds() {
		return ADS;
	}

	public static final class Ads {
		public boolean showInterstitial(Context context) {
			return false;
		}

		public boolean maybeShowInterstitial(Context context) {
			return false;
		}
	}
}

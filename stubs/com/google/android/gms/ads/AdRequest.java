// Stand-in for the ad service's AdRequest (ad services are not rebuilt here): carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	/**
	 * Builder sets no options.
	 */
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

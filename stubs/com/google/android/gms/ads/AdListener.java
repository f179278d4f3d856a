// Stand-in for the ad service's AdListener (ad services are not rebuilt here): no ad is ever closed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}

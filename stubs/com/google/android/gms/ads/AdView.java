// Stand-in for the ad service's AdView (ad services are not rebuilt here): an empty view of its AdSize's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignores the id; the real AdView stores it for requests.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float densidade = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.largura * densidade), Math.round(adSize.altura * densidade));
	}

	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}

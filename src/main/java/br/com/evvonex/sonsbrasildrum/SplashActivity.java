/*
 * Shows activity_splash and starts MainActivity or TelaSambaActvity from two click handlers
 * without finishing itself, so Back from either screen returns here.
 */
package br.com.evvonex.sonsbrasildrum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Chooses the screen: the drum pads or the samba screen. Holds the ad unit ids both screens use.
 */
public class SplashActivity extends Activity {
	public static String ADMOB_INTERSTICIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	public static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}

	/**
	 * Public with one View parameter, the form a layout onClick attribute calls; the tests reach
	 * it by clicking botaobateria.
	 */
	public void abrirBateria(View view) {
		startActivity(new Intent(this, MainActivity.class));
	}

	public void abrirSamba(View view) {
		startActivity(new Intent(this, TelaSambaActvity.class));
	}
}

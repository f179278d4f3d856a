/*
 * Runs a full-screen splash screen that hands over to SplashActivity after a delay and then tries
 * to show an interstitial ad. onCreate prepares the window, starts loading the ad and schedules
 * run() on the main thread. run() shows a spinner and starts a worker thread. That thread waits
 * 1.5 s, starts the next activity, finishes this one and asks the UI thread to show the ad if it
 * has loaded.
 */
package br.com.evvonex.sonsbrasildrum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TelaSplashActivity extends AppCompatActivity implements Runnable{
	private ProgressDialog progressDialog;
	private AdView adView;
	private InterstitialAd interstitial;
	private Handler handler;
	public static String ADMOB_INTERSTICIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

	  
	  /**
	   * Each call starts a fresh load into the same InterstitialAd; isLoaded() only turns true
	   * once that load completes.
	   */
	  private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder()
		    .build();

		    interstitial.loadAd(adRequest);
		  }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_tela_splash);
		
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(ADMOB_INTERSTICIAL);
		
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		      // Reloading after each close keeps another ad on the way for a later display.
		      requestNewInterstitial();
		    }
		 });
		requestNewInterstitial();
		
	
		// This Handler belongs to the main thread, so run() executes there after 8 s and can build
		// the dialog, unless onDestroy has removed it first.
		handler = new Handler();
		handler.postDelayed(this, 8000);

		
	}
	
	public void run() {
		
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading Instrument....");
		progressDialog.setTitle("Samba Instrument");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		// The spinner cannot be cancelled, so a back press cannot close it during the 1.5 s
		// handover.
		progressDialog.setCancelable(false);
		new Thread(new Runnable() {
			public void run() {
				try{
					// Sleeping on a separate thread keeps the main thread free, so the spinner
					// keeps animating while it waits.
					Thread.sleep(1500);

					Intent trocatela = new Intent(getBaseContext(),SplashActivity.class);
					startActivity( trocatela);
					finish();

					// This is called from the worker thread after the switch to the next activity
					// has been requested.
					displayInterstitial();
				}catch(Exception e){
					// Any failure while switching is logged under the app name, and the dialog is
					// still dismissed below.
					Log.e(getResources().getString(R.string.app_name),e.getLocalizedMessage(),e);
				}

				progressDialog.dismiss();  
			}
		}).start();
		
	
		}

	@Override
	protected void onDestroy() {
		// Leaving before the 8 s are up cancels run(), so no dialog opens on a destroyed screen.
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	  private void displayInterstitial() {
		    runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					  // If the ad has not finished loading, nothing is shown and no later attempt
					  // is made from here.
					  if (interstitial.isLoaded()) {
						    interstitial.show();
						  }
				}
			}); 
		  }
}

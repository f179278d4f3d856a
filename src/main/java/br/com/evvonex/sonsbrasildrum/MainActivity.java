/*
 * Runs a full-screen landscape drum pad. One touch listener on the control layout maps each touch
 * to one of sixteen percussion pads, plays that pad's sound through the shared static
 * SoundManager, and appends the tap to RecordSound's take. The options menu does three things: it
 * starts or stops a take, it writes a stopped take through WriteAndRead, and it replays the saved
 * file with PlaySound on a worker thread. onCreate must call setContentView before carregaView
 * looks up the pads, and sonsRaw loads the sounds before it attaches the listener. A banner sized
 * from the screen diagonal is added to the layout, and Back asks for confirmation through a custom
 * dialog.
 */
package br.com.evvonex.sonsbrasildrum;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Sounds and the take live in statics, vsm here and RecordSound's fields, so they outlast this
 * activity instance and are not reloaded when it is recreated.
 */
public class MainActivity extends Activity {

	/**
	 * Pad areas hit-tested by the touch listener. Each maps to one sound index, and all stay null
	 * until carregaView binds them.
	 */
	private LinearLayout vtomtamborim;
	private LinearLayout vtomsurdo;
	private LinearLayout vtomrepique;
	private LinearLayout vtommareca;
	private LinearLayout vtomrecoreco;
	private LinearLayout vtompandeiro;
	private LinearLayout vtomcaixagerra;
	private LinearLayout vtomcuica1;
	private LinearLayout vtomcuica2;
	private LinearLayout vtomchimbal1;
	private LinearLayout vtomchimbal2;
	private LinearLayout vtomchacalho;

	private LinearLayout vtomagogo1;
	private LinearLayout vtomagogo2;
	private LinearLayout vtomapito1;
	private LinearLayout vtomapito2;

	private Menu mMenu;

	/**
	 * Static so PlaySound can reach it during playback. It is set in carregaSons, by this
	 * activity or by the samba screen.
	 */
	public static SoundManager vsm;

	/**
	 * Replaced by a fresh animation on every flashing tap: a 50 ms fade from full opacity to 0.2
	 * that snaps back afterwards, since fillAfter is not set.
	 */
	private AlphaAnimation alpha;

	/**
	 * The single view that receives all touches; pads are found by hit-testing inside its listener
	 * rather than through listeners of their own.
	 */
	private RelativeLayout vcontrole;
	private TouchActions vtouchActionspro;
	private TranslateAnimation trans;

	/**
	 * When true, each tap also vibrates for 100 ms before its sound plays.
	 */
	private boolean Vibrate = false;
	final Context context = this;
	private Button okButton;
	private Button cancelButton;
	private CustomDialog customizeDialog = null;
	private AdView adView;
	private InterstitialAd interstitial;
	

	/**
	 * Binds the pad fields from activity_main. It must run after setContentView, or every
	 * findViewById returns null, and before tocarSound, whose listener reads these fields.
	 */
	private void carregaView() {
		
		vcontrole = (RelativeLayout) findViewById(R.id.controle);

		vtomchimbal1 = (LinearLayout) findViewById(R.id.tomchimbal1);
		vtomchimbal2 = (LinearLayout) findViewById(R.id.tomchimbal2);
		vtomagogo1 = (LinearLayout) findViewById(R.id.tomagogo1);
		vtomagogo2 = (LinearLayout) findViewById(R.id.tomagogo2);
		vtomrecoreco = (LinearLayout) findViewById(R.id.tomrecoreco);
		vtomchacalho = (LinearLayout) findViewById(R.id.tomchocalho);
		vtomrepique = (LinearLayout) findViewById(R.id.tomrepique);
		vtompandeiro = (LinearLayout) findViewById(R.id.tompandeiro);
		vtomtamborim = (LinearLayout) findViewById(R.id.tomtamborim);
		vtomapito1 = (LinearLayout) findViewById(R.id.tomapito1);
		vtomapito2 = (LinearLayout) findViewById(R.id.tomapito2);
		vtomcaixagerra = (LinearLayout) findViewById(R.id.tomcaixaguerra);
		vtomcuica1 = (LinearLayout) findViewById(R.id.tomcuica1);
		vtomcuica2 = (LinearLayout) findViewById(R.id.tomcuica2);
		vtommareca = (LinearLayout) findViewById(R.id.tommareca);
		vtomsurdo = (LinearLayout) findViewById(R.id.tomsurdo);

	}

	/**
	 * Loads the sounds before attaching the touch listener, so no tap can reach playSound while
	 * vsm is still null.
	 */
	private void sonsRaw() {
		carregaSons(this);
		tocarSound();
	}

	/**
	 * The indices passed to playSound in tocarSound and by the samba screen follow this order, from
	 * agogo1 at 0 to tamborim at 15. Recordings store those numbers, so reordering or inserting a
	 * sound also changes what saved recordings play. The sounds are added once per process, by
	 * whichever screen opens first.
	 */
	static void carregaSons(Context context) {
		if (vsm != null) {
			return;
		}
		// The Context passed in goes to getInstance. The manager it returns is kept in the static
		// field and used by every later playSound call, including PlaySound's.
		vsm = SoundManager.getInstance(context);
		vsm.addSound(R.raw.agogo1);
		vsm.addSound(R.raw.agogo2);
		vsm.addSound(R.raw.apito1);
		vsm.addSound(R.raw.apito2);
		vsm.addSound(R.raw.caixaguerra);
		vsm.addSound(R.raw.chocalho);
		vsm.addSound(R.raw.cuica1);
		vsm.addSound(R.raw.cuica2);
		vsm.addSound(R.raw.hihat1);
		vsm.addSound(R.raw.hihat2);
		vsm.addSound(R.raw.maraca);
		vsm.addSound(R.raw.pandeiro);
		vsm.addSound(R.raw.recoreco);
		vsm.addSound(R.raw.repique);
		vsm.addSound(R.raw.surdo);
		vsm.addSound(R.raw.tamborim);
	}

	/**
	 * Attaches one listener to vcontrole that checks the pads in a fixed order, agogo1 first and
	 * tamborim last, and acts only on the first pad that isOver reports, so overlapping pads
	 * resolve to the earlier one. The listener returns true for every event, even one over no pad,
	 * so vcontrole consumes all of its touches.
	 */
	private void tocarSound() {

		vtouchActionspro = new TouchActions();
		vcontrole.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (vtouchActionspro.isOver(vtomagogo1, v, event)) {
					// Each branch starts a thread whose only work is runOnUiThread. The vibration,
					// the playSound call and the Calculate_Time stamp therefore all run on the UI
					// thread after the touch handler returns, and the stamp is taken at that
					// moment rather than at the touch event's time.
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									// Index 0 is agogo1 in carregaSons. Each branch pairs a pad
									// with the index its sound was added at, and passes that same
									// index to Calculate_Time so a replayed take plays the same
									// sound.
									vsm.playSound(0);
									RecordSound.Calculate_Time(0);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomagogo2, v, event)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(1);
									RecordSound.Calculate_Time(1);
								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomapito1, v, event)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(2);
									RecordSound.Calculate_Time(2);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomapito2, v, event)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(3);
									RecordSound.Calculate_Time(3);
								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomcaixagerra, v, event)) {
					// Nine pads flash as well as play: this one, both cuicas, both chimbals,
					// mareca, pandeiro, surdo and tamborim. The fade starts in the touch handler,
					// before the sound is posted.
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomcaixagerra.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(4);
									RecordSound.Calculate_Time(4);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomchacalho, v, event)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									// vtomchacalho is bound to R.id.tomchocalho and plays index 5,
									// the chocalho sound.
									vsm.playSound(5);
									RecordSound.Calculate_Time(5);
								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomcuica1, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomcuica1.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(6);
									RecordSound.Calculate_Time(6);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomcuica2, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomcuica2.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(7);
									RecordSound.Calculate_Time(7);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomchimbal1, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomchimbal1.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									// The chimbal pads map to the hihat1 and hihat2 entries,
									// indices 8 and 9.
									vsm.playSound(8);
									RecordSound.Calculate_Time(8);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomchimbal2, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomchimbal2.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(9);
									RecordSound.Calculate_Time(9);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtommareca, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtommareca.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(10);
									RecordSound.Calculate_Time(10);
								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtompandeiro, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtompandeiro.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(11);
									RecordSound.Calculate_Time(11);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomrecoreco, v, event)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(12);
									RecordSound.Calculate_Time(12);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomrepique, v, event)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(13);
									RecordSound.Calculate_Time(13);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomsurdo, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomsurdo.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(14);
									RecordSound.Calculate_Time(14);

								}

							});
						}
					}).start();
				} else if (vtouchActionspro.isOver(vtomtamborim, v, event)) {
					alpha = new AlphaAnimation(1, (float) 0.2);
					alpha.setDuration(50);
					vtomtamborim.startAnimation(alpha);
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (Vibrate) {
										Vibracao();
									}
									vsm.playSound(15);
									RecordSound.Calculate_Time(15);

								}

							});
						}
					}).start();
				}
				return true;
			}
		});
	}

	/**
	 * Fetches the vibrator service on each call and buzzes for 100 ms; it runs on the UI thread
	 * just before the tap's sound.
	 */
	private void Vibracao() {
		Vibrator vibrator = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws. Together
		// with the fullscreen flags it removes the title and status bars.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Landscape is forced, and FLAG_KEEP_SCREEN_ON keeps the display awake while the pads sit
		// idle between taps.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_main);
		AppBrain.initApp(this);
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(SplashActivity.ADMOB_INTERSTICIAL);
		// Definir AdSize dinamicamente de acordo como tamanho 
					adView = new AdView(this);
					adView.setAdUnitId(SplashActivity.ADMOB_BANNER);

					//Calculando a diagonal da tela em polegadas
					DisplayMetrics dm = getResources().getDisplayMetrics();
					
					// dm.density is the scale against 160 dpi, so density*160 approximates dots
					// per inch. Dividing each pixel dimension by it gives inches, and the diagonal
					// follows from Pythagoras.
					double density = dm.density*160; 
					
					double x = Math.pow(dm.widthPixels/density, 2);
					double y = Math.pow(dm.heightPixels/density, 2);

					//verificando o tamanho de tela
					double screenInches = Math.sqrt(x+y);
					 
					// Example: 1280x800 pixels at density 2.0 gives 320 dpi, which is 4.0 by 2.5
					// inches and a diagonal of sqrt(16 + 6.25) = 4.72, so BANNER is chosen. A
					// diagonal above 6 takes FULL_BANNER, and one above 8 takes LEADERBOARD.
					if (screenInches > 8) {
					    adView.setAdSize(AdSize.LEADERBOARD);
					} else if (screenInches > 6) {
					   adView.setAdSize(AdSize.FULL_BANNER);
					} else {
					  adView.setAdSize(AdSize.BANNER);
					}
					
					// Obtendo View Ads do layout.
					LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAnuncio);
					
					// Adiciona adView.
					layout.addView(adView);
					
				
		// Createando Publisher AdRequest.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		carregaView();
		// Hardware volume keys adjust the media stream while this screen is in front, rather than
		// the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sonsRaw();

	}
	/**
	 * Handles the menu entries and returns true for any item, including ids not listed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:

			AppBrain.getAds().showInterstitial(this);
			break;
		case R.id.About:
			Sobre.mostrar(this);
			break;
		case R.id.exitGame:
			// This entry finishes at once, without the confirmation dialog that Back shows.
			AppBrain.getAds().maybeShowInterstitial(this);
			finish();
			break;
		case R.id.playSound:
			// Playback runs on its own thread because LerArquivo blocks its caller until the last
			// recorded stamp has played.
			Thread threadLerArquivo = new Thread(){
				@Override
				public void run(){
					// This path must match the one LerArquivo builds from the folder name passed
					// below, or the open check and the playback read different files.
					String lstrNomeArq="/EvvoNex/SonsBrasilDrum/SomSamba.TXT";
					File arq = new File(Environment.getExternalStorageDirectory(),lstrNomeArq);
					// Playback starts only if the saved take opens. If it is missing, the thread
					// just prints the stack trace and plays nothing.
					try {
						BufferedReader br = new BufferedReader(new FileReader(arq));
						br.close();
						PlaySound objPlaySound = new PlaySound(MainActivity.this);
						objPlaySound.tempoInicio = 0;
						objPlaySound.LerArquivo("SonsBrasilDrum");
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			threadLerArquivo.start();
						
			break;

		case R.id.recordSound:

				// Start_Time clears the take and sets its zero time, so each later tap is stamped
				// relative to this moment.
				RecordSound.Start_Time();
				System.out.println("startando to record ");
			
			break;
			
		case R.id.stopSound:
			
			// Stop_Time returns the take string, and the write happens on a worker thread so file
			// I/O stays off the UI thread.
			Thread threadStop = new Thread(){
				@Override
				public void run(){
					String arquivo = RecordSound.Stop_Time();

					try {
						// WriteAndRead gets the same folder name that playback passes to
						// LerArquivo. A write failure is only printed, and the menu shows nothing.
						WriteAndRead objGravar = new WriteAndRead("SonsBrasilDrum");
						objGravar.writeFile(arquivo);
						System.out.println("Dados gravados "+arquivo);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			threadStop.start();
			break;

		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Builds a new CustomDialog on each call and looks up OkButton and CancelButton inside it.
	 * CustomDialog's content must therefore hold views with those ids, or the setOnClickListener
	 * calls throw.
	 */
	private void mensagemExit() {
		customizeDialog = new CustomDialog(context);
		customizeDialog.setTitle("Sons Brasil Drum");
		customizeDialog.setMessage("Exit Game? ");
		okButton = (Button) customizeDialog.findViewById(R.id.OkButton);
		cancelButton = (Button) customizeDialog.findViewById(R.id.CancelButton);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish only schedules the activity's destruction, so the dismiss that follows
				// still runs.
				AppBrain.getAds().maybeShowInterstitial(MainActivity.this);
				finish();
				customizeDialog.dismiss();

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customizeDialog.dismiss();
			}
		});
		customizeDialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Ignores auto-repeat, so holding Back opens only one dialog. Back is consumed here, so
		// only the dialog's OK closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mensagemExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The banner follows the activity lifecycle: it resumes after super.onResume, and it is paused
	 * and destroyed before the matching super call.
	 */
	@Override
	public void onResume() {
	  super.onResume();
	  if(adView != null) {
	    adView.resume();
	  }
	}

	@Override
	public void onPause() {
	  
	  if(adView != null) {
	    adView.pause();
	  }
	  super.onPause();
	}

	@Override
	public void onDestroy() {
	  if(adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
	
}

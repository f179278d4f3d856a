/*
 * Runs the samba screen. Touching any of sixteen instrument images plays its sample from a
 * SoundPool, optionally vibrates, and passes that instrument's index to RecordSound. The record
 * button ends the current take through RecordSound.Stop_Time, hands the resulting string to
 * WriteAndRead, and starts a new take. The play button replays the saved take through PlaySound on
 * a worker thread. The options menu toggles seven MediaPlayer backing tracks, and StopSons,
 * onPause and onDestroy pause, stop or release those tracks. An interstitial ad is shown on exit,
 * and a banner is sized from the screen's diagonal.
 */
package br.com.evvonex.sonsbrasildrum;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TelaSambaActvity extends AppCompatActivity {

    private Toolbar toobar;
    /**
     * Each of these sixteen views is bound in onCreate and gets its own touch listener that plays
     * one SoundPool sample and records one fixed index.
     */
    private ImageView imgCaixaGuerra, imgPrato1, imgPrato2, imgCuica1, imgCuica2, imgSurdo, imgReplique, imgPandeiro, imgTamborim, imgRecoReco, imgApito1, imgApito2, imgAgogo1,imgAgogo2, imgMaracas, imgChocalho;
    private Button btnSom, btnVibrate, btnSair, btnGravar;
    /**
     * Seven backing tracks driven from the options menu; a field is replaced with a new instance
     * each time its track is restarted, so code must not keep its own reference to an older
     * player.
     */
    private MediaPlayer iSomExemplo1, iSomExemplo2, iSomExemplo3, iSomExemplo4, iSomExemplo5, iSomExemplo6, iSomExemplo7;
    /**
     * Toggled only by the vibrate button and read by every instrument listener on ACTION_DOWN; it
     * starts false, so there is no vibration until the button is pressed once.
     */
    private boolean Vibrate = false;
    private boolean mTick = false;
    /**
     * One animation field shared by every button and instrument listener; each touch overwrites it
     * with a new instance before starting it on its own view.
     */
    private TranslateAnimation trans;

    //Google anuncios
    private InterstitialAd interstitial;
    private AdView adView;


    /**
     * Shows the interstitial only if a load has already finished; otherwise it does nothing, and
     * the exit path calls finish anyway without showing an ad.
     */
    private void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Builds a default request and starts loading an ad. It is called once in onCreate and again
     * from onAdClosed, so after each ad is closed another one is loading for the next show.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }


    /**
     * Created at the start of onCreate, before any load call; the sample ids below are valid only
     * for this pool, and onDestroy releases it.
     */
    SoundPool sp;
    /**
     * Sample ids returned by sp.load, one per instrument; they are passed only to sp.play and are
     * not the indices written to RecordSound.
     */
    int intCaixaGuerra, intPrato1, intPrato2, intCuica1, intCuica2, intSurdo, intReplique, intPandeiro, intTamborim, intRecoReco, intApito1, intApito2, intAgogo1, intAgogo2, intMaraca, intChocalho;

    static final int READ_BLOCK_SIZE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Inicio Prarâmetricos necessários para funcionar audio stream
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // SoundPool da tela, usado pelos listeners dos instrumentos
        sp = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // feature requests once content has been added; the fullscreen and keep-screen-on flags
        // are set at the same point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Fim Prarâmetricos necessários para funcionar audio stream


        setContentView(R.layout.activity_tela_samba_actvity);

        toobar = (Toolbar) findViewById(R.id.toobar);
        // Installing the toolbar as the action bar gives onCreateOptionsMenu's inflated items a
        // place to appear; they are the backing-track entries handled in onOptionsItemSelected.
        setSupportActionBar(toobar);

        //Google AdView Interstitial inicio
        interstitial = new InterstitialAd(this);
        // The interstitial and banner unit ids both come from constants on SplashActivity.
        interstitial.setAdUnitId(SplashActivity.ADMOB_INTERSTICIAL);
        // Reloading on close keeps an ad ready for the next call to displayInterstitial.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // The first load starts here, so an ad may already be loaded by the time the exit button
        // calls displayInterstitial.
        requestNewInterstitial();
        //Google AdView Interstitial fim


        //Google AdView inicio
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.ADMOB_BANNER);

        // tamanho do ad
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Android's density is the screen's dpi divided by 160, so 160 * density gives approximate
        // pixels per inch. Dividing each pixel dimension by it gives inches, and the squares feed
        // the Pythagorean diagonal below.
        double dpi = 160 * dm.density;
        double xWidth = dm.widthPixels / dpi;
        xWidth = xWidth * xWidth;
        double yHeight = dm.heightPixels / dpi;
        yHeight = yHeight * yHeight;

        // em polegadas
        double screenSize = Math.sqrt(xWidth + yHeight);

        // Worked example: 1080x1920 pixels at density 3.0 gives 480 dpi, then 2.25 and 4.0 inches,
        // and sqrt(5.0625 + 16) is about 4.59, so BANNER is chosen. 1600x2560 at density 2.0 gives
        // 5 and 8 inches, a diagonal of about 9.43, so LEADERBOARD is chosen.
        if (screenSize > 8) {
            adView.setAdSize(AdSize.LEADERBOARD);
        } else if (screenSize > 6) {
            adView.setAdSize(AdSize.FULL_BANNER);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }

        // The banner is created in code and appended to the layoutAnuncio container, so the layout
        // only needs to provide that LinearLayout.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAnuncio);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // inicio a requisição de um Anuncio
        adView.loadAd(adRequest);
        // Fim Google AdView


        //Insere ID dos Botões Imagens dos Instrumentos
        imgCaixaGuerra = (ImageView) findViewById(R.id.imgcaixaguerra);
        imgPrato1 = (ImageView) findViewById(R.id.imgprato1);
        imgPrato2 = (ImageView) findViewById(R.id.imgprato2);
        imgCuica1 = (ImageView) findViewById(R.id.imgcuica1);
        imgCuica2 = (ImageView) findViewById(R.id.imgcuica2);
        imgSurdo = (ImageView) findViewById(R.id.imgsurdo);
        imgReplique = (ImageView) findViewById(R.id.imgrepique);
        imgPandeiro = (ImageView) findViewById(R.id.imgpandeiro);
        imgTamborim = (ImageView) findViewById(R.id.imgtamborim);
        imgRecoReco = (ImageView) findViewById(R.id.imgrecoreco);

        imgApito1 = (ImageView) findViewById(R.id.imgapito1);
        imgApito2 = (ImageView) findViewById(R.id.imgapito2);
        imgAgogo1 = (ImageView) findViewById(R.id.imgagogo1);
        imgAgogo2 = (ImageView) findViewById(R.id.imgagogo2);
        imgMaracas = (ImageView) findViewById(R.id.imgmaracas);
        imgChocalho = (ImageView) findViewById(R.id.imgchocalho);


        // MediaPlayer.create returns a player that is already prepared but not started; nothing
        // plays until a menu item calls start.
        iSomExemplo1 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba01);
        iSomExemplo2 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba02);
        iSomExemplo3 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba03);
        iSomExemplo4 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba04);
        iSomExemplo5 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba05);
        iSomExemplo6 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba06);
        iSomExemplo7= MediaPlayer.create(TelaSambaActvity.this, R.raw.samba07);

        //Dispatch dos botões
        btnGravar = (Button) findViewById(R.id.botaogravar);
        // All four control buttons share the same 100 ms nudge animation on click before they act.
        btnVibrate = (Button) findViewById(R.id.botaovibrar);
        btnSom  = (Button) findViewById(R.id.botaosom);
        btnSair  = (Button) findViewById(R.id.botaosair);

        // load is asynchronous: a hit on an instrument before its sample finishes loading plays
        // nothing. The returned ids are what play() receives; RecordSound gets each instrument's
        // index in MainActivity.carregaSons, which PlaySound replays through MainActivity.vsm.
        intCaixaGuerra = sp.load(TelaSambaActvity.this, R.raw.caixaguerra, 1);
        intPrato1 = sp.load(TelaSambaActvity.this, R.raw.hihat1, 1);
        intPrato2 = sp.load(TelaSambaActvity.this, R.raw.hihat2, 1);
        intCuica1 = sp.load(TelaSambaActvity.this, R.raw.cuica1, 1);
        intCuica2 = sp.load(TelaSambaActvity.this, R.raw.cuica2, 1);
        intSurdo = sp.load(TelaSambaActvity.this, R.raw.surdo, 1);
        intReplique = sp.load(TelaSambaActvity.this, R.raw.repique, 1);
        intPandeiro = sp.load(TelaSambaActvity.this, R.raw.pandeiro, 1);
        intTamborim = sp.load(TelaSambaActvity.this, R.raw.tamborim, 1);
        intRecoReco = sp.load(TelaSambaActvity.this, R.raw.recoreco, 1);
        intApito1 = sp.load(TelaSambaActvity.this, R.raw.apito1, 1);
        intApito2 = sp.load(TelaSambaActvity.this, R.raw.apito2, 1);
        intAgogo1 = sp.load(TelaSambaActvity.this, R.raw.agogo1, 1);
        intAgogo2 = sp.load(TelaSambaActvity.this, R.raw.agogo2, 1);
        intMaraca = sp.load(TelaSambaActvity.this, R.raw.maraca, 1);
        intChocalho = sp.load(TelaSambaActvity.this, R.raw.chocalho, 1);
        // Called after this screen's own pool loads; per the comment above, PlaySound later
        // depends on what it loads for replay.
        MainActivity.carregaSons(this);
        // Opens the first take, so hits recorded after the screen opens belong to it until the
        // record button calls Stop_Time.
        RecordSound.Start_Time();


        // Each press closes the current take, saves it and opens the next take, so one press both
        // saves and restarts recording.
        btnGravar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(100);
                btnGravar.startAnimation(trans);
                // The worker thread only posts a Runnable; Stop_Time, the file write and
                // Start_Time all run on the UI thread. The surrounding catch therefore sees only
                // failures from posting, not failures inside the Runnable.
                Thread ts = new Thread() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The string returned by Stop_Time is written as is to storage
                                    // named "SonsBrasilDrum", then a fresh take begins; an
                                    // IOException is only printed, with no message to the user.
                                    String arquivo = RecordSound.Stop_Time();
                                    try {
                                        // A new writer is created for each save, with the same
                                        // name the play button later passes to
                                        // PlaySound.LerArquivo.
                                        WriteAndRead objGravar = new WriteAndRead("SonsBrasilDrum");
                                        objGravar.writeFile(arquivo);
                                        System.out.println("Dados gravados " + arquivo);
                                        // Start_Time runs only after a successful write; if
                                        // writeFile throws, the catch skips it and no new take is
                                        // started here.
                                        RecordSound.Start_Time();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("SAMBA", e.getLocalizedMessage(), e);
                        }
                    }
                };
                ts.start();
            }
        });


        // Flips the shared Vibrate flag and swaps the button's background drawable to match, so
        // each press alternates between the two states.
        btnVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(100);
                btnVibrate.startAnimation(trans);
                if (!Vibrate) {
                    Vibrate = true;
                    btnVibrate.setBackgroundResource(R.drawable.notbtnphonevibrate);
                } else {
                    Vibrate = false;
                    btnVibrate.setBackgroundResource(R.drawable.btnphonevibrate);
                }
            }
        });

        // Reading starts with a check that the saved take exists on external storage and then
        // hands playback to a new PlaySound bound to this activity.
        btnSom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(100);
                btnSom.startAnimation(trans);
                // Unlike recording, the reading below runs on this worker thread, as LerArquivo
                // blocks until the take's last hit has played. An IOException is only printed.
                Thread ts = new Thread() {
                    public void run() {
                        try {
                            // This anonymous Runnable is invoked directly with run(), not posted,
                            // so it executes on the worker thread started below rather than on the
                            // UI thread.
                            new Runnable() {
                                @Override
                                public void run() {
                                    final String lstrNomeArq = "/EvvoNex/SonsBrasilDrum/SomSamba.TXT";
                                    File file = new File(Environment.getExternalStorageDirectory(), lstrNomeArq);
                                    try {
                                        // Opening and immediately closing a reader works as an
                                        // existence check: if the file is missing, FileReader
                                        // throws FileNotFoundException, which is an IOException,
                                        // so PlaySound is never created and nothing plays.
                                        BufferedReader br = new BufferedReader(new FileReader(file));
                                        br.close();
                                        // The fresh PlaySound gets tempoInicio set to 0 before
                                        // LerArquivo reads the take named "SonsBrasilDrum", the
                                        // same name the record button gives WriteAndRead.
                                        PlaySound objPlaySound = new PlaySound(TelaSambaActvity.this);
                                        objPlaySound.tempoInicio = 0;
                                        objPlaySound.LerArquivo("SonsBrasilDrum");

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.run();
                        } catch (Exception e) {
                            Log.e("SAMBA", e.getLocalizedMessage(), e);
                        }
                    }
                };
                ts.start();
            }
        });

        // The exit path posts to the UI thread: the ad is shown if loaded, and finish then leads
        // to onDestroy, which releases the players and the pool.
        btnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(100);
                btnSair.startAnimation(trans);
                Thread ts = new Thread() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayInterstitial();
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            Log.e(getResources().getString( R.string.app_name), e.getLocalizedMessage(), e);
                        }
                    }
                };
                ts.start();
            }
        });



        // Every instrument listener follows the same pattern. The 5 ms nudge runs for every touch
        // event delivered, but only ACTION_DOWN vibrates, plays and records. Returning true there
        // claims the gesture, so the later move and up events for it also reach this listener and
        // return false.
        imgCaixaGuerra.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgCaixaGuerra.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    // Arguments are left and right volume 1, priority 1, loop 0 (play once) and
                    // rate 1 (normal speed). The pool allows six streams, and once six are
                    // sounding, starting another makes the pool stop one of them by priority and
                    // age.
                    sp.play(intCaixaGuerra, 1, 1, 1, 0, 1);
                    // Records the drum screen's index of this sound, not the SoundPool sample id,
                    // so PlaySound replays it through MainActivity.vsm.
                    RecordSound.Calculate_Time(4);
                    return true;
                }
                return false;
            }
        });

        imgCuica1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgCuica1.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intCuica1, 1, 1, 1, 0, 1);
                    // The sixteen listeners record the distinct indices 0 to 15, each exactly
                    // once. In index order, they follow the alphabetical order of the sample
                    // resource names, from agogo1 at 0 to tamborim at 15.
                    RecordSound.Calculate_Time(6);
                    return true;
                }
                return false;
            }
        });

        imgCuica2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgCuica2.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intCuica2, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(7);
                    return true;
                }
                return false;
            }
        });

        imgPrato1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgPrato1.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intPrato1, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(8);
                    return true;
                }
                return false;
            }
        });

        imgPrato2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgPrato2.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intPrato2, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(9);
                    return true;
                }
                return false;
            }
        });

        imgSurdo.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgSurdo.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intSurdo, 1, 1, 1, 0, 1);
                    // Surdo records 14 and repique records 13, matching the positions of their
                    // resources surdo and repique in that alphabetical order.
                    RecordSound.Calculate_Time(14);
                    return true;
                }
                return false;
            }
        });

        imgReplique.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgReplique.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intReplique, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(13);
                    return true;
                }
                return false;
            }
        });

        imgPandeiro.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgPandeiro.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intPandeiro, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(11);
                    return true;
                }
                return false;
            }
        });

        imgTamborim.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgTamborim.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intTamborim, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(15);
                    return true;
                }
                return false;
            }
        });

        imgRecoReco.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgRecoReco.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intRecoReco, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(12);
                    return true;
                }
                return false;
            }
        });

        imgApito1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgApito1.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intApito1, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(2);
                    return true;
                }
                return false;
            }
        });

        imgApito2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgApito2.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intApito2, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(3);
                    return true;
                }
                return false;
            }
        });

        imgAgogo1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgAgogo1.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intAgogo1, 1, 1, 1, 0, 1);
                    // Agogo1 records 0, the lowest index; agogo2 follows with 1, and the whistles
                    // take 2 and 3.
                    RecordSound.Calculate_Time(0);
                    return true;
                }
                return false;
            }
        });

        imgAgogo2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgAgogo2.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intAgogo2, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(1);
                    return true;
                }
                return false;
            }
        });



        imgMaracas.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgMaracas.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intMaraca, 1, 1, 1, 0, 1);
                    RecordSound.Calculate_Time(10);
                    return true;
                }
                return false;
            }
        });

        imgChocalho.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //efeito animation press botão baterias
                trans = new TranslateAnimation(0, 3, 3, 0);
                trans.setDuration(5);
                imgChocalho.startAnimation(trans);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Vibrate) {
                        Vibracao();
                    }
                    sp.play(intChocalho, 1, 1, 1, 0, 1);
                    // Chocalho records 5, between caixaguerra at 4 and cuica1 at 6.
                    RecordSound.Calculate_Time(5);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Checks the tracks in order 1 to 7 and stops only the first one found playing. Every start in
     * onOptionsItemSelected is preceded by a call here, so at most one backing track is playing at
     * a time, and stopping the first one found stops that one. mTick is cleared on each call.
     */
    private void StopSons() {
        mTick = false;
        //Parar SOM
        if(iSomExemplo1.isPlaying()){
            iSomExemplo1.stop();
        } else if(iSomExemplo2.isPlaying()){
            iSomExemplo2.stop();
        }else if(iSomExemplo3.isPlaying()){
            iSomExemplo3.stop();
        }else if(iSomExemplo4.isPlaying()){
            iSomExemplo4.stop();
        }else if(iSomExemplo5.isPlaying()){
            iSomExemplo5.stop();
        }else if(iSomExemplo6.isPlaying()){
            iSomExemplo6.stop();
        }else if(iSomExemplo7.isPlaying()){
            iSomExemplo7.stop();
        }

    }

    /**
     * Vibrates for 100 ms on each call; it is called only from instrument touches while Vibrate is
     * true.
     */
    private void Vibracao(){
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(100);
    }

    /**
     * Each sampleNN item toggles its track. If the track is playing it is stopped; otherwise
     * StopSons silences any other track, and the selected player is released and recreated before
     * start. Example: choosing samba02 while samba01 plays stops samba01 and starts a new samba02
     * from the beginning.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.samba01:
                // A track stopped here is not released at once; the next selection of the same
                // item finds it not playing and takes the release-and-recreate path.
                if(iSomExemplo1.isPlaying()){
                    iSomExemplo1.stop();
                }else{
                    StopSons();
                    iSomExemplo1.release();
                    // A stopped MediaPlayer cannot start again without being prepared, so the old
                    // one is released and a fresh instance is created from the resource before start.
                    iSomExemplo1 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba01);
                    iSomExemplo1.start();
                }
                break;
            case R.id.samba02:
                if(iSomExemplo2.isPlaying()){
                    iSomExemplo2.stop();
                }else{
                    StopSons();
                    iSomExemplo2.release();
                    iSomExemplo2 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba02);
                    iSomExemplo2.start();
                }
                break;
            case R.id.samba03:
                if(iSomExemplo3.isPlaying()){
                    iSomExemplo3.stop();
                }else{
                    StopSons();
                    iSomExemplo3.release();
                    iSomExemplo3 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba03);
                    iSomExemplo3.start();
                }
                break;
            case R.id.samba04:
                if(iSomExemplo4.isPlaying()){
                    iSomExemplo4.stop();
                }else{
                    StopSons();
                    iSomExemplo4.release();
                    iSomExemplo4 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba04);
                    iSomExemplo4.start();
                }
                break;
            case R.id.samba05:
                if(iSomExemplo5.isPlaying()){
                    iSomExemplo5.stop();
                }else{
                    StopSons();
                    iSomExemplo5.release();
                    iSomExemplo5 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba05);
                    iSomExemplo5.start();
                }
                break;
            case R.id.samba06:
                if(iSomExemplo6.isPlaying()){
                    iSomExemplo6.stop();
                }else{
                    StopSons();
                    iSomExemplo6.release();
                    iSomExemplo6 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba06);
                    iSomExemplo6.start();
                }
                break;
            case R.id.samba07:
                if(iSomExemplo7.isPlaying()){
                    iSomExemplo7.stop();
                }else{
                    StopSons();
                    iSomExemplo7.release();
                    iSomExemplo7 = MediaPlayer.create(TelaSambaActvity.this, R.raw.samba07);
                    iSomExemplo7.start();
                }
                break;
            // The exit item stops the playing backing track but leaves the screen open.
            case R.id.exitsamba:
                StopSons();
                break;
            default:break;
        }


        // Returning true for every item, including unknown ids, marks the selection as handled
        // here, so it is not passed on further.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_tela_samba, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onPause() {
        // Each playing track is paused rather than stopped, so it keeps its position and is not
        // recreated; unlike StopSons, every playing track is checked here.
        if(iSomExemplo1.isPlaying()){
            iSomExemplo1.pause();
        }
        if(iSomExemplo2.isPlaying()){
            iSomExemplo2.pause();
        }
        if(iSomExemplo3.isPlaying()){
            iSomExemplo3.pause();
        }
        if(iSomExemplo4.isPlaying()){
            iSomExemplo4.pause();
        }
        if(iSomExemplo5.isPlaying()){
            iSomExemplo5.pause();
        }
        if(iSomExemplo6.isPlaying()){
            iSomExemplo6.pause();
        }
        if(iSomExemplo7.isPlaying()){
            iSomExemplo7.pause();
        }
        // The banner is paused along with the tracks before the superclass call.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // StopSons stops at most one playing track here as well; then every track and the pool
        // are released.
        StopSons();
        iSomExemplo1.release();
        iSomExemplo2.release();
        iSomExemplo3.release();
        iSomExemplo4.release();
        iSomExemplo5.release();
        iSomExemplo6.release();
        iSomExemplo7.release();
        // The pool is released after the players; after this, the sample ids and every MediaPlayer
        // field refer to released objects.
        sp.release();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back stops the playing backing track and tears down the banner before the superclass
        // handles the back press.
        StopSons();
        if (adView != null) {
            adView.destroy();
        }
        super.onBackPressed();
    }
}

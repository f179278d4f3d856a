/*
 * Robolectric tests for TelaSambaActvity. Each test clears MainActivity.vsm and starts a new
 * screen with faked media lengths; touches go straight to each instrument's view at (10,10),
 * backing tracks are read from the private fields iSomExemplo1 to iSomExemplo7, and sounds are
 * checked on the screen's pool sp or, for replay, on vsm's pool.
 */
package br.com.evvonex.sonsbrasildrum;

import static br.com.evvonex.sonsbrasildrum.Apoio.esperar;
import static br.com.evvonex.sonsbrasildrum.Apoio.tocados;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** The samba screen's instruments, vibration, backing tracks, takes and exit. */
@RunWith(RobolectricTestRunner.class)
public class TelaSambaActvityTest {

	private ActivityController<TelaSambaActvity> controle;
	private TelaSambaActvity tela;

	@Before
	public void abrir() {
		// Gives every data source a 200 ms length and no preparation delay, so the screen's
		// MediaPlayers can be created and started here.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// As when the drum screen was never opened in this process.
		MainActivity.vsm = null;
		controle = Robolectric.buildActivity(TelaSambaActvity.class).setup();
		tela = controle.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tocar(int id, int acao) {
		tela.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, acao, 10, 10, 0));
	}

	private MediaPlayer faixa(int n) {
		return ReflectionHelpers.getField(tela, "iSomExemplo" + n);
	}

	@Test
	public void cadaToqueTocaOInstrumentoUmaVez() {
		tocar(R.id.imgsurdo, MotionEvent.ACTION_DOWN);
		tocar(R.id.imgsurdo, MotionEvent.ACTION_MOVE);
		tocar(R.id.imgsurdo, MotionEvent.ACTION_UP);
		// Only the down plays; move and up add nothing.
		assertEquals(asList(R.raw.surdo), tocados(tela.sp));
	}

	@Test
	public void vibrarLigaEDesligaAVibracaoDeCadaToque() {
		View vibrar = tela.findViewById(R.id.botaovibrar);
		vibrar.performClick();
		// The first click switches the button's drawable and turns vibration on, giving a 100 ms
		// buzz per touch.
		assertEquals(R.drawable.notbtnphonevibrate, shadowOf(vibrar.getBackground()).getCreatedFromResId());
		tocar(R.id.imgpandeiro, MotionEvent.ACTION_DOWN);
		ShadowVibrator vibrador = shadowOf((Vibrator) tela.getSystemService(Context.VIBRATOR_SERVICE));
		assertEquals(100, vibrador.getMilliseconds());

		vibrar.performClick();
		assertEquals(R.drawable.btnphonevibrate, shadowOf(vibrar.getBackground()).getCreatedFromResId());
		// Clears the earlier buzz so isVibrating reflects only the next touch.
		ShadowVibrator.reset();
		tocar(R.id.imgpandeiro, MotionEvent.ACTION_DOWN);
		assertFalse(vibrador.isVibrating());
	}

	@Test
	public void asFaixasTocamUmaDeCadaVez() {
		shadowOf(tela).clickMenuItem(R.id.samba01);
		assertTrue(faixa(1).isPlaying());
		shadowOf(tela).clickMenuItem(R.id.samba01);
		assertFalse(faixa(1).isPlaying());

		// Kept because a third click on samba01 releases this player and puts a new one in the
		// field.
		MediaPlayer parada = faixa(1);
		shadowOf(tela).clickMenuItem(R.id.samba01);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(parada).getState());
		MediaPlayer primeira = faixa(1);
		shadowOf(tela).clickMenuItem(R.id.samba02);
		assertFalse(primeira.isPlaying());
		assertTrue(faixa(2).isPlaying());
		// The exitsamba item stops whichever track is playing.
		shadowOf(tela).clickMenuItem(R.id.exitsamba);
		assertFalse(faixa(2).isPlaying());

		shadowOf(tela).clickMenuItem(R.id.samba07);
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(faixa(7).isPlaying());
		assertTrue(tela.isFinishing());
		// After destroy all seven tracks are released, so each field holds a player even if it
		// never played.
		controle.pause().stop().destroy();
		for (int n = 1; n <= 7; n++) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(faixa(n)).getState());
		}
	}

	@Test
	public void gravaOsToquesDaTelaETocaSemATelaDeBateria() throws Exception {
		tocar(R.id.imgcaixaguerra, MotionEvent.ACTION_DOWN);
		// A one-second gap, so the replay below can be seen after its first hit and before its
		// second.
		Thread.sleep(1000);
		tocar(R.id.imgcuica1, MotionEvent.ACTION_DOWN);
		// No start step comes before the hits, yet botaogravar writes both into the take.
		tela.findViewById(R.id.botaogravar).performClick();
		esperar(() -> Apoio.take().length() > 0);
		assertTrue(Apoio.lerTake(), Apoio.lerTake().matches("\\d{1,4}-4,\\d{1,4}-6,"));

		// vsm was cleared in abrir; by now it is set, and the replay plays through its pool, not
		// sp.
		shadowOf(MainActivity.vsm.soundPool).clearPlayed();
		tela.findViewById(R.id.botaosom).performClick();
		// The replay runs off the main thread, which stays free between the take's hits.
		esperar(() -> tocados(MainActivity.vsm.soundPool).size() >= 1);
		assertEquals(1, tocados(MainActivity.vsm.soundPool).size());
		esperar(() -> tocados(MainActivity.vsm.soundPool).size() == 2);
		assertEquals(asList(R.raw.caixaguerra, R.raw.cuica1), tocados(MainActivity.vsm.soundPool));
	}

	@Test
	public void sairFechaATela() throws Exception {
		tela.findViewById(R.id.botaosair).performClick();
		// Polled because finishing need not happen inside the click.
		esperar(tela::isFinishing);
	}
}

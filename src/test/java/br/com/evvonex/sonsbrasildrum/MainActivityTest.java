/*
 * Robolectric tests for MainActivity's drum screen. Each test starts from a fresh activity and an
 * emptied play list on the shared pool, and touches are built by hand and sent to the controle
 * view, which maps each pointer to a pad. Plays happen off the main thread, so checks wait through
 * Apoio.esperar instead of asserting right after a touch.
 */
package br.com.evvonex.sonsbrasildrum;

import static br.com.evvonex.sonsbrasildrum.Apoio.esperar;
import static br.com.evvonex.sonsbrasildrum.Apoio.tocados;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drum pads, their takes, About, the ads and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity tela;
	private View controle;
	private SoundPool pool;

	@Before
	public void abrir() {
		tela = Robolectric.setupActivity(MainActivity.class);
		controle = tela.findViewById(R.id.controle);
		pool = MainActivity.vsm.soundPool;
		// Drops whatever played while the activity started, so each count below starts at 0.
		shadowOf(pool).clearPlayed();
	}

	/** A touch event on controle, one finger on each pad's centre; the last finger is the one that acts. */
	private void tocar(int acao, View... pads) {
		int[] origem = new int[2];
		controle.getLocationInWindow(origem);
		MotionEvent.PointerProperties[] dedos = new MotionEvent.PointerProperties[pads.length];
		MotionEvent.PointerCoords[] lugares = new MotionEvent.PointerCoords[pads.length];
		for (int i = 0; i < pads.length; i++) {
			int[] lugar = new int[2];
			pads[i].getLocationInWindow(lugar);
			dedos[i] = new MotionEvent.PointerProperties();
			dedos[i].id = i;
			lugares[i] = new MotionEvent.PointerCoords();
			// Pad centre in controle's coordinates: for controle at window (0,100) and a pad at
			// (40,160) sized 80×60, x = 40−0+40 = 80 and y = 160−100+30 = 90.
			lugares[i].x = lugar[0] - origem[0] + pads[i].getWidth() / 2f;
			lugares[i].y = lugar[1] - origem[1] + pads[i].getHeight() / 2f;
		}
		// Puts the last finger's index in the pointer-index bits: with two pads it is 1, so
		// ACTION_POINTER_DOWN (5) becomes 0x105; with one pad it is 0 and the action stays as
		// given.
		int indice = (pads.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		controle.dispatchTouchEvent(MotionEvent.obtain(0, 0, acao | indice, pads.length, dedos, lugares, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void tocarUmPad(int id) throws Exception {
		tocar(MotionEvent.ACTION_DOWN, tela.findViewById(id));
		// Counted after the down is sent; then it waits for one more play before lifting the
		// finger.
		int antes = tocados(pool).size();
		esperar(() -> tocados(pool).size() > antes);
		tocar(MotionEvent.ACTION_UP, tela.findViewById(id));
	}

	@Test
	public void cadaPadTocaSeuSomMesmoComVariosDedos() throws Exception {
		View agogo = tela.findViewById(R.id.tomagogo1);
		View surdo = tela.findViewById(R.id.tomsurdo);
		tocar(MotionEvent.ACTION_DOWN, agogo);
		esperar(() -> tocados(pool).size() == 1);
		// Agogo stays down while surdo's finger is added; the second play must be surdo's, so a
		// held pad is not struck again.
		tocar(MotionEvent.ACTION_POINTER_DOWN, agogo, surdo);
		esperar(() -> tocados(pool).size() == 2);
		assertEquals(asList(R.raw.agogo1, R.raw.surdo), tocados(pool));

		tocar(MotionEvent.ACTION_UP, agogo);
		int[] origem = new int[2], lugar = new int[2];
		controle.getLocationInWindow(origem);
		agogo.getLocationInWindow(lugar);
		// A single-finger down one pixel left of agogo's left edge and 5 pixels below its top, in
		// controle's coordinates; the test expects it to hit no pad.
		controle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, lugar[0] - origem[0] - 1, lugar[1] - origem[1] + 5, 0));
		// No play should come, so there is nothing to poll for; a fixed sleep lets any worker
		// finish before the count is checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tocados(pool).size());
	}

	@Test
	public void gravaOsToquesEToca() throws Exception {
		shadowOf(tela).clickMenuItem(R.id.recordSound);
		tocarUmPad(R.id.tomcaixaguerra);
		tocarUmPad(R.id.tomcuica1);
		shadowOf(tela).clickMenuItem(R.id.stopSound);
		esperar(() -> Apoio.take().length() > 0);
		// The take holds one "number-number," entry per hit, with 4 and 6 as the second fields for
		// these two pads; replay later gives caixaguerra then cuica1.
		assertTrue(Apoio.lerTake(), Apoio.lerTake().matches("\\d{1,4}-4,\\d{1,4}-6,"));

		shadowOf(pool).clearPlayed();
		shadowOf(tela).clickMenuItem(R.id.playSound);
		esperar(() -> tocados(pool).size() == 2);
		assertEquals(asList(R.raw.caixaguerra, R.raw.cuica1), tocados(pool));
	}

	@Test
	public void semTakeNadaTocaETakeVazioMostraOErro() throws Exception {
		shadowOf(tela).clickMenuItem(R.id.playSound);
		// With no take nothing can be awaited, so it sleeps, then checks that no sound and no
		// toast came.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.emptyList(), tocados(pool));
		assertNull(ShadowToast.getTextOfLatestToast());

		shadowOf(tela).clickMenuItem(R.id.recordSound);
		shadowOf(tela).clickMenuItem(R.id.stopSound);
		// Record then stop with no hits still writes the file, which play then answers with an
		// error toast and no sound.
		esperar(() -> Apoio.take().exists());
		shadowOf(tela).clickMenuItem(R.id.playSound);
		esperar(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro : "));
		assertEquals(Collections.emptyList(), tocados(pool));
	}

	@Test
	public void sobreMostraAVersaoECompartilha() {
		shadowOf(tela).clickMenuItem(R.id.About);
		AlertDialog sobre = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(sobre).getMessage().toString().startsWith("Version: 1.0"));
		sobre.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// AlertDialog button clicks are delivered through a posted message, so the looper runs
		// before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent escolha = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
		Intent texto = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(texto.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check the app Sons Brasil Drum"));

		shadowOf(tela).clickMenuItem(R.id.About);
		sobre = ShadowAlertDialog.getLatestAlertDialog();
		sobre.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sobre.isShowing());
	}

	@Test
	public void sairFechaATelaEOBannerCabeNumTelefone() {
		LinearLayout anuncio = tela.findViewById(R.id.layoutAnuncio);
		// Robolectric's default screen is mdpi, so the AdView stub's 320 dp banner measures 320
		// px.
		assertEquals(320, anuncio.getChildAt(0).getWidth());
		shadowOf(tela).clickMenuItem(R.id.exitGame);
		assertTrue(tela.isFinishing());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void numTabletGrandeOBannerELeaderboard() {
		LinearLayout anuncio = tela.findViewById(R.id.layoutAnuncio);
		// At w1280dp the screen picks the 728 dp leaderboard size, 728 px at this density.
		assertEquals(728, anuncio.getChildAt(0).getWidth());
	}

	@Test
	public void voltarPerguntaAntesDeSair() {
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(tela.isFinishing());
		Dialog pergunta = ShadowDialog.getLatestDialog();
		assertEquals("Exit Game? ", ((TextView) pergunta.findViewById(R.id.mensagem)).getText().toString());
		pergunta.findViewById(R.id.CancelButton).performClick();
		assertFalse(pergunta.isShowing());
		assertFalse(tela.isFinishing());

		// Only the key down is sent this time, so the dialog opens on ACTION_DOWN; OK then
		// finishes the activity.
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.OkButton).performClick();
		assertTrue(tela.isFinishing());
	}
}

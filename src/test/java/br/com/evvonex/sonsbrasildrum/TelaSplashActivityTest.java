/*
 * Robolectric tests for the app's start: the manifest's launcher activity shows a title, then
 * after a delay a loading dialog, then opens SplashActivity and finishes. Back before that must
 * leave nothing behind, and SplashActivity's two buttons open the two screens.
 */
package br.com.evvonex.sonsbrasildrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's splash, then the screen chooser. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class TelaSplashActivityTest {

	@Test
	public void oLauncherMostraOSplashEDepoisAbreOEscolhedor() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the package's launch intent, so the test follows the manifest
		// rather than a fixed activity.
		Class<? extends Activity> tela = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(tela, launcher).setup().get();
		ViewGroup conteudo = splash.findViewById(android.R.id.content);
		// The splash's first content child is a TextView carrying the app name.
		assertEquals("Sons Brasil Drum", ((TextView) conteudo.getChildAt(0)).getText().toString());

		// On the looper's clock the dialog is not up at 7.5 s and is up by 8.5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ProgressDialog carregando = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading Instrument....", shadowOf(carregando).getMessage().toString());

		ShadowActivity sombra = shadowOf(splash);
		// Start, finish and dismiss may come from another thread, so each is polled.
		Apoio.esperar(() -> sombra.peekNextStartedActivity() != null);
		assertEquals(SplashActivity.class.getName(), sombra.getNextStartedActivity().getComponent().getClassName());
		Apoio.esperar(splash::isFinishing);
		Apoio.esperar(() -> !carregando.isShowing());
	}

	@Test
	public void voltarAntesDoCarregamentoNaoMostraNadaDepois() {
		ActivityController<TelaSplashActivity> controle = Robolectric.buildActivity(TelaSplashActivity.class).setup();
		TelaSplashActivity splash = controle.get();
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		// Destroyed before the delay runs out; 10 s of looper time afterwards must still show no
		// dialog.
		controle.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void oEscolhedorAbreAsDuasTelas() {
		SplashActivity escolhedor = Robolectric.setupActivity(SplashActivity.class);
		escolhedor.findViewById(R.id.botaobateria).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(escolhedor).getNextStartedActivity().getComponent().getClassName());
		escolhedor.findViewById(R.id.botaosamba).performClick();
		assertEquals(TelaSambaActvity.class.getName(), shadowOf(escolhedor).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Shared helpers for the Robolectric tests: take names the file a recording is saved to, esperar
 * polls a condition while running the main looper, and tocados maps a shadow SoundPool's plays
 * back to raw resource ids.
 */
package br.com.evvonex.sonsbrasildrum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.util.SparseIntArray;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** What the screens' tests share: waiting for the app's worker threads, and what a pool played. */
final class Apoio {

	/** The saved take; each test has its own external storage. */
	static File take() {
		return new File(Environment.getExternalStorageDirectory(), "EvvoNex/SonsBrasilDrum/SomSamba.TXT");
	}

	/** Lets the worker threads run and the main looper take what they post, until the condition holds. */
	static void esperar(BooleanSupplier condicao) throws InterruptedException {
		// At most 250 rounds of 20 ms, about 5 s; each round idles the main looper so work posted
		// from other threads runs, and the final assert fails the test if the condition never
		// held.
		for (int i = 0; i < 250 && !condicao.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("waited 5 s", condicao.getAsBoolean());
	}

	/** The raw resources that the pool played, in the order played. */
	static List<Integer> tocados(SoundPool pool) {
		ShadowSoundPool sombra = shadowOf(pool);
		SparseIntArray idToRes = ReflectionHelpers.getField(sombra, "idToRes");
		List<ShadowSoundPool.Playback> tocados = ReflectionHelpers.getField(sombra, "playedSounds");
		List<Integer> recursos = new ArrayList<>();
		// Iterates over a copy, since app threads may still add plays while this reads.
		for (ShadowSoundPool.Playback p : new ArrayList<>(tocados)) {
			recursos.add(idToRes.get(p.soundId));
		}
		return recursos;
	}

	static String lerTake() throws Exception {
		return new String(Files.readAllBytes(take().toPath()));
	}
}

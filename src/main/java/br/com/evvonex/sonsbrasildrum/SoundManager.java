/*
 * Loads raw resources into one shared SoundPool: addSound appends each load's sound id to a list,
 * and playSound looks it up by index, so callers must add sounds in a fixed order.
 */
package br.com.evvonex.sonsbrasildrum;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * One SoundPool for the whole app. Sounds are played by the order in which they were added,
 * counting from 0.
 */
public class SoundManager {

	private static SoundManager instance;

	final SoundPool soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	private final List<Integer> sons = new ArrayList<Integer>();
	private final Context context;

	private SoundManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}
		return instance;
	}

	public void addSound(int resId) {
		sons.add(soundPool.load(context, resId, 1));
	}

	public void playSound(int index) {
		// An index not yet added throws from List.get.
		soundPool.play(sons.get(index), 1, 1, 1, 0, 1);
	}
}

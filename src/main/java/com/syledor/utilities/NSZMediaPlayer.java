package com.syledor.utilities;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the short sounds of the live match (one at a time) when sound is switched on
 * (Constants.isMusic).
 */
public class NSZMediaPlayer {

	private static MediaPlayer mediaPlayer;

	/**
	 * Plays the raw sound, stopping any sound still playing. Does nothing when sound is off or the
	 * id is 0 or -1 (no such sound).
	 */
	public static synchronized void playMusic(int rawId, Context context) {
		if (!Constants.isMusic || rawId == 0 || rawId == -1 || context == null)
			return;
		// Only one sound plays at a time: the previous player is stopped and released first.
		stopMusic();
		try {
			final MediaPlayer player = MediaPlayer.create(context, rawId);
			// create returns null when the sound can't be prepared.
			if (player == null)
				return;
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// This takes the same lock as playMusic. It clears the field only while this
					// is still the current player, so a newer sound's player is kept.
					synchronized (NSZMediaPlayer.class) {
						if (mediaPlayer == mp)
							mediaPlayer = null;
					}
					mp.release();
				}
			});
			mediaPlayer = player;
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Stops and releases the sound playing, if any. */
	public static synchronized void stopMusic() {
		if (mediaPlayer == null)
			return;
		try {
			mediaPlayer.stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		mediaPlayer.release();
		mediaPlayer = null;
	}
}

package com.CarvpApi;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The main screen's player: http, file and android.resource URLs play through MediaPlayer. States
 * go to the registered StateCallback (1 loading, 2 playing, 4 completed), failures to the
 * ErrorCallback as the exception's text. The caller moves on to the next track itself when it
 * hears 4.
 */
public final class CarvpFun {

	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_COMPLETED = 4;

	private static MediaPlayer player;
	private static int playState = STATE_IDLE;
	private static boolean reportStates;
	private static StateCallback statusListener;
	private static ErrorCallback playListener;

	private CarvpFun() {
	}

	public static void setStatusListener(StateCallback listener) {
		statusListener = listener;
	}

	public static void setPlayListener(ErrorCallback listener) {
		playListener = listener;
	}

	public static int getPlayState() {
		return playState;
	}

	/**
	 * Plays url. nextName and nextUrl name the track after it, which the caller starts on
	 * completion; reportStates is false for a placeholder sound whose end moves nothing on.
	 */
	public static synchronized void playSong(String name, String url, String nextName, String nextUrl,
			Context context, boolean reportStates) {
		stop();
		CarvpFun.reportStates = reportStates;
		MediaPlayer mediaPlayer = new MediaPlayer();
		player = mediaPlayer;
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				setState(STATE_COMPLETED);
			}
		});
		setState(STATE_LOADING);
		try {
			if (url.startsWith("android.resource:")) {
				mediaPlayer.setDataSource(context, Uri.parse(url));
			} else {
				mediaPlayer.setDataSource(url);
			}
			mediaPlayer.prepare();
			mediaPlayer.start();
			setState(STATE_PLAYING);
		} catch (Exception e) {
			stop();
			if (playListener != null) {
				playListener.onError(e.toString());
			}
		}
	}

	/** Pauses what plays, resumes what is paused. */
	public static synchronized void togglePlayback() {
		if (player == null) {
			return;
		}
		if (playState == STATE_PLAYING) {
			player.pause();
			playState = STATE_PAUSED;
		} else if (playState == STATE_PAUSED) {
			player.start();
			playState = STATE_PLAYING;
		}
	}

	private static void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		playState = STATE_IDLE;
	}

	private static void setState(int state) {
		playState = state;
		if (reportStates && statusListener != null) {
			statusListener.onStateChanged(state);
		}
	}
}

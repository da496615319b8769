package com.CarvpApi;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import InternetRadio.RadioControl;

/**
 * The main screen's player: http, file and android.resource URLs play through MediaPlayer, mms and
 * rtsp URLs through InternetRadio.RadioControl (which reports through the same callbacks). States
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
	/** The mms or rtsp URL the radio plays, null while MediaPlayer plays. */
	private static String radioUrl;

	private CarvpFun() {
	}

	public static void setStatusListener(StateCallback listener) {
		statusListener = listener;
	}

	public static void setPlayListener(ErrorCallback listener) {
		playListener = listener;
	}

	/** For the radio: 2 while it connects or plays, else 3, so a toggle plays it again. */
	public static int getPlayState() {
		if (radioUrl != null) {
			return RadioControl.getState() <= 3 ? STATE_PLAYING : STATE_PAUSED;
		}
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
		String scheme = url.toLowerCase();
		if (scheme.startsWith("mms:") || scheme.startsWith("rtsp:")) {
			radioUrl = url;
			RadioControl.setStatusListener(statusListener);
			RadioControl.setPlayListener(playListener);
			RadioControl.init(context);
			RadioControl.play(url);
			return;
		}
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

	/** Pauses what plays, resumes what is paused. The radio has no pause: it stops, then plays again. */
	public static synchronized void togglePlayback() {
		if (radioUrl != null) {
			if (RadioControl.getState() <= 3) {
				RadioControl.setStatusListener(null);
				RadioControl.stopPlayback();
			} else {
				RadioControl.setStatusListener(statusListener);
				RadioControl.play(radioUrl);
			}
			return;
		}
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
		if (radioUrl != null) {
			// Left for another track: its stop (state 4) must not read as that track's completion.
			RadioControl.setStatusListener(null);
			RadioControl.setPlayListener(null);
			RadioControl.stopPlayback();
			radioUrl = null;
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

/*
 * Public entry points of the player. init loads the native library, records device identity and
 * starts the channel-server handshake. play parses a URL, resets the shared RadioState flags and
 * starts the record, stream, play and decode threads. stopPlayback tears down asynchronously and
 * polls for completion. Session state lives in static fields of RadioState and Config, so init
 * must succeed first: play returns -3 without its context and dereferences Config.analyser. play
 * is refused while a previous session is unfinished, that is while readyToPlay is 0 or playState
 * is 5.
 */
package InternetRadio;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.Timer;

public final class RadioControl {
	/**
	 * Created during class initialization, so RadioControl must first be loaded on a thread with a
	 * Looper.
	 */
	static Handler stopHandler;
	public static Timer stopTimer;

	static {
		stopTimer = null;
		stopHandler = new StopHandler();
	}

	public static int getState() {
		return RadioState.playState;
	}

	/**
	 * Returns -1 for a null context, else 1, even when storage is missing or the handshake had
	 * already started; the handshake result arrives later through initDone.
	 */
	public static int init(Context context) {
		Log.i("CommonFuncs", "start init");
		// Loaded before the null check, so even a failing call loads the library.
		System.loadLibrary("hello-jni");
		Log.i("CommonFuncs", "end loadLibrary");
		if (context == null) {
			return -1;
		}
		RadioState.appContext = context;
		RadioState.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		RadioState.deviceUid = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		// Falls back to the telephony device id when the settings id is absent.
		if (RadioState.deviceUid == null) {
			RadioState.deviceUid = RadioState.telephonyManager.getDeviceId();
		}
		Log.i("CommonFuncs", "end gUid");
		RadioState.simSerial = RadioState.telephonyManager.getSimSerialNumber();
		// initDone starts at 1; clearing it here means a call made while InitThread runs, or after
		// it failed, creates no new analyser.
		if (RadioState.initDone == 1) {
			Log.i("CommonFuncs", "initThreadFinish==1");
			Config.analyser = new DataAnalyse();
			RadioState.initDone = 0;
			// Without mounted storage this returns with initDone 0 and no InitThread, so play will
			// treat the user as refused.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Log.i("CommonFuncs", "checkSDCard() ==false");
				return 1;
			}
			Log.i("CommonFuncs", "checkSDCard() ==true");
			Config.dataRoot = "/sdcard/data/";
			String dir = Config.dataDir;
			try {
				String path = dir.toString();
				File file = new File(path);
				if (!file.exists()) {
					file.mkdir();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			DataAnalyse analyser = Config.analyser;
			analyser.initThread = new InitThread(analyser, (byte) 0);
			analyser.initThread.setName("Init");
			analyser.initThread.start();
		}
		return 1;
	}

	/**
	 * Returns 1 once the threads start. It returns -3 before init, and -1 for a null, colonless,
	 * unparsable or unknown-scheme URL. It returns -2 while a stop or previous stream is pending,
	 * and -4 when the channel server has not allowed playing.
	 */
	public static int play(String str) {
		String path = "";
		if (RadioState.appContext == null) {
			return -3;
		}
		RadioState.lastStopIndex = -1;
		if (str == null) {
			return -1;
		}
		RadioState.url = str;
		// 5 is set by stopPlayback and startStopTimer and stays until a handler reports 4.
		if (RadioState.playState == 5) {
			return -2;
		}
		if (RadioState.readyToPlay == 0) {
			return -2;
		}
		ClockTask clockTask = new ClockTask();
		if (RadioState.clockTimer != null) {
			RadioState.clockTimer.cancel();
			RadioState.clockTimer = null;
		}
		if (RadioState.clockTimer == null) {
			RadioState.clockTimer = new Timer();
			RadioState.clockTimer.schedule(clockTask, 1000, 1000);
		}
		// Per-session reset; the cleared protocol flags let ClockHandler try every scheme in turn.
		RadioState.streamError = 0;
		RadioState.audioSlots.setSize(0);
		RadioState.audioPackets.setSize(0);
		Config.analyser.playing = 0;
		Config.analyser.stopped = 0;
		RadioState.readyToPlay = 0;
		RadioState.playDone = 0;
		RadioState.recordDone = 0;
		RadioState.decodeDone = 0;
		RadioState.audioPlaying = 0;
		RadioState.chunkCount = 0;
		RadioState.notifiedFlag = 0;
		RadioState.httpFlag = 0;
		RadioState.mmsFlag = 0;
		RadioState.rtspFlag = 0;
		int indexOf = str.indexOf(":");
		// The channel server's answer (InitThread) must allow this user to play: refused or not yet
		// asked, a play fails like an unreachable address.
		boolean refused = RadioState.initDone != 1 || RadioState.enabledFlag != 1;
		// Failure paths set the done flags back to 1 so the next play or stop is not left waiting.
		if (indexOf < 0 || refused) {
			RadioState.readyToPlay = 1;
			RadioState.playDone = 1;
			RadioState.recordDone = 1;
			RadioState.decodeDone = 1;
			if (RadioState.clockTimer != null) {
				RadioState.clockTimer.cancel();
				RadioState.clockTimer = null;
			}
			if (indexOf >= 0) {
				RadioState.playState = 6;
				RadioState.reportPlayError();
				RadioState.notifyState(4);
				return -4;
			}
			return -1;
		}
		// split scheme://host[:port][/path]
		String scheme = str.substring(0, indexOf);
		indexOf += 3;
		String address = str.substring(indexOf, str.length());
		int slashIndex = address.indexOf("/");
		int port;
		String host;
		try {
			if (slashIndex >= 0) {
				host = address.substring(0, slashIndex);
				int colonIndex = host.indexOf(":");
				if (colonIndex >= 0) {
					port = Integer.parseInt(host.substring(colonIndex + 1, host.length()));
					host = host.substring(0, colonIndex);
					path = address.substring(slashIndex + 1, address.length());
				} else {
					path = address.substring(slashIndex + 1, address.length());
					// 80 also stands for an explicit :80, so mms and rtsp remap both cases below.
					port = 80;
				}
			} else {
				int colonIndex = address.indexOf(":");
				if (colonIndex >= 0) {
					host = address.substring(0, colonIndex);
					colonIndex++;
					String portPart = address.substring(colonIndex, address.length());
					int portSlash = portPart.indexOf("/");
					if (portSlash >= 0) {
						port = Integer.parseInt(portPart.substring(0, portSlash));
						path = portPart.substring(portSlash + 1, portPart.length());
					} else {
						port = Integer.parseInt(portPart);
					}
				} else {
					port = 80;
					host = address;
				}
			}
		} catch (NumberFormatException e) {
			RadioState.readyToPlay = 1;
			RadioState.playDone = 1;
			RadioState.recordDone = 1;
			RadioState.decodeDone = 1;
			if (RadioState.clockTimer != null) {
				RadioState.clockTimer.cancel();
				RadioState.clockTimer = null;
			}
			return -1;
		}
		RadioState.host = host;
		RadioState.path = path;
		Config.analyser.bufferFull = 1;
		Config.analyser.decodeReady = 1;
		RadioState.audioPackets.setSize(0);
		RadioState.audioSlots.setSize(0);
		String protocol = scheme.trim();
		if (str != null) {
			DataAnalyse analyser = Config.analyser;
			analyser.recordUrl = str;
			// RecordThread reads recordUrl, so it is set before start.
			analyser.recordThread = new RecordThread(analyser, (byte) 0);
			analyser.recordThread.setName("record");
			analyser.recordThread.start();
		}
		// The scheme match ignores case and surrounding spaces; the flag marks this scheme as
		// tried for ClockHandler's retries.
		if (protocol.toLowerCase().equals("http")) {
			RadioState.httpFlag = 1;
			Config.analyser.startHttpStream(host, path, port);
		} else if (protocol.toLowerCase().equals("mms")) {
			RadioState.mmsFlag = 1;
			if (port == 80) {
				port = 1755;
			}
			Config.analyser.startMmsStream(host, path, port);
		} else if (protocol.toLowerCase().equals("rtsp")) {
			RadioState.rtspFlag = 1;
			if (port == 80) {
				port = 554;
			}
			Config.analyser.startRtspStream(host, path, port);
		} else {
			RadioState.readyToPlay = 1;
			RadioState.playDone = 1;
			RadioState.recordDone = 1;
			RadioState.decodeDone = 1;
			if (RadioState.clockTimer != null) {
				RadioState.clockTimer.cancel();
				RadioState.clockTimer = null;
			}
			return -1;
		}
		// The play and decode threads start after the protocol's start call returns; StopHandler
		// waits for their done flags.
		Config.analyser.playThread = new PlayThread(Config.analyser, (byte) 0);
		Config.analyser.playThread.setName("play");
		Config.analyser.playThread.start();
		Config.analyser.decodeThread = new DecodeThread(Config.analyser, (byte) 0);
		Config.analyser.decodeThread.setName("decode");
		Config.analyser.decodeThread.start();
		return 1;
	}

	public static void setPlayListener(com.CarvpApi.ErrorCallback errorCallback) {
		RadioState.playListener = errorCallback;
	}

	public static void setStatusListener(com.CarvpApi.StateCallback stateCallback) {
		RadioState.statusListener = stateCallback;
	}

	/**
	 * Stopping is asynchronous. This marks the analyser stopped and sets state 5, then
	 * StopRadioTask polls every 300 ms until StopHandler sees all done flags and reports 4.
	 */
	public static void stopPlayback() {
		if (RadioState.url != null) {
			DataAnalyse analyser = Config.analyser;
			analyser.recordUrl = RadioState.url;
			analyser.stopRecordThread = new StopRecordThread(analyser, (byte) 0);
			analyser.stopRecordThread.setName("stoprecord");
			analyser.stopRecordThread.start();
		}
		if (RadioState.audioPlaying == 1) {
			// Stopped only when play had started it, as tracked by audioPlaying.
			RadioState.audioTrack.stop();
			RadioState.audioPlaying = 0;
		}
		Config.analyser.stopped = 1;
		RadioState.playState = 5;
		if (RadioState.clockTimer != null) {
			RadioState.clockTimer.cancel();
			RadioState.clockTimer = null;
		}
		StopRadioTask stopRadioTask = new StopRadioTask();
		if (stopTimer != null) {
			stopTimer.cancel();
			stopTimer = null;
		}
		stopTimer = new Timer();
		stopTimer.schedule(stopRadioTask, 300, 300);
	}
}

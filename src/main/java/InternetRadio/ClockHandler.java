/*
 * Runs once per second on each message 0 from ClockTask or ReconnectClockTask. It formats the
 * elapsed play time into clockText and then advances the counters. When a stream error was
 * flagged, it walks the retry order http, mms, rtsp over RadioState.host and path, restarting
 * through startStopTimer, and stops playback after three failed full rounds. At set seconds it
 * also calls AdService.startDisplayThread or startAdThread.
 */
package InternetRadio;

import android.os.Handler;
import android.os.Message;

final class ClockHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				// The text is taken before incrementing, so the first tick after a reset shows 00
				// : 00.
				String hourText = String.valueOf(RadioState.hours);
				String minuteText = String.valueOf(RadioState.minutes);
				String secondText = String.valueOf(RadioState.seconds);
				if (RadioState.hours != 0) {
					RadioState.clockText = new StringBuilder(String.valueOf(RadioState.formatTime(hourText))).append(" : ").append(RadioState.formatTime(minuteText)).append(" : ").append(RadioState.formatTime(secondText)).toString();
				} else {
					RadioState.clockText = new StringBuilder(String.valueOf(RadioState.formatTime(minuteText))).append(" : ").append(RadioState.formatTime(secondText)).toString();
				}
				RadioState.seconds++;
				// Example: 0:59:59 shows 59 : 59, then carries to 1:00:00.
				if (RadioState.seconds == 60) {
					RadioState.minutes++;
					RadioState.seconds = 0;
				}
				if (RadioState.minutes == 60) {
					RadioState.hours++;
					RadioState.minutes = 0;
				}
				if (RadioState.hours == 24) {
					RadioState.hours = 0;
				}
				if (RadioState.streamError == 1) {
					RadioState.playState = 6;
					RadioState.reportPlayError();
					RadioState.streamError = 0;

					// retry the same address over each protocol not tried yet
					if (RadioState.httpFlag == 0) {
						RadioState.url = "http://" + RadioState.host + "/" + RadioState.path;
						RadioState.startStopTimer();
						return;
					} else if (RadioState.mmsFlag == 0) {
						RadioState.url = "mms://" + RadioState.host + "/" + RadioState.path;
						RadioState.startStopTimer();
						return;
					} else if (RadioState.rtspFlag == 0) {
						RadioState.url = "rtsp://" + RadioState.host + "/" + RadioState.path;
						RadioState.startStopTimer();
						return;
					} else if (RadioState.rtspFlag == 1 && RadioState.mmsFlag == 1 && RadioState.httpFlag == 1) {
						RadioState.rtspFlag = 0;
						RadioState.mmsFlag = 0;
						RadioState.httpFlag = 0;
						RadioState.reconnectAttempts++;
					}
					if (RadioState.reconnectAttempts < 3) {
						RadioState.startStopTimer();
						return;
					}
					RadioState.reconnectAttempts = 0;
					RadioControl.stopPlayback();
				}
				// These second checks see the counter already incremented.
				if (RadioState.seconds == 30) {
					AdService.startDisplayThread();
				}
				// During the minute equal to endHour, startAdThread runs once per session at
				// second 0; with endHour at its initial -1 this never matches.
				if (RadioState.minutes == RadioState.endHour) {
					if (RadioState.seconds == 0 && RadioState.notifiedFlag == 0) {
						RadioState.notifiedFlag = 1;
						AdService.startAdThread();
					}
					if (RadioState.seconds == 59) {
						AdService.startDisplayThread();
					}
					break;
				}
				if (RadioState.seconds == 59 && RadioState.minutes != RadioState.endHour - 1) {
					AdService.startDisplayThread();
				}
				break;
			default:
				break;
		}
		super.handleMessage(message);
	}
}

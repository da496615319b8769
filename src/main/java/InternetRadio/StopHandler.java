/*
 * Polls, on each 300 ms StopRadioTask tick, until the stream, play and decode threads all report
 * done. It then frees an open decoder, reports state 4, cancels the stop timer and zeroes the
 * clock.
 */
package InternetRadio;

import android.os.Handler;
import android.os.Message;

final class StopHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				// Until all three flags are 1 the tick does nothing and the timer keeps firing.
				if (RadioState.readyToPlay == 1 && RadioState.playDone == 1 && RadioState.decodeDone == 1) {
					if (RadioState.decoderOpen == 1) {
						Config.analyser.audecDelete();
						RadioState.decoderOpen = 0;
					}
					RadioState.playState = 4;
					RadioState.notifyState(4);
					if (RadioControl.stopTimer != null) {
						RadioControl.stopTimer.cancel();
						RadioControl.stopTimer = null;
					}
					RadioState.hours = 0;
					RadioState.minutes = 0;
					RadioState.seconds = 0;
					RadioState.tickCounter = 0;
					// A stream error raised before stopping overrides state 4 with 6 and the error
					// callback.
					if (RadioState.streamError == 1) {
						RadioState.playState = 6;
						RadioState.reportPlayError();
						break;
					}
				}
				break;
		}
		super.handleMessage(message);
	}
}

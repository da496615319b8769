/*
 * Stand-in for the radio portal's ad and notice display, which ClockHandler calls on its ticks:
 * the ads come from an outside service that can't be had here, so each call only logs.
 */
package InternetRadio;

import android.util.Log;

final class AdService {

	static void startDisplayThread() {
		Log.i("AdService", "display " + RadioState.clockText);
	}

	static void startAdThread() {
		Log.i("AdService", "time limit reached at " + RadioState.clockText);
	}
}

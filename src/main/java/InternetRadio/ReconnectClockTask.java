/*
 * Posts message 0 to the clock handler on each tick, as ClockTask does.
 */
package InternetRadio;

import android.os.Message;

import java.util.TimerTask;

final class ReconnectClockTask extends TimerTask {

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 0;
		RadioState.clockHandler.sendMessage(message);
	}
}

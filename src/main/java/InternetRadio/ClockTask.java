/*
 * Posts message 0 to RadioState.clockHandler on every Timer tick.
 */
package InternetRadio;

import android.os.Message;

import java.util.TimerTask;

final class ClockTask extends TimerTask {

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 0;
		RadioState.clockHandler.sendMessage(message);
	}
}

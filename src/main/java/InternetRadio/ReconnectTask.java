/*
 * Posts message 1 to RadioState.resumeHandler on every Timer tick.
 */
package InternetRadio;

import android.os.Message;

import java.util.TimerTask;

final class ReconnectTask extends TimerTask {

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		RadioState.resumeHandler.sendMessage(message);
	}
}

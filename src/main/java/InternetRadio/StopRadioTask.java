/*
 * Posts message 1 to RadioControl.stopHandler on every Timer tick.
 */
package InternetRadio;

import android.os.Message;

import java.util.TimerTask;

final class StopRadioTask extends TimerTask {

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		RadioControl.stopHandler.sendMessage(message);
	}
}

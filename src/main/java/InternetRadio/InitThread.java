/*
 * Runs the analyser's connect-and-authenticate handshake on its own thread; initDone returns to 1
 * only on a non-negative result, so failure leaves it 0.
 */
package InternetRadio;

import java.io.IOException;

final class InitThread extends Thread {
	final DataAnalyse analyser;

	private InitThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	InitThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			if (this.analyser.connectAndAuthenticate() >= 0) {
				RadioState.initDone = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

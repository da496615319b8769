package InternetRadio;

import java.io.IOException;

/**
 * Connects using the host, path and port stored on the analyser. On success it sets readyToPlay
 * and reports state 4. On IOException it sets only analyser.stopped, so readyToPlay stays 0.
 */
final class HttpStreamThread extends Thread {
	final DataAnalyse analyser;

	private HttpStreamThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	HttpStreamThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			this.analyser.startHttpStreamOn(this.analyser.host, this.analyser.path, this.analyser.port);
			RadioState.readyToPlay = 1;
			RadioState.playState = 4;
			RadioState.notifyState(4);
		} catch (IOException e) {
			System.out.printf("HttpThread error", new Object[0]);
			this.analyser.stopped = 1;
			e.printStackTrace();
		}
	}
}

package InternetRadio;

import java.io.IOException;

/**
 * Connects using the host, path and port stored on the analyser. When the stream ends, or fails
 * (receiveHttpStream then raises streamError), it sets readyToPlay and reports state 4.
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
			DataAnalyse.receiveHttpStream(this.analyser, this.analyser.host, this.analyser.path, this.analyser.port);
			RadioState.readyToPlay = 1;
			RadioState.playState = 4;
			RadioState.notifyState(4);
		} catch (Exception e) {
			System.out.printf("HttpThread error", new Object[0]);
			this.analyser.stopped = 1;
			e.printStackTrace();
			RadioState.readyToPlay = 1;
			RadioState.playState = 4;
			RadioState.notifyState(4);
		}
	}
}

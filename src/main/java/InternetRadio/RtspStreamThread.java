/*
 * Runs the RTSP receive loop for the analyser's host, path and port on its own thread.
 */
package InternetRadio;

import java.io.IOException;

/**
 * Same contract as HttpStreamThread: readyToPlay and state 4 when the stream ends or fails.
 */
final class RtspStreamThread extends Thread {
	final DataAnalyse analyser;

	private RtspStreamThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	RtspStreamThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			DataAnalyse.receiveRtspStream(this.analyser, this.analyser.host, this.analyser.path, this.analyser.port);
			RadioState.readyToPlay = 1;
			RadioState.playState = 4;
			RadioState.notifyState(4);
		} catch (Exception e) {
			// Only the failure path marks the analyser stopped before reporting.
			this.analyser.stopped = 1;
			e.printStackTrace();
			RadioState.readyToPlay = 1;
			RadioState.playState = 4;
			RadioState.notifyState(4);
		}
	}
}

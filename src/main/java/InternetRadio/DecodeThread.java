/*
 * Runs the analyser's decode loop on its own thread and sets decodeDone, which StopHandler waits
 * for, only on a normal return.
 */
package InternetRadio;

import java.io.IOException;

final class DecodeThread extends Thread {
	final DataAnalyse analyser;

	private DecodeThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	DecodeThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			this.analyser.decodeLoop();
			RadioState.decodeDone = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

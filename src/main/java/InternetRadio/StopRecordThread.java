package InternetRadio;

import java.io.IOException;

/**
 * Stops recording for the URL placed in analyser.recordUrl. On IOException only analyser.stopped
 * is set.
 */
final class StopRecordThread extends Thread {
	final DataAnalyse analyser;

	private StopRecordThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	StopRecordThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			this.analyser.stopRecord(this.analyser.recordUrl);
		} catch (IOException e) {
			this.analyser.stopped = 1;
			e.printStackTrace();
		}
	}
}

package InternetRadio;

import java.io.IOException;

/**
 * Records for the URL placed in analyser.recordUrl before start. recordDone is set only on normal
 * return.
 */
final class RecordThread extends Thread {
	final DataAnalyse analyser;

	private RecordThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	RecordThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			this.analyser.startRecord(this.analyser.recordUrl);
			RadioState.recordDone = 1;
		} catch (IOException e) {
			this.analyser.stopped = 1;
			e.printStackTrace();
		}
	}
}

package InternetRadio;

import java.io.IOException;

/**
 * Sets playDone on normal return and on an exception alike, so a failed playback loop never blocks
 * StopHandler.
 */
final class PlayThread extends Thread {
	final DataAnalyse analyser;

	private PlayThread(DataAnalyse dataAnalyse) {
		this.analyser = dataAnalyse;
	}

	PlayThread(DataAnalyse dataAnalyse, byte b) {
		this(dataAnalyse);
	}

	@Override
	public final void run() {
		try {
			this.analyser.playbackLoop();
			RadioState.playDone = 1;
		} catch (Exception e) {
			RadioState.playDone = 1;
			e.printStackTrace();
		}
	}
}

package InternetRadio;

import java.io.IOException;

/**
 * Sets initDone back to 1 only after connectAndAuthenticate succeeds. Until then init() skips its
 * setup block.
 */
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
			this.analyser.connectAndAuthenticate();
			RadioState.initDone = 1;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

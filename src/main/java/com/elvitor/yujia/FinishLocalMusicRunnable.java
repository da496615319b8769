package com.elvitor.yujia;

final class FinishLocalMusicRunnable implements Runnable {
	final LocalMusicActivity activity;

	FinishLocalMusicRunnable(LocalMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}

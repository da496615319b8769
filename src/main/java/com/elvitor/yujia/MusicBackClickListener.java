package com.elvitor.yujia;

import android.view.View;

final class MusicBackClickListener implements View.OnClickListener {
	final LocalMusicActivity activity;

	MusicBackClickListener(LocalMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

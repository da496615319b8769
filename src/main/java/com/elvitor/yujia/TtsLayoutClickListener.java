package com.elvitor.yujia;

import android.view.View;

/** A tap on the TTS popup closes it and tells the TTS service to stop. */
final class TtsLayoutClickListener implements View.OnClickListener {
	final BaseActivity activity;

	TtsLayoutClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.ttsPopup.isShowing()) {
			activity.ttsPopup.dismiss();
		}
		BaseActivity.sendTtsCommand(activity);
	}
}

package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;

/** Back on the TTS popup closes it and tells the TTS service to stop. */
final class TtsLayoutKeyListener implements View.OnKeyListener {
	final BaseActivity activity;

	TtsLayoutKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		if (activity.ttsPopup.isShowing()) {
			activity.ttsPopup.dismiss();
		}
		BaseActivity.sendTtsCommand(activity);
		return true;
	}
}

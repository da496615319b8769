package com.elvitor.yujia;

import android.view.WindowManager;

import com.elvitor.yujia.Common.PrefsHelper;

final class ScreenBrightnessRunnable implements Runnable {
	final BaseActivity.base_myReceiver receiver;

	ScreenBrightnessRunnable(BaseActivity.base_myReceiver myReceiver) {
		receiver = myReceiver;
	}

	@Override
	public final void run() {
		if (PrefsHelper.getInt("PowerType", receiver.activity, 1) == 0) {
			WindowManager.LayoutParams attributes = receiver.activity.getWindow().getAttributes();
			float level = (float)8.0;
			// brightness level 8 on a 0..255 scale
			attributes.screenBrightness = (1.0f / 255.0f) * level;
			receiver.activity.getWindow().setAttributes(attributes);
		}
	}
}

package com.elvitor.yujia;

import android.view.View;

/**
 * Sound effects on or off (pref Songefftct).
 */
final class EffectToggleClickListener extends IndividuationClickListener {
	EffectToggleClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		activity.songEffectOn = toggle("Songefftct", true, activity.songEffectSwitch, activity.songMessageText);
	}
}

package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

/**
 * The gesture row: switches the main screen's double tap (AlterMusic, read by PlayerGestureListener)
 * between online music ("0") and local music ("1"), showing the local-music row for the latter.
 */
final class FirstDoubleClickListener extends IndividuationClickListener {
	FirstDoubleClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		int shown = "1".equals(PrefsHelper.getStringPref("AlterMusic", activity)) ? View.GONE : View.VISIBLE;
		PrefsHelper.setStringPref("AlterMusic", shown == View.VISIBLE ? "1" : "0", activity);
		activity.localMusicSplit.setVisibility(shown);
		activity.localMusicLayout.setVisibility(shown);
	}
}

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
		boolean local = !"1".equals(PrefsHelper.getStringPref("AlterMusic", activity));
		PrefsHelper.setStringPref("AlterMusic", local ? "1" : "0", activity);
		int shown = local ? View.VISIBLE : View.GONE;
		activity.localMusicSplit.setVisibility(shown);
		activity.localMusicLayout.setVisibility(shown);
	}
}

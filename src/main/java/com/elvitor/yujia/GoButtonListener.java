package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

/**
 * The first-run guide's go button: the guide is not shown again and the login screen follows.
 */
final class GoButtonListener implements View.OnClickListener {
	final FirstHelp activity;

	GoButtonListener(FirstHelp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PrefsHelper.putInt("IsFirstUse", 1, activity);
		activity.goToLogin();
	}
}

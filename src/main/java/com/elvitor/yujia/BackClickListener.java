package com.elvitor.yujia;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button of UploadFriends and delFriend: closes the screen.
 */
final class BackClickListener implements View.OnClickListener {

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final Activity activity;
}

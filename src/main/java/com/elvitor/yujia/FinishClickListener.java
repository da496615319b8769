package com.elvitor.yujia;

import android.app.Activity;
import android.view.View;

/**
 * A back button that closes its screen (personal centre, password change, personal info, bind
 * screens, feedback, notice, version).
 */
final class FinishClickListener implements View.OnClickListener {
	final Activity activity;

	FinishClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.elvitor.yujia;

import android.view.View;

/**
 * Logout: the password dialog first (its password runs the logout).
 */
final class LogoutClickListener extends IndividuationClickListener {
	LogoutClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		activity.passwordDialog.show();
	}
}

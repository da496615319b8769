package com.elvitor.yujia;

import android.view.View;

/**
 * A tap on the title does what the triangle beside it does, while the triangle is shown.
 */
final class TitleClickListener implements View.OnClickListener {

	TitleClickListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		if (owner.triangleButton.getVisibility() == View.VISIBLE) {
			owner.triangleButton.performClick();
		}
	}

	final UploadFriends owner;
}

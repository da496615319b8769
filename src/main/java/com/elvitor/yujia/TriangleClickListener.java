package com.elvitor.yujia;

import android.view.View;

/**
 * Opens the tab panel when it is closed and closes it when open, turning the triangle.
 */
final class TriangleClickListener implements View.OnClickListener {

	TriangleClickListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		if (owner.changeLayout.getVisibility() == View.VISIBLE) {
			owner.triangleButton.startAnimation(owner.rotateUpAnim);
		} else {
			owner.triangleButton.startAnimation(owner.rotateDownAnim);
		}
	}

	final UploadFriends owner;
}

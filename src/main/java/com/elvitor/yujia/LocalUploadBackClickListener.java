package com.elvitor.yujia;

import android.view.View;

/** The title bar's back button: closes the form. */
final class LocalUploadBackClickListener implements View.OnClickListener {

	LocalUploadBackClickListener(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(android.view.View v) {
		owner.finish();
	}

	final LocalUploadFriend owner;
}

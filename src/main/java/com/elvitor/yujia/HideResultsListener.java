package com.elvitor.yujia;

import android.view.View;

final class HideResultsListener implements View.OnClickListener {
	final UploadFriends uploadFriends;

	HideResultsListener(UploadFriends friends) {
		uploadFriends = friends;
	}

	@Override
	public final void onClick(final View view) {
		uploadFriends.changeLayout.setVisibility(View.GONE);
		uploadFriends.showLocalContacts();
	}
}

package com.elvitor.yujia;

import android.view.View;

/** LocalUploadFriend's name field: a tap puts the cursor in it for editing. */
final class NameEditClickListener implements View.OnClickListener {

	NameEditClickListener(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.nameEdit.setCursorVisible(true);
		owner.nameEdit.requestFocus();
	}

	final LocalUploadFriend owner;
}

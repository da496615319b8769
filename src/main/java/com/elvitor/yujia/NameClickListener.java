package com.elvitor.yujia;

import android.view.View;

/** delFriend's name field: a tap puts the cursor in it for editing. */
final class NameClickListener implements View.OnClickListener {

	NameClickListener(delFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.nameEdit.setCursorVisible(true);
		owner.nameEdit.requestFocus();
	}

	final delFriend owner;
}

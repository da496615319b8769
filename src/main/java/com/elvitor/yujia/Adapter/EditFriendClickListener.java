/*
 * ShowFriendsAdapter makes one of these on each row bind, holding that row's contact; a click
 * starts the edit screen carrying the contact under "ContactInfo".
 */
package com.elvitor.yujia.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvitor.yujia.EditFriendnew;
import com.elvitor.yujia.Entity.ContactInfoNew;

/**
 * Opens EditFriendnew for the tapped friend with "from" = 1. UnavailableFriendClickListener passes
 * 2 to the same screen instead.
 */
final class EditFriendClickListener implements View.OnClickListener {
	final ShowFriendsAdapter adapter;
	private final ContactInfoNew contact;

	EditFriendClickListener(ShowFriendsAdapter showFriendsAdapter,
			ContactInfoNew contact) {
		this.adapter = showFriendsAdapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, EditFriendnew.class);
		intent.putExtra("ContactInfo", contact);
		// The flag travels in a separate Bundle that putExtras merges into the same intent, beside
		// the contact extra.
		Bundle data = new Bundle();
		data.putInt("from", 1);
		intent.putExtras(data);
		adapter.context.startActivity(intent);
	}
}

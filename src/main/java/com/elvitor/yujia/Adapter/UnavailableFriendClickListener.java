/*
 * UnavailableFriendAdapter makes one of these on each row bind, holding that row's contact; a
 * click starts the edit screen carrying it under "ContactInfo".
 */
package com.elvitor.yujia.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvitor.yujia.EditFriendnew;
import com.elvitor.yujia.Entity.ContactInfoNew;

/**
 * Opens EditFriendnew for the chosen contact with "from" = 2, where the friend list passes 1.
 */
final class UnavailableFriendClickListener implements View.OnClickListener {
	final UnavailableFriendAdapter adapter;
	private final ContactInfoNew contact;

	UnavailableFriendClickListener(UnavailableFriendAdapter adapter,
			ContactInfoNew contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, EditFriendnew.class);
		intent.putExtra("ContactInfo", contact);
		Bundle data = new Bundle();
		// The flag goes in a separate Bundle that putExtras merges into the intent beside the
		// contact.
		data.putInt("from", 2);
		intent.putExtras(data);
		adapter.context.startActivity(intent);
	}
}

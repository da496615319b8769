/*
 * Opens LocalUploadFriend for a failed contact row, expecting a result back.
 */
package com.elvitor.yujia.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvitor.yujia.LocalUploadFriend;

final class LocalUploadClickListener implements View.OnClickListener {
	final AddContactAdapter adapter;
	private final int position;

	LocalUploadClickListener(AddContactAdapter addContactAdapter, int position) {
		this.adapter = addContactAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// The adapter's context must be an Activity, since it is cast to start the screen with
		// request code 1; the contact, list size and position go in as extras.
		Intent intent = new Intent(adapter.context, LocalUploadFriend.class);
		intent.putExtra("ContactInfo", adapter.contacts.get(position));
		intent.setAction("ContactInfo");
		intent.putExtra("size", adapter.contacts.size());
		intent.putExtra("position", position);
		((Activity) adapter.context).startActivityForResult(intent, 1);
	}
}

/*
 * Focus listener attached to each row's edit field; focus changes are received and ignored.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;

final class EditFocusListener implements View.OnFocusChangeListener {
	final AddContactAdapter adapter;

	EditFocusListener(AddContactAdapter addContactAdapter) {
		this.adapter = addContactAdapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
}

/*
 * Keeps a contact's checked flag and the adapter's checked count in step with taps on a row's
 * checkbox, and tells the handler when the count reaches the list size or drops just below it.
 */
package com.elvitor.yujia.Adapter;

import android.os.Message;
import android.view.View;

import com.elvitor.yujia.Entity.ContactInfoNew;

final class CheckBoxClickListener implements View.OnClickListener {

	private final AddContactHolder holder;
	final AddContactAdapter adapter;

	CheckBoxClickListener(AddContactAdapter addContactAdapter,
			AddContactHolder holder) {
		this.adapter = addContactAdapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		int j = (Integer) holder.checkBox.getTag();
		ContactInfoNew temp2 = adapter.contacts.get(j);
		if (!temp2.equals(null)) {
			temp2.setIschecked(holder.checkBox.isChecked());

			// With 5 contacts, the fifth check makes the count 5 and sends what=1; unchecking one
			// then gives 4, equal to 5 - 1, and sends what=2.
			if (holder.checkBox.isChecked() == true) {
				adapter.checkedCount++;
				if (adapter.checkedCount >= adapter.contacts.size()
						&& adapter.handler != null) {
					Message msg = new Message();
					msg.what = 1;
					adapter.handler.sendMessage(msg);
				}

			} else {
				adapter.checkedCount--;
				if (adapter.checkedCount == adapter.contacts.size() - 1
						&& adapter.handler != null) {
					Message msg = new Message();
					msg.what = 2;
					adapter.handler.sendMessage(msg);
				}
			}
		}

	}
}

package com.elvitor.yujia;

import android.view.View;
import android.widget.EditText;

import com.elvitor.cxmyujia.model.ContactEntry;
import com.elvitor.cxmyujia.model.UserContact;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.util.ArrayList;
import java.util.List;

/**
 * The save/upload button of UploadFriends (uploads the checked rows), LocalUploadFriend (submits
 * the new friend) and delFriend (saves the numbers and the default call).
 */
final class CollectClickListener implements View.OnClickListener {

	CollectClickListener(UploadFriends activity) {
		this.uploadFriends = activity;
		this.local = null;
		this.del = null;
	}

	CollectClickListener(LocalUploadFriend activity) {
		this.uploadFriends = null;
		this.local = activity;
		this.del = null;
	}

	CollectClickListener(delFriend activity) {
		this.uploadFriends = null;
		this.local = null;
		this.del = activity;
	}

	@Override
	public final void onClick(View v) {
		if (local != null) {
			local.submitFriend();
		} else if (del != null) {
			saveDelFriend();
		} else {
			uploadChecked();
		}
	}

	private void uploadChecked() {
		UploadFriends u = uploadFriends;
		List<ContactInfoNew> rows = !u.listEnabled ? u.uploadList : (u.localMode ? u.localContacts : u.savedContacts);
		u.recentContacts = new ArrayList<t_user_contacts_name>();
		for (ContactInfoNew contact : rows) {
			if (contact.getIschecked()) {
				t_user_contacts_name name = new t_user_contacts_name();
				name.setC_name(contact.getName());
				name.setNumber(contact.getNumber());
				u.recentContacts.add(name);
			}
		}
		if (u.recentContacts.size() == 0) {
			u.showToast("请选择要上传的联系人");
			return;
		}
		if (u.syncTask != null) {
			u.syncTask.cancel(true);
		}
		u.syncTask = new SyncAccountTask(u);
		u.syncTask.execute();
	}

	private void saveDelFriend() {
		String name = del.nameEdit.getText().toString().trim();
		del.contactSync = new UserContact();
		del.contactSync.setName(name);
		EditText[] edits = { del.phoneEdit, del.byEdit, del.companyEdit, del.homeEdit };
		for (int i = 0; i < edits.length; i++) {
			String number = edits[i].getText().toString().replace("-", "").replace(" ", "").replace("+86", "");
			if (!number.equals("")) {
				ContactEntry entry = new ContactEntry();
				entry.setContactType(String.valueOf(i + 1));
				entry.setPhoneNum(number);
				del.contactSync.addContact(entry);
			}
		}
		if (name.equals("") || del.contactSync.getContacts().size() == 0) {
			del.showToast("请输入好友信息！");
			return;
		}
		if (del.syncTask != null) {
			del.syncTask.cancel(true);
		}
		del.syncTask = new UploadContactsTask(del);
		del.syncTask.execute();
	}

	final UploadFriends uploadFriends;
	final LocalUploadFriend local;
	final delFriend del;
}

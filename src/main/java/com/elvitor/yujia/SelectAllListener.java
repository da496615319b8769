package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Adapter.AddContactAdapter;

final class SelectAllListener implements View.OnClickListener {
	final UploadFriends uploadFriends;

	SelectAllListener(UploadFriends friends) {
		uploadFriends = friends;
	}

	@Override
	public final void onClick(final View view) {
		int i;
		if (uploadFriends.selectAllCheck.isChecked()) {
			if (uploadFriends.listEnabled) {
				if (uploadFriends.localMode) {
					i = 0;
					int size = uploadFriends.localContacts.size();
					for (; i < size; ++i) {
						uploadFriends.localContacts.get(i).setIschecked(true);
					}
				} else {
					i = 0;
					int size = uploadFriends.savedContacts.size();
					for (; i < size; ++i) {
						uploadFriends.savedContacts.get(i).setIschecked(true);
					}
				}
			} else {
				i = 0;
				int size = uploadFriends.uploadList.size();
				for (; i < size; ++i) {
					uploadFriends.uploadList.get(i).setIschecked(true);
				}
			}
		} else if (uploadFriends.listEnabled) {
			if (uploadFriends.localMode) {
				i = 0;
				int size = uploadFriends.localContacts.size();
				for (; i < size; ++i) {
					uploadFriends.localContacts.get(i).setIschecked(false);
				}
			} else {
				i = 0;
				int size = uploadFriends.savedContacts.size();
				for (; i < size; ++i) {
					uploadFriends.savedContacts.get(i).setIschecked(false);
				}
			}
		} else {
			i = 0;
			int size = uploadFriends.uploadList.size();
			for (; i < size; ++i) {
				uploadFriends.uploadList.get(i).setIschecked(false);
			}
		}

		if (uploadFriends.listEnabled) {
			if (uploadFriends.localMode) {
				uploadFriends.buildSectionIndex(uploadFriends.localContacts);
				uploadFriends.contactAdapter = new AddContactAdapter(uploadFriends, uploadFriends.localContacts, uploadFriends.uiHandler);
				((AddContactAdapter) uploadFriends.contactListView.getAdapter()).notifyDataSetChanged();
				if (uploadFriends.selectAllCheck.isChecked()) {
					((AddContactAdapter) uploadFriends.contactListView.getAdapter()).selectAll();
				} else {
					((AddContactAdapter) uploadFriends.contactListView.getAdapter()).clearSelection();
				}
			} else {
				uploadFriends.buildSectionIndex(uploadFriends.savedContacts);
				uploadFriends.contactAdapter = new AddContactAdapter(uploadFriends, uploadFriends.savedContacts, uploadFriends.uiHandler);
				((AddContactAdapter) uploadFriends.contactListView.getAdapter()).notifyDataSetChanged();
				if (uploadFriends.selectAllCheck.isChecked()) {
					((AddContactAdapter) uploadFriends.contactListView.getAdapter()).selectAll();
				} else {
					((AddContactAdapter) uploadFriends.contactListView.getAdapter()).clearSelection();
				}
			}
		} else {
			uploadFriends.buildSectionIndex(uploadFriends.uploadList);
			uploadFriends.contactAdapter = new AddContactAdapter(uploadFriends, uploadFriends.uploadList, uploadFriends.uiHandler);
			((AddContactAdapter) uploadFriends.contactListView.getAdapter()).notifyDataSetChanged();
			if (uploadFriends.selectAllCheck.isChecked()) {
				((AddContactAdapter) uploadFriends.contactListView.getAdapter()).selectAll();
			} else {
				((AddContactAdapter) uploadFriends.contactListView.getAdapter()).clearSelection();
			}
		}
	}
}

package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Adapter.AddContactAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

final class LoadAllFriendsTask extends AsyncTask {
	final UploadFriends uploadFriends;

	LoadAllFriendsTask(UploadFriends friends) {
		uploadFriends = friends;
	}

	@Override
	protected final Object doInBackground(final Object[] args) {
		if (uploadFriends.savedContacts != null) {
			uploadFriends.savedContacts.clear();
		}
		AppUtils.saveContacts(uploadFriends, uploadFriends.savedContacts);
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		if ((uploadFriends.savedContacts == null) || (uploadFriends.savedContacts.size() == 0)) {
			uploadFriends.letterIndexHelper.dismiss();
			uploadFriends.contactListView.setAdapter(null);
			uploadFriends.showEmptyHint(true, 2);
		} else {
			uploadFriends.showEmptyHint(false, 2);
			uploadFriends.letterIndexHelper.dismiss();
			int i = 0;
			int size = uploadFriends.savedContacts.size();
			for (; i < size; ++i) {
				uploadFriends.savedContacts.get(i).setIschecked(true);
			}
			uploadFriends.buildSectionIndex(uploadFriends.savedContacts);
			uploadFriends.contactAdapter = new AddContactAdapter(uploadFriends, uploadFriends.savedContacts, uploadFriends.uiHandler);
			uploadFriends.contactListView.setAdapter(uploadFriends.contactAdapter);
			((AddContactAdapter) uploadFriends.contactListView.getAdapter()).selectAll();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		uploadFriends.letterIndexHelper = null;
		uploadFriends.letterIndexHelper = new UpdateProgressDialog(uploadFriends);
		uploadFriends.letterIndexHelper.setMessage("");
		uploadFriends.letterIndexHelper.show();
	}
}

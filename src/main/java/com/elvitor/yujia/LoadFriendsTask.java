package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;

import com.elvitor.yujia.Adapter.AddContactAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

final class LoadFriendsTask extends AsyncTask {
	final UploadFriends uploadFriends;

	LoadFriendsTask(UploadFriends friends) {
		uploadFriends = friends;
	}

	@Override
	protected final Object doInBackground(final Object[] args) {
		AppUtils.loadContacts(uploadFriends, uploadFriends.localContacts);
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		if ((uploadFriends.localContacts != null) && (uploadFriends.localContacts.size() != 0)) {
			uploadFriends.showEmptyHint(false, 1);
			uploadFriends.letterIndexHelper.dismiss();

			if (uploadFriends.firstIndexFlag.equals("0")) {
				uploadFriends.rootBgLayout.setVisibility(View.VISIBLE);
				uploadFriends.loadCollectBackground();
			} else {
				uploadFriends.rootBgLayout.setVisibility(View.GONE);
			}

			int i = 0;
			int size = uploadFriends.localContacts.size();
			for (; i < size; ++i) {
				uploadFriends.localContacts.get(i).setIschecked(true);
			}

			uploadFriends.buildSectionIndex(uploadFriends.localContacts);
			uploadFriends.contactAdapter = new AddContactAdapter(uploadFriends, uploadFriends.localContacts, uploadFriends.uiHandler);
			uploadFriends.contactListView.setAdapter(uploadFriends.contactAdapter);
			((AddContactAdapter) uploadFriends.contactListView.getAdapter()).selectAll();
		} else {
			uploadFriends.letterIndexHelper.dismiss();

			if (uploadFriends.firstIndexFlag.equals("0")) {
				uploadFriends.rootBgLayout.setVisibility(View.VISIBLE);
				uploadFriends.loadCollectBackground();
			} else {
				uploadFriends.rootBgLayout.setVisibility(View.GONE);
			}
			uploadFriends.showEmptyHint(true, 1);
			uploadFriends.contactListView.setAdapter(null);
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

package com.elvitor.yujia;

import com.elvitor.yujia.CustomWidget.TextCallback;

final class SearchSuggestionListener implements TextCallback {
	final UploadFriends uploadFriends;

	private SearchSuggestionListener(UploadFriends friends) {
		uploadFriends = friends;
	}
	SearchSuggestionListener(UploadFriends friends, byte unused) {
		this(friends);
	}
	
	@Override
	public final void onText(final String text) {
		if (uploadFriends.sectionIndexMap != null) {
			if (uploadFriends.sectionIndexMap.get(text) != null) {
				final int index = (Integer) uploadFriends.sectionIndexMap.get(text);
				uploadFriends.contactListView.setSelection(index);
				uploadFriends.contactHelper.show();
				uploadFriends.contactHelper.setMessage(uploadFriends.sectionLetters[index]);
				uploadFriends.mainHandler.removeCallbacks(uploadFriends.eventHandler);
				uploadFriends.mainHandler.postDelayed(uploadFriends.eventHandler, 500);
			}
		} else {
			uploadFriends.contactHelper.show();
			uploadFriends.contactHelper.setMessage(text);
			uploadFriends.mainHandler.removeCallbacks(uploadFriends.eventHandler);
			uploadFriends.mainHandler.postDelayed(uploadFriends.eventHandler, 500);
		}
	}
}

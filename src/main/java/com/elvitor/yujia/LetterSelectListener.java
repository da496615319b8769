/*
 * Callback that, for a chosen index letter, scrolls FriendsCollect's list to that letter's first
 * contact and briefly shows the letter in an overlay.
 */
package com.elvitor.yujia;

import com.elvitor.yujia.CustomWidget.TextCallback;

final class LetterSelectListener implements TextCallback {
	
	final FriendsCollect friends;
	
	private LetterSelectListener(FriendsCollect friends_) {
		super();
		friends = friends_;
	}

	LetterSelectListener(FriendsCollect friends_, byte ignored) {
		this(friends_);
	}

	@Override
	public final void onText(String s) {
		if (friends.letterIndexMap != null) {

				if (friends.letterIndexMap.get(s) != null) {
					int index = friends.letterIndexMap.get(s);
					friends.listView.setSelection(index);

					friends.overlayDialog.show();
					friends.overlayDialog.setMessage(friends.letters[index]);

					// Removing before posting restarts the 500 ms hide timer, so quick repeated
					// picks keep the overlay up until 500 ms after the last one.
					friends.handler.removeCallbacks(friends.hideOverlayRunnable);
					friends.handler.postDelayed(friends.hideOverlayRunnable, 500L);	
				}
			} else {
				// Before the index exists, s itself is shown; once built, letters with no contacts
				// are ignored.
				friends.overlayDialog.show();
				friends.overlayDialog.setMessage(s);
				
				friends.handler.removeCallbacks(friends.hideOverlayRunnable);
				friends.handler.postDelayed(friends.hideOverlayRunnable, 500L);
			}
		

	}
}

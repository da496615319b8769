package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

/**
 * Closes the first-use guide over the upload list and remembers it, so it is not shown again.
 */
final class CollectBgClickListener implements View.OnClickListener {

	CollectBgClickListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.rootBgLayout.setVisibility(View.GONE);
		owner.releaseCollectBackground();
		PrefsHelper.putString("isFirstIndexMain", "1", owner);
		owner.readFirstIndexFlag();
	}

	final UploadFriends owner;
}

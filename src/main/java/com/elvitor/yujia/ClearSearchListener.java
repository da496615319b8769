package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;

final class ClearSearchListener implements View.OnClickListener {
	final UploadFriends uploadFriends;

	ClearSearchListener(UploadFriends friends) {
		uploadFriends = friends;
	}

	@Override
	public final void onClick(final View v) {
		uploadFriends.changeLayout.setVisibility(View.GONE);
		uploadFriends.triangleButton.clearAnimation();
		uploadFriends.showRecentChanges();
		AppUtils.saveRecord(uploadFriends, "", "");
	}
}

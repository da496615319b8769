package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.service.SetUserCallDefaultService;

/**
 * SetUserCallDefault(phone, "1" or "0") after the default call switch changed.
 */
final class BackgroundWorkTask extends AsyncTask<String, Void, Void> {
	final IndividuationActivity activity;

	BackgroundWorkTask(IndividuationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		SetUserCallDefaultService.setUserCallDefault(AppUtils.getPhoneNumber(activity), params[0]);
		return null;
	}
}

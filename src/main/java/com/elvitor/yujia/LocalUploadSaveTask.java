package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.SetUserCallDefaultService;
import com.elvitor.yujia.Common.AppUtils;

/** Stores the chosen default call type on the server (SOAP SetUserCallDefault). */
final class LocalUploadSaveTask extends AsyncTask {

	LocalUploadSaveTask(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		SetUserCallDefaultService.setUserCallDefault(AppUtils.getPhoneNumber(owner), String.valueOf(owner.selectedType));
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (ServiceResult.getInstance().getCode() != 0) {
			owner.showTip("当前网络不稳定，请重试。");
		}
	}

	final LocalUploadFriend owner;
}

package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.service.ContactCheckService;
import com.elvitor.cxmyujia.service.ServiceResult;

/** Asks the server whether the entered mobile number belongs to a member (SOAP IsContactByTel). */
final class LocalUploadQueryTask extends AsyncTask {

	LocalUploadQueryTask(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ContactCheckService.isContactByTel(owner.phoneEdit.getText().toString());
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

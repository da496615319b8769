package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.model.GetUserDefaultResult;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.UserDefaultService;
import com.elvitor.yujia.Common.AppUtils;

/** Reads the user's default call type from the server (SOAP getUserDefault) and checks its row in delFriend. */
final class LoadTask extends AsyncTask {

	LoadTask(delFriend activity) {
		this.owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		UserDefaultService.getUserDefault(AppUtils.getPhoneNumber(owner));
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (ServiceResult.getInstance().getCode() != 0
				|| !(ServiceResult.getInstance().getData() instanceof GetUserDefaultResult)) {
			return;
		}
		GetUserDefaultResult answer = (GetUserDefaultResult) ServiceResult.getInstance().getData();
		if ("200".equals(answer.a(0)) && answer.getUserDefault() != null && answer.getUserDefault().size() > 0) {
			String type = answer.getUserDefault().get(0).trim();
			if (type.matches("[1-4]")) {
				new NumberRowListener(owner, Integer.parseInt(type)).check(Integer.parseInt(type)).setChecked(true);
			}
		}
	}

	final delFriend owner;
}

package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

/** Logs in with the stored number and password; LoginState 0 opens the main screen, else login. */
final class AutoLoginTask extends AsyncTask<Void, Void, ServiceResult> {
	final HomePageActivity activity;

	AutoLoginTask(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ServiceResult doInBackground(Void... params) {
		return LoginService.login(activity.phoneNumber, activity.password, AppUtils.getDeviceId2(activity));
	}

	@Override
	protected void onPostExecute(ServiceResult result) {
		if (activity.isFinishing()) {
			return;
		}
		if (result.getCode() == 0 && ((LoginResult) result.getData()).getLoginState() == 0) {
			PrefsHelper.put("IsLogined", "1", activity);
			activity.goToMainScreen();
		} else {
			activity.gotoLoginActivity();
		}
	}
}

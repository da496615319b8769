package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * Logs in again with the stored account before the personal info is read; login state other than
 * 0 shows the account error, which leads back to the login screen.
 */
final class PersonalInfoLoginTask extends AsyncTask<String, Void, Void> {
	final PersonalInfo activity;

	PersonalInfoLoginTask(PersonalInfo activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new UpdateProgressDialog(activity);
		activity.progressDialog.setMessage2("正在获取...");
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		LoginService.login(PrefsHelper.get("MSC_PHONENUM", activity), PrefsHelper.get("MSC_PWD", activity),
				AppUtils.getDeviceId2(activity));
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.progressDialog.dismiss();
			activity.showMessage("当前网络不稳定，请稍后重试！");
		} else if (((LoginResult) ServiceResult.getInstance().getData()).getLoginState() != 0) {
			activity.progressDialog.dismiss();
			activity.showMessage("抱歉，您的账号异常，请重新登录！");
		} else {
			PrefsHelper.put("IsLogined", "1", activity);
			activity.infoTask = new PersonalInfoTask(activity);
			activity.infoTask.execute();
		}
	}
}

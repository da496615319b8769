package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.service.RegisterTrialUsersService;
import com.elvitor.cxmyujia.service.ServiceResult;

import org.b.a.e;

/**
 * Trial registration by phone (RegisteTrialUsers). On "200" the account is stored and the friends
 * upload (first use) or the main screen follows.
 */
class PhoneRegisterTask extends AsyncTask<String, Void, Void> {
	final RegisterPassWord activity;

	PhoneRegisterTask(RegisterPassWord activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new UpdateProgressDialog(activity);
		activity.progressDialog.setMessage2("正在注册...");
		activity.progressDialog.show();
	}

	/** phone, password, confirmation, code, area code */
	@Override
	protected Void doInBackground(String... params) {
		RegisterTrialUsersService.registerTrialUsers(params[0], params[1], params[2], params[3], params[4]);
		return null;
	}

	@Override
	protected final void onPostExecute(Void unused) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showErrorDialog("提示", "当前网络不稳定，请重试。");
			return;
		}
		e result = (e) ServiceResult.getInstance().getData();
		if (result == null || result.a(0) == null) {
			activity.showToast("注册失败，请稍后重试！");
		} else if (result.a(0).equals("200")) {
			activity.showToast("注册成功！");
			PrefsHelper.put("MSC_PHONENUM", activity.phoneNumber, activity);
			PrefsHelper.put("MSC_PWD", activity.password, activity);
			if (activity.firstUseForIndex == 1) {
				activity.goToUploadFriends();
			} else {
				activity.onEmpty();
			}
		} else {
			Object message = result.a(2) != null ? result.a(2) : result.a(1);
			activity.showToastAndRetry(String.valueOf(message));
		}
	}
}

package com.elvitor.yujia;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * Logs in with the typed phone and password. Login state 0 stores the account (MSC_PHONENUM,
 * MSC_PWD, MSC_IMSI, IsLogined) and goes on to the friends upload page.
 */
final class UserLoginTask extends AsyncTask<String, Void, Void> {
	final LoginActivity activity;
	private String phone;
	private String password;

	UserLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new UpdateProgressDialog(activity);
		activity.progressDialog.setMessage2("正在登录...");
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		phone = params[0];
		password = params[1];
		LoginService.login(phone, password, AppUtils.getDeviceId2(activity));
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showToast("当前网络不稳定，请稍后重试！");
			return;
		}
		LoginResult result = (LoginResult) ServiceResult.getInstance().getData();
		if (result == null || result.getLoginState() != 0) {
			activity.showToast("抱歉，您的账号异常，请重新登录！");
			return;
		}
		PrefsHelper.put("MSC_PHONENUM", phone, activity);
		PrefsHelper.put("MSC_PWD", password, activity);
		PrefsHelper.put("IsLogined", "1", activity);
		// HomePageActivity's auto-login compares this with the SIM's subscriber id.
		try {
			String imsi = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
			PrefsHelper.put("MSC_IMSI", imsi == null ? "" : imsi, activity);
		} catch (SecurityException e) {
			PrefsHelper.put("MSC_IMSI", "", activity);
		}
		if (result.getMapType() != null && !result.getMapType().equals("")) {
			PrefsHelper.put("MSC_MAP", result.getMapType(), activity);
		}
		activity.onEmpty();
	}
}

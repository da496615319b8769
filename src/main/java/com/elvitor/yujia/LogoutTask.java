package com.elvitor.yujia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * Logout with the password typed in the password dialog: the server checks it (Login), and only
 * login state 0 clears the stored login and opens the login screen.
 */
class LogoutTask extends AsyncTask<String, Void, Void> {
	final BaseActivity activity;
	private final String password;
	private UpdateProgressDialog progressDialog;

	LogoutTask(SettingMainActivity activity) {
		this(activity, activity.pendingValue);
	}

	LogoutTask(BaseActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new UpdateProgressDialog(activity);
		progressDialog.setMessage2("正在验证...");
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		LoginService.login(AppUtils.getPhoneNumber(activity), password, AppUtils.getDeviceId2(activity));
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		progressDialog.dismiss();
		if (ServiceResult.getInstance().getCode() != 0) {
			Toast.makeText(activity, "当前网络不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
		} else if (((LoginResult) ServiceResult.getInstance().getData()).getLoginState() != 0) {
			Toast.makeText(activity, "密码不正确，无法退出登录！", Toast.LENGTH_SHORT).show();
		} else {
			activity.logoutToLogin();
		}
	}
}

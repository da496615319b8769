package com.elvitor.yujia;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;

import org.b.a.e;

/**
 * Logout with the password typed in the password dialog: the server checks it (Login), and only
 * login state 0 clears the stored login and opens the login screen.
 */
class LogoutTask extends ServerTask {
	private final String password;

	LogoutTask(SettingMainActivity activity) {
		this(activity, activity.pendingValue);
	}

	LogoutTask(BaseActivity activity, String password) {
		super(activity, "正在验证...");
		this.password = password;
	}

	@Override
	void request(Object... params) {
		LoginService.login(AppUtils.getPhoneNumber(activity), password, AppUtils.getDeviceId2(activity));
	}

	@Override
	void answered(e result) {
		if (((LoginResult) result).getLoginState() != 0) {
			toast("密码不正确，无法退出登录！");
		} else {
			((BaseActivity) activity).logoutToLogin();
		}
	}
}

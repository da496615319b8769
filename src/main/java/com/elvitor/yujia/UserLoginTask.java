package com.elvitor.yujia;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;

import org.b.a.e;

/**
 * Logs in with the typed phone and password. Login state 0 stores the account (MSC_PHONENUM,
 * MSC_PWD, MSC_IMSI, IsLogined) and goes on to the friends upload page.
 */
final class UserLoginTask extends ServerTask {
	private String phone;
	private String password;

	UserLoginTask(LoginActivity activity) {
		super(activity, "正在登录...");
	}

	@Override
	void request(Object... params) {
		phone = (String) params[0];
		password = (String) params[1];
		LoginService.login(phone, password, AppUtils.getDeviceId2(activity));
	}

	@Override
	void answered(e answer) {
		LoginResult result = (LoginResult) answer;
		if (result.getLoginState() != 0) {
			toast("抱歉，您的账号异常，请重新登录！");
			return;
		}
		PrefsHelper.put("MSC_PHONENUM", phone, activity);
		PrefsHelper.put("MSC_PWD", password, activity);
		PrefsHelper.put("IsLogined", "1", activity);
		// HomePageActivity's auto-login compares this with the SIM's subscriber id.
		String imsi = null;
		try {
			imsi = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			// no permission: no auto-login
		}
		PrefsHelper.put("MSC_IMSI", imsi == null ? "" : imsi, activity);
		if (result.getMapType() != null && !result.getMapType().equals("")) {
			PrefsHelper.put("MSC_MAP", result.getMapType(), activity);
		}
		((LoginActivity) activity).goToUploadFriends();
	}
}

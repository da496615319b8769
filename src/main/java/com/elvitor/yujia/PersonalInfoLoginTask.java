package com.elvitor.yujia;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;

import org.b.a.e;

/**
 * Logs in again with the stored account before the personal info is read; login state other than
 * 0 shows the account error, which leads back to the login screen.
 */
final class PersonalInfoLoginTask extends ServerTask {
	final PersonalInfo screen;

	PersonalInfoLoginTask(PersonalInfo activity) {
		super(activity, "正在获取...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		LoginService.login(PrefsHelper.get("MSC_PHONENUM", screen), PrefsHelper.get("MSC_PWD", screen),
				AppUtils.getDeviceId2(screen));
	}

	@Override
	void answered(e result) {
		if (((LoginResult) result).getLoginState() != 0) {
			screen.showMessage("抱歉，您的账号异常，请重新登录！");
		} else {
			PrefsHelper.put("IsLogined", "1", screen);
			screen.infoTask = new PersonalInfoTask(screen);
			screen.infoTask.execute();
		}
	}
}

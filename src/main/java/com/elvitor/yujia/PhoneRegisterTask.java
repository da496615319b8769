package com.elvitor.yujia;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.service.RegisterTrialUsersService;

import org.b.a.e;

/**
 * Trial registration by phone (RegisteTrialUsers). On "200" the account is stored and the friends
 * upload (first use) or the main screen follows; a refusal goes back to the code step.
 */
class PhoneRegisterTask extends ServerTask {
	final RegisterPassWord screen;

	PhoneRegisterTask(RegisterPassWord activity) {
		super(activity, "正在注册...");
		screen = activity;
	}

	/** phone, password, confirmation, code, area code */
	@Override
	void request(Object... params) {
		RegisterTrialUsersService.registerTrialUsers((String) params[0], (String) params[1], (String) params[2], (String) params[3], (String) params[4]);
	}

	@Override
	final void answered(e result) {
		if (!done(result)) {
			screen.showToastAndRetry(message(result));
			return;
		}
		toast("注册成功！");
		PrefsHelper.put("MSC_PHONENUM", screen.phoneNumber, screen);
		PrefsHelper.put("MSC_PWD", screen.password, screen);
		if (screen.firstUseForIndex == 1) {
			screen.goToUploadFriends();
		} else {
			screen.goToMainScreen();
		}
	}

	@Override
	final void failed() {
		screen.showErrorDialog("提示", "当前网络不稳定，请重试。");
	}
}

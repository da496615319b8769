package com.elvitor.yujia;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.service.RegisterPlusService;

import org.b.a.e;

/**
 * RegisterPlus(jsonValue); on "200" the phone is stored (the card password is the account's
 * password) and the main screen follows.
 */
final class RegisterTask extends ServerTask {
	final RegisterNew screen;

	RegisterTask(RegisterNew activity) {
		super(activity, "正在注册...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		RegisterPlusService.registerPlus((String) params[0]);
	}

	@Override
	void answered(e result) {
		if (!done(result)) {
			toast(message(result));
			return;
		}
		toast("注册成功！");
		PrefsHelper.put("MSC_PHONENUM", screen.telephone, screen);
		PrefsHelper.put("MSC_PWD", screen.cardPassword, screen);
		screen.goToStep(4);
	}
}

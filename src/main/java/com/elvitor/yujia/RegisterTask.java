package com.elvitor.yujia;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.service.RegisterPlusService;

/**
 * RegisterPlus(jsonValue); on "200" the phone is stored (the card password is the account's
 * password) and the main screen follows.
 */
final class RegisterTask extends RegisterNewTask {
	RegisterTask(RegisterNew activity) {
		super(activity);
	}

	@Override
	void request(String... params) {
		RegisterPlusService.registerPlus(params[0]);
	}

	@Override
	void done() {
		activity.showToast("注册成功！");
		PrefsHelper.put("MSC_PHONENUM", activity.telephone, activity);
		PrefsHelper.put("MSC_PWD", activity.cardPassword, activity);
		activity.goToStep(4);
	}
}

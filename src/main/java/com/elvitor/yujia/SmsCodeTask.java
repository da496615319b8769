package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.SendCodeToRegService;

/**
 * SendCodeToReg; on "200" the code step shows with its 60 s countdown.
 */
final class SmsCodeTask extends RegisterNewTask {
	SmsCodeTask(RegisterNew activity) {
		super(activity);
	}

	@Override
	void request(String... params) {
		SendCodeToRegService.sendCodeToReg(params[0]);
	}

	@Override
	void done() {
		activity.goToStep(2);
	}
}

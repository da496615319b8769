package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.SendCodeToRegService;

import org.b.a.e;

/**
 * SendCodeToReg; on "200" the code step shows with its 60 s countdown.
 */
final class SmsCodeTask extends ServerTask {
	final RegisterNew screen;

	SmsCodeTask(RegisterNew activity) {
		super(activity, "正在请求...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		SendCodeToRegService.sendCodeToReg((String) params[0]);
	}

	@Override
	void answered(e result) {
		if (done(result)) {
			screen.goToStep(2);
		} else {
			toast(message(result));
		}
	}
}

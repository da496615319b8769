package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.SendCodeToRegService;

import org.b.a.e;

/**
 * SendCodeToReg for the verification screen; a failed call offers a retry (type 1).
 */
final class SendCodeAsyncTask extends ServerTask {
	final RegisterVerification screen;

	SendCodeAsyncTask(RegisterVerification activity) {
		super(activity, "正在请求...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		SendCodeToRegService.sendCodeToReg((String) params[0]);
	}

	@Override
	void answered(e result) {
		toast(done(result) ? "验证码已下发，请注意查收!" : message(result));
	}

	@Override
	void failed() {
		screen.showRetryDialog(1, "提示", "当前网络不稳定，请重试。");
	}
}

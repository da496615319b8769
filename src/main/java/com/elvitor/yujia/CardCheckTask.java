package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.CardCheckService;

import org.b.a.e;

/**
 * CheckCard; only "200" goes on to the phone step.
 */
final class CardCheckTask extends ServerTask {
	final RegisterNew screen;

	CardCheckTask(RegisterNew activity) {
		super(activity, "正在请求...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		CardCheckService.checkCard((String) params[0], (String) params[1]);
	}

	@Override
	void answered(e result) {
		if (done(result)) {
			screen.goToStep(1);
		} else {
			toast(message(result));
		}
	}
}

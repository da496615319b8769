package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.CardCheckService;

/**
 * CheckCard; only "200" goes on to the phone step.
 */
final class CardCheckTask extends RegisterNewTask {
	CardCheckTask(RegisterNew activity) {
		super(activity);
	}

	@Override
	void request(String... params) {
		CardCheckService.checkCard(params[0], params[1]);
	}

	@Override
	void done() {
		activity.goToStep(1);
	}
}

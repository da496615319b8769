package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.RegisterService;

/**
 * Registration with a checked membership card (Register); the outcome is handled as for the
 * trial registration.
 */
final class CardRegisterTask extends PhoneRegisterTask {

	CardRegisterTask(RegisterPassWord activity) {
		super(activity);
	}

	/** card, card password, phone, password, area code, real name, sex */
	@Override
	void request(Object... params) {
		RegisterService.register((String) params[0], (String) params[1], (String) params[2], (String) params[3], (String) params[4], (String) params[5], (String) params[6]);
	}
}

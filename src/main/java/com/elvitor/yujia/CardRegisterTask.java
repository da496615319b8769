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
	protected Void doInBackground(String... params) {
		RegisterService.register(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
		return null;
	}
}

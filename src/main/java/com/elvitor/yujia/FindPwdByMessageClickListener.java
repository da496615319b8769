package com.elvitor.yujia;

import android.view.View;

/**
 * Asks the server to send the password by SMS to the typed phone number.
 */
final class FindPwdByMessageClickListener implements View.OnClickListener {
	final LoginActivity activity;

	FindPwdByMessageClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		if (phone.equals("")) {
			activity.showToast("请输入手机号！");
		} else if (!LoginActivity.isValidPhone(phone)) {
			activity.showToast("您输入的手机号不合法，请重新输入！");
		} else {
			new SendPasswordTask(activity).execute(phone);
		}
	}
}

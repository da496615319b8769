package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

/**
 * Buttons of the login screen: log in, register (the terms notice first) and the web page for a
 * forgotten password.
 */
final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks the phone and password, then starts the login request.
	 */
	final void login() {
		String phone = activity.phoneEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		if (phone.equals("") || password.equals("")) {
			activity.showToast("请输入手机号和密码！");
		} else if (!LoginActivity.isValidPhone(phone)) {
			activity.showToast("您输入的手机号不合法，请重新输入！");
		} else {
			new UserLoginTask(activity).execute(phone, password);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			login();
			break;
		case R.id.registerbtn:
			activity.startActivity(new Intent(activity, SpecialNote.class));
			break;
		case R.id.findpwd:
			activity.startActivity(new Intent(activity, FindPassWordActivity.class));
			break;
		default:
			break;
		}
	}
}

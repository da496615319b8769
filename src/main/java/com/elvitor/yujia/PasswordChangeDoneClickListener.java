package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;

/**
 * Checks the three password fields, then asks the server to change the password.
 */
final class PasswordChangeDoneClickListener implements View.OnClickListener {
	final PasswordChange activity;

	PasswordChangeDoneClickListener(PasswordChange activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.busy) {
			return;
		}
		activity.oldPassword = activity.oldPasswordEdit.getText().toString();
		activity.newPassword = activity.newPasswordEdit.getText().toString();
		String confirm = activity.confirmPasswordEdit.getText().toString();
		String phone = AppUtils.getPhoneNumber(activity);
		if (phone == null || phone.equals("")) {
			activity.showMessage("抱歉，您的账号异常，请重新登录！");
		} else if (activity.oldPassword.equals("") || activity.newPassword.equals("") || confirm.equals("")) {
			activity.showMessage("请输入完整的密码信息！");
		} else if (!activity.newPassword.equals(confirm)) {
			activity.showMessage("两次输入的密码不一致！");
		} else {
			activity.changeTask = new PasswordChangeTask(activity);
			activity.changeTask.execute(phone, activity.oldPassword, activity.newPassword);
		}
	}
}

package com.elvitor.yujia;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.service.PasswordService;

import org.b.a.e;

/**
 * UpdatePwd(phone, current password, new password). On "200" the stored password becomes the new
 * one; otherwise the server's text is shown ("原始密码不正确！" clears the fields).
 */
final class PasswordChangeTask extends ServerTask {
	final PasswordChange screen;

	PasswordChangeTask(PasswordChange activity) {
		super(activity, "正在提交...");
		screen = activity;
	}

	@Override
	protected void onPreExecute() {
		screen.busy = true;
		super.onPreExecute();
	}

	@Override
	void request(Object... params) {
		PasswordService.updatePwd((String) params[0], (String) params[1], (String) params[2]);
	}

	@Override
	protected void onPostExecute(Void unused) {
		screen.busy = false;
		super.onPostExecute(unused);
	}

	@Override
	void answered(e result) {
		if (!done(result)) {
			screen.showMessage(message(result));
			return;
		}
		PrefsHelper.put("MSC_PWD", screen.newPassword, screen);
		screen.showMessage("密码修改成功！");
		screen.finish();
	}
}

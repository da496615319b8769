package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.UpdatePwdResult;
import com.elvitor.cxmyujia.service.PasswordService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * UpdatePwd(phone, current password, new password). On "200" the stored password becomes the new
 * one; otherwise the server's text is shown ("原始密码不正确！" clears the fields).
 */
final class PasswordChangeTask extends AsyncTask<String, Void, Void> {
	final PasswordChange activity;

	PasswordChangeTask(PasswordChange activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.busy = true;
		activity.updateDialog = new UpdateProgressDialog(activity);
		activity.updateDialog.setMessage2("正在提交...");
		activity.updateDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		PasswordService.updatePwd(params[0], params[1], params[2]);
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		activity.busy = false;
		if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
			activity.updateDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showMessage("当前网络不稳定，请稍后重试！");
			return;
		}
		UpdatePwdResult result = (UpdatePwdResult) ServiceResult.getInstance().getData();
		if (result == null || result.getReturnCode() == null) {
			activity.showMessage("修改密码失败，请稍后重试！");
		} else if (result.getReturnCode().equals("200")) {
			PrefsHelper.put("MSC_PWD", activity.newPassword, activity);
			activity.showMessage("密码修改成功！");
			activity.finish();
		} else {
			activity.showMessage(String.valueOf(result.getReValue()));
		}
	}
}

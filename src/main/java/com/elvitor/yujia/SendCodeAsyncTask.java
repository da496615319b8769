package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.SendCodeToRegResult;
import com.elvitor.cxmyujia.service.SendCodeToRegService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * SendCodeToReg for the verification screen; a network failure offers a retry (type 1).
 */
final class SendCodeAsyncTask extends AsyncTask<String, Void, Void> {
	final RegisterVerification activity;

	SendCodeAsyncTask(RegisterVerification activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog = new UpdateProgressDialog(activity);
		activity.loadingDialog.setMessage2("正在请求...");
		activity.loadingDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		SendCodeToRegService.sendCodeToReg(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showRetryDialog(1, "提示", "当前网络不稳定，请重试。");
			return;
		}
		SendCodeToRegResult result = (SendCodeToRegResult) ServiceResult.getInstance().getData();
		if (result == null || result.a(0) == null) {
			activity.showToast("获取验证码失败，请稍后重试!");
		} else if (result.a(0).equals("200")) {
			activity.showToast("验证码已下发，请注意查收!");
		} else if (result.a(1) != null) {
			activity.showToast(result.a(1).toString());
		} else if (result.a(2) != null) {
			activity.showToast(result.a(2).toString());
		}
	}
}

package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.SendPassWordResult;
import com.elvitor.cxmyujia.service.SendPassWordService;
import com.elvitor.cxmyujia.service.ServiceResult;

import java.util.Timer;

/**
 * SendPassWord for the login screen. On "200" the SMS link is locked for a 60 s countdown.
 */
final class SendPasswordTask extends AsyncTask<String, Void, Void> {
	final LoginActivity activity;

	SendPasswordTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new UpdateProgressDialog(activity);
		activity.progressDialog.setMessage2("正在请求...");
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		SendPassWordService.sendPassWord(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showToast("当前网络不稳定，请稍后重试！");
			return;
		}
		SendPassWordResult result = (SendPassWordResult) ServiceResult.getInstance().getData();
		if (result == null || result.a(0) == null) {
			activity.showToast("获取密码失败，请稍后重试！");
		} else if (result.a(0).equals("200")) {
			activity.showToast("密码已发送，请注意查收！");
			activity.countdown = 60;
			activity.forgotByMessageText.setEnabled(false);
			activity.countdownText.setText("60");
			activity.countdownText.setVisibility(View.VISIBLE);
			if (activity.countdownTimer != null) {
				activity.countdownTimer.cancel();
			}
			activity.countdownTimer = new Timer();
			activity.countdownTimer.schedule(new LoginCountdownTask(activity), 1000, 1000);
		} else if (result.a(1) != null) {
			activity.showToast(result.a(1).toString());
		}
	}
}

package com.elvitor.yujia;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.CheckResult;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.TelCodeCheckService;

/**
 * CheckTelAndCode; on "200" the password step opens with the phone, the code and, for a card
 * registration, the card. A network failure offers a retry (type 2).
 */
final class VerifyCodeAsyncTask extends AsyncTask<String, Void, Void> {
	final RegisterVerification activity;

	VerifyCodeAsyncTask(RegisterVerification activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog = new UpdateProgressDialog(activity);
		activity.loadingDialog.setMessage2("正在验证...");
		activity.loadingDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		TelCodeCheckService.checkTelAndCode(params[0], params[1]);
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showRetryDialog(2, "提示", "当前网络不稳定，请重试。");
			return;
		}
		CheckResult result = (CheckResult) ServiceResult.getInstance().getData();
		if (result == null || result.a(0) == null) {
			activity.showToast("验证失败，请稍后重试!");
		} else if (result.a(0).equals("200")) {
			Intent intent = new Intent(activity, RegisterPassWord.class);
			intent.putExtra("type", activity.type);
			intent.putExtra("phoneNumber", activity.phone);
			intent.putExtra("verificationCode", activity.code);
			// RegisterPassWord reads the card number under this spelling.
			intent.putExtra("cardNumer", activity.cardNumber);
			intent.putExtra("cardPsw", activity.cardPassword);
			activity.startActivity(intent);
		} else if (result.a(2) != null) {
			activity.showToast(result.a(2).toString());
		} else if (result.a(1) != null) {
			activity.showToast(result.a(1).toString());
		}
	}
}

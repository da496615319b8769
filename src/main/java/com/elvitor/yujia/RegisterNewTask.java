package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.service.ServiceResult;

import org.b.a.e;

/**
 * A request of RegisterNew behind its progress dialog; on ReturnCode "200" the subclass goes on,
 * otherwise the server's text is shown.
 */
abstract class RegisterNewTask extends AsyncTask<String, Void, Void> {
	final RegisterNew activity;

	RegisterNewTask(RegisterNew activity) {
		this.activity = activity;
	}

	abstract void request(String... params);

	abstract void done();

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new UpdateProgressDialog(activity);
		activity.progressDialog.setMessage2("正在请求...");
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		request(params);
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
		e result = (e) ServiceResult.getInstance().getData();
		if (result == null || result.a(0) == null) {
			activity.showToast("请求失败，请稍后重试！");
		} else if (result.a(0).equals("200")) {
			done();
		} else {
			activity.showToast(String.valueOf(result.a(2) != null && !"".equals(result.a(2)) ? result.a(2) : result.a(1)));
		}
	}
}

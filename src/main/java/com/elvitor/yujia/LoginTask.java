/*
 * Logs in again with the phone number and password stored in prefs plus the device id, then loads
 * card info. doInBackground discards the login return value, and onPostExecute reads
 * ServiceResult.getInstance(), so the outcome passes through that shared instance. Login state 0
 * sets IsLogined to "1" and starts a fresh LoadCardInfoTask. Any other result dismisses tipView
 * and shows an account or network toast.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.model.LoginResult;

final class LoginTask extends AsyncTask {

	protected final Object doInBackground(Object aobj[]) {
		LoginService.login(PrefsHelper.get("MSC_PHONENUM", bindActivity), PrefsHelper
				.get("MSC_PWD", bindActivity), AppUtils
				.getDeviceId2(bindActivity));
		return null;
	}

	protected final void onCancelled() {

		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);

		// A non-zero code is treated as a network failure.
		if (ServiceResult.getInstance().getCode() == 0) {
			LoginResult loginresult = (LoginResult) ServiceResult
					.getInstance().getData();
			if (loginresult.getLoginState() == 0) {
				PrefsHelper.put("IsLogined", "1", bindActivity);

				// Any earlier card-info task is cancelled and replaced, so two loads do not both
				// update the screen.
				if (bindActivity.bindStatusTask != null) {

					bindActivity.bindStatusTask.cancel(true);
					bindActivity.bindStatusTask = null;
				}
				bindActivity.bindStatusTask  = new LoadCardInfoTask(bindActivity);
				bindActivity.bindStatusTask .execute(new String[0]);

			} else {
				if ((bindActivity.tipView != null)
						&& bindActivity.tipView.isShowing()) {
					bindActivity.tipView.dismiss();
				}
				bindActivity.showToast("抱歉，您的账号异常，请重新登录！");

			}
		} else {
			if ((bindActivity.tipView != null)
					&& bindActivity.tipView.isShowing()) {
				bindActivity.tipView.dismiss();
			}
			Toast.makeText(bindActivity, "当前网络不稳定，请稍后重试！", Toast.LENGTH_SHORT)
					.show();

		}

	}

	protected final void onPreExecute() {
		super.onPreExecute();

		// The dialog created here stays up until LoadCardInfoTask's onPreExecute dismisses it, or
		// until a failure branch above does.
		bindActivity.tipView = null;
		bindActivity.tipView = new UpdateProgressDialog(bindActivity);

		bindActivity.tipView.setMessage("正在获取...");
		bindActivity.tipView.show();

	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	LoginTask(BindCardFirstActivity bindcardfirstactivity) {
		super();
		bindActivity = bindcardfirstactivity;
	}

	final BindCardFirstActivity bindActivity;

}

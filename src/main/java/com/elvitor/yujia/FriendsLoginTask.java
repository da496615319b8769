/*
 * Re-logs in behind the friends screen before it refreshes. onPreExecute shows a progress dialog
 * whose dismiss and cancel events go to the screen. doInBackground logs in with the saved phone
 * number, password and device id. onPostExecute reads the outcome from the shared ServiceResult
 * singleton, not from the task's return value. If the login succeeded, it starts the screen's
 * refresh task. Otherwise it closes the dialog and shows a message.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class FriendsLoginTask extends AsyncTask {
	
	final FriendsCollect friends;

	FriendsLoginTask(FriendsCollect friends_) {
		super();
		friends = friends_;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		DebugLog.print();
		// The login outcome is left in ServiceResult, so null is returned and onPostExecute
		// ignores its argument.
		LoginService.login(PrefsHelper.getValue("MSC_PHONENUM", friends),
				PrefsHelper.getValue("MSC_PWD", friends),
				AppUtils.getDeviceId2(friends));
		return null;
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (ServiceResult.getInstance().getCode() == 0) {
			LoginResult data = (LoginResult) ServiceResult.getInstance()
					.getData();
			// A zero code with a nonzero login state means the stored account was rejected.
			if (data.getLoginState() == 0) {
				DebugLog.print();
				// The progress dialog stays open here so the refresh task can take it over.
				friends.refreshTask.execute(new String[] {
							 AppUtils.getPhoneNumber(friends),
							 "" });
			} else {
				DebugLog.print();
				if (friends.progressDialog != null && friends.progressDialog.isShowing()) {
					friends.progressDialog.dismiss();
				}
				Toast.makeText(friends, "抱歉，您的账号异常，请重新登录！", Toast.LENGTH_SHORT).show();
				// The 2000 ms delay lets the toast be seen before the redirect to login.
				friends.handler.postDelayed(new FriendsLoginRedirectRunnable(this), 2000);
			}
		} else {
			DebugLog.print();
			if (friends.progressDialog != null && friends.progressDialog.isShowing()) {
				friends.progressDialog.dismiss();
			}
			// On a service failure there is no redirect, so the user stays on the screen.
			Toast.makeText(friends, "当前网络不稳定，请重试。", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		
		friends.suppressProgress = true;
		friends.progressDialog = null;
		// A new dialog is created on each run, and the screen is wired in as its dismiss and
		// cancel listener.
		friends.progressDialog = new UpdateProgressDialog(friends);
		friends.progressDialog.setOnDismissListener(friends);
		friends.progressDialog.setOnCancelListener(friends);
		friends.progressDialog.setMessage("正在加载...");
		friends.progressDialog.show();
		
	
	}
	
	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		
		
	}
}

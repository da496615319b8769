package com.elvitor.yujia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class SyncAccountTask extends AsyncTask {
	final UploadFriends uploadFriends;

	SyncAccountTask(UploadFriends friends) {
		uploadFriends = friends;
	}

	@Override
	protected final Object doInBackground(final Object[] args) {
		DebugLog.trace();
		LoginService.login(PrefsHelper.getString("MSC_PHONENUM", uploadFriends), PrefsHelper.getString("MSC_PWD", uploadFriends), AppUtils.getDeviceId2(uploadFriends));
		return null;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);

		if (ServiceResult.getInstance().getCode() != ServiceResult.SERVICE_STATUS_SUCCESS) {
			AppUtils.runAsyncTask(5);
			DebugLog.trace();
			if ((uploadFriends.letterIndexHelper != null) && (uploadFriends.letterIndexHelper.isShowing())) {
				uploadFriends.letterIndexHelper.dismiss();
			}
			Toast.makeText(uploadFriends, "当前网络不稳定，请重试。", Toast.LENGTH_SHORT).show();
			return;
		} else {
			LoginResult loginResult = (LoginResult) ServiceResult.getInstance().getData();
			if (loginResult.getLoginState() == 0) {
				PrefsHelper.putString("IsLogined", "1", uploadFriends);
				DebugLog.trace();
				if (uploadFriends.localLoadTask != null) {
					uploadFriends.localLoadTask.cancel(true);
					uploadFriends.localLoadTask = null;
				}
				uploadFriends.localLoadTask = new UploadContactsSocketTask(uploadFriends);
				Gson gson = new Gson();
				String gsonString = gson.toJson(uploadFriends.recentContacts);
				if (gsonString != null) {
					StringBuilder builder = new StringBuilder();
					builder.append("gsonString:  ");
					builder.append(gsonString);
					builder.append("  ");
					builder.append(gsonString.length());
				}
				DebugLog.trace();
				uploadFriends.localLoadTask.execute(new String[] { gsonString });
			} else {
				DebugLog.trace();
				if ((uploadFriends.letterIndexHelper != null) && (uploadFriends.letterIndexHelper.isShowing())) {
					uploadFriends.letterIndexHelper.dismiss();
				}
				uploadFriends.showToast("抱歉，您的账号异常，请重新登录！");
				uploadFriends.mainHandler.postDelayed(new GoToLoginRunnable(this), 2000L);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		uploadFriends.letterIndexHelper = null;
		uploadFriends.letterIndexHelper = new UpdateProgressDialog(uploadFriends);
		uploadFriends.letterIndexHelper.setMessage("");
		uploadFriends.pageOffset = 0;
		uploadFriends.letterIndexHelper.show();
		uploadFriends.letterIndexHelper.showPercent();
		uploadFriends.scheduleProgressTick();
	}

	@Override
	protected final void onProgressUpdate(Object... object) {
		super.onProgressUpdate(object);
	}
}

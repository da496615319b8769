package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.model.GetAppUpdateInfoResult;
import com.elvitor.cxmyujia.service.GetAppUpdateInfoApi;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.yujia.Common.AppUtils;

/**
 * The home page's update check: GetAppUpdateInfo, then the update dialog when the server has a
 * newer version, else the route on (mode 1); a failed call routes on in mode 2.
 */
class UserLoadTask extends AsyncTask<Void, Void, ServiceResult> {
	final HomePageActivity activity;

	UserLoadTask(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ServiceResult doInBackground(Void... params) {
		return GetAppUpdateInfoApi.getAppUpdateInfo();
	}

	@Override
	protected void onPostExecute(ServiceResult result) {
		if (activity.isFinishing()) {
			return;
		}
		if (result.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS && result.getData() != null) {
			activity.settingsStore = (GetAppUpdateInfoResult) result.getData();
			activity.versionChecker = activity.settingsStore.getUpdateInfo();
			if (activity.versionChecker != null) {
				activity.checkVersion();
				if (activity.hasUpdate) {
					// where DownloadProgressDialog downloads from, as UpdateService's check keeps it
					AppUtils.updateUrl = activity.versionChecker.getUpdateUrl();
					// The dialog takes (type, description, version): 1 marks a forced update.
					activity.showProgressDialog(AppUtils.updateInfo, activity.forceUpdate ? 1 : 0,
							activity.versionChecker.getVersion());
				} else {
					activity.routeAfterCheck(1);
				}
				return;
			}
		}
		activity.routeAfterCheck(2);
	}
}

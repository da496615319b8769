package com.elvitor.yujia;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.DeleteAllContactsResult;
import com.elvitor.cxmyujia.service.DeleteAllContactsApi;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * Second confirmation: DeleteAllContacts for the stored phone.
 */
final class SelfInfoContinueOkListener extends AsyncTask<String, Void, ServiceResult>
		implements DialogInterface.OnClickListener {
	final SelfInfoActivity activity;

	SelfInfoContinueOkListener(SelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		execute(AppUtils.getPhoneNumber(activity));
	}

	@Override
	protected ServiceResult doInBackground(String... params) {
		return DeleteAllContactsApi.deleteAllContacts(params[0]);
	}

	@Override
	protected void onPostExecute(ServiceResult result) {
		if (result.getCode() != ServiceResult.SERVICE_STATUS_SUCCESS) {
			activity.showToast("当前网络不稳定，请稍后重试！");
		} else if ("200".equals(((DeleteAllContactsResult) result.getData()).getReturnCode())) {
			activity.showToast("联系人已清空");
		} else {
			activity.showToast("清空联系人失败，请稍后重试！");
		}
	}
}

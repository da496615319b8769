package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.model.DeleteContactsResult;
import com.elvitor.cxmyujia.service.DeleteContactsApi;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

/** Deletes delFriend's contact on the server (SOAP DeleteContacts), as DeleteContactTask does for EditFriendnew. */
final class DeleteTask extends AsyncTask {

	DeleteTask(delFriend activity) {
		this.owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		DeleteContactsApi.deleteContacts(AppUtils.getPhoneNumber(owner), owner.nameHistory);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != ServiceResult.SERVICE_STATUS_SUCCESS) {
			owner.showToast("当前网络不稳定，请重试。");
			return;
		}
		DeleteContactsResult deleteResult = (DeleteContactsResult) ServiceResult.getInstance().getData();
		if (deleteResult != null && "200".equals(deleteResult.a(0))) {
			FriendsCollect.refreshType = 1;
			owner.showToastThenDelay("删除联系人成功!");
		} else if (deleteResult != null && deleteResult.a(1) != null) {
			owner.showToast(deleteResult.a(1).toString());
		} else {
			owner.showToast("删除联系人失败，请稍后重试!");
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.loadingDialog = new UpdateProgressDialog(owner);
		owner.loadingDialog.setOnCancelListener(owner);
		owner.loadingDialog.setMessage("正在删除...");
		owner.loadingDialog.show();
	}

	final delFriend owner;
}

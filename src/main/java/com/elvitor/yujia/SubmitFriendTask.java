package com.elvitor.yujia;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.elvitor.cxmyujia.model.CreateContactsResult;
import com.elvitor.cxmyujia.service.ContactCreateService;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

/**
 * Sends LocalUploadFriend's new friend with its default call type (SOAP
 * CreateContactsAndDefauleCall). "200" returns the row's position to UploadFriends and closes the
 * screen; a refusal shows the server's reason.
 */
final class SubmitFriendTask extends AsyncTask {

	SubmitFriendTask(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ContactCreateService.createContactsAndDefaultCall(AppUtils.getPhoneNumber(owner), owner.friendRequest,
				owner.selectedType == 0 ? "" : String.valueOf(owner.selectedType));
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != ServiceResult.SERVICE_STATUS_SUCCESS) {
			owner.showToast("当前网络不稳定，请重试。");
			return;
		}
		CreateContactsResult answer = (CreateContactsResult) ServiceResult.getInstance().getData();
		if (answer != null && "200".equals(answer.a(0))) {
			FriendsCollect.refreshType = 1;
			PrefsHelper.putString("IsUpLoadContacts", "2", owner);
			owner.errorLayout.setVisibility(View.GONE);
			owner.showToast("添加联系人成功!");
			owner.setResult(LocalUploadFriend.RESULT_OK,
					new Intent().putExtra("position", owner.getIntent().getIntExtra("position", -1)));
			owner.finish();
		} else if (answer != null && answer.getContacts() != null && answer.getContacts().size() > 0
				&& answer.getContacts().get(0).getContacts().size() > 0) {
			owner.errorLayout.setVisibility(View.VISIBLE);
			owner.errorText.setText(answer.getContacts().get(0).getContacts().get(0).getInfo());
		} else {
			owner.showToast(answer != null && answer.a(1) != null ? answer.a(1).toString() : "添加联系人失败，请稍后重试!");
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.progressDialog = new UpdateProgressDialog(owner);
		owner.progressDialog.setMessage("正在提交...");
		owner.progressDialog.show();
	}

	final LocalUploadFriend owner;
}

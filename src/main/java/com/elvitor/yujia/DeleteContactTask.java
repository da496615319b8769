/*
 * Runs the contact deletion off the main thread and reports the outcome on the edit screen.
 * onPreExecute swaps in a progress dialog, and doInBackground calls the delete API with the user's
 * phone number and the activity's nameList. onPostExecute reads the outcome from the ServiceResult
 * singleton rather than from the task's own return value, which is always null. Success is
 * recognised by a "200" value and marks the friends list for refresh according to fromPage.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.service.DeleteContactsApi;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.model.DeleteContactsResult;

final class DeleteContactTask extends AsyncTask {

    final EditFriendnew activity;

    DeleteContactTask(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        DeleteContactsApi.deleteContacts(AppUtils.getPhoneNumber(activity), activity.nameList);
        return null;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Closes the progress dialog opened in onPreExecute before any message is shown.
        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }

        int code = ServiceResult.getInstance().getCode();
        if (code == ServiceResult.SERVICE_STATUS_SUCCESS) {
            DeleteContactsResult deleteResult = (DeleteContactsResult) ServiceResult.getInstance().getData();
            if (deleteResult != null && deleteResult.a(0) != null) {
                if (deleteResult.a(0).equals("200")) {
                    // Only fromPage 1 or 2 sets refreshType; any other value leaves it unchanged.
                    if (activity.fromPage == 1) {
                        FriendsCollect.refreshType = 1;
                    } else if (activity.fromPage == 2) {
                        FriendsCollect.refreshType = 2;
                    }
                    activity.showDeleteResult("删除联系人成功!");
                } else {
                    // When the value is not "200", a(1) is shown if present, otherwise a(2); with
                    // both null no message appears.
                    if (deleteResult.a(1) != null) {
                        activity.showToast(deleteResult.a(1).toString());
                    } else if (deleteResult.a(2) != null) {
                        activity.showToast(deleteResult.a(2).toString());
                    }
                }
            } else {
                activity.showToast("删除联系人失败，请稍后重试!");
            }
        } else {
            activity.showToast("当前网络不稳定，请重试。");
            DebugLog.newLine();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        activity.confirmDialog = null;
        activity.confirmDialog = new com.elvitor.yujia.CustomWidget.UpdateProgressDialog(activity);
        // The activity receives the cancel and dismiss callbacks for the progress dialog.
        activity.confirmDialog.setOnCancelListener(activity);
        activity.confirmDialog.setOnDismissListener(activity);
        activity.confirmDialog.setMessage("");
        activity.confirmDialog.show();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}

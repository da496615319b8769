/*
 * Builds and shows a cancelable delete-confirmation dialog on the edit screen. The dialog is
 * stored in the activity's warningDialog so that both button listeners can dismiss it.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.view.View;

import com.elvitor.yujia.Common.AppUtils;

final class DeleteContactClickListener implements View.OnClickListener {

    final EditFriendnew activity;

    DeleteContactClickListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.saveRecord(activity, "", "");
        activity.warningDialog = null;
        // The positive button hands off to ConfirmDeleteListener, which starts the delete; the
        // negative button only dismisses the dialog.
        activity.warningDialog = new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("您确定要删除此联系人？").setPositiveButton("确定", new ConfirmDeleteListener(activity))
                .setNegativeButton("取消", new DismissDialogListener(activity)).create();
        activity.warningDialog.setCancelable(true);
        activity.warningDialog.show();
    }
}

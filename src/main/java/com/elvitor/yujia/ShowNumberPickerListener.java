/*
 * Shows a number-choosing dialog built from the numbers currently entered on the edit form, with
 * the activity as its listener. The dialog is sized relative to the screen and centred.
 */
package com.elvitor.yujia;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.CommonNumberDialog;

final class ShowNumberPickerListener implements View.OnClickListener {

    final EditFriendnew activity;

    ShowNumberPickerListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        // An existing dialog is dismissed and released first, so only one picker is open at a
        // time.
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = null;
        }
        activity.loadingDialog = new CommonNumberDialog(activity, activity.getEnteredNumbers());
        activity.loadingDialog.setListener(activity);
        Window window = activity.loadingDialog.getWindow();
        Display screenDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = (int) (screenDisplay.getWidth() * 0.65);
        // Height keeps a 507 by 298 ratio to the width. On a 1080-pixel-wide screen the width is
        // 702, and the height is 702 * 298 / 507 = 412 after integer division.
        params.height = params.width * 298 / 507;

        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(params.height);
        stringBuilder2.append("  ");
        stringBuilder2.append(params.width);
        DebugLog.newLine();

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(true);
        activity.loadingDialog.show();
    }
}

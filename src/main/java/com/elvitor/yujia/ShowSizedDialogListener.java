/*
 * Shows a new ProgressDialog2 on the first match screen, sized to 65% of the screen width with a
 * 507 by 298 width-to-height ratio. The dialog is fully opaque, does not dim the background, and
 * is centred.
 */
package com.elvitor.yujia;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvitor.yujia.CustomWidget.ProgressDialog2;

final class ShowSizedDialogListener implements View.OnClickListener {

    final ContactMatchFirst activity;

    ShowSizedDialogListener(ContactMatchFirst matchFirst) {
        this.activity = matchFirst;
    }

    @Override
    public final void onClick(View v) {
        // Keeping the dialog in matchDialog lets the activity reach it after this handler returns.
        activity.matchDialog = new ProgressDialog2(activity);
        Display screenDisplay = activity.getWindowManager().getDefaultDisplay();
        Window dialogWindow = activity.matchDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        /*set the width and height*/
        params.width = (int) (screenDisplay.getWidth() * 0.65);
        // A 720-pixel screen gives width 468 and height 468 * 298 / 507 = 275.
        params.height = params.width * 298 / 507;
        /*opaque dialog without dimming the background*/
        params.alpha = 1.0f;
        params.dimAmount = 0.0f;
        /*set the window showed in the middle*/
        activity.matchDialog.getWindow().setGravity(Gravity.CENTER);
        activity.matchDialog.getWindow().setAttributes(params);
        activity.matchDialog.show();
    }
}

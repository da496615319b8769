/*
 * Runs once a long press completes. It stops the press feedback, vibrates, closes any open call
 * popup and dials the stored number with ACTION_CALL. Afterwards it sets AppUtils.isBusy and
 * notifies callListener.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

final class LongPressCallRunnable implements Runnable {
    final YujiaActivity activity;

    LongPressCallRunnable(YujiaActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.pressAnimation.stop();
        // 4 is View.INVISIBLE, so the indicator keeps its layout space.
        this.activity.pressIndicator.setVisibility(4);
        AppUtils.vibrate(this.activity);
        AppUtils.runAsyncTask(1);
        try {
            if (this.activity.callPopup != null && this.activity.callPopup.isShowing()) {
                this.activity.callPopupView.invalidate();
                this.activity.callPopup.dismiss();
            }
            // The number comes from the "SpecialNumber" preference and falls back to the
            // ivr_default_telphone string resource.
            this.activity.specialNumber = PrefsHelper.getString("SpecialNumber", this.activity, this.activity.getResources().getString(R.string.ivr_default_telphone));
            Intent callIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.activity.specialNumber));
            this.activity.startActivity(callIntent);
            AppUtils.saveRecord(this.activity, "", "");
        }
        catch (Exception e) {
            Log.i("", "长按打电话异常：" + e.toString());
        }
        AppUtils.isBusy = true;
        if (this.activity.callListener != null) {
            this.activity.callListener.onCallStarted();
        }
    }
}

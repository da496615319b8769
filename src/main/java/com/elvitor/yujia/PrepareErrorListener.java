/*
 * Logs each player error and sends message 2 to the activity handler for every error. If the text
 * contains the IOException "Prepare failed" message, async task 6 is started first.
 */
package com.elvitor.yujia;

import android.os.Message;
import android.util.Log;

import com.CarvpApi.ErrorCallback;
import com.elvitor.yujia.Common.AppUtils;

final class PrepareErrorListener implements ErrorCallback {
    final YujiaActivity activity;

    PrepareErrorListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onError(String error) {
        Log.i("", "" + error);
        // error must not be null, because contains would throw.
        if (error.contains("java.io.IOException: Prepare failed")) {
            AppUtils.runAsyncTask(6);
        }
        Message msg = new Message();
        msg.what = 2;
        this.activity.handler.sendMessage(msg);
    }
}

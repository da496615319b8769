/*
 * Opens ContactMatchFirst, then writes 3 under the "isFirstIndex" preference through PrefsHelper.
 */
package com.elvitor.yujia;

import android.content.Intent;

import com.elvitor.yujia.Common.PrefsHelper;

final class OpenContactMatchRunnable implements Runnable {
    final YujiaActivity activity;

    OpenContactMatchRunnable(YujiaActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Intent intent = new Intent(this.activity, ContactMatchFirst.class);
        this.activity.startActivity(intent);
        PrefsHelper.putInt("isFirstIndex", 3, this.activity);
    }
}

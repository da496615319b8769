/*
 * On click, opens the system location source settings screen. It is started for a result with
 * request code 0, so the return arrives at the owner's onActivityResult.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    final YujiaActivity activity;

    OpenLocationSettingsListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.activity.startActivityForResult(intent, 0);
    }
}

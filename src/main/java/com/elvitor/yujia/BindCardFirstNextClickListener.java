/*
 * On click, this opens BindCardActivity from the held BindCardFirstActivity through an explicit
 * intent. The first screen is not finished here, so it keeps running underneath the new one.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class BindCardFirstNextClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, BindCardActivity.class);
        activity.startActivity(intent);
    }

    BindCardFirstNextClickListener(BindCardFirstActivity activity) {
        this.activity = activity;
    }

    final BindCardFirstActivity activity;
}

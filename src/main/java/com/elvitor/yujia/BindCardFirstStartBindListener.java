/*
 * A click starts BindCardActivity from the held BindCardFirstActivity through an explicit intent.
 * The current screen is not finished, so it stays below the new screen.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class BindCardFirstStartBindListener implements View.OnClickListener {

    public final void onClick(View v) {
        Intent intent = new Intent(activity, BindCardActivity.class);
        activity.startActivity(intent);
    }

    BindCardFirstStartBindListener(BindCardFirstActivity activity) {
        super();
        this.activity = activity;
    }

    final BindCardFirstActivity activity;
}

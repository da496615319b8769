/*
 * Closes the about screen by finishing its activity when the attached view is clicked.
 */
package com.elvitor.yujia;

import android.view.View;

final class FinishAboutListener implements View.OnClickListener {

    final AboutActivity activity;

    FinishAboutListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

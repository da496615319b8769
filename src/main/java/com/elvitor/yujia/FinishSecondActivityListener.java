/*
 * Finishes the ContactMatchSecond activity when the attached view is clicked, closing the match
 * result screen.
 */
package com.elvitor.yujia;

import android.view.View;

final class FinishSecondActivityListener implements View.OnClickListener {

    final ContactMatchSecond activity;

    FinishSecondActivityListener(ContactMatchSecond matchSecond) {
        this.activity = matchSecond;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

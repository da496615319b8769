/*
 * On click, stores "1" under the EditFriendFirstIndex preference key and hides firstIndexImage, so
 * the image disappears from the screen immediately.
 */
package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

final class HideHintListener implements View.OnClickListener {

    final EditFriendnew activity;

    HideHintListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        PrefsHelper.saveValue("EditFriendFirstIndex", "1", activity);
        activity.firstIndexImage.setVisibility(View.GONE);
    }
}

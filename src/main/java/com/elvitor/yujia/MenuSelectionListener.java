/*
 * Maps a menu position to a target screen and opens it by posting the activity's launchRunnable
 * 300 ms later. Each selection replaces both the pending post and launchIntent.
 */
package com.elvitor.yujia;

import android.content.Intent;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.pathbuttomtest.util.OnItemSelectedListener;

final class MenuSelectionListener implements OnItemSelectedListener {
    final YujiaActivity activity;

    MenuSelectionListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onItemSelected(int position) {
        // Drops any launch still pending, so quick successive selections open only the last chosen
        // screen.
        this.activity.handler.removeCallbacks(this.activity.launchRunnable);
        this.activity.launchIntent = new Intent();
        // Positions 0 to 3 pick FavoritenMain, SelfInfoActivity, IndividuationActivity and
        // ElvitorActivity. Position 3 also saves a record first. Any other position leaves the
        // intent with no class set.
        switch (position) {
            case 0:
                this.activity.launchIntent.setClass(this.activity, FavoritenMain.class);
                break;
            case 1:
                this.activity.launchIntent.setClass(this.activity, SelfInfoActivity.class);
                break;
            case 2:
                this.activity.launchIntent.setClass(this.activity, IndividuationActivity.class);
                break;
            case 3:
                AppUtils.saveRecord(this.activity, "", "");
                this.activity.launchIntent.setClass(this.activity, ElvitorActivity.class);
                break;
        }
        // launchIntent was assigned above, so this post is made for every position.
        if (this.activity.launchIntent != null) {
            this.activity.handler.postDelayed(this.activity.launchRunnable, 300);
        }
    }
}

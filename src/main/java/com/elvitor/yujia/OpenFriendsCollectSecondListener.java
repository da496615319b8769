/*
 * Opens FriendsCollect from the match result screen, passing the extra "type" as 3 exactly as the
 * first match screen does.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class OpenFriendsCollectSecondListener implements View.OnClickListener {

    final ContactMatchSecond activity;

    OpenFriendsCollectSecondListener(ContactMatchSecond matchSecond) {
        this.activity = matchSecond;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, FriendsCollect.class);
        intent.putExtra("type", 3);
        activity.startActivity(intent);
    }
}

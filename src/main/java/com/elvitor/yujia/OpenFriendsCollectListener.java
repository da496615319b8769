/*
 * Opens FriendsCollect from the first match screen with the extra "type" set to 3, the same value
 * the second match screen sends.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class OpenFriendsCollectListener implements View.OnClickListener {

    final ContactMatchFirst activity;

    OpenFriendsCollectListener(ContactMatchFirst matchFirst) {
        this.activity = matchFirst;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, FriendsCollect.class);
        intent.putExtra("type", 3);
        activity.startActivity(intent);
    }
}

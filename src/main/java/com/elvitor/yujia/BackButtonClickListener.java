/*
 * Handles clicks on the web screen's back button using the activity's destroyed and loaded flags
 * and its WebView history. The result is one of three: go to login, reopen YujiaActivity and
 * finish, or step back one page.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class BackButtonClickListener
        implements android.view.View.OnClickListener
{
    final ElvitorActivity activity;

    BackButtonClickListener(ElvitorActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        // destroyed is checked before loaded, so it always wins and leads to goToLogin.
        if (activity.destroyed)
        {
            activity.goToLogin();
            return;
        }
        if (activity.loaded)
        {
            Intent intent = new Intent();
            intent.setClass(activity, YujiaActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        if (activity.webView.canGoBack())
        {
            activity.webView.goBack();
            return;
        } else
        {
            // With no page history left, YujiaActivity is started before this activity finishes,
            // unlike BackPressRunnable, which only finishes.
            Intent intent1 = new Intent();
            intent1.setClass(activity, YujiaActivity.class);
            activity.startActivity(intent1);
            activity.finish();
            return;
        }
    }
}

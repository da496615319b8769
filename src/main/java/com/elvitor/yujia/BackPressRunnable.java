/*
 * Runs back-press logic for ElvitorActivity in the same order of checks as the back button:
 * destroyed first, then loaded, then WebView history.
 */
package com.elvitor.yujia;

import android.content.Intent;

final class BackPressRunnable
        implements Runnable
{
    final ElvitorActivity activity;

    BackPressRunnable(ElvitorActivity activity1)
    {
        activity = activity1;
    }

    public final void run()
    {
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
        // Unlike the back button, an empty history just finishes this activity without starting
        // YujiaActivity.
        if (!activity.webView.canGoBack())
        {
            activity.finish();
            return;
        } else
        {
            activity.webView.goBack();
            return;
        }
    }
}

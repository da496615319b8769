/*
 * Receives WebView page events for ElvitorActivity. Load progress drives a progress dialog stored
 * on the activity. Page titles update the title view and may set the activity's destroyed flag,
 * which the back handlers read.
 */
package com.elvitor.yujia;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

final class ElvitorChromeClient
        extends WebChromeClient
{
    final ElvitorActivity activity;

    ElvitorChromeClient(ElvitorActivity activity1)
    {
        activity = activity1;
    }

    /**
     * Returning false leaves the alert to the WebView's default handling.
     */
    public final boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
        return false;
    }

    public final boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult)
    {
        return super.onJsConfirm(webview, s, s1, jsresult);
    }

    public final void onProgressChanged(WebView webview, int i)
    {
        DebugLog.log();
        try
        {
            // A fresh dialog is built whenever progress is below 100 and none is showing, for
            // example progress 10 with no dialog or with a dismissed one. Progress 40 while one is
            // showing changes nothing.
            if (activity.loadingDialog == null && i < 100 || activity.loadingDialog != null && !activity.loadingDialog.isShowing() && i < 100)
            {
                activity.loadingDialog = null;
                activity.loadingDialog = new UpdateProgressDialog(activity);
                // The activity itself receives the dismiss callback.
                activity.loadingDialog.setOnDismissListener(activity);
                activity.loadingDialog.setMessage("\u6B63\u5728\u52A0\u8F7D...");
                activity.loadingDialog.show();
            } else
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing() && i >= 100)
            {
                // Reaching 100 closes the dialog, and the next progress below 100 builds a new
                // one. Any exception here is only logged.
                activity.loadingDialog.dismiss();
                return;
            }
        }
        catch (Exception e)
        {
            DebugLog.log();
            return;
        }
    }

    public final void onReceivedTitle(WebView webview, String s)
    {
        // Every other title goes to the title view; only this one fixed text is kept off it.
        if (!s.equals("\u627E\u4E0D\u5230\u7F51\u9875"))
        {
            activity.titleView.setText(s);
        }
        // This title sets destroyed, which makes both back handlers call goToLogin instead of
        // navigating.
        if (s.equals("\u9519\u8BEF\u9875\u9762"))
        {
            activity.destroyed = true;
        }
        super.onReceivedTitle(webview, s);
    }
}

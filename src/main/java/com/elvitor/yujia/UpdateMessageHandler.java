/*
 * Applies app-update messages to YujiaActivity's updateDialog on the handler's thread, keyed by
 * Message.what. Code 1 shows message.obj in a toast, 2 opens the downloaded APK, 3 stores the
 * total size, and 4 shows a percentage. Code 3 must come before any 4, because 4 divides by the
 * static downloadTotal that 3 stores. Other codes are ignored.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;

import java.io.File;

final class UpdateMessageHandler extends Handler
{
    final YujiaActivity activity;

    UpdateMessageHandler(YujiaActivity activity1)
    {
        activity = activity1;
    }

    public final void handleMessage(Message message)
    {
        if (message.what == 1)
        {
            if (activity.updateDialog != null && activity.updateDialog.isShowing())
            {
                activity.updateDialog.dismiss();
            }
            activity.updateDialog.setCancelable(true);
            // message.obj is turned to text with StringBuilder.append, so a null obj shows as
            // "null". Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, (new StringBuilder()).append(message.obj).toString(), 0).show();
        } else
        if (message.what == 2)
        {
            if (activity.updateDialog != null && activity.updateDialog.isShowing())
            {
                activity.updateDialog.dismiss();
            }
            activity.updateDialog.setCancelable(true);
            YujiaActivity yujiaactivity = activity;
            File file = new File(AppUtils.downloadedApkPath);
            try
            {
                Log.i("carvp", "openFile is in!");
                Intent intent = new Intent();
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK. The intent offers the file URI, with the
                // package-archive MIME type, to an app that can view it.
                intent.addFlags(0x10000000);
                intent.setAction("android.intent.action.VIEW");
                String s = "application/vnd.android.package-archive";
                intent.setDataAndType(Uri.fromFile(file), s);
                yujiaactivity.startActivity(intent);
                return;
            }
            catch (Exception exception)
            {
                // Any failure to start the viewer, such as no matching activity, is only logged.
                Log.i("carvp", "openFile is wrong!");
                return;
            }
        } else
        if (message.what == 3)
        {
            // message.obj must be the decimal text of an int, or parseInt throws
            // NumberFormatException. The static field is shared by every instance.
            YujiaActivity.downloadTotal = Integer.parseInt((new StringBuilder()).append(message.obj).toString());
            if (activity.updateDialog != null && activity.updateDialog.isShowing())
            {
                activity.updateDialog.setMessage("\u6B63\u5728\u4E0B\u8F7D...");
                activity.updateDialog.showPercent();
                return;
            }
        } else
        {
            if (message.what == 4)
            {
                // The percentage is downloaded over downloadTotal in float, times 100, then
                // truncated: 512000 of 2048000 gives 0.25 * 100 = 25.
                int i = (int)((float)Integer.parseInt((new StringBuilder()).append(message.obj).toString()) / YujiaActivity.downloadTotal * 100F);
                if (activity.updateDialog != null && activity.updateDialog.isShowing())
                {
                    activity.updateDialog.setPercent((new StringBuilder(String.valueOf(i))).toString());
                    return;
                }
            }
        }
    }
}

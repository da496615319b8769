/*
 * Handler that drives HomePageActivity's notice dialog from messages: what 1 shows a message and
 * moves on, 2 opens the downloaded package, 3 sets the total step count and 4 shows progress as a
 * percentage. After 1, or after a failed open in 2, forceUpdate chooses between proceedAfterUpdate
 * and routeAfterCheck(1). Other codes are ignored.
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

final class HomePageHandler extends Handler {
	
	final HomePageActivity activity;
	
	HomePageHandler(HomePageActivity activity_) {
		super();
		activity = activity_;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.noticeDialog.isShowing()) {
				activity.noticeDialog.dismiss();
			}
			// msg.obj + "" turns a null obj into the text "null" instead of throwing.
			Toast.makeText(activity, msg.obj+"", Toast.LENGTH_SHORT).show();
			
			if (activity.forceUpdate) {
				activity.proceedAfterUpdate();
			} else {
				activity.routeAfterCheck(1);
			}
		} else if (msg.what == 2) {
			if (activity.noticeDialog.isShowing()) {
				activity.noticeDialog.dismiss();
			}
			
			// 下载完成后打开安装包
			File file = new File(AppUtils.downloadedApkPath);
	        try {
	            Log.i("carvp", "openFile is in!");
	            Intent intent = new Intent();
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.setAction(android.content.Intent.ACTION_VIEW);
	            String type = "application/vnd.android.package-archive";
	            Uri data = Uri.fromFile(file);
	            intent.setDataAndType(data, type);
	            // Opens the file at downloadedApkPath with ACTION_VIEW and the package-archive
	            // MIME type; the activity gets the result under request code 1819.
	            activity.startActivityForResult(intent, 1819);
			
	            
	        } catch (Exception e) {
	            Log.i("carvp", "openFile is wrong!");
	            Toast.makeText(activity, "安装包打开失败", Toast.LENGTH_SHORT).show();
	            if (activity.forceUpdate) {
	                activity.proceedAfterUpdate();
	            } else {
	                activity.routeAfterCheck(1);
	            }
	        }
		} else if (msg.what == 3) {
			String total = msg.obj + "";
			// A 3 must arrive before any 4, since 4 divides by loginStep; a non-numeric obj makes
			// parseInt throw.
			activity.loginStep = Integer.parseInt(total);
			if (activity.noticeDialog.isShowing()) {
		        activity.noticeDialog.updateProgress("0");
			}
		} else if (msg.what == 4){
			int now = Integer.parseInt(msg.obj + "");
			// Example: now 3 with loginStep 8 gives 37.5, truncated to 37; with loginStep 0 the
			// float result is infinity and the cast gives Integer.MAX_VALUE.
			int rate = (int)(((1.f * now / activity.loginStep) * 100));
			if (activity.noticeDialog.isShowing()) {
				activity.noticeDialog.updateProgress(rate + "");
			}
		}
	}

}

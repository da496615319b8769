/*
 * Handler that UpdateManager receives as its handler field. It relays messages to the static
 * DownloadProgressDialog.callbackHandler under new codes. 17 becomes 2 with an empty obj, 20
 * becomes 1 keeping obj, 19 becomes 3 keeping obj, and 18 becomes 4 keeping obj. Codes 2 and 1
 * match what onDownloadComplete and onDownloadFailed send. Other codes, and all messages while
 * callbackHandler is null, are dropped. It is created in the DownloadProgressDialog constructor,
 * so it runs on that thread's Looper.
 */
package com.elvitor.yujia.CustomWidget;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
	final DownloadProgressDialog dialog;

	ProgressHandler(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		default:
			return;
		case 17:
			if (DownloadProgressDialog.callbackHandler != null) {
				Message localMessage4 = new Message();
				localMessage4.what = 2;
				localMessage4.obj = "";
				DownloadProgressDialog.callbackHandler.sendMessage(localMessage4);
			}
			com.elvitor.yujia.Common.DebugLog.log();
			break;
		case 20:
			if (DownloadProgressDialog.callbackHandler != null) {
				Message localMessage3 = new Message();
				localMessage3.what = 1;
				localMessage3.obj = paramMessage.obj;
				DownloadProgressDialog.callbackHandler.sendMessage(localMessage3);
			}
			com.elvitor.yujia.Common.DebugLog.log();
			break;
		case 19:
			if (DownloadProgressDialog.callbackHandler != null) {
				Message localMessage2 = new Message();
				localMessage2.what = 3;
				localMessage2.obj = paramMessage.obj;
				DownloadProgressDialog.callbackHandler.sendMessage(localMessage2);
			}
			break;
		case 18:
			if (DownloadProgressDialog.callbackHandler != null) {
				Message localMessage1 = new Message();
				localMessage1.what = 4;
				localMessage1.obj = paramMessage.obj;
				DownloadProgressDialog.callbackHandler.sendMessage(localMessage1);
			}
			break;
		}
	}
}

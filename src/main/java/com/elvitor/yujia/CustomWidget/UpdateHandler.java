/*
 * Handles messages on the looper of the thread that constructed it and relays them to
 * UpdateProgressDialog's static callbackHandler under new codes. Code 17 becomes 2 with an empty
 * obj; 18 becomes 4, 19 becomes 3 and 20 becomes 1, and these three pass msg.obj through
 * unchanged.
 */
package com.elvitor.yujia.CustomWidget;

import android.os.Handler;
import android.os.Message;

import com.elvitor.yujia.Common.DebugLog;

final class UpdateHandler extends Handler
{
	final UpdateProgressDialog dialog;

	UpdateHandler(UpdateProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
			case 17:
				// With no callbackHandler set the message is dropped, but cases 17 and 20 still
				// reset the downloading flag.
				if (dialog.callbackHandler != null)
				{
					Message m = new Message();
					m.what = 2;
					m.obj = "";
					dialog.callbackHandler.sendMessage(m);
				}
				// Cases 17 and 20 end the download state and flush the log; 18 and 19 only
				// forward.
				dialog.downloading = false;
				DebugLog.flush();
				break;
			
			case 18:
				if (dialog.callbackHandler != null)
				{
					Message m = new Message();
					m.what = 4;
					m.obj = msg.obj;
					dialog.callbackHandler.sendMessage(m);
				}
				break;
			
			case 19:
				if (dialog.callbackHandler != null)
				{
					Message m = new Message();
					m.what = 3;
					m.obj = msg.obj;
					dialog.callbackHandler.sendMessage(m);
				}
				break;
				
			case 20:
				if (dialog.callbackHandler != null)
				{
					Message m = new Message();
					m.what = 1;
					m.obj = msg.obj;
					dialog.callbackHandler.sendMessage(m);
				}
				dialog.downloading = false;
				DebugLog.flush();
				break;
			
			default:
				break;
		}
	}
}

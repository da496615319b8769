/*
 * Shows a spinning progress dialog for an app update download and forwards the outcome to a shared
 * static Handler. It owns an UpdateManager and registers itself as that manager's UpdateCallback
 * and an UpdateHandler as its messageHandler, so progress arrives either as direct callbacks or as
 * messages. The static downloading flag and callbackHandler are shared by every instance and by
 * UpdateHandler. Construction starts a DownloadTask only when downloading is already true. The
 * Back key either asks before cancelling a running download or closes the dialog and sets
 * UpdateManager.cancelled.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.UpdateCallback;
import com.elvitor.yujia.Common.UpdateManager;
import com.elvitor.yujia.R;

public final class UpdateProgressDialog extends Dialog implements UpdateCallback
{
	Context context;
	RotateAnimation spinAnimation;
	TextView messageView, percentView;
	ImageView iconView;
	AlertDialog exitDialog;
	
	public Handler handler;
	UpdateManager updateManager;
	/**
	 * Static and public, so it outlives any one dialog; results are dropped while it is null.
	 */
	public static Handler callbackHandler = null;
	/**
	 * Read by the constructor and onKeyDown. Cleared on completion, on failure, by UpdateHandler
	 * cases 17 and 20, and by a Back press when it is already false.
	 */
	public static boolean downloading = false;
	/**
	 * Total set by onSizeKnown and used as the denominator in onProgress.
	 */
	public int totalSize = 0;
	
	int retryCount = 0;
	int errorCount = 0;
	
	public UpdateProgressDialog(Context context)
	{
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.mydialog);
		updateManager = new UpdateManager();
		updateManager.setCallback(this);
		messageView = (TextView)findViewById(R.id.tv_pro);
		percentView = (TextView)findViewById(R.id.tv_pro_real);
		iconView = (ImageView)findViewById(R.id.iv);
		// Full turn around the view's center every 2000 ms, repeating forever at constant speed;
		// started in onWindowFocusChanged.
		spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
		spinAnimation.setDuration(2000);
		spinAnimation.setRepeatMode(Animation.RESTART);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setInterpolator(new LinearInterpolator());
		if(downloading)
			new DownloadTask(this).execute("");
		handler = new UpdateHandler(this);
		// Hands UpdateManager this dialog's handler, so messages it sends are processed by
		// UpdateHandler.
		updateManager.messageHandler = this.handler;
	}
	
	@Override
	public void onDownloadComplete()
	{
		// Dismisses before reporting. The callback receives what=2, then the flag is cleared and
		// the log flushed, the same steps as UpdateHandler case 17.
		dismiss();
		if(callbackHandler != null)
		{
			Message m = new Message();
			m.what = 2;
			m.obj = "";
			callbackHandler.sendMessage(m);
		}
		downloading = false;
		DebugLog.flush();
	}

	@Override
	public void onSizeKnown(int size)
	{
		totalSize = size;
		setMessage("准备下载更新……");
		
		DebugLog.flush();
	}

	@Override
	public void onDownloadFailed(Message msg)
	{
		// Passes the incoming message's obj on as what=1, with the same reset steps as
		// UpdateHandler case 20.
		dismiss();
		if(callbackHandler != null)
		{
			Message m = new Message();
			m.what = 1;
			m.obj = msg.obj;
			callbackHandler.sendMessage(m);
		}
		downloading = false;
		DebugLog.flush();
	}
	
	public void setMessage(String message)
	{
		messageView.setText(message);
	}
	
	public void showPercent()
	{
		percentView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
		try
		{
			finalize();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				DebugLog.flush();
				// With a download running, Back opens a confirm prompt instead of closing;
				// ExitCancelListener only closes that prompt.
				if(downloading == true)
				{
					exitDialog = null;
					exitDialog = new AlertDialog.Builder(context)
							.setTitle("系统提示")
							.setMessage("确定取消下载更新？")
							.setPositiveButton("确定", 
									new ExitConfirmListener(this))
							.setNegativeButton("取消",
									new ExitCancelListener(this)).create();
					exitDialog.setCancelable(true);
					exitDialog.show();
				}
				else
				{
					// No download running: close the dialog, clear the flag and set the static
					// UpdateManager.cancelled flag.
					dismiss();
					downloading = false;
					UpdateManager.cancelled = true;
				}
				break;
		}
		// Returns true for every key, so this dialog consumes all key presses, not only Back.
		return true;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Restarts the spin on every focus change, whether focus is gained or lost.
		iconView.startAnimation(spinAnimation);
		super.onWindowFocusChanged(hasFocus);
	}
	
	public void show()
	{
		super.show();
		Window  window = getWindow();
        // Requires the context to be an Activity; any other context fails this cast.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
	    // Width is half the longer screen side and height keeps a 133:414 ratio. On a 1920x1080
	    // screen in either orientation, width is 960 and height is 960*133/414 = 308 after integer
	    // division.
	    if(display.getHeight() < display.getWidth())
        {
        	lp.width = (int)(display.getWidth()*0.5);
            lp.height = lp.width*133/414;        	
        }
	    else
	    {
	    	lp.width = (int)(display.getHeight()*0.5);
	    	lp.height = lp.width*133/414;	    	
	    }
        DebugLog.flush();
        // Attributes are applied after super.show(), once the window exists.
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
	}
	
	@Override
	public void onProgress(int received)
	{
		// Needs a nonzero totalSize from onSizeKnown first. The 100L makes the product a long, so
		// large counts do not overflow int: 512 of 2048 gives 51200/2048 = 25 percent.
		int percent = (int) (received * 100L / totalSize);
		setMessage("正在下载更新，已完成" + percent + "%");
		
		DebugLog.flush();
	}
	
	public void setPercent(String percent)
	{
		// Appends " %" to the given text, so "40" is shown as "40 %".
		percentView.setText(new StringBuilder(String.valueOf(percent)).append(" %").toString());
	}
}

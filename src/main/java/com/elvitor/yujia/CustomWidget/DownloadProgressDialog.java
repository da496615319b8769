/*
 * Progress dialog that starts an update download as soon as it is constructed and reports the
 * outcome to the static callbackHandler. The constructor creates an UpdateManager, registers
 * itself as its UpdateCallback, resets the shared canceled flag, and launches StartDownloadTask so
 * the download runs off the UI thread. UpdateManager reports through onSizeKnown, onProgress,
 * onDownloadComplete and onDownloadFailed. It also reports through progressHandler, which relays
 * those messages to callbackHandler. The cancel button, and the confirmed back key, both end by
 * setting UpdateManager.canceled.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvitor.yujia.R;
import com.elvitor.yujia.Common.UpdateCallback;

public final class DownloadProgressDialog extends Dialog implements
		UpdateCallback {

	Button confirmButton;
	Button cancelButton;
	public Context context;
	com.elvitor.yujia.Common.UpdateManager downloader;
	AlertDialog exitDialog;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Total size from onSizeKnown. onProgress divides by it, so a nonzero total has to arrive
	 * first.
	 */
	public int totalSize = 0;
	/**
	 * Static, so it is shared by every instance. Completion sends what=2 with an empty obj,
	 * failure sends what=1 with the failure's obj, and ProgressHandler adds codes 3 and 4. While
	 * it is null, results are dropped.
	 */
	public static Handler callbackHandler;
	public Handler progressHandler;

	public DownloadProgressDialog(Context paramContext) {
		super(paramContext, R.style.dialog);
		setContentView(R.layout.updateprogressdialog);
		context = paramContext;
		downloader = new com.elvitor.yujia.Common.UpdateManager();
		downloader.setCallback(this);
		// A previous cancel leaves this static flag true, so it is cleared before the new download
		// starts.
		com.elvitor.yujia.Common.UpdateManager.canceled = false;
		progressText = ((TextView) findViewById(R.id.updatepross));
		this.progressBar = ((ProgressBar) this
				.findViewById(R.id.updateprogress));
		cancelButton = ((Button) findViewById(R.id.btn_no));
		confirmButton = ((Button) findViewById(R.id.btn_yes));
		this.cancelButton.setOnClickListener(new CancelDownloadClickListener(
				this));
		confirmButton.setOnClickListener(new NoOpClickListener(this));
		progressHandler = new ProgressHandler(this);
		// Assigned before the task is started, so the handler is in place for the whole download.
		this.downloader.handler = this.progressHandler;
		new StartDownloadTask(this).execute(new String[] {});
	}

	@Override
	public final void onDownloadComplete() {
		dismiss();
		if (callbackHandler != null) {
			Message localMessage = new Message();
			localMessage.what = 2;
			localMessage.obj = "";
			callbackHandler.sendMessage(localMessage);
		}
		com.elvitor.yujia.Common.DebugLog.log();
	}

	@Override
	public final void onSizeKnown(int total) {
		this.totalSize = total;
		// Resets the label and bar to 0% once the size is known.
		updateProgress("0");
		com.elvitor.yujia.Common.DebugLog.log();
	}

	@Override
	public final void onDownloadFailed(Message paramMessage) {
		dismiss();
		if (callbackHandler != null) {
			Message localMessage = new Message();
			localMessage.what = 1;
			// The failure's obj is forwarded unchanged.
			localMessage.obj = paramMessage.obj;
			callbackHandler.sendMessage(localMessage);
		}
		com.elvitor.yujia.Common.DebugLog.log();
	}

	public final void updateProgress(String paramString) {
		// paramString must be a decimal integer, or Integer.valueOf throws NumberFormatException.
		// For example, "42" shows "42%" and sets the bar to 42.
		this.progressText.setText(new StringBuilder(String
				.valueOf(paramString)).append("%").toString());
		this.progressBar.setProgress(Integer.valueOf(paramString).intValue());
	}

	public final void refresh() {
		confirmButton.invalidate();
	}

	@Override
	public final void onProgress(int received) {
		// Worked example: 1,500,000 received of 3,000,000 gives 150,000,000/3,000,000 = 50. The
		// long cast keeps received*100 from overflowing int once received passes about 21 million.
		int i = this.totalSize;
		// multiply before dividing so partial progress is not truncated to 0
		int j = (int) ((long) received * 100 / i);
		updateProgress(String.valueOf(j));
		com.elvitor.yujia.Common.DebugLog.log();
	}

	public final void cancel() {
		super.cancel();
	}

	public final void dismiss() {
		super.dismiss();
	}

	/**
	 * The back key is consumed (returns true) and opens a confirmation AlertDialog instead of
	 * closing. The positive button runs ExitConfirmClickListener and the negative button runs
	 * DownloadDialogDismissClickListener. All other keys get default handling.
	 */
	public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			com.elvitor.yujia.Common.DebugLog.log();
			this.exitDialog = null;
			this.exitDialog = new AlertDialog.Builder(this.context)
					.setTitle("系统提示")
					.setMessage("确定取消下载更新？")
					.setPositiveButton("确定",
							new ExitConfirmClickListener(this))
					.setNegativeButton("取消",
							new DownloadDialogDismissClickListener(this)).create();
			this.exitDialog.setCancelable(true);
			this.exitDialog.show();
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	public final void show() {
		super.show();
		Window localWindow = getWindow();
		Display localDisplay = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// Height is 70% of the shorter display side and width keeps a 507:300 ratio. For example,
		// a 1280x720 display gives height (int)(0.7*720)=504 and width 507*504/300=851.
		if (localDisplay.getHeight() < localDisplay.getWidth()) {
			localLayoutParams.height = ((int) (0.7D * localDisplay.getHeight()));
			localLayoutParams.width = (507 * localLayoutParams.height / 300);
		} else {
			localLayoutParams.height = ((int) (0.7D * localDisplay.getWidth()));
			localLayoutParams.width = (507 * localLayoutParams.height / 300);
		}
		localWindow.setAttributes(localLayoutParams);
		localWindow.setGravity(17);
	}

}

/*
 * Fetches an activation code on a worker thread through GaoDeIdService, keyed by the device's
 * phone number and device id, and applies it on the UI thread. onPreExecute shows a progress
 * dialog, doInBackground makes the blocking service call, and onPostExecute closes the dialog. It
 * then either shows a toast, or locks the activation button, shows the code and stores it in
 * preferences. The MapSetActivity widgets it changes are the same ones the download and map-type
 * listeners change.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.GetGaoDeIdResult;
import com.elvitor.cxmyujia.service.GaoDeIdService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class ActionCodeTask extends AsyncTask {
	private UpdateProgressDialog dialog;
	final MapSetActivity activity;

	ActionCodeTask(MapSetActivity activity2) {
	  this.activity = activity2;
    }
	
	/**
	 * Runs off the UI thread; the ServiceResult it returns, which may be null, is handed to
	 * onPostExecute.
	 */
	protected final Object doInBackground(Object... objArray) {
		return GaoDeIdService.getGaoDeId(AppUtils.getPhoneNumber(this.activity),
				AppUtils.getDeviceId2(this.activity));
	}

	protected final void onPostExecute(Object serviceResult) {
		ServiceResult result = (ServiceResult) serviceResult;
		super.onPostExecute(result);
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		// A code of 0 means the call itself went through, and the payload's return code "200" then
		// chooses between the error toast and success; a null result or a nonzero code falls to
		// the network toast.
		if (result != null && result.getCode() == 0) {
			GetGaoDeIdResult actionCodeResult = (GetGaoDeIdResult) result.getData();
			if (actionCodeResult == null
					|| !actionCodeResult.getReturnCode().equals("200")) {
				Toast.makeText(this.activity, actionCodeResult == null ? "获取激活码失败。" : actionCodeResult.getReturnMessage(), 0)
						.show();
			} else {
				// Disabling the button and giving it the pressed background keeps a second request
				// from being sent once a code is shown.
				this.activity.gaodeActivationCodeButton.setEnabled(false);
				this.activity.gaodeActivationCodeButton
						.setBackgroundResource(R.drawable.downloaddown);
				this.activity.gaodeBar.setVisibility(View.VISIBLE);
				this.activity.gaodeContainer.setVisibility(View.GONE);
				this.activity.activationCodeText.setVisibility(View.VISIBLE);
				this.activity.activationCodeText.setText(actionCodeResult.getTObj());
				// The "actioncodeclick" key saved here is the one MapTypeTask,
				// DownloadButtonClickListener and the NaviMapSet handlers read to decide whether
				// the code panel is shown again.
				PrefsHelper.save("actioncodeclick", true, activity);
				PrefsHelper.save(PrefsHelper.KEY_GAODE_ACTIVATED, true,
						this.activity.getApplicationContext());
				PrefsHelper.save(PrefsHelper.KEY_GAODE_ACTION_CODE, actionCodeResult.getTObj(),
						this.activity.getApplicationContext());
				// The phone number is stored next to the code, linking the saved code to the
				// number it was requested for.
				PrefsHelper.save("GaodeActioncodefornumber", AppUtils.getPhoneNumber(activity),
						this.activity.getApplicationContext());
			}
		} else {
			Toast.makeText(this.activity, "当前网络不稳定，请重试。", 0).show();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		// Any earlier dialog is dismissed before a new one is created, so only one progress dialog
		// is on screen.
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		this.dialog = null;
		this.dialog = new UpdateProgressDialog(this.activity);
		this.dialog.setMessage("正在获取...");
		this.dialog.show();
	}
}

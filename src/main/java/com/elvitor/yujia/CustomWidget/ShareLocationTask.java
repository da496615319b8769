/*
 * Background task that calls ShareService.createUserShare with a phone number and a JSON string,
 * showing a progress dialog meanwhile. When the service succeeds and returns code "200", it builds
 * share text from the returned object and the entry's address and passes it to
 * SmsNumberDialog.sendMessage. Otherwise it shows a toast with the server message, a generic
 * failure text, or a network-retry text.
 */
package com.elvitor.yujia.CustomWidget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.cxmyujia.model.CreateUserShareResult;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.ShareService;

public final class ShareLocationTask extends
		AsyncTask<Object, Void, ServiceResult> {
	final SmsNumberDialog dialog;

	public ShareLocationTask(SmsNumberDialog paramSmsNumberDialog) {
		dialog = paramSmsNumberDialog;
	}

	private UpdateProgressDialog progressDialog;

	/**
	 * execute receives a String[], and Java passes that array itself as the Object[] varargs, so
	 * the cast holds. It needs two elements: the phone number, then the JSON.
	 */
	protected final ServiceResult doInBackground(Object[] paramVarArgs) {
		Object[] arrayOfString1 = paramVarArgs;
		String str1 = ((String[]) arrayOfString1)[0];
		String str2 = ((String[]) arrayOfString1)[1];
		return ShareService.createUserShare(str1, str2);
	}

	protected final void onPostExecute(ServiceResult paramServiceResult) {
		super.onPostExecute(paramServiceResult);
		// The progress dialog closes before any result or error is shown.
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			this.progressDialog.dismiss();
		if ((paramServiceResult != null) && (paramServiceResult.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS)) {
			CreateUserShareResult localCreateUserShareResult = (CreateUserShareResult) paramServiceResult
					.getData();
			if ((localCreateUserShareResult != null)
					&& (localCreateUserShareResult.getReturnCode().equals("200"))) {
				String str = "我使用“语驾”为您分享了一个地址(http://app.example/share.html?"
						+ localCreateUserShareResult.getTObj() + " ):"
						+ (String) this.dialog.numbers.get("c_mAddress") + ""
						+ "";
				dialog.sendMessage(str);
			} else {
				Toast.makeText(this.dialog.context,
						localCreateUserShareResult == null ? "分享失败" : localCreateUserShareResult.getReturnMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.dialog.context, "当前网络不稳定，请重试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on the UI thread before doInBackground. A spinner still showing from this task is
	 * closed before a new one replaces it.
	 */
	protected final void onPreExecute() {
		super.onPreExecute();
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			this.progressDialog.dismiss();
		this.progressDialog = null;
		this.progressDialog = new UpdateProgressDialog(this.dialog.context);
		this.progressDialog.setMessage("正在分享...");
		this.progressDialog.show();
	}
}

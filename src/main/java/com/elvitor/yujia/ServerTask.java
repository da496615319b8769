package com.elvitor.yujia;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.service.ServiceResult;

import org.b.a.e;

/**
 * A server request of the account screens behind a progress dialog: request() runs off the UI
 * thread; then answered() gets the answer (ReturnCode, ReturnMessage, ReValue or T_obj), or
 * failed() runs when the call did not get through.
 */
abstract class ServerTask extends AsyncTask<Object, Void, Void> {
	final Activity activity;
	private final String waiting;
	private UpdateProgressDialog dialog;
	/** The shared ServiceResult as this request left it, before another request can change it. */
	private int code;
	private Object data;

	ServerTask(Activity activity, String waiting) {
		this.activity = activity;
		this.waiting = waiting;
	}

	abstract void request(Object... params);

	abstract void answered(e result);

	void failed() {
		toast("当前网络不稳定，请稍后重试！");
	}

	final void toast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	/** "200" in ReturnCode. */
	static boolean done(e result) {
		return "200".equals(result.a(0));
	}

	/** The answer's text: its ReValue or T_obj, else its ReturnMessage. */
	static String message(e result) {
		Object text = result.a(2) != null && !"".equals(result.a(2)) ? result.a(2) : result.a(1);
		return String.valueOf(text);
	}

	@Override
	protected void onPreExecute() {
		dialog = new UpdateProgressDialog(activity);
		dialog.setMessage(waiting);
		dialog.show();
	}

	@Override
	protected Void doInBackground(Object... params) {
		request(params);
		code = ServiceResult.getInstance().getCode();
		data = ServiceResult.getInstance().getData();
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		dialog.dismiss();
		if (code != ServiceResult.SERVICE_STATUS_SUCCESS || data == null) {
			failed();
		} else {
			answered((e) data);
		}
	}
}

/*
 * Submits the chosen navigation map type for the user's phone number to ModifyMapTypeService and
 * shows the outcome in MapSetActivity. The map type is passed as the execute argument and kept in
 * mapType by doInBackground. onPostExecute reads it back to choose which radio to check and which
 * value to store under "MSC_MAP". A progress dialog covers the request from onPreExecute until
 * onPostExecute.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.ModifyMapTypeResult;
import com.elvitor.cxmyujia.service.ModifyMapTypeService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class MapTypeTask extends AsyncTask {

	private UpdateProgressDialog dialog;

	/**
	 * Written in doInBackground on the worker thread; AsyncTask makes that write visible to
	 * onPostExecute on the UI thread.
	 */
	private String mapType;

	final MapSetActivity activity;

	MapTypeTask(MapSetActivity activity2) {
	  this.activity = activity2;
	}

	protected final Object doInBackground(Object... objArray) {
		// Expects the first execute argument to be "高德", "飞路快" or "内置导航"; any other string is
		// still sent to the service but matches no branch in onPostExecute, so no radio changes.
		String s = (String) objArray[0];
		ServiceResult serviceResult = ModifyMapTypeService
				.modifyMapTypeByTel(AppUtils.getPhoneNumber(this.activity), s);
		this.mapType = s;
		return serviceResult;
	}

	protected final void onPostExecute(Object serviceResult) {
		ServiceResult result = (ServiceResult) serviceResult;
		super.onPostExecute(result);
		if (this.dialog != null && this.dialog.isShowing()) {
			dialog.dismiss();
		}
		// A null result or a non-success code gives the network toast; a missing payload or a
		// return code other than "200" shows the server's message or a generic failure toast.
		if (result != null && result.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS) {
			ModifyMapTypeResult modifyMapType = (ModifyMapTypeResult) result.getData();
			if (modifyMapType == null
					|| !modifyMapType.getReturnCode().equals("200")) {
				Toast.makeText(activity, modifyMapType == null ? "设置地图类型失败。" : modifyMapType.getReturnMessage(), 0).show();
			} else {
				// Only these branches check a radio, so a failed request leaves the radios as the
				// calling listener set them.
				if (this.mapType.equals("高德")) {
					this.activity.gaodeRadio.setChecked(true);
					PrefsHelper.save("MSC_MAP", "高德", this.activity);
					String actionCode = PrefsHelper.getString(PrefsHelper.KEY_GAODE_ACTION_CODE,
							this.activity.getApplicationContext());
					// If a code was fetched before, the panel is restored from
					// KEY_GAODE_ACTION_CODE into the same layout ActionCodeTask shows right after
					// a fetch.
					if (PrefsHelper.getBoolean("actioncodeclick",
							this.activity.getApplicationContext())) {
						this.activity.gaodeActivationCodeButton.setEnabled(false);
						this.activity.gaodeActivationCodeButton
								.setBackgroundResource(R.drawable.downloaddown);
						this.activity.gaodeBar.setVisibility(View.VISIBLE);
						this.activity.gaodeContainer.setVisibility(View.GONE);
						this.activity.activationCodeText.setVisibility(View.VISIBLE);
						this.activity.activationCodeText.setText(actionCode);
					}
				} else if (this.mapType.equals("飞路快")) {
					PrefsHelper.save("MSC_MAP", "飞路快", this.activity);
					this.activity.feilukuaiRadio.setChecked(true);
				} else if (this.mapType.equals("内置导航")) {
					PrefsHelper.save("MSC_MAP", "内置导航", this.activity);
					this.activity.yujiaRadio.setChecked(true);
				}
			}
		} else {
			Toast.makeText(this.activity, "当前网络不稳定，设置地图类型失败。", 0).show();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		if (this.dialog != null && this.dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
		dialog = new UpdateProgressDialog(this.activity);
		this.dialog.setMessage("正在提交...");
		this.dialog.show();
	}
}

package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.GetPersonalInfoByUserTelResult;
import com.elvitor.cxmyujia.service.PersonalInfoService;
import com.elvitor.cxmyujia.service.ServiceResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPersonalInfoByUserTel; T_obj is a JSON object whose plan (taocan) and service period
 * (starttime, endtime) are shown.
 */
final class PersonalInfoTask extends AsyncTask<Integer, Void, Void> {
	final PersonalInfo activity;

	PersonalInfoTask(PersonalInfo activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
			activity.progressDialog = new UpdateProgressDialog(activity);
			activity.progressDialog.setMessage2("正在获取...");
			activity.progressDialog.show();
		}
	}

	@Override
	protected Void doInBackground(Integer... params) {
		PersonalInfoService.getPersonalInfoByUserTel(AppUtils.getPhoneNumber(activity));
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showMessage("当前网络不稳定，请稍后重试！");
			return;
		}
		GetPersonalInfoByUserTelResult result = (GetPersonalInfoByUserTelResult) ServiceResult.getInstance().getData();
		if (result == null || !"200".equals(result.getReturnCode())) {
			activity.showMessage("获取个人信息失败，请稍后重试！");
			return;
		}
		try {
			JSONObject info = new JSONObject(result.getTObj());
			activity.packageText.setText(info.optString("taocan"));
			activity.timeText.setText(info.optString("starttime") + " 至 " + info.optString("endtime"));
		} catch (JSONException e) {
			activity.showMessage("获取个人信息失败，请稍后重试！");
		}
	}
}

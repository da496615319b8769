package com.elvitor.yujia;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.service.PersonalInfoService;

import org.b.a.e;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPersonalInfoByUserTel; T_obj is a JSON object whose plan (taocan) and service period
 * (starttime, endtime) are shown.
 */
final class PersonalInfoTask extends ServerTask {
	final PersonalInfo screen;

	PersonalInfoTask(PersonalInfo activity) {
		super(activity, "正在获取...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		PersonalInfoService.getPersonalInfoByUserTel(AppUtils.getPhoneNumber(screen));
	}

	@Override
	void answered(e result) {
		try {
			JSONObject info = new JSONObject(String.valueOf(result.a(2)));
			screen.packageText.setText(info.getString("taocan"));
			screen.timeText.setText(info.getString("starttime") + " 至 " + info.getString("endtime"));
		} catch (JSONException e) {
			screen.showMessage(done(result) ? "获取个人信息失败，请稍后重试！" : message(result));
		}
	}
}

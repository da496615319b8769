package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

import com.elvitor.cxmyujia.service.ModifyMapTypeService;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.ActionDialog;

/**
 * NaviMapSet's next step: the checked navigation app becomes the choice (pref MSC_MAP, and
 * ModifyMapTypeByTel in the background), then the main screen opens. Not while a download runs.
 */
final class NextStepClickListener implements View.OnClickListener {
	final NaviMapSet activity;

	NextStepClickListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.gaodeDownloading || activity.feilukuaiDownloading) {
			activity.mapDialog = new ActionDialog(activity, activity.uiHandler);
			activity.mapDialog.show();
			return;
		}
		final String mapType = activity.gaodeRadio.isChecked() ? "高德" : activity.feilukuaiRadio.isChecked() ? "飞路快" : "内置导航";
		final String phone = AppUtils.getPhoneNumber(activity);
		PrefsHelper.save("MSC_MAP", mapType, activity);
		new Thread() {
			@Override
			public void run() {
				ModifyMapTypeService.modifyMapTypeByTel(phone, mapType);
			}
		}.start();
		activity.startActivity(new Intent(activity, YujiaActivity.class));
		activity.finish();
	}
}

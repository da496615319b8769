package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvitor.cxmyujia.model.GetGaoDeIdResult;
import com.elvitor.cxmyujia.service.GaoDeIdService;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

/**
 * NaviMapSet's activation button: asks the server for this number's map activation code
 * (getGaoDeId); on "200" the code is shown and stored and the button locks.
 */
final class GaodeActivationClickListener implements View.OnClickListener {
	final NaviMapSet activity;

	GaodeActivationClickListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.gaodeActivationButton.setEnabled(false);
		new AsyncTask<Void, Void, String[]>() {
			@Override
			protected String[] doInBackground(Void... params) {
				ServiceResult result = GaoDeIdService.getGaoDeId(AppUtils.getPhoneNumber(activity), AppUtils.getDeviceId2(activity));
				synchronized (result) {
					if (result.getCode() != 0 || !(result.getData() instanceof GetGaoDeIdResult)) {
						return null;
					}
					GetGaoDeIdResult data = (GetGaoDeIdResult) result.getData();
					return new String[] { data.getReturnCode(), data.getReturnMessage(), data.getTObj() };
				}
			}

			@Override
			protected void onPostExecute(String[] answer) {
				if (answer == null || !"200".equals(answer[0])) {
					activity.gaodeActivationButton.setEnabled(true);
					Toast.makeText(activity, answer == null ? "当前网络不稳定，请重试。" : answer[1], Toast.LENGTH_SHORT).show();
					return;
				}
				activity.gaodeActivationButton.setBackgroundResource(R.drawable.downloaddown);
				activity.gaodeLayout.setVisibility(View.GONE);
				activity.gaodeBar.setVisibility(View.VISIBLE);
				activity.gaodeActionCode.setVisibility(View.VISIBLE);
				activity.activitionCode.setVisibility(View.VISIBLE);
				activity.activitionCode.setText(answer[2]);
				PrefsHelper.save("actioncodeclick", true, activity);
				PrefsHelper.save(PrefsHelper.KEY_GAODE_ACTIVATED, true, activity);
				PrefsHelper.save(PrefsHelper.KEY_GAODE_ACTION_CODE, answer[2], activity);
			}
		}.execute();
	}
}

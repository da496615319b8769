package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvitor.cxmyujia.model.UserContactCollection;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.UserDefaultService;
import com.elvitor.cxmyujia.service.UserMediaFavService;
import com.elvitor.cxmyujia.service.UserPoiService;
import com.elvitor.yujia.Adapter.FavoritesAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the names of FavoritesActivity's list from the server by its type: 1 the service names
 * (getUserDefault), 2 the saved positions (getUserPOI), 3 the media (getUserMediaFav). An empty
 * list shows the empty text.
 */
final class FavoritesLoadTask extends AsyncTask<UserContactCollection, Void, List<String>> {
	final FavoritesActivity activity;
	private boolean failed;

	FavoritesLoadTask(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog = new UpdateProgressDialog(activity);
		activity.loadingDialog.setMessage("正在加载...");
		activity.loadingDialog.show();
	}

	@Override
	protected List<String> doInBackground(UserContactCollection... params) {
		String phone = AppUtils.getPhoneNumber(activity);
		ServiceResult result;
		switch (activity.type) {
		case 1:
			result = UserDefaultService.getUserDefault(phone);
			break;
		case 2:
			result = UserPoiService.getUserPoi(phone);
			break;
		case 3:
			result = UserMediaFavService.getUserMediaFav(phone);
			break;
		default:
			return new ArrayList<String>();
		}
		// ServiceResult is shared by every call: its data is copied here, before another call.
		synchronized (result) {
			failed = result.getCode() != ServiceResult.SERVICE_STATUS_SUCCESS;
			Object data = result.getData();
			return !failed && data instanceof List ? new ArrayList<String>((List<String>) data) : new ArrayList<String>();
		}
	}

	@Override
	protected void onPostExecute(List<String> names) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (failed) {
			Toast.makeText(activity, "当前网络不稳定，请重试！", Toast.LENGTH_SHORT).show();
		}
		activity.items = new ArrayList<String>(names);
		if (names.isEmpty()) {
			activity.emptyInfoText.setVisibility(View.VISIBLE);
			return;
		}
		activity.emptyInfoText.setVisibility(View.GONE);
		activity.adapter = new FavoritesAdapter(activity, activity.items, activity.type);
		activity.listView.setAdapter(activity.adapter);
	}
}

package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvitor.cxmyujia.model.GetFavMapListByTelResult;
import com.elvitor.cxmyujia.service.GetFavMapListByTelApi;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.yujia.Adapter.PositionCollectAdapter;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads the saved positions of a phone number (GetFavMapListByTel): its T_obj is a JSON list of
 * positions, each becoming a map of its fields (c_mTitle, c_mAddress, c_mLat, c_mLon,
 * c_mTypeID, ...) in PositionCollect's list. No positions shows the empty text.
 */
final class PositionLoadTask extends AsyncTask<String, Void, List<Map<String, String>>> {
	final PositionCollect activity;
	private String error;

	PositionLoadTask(PositionCollect activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = new UpdateProgressDialog(activity);
		activity.progressDialog.setMessage("正在加载...");
		activity.progressDialog.show();
	}

	@Override
	protected List<Map<String, String>> doInBackground(String... params) {
		ServiceResult result = GetFavMapListByTelApi.getFavMapListByTel(params[0]);
		String json = null;
		synchronized (result) {
			GetFavMapListByTelResult data = result.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS && result.getData() instanceof GetFavMapListByTelResult
					? (GetFavMapListByTelResult) result.getData() : null;
			if (data == null) {
				error = "当前网络不稳定，请重试！";
			} else if (!"200".equals(data.getReturnCode())) {
				error = data.getReturnMessage();
			} else {
				json = data.getTObj();
			}
		}
		return parse(json);
	}

	static List<Map<String, String>> parse(String json) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if (json == null || json.trim().length() == 0) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Map<String, String> record = new HashMap<String, String>();
				for (Iterator<String> keys = o.keys(); keys.hasNext();) {
					String key = keys.next();
					record.put(key, o.optString(key));
				}
				list.add(record);
			}
		} catch (JSONException e) {
			list.clear();
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<Map<String, String>> list) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
		PrefsHelper.putString("IsPoiChanged", "0", activity);
		activity.positionList = list;
		activity.positionAdapter = new PositionCollectAdapter(list, activity, activity);
		activity.listView.setAdapter(activity.positionAdapter);
		activity.emptyInfoText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}
}

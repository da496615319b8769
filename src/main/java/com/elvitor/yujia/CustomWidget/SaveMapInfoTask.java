package com.elvitor.yujia.CustomWidget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.cxmyujia.model.UpdateFavMapListByTelResult;
import com.elvitor.cxmyujia.service.FavMapService;
import com.elvitor.cxmyujia.service.ServiceResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the title typed in ChangeMapInfoDialog (UpdateFavMapListByTel, the position as JSON with
 * its new c_mTitle); on "200" the row shows the new title.
 */
final class SaveMapInfoTask extends AsyncTask<String, Void, String[]> {
	final ChangeMapInfoDialog dialog;
	private final String title;

	SaveMapInfoTask(ChangeMapInfoDialog dialog) {
		this.dialog = dialog;
		this.title = dialog.titleEdit.getText().toString();
	}

	@Override
	protected String[] doInBackground(String... params) {
		JSONObject json = new JSONObject();
		try {
			for (String key : dialog.info.keySet()) {
				json.put(key, dialog.info.get(key));
			}
			json.put("c_mTitle", title);
		} catch (JSONException e) {
			return null;
		}
		ServiceResult result = FavMapService.updateFavMapListByTel(params[0], json.toString());
		synchronized (result) {
			if (result.getCode() != ServiceResult.SERVICE_STATUS_SUCCESS || !(result.getData() instanceof UpdateFavMapListByTelResult)) {
				return null;
			}
			UpdateFavMapListByTelResult data = (UpdateFavMapListByTelResult) result.getData();
			return new String[] { data.getReturnCode(), data.getReturnMessage() };
		}
	}

	@Override
	protected void onPostExecute(String[] answer) {
		if (answer == null) {
			Toast.makeText(dialog.context, "当前网络不稳定，请重试！", Toast.LENGTH_SHORT).show();
		} else if ("200".equals(answer[0])) {
			dialog.info.put("c_mTitle", title);
			dialog.adapter.notifyDataSetChanged();
			Toast.makeText(dialog.context, "修改成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(dialog.context, answer[1], Toast.LENGTH_SHORT).show();
		}
	}
}

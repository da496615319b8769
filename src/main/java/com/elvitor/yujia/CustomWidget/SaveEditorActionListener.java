/*
 * Saves the marker as a favourite when the title keyboard reports Done or Go: builds a JSON record
 * from the marker position, snippet and edited title, starts a SaveMarkTask, then dismisses the
 * dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveEditorActionListener implements TextView.OnEditorActionListener {

	final MapInfoDialog owner;

	SaveEditorActionListener(MapInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 6 and 2 are EditorInfo's IME_ACTION_DONE and IME_ACTION_GO; returning false leaves the
		// editor's default handling in place.
		if (actionId == 6 || actionId == 2) {
			LatLng latLng = owner.marker.getPosition();
			JSONObject jo = new JSONObject();
			try {
				jo.put("c_userMapMarkID", "");
				jo.put("c_userTelID", "");
				jo.put("c_mID", "");
				jo.put("c_createdTime", "");
				jo.put("c_note", "");
				jo.put("c_mLat", latLng.latitude);
				jo.put("c_mLon", latLng.longitude);
				jo.put("c_mTel", "");
				jo.put("c_mAddress", owner.marker.getSnippet());
				jo.put("c_mNote", "");
				jo.put("c_mTitle", this.owner.titleEdit.getText().toString());
				jo.put("c_mTypeID", "");
				jo.put("c_proID", "");
				jo.put("c_cityID", "");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			(new SaveMarkTask(owner)).execute(new String[] { jo.toString() });
			owner.dismiss();
		}
		return false;
	}
}

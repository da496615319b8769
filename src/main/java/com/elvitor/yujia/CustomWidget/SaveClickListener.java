/*
 * Builds a favourite-point JSON object from the dialog's marker position, address snippet and
 * edited title, then passes its text to a SaveMarkTask, which runs the save call in the
 * background.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

import com.amap.api.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveClickListener implements View.OnClickListener {

	final MapInfoDialog owner;

	SaveClickListener(MapInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		LatLng latLng = owner.marker.getPosition();
		JSONObject jo = new JSONObject();
		try {
			// Fields this save does not fill go as empty strings.
			jo.put("c_userMapMarkID", "");
			jo.put("c_userTelID", "");
			jo.put("c_mID", "");
			jo.put("c_createdTime", "");
			jo.put("c_note", "");
			jo.put("c_mLat", latLng.latitude);
			jo.put("c_mLon", latLng.longitude);
			jo.put("c_mTel", "");
			// Parentheses are stripped from address and title, so "Park (East)" becomes "Park
			// East".
			String change = owner.marker.getSnippet()
										.replace("(", "")
										.replace(")", "");
			jo.put("c_mAddress", change);
			jo.put("c_mNote", "");
			String changetitle = this.owner.titleEdit.getText()
													 .toString()
													 .replace("(", "")
													 .replace(")", "");
			jo.put("c_mTitle", changetitle);
			jo.put("c_mTypeID", "");
			jo.put("c_proID", "");
			jo.put("c_cityID", "");
		} catch (JSONException e1) {
			// On a JSON error the object keeps the keys already put, and that partial text is
			// still sent.
			e1.printStackTrace();
		}
		(new SaveMarkTask(owner)).execute(new String[] { jo.toString() });
	}
}

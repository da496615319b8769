/*
 * Uploads stored probe records on an IntentService worker thread. It reads a request string and a
 * list of ProbeInfo records from the intent, and clears the static ProbeDbHelper.uploadEnabled
 * flag for the duration. It sends the request through LogProbeService.createLogProbe and, only
 * when the reply carries "200", filters the list against the ids the reply returns and deletes the
 * remaining records by id. Both early returns and the normal end set the flag back to true.
 */
package com.elvitor.yujia;

import android.app.IntentService;
import android.content.Intent;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.DataHelper.ProbeInfo;
import com.elvitor.yujia.DataHelper.ProbeDbHelper;
import com.elvitor.cxmyujia.model.LogProbeResult;
import com.elvitor.cxmyujia.service.LogProbeService;
import com.elvitor.cxmyujia.service.ProbeResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProbeService extends IntentService {

	public ProbeService() {
		super(null);
	}

	public ProbeService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The flag stays false while this upload runs; the two early returns and the normal end
		// each restore it.
		ProbeDbHelper.uploadEnabled = false ;
		String request = intent.getStringExtra(ProbeDbHelper.uploadDateKey) ;
		// The list must be present in the intent, because its size is read straight away.
		ArrayList<ProbeInfo> probes = intent.getParcelableArrayListExtra(ProbeDbHelper.uploadListKey) ;
		new StringBuilder("开始上传探针数据").append(probes.size()) ;
		DebugLog.log();
		ProbeResult result = LogProbeService.createLogProbe(request);
 		if (result == null) {
			ProbeDbHelper.uploadEnabled = true ;
			return ;
		}
		LogProbeResult logprobe = (LogProbeResult) result.getData();
		// A missing payload or any status other than "200" in field 1 aborts with nothing deleted,
		// so the records stay in the database for a later upload.
		if (logprobe == null || !logprobe.a(1).equals("200")) {// 不成功的情况下
			ProbeDbHelper.uploadEnabled = true ;
			return ;
		}
		String loguniquecode = (String) logprobe.a(0);
		ProbeDbHelper helper = new ProbeDbHelper(this);
		try {
			// Field 0 is a JSON array of objects carrying "clientlogid", the probes the server did not
			// take: they are removed from the list and stay in the database.
			JSONArray arrayjsons = new JSONArray(loguniquecode);
			if(arrayjsons.length()>0)
			{
				for (int i = 0; i <arrayjsons.length(); i++) {
					JSONObject json = (JSONObject)arrayjsons.get(i);
					String clientlogid = (String) json.get("clientlogid");
					int j = 0;
					// j advances only when nothing was removed, so adjacent matches are not
					// skipped. For example, ids [a, b, b] with clientlogid b: j=1 removes, leaving
					// [a, b], then j=1 removes again, leaving [a].
					while (j<probes.size()) {
						ProbeInfo probe = probes.get(j);
						if (probe.getId().equals(clientlogid)) {// 已经上传到服务器的删除掉
							probes.remove(probe);
						} else {
							j ++;
						}
					}
				}
			}
		} catch (JSONException e1) {
			// On a parse error the list keeps whatever filtering was done so far, and every record
			// still in it is deleted below.
			e1.printStackTrace();
		}
		
		for (ProbeInfo probe :probes) {
			probe.getId();
			DebugLog.log();
			helper.deleteById(probe.getId());
		}
		ProbeDbHelper.uploadEnabled = true ;
		// The remaining rows are read after the flag is restored, and the helper is closed once
		// that read is done.
		List<ProbeInfo> leavings = helper.loadRecent();
		helper.close();
		new StringBuilder(String.valueOf(leavings.size()));
		DebugLog.log();
		probes.clear();
	}

}

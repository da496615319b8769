package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.DataHelper.ProbeDbHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ProbeServiceTest {

	@Test
	public void tenRecordsOfTheAppsCallAreUploadedAndRemovedOnWifiAndOnMobileData() throws Exception {
		BackendStandIn.ensure();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000003");
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE };
		for (int type : types) {
			for (int t : types) {
				NetworkInfo.State state = t == type ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
				shadowOf(cm).setNetworkInfo(t, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), t, 0, true, state));
			}
			for (int i = 0; i < 10; i++) {
				AppUtils.saveRecord(app, "", "");
			}
			Intent upload = shadowOf(app).getNextStartedService();
			assertEquals(10, new JSONArray(upload.getStringExtra(ProbeDbHelper.uploadDateKey)).length());
			Robolectric.buildService(ProbeService.class, upload).create().get().onHandleIntent(upload);
			assertEquals(0, new ProbeDbHelper(app).loadRecent().size());
		}
	}
}

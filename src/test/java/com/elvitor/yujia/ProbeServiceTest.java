package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.DataHelper.ProbeDbHelper;
import com.elvitor.yujia.DataHelper.ProbeInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ProbeServiceTest {

	@Test
	public void tenthRecordUploadsOverWifiAndOnlyWhatTheServerTookIsDeleted() throws Exception {
		BackendStandIn.ensure();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000003");
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		for (int i = 0; i < 9; i++) {
			AppUtils.saveRecord(app, i == 4 ? "" : "P" + i, "");
		}
		assertNull(shadowOf(app).getNextStartedService());
		AppUtils.saveRecord(app, "P9", "");
		Intent upload = shadowOf(app).getNextStartedService();
		assertEquals(ProbeService.class.getName(), upload.getComponent().getClassName());

		Robolectric.buildService(ProbeService.class, upload).create().get().onHandleIntent(upload);
		List<ProbeInfo> left = new ProbeDbHelper(app).loadRecent();
		assertEquals(1, left.size());
		assertEquals("", left.get(0).getProbId());
	}
}

package com.elvitor.yujia.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import com.elvitor.yujia.Common.PrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncomingPhoneServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void phone(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void afterACallTheMissionIsPulledAndItsCallBackScheduled() throws Exception {
		BackendStandIn.ensure();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000005");
		PrefsHelper.put("MSC_PHONENUM", BackendStandIn.newAccount("pw1234"), app);
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertTrue(IncomePhoneReceiver.isCallActive);
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		Intent pull = shadowOf(app).getNextStartedService();
		assertEquals(IncomingPhoneService.class.getName(), pull.getComponent().getClassName());

		Robolectric.buildService(IncomingPhoneService.class, pull).create().startCommand(0, 1);
		Intent call = null;
		for (int i = 0; i < 100 && call == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			call = shadowOf(app).getNextStartedService();
		}
		String[] mission = PrefsHelper.getString("MissionId", app).split("_");
		assertEquals(SMSCallService.class.getName(), call.getComponent().getClassName());
		assertEquals(mission[0], call.getStringExtra("SMSphone"));
	}
}

package com.elvitor.yujia;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.elvitor.yujia.Common.PrefsHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Test support of the favourites and navigation jobs: a registered number in use, waiting for tasks. */
final class MapsJobs {
	private MapsJobs() {
	}

	/** Starts the back-end stand-in, registers a new number and makes it the app's number. */
	static String signedIn() throws Exception {
		BackendStandIn.ensure();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		String phone = BackendStandIn.newAccount("pw1234");
		PrefsHelper.putString("MSC_PHONENUM", phone, RuntimeEnvironment.getApplication());
		return phone;
	}

	/** Runs the main looper, letting background tasks work, until done (10 s at most). */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
	}
}

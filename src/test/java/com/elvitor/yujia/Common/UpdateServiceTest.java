package com.elvitor.yujia.Common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	static int check() throws InterruptedException {
		Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
		for (int i = 0; i < 200 && UpdateService.status == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return UpdateService.status;
	}

	@Test
	public void newerServerVersionIsAnOptionalUpdateAndAnOlderOneIsNone() throws Exception {
		BackendStandIn.ensure();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000002");
		assertEquals(2, check());
		assertEquals("http://member.nordvale.example/dload/yujia.apk", AppUtils.updateUrl);
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
		info.versionName = "2.1.1";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		assertEquals(4, check());
	}

	@Test
	public void anInstalledVersionWithASuffixIsNoUpdate() throws Exception {
		BackendStandIn.ensure();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000002");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1-beta";
		assertEquals(4, check());
	}
}

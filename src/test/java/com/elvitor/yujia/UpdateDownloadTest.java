package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendStandIn;

import com.elvitor.yujia.Common.AppUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

	@Test
	public void homePageDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
		BackendStandIn.ensure();
		// the package the stand-in's update offer names (UpdateServiceTest)
		AppUtils.updateUrl = "http://member.nordvale.example/dload/yujia.apk";
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.onUpdateChoice(true, 0);
		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(home).getNextStartedActivity();
			if (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
				install = null;
			}
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		long size = new File("stubs/backend/files/dload/yujia.apk").length();
		assertEquals(size, new File(install.getData().getPath()).length());
		assertEquals(size, home.loginStep);
	}
}

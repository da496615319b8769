package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvitor.yujia.Common.AppUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

	@Test
	public void homePageDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] apk = new byte[10000];
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		AppUtils.unusedLabel = "http://127.0.0.1:" + server.getAddress().getPort() + "/yujia.apk";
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
		server.stop(0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(10000, new File(install.getData().getPath()).length());
		assertEquals(10000, home.loginStep);
	}
}

package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MapSetActivityTest {

	@Test
	public void picksGaodeDownloadsItsApkForInstallAndCopiesTheActivationCode() throws Exception {
		MapsJobs.signedIn();
		new File(AppUtils.localApkPath).delete();
		MapSetActivity screen = Robolectric.buildActivity(MapSetActivity.class).setup().get();

		screen.findViewById(R.id.gaoderadio).performClick();
		MapsJobs.until(() -> "高德".equals(PrefsHelper.getString("MSC_MAP", screen)));
		assertEquals("高德", PrefsHelper.getString("MSC_MAP", screen));

		Button download = (Button) screen.findViewById(R.id.gaodedownload);
		download.performClick();
		MapsJobs.until(() -> "安装".contentEquals(download.getText()));
		assertEquals("100%", ((TextView) screen.findViewById(R.id.gaodeprogress)).getText().toString());
		assertEquals(new File("stubs/backend/files/dload/Autonavi_Nordvale.apk").length(), new File(AppUtils.localApkPath).length());
		download.performClick();
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());

		fetchesAndCopiesTheActivationCode(screen);
	}

	/** The activation code fetched from the stand-in is shown, then copied without its dashes. */
	private static void fetchesAndCopiesTheActivationCode(Activity screen) throws InterruptedException {
		screen.findViewById(R.id.gaodegetactivitiomcode).performClick();
		TextView code = (TextView) screen.findViewById(R.id.activitioncode);
		MapsJobs.until(() -> code.getText().length() > 0);
		screen.findViewById(R.id.activiton).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code.getText().toString().replace("-", ""), clipboard.getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anUnregisteredNumberGetsNoActivationCode() throws Exception {
		MapsJobs.signedIn();
		PrefsHelper.putString("MSC_PHONENUM", BackendStandIn.newPhone(), RuntimeEnvironment.getApplication());
		MapSetActivity screen = Robolectric.buildActivity(MapSetActivity.class).setup().get();
		screen.findViewById(R.id.gaodegetactivitiomcode).performClick();
		MapsJobs.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) screen.findViewById(R.id.activitioncode)).getText().toString());
		assertTrue(screen.findViewById(R.id.gaodegetactivitiomcode).isEnabled());
	}

	@Test
	public void naviMapSetCopiesTheActivationCodeAndSavesTheChosenApp() throws Exception {
		String phone = MapsJobs.signedIn();
		NaviMapSet screen = Robolectric.buildActivity(NaviMapSet.class).setup().get();
		screen.findViewById(R.id.gaoderadio).performClick();
		fetchesAndCopiesTheActivationCode(screen);

		screen.findViewById(R.id.navinextstep).performClick();
		assertEquals("高德", PrefsHelper.getString("MSC_MAP", screen));
		assertEquals(YujiaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		MapsJobs.until(() -> "高德".equals(mapType(phone)));
		assertEquals("高德", mapType(phone));
	}

	@Test
	public void naviMapSetOffersTheDownloadAgainOnceTheInstalledAppIsRemoved() throws Exception {
		MapsJobs.signedIn();
		new File(AppUtils.localApkPath).delete();
		ActivityController<NaviMapSet> controller = Robolectric.buildActivity(NaviMapSet.class).setup();
		Button download = (Button) controller.get().findViewById(R.id.gaodedownload);
		PackageInfo gaode = new PackageInfo();
		gaode.packageName = "com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
		controller.pause().resume();
		assertEquals(View.GONE, download.getVisibility());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(gaode.packageName);
		controller.pause().resume();
		assertEquals(View.VISIBLE, download.getVisibility());
		assertEquals("下载", download.getText().toString());
	}

	/** The navigation app the stand-in keeps for that number, as a login reports it. */
	private static String mapType(String phone) {
		Object login = LoginService.login(phone, "pw1234", "860000000000001").getData();
		return login instanceof LoginResult ? ((LoginResult) login).getMapType() : null;
	}
}

package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.service.MusicService;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start from the launcher against the back-end stand-in: ElvitorLogo, the home page's update
 * check, then the first-use guide, the login screen or the auto-login to the main screen. It also
 * starts the app for the README (mvn -B test -Dtest=StartTest), printing the screens it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The main screen's instance is static: a screen left open must not reach the next test. */
	@After
	public void closeMainScreen() {
		YujiaActivity.clearInstance();
	}

	@Before
	public void server() throws Exception {
		device();
	}

	/** The stand-in server, a phone with a ready SIM, and the music service's binder. */
	static void device() throws Exception {
		BackendStandIn.ensure();
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSubscriberId("460001234567890");
		// Robolectric binds a service only to the binder it is given: the music service's own.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
				Robolectric.setupService(MusicService.class).onBind(null));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 300);
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
	}

	/** Opens the screen the intent names, as the system would. */
	static Activity open(Intent intent) throws Exception {
		System.out.println("screen: " + intent.getComponent().getShortClassName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** The logo screen once its surface exists, then the home page and its update offer, declined. */
	static Intent startAndDeclineUpdate(Intent launch) throws Exception {
		ElvitorLogo logo = (ElvitorLogo) open(launch.setClass(RuntimeEnvironment.getApplication(), ElvitorLogo.class));
		SurfaceView surface = (SurfaceView) logo.findViewById(R.id.surfaceview);
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		HomePageActivity home = (HomePageActivity) open(shadowOf(logo).getNextStartedActivity());
		waitFor(() -> home.updateDialog != null && home.updateDialog.isShowing());
		System.out.println("update offered: " + home.versionChecker.getVersion() + ", declined");
		home.updateDialog.findViewById(R.id.btn_no).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void firstUseGoesToTheGuide() throws Exception {
		Intent next = startAndDeclineUpdate(new Intent(Intent.ACTION_MAIN));
		assertEquals(FirstHelp.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		open(next);
	}

	@Test
	public void anAcceptedUpdateDownloadsAndAFailedDownloadGoesOn() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		waitFor(() -> home.updateDialog != null && home.updateDialog.isShowing());
		// a package the stand-in doesn't serve: the failure is shown, the start goes on
		AppUtils.updateUrl = "http://member.nordvale.example/dload/none.apk";
		home.updateDialog.findViewById(R.id.btn_yes).performClick();
		assertTrue(home.noticeDialog.isShowing());
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("下载更新失败"));
		assertEquals(FirstHelp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aForcedUpdateDeclinedClosesTheApp() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.showProgressDialog("修复问题", 1, "9.0");
		home.updateDialog.findViewById(R.id.btn_no).performClick();
		assertTrue(home.isFinishing());
		assertEquals("0", PrefsHelper.getString("isAppRun", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void noUpdateGoesStraightOn() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1.0";
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(null, home.updateDialog);
		assertEquals(FirstHelp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anInstalledVersionWithASuffixGoesStraightOn() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1-beta";
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(FirstHelp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noStoredLoginGoesToLogin() throws Exception {
		PrefsHelper.putInt("IsFirstUse", 1, RuntimeEnvironment.getApplication());
		Intent next = startAndDeclineUpdate(new Intent(Intent.ACTION_MAIN));
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		open(next);
	}

	/** A registered account whose login the app stored. */
	private static void storedLogin() throws Exception {
		String phone = BackendStandIn.newAccount("pw1234");
		PrefsHelper.putInt("IsFirstUse", 1, RuntimeEnvironment.getApplication());
		PrefsHelper.put("MSC_PHONENUM", phone, RuntimeEnvironment.getApplication());
		PrefsHelper.put("MSC_PWD", "pw1234", RuntimeEnvironment.getApplication());
		PrefsHelper.put("MSC_IMSI", "460001234567890", RuntimeEnvironment.getApplication());
	}

	@Test
	public void storedLoginOpensTheMainScreen() throws Exception {
		storedLogin();
		Intent next = startAndDeclineUpdate(new Intent(Intent.ACTION_MAIN));
		assertEquals(YujiaActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", PrefsHelper.getString("IsLogined", RuntimeEnvironment.getApplication()));
		open(next);
	}

	@Test
	public void aNotificationTappedWhileClosedOpensTheMessageBox() throws Exception {
		storedLogin();
		Intent next = startAndDeclineUpdate(new Intent("elvitor.devdiv.intent.action.yujia").putExtra("type", "notify").putExtra("title", "路况"));
		Intent box = shadowOf(open(next)).getNextStartedActivity();
		assertEquals(MessageBoxActivity.class.getName(), box.getComponent().getClassName());
		assertEquals("路况", box.getStringExtra("title"));
	}
}

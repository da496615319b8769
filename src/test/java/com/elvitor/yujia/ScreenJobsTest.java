package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;

import android.app.Application;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.service.GpsUploadService;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.UploadGPSInfoService;
import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Launch variants, exit, the broadcasts every screen answers, and the GPS upload. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static ElvitorLogo logo(Intent intent) {
		ElvitorLogo logo = Robolectric.buildActivity(ElvitorLogo.class, intent.setClass(RuntimeEnvironment.getApplication(),
				ElvitorLogo.class)).setup().get();
		SurfaceView surface = (SurfaceView) logo.findViewById(R.id.surfaceview);
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		return logo;
	}

	@Test
	public void deepLinkStoresTheMapPath() {
		logo(new Intent(Intent.ACTION_VIEW, Uri.parse("yujia://map?lat=29.5&lon=106.5")));
		assertEquals("lat=29.5&lon=106.5", PrefsHelper.getString("MAPPATH", app));
		assertTrue(PrefsHelper.getBoolean("ISMapPath", app));
	}

	@Test
	public void missionLaunchStoresTheSmsRouteAndPassesItOn() {
		Intent launch = new Intent("elvitor.devdiv.intent.action.yujia").putExtra("typemap", "1").putExtra("smscontnet", "解放碑");
		ElvitorLogo logo = logo(launch);
		assertTrue(PrefsHelper.getBoolean("SMSMAP", app));
		assertEquals("解放碑", PrefsHelper.getString("SMSDAOHANG", app));
		Intent home = shadowOf(logo).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("elvitor.devdiv.intent.action.yujia", home.getAction());
		assertEquals("解放碑", home.getStringExtra("smscontnet"));
	}

	@Test
	public void exitClearsTheFlagsClosesScreensAndStopsGps() {
		ElvitorLogo logo = Robolectric.buildActivity(ElvitorLogo.class).setup().get();
		PrefsHelper.put("IsLogined", "1", app);
		PrefsHelper.put("isAppRun", "1", app);
		logo.exitDialog.show();
		logo.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(logo.isFinishing());
		assertEquals("0", PrefsHelper.getString("IsLogined", app));
		assertEquals("0", PrefsHelper.getString("isAppRun", app));
		assertEquals(UploadGPSInfoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void smsBannerShowsTheTextForFiveSeconds() {
		ElvitorLogo logo = Robolectric.buildActivity(ElvitorLogo.class).setup().get();
		app.sendBroadcast(new Intent("com.elvitor.yujia.sms.msg").putExtra("type", "短信：明天见"));
		ShadowLooper.idleMainLooper();
		assertTrue(logo.popupWindow.isShowing());
		assertEquals("短信：明天见", logo.smsText.getText().toString());
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(logo.popupWindow.isShowing());
	}

	@Test
	public void ttsPopupTogglesAndATapStopsTheSpeech() {
		ElvitorLogo logo = Robolectric.buildActivity(ElvitorLogo.class).setup().get();
		Intent toggle = new Intent("com.elvitor.yujia.popuwindow.msg").putExtra("type", 1);
		app.sendBroadcast(toggle);
		ShadowLooper.idleMainLooper();
		assertTrue(logo.ttsPopup.isShowing());
		logo.ttsLayout.performClick();
		assertFalse(logo.ttsPopup.isShowing());
		Intent stop = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.elvitor.yujia.tts.msg", stop.getAction());
		assertEquals(1, stop.getIntExtra("type", 0));
		// shown again after a dismiss, then closed by type 2
		app.sendBroadcast(toggle);
		ShadowLooper.idleMainLooper();
		assertTrue(logo.ttsPopup.isShowing());
		app.sendBroadcast(new Intent("com.elvitor.yujia.popuwindow.msg").putExtra("type", 2));
		ShadowLooper.idleMainLooper();
		assertFalse(logo.ttsPopup.isShowing());
	}

	@Test
	public void gpsServiceReportsEachFixAndKeepsIt() throws Exception {
		StartTest.device();
		String phone = BackendStandIn.newAccount("pw1234");
		PrefsHelper.put("MSC_PHONENUM", phone, app);
		Robolectric.setupService(UploadGPSInfoService.class);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(29.56);
		fix.setLongitude(106.55);
		fix.setTime(System.currentTimeMillis());
		android.os.Bundle extras = new android.os.Bundle();
		extras.putString("citycode", "023");
		fix.setExtras(extras);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		assertEquals(29.56, UploadGPSInfoService.lastLocation.getLatitude(), 1e-9);
		assertEquals("023", UploadGPSInfoService.cityCode);
		CountDownLatch uploaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(uploaded::countDown);
		uploaded.await();
		// the stand-in counts this number's reports: the service's one, then this one
		ServiceResult r = GpsUploadService.uploadGpsLocation("106.55", "29.56", phone, "");
		assertEquals("2", r.getData());
	}

	@Test
	public void leavingTheAppRestoresRotationAndHidesTheWindowButOpeningAnotherPageDoesNot() {
		ContentResolver settings = app.getContentResolver();
		Settings.System.putInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0);
		BaseActivity.resumedScreens = 0;
		ActivityController<SettingMainActivity> first = Robolectric.buildActivity(SettingMainActivity.class).setup();
		assertEquals(1, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0));
		ActivityController<SettingMainActivity> second = Robolectric.buildActivity(SettingMainActivity.class).setup();
		first.pause().stop();
		assertEquals("0", PrefsHelper.getString("isWindowShow", app, "0"));
		assertEquals(1, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0));
		second.pause().stop();
		assertEquals("1", PrefsHelper.getString("isWindowShow", app, "0"));
		assertEquals(0, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 1));
	}
}

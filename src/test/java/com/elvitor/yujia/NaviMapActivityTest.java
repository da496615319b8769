package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.elvitor.cxmyujia.model.GetFavMapListByTelResult;
import com.elvitor.cxmyujia.service.GetFavMapListByTelApi;
import com.elvitor.cxmyujia.service.UploadGPSInfoService;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.DataHelper.HistoryDatabaseHelper;
import com.elvitor.yujia.DataHelper.TextPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NaviMapActivityTest {

	private static Location fix(double lat, double lon) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/** A saved position as the screens hand it to the map. */
	private static Intent place() {
		return new Intent().putExtra("c_mTypeID", "7").putExtra("c_mTitle", "公司").putExtra("c_mLat", "39.9")
				.putExtra("c_mLon", "116.4").putExtra("c_mAddress", "长安街1号");
	}

	@Test
	public void followsTheFixFindsAPlaceRemembersTheSearchAndSavesThePlace() throws Exception {
		String phone = MapsJobs.signedIn();
		UploadGPSInfoService.lastLocation = new AMapLocation(fix(39.90, 116.40));
		NaviMapActivity screen = Robolectric.buildActivity(NaviMapActivity.class).setup().get();

		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(39.91, 116.41));
		MapsJobs.until(() -> screen.map.getMyLocation() != null);
		screen.findViewById(R.id.mapmylocation).performClick();
		assertEquals(39.91, screen.map.getCameraPosition().target.latitude, 1e-9);

		EditText box = (EditText) screen.findViewById(R.id.mapsearchedit);
		box.setText("加油站");
		box.onEditorAction(3);
		MapsJobs.until(() -> screen.poiMarkers != null);
		Marker place = screen.poiMarkers.get(0);
		assertEquals("1;加油站", place.getTitle());
		assertTrue(place.isInfoWindowShown());
		List<TextPair> history = new ArrayList<TextPair>();
		new HistoryDatabaseHelper(screen).loadHistory(history);
		assertEquals("加油站", history.get(0).first);
		ListView tips = (ListView) screen.findViewById(R.id.mapsearchtip);
		MapsJobs.until(() -> {
			box.setText("加");
			return tips.getAdapter().getCount() > 0;
		});
		assertEquals("加油站", tips.getAdapter().getItem(0));

		screen.findViewById(R.id.collect).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.changmapfinished).performClick();
		MapsJobs.until(() -> screen.historyRecords != null && !screen.historyRecords.isEmpty());
		String saved = ((GetFavMapListByTelResult) GetFavMapListByTelApi.getFavMapListByTel(phone).getData()).getTObj();
		assertTrue(saved, saved.contains("\"c_mTitle\":\"加油站\""));
		screen.collectBox.setChecked(true);
		screen.collectMarkers.get(0).showInfoWindow();
		assertEquals("取消收藏", screen.collectText.getText().toString());
	}

	@Test
	public void showsTheSavedPositionItWasOpenedWithAndTheAddressOfALongPress() throws Exception {
		MapsJobs.signedIn();
		PrefsHelper.putInt("isMapFirstIndex", 1, RuntimeEnvironment.getApplication());
		NaviMapActivity screen = Robolectric.buildActivity(NaviMapActivity.class, place().putExtra("type", 1)).setup().get();
		MapsJobs.until(() -> screen.sharedMarker != null);
		assertEquals("7;公司", screen.sharedMarker.getTitle());
		assertTrue(screen.sharedMarker.isInfoWindowShown());

		View map = screen.findViewById(R.id.map);
		map.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
				map.getWidth() / 2f, map.getHeight() / 2f, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		MapsJobs.until(() -> screen.nearbyMarker != null);
		assertEquals("北纬39°东经116°区(39.90700,116.40000)", screen.nearbyMarker.getSnippet());
	}

	@Test
	public void showsASavedPositionWhoseNameWasLeftEmpty() throws Exception {
		MapsJobs.signedIn();
		PrefsHelper.putInt("isMapFirstIndex", 1, RuntimeEnvironment.getApplication());
		NaviMapActivity screen = Robolectric.buildActivity(NaviMapActivity.class,
				place().putExtra("c_mTitle", "").putExtra("type", 1)).setup().get();
		MapsJobs.until(() -> screen.sharedMarker != null);
		assertTrue(screen.sharedMarker.isInfoWindowShown());
		assertEquals("", screen.titleView.getText().toString());
	}

	@Test
	public void aDeepLinkOpensTheMapOnTheFixInsteadOfThePositionAskedFor() throws Exception {
		MapsJobs.signedIn();
		PrefsHelper.putInt("isMapFirstIndex", 1, RuntimeEnvironment.getApplication());
		PrefsHelper.put("ISMapPath", true, RuntimeEnvironment.getApplication());
		UploadGPSInfoService.lastLocation = new AMapLocation(fix(39.80, 116.30));
		NaviMapActivity screen = Robolectric.buildActivity(NaviMapActivity.class, place().putExtra("type", 1)).setup().get();
		MapsJobs.until(() -> screen.locationMarker != null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(screen.sharedMarker);
		assertEquals(39.80, screen.map.getCameraPosition().target.latitude, 1e-9);
		assertFalse(PrefsHelper.getBoolean("ISMapPath", screen));
	}

	@Test
	public void anSmsLaunchMarksThePlaceItCarries() throws Exception {
		MapsJobs.signedIn();
		PrefsHelper.putInt("isMapFirstIndex", 1, RuntimeEnvironment.getApplication());
		PrefsHelper.put("SMSMAP", true, RuntimeEnvironment.getApplication());
		NaviMapActivity screen = Robolectric.buildActivity(NaviMapActivity.class, place()).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		MapsJobs.until(() -> screen.sharedMarker != null);
		assertEquals("7;公司", screen.sharedMarker.getTitle());
		assertEquals(39.907, screen.map.getCameraPosition().target.latitude, 1e-9);
		assertFalse(PrefsHelper.getBoolean("SMSMAP", screen));
	}
}

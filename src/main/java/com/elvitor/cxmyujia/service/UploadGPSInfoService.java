package com.elvitor.cxmyujia.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.elvitor.yujia.Common.PrefsHelper;

/**
 * Follows the car's position while the app runs: keeps the last fix and its city code for the map
 * screens and reports each fix to the server (ChangAnCarGPSForMI) with the user's number.
 */
public class UploadGPSInfoService extends Service implements AMapLocationListener {

	public static String cityCode;
	public static AMapLocation lastLocation;

	private LocationManagerProxy locationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.setGpsEnable(true);
		locationManager.requestLocationData("lbs", 60000L, 50.0F, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(this);
		locationManager.destroy();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location == null || location.getAMapException().getErrorCode() != 0) {
			return;
		}
		lastLocation = location;
		Bundle extras = location.getExtras();
		if (extras != null && extras.getString("citycode") != null) {
			cityCode = extras.getString("citycode");
		}
		new UploadTask().execute(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()),
				PrefsHelper.getString("MSC_PHONENUM", this, ""));
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	static final class UploadTask extends AsyncTask<String, Void, ServiceResult> {
		@Override
		protected ServiceResult doInBackground(String... params) {
			return GpsUploadService.uploadGpsLocation(params[0], params[1], params[2], "");
		}
	}
}

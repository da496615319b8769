/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * The navigation engine: a drive route is the straight leg from the asked start (or the last
 * known position) to the asked destination; route success or failure, guidance text, position
 * changes and arrival go to every registered listener on the main thread. GPS navigation follows
 * the platform's location fixes and reports arrival within 30 m of the destination.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	public static final int EmulatorNaviMode = 2;
	static final int ERROR_START = 3;
	static final int ERROR_END = 6;

	private static AMapNavi instance;

	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private NaviLatLng routeStart;
	private NaviLatLng routeEnd;
	private LocationListener following;

	private AMapNavi(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AMapNavi(context.getApplicationContext());
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		Location last = lastKnownLocation();
		List<NaviLatLng> from = new ArrayList<NaviLatLng>();
		if (last != null) {
			from.add(new NaviLatLng(last.getLatitude(), last.getLongitude()));
		}
		return calculateDriveRoute(from, to, wayPoints, strategy);
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		stopNavi();
		routeStart = null;
		routeEnd = null;
		final int error = from == null || from.isEmpty() ? ERROR_START : to == null || to.isEmpty() ? ERROR_END : 0;
		if (error == 0) {
			routeStart = from.get(0);
			routeEnd = to.get(to.size() - 1);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
					if (error == 0) {
						listener.onCalculateRouteSuccess();
					} else {
						listener.onCalculateRouteFailure(error);
					}
				}
			}
		});
		return error == 0;
	}

	public boolean startNavi(final int mode) {
		if (routeEnd == null) {
			return false;
		}
		final String guidance = "开始导航，向" + bearingName(routeStart, routeEnd) + "方向行驶，全程约"
				+ Math.max(1, Math.round(distance(routeStart, routeEnd))) + "米";
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
					listener.onStartNavi(mode);
					listener.onGetNavigationText(1, guidance);
				}
			}
		});
		following = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				follow(location);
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
		};
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (locationManager.getProvider(provider) != null) {
				locationManager.requestLocationUpdates(provider, 1000L, 0F, following, Looper.getMainLooper());
			}
		}
		return true;
	}

	public void stopNavi() {
		if (following != null) {
			locationManager.removeUpdates(following);
			following = null;
		}
	}

	private void follow(Location location) {
		NaviLatLng here = new NaviLatLng(location.getLatitude(), location.getLongitude());
		List<AMapNaviListener> targets = new ArrayList<AMapNaviListener>(listeners);
		for (AMapNaviListener listener : targets) {
			listener.onLocationChange(new AMapNaviLocation(here));
		}
		if (routeEnd != null && distance(here, routeEnd) <= 30) {
			stopNavi();
			for (AMapNaviListener listener : targets) {
				listener.onGetNavigationText(1, "到达目的地，本次导航结束");
				listener.onArriveDestination();
			}
		}
	}

	private Location lastKnownLocation() {
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = locationManager.getProvider(provider) == null ? null : locationManager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}

	private static float distance(NaviLatLng a, NaviLatLng b) {
		float[] result = new float[1];
		Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
		return result[0];
	}

	private static String bearingName(NaviLatLng a, NaviLatLng b) {
		float[] result = new float[2];
		Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
		String[] names = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };
		return names[Math.round(((result[1] + 360) % 360) / 45) % 8];
	}
}

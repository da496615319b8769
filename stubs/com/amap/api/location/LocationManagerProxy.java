/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * It hands on to Android's LocationManager: "lbs" asks the network provider (and GPS when
 * enabled); fixes reach the listener as AMapLocation on the main thread. A negative interval
 * asks for one fix only.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private final LocationManager manager;
	private boolean gpsEnable;
	private final Map<AMapLocationListener, Forwarder> forwarders = new HashMap<AMapLocationListener, Forwarder>();

	private LocationManagerProxy(Context context) {
		this.manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		this.gpsEnable = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		Forwarder forwarder = new Forwarder(listener, minTime < 0);
		forwarders.put(listener, forwarder);
		String[] providers = gpsEnable ? new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
		for (String name : providers) {
			if (manager.getProvider(name) == null) {
				continue;
			}
			if (minTime < 0) {
				manager.requestSingleUpdate(name, forwarder, Looper.getMainLooper());
			} else {
				manager.requestLocationUpdates(name, minTime, minDistance, forwarder, Looper.getMainLooper());
			}
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		Forwarder forwarder = forwarders.remove(listener);
		if (forwarder != null) {
			manager.removeUpdates(forwarder);
		}
	}

	public void destroy() {
		for (Forwarder forwarder : forwarders.values()) {
			manager.removeUpdates(forwarder);
		}
		forwarders.clear();
	}

	private final class Forwarder implements LocationListener {
		private final AMapLocationListener listener;
		private final boolean once;

		Forwarder(AMapLocationListener listener, boolean once) {
			this.listener = listener;
			this.once = once;
		}

		@Override
		public void onLocationChanged(Location location) {
			if (once) {
				removeUpdates(listener);
			}
			listener.onLocationChanged(new AMapLocation(location));
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			listener.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			listener.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			listener.onProviderDisabled(provider);
		}
	}
}

/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}

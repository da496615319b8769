/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers:
 * a location fix, the platform's Location with an error code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final AMapLocException exception;

	public AMapLocation(Location location) {
		super(location);
		this.exception = new AMapLocException(0);
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}

/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 */
package com.amap.api.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}

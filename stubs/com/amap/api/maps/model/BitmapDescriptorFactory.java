/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}

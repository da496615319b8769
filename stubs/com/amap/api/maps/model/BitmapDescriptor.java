/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * An icon: the drawable resource it is made from.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}

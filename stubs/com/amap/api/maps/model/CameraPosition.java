/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * Where the map looks: its centre and zoom level.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}

/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * A change of the camera: a new centre, a zoom level, a zoom step or bounds to fit.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	private final LatLng target;
	private final float zoom;
	private final float zoomStep;
	private final LatLngBounds bounds;

	CameraUpdate(LatLng target, float zoom, float zoomStep, LatLngBounds bounds) {
		this.target = target;
		this.zoom = zoom;
		this.zoomStep = zoomStep;
		this.bounds = bounds;
	}

	CameraPosition apply(CameraPosition from, int widthPx) {
		LatLng newTarget = target != null ? target : from.target;
		float newZoom = !Float.isNaN(zoom) ? zoom : from.zoom + zoomStep;
		if (bounds != null) {
			newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
					(bounds.southwest.longitude + bounds.northeast.longitude) / 2);
			double span = Math.max(bounds.northeast.longitude - bounds.southwest.longitude,
					bounds.northeast.latitude - bounds.southwest.latitude);
			if (span > 0) {
				newZoom = (float) (Math.log(360.0 * Math.max(widthPx, 256) / 256.0 / span) / Math.log(2));
			}
		}
		return new CameraPosition(newTarget, Math.max(3F, Math.min(20F, newZoom)));
	}
}

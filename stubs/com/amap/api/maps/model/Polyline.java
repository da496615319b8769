/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * The app only removes route lines; the map draws none, so a line holds its points.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
	private List<LatLng> points;

	public Polyline(List<LatLng> points) {
		this.points = points;
	}

	public void remove() {
		points = null;
	}
}

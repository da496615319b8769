/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * The gesture and control switches; the stand-in map draws no controls and honours the
 * scroll switch only for its own gestures.
 */
package com.amap.api.maps;

public final class UiSettings {
	boolean tilt = true, scroll = true, rotate = true, zoomControls = true, myLocationButton;

	public void setTiltGesturesEnabled(boolean enabled) {
		tilt = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scroll = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}
}

/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * A marker on a map; showing its info window asks the map's InfoWindowAdapter for the view.
 */
package com.amap.api.maps.model;

public final class Marker {
	/** The map that holds the marker; it shows and hides the info window. */
	public interface Owner {
		void showInfoWindow(Marker marker);

		void hideInfoWindow(Marker marker);

		void remove(Marker marker);
	}

	private final Owner owner;
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(Owner owner, MarkerOptions options) {
		this.owner = owner;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		owner.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		if (infoWindowShown) {
			infoWindowShown = false;
			owner.hideInfoWindow(this);
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		hideInfoWindow();
		owner.remove(this);
	}
}

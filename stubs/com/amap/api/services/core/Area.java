/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * The stand-in's place naming, shared by geocoding and POI search: a "city" is a cell of the
 * coordinate grid one degree square, its code "lat:lon" of the cell's south-west corner, and an
 * address is made of the cell and the coordinates themselves.
 */
package com.amap.api.services.core;

import java.util.Locale;

public final class Area {
	private Area() {
	}

	public static String cityCode(double latitude, double longitude) {
		return (int) Math.floor(latitude) + ":" + (int) Math.floor(longitude);
	}

	/** The centre of the cell a city code names, or null when the code names none. */
	public static LatLonPoint centre(String cityCode) {
		if (cityCode == null) {
			return null;
		}
		String[] parts = cityCode.split(":");
		try {
			return parts.length != 2 ? null
					: new LatLonPoint(Integer.parseInt(parts[0]) + 0.5, Integer.parseInt(parts[1]) + 0.5);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static String township(double latitude, double longitude) {
		return String.format(Locale.ROOT, "%s%d°%s%d°区", latitude >= 0 ? "北纬" : "南纬", (int) Math.abs(Math.floor(latitude)),
				longitude >= 0 ? "东经" : "西经", (int) Math.abs(Math.floor(longitude)));
	}

	public static String address(double latitude, double longitude) {
		return String.format(Locale.ROOT, "%s(%.5f,%.5f)", township(latitude, longitude), latitude, longitude);
	}
}

/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * POI search: one POI named by the keyword, inside the asked city (a core.Area cell) or, without
 * one, near the device's last known position, placed by the keyword within the area and with the
 * address of its point. The answer comes on the main thread with code 0; pages after the first
 * are empty.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Area;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int resultCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode);
	}

	public static class Query {
		private final String queryString;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;

		public Query(String queryString, String category, String city) {
			this.queryString = queryString;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof Query)) {
				return false;
			}
			Query q = (Query) other;
			return String.valueOf(queryString).equals(String.valueOf(q.queryString))
					&& String.valueOf(category).equals(String.valueOf(q.category))
					&& String.valueOf(city).equals(String.valueOf(q.city)) && pageSize == q.pageSize && pageNum == q.pageNum;
		}

		@Override
		public int hashCode() {
			return String.valueOf(queryString).hashCode() * 31 + pageNum;
		}
	}

	private final Context context;
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context.getApplicationContext();
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final OnPoiSearchListener target = listener;
		final PoiResult result = new PoiResult(query, search());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiSearched(result, 0);
				}
			}
		});
	}

	private ArrayList<PoiItem> search() {
		ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
		LatLonPoint centre = Area.centre(query.city);
		if (centre == null) {
			Location last = lastKnownLocation();
			centre = last == null ? null : new LatLonPoint(last.getLatitude(), last.getLongitude());
		}
		if (centre == null || query.queryString == null || query.queryString.trim().isEmpty() || query.pageNum > 0
				|| query.pageSize < 1) {
			return pois;
		}
		int hash = query.queryString.hashCode();
		double latitude = centre.getLatitude() + ((hash & 0xff) - 128) / 2560.0;
		double longitude = centre.getLongitude() + (((hash >> 8) & 0xff) - 128) / 2560.0;
		pois.add(new PoiItem(Integer.toHexString(hash), new LatLonPoint(latitude, longitude), query.queryString,
				Area.address(latitude, longitude)));
		return pois;
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = manager.getProvider(provider) == null ? null : manager.getLastKnownLocation(provider);
			if (location != null) {
				return location;
			}
		}
		return null;
	}
}

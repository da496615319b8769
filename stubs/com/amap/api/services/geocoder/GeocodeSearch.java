/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * Reverse geocoding: the address is built from the asked point (see core.Area); the answer
 * comes on the main thread, code 0, or 1 for a query without a point.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Area;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int resultCode);

		void onGeocodeSearched(GeocodeResult result, int resultCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target == null) {
					return;
				}
				LatLonPoint p = query == null ? null : query.point;
				if (p == null) {
					target.onRegeocodeSearched(null, 1);
					return;
				}
				RegeocodeAddress address = new RegeocodeAddress(Area.address(p.getLatitude(), p.getLongitude()),
						Area.township(p.getLatitude(), p.getLongitude()), Area.cityCode(p.getLatitude(), p.getLongitude()));
				target.onRegeocodeSearched(new RegeocodeResult(query, address), 0);
			}
		});
	}
}

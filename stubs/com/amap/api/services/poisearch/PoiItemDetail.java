/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * Parameter type only: the stand-in answers no detail searches.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
	public PoiItemDetail(String id, LatLonPoint point, String title, String snippet) {
		super(id, point, title, snippet);
	}
}

/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * A plain view holding an AMap: it loads at once (onMapLoaded after the first onResume), turns
 * taps and long presses into map points through a Mercator projection of the camera, and lays
 * the shown info window over itself.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private final GestureDetector gestures;
	private boolean loaded;
	private View infoWindow;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				map.tap(pointAt(e.getX(), e.getY()), degreesPerPixel() * 24);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				map.longPress(pointAt(e.getX(), e.getY()));
			}
		});
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public AMap getMap() {
		return map;
	}

	public void onResume() {
		if (!loaded) {
			loaded = true;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					map.loaded();
				}
			});
		}
	}

	public void onPause() {
	}

	public void onDestroy() {
		showInfoWindow(null);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onLowMemory() {
	}

	void showInfoWindow(View window) {
		if (infoWindow != null) {
			removeView(infoWindow);
		}
		infoWindow = window;
		if (window != null) {
			if (window.getParent() instanceof ViewGroup) {
				((ViewGroup) window.getParent()).removeView(window);
			}
			addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	private double worldSize() {
		return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
	}

	private float degreesPerPixel() {
		return (float) (360 / worldSize());
	}

	/** The map point under a pixel of this view, the camera target being at its centre. */
	LatLng pointAt(float x, float y) {
		CameraPosition camera = map.getCameraPosition();
		double world = worldSize();
		double sin = Math.sin(Math.toRadians(camera.target.latitude));
		double centreY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
		double pointY = centreY + (y - getHeight() / 2.0);
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * pointY / world))));
		double longitude = camera.target.longitude + (x - getWidth() / 2.0) * 360 / world;
		return new LatLng(latitude, longitude);
	}
}

package com.elvitor.yujia;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Accelerometer listener of every screen: a clear movement counts as activity and brings the
 * window back to the system brightness, like a touch does.
 */
final class BrightnessSensorListener implements SensorEventListener {
	final BaseActivity activity;
	private float lastX, lastY, lastZ;

	BrightnessSensorListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onSensorChanged(SensorEvent event) {
		float dx = event.values[0] - lastX, dy = event.values[1] - lastY, dz = event.values[2] - lastZ;
		lastX = event.values[0];
		lastY = event.values[1];
		lastZ = event.values[2];
		if (dx * dx + dy * dy + dz * dz > 4f && BaseActivity.screenOffHandler != null) {
			BaseActivity.screenOffHandler.removeCallbacksAndMessages(null);
			BaseActivity.screenOffHandler.postDelayed(new TouchHideRunnable(activity), BaseActivity.screenOffTime);
		}
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

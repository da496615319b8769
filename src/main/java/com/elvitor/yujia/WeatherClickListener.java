package com.elvitor.yujia;

import android.view.View;

/**
 * Weather reports on or off (pref weathercondition).
 */
final class WeatherClickListener extends IndividuationClickListener {
	WeatherClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		activity.weatherOn = check("weathercondition", activity.weatherCheck);
	}
}

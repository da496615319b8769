package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitor.yujia.Common.PrefsHelper;

/**
 * The rows of the personal centre; each named subclass stands for one row. A row opens a screen
 * (with an int "type" when it is above 0) or flips one of the stored switches.
 */
class IndividuationClickListener implements View.OnClickListener {
	final IndividuationActivity activity;
	private final Class<?> screen;
	private final int type;

	IndividuationClickListener(IndividuationActivity activity, Class<?> screen, int type) {
		this.activity = activity;
		this.screen = screen;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, screen);
		if (type > 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/**
	 * Flips the boolean pref key: the switch shows green when on, and the hint text shows when off.
	 */
	final boolean toggle(String key, boolean defValue, ImageView switchView, TextView offText) {
		boolean on = !PrefsHelper.getBooleanPref(key, activity, defValue);
		PrefsHelper.setBooleanPref(key, on, activity);
		switchView.setBackgroundResource(on ? R.drawable.green : R.drawable.btn_slip);
		offText.setVisibility(on ? View.GONE : View.VISIBLE);
		return on;
	}

	/** A check mark row: the mark shows while the key is on. */
	final boolean check(String key, View mark) {
		boolean on = !PrefsHelper.getBooleanPref(key, activity);
		PrefsHelper.setBooleanPref(key, on, activity);
		mark.setVisibility(on ? View.VISIBLE : View.GONE);
		return on;
	}

	/** Stores the special number (null restores the default) and moves the check mark. */
	final void specialNumber(String number) {
		if (number == null) {
			PrefsHelper.removeValue("SpecialNumber", activity);
		} else {
			PrefsHelper.setStringPref("SpecialNumber", number, activity);
		}
		activity.showSpecialNumberCheck();
	}
}

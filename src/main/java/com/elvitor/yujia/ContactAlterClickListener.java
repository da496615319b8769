package com.elvitor.yujia;

import android.view.View;

/**
 * Contact notices on or off (pref Contactnotice).
 */
final class ContactAlterClickListener extends IndividuationClickListener {
	ContactAlterClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		activity.contactNoticeOn = toggle("Contactnotice", true, activity.contactNoticeSwitch, activity.alterChangeText);
	}
}

package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

/**
 * With the terms agreed, goes on to the membership card registration.
 */
final class SpecialNoteSureClick implements View.OnClickListener {
	final SpecialNote activity;

	SpecialNoteSureClick(SpecialNote activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.agreeCheckBox.isChecked()) {
			activity.startActivity(new Intent(activity, registervip.class));
			activity.finish();
		}
	}
}

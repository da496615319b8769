package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

/**
 * The underlined link opens the terms page.
 */
final class SpecialNoteLinkClick implements View.OnClickListener {
	final SpecialNote activity;

	SpecialNoteLinkClick(SpecialNote activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegisterActivity.class));
	}
}

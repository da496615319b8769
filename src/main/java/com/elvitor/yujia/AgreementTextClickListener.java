package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

/**
 * The disclaimer link opens the disclaimer page.
 */
final class AgreementTextClickListener implements View.OnClickListener {
	final RegisterNew activity;

	AgreementTextClickListener(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegisterActivity.class));
	}
}

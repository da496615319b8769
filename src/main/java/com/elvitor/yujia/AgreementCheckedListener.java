package com.elvitor.yujia;

import android.widget.CompoundButton;

/**
 * The phone step's next button works only with the disclaimer agreed.
 */
final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterNew activity;

	AgreementCheckedListener(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.secondNextButton.setEnabled(isChecked);
	}
}

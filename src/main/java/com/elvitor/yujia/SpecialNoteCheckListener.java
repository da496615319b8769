package com.elvitor.yujia;

import android.widget.CompoundButton;

/**
 * Agreeing to the terms enables the sure button; unticking disables it again.
 */
final class SpecialNoteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SpecialNote activity;

	SpecialNoteCheckListener(SpecialNote activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.sureButton.setEnabled(isChecked);
	}
}

package com.elvitor.yujia;

/**
 * Runs once the notice is laid out: the sure button waits for the agree box.
 */
final class SpecialNoteInitRunnable implements Runnable {
	final SpecialNote activity;

	SpecialNoteInitRunnable(SpecialNote activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sureButton.setEnabled(activity.agreeCheckBox.isChecked());
	}
}

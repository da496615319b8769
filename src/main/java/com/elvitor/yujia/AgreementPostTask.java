package com.elvitor.yujia;

/**
 * Runs once the screen is laid out: the disclaimer starts agreed, so the phone step can go on.
 */
final class AgreementPostTask implements Runnable {
	final RegisterNew activity;

	AgreementPostTask(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.agreementCheckBox.setChecked(true);
		activity.secondNextButton.setEnabled(true);
	}
}

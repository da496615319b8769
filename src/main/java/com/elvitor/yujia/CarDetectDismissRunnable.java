/*
 * Runnable that dismisses the CarDetect dialog when it exists and is showing. It does nothing when
 * there is no dialog or the dialog is hidden.
 */
package com.elvitor.yujia;

/**
 * 消失
 * 
 */

final class CarDetectDismissRunnable implements Runnable {

	public final void run() {
		if ((detect.dialog != null) && detect.dialog.isShowing()) {
			detect.dialog.dismiss();
		}
	}

	CarDetectDismissRunnable(CarDetect carDetect) {
		super();
		detect = carDetect;
	}

	final CarDetect detect;

}

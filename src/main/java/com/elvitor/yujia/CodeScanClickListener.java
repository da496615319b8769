package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

/**
 * Opens the QR scanner; its "Result" fills the card fields (onActivityResult).
 */
final class CodeScanClickListener implements View.OnClickListener {
	final RegisterNew activity;

	CodeScanClickListener(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 0);
	}
}

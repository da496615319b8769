package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final NumberTypeEditDialog dialog;

	CancelClickListener(NumberTypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}

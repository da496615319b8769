package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	final NumberTypeEditDialog dialog;

	NoopClickListener(NumberTypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
	}
}

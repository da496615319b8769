package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final NumberTypeEditDialog dialog;

	ConfirmClickListener(NumberTypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (this.dialog.listener != null) {
			if (this.dialog.inputView.getText().toString() != null
					&& !this.dialog.inputView.getText().toString().equals("")) {
				this.dialog.listener.onInput(this.dialog.inputView.getText()
						.toString());
			}
		}
		dialog.dismiss();
	}
}

/*
 * Lets the Enter key submit NumberTypeEditDialog. On key-down of Enter it passes non-empty input
 * to the InputListener and closes the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements View.OnKeyListener {
	final NumberTypeEditDialog dialog;

	EnterKeyListener(NumberTypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled, so one press submits once; the matching key-up is ignored.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			if (this.dialog.listener != null) {
				if (this.dialog.inputView.getText().toString() != null
						&& !this.dialog.inputView.getText().toString()
								.equals("")) {
					this.dialog.listener.onInput(this.dialog.inputView.getText()
							.toString());
				}
			}
			// Closes even when the text is empty or no listener is set.
			dialog.dismiss();
		}
		// Returning false leaves the event unconsumed, so other key handlers still receive it.
		return false;
	}
}

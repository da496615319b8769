/*
 * Sends the extra button's label as a key press, reading it at click time so whatever text the
 * button shows then is what gets sent.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;
import android.widget.Button;

final class KeyboardOtherListener implements View.OnClickListener {
	final KeyboardAdapter adapter;
	private final Button button;

	KeyboardOtherListener(KeyboardAdapter adapter, Button button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public void onClick(View paramView) {
		adapter.listener.onKeyPress(button.getText().toString());
	}
}

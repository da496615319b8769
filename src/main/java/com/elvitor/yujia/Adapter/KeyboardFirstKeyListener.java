/*
 * Sends the left key of its row, numbers[index * 2], to the adapter's listener; row 3 sends entry
 * 6.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;

final class KeyboardFirstKeyListener implements View.OnClickListener {
	final KeyboardAdapter adapter;
	private final int index;

	KeyboardFirstKeyListener(KeyboardAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View paramView) {
		adapter.listener.onKeyPress(adapter.numbers[(index * 2)]);
	}
}

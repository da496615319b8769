/*
 * Sends the right key of its row, numbers[index * 2 + 1], to the adapter's listener; row 3 sends
 * entry 7.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;

final class KeyboardSecondKeyListener implements View.OnClickListener {
	final KeyboardAdapter adapter;
	private final int index;

	KeyboardSecondKeyListener(KeyboardAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View paramView) {
		adapter.listener.onKeyPress(adapter.numbers[(1 + index * 2)]);
	}
}

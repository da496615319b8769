/*
 * Forwards a tap on the keyboard's finish row to the adapter listener's onFinish.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;

final class KeyboardFinishListener implements View.OnClickListener {
	final KeyboardAdapter adapter;

	KeyboardFinishListener(KeyboardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View paramView) {
		adapter.listener.onFinish();
	}
}

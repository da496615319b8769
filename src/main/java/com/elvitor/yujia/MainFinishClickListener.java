/*
 * Closes FavoritenMain on a single click. When its menuType is 7, it first starts YujiaActivity
 * carrying "type" 7. It shares this logic with MainFinishRunnable.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvitor.yujia.Common.OnSingleClickListener;

final class MainFinishClickListener extends OnSingleClickListener {
	MainFinishClickListener(FavoritenMain owner) {
		super();
		this.owner = owner;
	}

	final FavoritenMain owner;

	@Override
	public final void onSingleClick(View view) {
		// For any menuType other than 7, no activity is started and only finish() runs.
		if (this.owner.menuType == 7) {
			Intent intent = new Intent();
			intent.setClass(this.owner, YujiaActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 7);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		}

		this.owner.finish();
	}
}

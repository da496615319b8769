/*
 * Single-click handler on FavoritenMain that calls AppUtils.saveRecord with two empty strings and
 * then opens PositionCollect with no extras.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.OnSingleClickListener;

final class MainPositionClickListener extends OnSingleClickListener {
	MainPositionClickListener(FavoritenMain owner) {
		super();
		this.owner = owner;
	}

	final FavoritenMain owner;

	@Override
	public final void onSingleClick(View view) {
		AppUtils.saveRecord(this.owner, "", "");
		Intent intent = new Intent();
		intent.setClass(this.owner, PositionCollect.class);
		this.owner.startActivity(intent);
	}
}

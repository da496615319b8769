/*
 * Single-click handler on FavoritenMain that calls AppUtils.saveRecord and then opens
 * FavoritesActivity with a "type" extra of 3.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.OnSingleClickListener;

final class MainFavoritesClickListener extends OnSingleClickListener {
	MainFavoritesClickListener(FavoritenMain owner) {
		super();
		this.owner = owner;
	}

	final FavoritenMain owner;

	@Override
	public final void onSingleClick(View view) {
		AppUtils.saveRecord(this.owner, "", "");
		Intent intent = new Intent();
		intent.setClass(this.owner, FavoritesActivity.class);
		Bundle bundle = new Bundle();
		// The history button opens the same activity, and only this extra tells the two apart: 3
		// here, 1 there.
		bundle.putInt("type", 3);
		intent.putExtras(bundle);
		this.owner.startActivity(intent);
	}
}

/*
 * Single-click handler on FavoritenMain that opens FavoritesActivity with a "type" extra of 1.
 * Unlike the favorites button, it calls no saveRecord first.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvitor.yujia.Common.OnSingleClickListener;

final class MainFavoritesHistoryClickListener extends OnSingleClickListener {
	MainFavoritesHistoryClickListener(FavoritenMain owner) {
		super();
		this.owner = owner;
	}

	final FavoritenMain owner;

	@Override
	public final void onSingleClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner, FavoritesActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		intent.putExtras(bundle);
		this.owner.startActivity(intent);
	}
}

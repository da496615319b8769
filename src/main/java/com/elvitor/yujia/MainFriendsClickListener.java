/*
 * Single-click handler on FavoritenMain that opens FriendsCollect with no extras. Unlike the
 * favorites and position buttons, it calls no saveRecord.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

import com.elvitor.yujia.Common.OnSingleClickListener;

final class MainFriendsClickListener extends OnSingleClickListener {
	MainFriendsClickListener(FavoritenMain owner) {
		super();
		this.owner = owner;
	}

	final FavoritenMain owner;

	@Override
	public final void onSingleClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner, FriendsCollect.class);
		this.owner.startActivity(intent);
	}
}

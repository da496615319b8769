/*
 * Runnable form of the FavoritenMain close logic: with menuType 7 it starts YujiaActivity carrying
 * "type" 7, then in every case it finishes FavoritenMain.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;

final class MainFinishRunnable implements Runnable {
	MainFinishRunnable(FavoritenMain owner) {
		super();
		this.owner = owner;
	}

	final FavoritenMain owner;

	public final void run() {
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

/*
 * Click handler for the first-run hint box: frees its background bitmap first, then hides the box
 * with GONE.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class MapBoxCloseClickListener implements View.OnClickListener {

	final MapInfoDialog owner;

	MapBoxCloseClickListener(MapInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.recycleBackground();
		owner.firstBox.setVisibility(View.GONE);
	}
}

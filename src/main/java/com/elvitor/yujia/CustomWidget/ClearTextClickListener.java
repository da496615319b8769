/*
 * Click handler that empties the owning MapInfoDialog's title field by setting its text to an
 * empty string.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {

	final MapInfoDialog owner;

	ClearTextClickListener(MapInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.titleEdit.setText("");
	}
}

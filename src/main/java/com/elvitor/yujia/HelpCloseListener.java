/*
 * Click listener that calls finish() on the Help it holds, whatever view is clicked.
 */
package com.elvitor.yujia;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {

	final Help help;
	
	HelpCloseListener(Help help_) {
		super();
		help = help_;
	}
	
	@Override
	public final void onClick(View v) {
		help.finish();
	}

}

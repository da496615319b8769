/*
 * Reacts to focus changes of the search field, reaching the activity through owner.owner, which is
 * the FocusSetupRunnable's activity. Gaining focus shows the cursor and posts a ShownCheckRunnable
 * 100 ms later; losing focus hides the cursor, posts a NoopRunnable after the same delay and
 * closes the soft keyboard for the field's window.
 */
package com.elvitor.yujia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvitor.yujia.Common.DebugLog;

final class SearchFocusListener implements View.OnFocusChangeListener {
	
	SearchFocusListener(FocusSetupRunnable runnable) {
		this.owner = runnable;
	}
	
	@Override
	public final void onFocusChange(View v, boolean focused){
		InputMethodManager imm;
		if (focused) {
			DebugLog.log();
			owner.owner.searchEdit.setCursorVisible(true);
			owner.owner.handler.postDelayed(new ShownCheckRunnable(this), 100L);
		} else {
			DebugLog.log();
			owner.owner.searchEdit.setCursorVisible(false);
			owner.owner.handler.postDelayed(new NoopRunnable(this), 100L);
			imm = (InputMethodManager) owner.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.owner.searchEdit.getWindowToken(), 0);
		}
	}
	
	final FocusSetupRunnable owner;
}

/*
 * Returns the search bar to its idle state on click: it empties the search text, makes the field
 * unfocusable, shows the entry view, hides the cancel and clear views and closes the soft keyboard
 * for the field's window.
 */
package com.elvitor.yujia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearSearchClickListener implements View.OnClickListener {
	
	ClearSearchClickListener(FriendsCollect activity){
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v){
		owner.searchEdit.setText("");
		owner.searchEdit.setFocusable(false);
		owner.searchEntryView.setVisibility(View.VISIBLE);
		owner.searchCancelView.setVisibility(View.GONE);
		owner.searchClearView.setVisibility(View.GONE);
		((InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE)).
				hideSoftInputFromWindow(owner.searchEdit.getWindowToken(), 0);
	}
	
	final FriendsCollect owner;
}

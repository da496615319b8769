/*
 * Re-filters contacts as the search text changes, and only onTextChanged does any work. It keeps
 * the last seen length in the activity's lastTextLength and calls the activity's updateSearchText,
 * searchContacts and showContacts in that order.
 */
package com.elvitor.yujia;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvitor.yujia.Common.DebugLog;

final class SearchTextWatcher implements TextWatcher {
	
	SearchTextWatcher(FriendsCollect activity){
		this.owner = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable s){
	}

	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after){
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		int len = s.length();

		new StringBuilder().append((Object)s).append(" start:")
		.append(start).append(" before:").append(before)
		.append(" count:").append(count);
		DebugLog.log();
		
		// Empty text resets lastTextLength to 0 and shows the full contactList with mode 1. Any
		// non-empty text while lastTextLength is 0 or more reaches one of the three branches
		// below, and all three do the same thing: record the length, update the search text,
		// search, and show searchResults with mode 2. For example, deleting from "ab" to "a" gives
		// 1 <= 2 (second branch), and typing "a" into an empty field takes the last branch.
		if (len == 0){
			owner.lastTextLength = 0;
			owner.showContacts(owner.contactList, 1);
		} else if (len <= owner.lastTextLength){
			owner.lastTextLength = len;
			owner.updateSearchText(s);
			owner.searchContacts(s.toString());
			owner.showContacts(owner.searchResults, 2);
		}else if (len > owner.lastTextLength && owner.lastTextLength > 0){
			owner.lastTextLength = len;
			owner.updateSearchText(s);
			owner.searchContacts(s.toString());
			owner.showContacts(owner.searchResults, 2);
		}else if (owner.lastTextLength == 0){
			owner.lastTextLength = len;
			owner.updateSearchText(s);
			owner.searchContacts(s.toString());
			owner.showContacts(owner.searchResults, 2);
		}
	}
	
	final FriendsCollect owner;

}

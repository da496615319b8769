/*
 * Click handler whose only action is a DebugLog.log() call.
 */
package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.DebugLog;

final class LogClickListener implements View.OnClickListener {
	
	LogClickListener(FriendsCollect activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v){
		DebugLog.log();
	}
	
	final FriendsCollect owner;
}

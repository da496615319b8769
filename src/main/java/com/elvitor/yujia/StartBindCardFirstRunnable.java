/*
 * After a successful bind, closes the activities targeted by
 * ApplicationEx.finishSpecificActivities. It then opens BindCardFirstActivity and finishes the
 * BindCardActivity held by the given task.
 */
package com.elvitor.yujia;

import android.content.Intent;

import com.elvitor.yujia.ApplicationManager.ApplicationEx;

final class StartBindCardFirstRunnable implements Runnable
{
	final BindCardTask task;
	
	StartBindCardFirstRunnable(final BindCardTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		ApplicationEx.getInstance().finishSpecificActivities();
    	Intent intent = new Intent(task.activity, BindCardFirstActivity.class);
    	task.activity.startActivity(intent);
    	task.activity.finish();
	}
}

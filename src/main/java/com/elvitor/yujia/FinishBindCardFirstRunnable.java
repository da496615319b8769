/*
 * Finishes the given BindCardFirstActivity when run, so closing that screen can be posted or
 * delayed.
 */
package com.elvitor.yujia;

final class FinishBindCardFirstRunnable implements Runnable
{
	final BindCardFirstActivity activity;
	
	FinishBindCardFirstRunnable(final BindCardFirstActivity bindCardFirstActivity)
	{
		this.activity = bindCardFirstActivity;
	}
	
	@Override
	public final void run()
	{
		this.activity.finish();
	}
}

/*
 * Finishes the held registervip activity when run, so the close can be posted or delayed.
 */
package com.elvitor.yujia;

final class FinishRegisterRunnable implements Runnable
{

	final registervip activity;
	
	FinishRegisterRunnable(final registervip registervip)
	{
		this.activity = registervip;
	}
	
	@Override
	public final void run()
	{
		this.activity.finish();
	}
	
}

/*
 * Runnable that calls finish() on the given Help when run.
 */
package com.elvitor.yujia;

final class HelpFinishRunnable implements Runnable {
	
	final Help help;
	
	HelpFinishRunnable(Help help_) {
		super();
		help = help_;
	}

	@Override
	public final void run() {
		help.finish();
	}

}

/*
 * Runnable that, when run, calls finish() on the AboutVersion passed to its constructor.
 */
package com.elvitor.yujia;

final class AboutVersionFinisher implements Runnable {
	
	final AboutVersion aboutVersion;
	
	AboutVersionFinisher(AboutVersion aboutVersion_) {
		super();
		aboutVersion = aboutVersion_;
	}

	@Override
	public final void run() {
		aboutVersion.finish();
	}

}

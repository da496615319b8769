package com.elvitor.yujia;

import com.elvitor.yujia.Common.AppUtils;

/** Records the contact changes for ContactObserverService on a worker thread. */
final class SyncContactsRunnable implements Runnable {

	SyncContactsRunnable(ContactObserverService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		AppUtils.syncContactChanges(service);
	}

	final ContactObserverService service;
}

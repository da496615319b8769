package com.elvitor.yujia;

import android.database.ContentObserver;
import android.os.Handler;

/** ContactObserverService's observer: each change of the phone's contacts is recorded. */
final class ContactsChangeObserver extends ContentObserver {

	ContactsChangeObserver(ContactObserverService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public final void onChange(boolean selfChange) {
		service.recordChanges();
	}

	final ContactObserverService service;
}

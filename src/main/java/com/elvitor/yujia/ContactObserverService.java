package com.elvitor.yujia;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import com.elvitor.yujia.Common.PrefsHelper;

/**
 * Watches the phone's contacts while automatic upload is on (IsAutoUpload "1", set by the first-run
 * matching) and records each change in ContactDbHelper through AppUtils.syncContactChanges, which
 * also raises IsContactChangeLy for UploadFriends' recent-changes list.
 */
public class ContactObserverService extends Service {

	ContentObserver observer;

	@Override
	public void onCreate() {
		super.onCreate();
		observer = new ContactsChangeObserver(this, new Handler());
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		recordChanges();
		return START_STICKY;
	}

	/** Off the main thread: compares the phone's contacts with the saved ones. */
	final void recordChanges() {
		if (PrefsHelper.getString("IsAutoUpload", this, "0").equals("1")) {
			new Thread(new SyncContactsRunnable(this)).start();
		}
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(observer);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

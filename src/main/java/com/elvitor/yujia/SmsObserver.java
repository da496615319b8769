package com.elvitor.yujia;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox while RegisterNew is open: the newest message's six-digit code fills the
 * code field.
 */
final class SmsObserver extends ContentObserver {
	final RegisterNew activity;

	SmsObserver(RegisterNew activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		String body = null;
		try (Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc")) {
			if (cursor != null && cursor.moveToFirst()) {
				body = cursor.getString(0);
			}
		} catch (RuntimeException e) {
			return;
		}
		String code = activity.findSmsCode(body);
		if (code != null) {
			activity.phoneCodeInput.setText(code);
		}
	}
}

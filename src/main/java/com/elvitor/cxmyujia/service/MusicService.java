package com.elvitor.cxmyujia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The main screen's music service: bound while the main screen lives. */
public class MusicService extends Service {
	private final MusicBinder binder = new MusicBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}

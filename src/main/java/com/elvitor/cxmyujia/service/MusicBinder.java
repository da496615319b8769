package com.elvitor.cxmyujia.service;

import android.os.Binder;

/** What the music service hands to the main screen when it binds. */
public class MusicBinder extends Binder {
	private final MusicService service;

	MusicBinder(MusicService service) {
		this.service = service;
	}

	public MusicService getService() {
		return service;
	}
}

package com.elvitor.yujia.ApplicationManager;

/** The application's one tracker, made when the application starts. */
public final class ActivityTracker {

	private static ActivityTracker instance;

	private ActivityTracker() {
	}

	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}
}

package com.elvitor.cxmyujia.manager;

import android.content.Context;

/** Holds the application's context for code that has none of its own. */
public final class ContextManager {

	private static final ContextManager instance = new ContextManager();
	private Context context;

	private ContextManager() {
	}

	public static ContextManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}

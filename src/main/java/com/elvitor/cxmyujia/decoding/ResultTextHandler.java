package com.elvitor.cxmyujia.decoding;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

/** The text a decoded code shows: zxing's display form of the parsed result, without carriage returns. */
public final class ResultTextHandler {
	private final Activity activity;
	private final ParsedResult result;

	public ResultTextHandler(Activity activity, ParsedResult result) {
		this.activity = activity;
		this.result = result;
	}

	public CharSequence getDisplayText() {
		return result.getDisplayResult().replace("\r", "");
	}
}

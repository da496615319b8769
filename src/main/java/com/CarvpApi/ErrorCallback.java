package com.CarvpApi;

/** A player error, as its text. */
public interface ErrorCallback {

	void onError(String error);
}

package com.CarvpApi;

/** Player states: 1 loading, 2 playing, 4 completed or stopped. */
public interface StateCallback {

	void onStateChanged(int state);
}

package com.elvitor.yujia.Common;

import android.util.Log;

/**
 * The app's log. The calls without arguments mark a place in the flow and have nothing to print.
 */
public final class DebugLog {

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void log() {
	}

	public static void trace() {
	}

	public static void print() {
	}

	public static void b() {
	}

	public static void newLine() {
	}

	public static void flush() {
	}

	public static void reset() {
	}

	public static void release() {
	}

	public static void begin() {
	}

	public static void beginTrace() {
	}

	public static void endTrace() {
	}

	public static void logError() {
	}

	public static void logWarning() {
	}

	public static void traceWarn() {
	}

	public static void onActivityStart() {
	}

	public static void close() {
	}
}

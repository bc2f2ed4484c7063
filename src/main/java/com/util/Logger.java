package com.util;

import android.util.Log;

/**
 * Logs under the caller's class name. Callers pass this, an anonymous class included, or a Class.
 */
public class Logger {
	public static void log(Object caller, String message) {
		Log.i(tag(caller), message);
	}

	public static void logError(Object caller, String message) {
		Log.e(tag(caller), message);
	}

	private static String tag(Object caller) {
		// A Class names itself; any other caller, an anonymous listener included, logs under its
		// runtime class name.
		return (caller instanceof Class ? (Class<?>) caller : caller.getClass()).getName();
	}
}

package com.welvaren.sdk.base.util;

import android.util.Log;

/**
 * Writes to the system log and keeps the lines for the log dialog until they are cleared.
 */
public class DebugLog {
	/**
	 * Grows without bound until clear(); every access is synchronized on the class.
	 */
	private static final StringBuilder kept = new StringBuilder();

	public static synchronized void log(String tag, String msg) {
		// Concatenating with "" turns a null message into the text "null".
		Log.d(tag, "" + msg);
		kept.append(tag).append(": ").append(msg).append('\n');
	}

	public static synchronized String getLog() {
		return kept.toString();
	}

	public static synchronized void clear() {
		kept.setLength(0);
	}
}

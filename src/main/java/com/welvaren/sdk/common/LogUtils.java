/*
 * Writes to the Android log at info or error level, under "welvaren" unless a tag is given.
 */
package com.welvaren.sdk.common;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "welvaren";

	public static void i(String msg) {
		// Prefixing "" turns a null message into "null".
		Log.i(TAG, "" + msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, "" + msg);
	}

	public static void e(String msg) {
		Log.e(TAG, "" + msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}

/*
 * Logs under the "sdk" tag at debug or info level; a null message becomes "null".
 */
package com.welvaren.sdk.log;

import android.util.Log;

public class SdkLogger {
	private static final String TAG = "sdk";

	public static void debug(String msg) {
		Log.d(TAG, "" + msg);
	}

	public static void info(String msg) {
		Log.i(TAG, "" + msg);
	}
}

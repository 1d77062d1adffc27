/*
 * Static wrappers over Android's Log, mostly under the fixed tag AS_SDK. The message is prefixed
 * with "", so a null msg prints as "null".
 */
package com.lanrinex.mingyunzhilun.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "AS_SDK";

	public static void d(String msg) {
		Log.d(TAG, "" + msg);
	}

	/**
	 * Same as d(msg), but under the caller's tag.
	 */
	public static void d(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void i(String msg) {
		Log.i(TAG, "" + msg);
	}

	public static void w(String msg) {
		Log.w(TAG, "" + msg);
	}

	public static void e(String msg) {
		Log.e(TAG, "" + msg);
	}
}

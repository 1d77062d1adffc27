/*
 * Debug and error logging under the tag NaNoSDK. A null msg prints as "null".
 */
package com.lanrinex.nanobox.log;

import android.util.Log;

public class NaNoLog {
	private static final String TAG = "NaNoSDK";

	public static void d(String msg) {
		Log.d(TAG, "" + msg);
	}

	public static void e(String msg) {
		Log.e(TAG, "" + msg);
	}
}

/*
 * Writes a warning under "sdk_error"; a null message logs as "null".
 */
package com.welvaren.sdk.common.util;

import android.util.Log;

public class SdkErrorLogger {
	public static void log(String msg) {
		Log.w("sdk_error", "" + msg);
	}
}

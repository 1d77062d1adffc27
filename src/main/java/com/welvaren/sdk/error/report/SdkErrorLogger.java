/*
 * Writes a warning under "sdk_error", with the caller's tag before the message.
 */
package com.welvaren.sdk.error.report;

import android.util.Log;

public class SdkErrorLogger {
	public static void log(String tag, String msg) {
		Log.w("sdk_error", tag + ": " + msg);
	}
}

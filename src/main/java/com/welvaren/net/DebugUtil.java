/*
 * Logs at debug level; concatenating with "" turns a null msg into "null".
 */
package com.welvaren.net;

import android.util.Log;

public class DebugUtil {
	public static void debug(String tag, String msg) {
		Log.d(tag, "" + msg);
	}
}

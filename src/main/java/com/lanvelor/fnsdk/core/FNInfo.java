/*
 * Reads the FN ids from manifest meta-data through a static context. That context is set by init,
 * which SsjjFNSDK.init calls first. Each getter returns null when its key is missing.
 */
package com.lanvelor.fnsdk.core;

import android.content.Context;

import com.lanrinex.nanobox.utils.me.ManifestUtil;

/**
 * The platform and game ids from the application's meta-data (fn_pid, fn_gid).
 */
public class FNInfo {
	private static Context sContext;

	static void init(Context context) {
		// Keeps the application context, so the static field does not hold on to the activity.
		sContext = context.getApplicationContext();
	}

	public static String getRawFNPid() {
		return meta("fn_pid");
	}

	public static String getFNGid() {
		return meta("fn_gid");
	}

	public static String getFNClientKey() {
		return meta("fn_client_key");
	}

	static String meta(String key) {
		return ManifestUtil.getString(sContext, key, null);
	}
}

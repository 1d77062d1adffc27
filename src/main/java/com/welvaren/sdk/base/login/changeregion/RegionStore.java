/*
 * Reads and writes two values in one private preferences file, so they outlast the process; each
 * save uses commit, which writes before returning.
 */
package com.welvaren.sdk.base.login.changeregion;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Kept across starts: the player's region ("asia" until switched) and the failed login count.
 */
public class RegionStore {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("welvaren_region", Context.MODE_PRIVATE);
	}

	public static String getRegion(Context context) {
		// A fresh install or cleared data reads as "asia".
		return prefs(context).getString("region", "asia");
	}

	public static void saveRegion(Context context, String region) {
		prefs(context).edit().putString("region", region).commit();
	}

	public static void saveLoginFailures(Context context, int count) {
		prefs(context).edit().putInt("login_failures", count).commit();
	}

	public static int getLoginFailures(Context context) {
		// Zero until a count is saved.
		return prefs(context).getInt("login_failures", 0);
	}
}

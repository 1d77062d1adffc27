/*
 * Reads the language and country codes of the locale in the context's current configuration.
 */
package com.welvaren.sdk.common.device;

import android.content.Context;

import java.util.Locale;

public class DeviceInfo {
	public static String getLanguage(Context context) {
		return locale(context).getLanguage();
	}

	public static String getCountry(Context context) {
		// For the zh-rTW qualifier this gives "TW".
		return locale(context).getCountry();
	}

	private static Locale locale(Context context) {
		return context.getResources().getConfiguration().locale;
	}
}

/*
 * Reads one application meta-data value and returns it as text through String.valueOf, so an
 * integer 12 gives "12". defaultValue comes back when the app has no meta-data bundle, the key is
 * absent or the package lookup fails.
 */
package com.lanrinex.nanobox.utils.me;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestUtil {
	public static String getString(Context context, String key, String defaultValue) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			return value == null ? defaultValue : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return defaultValue;
		}
	}
}

/*
 * Tells large screens from smaller ones using the configuration's size bits.
 */
package com.welvaren.sdk.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
	/**
	 * True for large and extra-large screens (tablets).
	 */
	public static boolean isLargeScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// The size constants rise from small to xlarge, so this accepts large and xlarge.
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}

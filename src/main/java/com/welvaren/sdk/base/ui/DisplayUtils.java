package com.welvaren.sdk.base.ui;

import android.content.Context;

/**
 * Converts dp to pixels for the screen it was initialised with.
 */
public class DisplayUtils {
	/**
	 * Stays 1 until init runs, so toPx returns the dp value rounded.
	 */
	private static float density = 1.0f;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int toPx(float dp) {
		// Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * density + 0.5f);
	}
}

package com.lanvelor.fnsdk.platform;

/**
 * The game's Facebook page for hw_api_fbLike.
 */
public class HWConfig {
	/**
	 * Both values are public and not final, so any code may replace them.
	 */
	public static String fbPageId = "1650000000000001";
	public static String fbLikeUrl = "https://www.facebook.example/mingyunzhilun";
}

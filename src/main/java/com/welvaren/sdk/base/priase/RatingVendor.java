package com.welvaren.sdk.base.priase;

/**
 * The app stores a rating can go to.
 */
public enum RatingVendor {
	/**
	 * Also the fallback providerFor uses for a null vendor.
	 */
	GOOGLE
}

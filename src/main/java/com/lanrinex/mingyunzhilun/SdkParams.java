/*
 * Groups constant product and SDK keys with two server URLs, one for notifications and one for
 * user authentication.
 */
package com.lanrinex.mingyunzhilun;

public interface SdkParams {
	final static String PRODUCT_ID = "YOUR_PRODUCT_ID";
	final static String AD_SDK_KEY = "YOUR_AD_SDK_KEY";
	final static String APPS_FLYER_SENDER_ID = "YOUR_SENDER_ID";
	final static String NOTIFY_URL = "https://api.publisher.example/notify_hw_and.php?pkg_id=ysh";
	final static String AUTH_URL = "https://api.publisher.example/user_hw.php";
}

package com.welvaren.sdk;

import android.app.Activity;

/**
 * The SDK's version, the game's client id and key, and the third-party sign-ins.
 */
public class WelvarenSDK {
	public static final String SDK_VERSION = "3.2.0";
	public static String mClientId = "";
	public static String mClientKey = "";
	private static final WelvarenSDK sInstance = new WelvarenSDK();

	public static WelvarenSDK getInstance() {
		return sInstance;
	}

	public void facebookLogout() {
	}

	public void facebookSignIn(Activity activity, int state) {
	}

	public void googleSignInAccount(Activity activity) {
	}

	public void googleSignOut(Activity activity) {
	}
}

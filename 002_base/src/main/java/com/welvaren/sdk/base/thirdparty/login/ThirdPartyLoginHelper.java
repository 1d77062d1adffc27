package com.welvaren.sdk.base.thirdparty.login;

import android.content.Context;

/**
 * The third-party login choices of the login dialog.
 */
public class ThirdPartyLoginHelper {
	private static final ThirdPartyLoginHelper sInstance = new ThirdPartyLoginHelper();

	public static ThirdPartyLoginHelper getInstance() {
		return sInstance;
	}

	public void start(Context context) {
	}
}

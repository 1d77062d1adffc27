package com.lanrinex.nanobox.base;

import com.lanrinex.nanobox.verify.LoginResult;

/**
 * What the NaNo SDK reports to the game. onResult codes: 1 init ok, 2 init failed, 5 login failed,
 * 10 paid, 11 pay failed, 33 pay cancelled, 34 unknown error.
 */
public interface INaNoSDKListener {
	void onResult(int code, String msg);

	void onLoginResult(String result);

	void onSwitchAccount();

	void onSwitchAccount(String result);

	void onLogout();

	void onAuthResult(LoginResult result);

	/**
	 * Called whatever the player answered, and at once when nothing needed asking; code is the
	 * caller's request code.
	 */
	void onRequestPermissionSuccess(int code, String msg);
}

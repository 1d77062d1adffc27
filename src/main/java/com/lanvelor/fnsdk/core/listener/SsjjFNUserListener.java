/*
 * Account events raised by the platform adapter. FNAdapterHW fires them from Welvaren's login,
 * switch-account and logout callbacks.
 */
package com.lanvelor.fnsdk.core.listener;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

public interface SsjjFNUserListener {
	void onLoginSucceed(SsjjFNUser user);
	void onLoginFailed(String msg);
	void onLoginCancel();
	void onLogout();
	void onLogoutException(String msg);
	void onSwitchUser(SsjjFNUser user);
}

/*
 * Ends the login dialog, either as a cancel or by completing a login.
 */
package com.welvaren.sdk.base.login;

public interface LoginCancelListener {
	void onCancel();
}

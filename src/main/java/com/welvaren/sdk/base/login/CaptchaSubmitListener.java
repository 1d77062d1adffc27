/*
 * Receives the text the player typed on the captcha page.
 */
package com.welvaren.sdk.base.login;

public interface CaptchaSubmitListener {
	void onSubmit(String captcha);
}

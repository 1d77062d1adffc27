/*
 * The outcome of a social action: success with no data, or failure with a message.
 */
package com.welvaren.social;

public interface WelvarenSocialCallback {
	void onSuccess();

	void onFail(String msg);
}

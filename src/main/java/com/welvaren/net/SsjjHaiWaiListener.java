package com.welvaren.net;

/**
 * Result of a Welvaren call: code 0 is success, anything else a failure with its message.
 */
public interface SsjjHaiWaiListener {
	/**
	 * params may be null; init, checkUpdate and the logout callback always pass null.
	 */
	void onCallback(int code, String msg, SsjjHaiWaiParams params);
}

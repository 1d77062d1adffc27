package com.lanvelor.fnsdk.core;

/**
 * Result of an invoke call: code and message as the called function defines them.
 */
public interface SsjjFNListener {
	/**
	 * Codes differ per function; FNSpecailRU uses 1 for success.
	 */
	void onCallback(int code, String msg, SsjjFNParams params);
}

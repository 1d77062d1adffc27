/*
 * Result of SsjjFNSDK.init; FNAdapterHW maps Welvaren code 0 to onSucceed.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNInitListener {
	void onSucceed();
	void onFailed(String msg);
}

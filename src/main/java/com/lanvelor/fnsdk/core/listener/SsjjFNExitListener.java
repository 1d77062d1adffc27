/*
 * Callback of SsjjFNSDK.exit; FNAdapterHW calls onCompleted right away.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {
	void onCompleted();
}

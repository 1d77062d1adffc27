/*
 * Answer of showPlatformExitDialog; FNAdapterHW calls onExit immediately.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
	void onExit();
	void onCancel();
}

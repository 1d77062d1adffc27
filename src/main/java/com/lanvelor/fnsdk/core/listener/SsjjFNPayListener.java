/*
 * Payment outcome; FNAdapterHW maps Welvaren code 0 to onSucceed, others to onFailed.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
	void onSucceed();
	void onFailed(String msg);
	void onCancel();
}

/*
 * Singleton front for the platform's special-call adapter. SsjjFNSDK.init wires it to the main
 * adapter, and invoke logs each function name before delegating.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.lanvelor.fnsdk.platform.FNSpecialAdapterHW;

/**
 * Entry of the named hw_api_* calls; SsjjFNSDK.init sets it up with the platform adapter.
 */
public class SsjjFNSpecial {
	private static final SsjjFNSpecial sInstance = new SsjjFNSpecial();
	private final SsjjFNSpecialAdapter mAdapter = new FNSpecialAdapterHW() {
	};

	public static SsjjFNSpecial getInstance() {
		return sInstance;
	}

	/**
	 * Package-private. In the shown code, only SsjjFNSDK.init calls it.
	 */
	void init(Activity activity, SsjjFNAdapter adapter) {
		mAdapter.init(activity, adapter);
	}

	public boolean isSurportApi(String api) {
		return mAdapter.isSurportApi(api);
	}

	public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		LogUtil.i("invoke " + funcName);
		mAdapter.invoke(activity, funcName, params, listener);
	}
}

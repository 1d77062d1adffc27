package com.lanrinex.nanobox.plugin;

import com.lanrinex.nanobox.param.PayParams;

/**
 * The NaNo SDK's payment over the FN SDK.
 */
public class NaNoPay {
	private static final NaNoPay sInstance = new NaNoPay();

	public static NaNoPay getInstance() {
		return sInstance;
	}

	public void pay(PayParams params) {
	}
}

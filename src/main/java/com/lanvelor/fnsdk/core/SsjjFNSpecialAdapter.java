package com.lanvelor.fnsdk.core;

import android.app.Activity;

/**
 * Base of the platform's special-call adapter: SsjjFNSpecial hands every call to it.
 */
public abstract class SsjjFNSpecialAdapter {
	/**
	 * By default it does nothing; a platform overrides it to keep the activity or adapter.
	 */
	public void init(Activity activity, SsjjFNAdapter adapter) {
	}

	public abstract void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener);

	public abstract boolean isSurportApi(String api);
}

package com.lanrinex.nanobox.plugin;

import com.lanrinex.nanobox.param.UserExtraData;

/**
 * The NaNo SDK's user functions over the FN SDK.
 */
public class NaNoUser {
	private static final NaNoUser sInstance = new NaNoUser();

	public static NaNoUser getInstance() {
		return sInstance;
	}

	public void login() {
	}

	public void logout() {
	}

	public void submitExtraData(UserExtraData data) {
	}

	public void exit() {
	}

	public boolean isSupport(String method) {
		return false;
	}
}

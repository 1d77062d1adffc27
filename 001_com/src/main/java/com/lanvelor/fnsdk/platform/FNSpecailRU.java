package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

/**
 * The VK calls of the Russian region.
 */
public class FNSpecailRU {
	public static void joinVKGroup(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
	}

	public static void inviteToVK(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
	}

	public static void getVKFriendWithUninstall(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
	}

	public static void getVKFriendWithInstall(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
	}
}

/*
 * Abstract base for the single platform that SsjjFNSDK forwards every call to, unchanged.
 * Subclasses must implement the account, payment, invoke, exit and role-log calls. The lifecycle
 * methods default to logging the event name through the fnsdk LogUtil, so a platform overrides
 * only the ones it needs. FNAdapterHW does this with onActivityResult and calls super first.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * What a platform implements for SsjjFNSDK; the activity's lifecycle calls are logged unless overridden.
 */
public abstract class SsjjFNAdapter {
	public abstract void init(Activity activity, SsjjFNInitListener listener);

	public abstract void setUserListener(SsjjFNUserListener listener);

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void switchUser(Activity activity);

	public abstract void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener);

	public abstract boolean isSurportFunc(String funcName);

	/**
	 * Function names and params are defined by the platform. FNAdapterHW handles
	 * pickImageFromLocal and checkUpdate.
	 */
	public abstract void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener);

	public abstract void setOauthData(Activity activity, String ext);

	public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

	public abstract void exit(SsjjFNExitListener listener);

	public abstract void logLoginFinish(String uid);

	/**
	 * Every role-log argument is a string; callers convert numbers before calling.
	 */
	public abstract void logSelectServer(String level, String userName, String serverId);

	public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);

	public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);

	public abstract void logRoleLevel(String roleLevel, String serverId);

	public void onStart() {
		LogUtil.i("onStart");
	}

	public void onResume() {
		LogUtil.i("onResume");
	}

	public void onRestart() {
		LogUtil.i("onRestart");
	}

	public void onPause() {
		LogUtil.i("onPause");
	}

	public void onStop() {
		LogUtil.i("onStop");
	}

	public void onDestroy() {
		LogUtil.i("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		LogUtil.i("onNewIntent " + intent);
	}

	/**
	 * Logs the two codes only; the intent is not printed.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		LogUtil.i("onActivityResult " + requestCode + " " + resultCode);
	}
}

/*
 * Singleton entry point for the game. It holds one FNAdapterHW and forwards every call to it with
 * the same arguments. init has a set order: manifest ids first, then the adapter, then the
 * special-call front. SsjjFNSpecial shares the same adapter instance.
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
import com.lanvelor.fnsdk.platform.FNAdapterHW;

/**
 * The game's entry to the FN SDK: every call goes to the platform adapter (FNAdapterHW).
 */
public class SsjjFNSDK {
	private static final SsjjFNSDK sInstance = new SsjjFNSDK();
	/**
	 * Created with the singleton, so every SsjjFNSDK call in the process reaches this one adapter.
	 */
	private final SsjjFNAdapter mAdapter = new FNAdapterHW();

	public static SsjjFNSDK getInstance() {
		return sInstance;
	}

	public void init(Activity activity, SsjjFNInitListener listener) {
		// Must come before the adapter's init, because FNAdapterHW.init reads fn_gid and
		// fn_client_key through FNInfo.
		FNInfo.init(activity);
		mAdapter.init(activity, listener);
		// The special-call front receives the same adapter after that adapter's init has been
		// called.
		SsjjFNSpecial.getInstance().init(activity, mAdapter);
	}

	/**
	 * May run before init; NaNoSDK.init calls it through NaNoUser first.
	 */
	public void setUserListener(SsjjFNUserListener listener) {
		mAdapter.setUserListener(listener);
	}

	public void login(Activity activity) {
		mAdapter.login(activity);
	}

	public void logout(Activity activity) {
		mAdapter.logout(activity);
	}

	public void switchUser(Activity activity) {
		mAdapter.switchUser(activity);
	}

	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
		mAdapter.pay(activity, product, listener);
	}

	/**
	 * Takes names such as those in SsjjFNTag.
	 */
	public boolean isSurportFunc(String funcName) {
		return mAdapter.isSurportFunc(funcName);
	}

	public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		mAdapter.invoke(activity, funcName, params, listener);
	}

	public void setOauthData(Activity activity, String ext) {
		mAdapter.setOauthData(activity, ext);
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		mAdapter.showPlatformExitDialog(listener);
	}

	public void exit(SsjjFNExitListener listener) {
		mAdapter.exit(listener);
	}

	public void logLoginFinish(String uid) {
		mAdapter.logLoginFinish(uid);
	}

	public void logSelectServer(String level, String userName, String serverId) {
		mAdapter.logSelectServer(level, userName, serverId);
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		mAdapter.logCreateRole(roleId, roleName, serverId, serverName);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		mAdapter.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		mAdapter.logRoleLevel(roleLevel, serverId);
	}

	public void onStart() {
		mAdapter.onStart();
	}

	public void onResume() {
		mAdapter.onResume();
	}

	public void onRestart() {
		mAdapter.onRestart();
	}

	public void onPause() {
		mAdapter.onPause();
	}

	public void onStop() {
		mAdapter.onStop();
	}

	public void onDestroy() {
		mAdapter.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		mAdapter.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		mAdapter.onActivityResult(requestCode, resultCode, intent);
	}
}

package com.lanrinex.nanobox;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanrinex.nanobox.base.INaNoSDKListener;
import com.lanrinex.nanobox.utils.me.ManifestUtil;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

/**
 * The NaNo SDK: the game's listener, the activity, and the FN SDK as its channel.
 */
public class NaNoSDK {
	private static final NaNoSDK sInstance = new NaNoSDK();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private INaNoSDKListener listener;
	private Activity context;

	public static NaNoSDK getInstance() {
		return sInstance;
	}

	public void setSDKListener(INaNoSDKListener listener) {
		this.listener = listener;
	}

	public INaNoSDKListener getSDKListener() {
		return listener;
	}

	public Activity getContext() {
		return context;
	}

	public void init(Activity activity) {
		context = activity;
	}

	public void onCreate() {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void runOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public void requestPermission(int code, String msg) {
	}

	/**
	 * The platform mark of the manifest's nano_platform_mark meta-data.
	 */
	public String getPlatformMark() {
		return ManifestUtil.getString(context, "nano_platform_mark", "");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onBackPressed() {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onStart() {
		SsjjFNSDK.getInstance().onStart();
	}

	public void onPause() {
		SsjjFNSDK.getInstance().onPause();
	}

	public void onResume() {
		SsjjFNSDK.getInstance().onResume();
	}

	public void onNewIntent(Intent intent) {
		SsjjFNSDK.getInstance().onNewIntent(intent);
	}

	public void onStop() {
		SsjjFNSDK.getInstance().onStop();
	}

	public void onDestroy() {
		SsjjFNSDK.getInstance().onDestroy();
	}

	public void onRestart() {
		SsjjFNSDK.getInstance().onRestart();
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}

/*
 * Singleton front of the SDK that the game's activity drives. init stores the activity, registers
 * NaNoUser's account listener, then starts the FN SDK and reports the outcome through the game's
 * INaNoSDKListener. Lifecycle calls are either forwarded to SsjjFNSDK or only logged. Runtime
 * permissions are requested here, and their answer comes back through the same listener. NaNoUser
 * and NaNoPay read the listener and activity held here, so setSDKListener and init must run before
 * any login or payment.
 */
package com.lanrinex.nanobox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanrinex.nanobox.base.INaNoSDKListener;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.plugin.NaNoUser;
import com.lanrinex.nanobox.utils.me.ManifestUtil;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The NaNo SDK: the game's listener, the activity, and the FN SDK as its channel.
 */
public class NaNoSDK {
	private static final NaNoSDK sInstance = new NaNoSDK();
	/**
	 * Tied to the main looper. post always queues, even when called on the main thread, so the
	 * runnable runs after the current work finishes.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private INaNoSDKListener listener;
	/**
	 * The activity passed to init; null until init runs. The permission, manifest and FN SDK calls
	 * all use it.
	 */
	private Activity context;
	/**
	 * msg from the latest requestPermission call, handed back by onRequestPermissionResult.
	 */
	private String permissionMsg;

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

	/**
	 * Starts the FN SDK as the channel: onResult 1 when it is ready, 2 when not.
	 */
	public void init(Activity activity) {
		// Stored first, because NaNoUser, NaNoPay and the FN SDK calls read it through getContext.
		context = activity;
		// NaNoUser registers its user listener before SsjjFNSDK.init. As a result, the HW adapter
		// sets its logout listener before Welvaren's init runs.
		NaNoUser.getInstance().init();
		SsjjFNSDK.getInstance().init(activity, new SsjjFNInitListener() {
			@Override
			public void onSucceed() {
				// Calls the listener directly, so setSDKListener must come before init.
				listener.onResult(1, "init success");
			}

			@Override
			public void onFailed(String msg) {
				listener.onResult(2, msg);
			}
		});
	}

	/**
	 * This and the other onCreate, onSaveInstanceState, onBackPressed, onWindowFocusChanged and
	 * onConfigurationChanged only log and make no FN SDK call.
	 */
	public void onCreate() {
		NaNoLog.d("onCreate");
	}

	public void onCreate(Bundle savedInstanceState) {
		NaNoLog.d("onCreate with state " + savedInstanceState);
	}

	public void runOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	/**
	 * Shows msg and asks for the manifest's dangerous permissions not granted yet, with code as
	 * the request code; the answer, whatever the player chose, is onRequestPermissionSuccess.
	 */
	public void requestPermission(int code, String msg) {
		permissionMsg = msg;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		List<String> asked = new ArrayList<String>();
		PackageManager pm = context.getPackageManager();
		try {
			// Walks every permission the app's manifest requests, read from the package info.
			for (String permission : pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
				try {
					PermissionInfo pi = pm.getPermissionInfo(permission, 0);
					// Keeps a permission only if its base protection level is dangerous and it is
					// not yet granted. A normal permission such as INTERNET is skipped.
					if ((pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
							&& context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
						asked.add(permission);
				} catch (PackageManager.NameNotFoundException e) {
					// A requested permission the device doesn't know is logged and left out, and
					// the loop goes on.
					NaNoLog.e("unknown permission " + permission);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			NaNoLog.e("permissions: " + e);
		}
		// When nothing is left to ask, the listener is told at once with the same code and msg,
		// and no system dialog appears.
		if (asked.isEmpty())
			listener.onRequestPermissionSuccess(code, msg);
		else
			context.requestPermissions(asked.toArray(new String[0]), code);
	}

	/**
	 * The activity's permission-result callback must call this. It reports the request code
	 * together with the message kept by requestPermission.
	 */
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		listener.onRequestPermissionSuccess(requestCode, permissionMsg);
	}

	/**
	 * The platform mark of the manifest's nano_platform_mark meta-data.
	 */
	public String getPlatformMark() {
		// Returns an empty string when the meta-data key is missing.
		return ManifestUtil.getString(context, "nano_platform_mark", "");
	}

	/**
	 * Forwarded so the HW adapter can pass the result on to Facebook's callback manager and to
	 * Welvaren.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onSaveInstanceState(Bundle outState) {
		NaNoLog.d("onSaveInstanceState");
	}

	public void onBackPressed() {
		NaNoLog.d("onBackPressed");
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		NaNoLog.d("onWindowFocusChanged " + hasFocus);
	}

	/**
	 * Each of these lifecycle calls goes straight to SsjjFNSDK. The HW adapter only logs them.
	 */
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
		NaNoLog.d("onConfigurationChanged " + newConfig);
	}
}

/*
 * Implements the FN adapter on top of the Welvaren library. Init, login, account switch, logout,
 * payment and the role logs each call Welvaren and turn its code-based callbacks into FN listener
 * calls, with 0 meaning success. Login and switch share one dialog listener, which packs the
 * platform's account fields and the manifest's fn_gid into the ext JSON. Every account event goes
 * to the listener stored by setUserListener, so it must be set before login. Exit and the exit
 * dialog complete at once, and activity results go to Facebook's callback manager and to Welvaren.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.DialogError;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overseas (HW) platform of the FN SDK, over Welvaren.
 */
public class FNAdapterHW extends SsjjFNAdapter {
	/**
	 * Receives the results of Facebook's screens; the Facebook calls of FNSpecialAdapterHW use it.
	 */
	public static CallbackManager mCallbackManager = CallbackManager.create();
	/**
	 * Set by setUserListener. Every login-dialog result and every logout callback is sent to it.
	 */
	private SsjjFNUserListener mUserListener;

	@Override
	public void init(Activity activity, final SsjjFNInitListener listener) {
		// The gid and client key come from the manifest through FNInfo, which SsjjFNSDK.init fills
		// just before calling this.
		Welvaren.getInstance().init(activity, FNInfo.getFNGid(), FNInfo.getFNClientKey(), new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
				if (code == 0)
					listener.onSucceed();
				else
					listener.onFailed(msg);
			}
		});
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		mUserListener = listener;
		// Whatever code or message arrives, every callback here is reported as a logout. NaNoUser
		// then clears loggedIn and tells the game.
		Welvaren.getInstance().setLogoutListener(new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
				mUserListener.onLogout();
			}
		});
	}

	@Override
	public void login(Activity activity) {
		// Login and switchUser share LoginListener; the flag only decides which user callback
		// fires on success.
		Welvaren.getInstance().login(activity, new LoginListener(false));
	}

	@Override
	public void logout(Activity activity) {
		Welvaren.getInstance().logout();
	}

	@Override
	public void switchUser(Activity activity) {
		Welvaren.getInstance().switchAccount(activity, new LoginListener(true));
	}

	/**
	 * Turns the login dialog's result into the FN user: ext is the JSON the game server verifies.
	 */
	private class LoginListener implements WelvarenDialogListener {
		private final boolean switching;

		LoginListener(boolean switching) {
			this.switching = switching;
		}

		@Override
		public void onComplete(Bundle values) {
			SsjjFNUser user = new SsjjFNUser();
			// Bundle.getString gives null for a missing key. JSONObject.put with a null value
			// leaves that key out of ext.
			user.name = values.getString("username");
			try {
				JSONObject ext = new JSONObject();
				ext.put("fngid", FNInfo.getFNGid());
				for (String key : new String[] {"suid", "username", "timestamp", "suidSignStr"})
					ext.put(key, values.getString(key));
				user.ext = ext.toString();
			} catch (JSONException e) {
				// A JSON error is reported as a login failure, and no login or switch event
				// follows.
				mUserListener.onLoginFailed(e.getMessage());
				return;
			}
			// NaNoUser verifies ext in both cases, but only the switch path tells the game
			// onSwitchAccount.
			if (switching)
				mUserListener.onSwitchUser(user);
			else
				mUserListener.onLoginSucceed(user);
		}

		@Override
		public void onCancel() {
			// NaNoUser ignores a cancel, so the game hears nothing.
			mUserListener.onLoginCancel();
		}

		@Override
		public void onError(DialogError error) {
			// Dialog errors and library exceptions both become onLoginFailed, which NaNoUser
			// reports as onResult code 5.
			mUserListener.onLoginFailed(error.getMessage());
		}

		@Override
		public void onWelvarenException(WelvarenException exception) {
			mUserListener.onLoginFailed(exception.getMessage());
		}
	}

	@Override
	public void pay(Activity activity, SsjjFNProduct product, final SsjjFNPayListener listener) {
		// Only productId, price and the order number in callbackInfo reach Welvaren. Code 0 means
		// paid; any other code is a failure carrying Welvaren's message.
		Welvaren.getInstance().pay(activity, product.productId, product.price, product.callbackInfo, new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
				if (code == 0)
					listener.onSucceed();
				else
					listener.onFailed(msg);
			}
		});
	}

	/**
	 * The platform has no exit dialog of its own; it switches and logs out users.
	 */
	@Override
	public boolean isSurportFunc(String funcName) {
		// Example: isSurportFunc("showPlatformExitDialog") is false, so NaNoUser.isSupport("exit")
		// is false.
		return "switchUser".equals(funcName) || "logout".equals(funcName);
	}

	@Override
	public void invoke(Activity activity, String funcName, SsjjFNParams params, final SsjjFNListener listener) {
		// params is printed through SsjjFNParams.toString, which is its JSON form.
		LogUtil.i("invoke " + funcName + (params == null ? "" : " " + params));
		// Only pickImageFromLocal and checkUpdate are handled. For any other name nothing happens
		// and the listener is never called.
		if ("pickImageFromLocal".equals(funcName)) {
			Welvaren.getInstance().pickImageFromLocal(activity, new SsjjHaiWaiListener() {
				@Override
				public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
					SsjjFNParams result = new SsjjFNParams();
					// Welvaren's "path" value is handed back under the key "outputPath".
					result.put("outputPath", data.get("path"));
					if (listener != null)
						listener.onCallback(code, msg, result);
				}
			});
		} else if ("checkUpdate".equals(funcName)) {
			Welvaren.getInstance().checkUpdate(activity, new SsjjHaiWaiListener() {
				@Override
				public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
					// Passes Welvaren's code and message on with empty params.
					if (listener != null)
						listener.onCallback(code, msg, new SsjjFNParams());
				}
			});
		}
	}

	/**
	 * The account the game server verified: recorded with the statistics service.
	 */
	@Override
	public void setOauthData(Activity activity, String ext) {
		Welvaren.getInstance().setOauthData(activity, ext);
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		// No dialog is shown; onExit runs at once, in line with isSurportFunc answering false for
		// the exit dialog.
		listener.onExit();
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// Completes at once, so NaNoUser.exit finishes the activity immediately.
		listener.onCompleted();
	}

	@Override
	public void logLoginFinish(String uid) {
		Welvaren.getInstance().loginFinishLog(uid);
	}

	@Override
	public void logSelectServer(String level, String userName, String serverId) {
		// Each role log sends an event name plus key/value pairs, e.g. select_server with level,
		// user_name and server_id.
		roleLog("select_server", "level", level, "user_name", userName, "server_id", serverId);
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		roleLog("create_role", "role_id", roleId, "role_name", roleName, "server_id", serverId, "server_name", serverName);
	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		roleLog("enter_game", "role_id", roleId, "role_name", roleName, "role_level", roleLevel, "server_id", serverId, "server_name", serverName);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		roleLog("role_level", "role_level", roleLevel, "server_id", serverId);
	}

	/**
	 * pairs alternate key and value and must have even length, since pairs[i + 1] is read for each
	 * key. Example: ("role_level", "12", "server_id", "1001") gives {role_level=12,
	 * server_id=1001}.
	 */
	private void roleLog(String event, String... pairs) {
		java.util.Map<String, Object> data = new java.util.HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2)
			data.put(pairs[i], pairs[i + 1]);
		Welvaren.getInstance().roleLog(event, data);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// super logs the codes, then every result goes to Facebook's callback manager and to
		// Welvaren. Each of them decides by request code whether the result is its own.
		super.onActivityResult(requestCode, resultCode, intent);
		mCallbackManager.onActivityResult(requestCode, resultCode, intent);
		Welvaren.getInstance().onActivityResult(requestCode, resultCode, intent);
	}
}

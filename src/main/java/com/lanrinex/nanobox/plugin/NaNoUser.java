/*
 * Connects the FN SDK's account events to the game's INaNoSDKListener, and drives login, logout,
 * exit and role-event logging. init runs from NaNoSDK.init before the FN SDK starts and registers
 * a single user listener that keeps loggedIn up to date. Each successful login or account switch
 * hands the user's ext JSON first to the game, then to verify. verify posts the JSON from a pool
 * thread and returns a LoginResult on the main thread. The activity and listener are fetched from
 * NaNoSDK on each use.
 */
package com.lanrinex.nanobox.plugin;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.base.INaNoSDKListener;
import com.lanrinex.nanobox.param.UserExtraData;
import com.lanrinex.nanobox.verify.LoginResult;
import com.lanrinex.mingyunzhilun.utils.HttpUtil;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The NaNo SDK's user functions over the FN SDK. A login while logged in switches account; each
 * channel login is verified by the NaNo verify service before onAuthResult.
 */
public class NaNoUser {
	public static final String VERIFY_URL = "https://api.publisher.example/nano/verify";
	private static final NaNoUser sInstance = new NaNoUser();
	/**
	 * Set on login success and cleared on logout. An account switch leaves it true. login() uses
	 * it to choose between login and switchUser.
	 */
	private boolean loggedIn;

	public static NaNoUser getInstance() {
		return sInstance;
	}

	private Activity activity() {
		return NaNoSDK.getInstance().getContext();
	}

	private INaNoSDKListener listener() {
		return NaNoSDK.getInstance().getSDKListener();
	}

	public void init() {
		SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
			@Override
			public void onLoginSucceed(SsjjFNUser user) {
				loggedIn = true;
				// The game gets the raw ext before verification; onAuthResult follows later from
				// verify.
				listener().onLoginResult(user.ext);
				verify(user.ext);
			}

			@Override
			public void onLoginFailed(String msg) {
				// A failed login becomes onResult code 5. Login cancels and logout exceptions are
				// ignored.
				listener().onResult(5, msg);
			}

			@Override
			public void onLoginCancel() {
			}

			@Override
			public void onLogout() {
				loggedIn = false;
				listener().onLogout();
			}

			@Override
			public void onLogoutException(String msg) {
			}

			@Override
			public void onSwitchUser(SsjjFNUser user) {
				listener().onSwitchAccount();
				listener().onSwitchAccount(user.ext);
				verify(user.ext);
			}
		});
	}

	public void login() {
		// Example: once logged in, FNAdapterHW reports "switchUser" as supported, so a second
		// login opens the switch-account flow.
		if (loggedIn && SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser))
			SsjjFNSDK.getInstance().switchUser(activity());
		else
			SsjjFNSDK.getInstance().login(activity());
	}

	/**
	 * Sends the channel's login (its ext fields) to the verify service, off the main thread.
	 */
	private void verify(final String ext) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				try {
					// Each top-level ext field becomes a string form parameter. The HW ext gives
					// fngid plus whichever of suid, username, timestamp and suidSignStr were
					// present.
					JSONObject fields = new JSONObject(ext);
					for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
						String key = keys.next();
						params.put(key, fields.getString(key));
					}
				} catch (Exception e) {
					// If ext can't be parsed, the map is emptied and the request still goes out
					// with no parameters.
					params.clear();
				}
				final LoginResult result = new LoginResult(HttpUtil.httpPost(VERIFY_URL, params));
				// The answer is parsed on the pool thread, and the result is then posted to the
				// main thread for the game's callback.
				NaNoSDK.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						listener().onAuthResult(result);
					}
				});
			}
		});
	}

	public void logout() {
		SsjjFNSDK.getInstance().logout(activity());
	}

	/**
	 * The role events by dataType: 1 select server, 2 create role, 3 enter game, 4 level up.
	 */
	public void submitExtraData(UserExtraData data) {
		String serverId = String.valueOf(data.getServerID());
		switch (data.getDataType()) {
		case 1:
			// The select-server event passes roleLevel as the level and roleName as the user name.
			SsjjFNSDK.getInstance().logSelectServer(data.getRoleLevel(), data.getRoleName(), serverId);
			break;
		case 2:
			SsjjFNSDK.getInstance().logCreateRole(data.getRoleID(), data.getRoleName(), serverId, data.getServerName());
			break;
		case 3:
			SsjjFNSDK.getInstance().logEnterGame(data.getRoleID(), data.getRoleName(), data.getRoleLevel(), serverId, data.getServerName());
			break;
		case 4:
			SsjjFNSDK.getInstance().logRoleLevel(data.getRoleLevel(), serverId);
			break;
		default:
			break;
		}
	}

	public void exit() {
		// With FNAdapterHW, onCompleted runs at once, so the activity finishes straight away.
		SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
			@Override
			public void onCompleted() {
				activity().finish();
			}
		});
	}

	/**
	 * Whether the channel has the function: exit (its own exit dialog), logout, switchLogin.
	 */
	public boolean isSupport(String method) {
		// Maps "exit" to showPlatformExitDialog and "switchLogin" to switchUser; other names, such
		// as "logout", pass through unchanged. With FNAdapterHW, exit gives false, switchLogin and
		// logout give true, and any other name gives false.
		String func = "exit".equals(method) ? SsjjFNTag.FUNC_showPlatformExitDialog : "switchLogin".equals(method) ? SsjjFNTag.FUNC_switchUser : method;
		return SsjjFNSDK.getInstance().isSurportFunc(func);
	}
}

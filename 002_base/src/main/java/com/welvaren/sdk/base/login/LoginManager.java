package com.welvaren.sdk.base.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.StatisticsReporter;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.user.SavedUserInfo;
import com.welvaren.sdk.base.util.UiUtils;
import com.welvaren.xutils.b_2;
import com.welvaren.xutils.d.b.c_2;
import com.welvaren.xutils.d.g;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * The overseas SDK's login dialog and the account requests behind it. dialogMode: 1 login,
 * 2 switch account, 3 bind the guest account.
 */
public class LoginManager {
	public static final int MODE_LOGIN = 1;
	public static final int MODE_SWITCH = 2;
	public static final int MODE_BIND = 3;
	private static final LoginManager sInstance = new LoginManager();
	private static final String[] RESULT_KEYS = {"username", "suid", "timestamp", "suidSignStr", "oauth_token"};

	static Context activity;
	static HttpRequestHelper paramsHelper = new HttpRequestHelper();
	static int facebookLoginState;
	static int googleLoginState;
	static int appleLoginState;
	static int loginSource;
	static int failedLoginCount;
	static boolean loggedIn;
	static String lastAccountName;
	static String authExpiredResult = "auth_expired";
	static LoginRequestCallBack currentCallback;
	public static boolean praiseEnabled;

	LoginCancelListener cancelListener;
	WelvarenDialogListener dialogListener;
	boolean busy;
	String lastErrorMessage;
	AccountFormView accountForm;
	LoginViewBase currentView;
	View currentTagHolder;
	boolean focusPending;
	int dialogMode;
	long lastBackPressTime;
	Dialog progressView;
	int pendingAction;
	private SavedUserInfo savedUser;
	private Dialog dialog;
	private FrameLayout frame;
	private final LoginActionListener actionListener = new LoginManager$15(this);

	public static LoginManager getInstance() {
		return sInstance;
	}

	/**
	 * Shows the login dialog; the listener gets the account's Bundle (username, suid, timestamp,
	 * suidSignStr, oauth_token), a cancel or an error.
	 */
	public void login(Context context, int mode, WelvarenDialogListener listener) {
		activity = context;
		dialogListener = listener;
		dialogMode = mode;
		loginSource = mode == MODE_BIND ? 2 : 1;
		savedUser = loadUser();
		cancelListener = () -> {
			closeDialog();
			if (dialogListener != null)
				dialogListener.onCancel();
		};
		accountForm = new AccountFormView(context, actionListener, mode);
		currentTagHolder = accountForm;
		frame = new FrameLayout(context);
		dialog = DialogFactory.create(context);
		dialog.setContentView(frame);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new LoginManager$8(this));
		switchToView(accountForm);
		dialog.show();
	}

	SavedUserInfo getSavedUser() {
		return savedUser;
	}

	public SavedUserInfo getCurrentUser() {
		return loggedIn ? savedUser : null;
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("welvaren_user", Context.MODE_PRIVATE);
	}

	private SavedUserInfo loadUser() {
		SavedUserInfo user = new SavedUserInfo(prefs().getString("name", null), prefs().getString("token", null));
		return user.isValid() ? user : null;
	}

	void processPendingLogin() {
		startRequest(dialogMode == MODE_BIND ? 7 : 1, "\u767b\u5165\u4e2d...");
	}

	void onRegisterAction() {
		startRequest(dialogMode == MODE_BIND ? 8 : 4, "\u8a3b\u518a\u4e2d...");
	}

	private void startRequest(int action, String message) {
		String name = accountForm.accountInput.editText.getText().toString().trim();
		String password = accountForm.passwordInput.editText.getText().toString();
		showLoadingMessage(LocalizedStrings.get(message));
		doRequest(new LoginManager$LoginTag(this, action, name, password));
	}

	/**
	 * A guest login of the given account type, for this device.
	 */
	void loginWithType(Context context, int type) {
		String deviceId = prefs().getString("device_id", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			prefs().edit().putString("device_id", deviceId).commit();
		}
		showLoadingMessage(LocalizedStrings.get("\u767b\u5165\u4e2d..."));
		LoginManager$LoginTag tag = new LoginManager$LoginTag(this, 2, deviceId, null);
		tag.loginType = type;
		doRequest(tag);
	}

	/**
	 * Sends the tag's request to the account service; LoginManager$SsjjRequestCallBacks handles
	 * the answer. Actions: 1 login, 2 guest, 4 register, 7 login and bind, 8 register and bind.
	 */
	void doRequest(LoginManager$LoginTag tag) {
		currentTagHolder.setTag(tag);
		WelvarenParameters parameters = new WelvarenParameters();
		paramsHelper.addCommonParams(parameters);
		parameters.add(tag.action == 2 ? "device_id" : "name", tag.name);
		parameters.add("password", tag.password);
		parameters.add("captcha", tag.captcha);
		parameters.add("login_type", String.valueOf(tag.loginType));
		if (tag.action == 7 || tag.action == 8) {
			parameters.add("tmp_user_name", savedUser == null ? null : savedUser.userName);
			parameters.add("oauth_token", savedUser == null ? null : savedUser.token);
			parameters.add("bind_tmp_user", "yes");
		}
		String path = tag.action == 2 ? "user/guest/login" : tag.action == 4 || tag.action == 8 ? "user/register" : "user/login";
		currentCallback = new LoginManager$SsjjRequestCallBacks(this, tag);
		post(path, parameters, currentCallback);
	}

	static void post(String path, WelvarenParameters parameters, LoginRequestCallBack callBack) {
		g params = new g();
		for (Map.Entry<String, String> e : parameters.asMap().entrySet())
			if (e.getValue() != null)
				params.c(e.getKey(), e.getValue());
		new b_2(15 * 1000).a(c_2.POST, ApiConfig.API_BASE_URL + path, params, callBack);
	}

	void showLoadingMessage(String message) {
		dismissLoading();
		TextView text = new TextView(activity);
		text.setText(message);
		text.setPadding(40, 30, 40, 30);
		text.setBackgroundColor(0xFFFFFFFF);
		progressView = DialogFactory.create(activity);
		progressView.setCancelable(false);
		progressView.setContentView(text);
		progressView.show();
	}

	void showLoadingDialog() {
		if (progressView != null)
			progressView.show();
	}

	void hideLoadingDialog() {
		if (progressView != null)
			progressView.hide();
	}

	void dismissLoading() {
		if (progressView != null)
			progressView.dismiss();
		progressView = null;
	}

	void handleAutoLoginFailure(SavedUserInfo user, boolean showForm, String message) {
	}

	/**
	 * A successful answer: keeps the account and completes the dialog with its Bundle. json is the
	 * account service's content; a third-party sign-in hands its bundle instead.
	 */
	void handleLoginResult(int action, JSONObject json, Bundle bundle) {
		Bundle values = bundle;
		if (json != null) {
			values = new Bundle();
			for (String key : RESULT_KEYS)
				values.putString(key, json.optString(key));
			praiseEnabled = json.optBoolean("praise_enabled");
		}
		if (values == null)
			return;
		savedUser = new SavedUserInfo(values.getString("username"), values.getString("oauth_token"));
		prefs().edit().putString("name", savedUser.userName).putString("token", savedUser.token).commit();
		loggedIn = true;
		failedLoginCount = 0;
		StatisticsReporter.report(activity, "login_100", "login_succeed_" + action, "");
		closeDialog();
		if (dialogListener != null)
			dialogListener.onComplete(values);
	}

	void bindAccount(String token) {
	}

	/**
	 * Forgets the account and tells Welvaren's logout listener.
	 */
	public void logoutAll() {
		savedUser = null;
		loggedIn = false;
		prefs().edit().remove("name").remove("token").commit();
		closeDialog();
		Welvaren.getInstance().onLogout();
	}

	private void closeDialog() {
		dismissLoading();
		if (dialog != null)
			dialog.dismiss();
	}

	void setFormVisible(boolean visible) {
	}

	void resetPassword() {
	}

	void switchToView(LoginViewBase view) {
		frame.removeAllViews();
		frame.addView(view);
		view.setVisibility(View.VISIBLE);
		currentView = view;
		focusPending = true;
		view.post(new LoginManager$7(this, view));
	}

	boolean hasPendingInput() {
		return false;
	}

	void appleLogin(String idToken, String code, int state) {
	}

	void showResetPasswordForm() {
	}

	void showError(String message) {
		lastErrorMessage = message;
		UiUtils.showShortToast(activity, message);
	}

	void handleWrongPassword(String name) {
		lastAccountName = name;
	}

	/**
	 * What a player who gave a wrong password can do: recover it or type it again.
	 */
	void showOptions(String title) {
		new AlertDialog.Builder(activity).setTitle(title)
				.setPositiveButton(LocalizedStrings.get("\u627e\u56de\u5bc6\u78bc"), new LoginManager$24(this))
				.setNegativeButton(LocalizedStrings.get("\u91cd\u65b0\u8f38\u5165"), null).show();
	}
}

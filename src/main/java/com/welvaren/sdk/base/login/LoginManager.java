package com.welvaren.sdk.base.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.StatisticsReporter;
import com.welvaren.sdk.base.login.changeregion.RegionStore;
import com.welvaren.sdk.base.login.changeregion.view.AccountNotFoundView;
import com.welvaren.sdk.base.login.changeregion.view.RegionCallback;
import com.welvaren.sdk.base.login.changeregion.view.RegionUtils;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.user.SavedUserInfo;
import com.welvaren.sdk.base.util.UiUtils;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.client.HttpMethod;
import com.welvaren.xutils.http.RequestParams;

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
	/**
	 * Created when the class loads; every caller shares this instance and the static state below.
	 */
	private static final LoginManager sInstance = new LoginManager();
	/**
	 * These keys are copied from the service's JSON into the result Bundle. optString gives "" for
	 * a missing key.
	 */
	private static final String[] RESULT_KEYS = {"username", "suid", "timestamp", "suidSignStr", "oauth_token"};

	/**
	 * Set on every login() call. prefs(), post() and the dialogs all use the most recent context.
	 */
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
	/**
	 * Holds the callback of the latest request only; older requests stay registered in
	 * LoginRequestCallBack.
	 */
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
		// Dismisses any loading view left over from an earlier call before the new dialog is
		// built.
		dismissLoading();
		activity = context;
		dialogListener = listener;
		dialogMode = mode;
		lastBackPressTime = 0;
		// A bind is recorded as source 2; login and switch are both recorded as 1.
		loginSource = mode == MODE_BIND ? 2 : 1;
		savedUser = loadUser();
		// Restores the failure count from RegionStore, so it survives restarts.
		failedLoginCount = RegionStore.getLoginFailures(context);
		cancelListener = new LoginCancelListener() {
			@Override
			public void onCancel() {
				closeDialog();
				if (dialogListener != null)
					dialogListener.onCancel();
			}
		};
		accountForm = new AccountFormView(context, actionListener, mode);
		currentTagHolder = accountForm;
		frame = new FrameLayout(context);
		dialog = DialogFactory.create(context);
		dialog.setContentView(frame);
		dialog.setCancelable(true);
		// Touching outside never closes the dialog, but the back key still goes through
		// LoginManager$8.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new LoginManager$8(this));
		accountForm.addButton(accountForm.auxiliaryView, "\u5fd8\u8a18\u5bc6\u78bc", new LoginActionListener() {
			@Override
			public void doSubmit(int action) {
				showPasswordForm(0);
			}
		}, 0);
		switchToView(accountForm);
		// Auto-login happens only in MODE_LOGIN with a valid saved user. The dialog stays hidden
		// unless handleAutoLoginFailure shows it.
		if (mode == MODE_LOGIN && savedUser != null && savedUser.isValid())
			autoLogin();
		else
			dialog.show();
	}

	/**
	 * Logs the saved account in with its token; the form shows only if that fails.
	 */
	private void autoLogin() {
		busy = false;
		showLoadingMessage(LocalizedStrings.get("\u767b\u5165\u4e2d..."));
		WelvarenParameters parameters = new WelvarenParameters();
		paramsHelper.addCommonParams(parameters);
		parameters.add("name", savedUser.userName);
		parameters.add("oauth_token", savedUser.token);
		currentCallback = new LoginManager$17(this, true, savedUser);
		post("user/token/login", parameters, currentCallback);
	}

	/**
	 * The last account of this device, or an empty one on a device without one.
	 */
	SavedUserInfo getSavedUser() {
		// Never returns null. Without a saved user, the name and token are both null.
		return savedUser != null ? savedUser : new SavedUserInfo(null, null);
	}

	public SavedUserInfo getCurrentUser() {
		// Returns null while logged out, even when a saved user exists.
		return loggedIn ? savedUser : null;
	}

	private SharedPreferences prefs() {
		// This needs activity, so it only works after login() has set it.
		return activity.getSharedPreferences("welvaren_user", Context.MODE_PRIVATE);
	}

	/**
	 * The last account of this device; its token is gone after a logout.
	 */
	private SavedUserInfo loadUser() {
		String name = prefs().getString("name", null);
		// After logoutAll the name is still saved but the token is null, because only "token" is
		// removed.
		return name == null ? null : new SavedUserInfo(name, prefs().getString("token", null));
	}

	/**
	 * Asks the account service about the name first: an unknown name gets the account-not-found
	 * page, a name that needs a captcha the captcha page; otherwise the login is sent.
	 */
	void processPendingLogin() {
		// In bind mode the check leads to action 7, otherwise to action 1.
		final LoginManager$LoginTag tag = formTag(dialogMode == MODE_BIND ? 7 : 1);
		currentTagHolder.setTag(tag);
		showLoadingMessage(LocalizedStrings.get("\u767b\u5165\u4e2d..."));
		WelvarenParameters parameters = new WelvarenParameters();
		paramsHelper.addCommonParams(parameters);
		parameters.add("name", tag.name);
		post("user/check", parameters, currentCallback = new LoginRequestCallBack() {
			@Override
			public void onSuccess(com.welvaren.xutils.http.ResponseInfo response) {
				super.onSuccess(response);
				if (hasCancel())
					return;
				LoginManager$DataRequest answer = new LoginManager$DataRequest(LoginManager.this, (String) response.result);
				JSONObject check = null;
				try {
					// Only code 0 is parsed. Any other code, or bad JSON, leaves check null and
					// the login goes ahead.
					if (answer.code == 0)
						check = new JSONObject(answer.content);
				} catch (Exception e) {
					// not a check answer: the login goes ahead and shows the service's error
				}
				if (check == null) {
					doRequest(tag);
				} else if (!check.optBoolean("exists")) {
					dismissLoading();
					showAccountNotFound();
				} else if (check.optString("captcha").length() > 0) {
					dismissLoading();
					showCaptcha(check.optString("captcha"));
				} else {
					doRequest(tag);
				}
			}

			@Override
			public void onFailure(com.welvaren.xutils.exception.HttpException error, String message) {
				// A failed check does not block the login; the login request reports its own
				// error.
				super.onFailure(error, message);
				if (!hasCancel())
					doRequest(tag);
			}
		});
	}

	void onRegisterAction() {
		// In bind mode the register action is 8, otherwise 4.
		startRequest(dialogMode == MODE_BIND ? 8 : 4, "\u8a3b\u518a\u4e2d...");
	}

	private void startRequest(int action, String message) {
		showLoadingMessage(LocalizedStrings.get(message));
		doRequest(formTag(action));
	}

	private LoginManager$LoginTag formTag(int action) {
		// The name is trimmed but the password is not, so spaces in a password are kept.
		String name = accountForm.accountInput.editText.getText().toString().trim();
		return new LoginManager$LoginTag(this, action, name, accountForm.passwordInput.editText.getText().toString());
	}

	/**
	 * A sign-in token of another network (facebook, google, vk, apple) for the account service.
	 */
	public void thirdPartyLogin(String network, String token) {
		showLoadingMessage(LocalizedStrings.get("\u767b\u5165\u4e2d..."));
		doRequest(new LoginManager$LoginTag(this, 12, network, token));
	}

	void appleLogin(String idToken, String code, int state) {
		appleLoginState = state;
		thirdPartyLogin(code, idToken);
	}

	/**
	 * A guest login of the given account type, for this device.
	 */
	void loginWithType(Context context, int type) {
		// The device id is created once and stored, so every guest login on this device sends the
		// same id.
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
	 * the answer. Actions: 1 login, 2 guest, 4 register, 7 login and bind, 8 register and bind,
	 * 12 another network's token (name: the network, password: the token).
	 */
	void doRequest(LoginManager$LoginTag tag) {
		currentTagHolder.setTag(tag);
		WelvarenParameters parameters = new WelvarenParameters();
		paramsHelper.addCommonParams(parameters);
		// The identifying field depends on the action: 2 sends "device_id", 12 sends "network",
		// and everything else sends "name".
		parameters.add(tag.action == 2 ? "device_id" : tag.action == 12 ? "network" : "name", tag.name);
		parameters.add(tag.action == 12 ? "token" : "password", tag.password);
		parameters.add("captcha", tag.captcha);
		parameters.add("login_type", String.valueOf(tag.loginType));
		// Bind mode also sends the guest's name and token, so the service can attach the guest to
		// the new account.
		if (dialogMode == MODE_BIND && savedUser != null) {
			parameters.add("tmp_user_name", savedUser.userName);
			parameters.add("oauth_token", savedUser.token);
			parameters.add("bind_tmp_user", "yes");
		}
		// Examples: action 8 goes to "user/register", action 7 goes to "user/login", action 12
		// goes to "user/thirdparty/login".
		String path = tag.action == 2 ? "user/guest/login" : tag.action == 12 ? "user/thirdparty/login"
				: tag.action == 4 || tag.action == 8 ? "user/register" : "user/login";
		currentCallback = new LoginManager$SsjjRequestCallBacks(this, tag);
		post(path, parameters, currentCallback);
	}

	static void post(String path, WelvarenParameters parameters, LoginRequestCallBack callBack) {
		RequestParams params = new RequestParams();
		// Null values are skipped, so an unset captcha or password is never sent as a field.
		for (Map.Entry<String, String> e : parameters.asMap().entrySet())
			if (e.getValue() != null)
				params.addBodyParameter(e.getKey(), e.getValue());
		// 15 * 1000 = 15000 is the value passed to HttpUtils.
		new HttpUtils(15 * 1000).send(HttpMethod.POST, ApiConfig.API_BASE_URL + path, params, callBack);
	}

	void showLoadingMessage(String message) {
		// The previous loading view is dismissed first, so only one exists at a time. It cannot be
		// cancelled by the user.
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

	/**
	 * hide keeps progressView, so showLoadingDialog can show it again. Only dismissLoading drops
	 * it.
	 */
	void hideLoadingDialog() {
		if (progressView != null)
			progressView.hide();
	}

	void dismissLoading() {
		if (progressView != null)
			progressView.dismiss();
		progressView = null;
	}

	/**
	 * The saved account could not log in: the form comes back with its name.
	 */
	void handleAutoLoginFailure(SavedUserInfo user, boolean showForm, String message) {
		dismissLoading();
		// A null or empty message shows no toast.
		if (message != null && message.length() > 0)
			showError(message);
		if (showForm) {
			accountForm.accountInput.editText.setText(user.userName);
			dialog.show();
		}
	}

	/**
	 * A successful answer: keeps the account and completes the dialog with its Bundle. json is the
	 * account service's content; a third-party sign-in hands its bundle instead.
	 */
	void handleLoginResult(int action, JSONObject json, Bundle bundle) {
		// A Bundle carrying "access_token" and no JSON is sent on to the service as a Facebook
		// login. No result is delivered here.
		if (json == null && bundle != null && bundle.containsKey("access_token")) {
			// Facebook's dialog answered with its token: the account service logs it in
			thirdPartyLogin("facebook", bundle.getString("access_token"));
			return;
		}
		Bundle values = bundle;
		if (json != null) {
			values = new Bundle();
			for (String key : RESULT_KEYS)
				values.putString(key, json.optString(key));
			praiseEnabled = json.optBoolean("praise_enabled");
		}
		// With neither JSON nor a Bundle, nothing is saved and the dialog stays as it is.
		if (values == null)
			return;
		savedUser = new SavedUserInfo(values.getString("username"), values.getString("oauth_token"));
		// Name and token are written before loggedIn is set, so getCurrentUser then returns this
		// account.
		prefs().edit().putString("name", savedUser.userName).putString("token", savedUser.token).commit();
		loggedIn = true;
		// A successful login resets the failure count to 0, both in memory and in RegionStore.
		RegionStore.saveLoginFailures(activity, failedLoginCount = 0);
		StatisticsReporter.report(activity, "login_100", "login_succeed_" + action, "");
		closeDialog();
		// From here on, cancelListener is a LoginManager$23 holding the values. The non-guest path
		// calls it at once.
		cancelListener = new LoginManager$23(this, values);
		if (json != null && json.optBoolean("is_guest")) {
			// a guest is reminded to bind the account; closing the reminder completes the login
			new AlertDialog.Builder(activity).setCancelable(false)
					.setMessage(LocalizedStrings.get("\u904a\u5ba2\u5e33\u865f\u5728\u522a\u9664\u904a\u6232\u5f8c\u6703\u907a\u5931\uff0c\u8acb\u76e1\u5feb\u7d81\u5b9a\u5e33\u865f"))
					.setPositiveButton(LocalizedStrings.get("\u9032\u5165\u904a\u6232"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							// Action 1005 goes through actionListener (LoginManager$15).
							actionListener.doSubmit(1005);
						}
					}).show();
		} else {
			cancelListener.onCancel();
		}
	}

	/**
	 * The saved token belongs to an account that changed its name (a guest bound elsewhere):
	 * the form shows while the token alone logs that account in, quietly.
	 */
	void bindAccount(String token) {
		// The form is shown before the request is sent, so it is already visible while the token
		// login runs.
		dialog.show();
		WelvarenParameters parameters = new WelvarenParameters();
		paramsHelper.addCommonParams(parameters);
		parameters.add("oauth_token", token);
		post("user/token/login", parameters, currentCallback = new LoginManager$18(this));
	}

	/**
	 * Forgets the account and tells Welvaren's logout listener.
	 */
	public void logoutAll() {
		loggedIn = false;
		if (savedUser != null)
			savedUser.token = savedUser.oauthToken = null;
		prefs().edit().remove("token").commit();
		closeDialog();
		Welvaren.getInstance().onLogout();
	}

	private void closeDialog() {
		dismissLoading();
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Password recovery by mail; after a wrong password (pendingAction 9) a sent mail leads to the
	 * reset form, otherwise to a toast.
	 */
	void showPasswordForm(int action) {
		// Recovery is 9 after a wrong password and 0 from the form's button.
		pendingAction = action;
		setFormVisible(true);
	}

	/**
	 * Shows the password recovery page, or goes back from it to the account page.
	 */
	void setFormVisible(boolean visible) {
		if (!visible) {
			switchToView(accountForm);
			return;
		}
		final PasswordFormView form = new PasswordFormView(activity);
		form.addButton(form.container, "\u767c\u9001", new LoginActionListener() {
			@Override
			public void doSubmit(int action) {
				new AlertDialog.Builder(activity)
						.setMessage(LocalizedStrings.get("\u767c\u9001\u627e\u56de\u5bc6\u78bc\u90f5\u4ef6\u5230\uff1a") + form.inputField.editText.getText())
						.setPositiveButton(LocalizedStrings.get("\u78ba\u5b9a"), new LoginManager$27(LoginManager.this))
						.setNegativeButton(LocalizedStrings.get("\u8fd4\u56de"), new LoginManager$26(LoginManager.this)).show();
			}
		}, 0);
		switchAnimated(form);
		dialog.show();
	}

	/**
	 * Fades the current page out (LoginManager$6), then shows the next one.
	 */
	private void switchAnimated(LoginViewBase next) {
		// The page tags itself.
		next.setTag(next);
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
		fade.setDuration(200);
		fade.setAnimationListener(new LoginManager$6(this, currentView, next));
		// Needs a current page; login() sets one through switchToView before any page switch can
		// happen.
		currentView.startAnimation(fade);
	}

	void resetPassword() {
		showLoadingMessage(LocalizedStrings.get("\u767c\u9001\u4e2d..."));
		// Assumes the recovery page is the current page; any other page fails the cast.
		new LoginManager$SendEmailTask(this).execute(((PasswordFormView) currentView).inputField.editText.getText().toString());
	}

	void switchToView(LoginViewBase view) {
		if (currentView != null)
			currentView.clearAnimation();
		// The frame holds exactly one page at a time.
		frame.removeAllViews();
		frame.addView(view);
		view.setVisibility(View.VISIBLE);
		currentView = view;
		// focusPending stays true until LoginManager$7 runs on the view; hasPendingInput reports
		// it in the meantime.
		focusPending = true;
		view.post(new LoginManager$7(this, view));
	}

	/**
	 * True while a page waits for its field's focus or a request is running.
	 */
	boolean hasPendingInput() {
		// Example: with no pending focus and a loading view showing, this returns true.
		return focusPending || (progressView != null && progressView.isShowing());
	}

	void showResetPasswordForm() {
		new AlertDialog.Builder(activity)
				.setMessage(LocalizedStrings.get("\u90f5\u4ef6\u5df2\u767c\u9001\uff0c\u8acb\u6309\u90f5\u4ef6\u91cd\u8a2d\u5bc6\u78bc"))
				.setPositiveButton(LocalizedStrings.get("\u8fd4\u56de\u767b\u5165"), new LoginManager$26(this))
				.setNegativeButton(LocalizedStrings.get("\u91cd\u65b0\u767c\u9001"), new LoginManager$27(this)).show();
	}

	private void showCaptcha(String captcha) {
		LoginViewBase page = new LoginViewBase(activity);
		TextView question = new TextView(activity);
		question.setText(LocalizedStrings.get("\u9a57\u8b49\u78bc\uff1a") + captcha);
		question.setTextColor(0xFF000000);
		page.container.addView(question);
		final LoginViewBase.InputField field = new LoginViewBase.InputField(activity, "\u9a57\u8b49\u78bc", false);
		page.container.addView(field);
		page.addButton(page.container, "\u63d0\u4ea4", new LoginActionListener() {
			@Override
			public void doSubmit(int action) {
				new LoginManager$16(LoginManager.this).onSubmit(field.editText.getText().toString());
			}
		}, 0);
		switchAnimated(page);
	}

	/**
	 * The name is not an account of this region: switch to the other region (the app restarts)
	 * or type the name again.
	 */
	private void showAccountNotFound() {
		AccountNotFoundView page = new AccountNotFoundView(activity);
		page.setCallback(new RegionCallback() {
			public void onSwitchRegion() {
				// Toggles between "asia" and "europe". Any other stored value, "europe" included,
				// switches to "asia".
				RegionStore.saveRegion(activity, "asia".equals(RegionStore.getRegion(activity)) ? "europe" : "asia");
				RegionUtils.restartApp(activity);
			}

			public void onReenter() {
				switchToView(accountForm);
			}
		});
		switchAnimated(page);
	}

	void showError(String message) {
		// Keeps the last message shown, including the "request fail: " ones from failed requests.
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
				.setPositiveButton(LocalizedStrings.get("\u627e\u56de\u5bc6\u78bc"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						showPasswordForm(9);
					}
				})
				.setNeutralButton(LocalizedStrings.get("\u7db2\u9801\u627e\u56de"), new LoginManager$24(this))
				.setNegativeButton(LocalizedStrings.get("\u91cd\u65b0\u8f38\u5165"), null).show();
	}
}

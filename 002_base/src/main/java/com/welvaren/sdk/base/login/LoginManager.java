package com.welvaren.sdk.base.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.base.user.SavedUserInfo;

import org.json.JSONObject;

/**
 * The overseas SDK's login dialog and the account requests behind it.
 */
public class LoginManager {
	private static final LoginManager sInstance = new LoginManager();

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

	public static LoginManager getInstance() {
		return sInstance;
	}

	SavedUserInfo getSavedUser() {
		return savedUser;
	}

	public SavedUserInfo getCurrentUser() {
		return loggedIn ? savedUser : null;
	}

	void processPendingLogin() {
	}

	void dismissLoading() {
	}

	void onRegisterAction() {
	}

	void loginWithType(Context context, int type) {
	}

	void logoutAll() {
	}

	void showLoadingMessage(String message) {
	}

	void doRequest(LoginManager$LoginTag tag) {
	}

	void showLoadingDialog() {
	}

	void hideLoadingDialog() {
	}

	void handleAutoLoginFailure(SavedUserInfo user, boolean showForm, String message) {
	}

	void handleLoginResult(int action, JSONObject json, Bundle bundle) {
	}

	void bindAccount(String token) {
	}

	void setFormVisible(boolean visible) {
	}

	void resetPassword() {
	}

	void switchToView(LoginViewBase view) {
	}

	boolean hasPendingInput() {
		return false;
	}

	void appleLogin(String idToken, String code, int state) {
	}

	void showResetPasswordForm() {
	}

	void showError(String message) {
	}

	void handleWrongPassword(String name) {
	}

	void showOptions(String title) {
	}
}

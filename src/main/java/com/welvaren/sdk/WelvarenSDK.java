package com.welvaren.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginManager$LoginWelvarenDialogListenerImpl;

import standin.SocialGraph;

/**
 * The SDK's version, the game's client id and key, and the Facebook and Google sign-ins.
 */
public class WelvarenSDK {
	public static final String SDK_VERSION = "3.2.0";
	/**
	 * Empty until the game sets it. addCommonParams and StatisticsReporter send it as client_id.
	 */
	public static String mClientId = "";
	public static String mClientKey = "";
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final WelvarenSDK sInstance = new WelvarenSDK();

	public static WelvarenSDK getInstance() {
		return sInstance;
	}

	public void facebookLogout() {
		SocialGraph.signOut("facebook");
	}

	/**
	 * Facebook's login dialog: its access token goes to the login dialog's Facebook listener.
	 */
	public void facebookSignIn(Activity activity, int state) {
		Bundle values = new Bundle();
		values.putString("access_token", SocialGraph.signIn("facebook"));
		// The token is delivered straight to onComplete, the same path a finished dialog takes.
		new LoginManager$LoginWelvarenDialogListenerImpl(LoginManager.getInstance()).onComplete(values);
	}

	public void googleSignInAccount(Activity activity) {
		LoginManager.getInstance().thirdPartyLogin("google", SocialGraph.signIn("google"));
	}

	public void googleSignOut(Activity activity) {
		SocialGraph.signOut("google");
	}
}

package com.welvaren.sdk.base.thirdparty.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginManager$IosLoginWelvarenDialogListenerImpl;

import standin.SocialGraph;

/**
 * The login dialog's other ways to log in: Sign in with Apple, whose dialog answers the Apple
 * listener with its id_token and code.
 */
public class ThirdPartyLoginHelper {
	/**
	 * Created eagerly; one instance for the whole process.
	 */
	private static final ThirdPartyLoginHelper sInstance = new ThirdPartyLoginHelper();

	public static ThirdPartyLoginHelper getInstance() {
		return sInstance;
	}

	public void start(Context context) {
		new AlertDialog.Builder(context).setTitle(LocalizedStrings.get("\u5176\u4ed6\u65b9\u5f0f"))
				.setItems(new String[] {"Apple"}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Bundle values = new Bundle();
						// The token returned by signIn is sent as id_token, and "code" carries the
						// provider name.
						values.putString("id_token", SocialGraph.signIn("apple"));
						values.putString("code", "apple");
						// A new listener is made for each choice and completed at once, handing
						// the bundle to the LoginManager singleton.
						new LoginManager$IosLoginWelvarenDialogListenerImpl(LoginManager.getInstance()).onComplete(values);
					}
				}).show();
	}
}

/*
 * Dispatches action codes from the login UI to a step on LoginManager or to a third-party SDK.
 * Codes 1001, 1002 and 1003 each set that provider's login state to 7, sign out of the provider,
 * then start its sign-in from LoginManager's shared activity. Code 1004 signs out of Google and
 * Facebook before logoutAll. Codes not listed here do nothing.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.thirdparty.login.ThirdPartyLoginHelper;
import com.vk.sdk.VKSdk;

class LoginManager$15
  implements LoginActionListener
{
  final LoginManager loginManager;

  LoginManager$15(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public void doSubmit(int action)
  {
    if (action == 1000)
    {
      this.loginManager.processPendingLogin();
    }
    else if (action == 1005)
    {
      // Cancel hides the loading view first, then calls cancelListener only when one is set.
      this.loginManager.dismissLoading();
      if (this.loginManager.cancelListener != null)
        this.loginManager.cancelListener.onCancel();
    }
    else if (action == 1001)
    {
      // The state is stored in the static field before sign-in starts, and the same value is
      // passed to facebookSignIn.
      LoginManager.facebookLoginState = 7;
      WelvarenSDK.getInstance().facebookLogout();
      WelvarenSDK.getInstance().facebookSignIn((Activity)LoginManager.activity, LoginManager.facebookLoginState);
    }
    else if (action == 1002)
    {
      // The parameters add the saved user's name and token to the common parameters, with
      // bind_tmp_user set. getSavedUser is dereferenced here, so a saved user must exist for this
      // action.
      WelvarenParameters parameters = new WelvarenParameters();
      LoginManager.paramsHelper.addCommonParams(parameters);
      parameters.add("tmp_user_name", this.loginManager.getSavedUser().userName);
      parameters.add("oauth_token", LoginManager.getInstance().getSavedUser().token);
      parameters.add("bind_tmp_user", "yes");
      // The bind URL is built but not used; sign-in goes through the Google SDK
      String url = ApiConfig.API_BASE_URL + "user/google/login?" + HttpRequestHelper.encodeParameters(parameters);
      LoginManager.googleLoginState = 7;
      WelvarenSDK.getInstance().googleSignOut((Activity)LoginManager.activity);
      WelvarenSDK.getInstance().googleSignInAccount((Activity)LoginManager.activity);
    }
    else if (action == 1003)
    {
      VkLoginHelper.loginState = 7;
      VKSdk.logout();
      VkLoginHelper.getInstance().login((Activity)LoginManager.activity);
    }
    else if (action == 8)
    {
      this.loginManager.onRegisterAction();
    }
    else if (action == 1008)
    {
      // Action 1008 calls loginWithType with type 7, the same value the provider branches store as
      // their login state.
      this.loginManager.loginWithType(LoginManager.activity, 7);
    }
    else if (action == 1004)
    {
      // Both provider sign-outs run before logoutAll.
      WelvarenSDK.getInstance().googleSignOut((Activity)LoginManager.activity);
      WelvarenSDK.getInstance().facebookLogout();
      this.loginManager.logoutAll();
    }
    else if (action == 1006)
    {
      ThirdPartyLoginHelper.getInstance().start(LoginManager.activity);
    }
  }
}

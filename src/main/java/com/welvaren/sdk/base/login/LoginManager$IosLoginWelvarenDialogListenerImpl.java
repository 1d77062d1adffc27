/*
 * Dialog listener for a sign-in flow whose completion reads id_token and code from the result
 * Bundle. It passes them, with the static appleLoginState, to appleLogin. Cancel, errors and
 * exceptions are forwarded to dialogListener when one is set.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.error.report.SdkErrorLogger;

public class LoginManager$IosLoginWelvarenDialogListenerImpl
  implements WelvarenDialogListener
{
  final LoginManager loginManager;

  public LoginManager$IosLoginWelvarenDialogListenerImpl(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public void onCancel()
  {
    if (this.loginManager.dialogListener != null)
      this.loginManager.dialogListener.onCancel();
  }

  @Override
  public void onComplete(Bundle bundle)
  {
    // Any exception from reading the bundle or from appleLogin, including one caused by a null
    // bundle, is only sent to SdkErrorLogger. dialogListener gets no callback.
    try
    {
      String idToken = bundle.getString("id_token");
      String code = bundle.getString("code");
      this.loginManager.appleLogin(idToken, code, LoginManager.appleLoginState);
    }
    catch (Exception e)
    {
      SdkErrorLogger.log("AppleLogin", "参数解析失败");
    }
  }

  @Override
  public void onError(DialogError error)
  {
    if (this.loginManager.dialogListener != null)
      this.loginManager.dialogListener.onError(error);
  }

  @Override
  public void onWelvarenException(WelvarenException exception)
  {
    if (this.loginManager.dialogListener != null)
      this.loginManager.dialogListener.onWelvarenException(exception);
  }
}

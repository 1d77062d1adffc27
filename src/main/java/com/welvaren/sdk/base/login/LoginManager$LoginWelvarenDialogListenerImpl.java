/*
 * Dialog listener whose completion reports a statistics event and hands the result Bundle to
 * handleLoginResult as type 11. Cancel, errors and exceptions go to dialogListener when one is
 * set.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.StatisticsReporter;

public class LoginManager$LoginWelvarenDialogListenerImpl
  implements WelvarenDialogListener
{
  final LoginManager loginManager;

  public LoginManager$LoginWelvarenDialogListenerImpl(LoginManager loginManager)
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
    // loginSource 2 is reported under the guest bind event. Any other source is reported as a
    // login success.
    if (LoginManager.loginSource == 2)
      StatisticsReporter.report(LoginManager.activity, "guest_04", "guest_fb_bind_succeed", "");
    else
      StatisticsReporter.report(LoginManager.activity, "login_101", "login_fb_succeed", "");
    // No JSON is passed; the data arrives in the bundle instead.
    this.loginManager.handleLoginResult(11, null, bundle);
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

/*
 * Cancel listener that holds a result Bundle and, when cancellation fires, passes it to
 * dialogListener.onComplete if a listener is set.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

class LoginManager$23
  implements LoginCancelListener
{
  final LoginManager loginManager;
  final Bundle result;

  LoginManager$23(LoginManager loginManager, Bundle result)
  {
    this.loginManager = loginManager;
    this.result = result;
  }

  @Override
  public void onCancel()
  {
    if (this.loginManager.dialogListener != null)
      this.loginManager.dialogListener.onComplete(this.result);
  }
}

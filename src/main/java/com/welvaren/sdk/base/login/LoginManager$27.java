/*
 * Dialog button handler that dismisses the dialog and calls resetPassword only when the current
 * view is a PasswordFormView. On any other view, the click just closes the dialog.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginManager$27
  implements DialogInterface.OnClickListener
{
  final LoginManager loginManager;

  LoginManager$27(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (this.loginManager.currentView instanceof PasswordFormView)
      this.loginManager.resetPassword();
  }
}

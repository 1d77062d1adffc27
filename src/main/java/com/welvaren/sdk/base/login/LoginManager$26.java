/*
 * Dialog button handler that dismisses the dialog and, only when the current view is a
 * PasswordFormView, hides the form with setFormVisible(false).
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginManager$26
  implements DialogInterface.OnClickListener
{
  final LoginManager loginManager;

  LoginManager$26(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (this.loginManager.currentView instanceof PasswordFormView)
      this.loginManager.setFormVisible(false);
  }
}

/*
 * Moves focus to the input of the given login view: the account field for AccountFormView, or the
 * input field for PasswordFormView.
 */
package com.welvaren.sdk.base.login;

class LoginManager$7 extends Thread
{
  final LoginManager loginManager;
  final LoginViewBase viewBase;

  LoginManager$7(LoginManager loginManager, LoginViewBase viewBase)
  {
    this.loginManager = loginManager;
    this.viewBase = viewBase;
  }

  @Override
  public void run()
  {
    if (this.viewBase instanceof AccountFormView)
      ((AccountFormView)this.viewBase).accountInput.editText.requestFocus();
    else if (this.viewBase instanceof PasswordFormView)
      ((PasswordFormView)this.viewBase).inputField.editText.requestFocus();
    // focusPending is cleared for every view type, including views that receive no focus.
    this.loginManager.focusPending = false;
  }
}

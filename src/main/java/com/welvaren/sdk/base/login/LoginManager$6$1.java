/*
 * Thread body that hides the outgoing view and switches LoginManager to the LoginViewBase stored
 * as the next view's tag.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

class LoginManager$6$1 extends Thread
{
  final LoginManager$6 parent;

  LoginManager$6$1(LoginManager$6 parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    this.parent.viewCur.setVisibility(View.GONE);
    // The next view's tag must hold a LoginViewBase, or this cast throws.
    LoginViewBase nextView = (LoginViewBase)this.parent.viewNext.getTag();
    this.parent.loginManager.switchToView(nextView);
  }
}

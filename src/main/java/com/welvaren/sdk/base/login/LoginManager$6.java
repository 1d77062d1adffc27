/*
 * Listens for the end of the current page's fade-out started by switchAnimated. It carries the
 * manager and both views so that LoginManager$6$1 can finish the switch.
 */
package com.welvaren.sdk.base.login;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the page-switch animation: LoginManager$6$1 then shows the next page.
 */
class LoginManager$6
  implements Animation.AnimationListener
{
  final LoginManager loginManager;
  final View viewCur;
  final View viewNext;

  LoginManager$6(LoginManager loginManager, View viewCur, View viewNext)
  {
    this.loginManager = loginManager;
    this.viewCur = viewCur;
    this.viewNext = viewNext;
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The switch runs in a later pass of the message queue, after this callback has returned.
    this.viewCur.post(new LoginManager$6$1(this));
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}

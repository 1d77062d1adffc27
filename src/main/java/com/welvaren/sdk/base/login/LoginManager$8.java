/*
 * Key handler for the login dialog that turns releasing the back key into a cancel. In bind or
 * switch mode, one release cancels. In other modes, a second release within one second is needed,
 * and a lone release only records its time.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginManager$8
  implements DialogInterface.OnKeyListener
{
  final LoginManager loginManager;

  LoginManager$8(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // Back key released
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
    {
      // While hasPendingInput is true, the key is consumed and nothing is cancelled.
      if (this.loginManager.hasPendingInput())
        return handled;
      if ((this.loginManager.dialogMode != LoginManager.MODE_BIND) && (this.loginManager.dialogMode != LoginManager.MODE_SWITCH))
      {
        // Require a second press within one second to cancel
        if (System.currentTimeMillis() - this.loginManager.lastBackPressTime >= 1000L)
        {
          // Example: a release at 0 ms only records the time. Another at 1500 ms is 1500 ms later,
          // so it also only records. One at 2000 ms is 500 ms after that and cancels.
          this.loginManager.lastBackPressTime = System.currentTimeMillis();
          return handled;
        }
        LoginRequestCallBack.cancelAll();
        // Outside bind and switch modes, the static currentCallback is also dropped.
        LoginManager.currentCallback = null;
        if (this.loginManager.dialogListener != null)
          this.loginManager.dialogListener.onCancel();
      }
      else
      {
        LoginRequestCallBack.cancelAll();
        if (this.loginManager.dialogListener != null)
          this.loginManager.dialogListener.onCancel();
      }
    }
    // After a cancel, and for any other key, false is returned, so the dialog still gets its
    // default key handling.
    return false;
  }
}

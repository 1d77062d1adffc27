/*
 * Click handler for a forgot-password button. It dismisses the dialog, remembers the typed account
 * name and opens a web form that finds the account by email.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.ui.WebFormDialog;

class LoginManager$24
  implements DialogInterface.OnClickListener
{
  final LoginManager loginManager;

  LoginManager$24(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // When accountForm is null, the static lastAccountName keeps its previous value.
    if (this.loginManager.accountForm != null)
      LoginManager.lastAccountName = this.loginManager.accountForm.accountInput.editText.getText().toString();
    String url = ApiConfig.WEB_BASE_URL + "user/ucenter/find_by_email";
    new WebFormDialog(LoginManager.activity, url, null).show("ForgotPwd", LocalizedStrings.get("\u627e\u56de\u5bc6\u78bc"));
  }
}

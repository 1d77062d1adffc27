/*
 * Callback for an automatic login request where only success has an effect. Failures are logged
 * and nothing else. On success, unless the request was cancelled, the loading dialog is hidden and
 * code 0 content goes to handleLoginResult as type 3.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$18 extends LoginRequestCallBack
{
  final LoginManager loginManager;

  LoginManager$18(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  public void onFailure(com.welvaren.xutils.exception.HttpException error, String message)
  {
    super.onFailure(error, message);
    log("auto", error, message);
  }

  @Override
  public void onSuccess(com.welvaren.xutils.http.ResponseInfo response)
  {
    super.onSuccess(response);
    log("auto", response);
    if (!hasCancel())
    {
      String result = (String)response.result;
      LoginManager$DataRequest dataRequest = new LoginManager$DataRequest(this.loginManager, result);
      int code = dataRequest.code;
      String content = dataRequest.content;
      this.loginManager.hideLoadingDialog();
      switch (code)
      {
      case 0:
        try
        {
          JSONObject json = new JSONObject(content);
          this.loginManager.handleLoginResult(3, json, null);
        }
        catch (JSONException e)
        {
          // Bad JSON is only printed, and no error reaches the user or any listener.
          e.printStackTrace();
        }
        break;
      // Non-zero codes are dropped without any message.
      default:
        break;
      }
    }
  }
}

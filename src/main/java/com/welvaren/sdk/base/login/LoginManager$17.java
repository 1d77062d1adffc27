/*
 * Callback for the automatic login request made for a saved user. Code 0 parses the content as
 * JSON and passes it to handleLoginResult as type 3. Most other outcomes end in
 * handleAutoLoginFailure. needShowAutoDialog selects between two paths. When it is set, results
 * are handled only while LoginManager is not busy, and the loading dialog is shown. When it is not
 * set, the loading dialog is hidden and failures are reported with the dialog flag true. A
 * cancelled request only logs.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.user.SavedUserInfo;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.UiUtils;
import com.welvaren.sdk.log.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$17 extends LoginRequestCallBack
{
  final LoginManager loginManager;
  final boolean needShowAutoDialog;
  /**
   * Saved account being logged in. It is passed to each handleAutoLoginFailure call, and its token
   * is used when binding.
   */
  final SavedUserInfo user;

  LoginManager$17(LoginManager loginManager, boolean needShowAutoDialog, SavedUserInfo user)
  {
    this.loginManager = loginManager;
    this.needShowAutoDialog = needShowAutoDialog;
    this.user = user;
  }

  @Override
  public void onFailure(com.welvaren.xutils.exception.HttpException error, String message)
  {
    super.onFailure(error, message);
    SdkLogger.info("登陆失败,error:" + error.toString() + ",msg:" + message);
    log("auto", error, message);
    if (!hasCancel())
    {
      if (this.needShowAutoDialog)
      {
        // While LoginManager is busy, the failure is dropped and the dialog is left unchanged.
        if (!this.loginManager.busy)
        {
          this.loginManager.showLoadingDialog();
          // lastErrorMessage is passed instead of the HTTP message, so the reported text is
          // whatever LoginManager last stored.
          this.loginManager.handleAutoLoginFailure(this.user, this.needShowAutoDialog, this.loginManager.lastErrorMessage);
        }
      }
      else
      {
        this.loginManager.hideLoadingDialog();
        // Without the auto dialog, the dialog flag passed on is forced to true.
        this.loginManager.handleAutoLoginFailure(this.user, true, this.loginManager.lastErrorMessage);
      }
    }
  }

  @Override
  public void onSuccess(com.welvaren.xutils.http.ResponseInfo response)
  {
    super.onSuccess(response);
    log("auto", response);
    SdkLogger.debug("auto long success:" + response);
    if (!hasCancel())
    {
      // The response body is read from result as a String. A blank body counts as a network
      // error.
      String result = (String)response.result;
      if (StringUtil.isBlank(result))
      {
        UiUtils.showShortToast(LoginManager.activity, LocalizedStrings.get("\u7372\u53d6\u6578\u64da\u932f\u8aa4\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61\uff01\n"));
        if (this.needShowAutoDialog)
        {
          if (!this.loginManager.busy)
          {
            this.loginManager.showLoadingDialog();
            this.loginManager.handleAutoLoginFailure(this.user, this.needShowAutoDialog, this.loginManager.lastErrorMessage);
          }
        }
        else
          this.loginManager.hideLoadingDialog();
      }
      else
      {
        // DataRequest yields the numeric code and content string used below.
        LoginManager$DataRequest dataRequest = new LoginManager$DataRequest(this.loginManager, result);
        int code = dataRequest.code;
        String content = dataRequest.content;
        SdkLogger.info("login requestData,code:" + code);
        if (this.needShowAutoDialog)
        {
          if (!this.loginManager.busy)
          {
            this.loginManager.showLoadingDialog();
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
                e.printStackTrace();
                // On bad JSON, handleLoginResult still gets type 3 with null JSON, and the
                // auto-login failure is then reported as well.
                this.loginManager.handleLoginResult(3, null, null);
                this.loginManager.handleAutoLoginFailure(this.user, this.needShowAutoDialog, this.loginManager.lastErrorMessage);
              }
              break;
            case 1001:
              // Code 1001 binds the saved token instead of failing, but only when no one is logged
              // in and the saved user is valid. Otherwise it reports failure with the server's
              // content.
              if ((!LoginManager.loggedIn) && (this.user.isValid()))
              {
                this.loginManager.bindAccount(this.user.token);
                break;
              }
              this.loginManager.handleAutoLoginFailure(this.user, this.needShowAutoDialog, content);
              break;
            default:
              this.loginManager.handleAutoLoginFailure(this.user, this.needShowAutoDialog, content);
              break;
            }
          }
        }
        else
        {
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
              e.printStackTrace();
              this.loginManager.handleLoginResult(3, null, null);
              this.loginManager.handleAutoLoginFailure(this.user, true, this.loginManager.lastErrorMessage);
            }
            break;
          case 1001:
            // On this path, 1001 gets no binding attempt and is handled like any other non-zero
            // code.
            this.loginManager.handleAutoLoginFailure(this.user, true, content);
            break;
          default:
            this.loginManager.handleAutoLoginFailure(this.user, true, content);
            break;
          }
        }
      }
    }
  }
}

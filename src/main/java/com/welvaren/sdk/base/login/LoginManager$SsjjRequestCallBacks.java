/*
 * Callback for login and register requests started from a LoginTag, which is stored as the user
 * tag and read back on success. On failure it hides the loading dialog and shows the message only
 * when the network is up. It also passes a WelvarenException to dialogListener when one is set. A
 * successful body is split into a code and content. -1 counts a failed login, 0 passes parsed JSON
 * to handleLoginResult, 1001 handles a wrong password, 1100 shows a long toast, and any other code
 * shows the content or a generic error.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.StatisticsReporter;
import com.welvaren.sdk.base.login.changeregion.RegionStore;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$SsjjRequestCallBacks extends LoginRequestCallBack
{
  final LoginManager loginManager;

  LoginManager$SsjjRequestCallBacks(LoginManager loginManager, LoginManager$LoginTag tag)
  {
    this.loginManager = loginManager;
    // The tag is kept so onSuccess knows which action and account name the response belongs to.
    setUserTag(tag);
  }

  @Override
  public void onFailure(com.welvaren.xutils.exception.HttpException error, String message)
  {
    log("", error, message);
    if (!hasCancel())
    {
      this.loginManager.hideLoadingDialog();
      // With no network, no error text is shown, and only the listener is told.
      if (HttpRequestHelper.isNetworkAvailable(LoginManager.activity))
        this.loginManager.showError("request fail: " + message);
      this.loginManager.hideLoadingDialog();
      if (this.loginManager.dialogListener != null)
        this.loginManager.dialogListener.onWelvarenException(new WelvarenException(message));
    }
  }

  @Override
  public void onSuccess(com.welvaren.xutils.http.ResponseInfo response)
  {
    log("", response);
    if (!hasCancel())
    {
      LoginManager$LoginTag tag = (LoginManager$LoginTag)getUserTag();
      String result = (String)response.result;
      System.out.println("request success");
      // A blank body shows a network toast and hides the loading dialog, and no listener is told.
      if (StringUtil.isBlank(result))
      {
        UiUtils.showShortToast(LoginManager.activity, LocalizedStrings.get("\u7372\u53d6\u6578\u64da\u932f\u8aa4\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61\uff01\n"));
        this.loginManager.hideLoadingDialog();
      }
      else
      {
        LoginManager$DataRequest dataRequest = new LoginManager$DataRequest(this.loginManager, result);
        int code = dataRequest.code;
        String content = dataRequest.content;
        switch (code)
        {
        case -1:
          // The static counter is incremented and then saved through RegionStore on each -1
          // response.
          LoginManager.failedLoginCount++;
          RegionStore.saveLoginFailures(LoginManager.activity, LoginManager.failedLoginCount);
          // Empty content falls back to the generic localized failure text.
          this.loginManager.showError(StringUtil.isEmpty(content) ? LocalizedStrings.get("\u64cd\u4f5c\u5931\u8d25\uff01") : content);
          break;
        case 0:
          try
          {
            // The original tag's action tells handleLoginResult which flow succeeded.
            JSONObject json = new JSONObject(content);
            // The original tag's action tells handleLoginResult which flow succeeded. Bad JSON
            // shows the generic error.
            this.loginManager.handleLoginResult(tag.action, json, null);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
            this.loginManager.showError(LocalizedStrings.get("\u64cd\u4f5c\u5931\u8d25\uff01"));
          }
          break;
        case 1001:
          // For a wrong password, the entered password is cleared, the form is refreshed, a
          // statistic is reported and options are shown.
          this.loginManager.handleWrongPassword(tag.name);
          if (this.loginManager.accountForm != null)
          {
            this.loginManager.accountForm.passwordInput.editText.setText("");
            this.loginManager.accountForm.refresh();
          }
          StatisticsReporter.report(LoginManager.activity, "login_03", "login_check_psw_failed", "");
          this.loginManager.showOptions(LocalizedStrings.get("\u60a8\u53ef\u4ee5\uff1a"));
          break;
        case 1100:
          UiUtils.showLongToast(LoginManager.activity, LocalizedStrings.get("\u60a8\u7684\u793e\u4ea4\u8cec\u865f\u5df2\u7d93\u767b\u9304\u904e\u904a\u6232\uff0c\u4e0d\u80fd\u7528\u65bc\u7d81\u5b9a\u904a\u5ba2\u8cec\u865f"));
          break;
        default:
          this.loginManager.showError(StringUtil.isEmpty(content) ? LocalizedStrings.get("\u64cd\u4f5c\u5931\u8d25\uff01") : content);
          break;
        }
        // The loading dialog is hidden after every code, including after handleLoginResult has
        // run.
        this.loginManager.hideLoadingDialog();
      }
    }
  }
}

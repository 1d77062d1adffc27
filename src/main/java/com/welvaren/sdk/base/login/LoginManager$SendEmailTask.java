/*
 * Background task that asks the server to send a password-recovery email to the given address and
 * reports the outcome on the UI thread. doInBackground sends a GET with the email, is_ajax and the
 * SDK version. A 401 becomes the shared authExpiredResult marker, and any other request error
 * leaves the result null. onPostExecute hides progressView and then shows a toast for a null or
 * empty result, the expiry marker, or a non-zero code. On code 0 it reports a statistic and then
 * either opens the reset-password form or confirms the email was sent.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.DebugUtil;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StatisticsReporter;
import com.welvaren.sdk.base.util.UiUtils;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$SendEmailTask extends AsyncTask<String, Integer, String>
{
  final LoginManager loginManager;

  LoginManager$SendEmailTask(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  protected String doInBackground(String... emails)
  {
    String result = null;
    WelvarenParameters parameters = new WelvarenParameters();
    // Only the first argument is read, so execute must be given at least one email.
    parameters.add("email", emails[0]);
    parameters.add("is_ajax", "yes");
    parameters.add("sdkVersion", WelvarenSDK.SDK_VERSION);
    String url = ApiConfig.API_BASE_URL + "user/password/get_back_by_mail_result";
    try
    {
      result = HttpRequestHelper.openUrl(LoginManager.activity, url, "GET", parameters, null);
    }
    catch (WelvarenException e)
    {
      // Errors other than 401 leave the result null, which onPostExecute treats like an empty
      // response.
      if (e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
        result = LoginManager.authExpiredResult;
    }
    return result;
  }

  @Override
  protected void onPostExecute(String result)
  {
    DebugUtil.debug("ssjjSdkLog", "get payway result: " + result);
    if (this.loginManager.progressView != null)
      this.loginManager.progressView.hide();
    if ((result != null) && (!"".equals(result)))
    {
      if (result.equals(LoginManager.authExpiredResult))
      {
        UiUtils.showShortToast(LoginManager.activity, LocalizedStrings.get("\u9a57\u8b49\u904e\u671f\uff0c\u8acb\u91cd\u65b0\u767b\u9304"));
      }
      else
      {
        try
        {
          JSONObject json = new JSONObject(result);
          // Code is compared as a string. A missing code or result key throws JSONException, which
          // shows the failure toast.
          if ("0".equals(json.getString("code")))
          {
            StatisticsReporter.report(LoginManager.activity, "pwd_05", "pwd_send_succeed", "");
            // pendingAction 9 goes straight to the reset-password form instead of showing a toast.
            if (this.loginManager.pendingAction == 9)
              this.loginManager.showResetPasswordForm();
            else
              UiUtils.showShortToast(LoginManager.activity, LocalizedStrings.get("\u90f5\u4ef6\u767c\u9001\u6210\u529f"));
          }
          else
          {
            // The server's result text is put in front of the failure message.
            UiUtils.showShortToast(LoginManager.activity, json.getString("result") + LocalizedStrings.get("\u90f5\u4ef6\u767c\u9001\u5931\u6557"));
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          UiUtils.showShortToast(LoginManager.activity, LocalizedStrings.get("\u90f5\u4ef6\u767c\u9001\u5931\u6557"));
        }
      }
    }
    else
    {
      // A null or empty result shows a load-failure toast.
      UiUtils.showShortToast(LoginManager.activity, LocalizedStrings.get("\u52a0\u8f09\u6578\u64da\u5931\u6557"));
    }
  }
}

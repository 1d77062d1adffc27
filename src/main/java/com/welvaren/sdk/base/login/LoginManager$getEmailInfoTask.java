/*
 * Background task that fetches a fixed config path with a GET from the API base URL. It returns
 * the body, the authExpiredResult marker on a 401, or null on any other request error.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;

import java.net.HttpURLConnection;

class LoginManager$getEmailInfoTask extends AsyncTask<String, Integer, String>
{
  final LoginManager loginManager;

  private LoginManager$getEmailInfoTask(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  @Override
  protected String doInBackground(String... params)
  {
    String result = null;
    String url = ApiConfig.API_BASE_URL + "media/config/version.plist";
    try
    {
      // No parameters are sent with this request.
      result = HttpRequestHelper.openUrl(LoginManager.activity, url, "GET", null, null);
    }
    catch (WelvarenException e)
    {
      if (e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
        result = LoginManager.authExpiredResult;
    }
    return result;
  }

  @Override
  protected void onPostExecute(String result)
  {
  }
}

package com.welvaren.sdk.base.login;

import org.json.JSONObject;

/**
 * An account service answer: {"code": n, "content": ...}; an answer that is not of that form is
 * code -1 with the text as content.
 */
class LoginManager$DataRequest
{
  final LoginManager loginManager;
  int code = -1;
  String content;

  LoginManager$DataRequest(LoginManager loginManager, String result)
  {
    this.loginManager = loginManager;
    this.content = result;
    try
    {
      JSONObject json = new JSONObject(result);
      // A missing or non-integer code throws. The code then stays -1, and the raw text stays as
      // content.
      this.code = json.getInt("code");
      // A missing content key gives "". A non-string content, such as an object, becomes its JSON
      // text.
      this.content = json.optString("content");
    }
    catch (Exception e)
    {
      // left as code -1
    }
  }
}

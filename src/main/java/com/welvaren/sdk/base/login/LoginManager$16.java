/*
 * Handles a submitted captcha by showing a loading message and sending the current login or
 * register request again with the captcha attached.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.LocalizedStrings;

class LoginManager$16
  implements CaptchaSubmitListener
{
  final LoginManager loginManager;

  LoginManager$16(LoginManager loginManager)
  {
    this.loginManager = loginManager;
  }

  public void onSubmit(String captcha)
  {
    LoginManager$LoginTag tag = (LoginManager$LoginTag)this.loginManager.currentTagHolder.getTag();
    String message = "";
    // The message depends on the tag's action: 4, 5 and 6 share one text, 1, 2 and 3 share
    // another, and 8 and 7 each have their own. Any other action leaves the message empty.
    if ((tag.action == 4) || (tag.action == 6) || (tag.action == 5))
      message = LocalizedStrings.get("\u8a3b\u518a\u4e2d...");
    else if ((tag.action == 1) || (tag.action == 2) || (tag.action == 3))
      message = LocalizedStrings.get("\u767b\u5165\u4e2d...");
    else if (tag.action == 8)
      message = LocalizedStrings.get("\u8a3b\u518a\u5e76\u7ed1\u5b9a\u4e2d...");
    else if (tag.action == 7)
      message = LocalizedStrings.get("\u767b\u5165\u5e76\u7ed1\u5b9a\u4e2d...");
    this.loginManager.showLoadingMessage(message);
    // A new tag is built from the current one and given the captcha before doRequest sends it.
    LoginManager$LoginTag newTag = new LoginManager$LoginTag(this.loginManager, tag);
    newTag.captcha = captcha;
    this.loginManager.doRequest(newTag);
  }
}

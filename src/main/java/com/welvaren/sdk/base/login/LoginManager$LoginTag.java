package com.welvaren.sdk.base.login;

/**
 * One account request of the login dialog: its action, the account name (the device id for a guest)
 * and password, the captcha when one was asked for, and a guest's account type.
 */
class LoginManager$LoginTag
{
  final LoginManager loginManager;
  int action;
  String name;
  String password;
  String captcha;
  int loginType;

  LoginManager$LoginTag(LoginManager loginManager, int action, String name, String password)
  {
    this.loginManager = loginManager;
    this.action = action;
    this.name = name;
    this.password = password;
  }

  LoginManager$LoginTag(LoginManager loginManager, LoginManager$LoginTag tag)
  {
    // Copies every field, so changing the copy's captcha leaves the original tag unchanged.
    this(loginManager, tag.action, tag.name, tag.password);
    this.captcha = tag.captcha;
    this.loginType = tag.loginType;
  }
}

package com.welvaren.sdk.base.login;

/**
 * One account request of the login dialog: its action, the account name and password, and the
 * captcha when one was asked for.
 */
class LoginManager$LoginTag
{
  final LoginManager loginManager;
  int action;
  String name;
  String password;
  String captcha;

  LoginManager$LoginTag(LoginManager loginManager, int action, String name, String password)
  {
    this.loginManager = loginManager;
    this.action = action;
    this.name = name;
    this.password = password;
  }

  LoginManager$LoginTag(LoginManager loginManager, LoginManager$LoginTag tag)
  {
    this(loginManager, tag.action, tag.name, tag.password);
    this.captcha = tag.captcha;
  }
}

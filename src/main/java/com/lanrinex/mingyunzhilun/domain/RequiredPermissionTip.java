/*
 * Texts for three numbered dialogs, sharing one set of OK, settings and quit labels.
 */
package com.lanrinex.mingyunzhilun.domain;

public class RequiredPermissionTip {

	public String mTitle1;
	public String mTitle2;
	public String mTitle3;

	public String mMsg1;
	public String mMsg2;
	public String mMsg3;

	public String mOkBtnStr;
	public String mSettingBtnStr;
	public String mQuitBtnStr;
}

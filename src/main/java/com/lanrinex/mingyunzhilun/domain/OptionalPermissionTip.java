/*
 * Holds a title, message and cancel and settings button labels.
 */
package com.lanrinex.mingyunzhilun.domain;

public class OptionalPermissionTip {

	public String mTitle;
	public String mCancelBtnStr;
	public String mSettingBtnStr;
	public String mMsg;
}

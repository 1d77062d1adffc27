/*
 * Values match the literal names FNAdapterHW.isSurportFunc checks, so switchUser and logout answer
 * true.
 */
package com.lanvelor.fnsdk.core.entity;

/**
 * Function names asked through SsjjFNSDK.isSurportFunc.
 */
public class SsjjFNTag {
	public static final String FUNC_switchUser = "switchUser";
	public static final String FUNC_logout = "logout";
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
